/*
 * Turns the reply to a batch order submit into Handler message codes. Only the "success" flag
 * decides the outcome. A failed reply sends the server's errorMsg, while a null reply or a network
 * error sends a bare failure code.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class BatchSubmitOrderResponse extends BaseDataResponse<JSONObject> {
    public BatchSubmitOrderResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The base class handles the error first, then the failure code is sent with no payload.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_BATCH_SUBMIT_ORDER_FAILURE);
    }

    @Override
    public void onResponse(JSONObject json) {
        if (json != null) {
            String errorMsg = json.optString("errorMsg");
            boolean success = json.optBoolean("success");
            // errorCode is not read here. A missing "success" key reads as false, so it ends in
            // failure.
            if (success) {
                sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_BATCH_SUBMIT_ORDER_SUCCESS);
            } else {
                // errorMsg is "" when the key is absent.
                sendMessage(errorMsg, ZsHandleMessage.COR_PURCHASE_BATCH_SUBMIT_ORDER_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_BATCH_SUBMIT_ORDER_FAILURE);
        }
    }
}
