/*
 * Classifies the logout reply and sends the Handler the empty message 23 or 24. Only the check
 * below can yield 23; every other path, including network errors, a null reply and any exception
 * while reading, sends 24.
 */
package com.mivaro.proprietary.response.login;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.JsonUtils;

import org.json.JSONObject;

public class LogoutResponse extends BaseResponseDispatcher<JSONObject>{


    public LogoutResponse(Handler handler, BaseCookieRequestData paramRequestData) {
        super(handler, paramRequestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(24);
    }

    /**
     * {"success":true}
     */
    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null){
                String success;
                String errorCode;
                if(response.has("success")){
                    success = JsonUtils.getValue(response, "success" );
                }else{
                    success = "false";
                }

                // Without an errorCode key the placeholder "error" is non-empty, so the outcome
                // then rests on success alone.
                if(response.has("errorCode")){
                    //使用标识 success 代替
                    errorCode = JsonUtils.getValue(response, "success" );
                }else{
                    errorCode = "error";
                }
                // A reply with neither key gets "false" and "error", so {} lands on 24.
                if("true".equals(success) || TextUtils.isEmpty(errorCode)){
                    sendEmptyMessage(23);
                }else{
                    sendEmptyMessage(24);
                }
            }else{
                sendEmptyMessage(24);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(24);
        }
    }
}
