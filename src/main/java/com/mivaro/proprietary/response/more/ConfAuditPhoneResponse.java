package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * ConfAuditPhoneResponse
 */

public class ConfAuditPhoneResponse extends BaseDataResponse<JSONObject> {

    public ConfAuditPhoneResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(327808);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null == response) {
            sendEmptyMessage(327808);
        } else {
            // Success comes from "status"; a missing flag means false.
            boolean isSuccess = response.optBoolean("status");
            if(isSuccess){
                // auditPhone is sent as read, so it is an empty string when the key is absent.
                sendMessage(response.optString("auditPhone"),327809);
            }else{
                sendMessage(response.optString("errorMsg"),327808);
            }
        }
    }
}
