/*
 * Turns a yes/no reply from the server into one of two codes. An isSuccess of true sends
 * QUERY_PURCHASE_POWER_SUCCESS with the Boolean true. Everything else sends
 * QUERY_PURCHASE_POWER_FAILURE, including a Volley error, a null reply and a missing flag.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 商品页面 查询用户是否为某商品作者
 */

public class ProductUserAuthorResponse extends BaseDataResponse<JSONObject> {

    public ProductUserAuthorResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.QUERY_PURCHASE_POWER_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // A false flag and a failed request produce the same failure message, so the
                // receiver cannot tell "not the author" apart from an error.
                boolean isSuccess = response.getBoolean("isSuccess");
                if (isSuccess){//是某商品作者
                    sendMessage(isSuccess,ZsHandleMessage.QUERY_PURCHASE_POWER_SUCCESS);
                }else{
                    sendEmptyMessage(ZsHandleMessage.QUERY_PURCHASE_POWER_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_PURCHASE_POWER_FAILURE);
            }
        } catch (Exception e) {
            // Exceptions, such as a missing or non-boolean isSuccess, are logged under the class's
            // simple name and then reported with the failure code.
            CommonUtils.setExceptionData(getClass()
                    .getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.QUERY_PURCHASE_POWER_FAILURE);
        }
    }
}
