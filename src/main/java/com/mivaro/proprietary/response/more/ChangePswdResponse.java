/*
 * Interprets a password change reply by its errorCode string. "0" is success, "A002" sends the
 * reply's data object as CHANGE_PSWD_OLD_ERROR, and anything else is a general failure with
 * errorMsg.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 *  改密码
 */

public class ChangePswdResponse extends BaseDataResponse<JSONObject> {


    public ChangePswdResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.CHANGE_PSWD_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null != response) {
            // optString returns an empty string when errorCode is absent, which falls through to
            // the general failure.
            String errorCode = response.optString("errorCode");
            if ("0".equals(errorCode)) {//验证成功
                sendEmptyMessage(ZsHandleMessage.CHANGE_PSWD_SUCCESS);
            } else if("A002".equals(errorCode)) {//验证不成功
                // The data object is passed on instead of a message text; it is null if data is
                // absent or not an object.
                sendMessage(response.optJSONObject("data"), ZsHandleMessage.CHANGE_PSWD_OLD_ERROR);
            }  else {
                sendMessage(response.optString("errorMsg"), ZsHandleMessage.CHANGE_PSWD_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.CHANGE_PSWD_FAILURE);
        }
    }
}
