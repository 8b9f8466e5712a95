/*
 * Handles the forgotten-password confirmation reply. errorCode "0" posts FORGET_CONFIRM_SUCCESS,
 * and any other code posts errorMsg with FORGET_CONFIRM_FAILURE. A null body or a request error
 * posts the failure code alone.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 *  忘记密码
 */

public class ForgetConfirmResponse extends BaseDataResponse<JSONObject> {

    public ForgetConfirmResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.FORGET_CONFIRM_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null != response) {
            // An absent errorCode becomes an empty string, so the reply fails instead of throwing.
            String errorCode = response.optString("errorCode");
            if ("0".equals(errorCode)) {//验证成功
                sendEmptyMessage(ZsHandleMessage.FORGET_CONFIRM_SUCCESS);
            } else {
                sendMessage(response.optString("errorMsg"), ZsHandleMessage.FORGET_CONFIRM_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.FORGET_CONFIRM_FAILURE);
        }
    }
}
