/*
 * Looks up a product by code and reduces the JSON reply to a WishProductDto holding only code,
 * name and image, which is posted with QUERY_PRODUCT_INFO_BY_CODE_SUCCESS. A network error, a null
 * reply or any failed check below posts the empty QUERY_PRODUCT_INFO_BY_CODE_FAILURE message.
 */
package com.mivaro.proprietary.response.wish;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.wish.WishProductDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 根据商品编码查询商品信息
 */
public class QueryProductInfoByCodeResponse extends BaseDataResponse<JSONObject> {
    public QueryProductInfoByCodeResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_PRODUCT_INFO_BY_CODE_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null){
            boolean success = response.optBoolean("success");
            String errorCode = response.optString("errorCode");
            JSONObject object = response.optJSONObject("data");
            // All three must hold: success true (a missing key reads as false), errorCode exactly
            // "0" (a missing code reads as empty and fails) and a data object.
            if (success && "0".equals(errorCode) && object != null){
                WishProductDto wishProductDto = new WishProductDto();
                // optString gives an empty string for an absent key, so a missing field becomes an
                // empty string in the DTO.
                wishProductDto.setCommdtyCode(object.optString("commdtyCode"));
                wishProductDto.setCommdtyName(object.optString("commdtyName"));
                wishProductDto.setProductImg(object.optString("productImg"));
                sendMessage(wishProductDto,ZsHandleMessage.QUERY_PRODUCT_INFO_BY_CODE_SUCCESS);
            }else{
                sendEmptyMessage(ZsHandleMessage.QUERY_PRODUCT_INFO_BY_CODE_FAILURE);
            }
        }else{
            sendEmptyMessage(ZsHandleMessage.QUERY_PRODUCT_INFO_BY_CODE_FAILURE);
        }
    }
}
