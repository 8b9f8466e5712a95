/*
 * Reads the reply to a verification-code check as raw JSON. It posts QUERY_CHECK_VAL_CODE_SUCCESS
 * or QUERY_CHECK_VAL_CODE_FAILURE, never with a payload.
 */
package com.mivaro.proprietary.response.accountmanager;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 校验验证码
 */
public class CheckValCodeResponse extends BaseDataResponse<JSONObject> {

    public CheckValCodeResponse(Handler activityHandle, BaseCookieRequestData task) {
        super(activityHandle, task);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The shared logout and disabled-account check runs before the failure code is posted.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_CHECK_VAL_CODE_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.QUERY_CHECK_VAL_CODE_FAILURE);
        } else {
            // Missing keys read as "" through optString, so an empty object fails the "1" test.
            String isSuccess = response.optString("isSuccess");
            String errorCode = response.optString("errorCode");
            if (!"1".equals(isSuccess)
                    || !TextUtils.isEmpty(errorCode)) {
                // The server's error message is not read, so the receiver cannot show why the
                // check failed.
                sendEmptyMessage(ZsHandleMessage.QUERY_CHECK_VAL_CODE_FAILURE);
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_CHECK_VAL_CODE_SUCCESS);
            }
        }
    }
}
