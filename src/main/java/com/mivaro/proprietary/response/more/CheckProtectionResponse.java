package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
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
        sendEmptyMessage(328073);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null != response) {
            // errorCode "0" is success; a missing code reads as "" and goes to the generic
            // failure.
            String errorCode = response.optString("errorCode");
            if ("0".equals(errorCode)) {//验证成功
                sendEmptyMessage(328072);
            } else if("E0000002".equals(errorCode)) {//验证不成功
                sendMessage(response.optString("errorMsg"), 328082);
            }  else {
                sendMessage(response.optString("errorMsg"), 328073);
            }
        } else {
            sendEmptyMessage(328073);
        }
    }
}
