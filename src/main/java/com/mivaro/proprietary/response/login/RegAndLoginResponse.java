/*
 * Handles the reply to the automatic login that follows registration, reporting to the Handler
 * with raw codes 0, 3 and 17 as well as SMS_LOGIN_FAILURE. A successful body updates the login
 * cookie from the saved cookie and then sends code 0. A failed body sends its msg, unless the
 * result flag is set. On a network error the error text goes to CloudytraceStatisticsProcessor.
 * The error message is then read either to build a verification page URL sent with code 17, or to
 * fall back to code 3.
 */
package com.mivaro.proprietary.response.login;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.utils.GZIPUtils;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.utils.LoginCookieUtils;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Title:注册后自动登录
 *
 */
public class RegAndLoginResponse extends BaseResponseDispatcher<JSONObject> {
    public RegAndLoginResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
        NetworkResponseData.write(requestData.getLogRequestInfo());
    }

    /**
     * 网络访问异常
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        // strMag is sent with code 3 when the error has no message. In every case it is also
        // passed to the statistics call.
        String strMag = "网络访问异常，请尝试切换网络（移动网络或者WIFI）";
        if(volleyError != null){
            NetworkResponseData.write(volleyError.toString() +" + sms code login+");
        }else{
            NetworkResponseData.write(strMag);
        }
        if(volleyError != null && volleyError.networkResponse != null){
            strMag = "网络访问异常，请尝试切换网络（移动网络或者WIFI）网络请求异常: "
                    + volleyError.networkResponse.statusCode + " ";
            if(volleyError.networkResponse.data != null){
                String strRealString = GZIPUtils.getRealString(volleyError.networkResponse.data);
                strMag += strRealString;
            }
        }
        // Recorded before any branching, so every network error reaches the statistics call
        // whichever message follows.
        CloudytraceStatisticsProcessor.setCustomData("info", "LOGINFAIL", strMag, false, true);
        try {
            if (volleyError != null && !TextUtils.isEmpty(volleyError.getMessage())) {
                String strErrorInfo = volleyError.getMessage();
                // isSms picks the URL base. When the code is present, the URL is mLoginZsProUrl
                // plus a targetUrl parameter holding authStatus, URL-encoded as UTF-8.
                boolean isSms = strErrorInfo.contains("145000000020");
                if (strErrorInfo.contains("errorCode")
                        && strErrorInfo.contains("snapshotId")) {
                    // The ticket is everything after the first "snapshotId=", up to the end of the
                    // message. For example, "errorCode=E1,snapshotId=ab12" gives nEnd just past
                    // the "=", so the ticket is "ab12".
                    int nStart = strErrorInfo.indexOf("snapshotId=");
                    int nEnd = nStart + "snapshotId=".length();
                    StringBuilder window = new StringBuilder();
                    if (isSms) {
                        window.append(SuningUrl.getInstance().mLoginZsProUrl);
                        window.append("targetUrl=");
                        window.append(URLEncoder.encode(SuningUrl.getInstance().authStatus, "utf-8"));
                        window.append("&");
                    } else {
                        // Keywords are tested in this order: highRiskAccount or
                        // suspectedHighRiskAccount, then maliciousRegister, then suspiciousLogin.
                        // A message that matches none of them sends code 3 and builds no URL.
                        if (strErrorInfo.indexOf("highRiskAccount") > -1 || strErrorInfo.indexOf("suspectedHighRiskAccount") > -1) {
                            window.append(SuningUrl.getInstance().mHighRiskUrl);
                        } else if (strErrorInfo.indexOf("maliciousRegister") > -1) {
                            window.append(SuningUrl.getInstance().mMaliciousregUrl);
                        } else if (strErrorInfo.indexOf("suspiciousLogin") > -1){
                            window.append(SuningUrl.getInstance().mLoginProUrl);
                        } else {
                            sendEmptyMessage(3);
                            return;
                        }
                    }
                    window.append("ticket=");
                    window.append(strErrorInfo.substring(nEnd));
                    // Code 17 carries the built verification URL. Code 3 covers a message lacking
                    // errorCode or snapshotId, a non-SMS message with no known risk keyword, and
                    // an encoding failure.
                    sendMessage(window.toString(), 17);
                } else {
                    sendEmptyMessage(3);
                }
            }else{
                sendMessage(strMag, 3);
            }
        } catch (UnsupportedEncodingException e) {
            sendEmptyMessage(3);
        }
    }

    /**
     * 登录已完成
     */
    @Override
    public void onResponse(JSONObject responseObj) {
        if(responseObj != null){
            NetworkResponseData.write(responseObj.toString());
            // optBoolean yields false for a missing key. So a body without isSuccess is treated as
            // a failure, and one without result as a failure whose msg is shown.
            boolean bSuccess = responseObj.optBoolean("isSuccess");
            boolean bIsNeedJump = responseObj.optBoolean("result");
            String msg = responseObj.optString("msg");
            if(bSuccess){
                // 同步cookie
                LoginCookieUtils.updateCookie(getSaveCookie());
                LoginCookieUtils.syncLoginCookie(getSaveCookie());
                // Code 0 goes out only after both cookie calls have run, so the receiver acts on
                // the login cookie as already updated.
                sendEmptyMessage(0);
            }else{
                // When isSuccess is false and result is true, no message is sent and nothing is
                // recorded.
                if(!bIsNeedJump){
                    CloudytraceStatisticsProcessor.setCustomData("info", "LOGINFAIL", msg, false, true);
                    sendMessage(msg, ZsHandleMessage.SMS_LOGIN_FAILURE);
                }
            }
        }else{
            // A null body is only logged, and the Handler gets no message here.
            String strResult = "短信登陆：数据解析异常";
            NetworkResponseData.write(strResult);
        }
    }

}
