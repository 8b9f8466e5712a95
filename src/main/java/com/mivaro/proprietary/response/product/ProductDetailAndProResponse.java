/*
 * Fills one DetailAndProDto with the detail URL, the promotion text and the sale guarantee from
 * the server's reply, then sends it with GET_PRODUCT_DETAIL_AND_PRO. There is no separate failure
 * code. On a transport error or an unsuccessful reply, the same code is sent with all three fields
 * set to empty strings.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.DetailAndProDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 商品详情和服务承诺
 */

public class ProductDetailAndProResponse extends BaseDataResponse<JSONObject> {


    /**
     * The same instance is reused for every callback and sent in each message, so a later callback
     * rewrites the object that an earlier message carried.
     */
    private DetailAndProDto proDto = new DetailAndProDto();

    public ProductDetailAndProResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        proDto.setDetailUrl("");
        proDto.setPromotionDesc("");
        proDto.setSaleGuarantee("");
        sendMessage(proDto, ZsHandleMessage.GET_PRODUCT_DETAIL_AND_PRO);
    }

    @Override
    public void onResponse(JSONObject response) {
        // optBoolean gives false when isSuccess is missing, and optString gives empty text for
        // missing fields, so this path does not throw.
        if (null != response && response.optBoolean("isSuccess")){

            proDto.setDetailUrl(response.optString("detailUrl"));
            proDto.setPromotionDesc(response.optString("promotionDesc"));
            proDto.setSaleGuarantee(response.optString("saleGuarantee"));

        }else{
            proDto.setDetailUrl("");
            proDto.setPromotionDesc("");
            proDto.setSaleGuarantee("");
        }
        sendMessage(proDto, ZsHandleMessage.GET_PRODUCT_DETAIL_AND_PRO);
    }


}
