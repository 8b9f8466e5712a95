/*
 * Fetches the latest administrator phone number and sends it as the payload of
 * SUPER_MANAGER_PHONE_SUC. Network errors, null replies and unsuccessful replies all send
 * SUPER_MANAGER_PHONE_FAIL without a payload.
 */
package com.mivaro.proprietary.response.role;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/** 
 * @类说明：存续和离职人员，获取最新的管理员的手机号
 */
public class SuperMangerPhoneResponse extends BaseDataResponse<JSONObject> {

    public SuperMangerPhoneResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.SUPER_MANAGER_PHONE_FAIL);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null != response) {
            // This reply is checked under the key success, not the isSuccess key the other role
            // responses read. optBoolean treats a missing key as false.
            boolean isSuccess = response.optBoolean("success");
            if (isSuccess) {
                // optString gives an empty string if phoneNumber is absent, and that empty string
                // is still sent as a success.
                String phoneNum = response.optString("phoneNumber");
                sendMessage(phoneNum,ZsHandleMessage.SUPER_MANAGER_PHONE_SUC);
            } else {
                sendEmptyMessage(ZsHandleMessage.SUPER_MANAGER_PHONE_FAIL);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.SUPER_MANAGER_PHONE_FAIL);
        }
    }
}
