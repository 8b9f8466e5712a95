/*
 * Turns the server's reply to an add-person request into Handler message codes. A JSON reply
 * counts as success only when "success" is true and "errorCode" is the string "0"; every other
 * outcome, network errors included, reports ADD_PERSON_FAILURE.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class AddPersonResponse extends BaseDataResponse<JSONObject> {
    public AddPersonResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The base class sees the error first, then the failure code goes out with no payload.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.ADD_PERSON_FAILURE);
    }

    @Override
    public void onResponse(JSONObject json) {
        if (json != null) {
            boolean success = json.optBoolean("success");
            String errorCode = json.optString("errorCode");
            String errorMsg = json.optString("errorMsg");
            // Both checks must pass. optBoolean yields false and optString yields "" for missing
            // keys, so a reply that lacks errorCode is treated as a failure.
            if (success && "0".equals(errorCode)) {
                sendEmptyMessage(ZsHandleMessage.ADD_PERSON_SUCCESS);
            } else {
                // errorMsg may be "" when the reply has no such key, and it is still sent with the
                // failure code.
                sendMessage(errorMsg, ZsHandleMessage.ADD_PERSON_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.ADD_PERSON_FAILURE);
        }
    }
}
