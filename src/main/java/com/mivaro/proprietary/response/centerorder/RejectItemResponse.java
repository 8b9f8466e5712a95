/*
 * Turns the reply to a reject-item request into one message for the constructor's handler. A
 * successful reply sends the success code with the server's responseMsg text, and anything else
 * sends a failure code.
 */
package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class RejectItemResponse extends BaseDataResponse<JSONObject> {
    public RejectItemResponse(Handler handler, BaseCookieRequestData cookieRequestData) {
        super(handler, cookieRequestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // After the base class has handled the network error, this still sends the screen a
        // failure outcome, with no text attached.
        sendEmptyMessage(ZsHandleMessage.REJECT_ITEM_Fail);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            // optBoolean returns false when "success" is missing or not a boolean, so such a reply
            // counts as a failure. optString returns "" when responseMsg is missing, so the
            // message text can be empty.
            boolean isSuccess = response.optBoolean("success");
            String msg = response.optString("responseMsg");
            if (isSuccess) {
                sendMessage(msg, ZsHandleMessage.REJECT_ITEM_SUC);
            } else {
                sendMessage(msg, ZsHandleMessage.REJECT_ITEM_Fail);
            }
        } else {
            // A null body sends the failure code with no text attached.
            sendEmptyMessage(ZsHandleMessage.REJECT_ITEM_Fail);
        }
    }
}
