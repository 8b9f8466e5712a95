/*
 * Turns the reply to a save-phone-number request into one Handler message.
 * SETTING_PHONE_NUM_SUCCESS is sent only when the JSON status field is exactly "success". A
 * network error, a null body, any other status, or an exception while reading the reply each send
 * SETTING_PHONE_NUM_FAILD.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class SaveSettingPhoneNumResponse extends BaseDataResponse<JSONObject> {

    public SaveSettingPhoneNumResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.SETTING_PHONE_NUM_FAILD);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (null != response) {
                String status = response.optString("status");
                // optString gives an empty string when status is absent, so a missing field fails
                // both tests and goes to the failure code.
                if (!TextUtils.isEmpty(status) && "success".equals(status)) {
                    sendEmptyMessage(ZsHandleMessage.SETTING_PHONE_NUM_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.SETTING_PHONE_NUM_FAILD);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.SETTING_PHONE_NUM_FAILD);
            }
        } catch (Exception error) {
            // The exception is logged under this class's simple name, and then the failure code is
            // still sent, so the caller always gets an answer.
            CommonUtils.setExceptionData(getClass().getSimpleName(), error);
            sendEmptyMessage(ZsHandleMessage.SETTING_PHONE_NUM_FAILD);
        }
    }
}
