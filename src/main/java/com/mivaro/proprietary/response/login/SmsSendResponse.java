/*
 * Handles the server's reply to an SMS-code request and turns it into one ZsHandleMessage code for
 * the Handler. The request is logged when the object is built. Success, a need for extra
 * verification and failure are decided from the reply's "result" and "code" fields.
 */
package com.mivaro.proprietary.response.login;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.utils.GZIPUtils;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;

import org.json.JSONObject;

/**
 *  发送短信
 *
 */
public class SmsSendResponse extends BaseResponseDispatcher<JSONObject> {

    public SmsSendResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
        NetworkResponseData.write(request.getLogRequestInfo());
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        if (volleyError != null) {
            NetworkResponseData.write(volleyError.toString() + "+ inner sms +");
        }

        // errorStr starts empty, so a null error, or one without a networkResponse, sends an empty
        // string with NETWORK_FAILURE.
        String errorStr = "";
        if (volleyError != null && volleyError.networkResponse != null) {
            errorStr = errorStr + "网络请求异常: " + volleyError.networkResponse.statusCode + " ";
            if(volleyError.networkResponse.data != null){
                errorStr = errorStr + GZIPUtils.getRealString(volleyError.networkResponse.data);
            }
        }
        sendMessage(errorStr, ZsHandleMessage.NETWORK_FAILURE);

    }
    @Override
    public void onResponse(JSONObject response) {
        if(response != null){
            NetworkResponseData.write(response.toString());
            boolean res = response.optBoolean("result");
            String code = response.optString("code");
            String msg = response.optString("msg");
            // Success needs both result true and the success code. The verify code is checked
            // whatever result says. Any other reply sends the server's msg, which is "" when the
            // key is missing.
            if(res == true && "SLR_SUC_0001".equals(code)){

                sendEmptyMessage(ZsHandleMessage.GET_SMSCODE_SUCCESS);

            }
            else if ("SLR_ERR_0002".equals(code)) {
                sendEmptyMessage(ZsHandleMessage.GET_SMSCODE_NEED_VERIFY);
            }
            else {
                sendMessage(msg, ZsHandleMessage.GET_SMSCODE_FAILURE);
            }
        }
        else{
            // A null reply is logged and reported as a failure with no message text.
            NetworkResponseData.write("短信：服务器异常或者被劫持");
            sendEmptyMessage(ZsHandleMessage.GET_SMSCODE_FAILURE);
        }

    }
}
