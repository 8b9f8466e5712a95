/*
 * Handles the reply to a verification code request. Status true posts VERIFY_CODE_SUC without
 * payload, and status false or missing posts errorMsg with VERIFY_CODE_FAILD. A null body or a
 * request error posts VERIFY_CODE_FAILD alone.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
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
        sendEmptyMessage(ZsHandleMessage.VERIFY_CODE_FAILD);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.VERIFY_CODE_FAILD);
        } else {
            // Success is read from status, not from isSuccess as in the address replies, and
            // optBoolean makes a missing key false.
            boolean isSuccess = response.optBoolean("status");
            if(isSuccess){
                sendEmptyMessage(ZsHandleMessage.VERIFY_CODE_SUC);
            }else{
                sendMessage(response.optString("errorMsg"),ZsHandleMessage.VERIFY_CODE_FAILD);
            }
        }
    }
}
