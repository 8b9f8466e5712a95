/*
 * Reports whether a send-email request succeeded, judged only by the success flag of the JSON
 * reply. Success sends an empty success message, and a false flag sends the server's errorMsg with
 * the failure code. A null reply or a Volley error sends an empty failure message.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class NeedsSendEmailResponse extends BaseDataResponse<JSONObject> {

    public NeedsSendEmailResponse(final Handler handler, final BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.NEEDS_SEND_EMAIL_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            boolean success = response.optBoolean("success");
            // optString gives "" when errorMsg is absent, so on this path the failure payload is a
            // String and not null.
            String errorMsg = response.optString("errorMsg");
            if (success) {
                sendEmptyMessage(ZsHandleMessage.NEEDS_SEND_EMAIL_SUCCESS);
            } else {
                sendMessage(errorMsg, ZsHandleMessage.NEEDS_SEND_EMAIL_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.NEEDS_SEND_EMAIL_FAILURE);
        }
    }

}
