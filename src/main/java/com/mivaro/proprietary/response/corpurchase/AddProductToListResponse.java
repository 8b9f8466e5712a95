/*
 * Turns the server's reply to an add-product-to-list request into Handler message codes. Success
 * needs "success" true and "errorCode" equal to "0" and is reported as ADD_PRODUCT_SUCESS. Every
 * other case, network errors included, reports ADD_PRODUCT_FAILURE.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class AddProductToListResponse extends BaseDataResponse<JSONObject> {
    public AddProductToListResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The base class sees the error first, then the failure code goes out with no payload.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.ADD_PRODUCT_FAILURE);
    }

    @Override
    public void onResponse(JSONObject json) {
        if (json != null) {
            boolean success = json.optBoolean("success");
            String errorCode = json.optString("errorCode");
            String errorMsg = json.optString("errorMsg");
            // A missing "success" reads as false and a missing "errorCode" as "", so either gap
            // sends the failure branch.
            if (success && "0".equals(errorCode)) {
                sendEmptyMessage(ZsHandleMessage.ADD_PRODUCT_SUCESS);
            } else {
                // The server's errorMsg, possibly "", goes with the failure code.
                sendMessage(errorMsg, ZsHandleMessage.ADD_PRODUCT_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.ADD_PRODUCT_FAILURE);
        }
    }
}
