/*
 * Confirms the audit phone. A true status sends the returned auditPhone with CONF_AUDIT_PHONE_SUC,
 * and a false or missing status sends errorMsg with CONF_AUDIT_PHONE_FAILD.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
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
        sendEmptyMessage(ZsHandleMessage.CONF_AUDIT_PHONE_FAILD);
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null body has no message text, so the failure code is sent alone.
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.CONF_AUDIT_PHONE_FAILD);
        } else {
            boolean isSuccess = response.optBoolean("status");
            if(isSuccess){
                // auditPhone is passed on as optString returns it, so a missing key arrives as an
                // empty string rather than null.
                sendMessage(response.optString("auditPhone"),ZsHandleMessage.CONF_AUDIT_PHONE_SUC);
            }else{
                sendMessage(response.optString("errorMsg"),ZsHandleMessage.CONF_AUDIT_PHONE_FAILD);
            }
        }
    }
}
