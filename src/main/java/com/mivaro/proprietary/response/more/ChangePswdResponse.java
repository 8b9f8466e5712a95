package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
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
        sendEmptyMessage(328069);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null != response) {
            // errorCode is compared as a string. "0" is success, and a missing code reads as ""
            // and fails.
            String errorCode = response.optString("errorCode");
            if ("0".equals(errorCode)) {//验证成功
                sendEmptyMessage(328068);
            } else if("A002".equals(errorCode)) {//验证不成功
                // A002 sends the data object under 328308 instead of a message. The object is null
                // if data is missing or not an object.
                sendMessage(response.optJSONObject("data"), 328308);
            }  else {
                sendMessage(response.optString("errorMsg"), 328069);
            }
        } else {
            sendEmptyMessage(328069);
        }
    }
}
