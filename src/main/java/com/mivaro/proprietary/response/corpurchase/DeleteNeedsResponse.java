/*
 * Handles the reply to a needs-delete request and reports it with the DELETE_ACTIVITY codes. The
 * "success" flag alone decides success. A failed reply passes its errorMsg, and a null reply or a
 * network error sends a bare failure code.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class DeleteNeedsResponse extends BaseDataResponse<JSONObject> {
    public DeleteNeedsResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.DELETE_ACTIVITY_FAILURE);
    }

    @Override
    public void onResponse(JSONObject json) {
        if (json != null) {
            // A missing "success" key reads as false. errorCode is not checked.
            boolean success = json.optBoolean("success");
            String errorMsg = json.optString("errorMsg");

            if (success) {
                sendEmptyMessage(ZsHandleMessage.DELETE_ACTIVITY_SUCCESS);
            } else {
                // errorMsg is "" when the reply has no such key.
                sendMessage(errorMsg, ZsHandleMessage.DELETE_ACTIVITY_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.DELETE_ACTIVITY_FAILURE);
        }
    }
}
