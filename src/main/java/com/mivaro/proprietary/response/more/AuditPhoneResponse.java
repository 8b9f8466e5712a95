/*
 * Tells the caller whether an audit phone is already bound. A successful reply with a phone sends
 * it with AUDIT_PHONE_UNTRING, and one without a phone sends AUDIT_PHONE_BINDING.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class AuditPhoneResponse extends BaseDataResponse<JSONObject> {

    public AuditPhoneResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.AUDIT_PHONE_FAILD);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.AUDIT_PHONE_FAILD);
        } else {
            // status decides success. When absent, it reads as false, and errorMsg goes out with
            // AUDIT_PHONE_FAILD.
            boolean isSuccess = response.optBoolean("status");
            if(isSuccess){
                String auditPhone = response.optString("auditPhone");
                // TextUtils.isEmpty catches both a missing key, which optString returns as an
                // empty string, and an empty value.
                if(!TextUtils.isEmpty(auditPhone)){
                    sendMessage(auditPhone,ZsHandleMessage.AUDIT_PHONE_UNTRING);
                }else{
                    sendEmptyMessage(ZsHandleMessage.AUDIT_PHONE_BINDING);
                }
            }else{
                sendMessage(response.optString("errorMsg"),ZsHandleMessage.AUDIT_PHONE_FAILD);
            }
        }
    }

}
