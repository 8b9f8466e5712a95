/*
 * Evaluates a security check reply by errorCode. "0" posts CHECK_PROTECTION_SUCCESS, "E0000002"
 * posts errorMsg as PAY_PASSWORD_WRONG, and other codes or a null body post
 * CHECK_PROTECTION_FAILURE.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 密保校验
 */

public class CheckProtectionResponse extends BaseDataResponse<JSONObject> {

    public CheckProtectionResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.CHECK_PROTECTION_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null != response) {
            // Codes are compared as strings, so a numeric 0 in the JSON still matches "0" through
            // optString's conversion. A missing code gives an empty string and a failure.
            String errorCode = response.optString("errorCode");
            if ("0".equals(errorCode)) {//验证成功
                sendEmptyMessage(ZsHandleMessage.CHECK_PROTECTION_SUCCESS);
            } else if("E0000002".equals(errorCode)) {//验证不成功
                sendMessage(response.optString("errorMsg"), ZsHandleMessage.PAY_PASSWORD_WRONG);
            }  else {
                sendMessage(response.optString("errorMsg"), ZsHandleMessage.CHECK_PROTECTION_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.CHECK_PROTECTION_FAILURE);
        }
    }
}
