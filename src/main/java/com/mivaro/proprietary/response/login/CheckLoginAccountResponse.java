/*
 * Turns the server's reply to the SMS-login account check into a message for the supplied Handler:
 * CHECK_LOGIN_ACCOUNT_SUCCESS carrying the access token, or CHECK_LOGIN_ACCOUNT_FAILURE carrying a
 * text. The constructor and both callbacks append to the shared NetworkResponseData log, so the
 * log holds the request followed by its outcome. Network errors are also recorded with
 * CloudytraceStatisticsProcessor under "info" and "LOGINFAIL".
 */
package com.mivaro.proprietary.response.login;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.utils.GZIPUtils;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import org.json.JSONObject;

/**
 *  短信登陆去检查帐号
 */

public class CheckLoginAccountResponse extends BaseResponseDispatcher<JSONObject>{

    public CheckLoginAccountResponse(Handler handler, BaseCookieRequestData paramRequestData) {
        super(handler, paramRequestData);
        NetworkResponseData.write(paramRequestData.getLogRequestInfo());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Starts as the generic network-failure text; a status code and body are appended only
        // when the error carries a network response.
        StringBuilder builder = new StringBuilder("网络访问异常，请尝试切换网络（移动网络或者WIFI）");
        if(error != null){
            // With an error object its own description is logged; without one the generic text is
            // logged instead.
            NetworkResponseData.write(error.toString()+ " + sms code check+");
        }else{
            NetworkResponseData.write(builder.toString());
        }
        if(error != null && error.networkResponse != null){
            builder.append("网络请求异常: ").append(error.networkResponse.statusCode).append(" ");
            if(error.networkResponse.data != null){
                builder.append(GZIPUtils.getRealString(error.networkResponse.data));
            }
        }
        CloudytraceStatisticsProcessor.setCustomData("info", "LOGINFAIL", builder.toString(), false, true);
        sendMessage(builder.toString(), ZsHandleMessage.CHECK_LOGIN_ACCOUNT_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null){
            NetworkResponseData.write(response.toString());
            boolean result = response.optBoolean("result");
            String accessTocken = response.optString("acessToken");
            String publickKey = response.optString("publicKey");
            String msg = response.optString("msg");
            String code = response.optString("code");

            // Missing keys read as false or an empty string, so both success branches need a
            // non-empty token and public key. A false result still counts as success when code is
            // SLR_ERR_0005, e.g.
            // {"result":false,"code":"SLR_ERR_0005","acessToken":"t","publicKey":"k"} sends "t".
            // Only the token is forwarded; the public key is just checked.
            if(result && !TextUtils.isEmpty(accessTocken) && !TextUtils.isEmpty(publickKey)){
                sendMessage(accessTocken, ZsHandleMessage.CHECK_LOGIN_ACCOUNT_SUCCESS);
            }else if(!result && "SLR_ERR_0005".equals(code) && !TextUtils.isEmpty(accessTocken) && !TextUtils.isEmpty(publickKey)){
                sendMessage(accessTocken, ZsHandleMessage.CHECK_LOGIN_ACCOUNT_SUCCESS);
            }else{
                // msg is an empty string when the server sent none.
                sendMessage(msg, ZsHandleMessage.CHECK_LOGIN_ACCOUNT_FAILURE);
            }
        }else{
            NetworkResponseData.write("短信登陆check：数据解析异常");
            sendEmptyMessage(ZsHandleMessage.CHECK_LOGIN_ACCOUNT_FAILURE);
        }
    }
}
