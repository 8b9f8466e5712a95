/*
 * Reads the reply to a request for a verification code as raw JSON. It posts
 * QUERY_GET_VAL_CODE_SUCCESS with no payload, or QUERY_GET_VAL_CODE_FAILURE carrying the server's
 * errorMsg.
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
 * 获取验证码
 */
public class GetValCodeResponse extends BaseDataResponse<JSONObject> {

    public GetValCodeResponse(Handler activityHandle, BaseCookieRequestData task) {
        super(activityHandle, task);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // The shared logout and disabled-account check runs before the failure code is posted.
        sendEmptyMessage(ZsHandleMessage.QUERY_GET_VAL_CODE_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.QUERY_GET_VAL_CODE_FAILURE);
        } else {
            // optString returns "" for absent keys, so a missing isSuccess fails and a missing
            // errorMsg is sent as "".
            String isSuccess = response.optString("isSuccess");
            String errorCode = response.optString("errorCode");
            String errorMsg = response.optString("errorMsg");
            if (!"1".equals(isSuccess)
                    || !TextUtils.isEmpty(errorCode)) {
                // Any non-empty errorCode forces failure even when isSuccess is "1".
                sendMessage(errorMsg, ZsHandleMessage.QUERY_GET_VAL_CODE_FAILURE);
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_GET_VAL_CODE_SUCCESS);
            }
        }
    }
}
