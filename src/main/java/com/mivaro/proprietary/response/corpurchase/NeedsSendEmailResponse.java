package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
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
        sendEmptyMessage(328515);
    }

    /**
     * Success sends 328514 with no payload. A false or missing success flag sends the server's
     * errorMsg with 328515. A null response or a network error sends 328515 with nothing attached.
     */
    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            boolean success = response.optBoolean("success");
            String errorMsg = response.optString("errorMsg");
            if (success) {
                sendEmptyMessage(328514);
            } else {
                sendMessage(errorMsg, 328515);
            }
        } else {
            sendEmptyMessage(328515);
        }
    }

}
