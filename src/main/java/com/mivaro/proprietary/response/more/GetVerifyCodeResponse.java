package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 获取验证码
 */

public class GetVerifyCodeResponse extends BaseDataResponse<JSONObject> {

    public GetVerifyCodeResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Transport errors share 327810 with null bodies and server-reported failures.
        sendEmptyMessage(327810);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null == response) {
            sendEmptyMessage(327810);
        } else {
            // Success comes from "status"; a missing flag means false.
            boolean isSuccess = response.optBoolean("status");
            if(isSuccess){
                sendEmptyMessage(327811);
            }else{
                sendMessage(response.optString("errorMsg"),327810);
            }
        }
    }
}
