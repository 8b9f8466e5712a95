/*
 * Turns the reply to the secret policy request into one of two Handler codes, with no data
 * attached. SET_SECRET_POLICY_IS_PROMPT_SUC is sent only when the body's success field is true.
 * SET_SECRET_POLICY_IS_PROMPT_FAILED is sent for a network error, a null body, or a success field
 * that is false or missing.
 */
package com.mivaro.proprietary.response.login;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * <p>保密流程回调</p>
 */
public class SetSecretPolicyResponse extends BaseDataResponse<JSONObject> {

    public SetSecretPolicyResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.SET_SECRET_POLICY_IS_PROMPT_FAILED);
    }

    @Override
    public void onResponse(JSONObject response) {
        if(response != null){
            // optBoolean returns false for a missing key, so a body without success counts as a
            // failure.
            boolean isSuccess = response.optBoolean("success");
            if(isSuccess){
                sendEmptyMessage(ZsHandleMessage.SET_SECRET_POLICY_IS_PROMPT_SUC);
            }else{
                sendEmptyMessage(ZsHandleMessage.SET_SECRET_POLICY_IS_PROMPT_FAILED);
            }
        }else{
            sendEmptyMessage(ZsHandleMessage.SET_SECRET_POLICY_IS_PROMPT_FAILED);
        }
    }


}
