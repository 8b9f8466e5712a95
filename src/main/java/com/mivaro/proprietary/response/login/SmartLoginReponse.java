/*
 * Handles the server's reply to an automatic login and turns it into one message for the Handler
 * given to the constructor. The request is logged when the object is built, and each reply or
 * failure is logged again on arrival. A successful JSON reply updates and syncs the login cookie
 * and sends the role type with code 0. A risk-control reply sends a built URL with code 17.
 * Network errors, unknown replies and exceptions all end as code 3, and escapePassportErrorCode
 * turns passport error codes into the text for that failure.
 */
package com.mivaro.proprietary.response.login;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.utils.GZIPUtils;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.utils.LoginCookieUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 自动登陆
 *
 */
public class SmartLoginReponse extends BaseDataResponse<JSONObject> {

    /**
     * Writes the request's log info before any response or error arrives, so every logged reply
     * has its request just before it.
     */
    public SmartLoginReponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
        NetworkResponseData.write(request.getLogRequestInfo());

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The fixed network-error text always starts errorStr. When a networkResponse exists, its
        // status code and decoded body are appended, so a 500 with body "x" gives the fixed text
        // followed by "网络请求异常: 500 x".
        super.onErrorResponse(volleyError);
        String errorStr = "网络访问异常，请尝试切换网络（移动网络或者WIFI）";

        if (volleyError != null) {
            NetworkResponseData.write(volleyError.toString() + " +inner sms send code +");

        } else {
            NetworkResponseData.write(errorStr);
        }
        if (volleyError != null && volleyError.networkResponse != null) {
            errorStr = errorStr + "网络请求异常: " + volleyError.networkResponse.statusCode + " ";
            if (volleyError.networkResponse.data != null) {
                errorStr = errorStr + GZIPUtils.getRealString(volleyError.networkResponse.data);
            }

        }
        // Uses the same code 3 as the failure paths in onResponse, so the handler gets network and
        // business failures under one code.
        sendMessage(errorStr, 3);
    }

    @Override
    public void onResponse(JSONObject response) {
        // Any exception thrown while reading the reply or URL-encoding, where URLEncoder.encode
        // declares UnsupportedEncodingException, is caught below and sent as an empty code-3
        // message.
        try {
            if (response != null) {
                NetworkResponseData.write(response.toString());
                CloudytraceStatisticsProcessor.setCustomData("info", "LOGINFAIL", response.toString(),false,true);
                // The opt getters return "" or false for missing keys instead of throwing, so each
                // branch below tests for emptiness rather than presence.
                String errorCode = response.optString("errorCode");
                boolean needVerifyCode = response.optBoolean("needVerifyCode");
                boolean isIarVerifyCode = response.optBoolean("isIarVerifyCode");
                String errCode = response.optString("errCode");
                String snapshotId = response.optString("snapshotId");
                String resCode = response.optString("res_code");
                String custType = response.optString("custType");

                String code = response.optString("code");
                String resMsg = response.optString("res_message");
                String msg = response.optString("msg");
                String thirMsg = response.optString("thirMsg");
                String retCode = response.optString("retCode");
                String roleType = response.optString("roleType");

                // The branches are tried in order: success, then a non-empty "code", then a
                // non-empty "errorCode", then the empty failure. Success needs res_code to be
                // exactly "0" and roleType to be non-empty.
                if ("0".equals(resCode) && !TextUtils.isEmpty(roleType)) { // 登入成功
                    // 更新cookie
                    LoginCookieUtils.updateCookie(getSaveCookie());
                    LoginCookieUtils.syncLoginCookie(getSaveCookie());
                    sendMessage(roleType, 0);
                } else if (!TextUtils.isEmpty(code)) {
                    // A non-empty "code" wins over errorCode, and msg is sent unchanged, even if
                    // it is empty.
                    String errorString = msg;
                    sendMessage(errorString, 3);
                } else if (!TextUtils.isEmpty(errorCode)) {
                    String errorString = escapePassportErrorCode(errorCode);
                    // The generic busy text only comes back for an unmapped errorCode, so the raw
                    // JSON is sent in its place and the handler sees the actual reply.
                    if (errorString.equals("抱歉系统繁忙，请重试") && response != null) {
                        errorString = response.toString();
                    }

                    // The risk path needs a snapshotId and text containing "error_type_". Among
                    // the mapped codes, only the four risk markers at the end of
                    // escapePassportErrorCode contain it; raw JSON swapped in above can also
                    // contain it.
                    if (!TextUtils.isEmpty(snapshotId)
                            && errorString.indexOf("error_type_") > -1) {
                        StringBuilder riskUrl = new StringBuilder();
                        // The custType check comes before the error type: a matching customer type
                        // always gets the protected-login URL with an encoded targetUrl and a
                        // trailing "&".
                        boolean isSpecialCustomer = "145000000020"
                                .equals(custType);
                        if (isSpecialCustomer) {
                            riskUrl.append(SuningUrl.getInstance().mLoginZsProUrl);
                            riskUrl.append("targetUrl=");
                            riskUrl.append(URLEncoder.encode(
                                    SuningUrl.getInstance().authStatus, "utf-8"));
                            riskUrl.append("&");
                        } else if (errorString.indexOf("highRiskAccount") > -1
                                || errorString.indexOf("suspectedHighRiskAccount") > -1) {
                            riskUrl.append(SuningUrl.getInstance().mHighRiskUrl);
                        } else if (errorString.indexOf("maliciousRegister") > -1) {
                            riskUrl.append(SuningUrl.getInstance().mMaliciousregUrl);
                        } else if (errorString.indexOf("suspiciousLogin") > -1) {
                            riskUrl.append(SuningUrl.getInstance().mLoginProUrl);
                        }
                        // The ticket is appended in every case. For errorCode "maliciousRegister"
                        // and snapshotId "abc", the result is mMaliciousregUrl followed by
                        // "ticket=abc". If no base URL branch matched, it is only "ticket=abc".
                        riskUrl.append("ticket=").append(snapshotId);
                        sendMessage(riskUrl.toString(), 17);
                    } else {
                        sendMessage(errorString, 3);
                    }
                } else {
                    // Reached when the reply is neither a success nor carries a "code" or an
                    // "errorCode".
                    sendEmptyMessage(3);
                }
            } else {
                // A null reply is recorded to statistics and reported as an empty code-3 message.
                CloudytraceStatisticsProcessor.setCustomData("info", "LOGINFAIL", "null 值 1",false,true);
                sendEmptyMessage(3);
            }
        } catch (Exception e) {
            NetworkResponseData.write("自动登陆：服务器异常或者被劫持");
            CloudytraceStatisticsProcessor.setCustomData("info", "LOGINFAIL", "null 值 2",false,true);
            sendEmptyMessage(3);
        }

    }


    /**
     * Each message is shared by two error codes in escapePassportErrorCode.
     */
    private static final String KEY_EXSITS = "您输入的账号不存在，请重新输入！";
    private static final String LOGINTIP = "您的账号为门店会员账号，请点击下方门店会员进行登录";


    /**
     * Matches errorCode case-insensitively against a fixed chain. Most branches return their text
     * directly. The first two only assign errMsg and then reach the final return. E4700B02 and
     * badPassword.msg1 return the default wrong-password text. Any unknown code returns the
     * generic busy text that onResponse compares against.
     */
    private String escapePassportErrorCode(String errorCode) {

        String errMsg = "输入的用户名或密码不正确，请重新输入。";
        if ("E4700A40".equalsIgnoreCase(errorCode)) {
            errMsg = "您的账号安全等级低，请先重置密码";
        } else if ("E4700440".equalsIgnoreCase(errorCode)) {

            errMsg = KEY_EXSITS;
        } else if ("E4700451".equalsIgnoreCase(errorCode)) {
            return "会员卡已无效，请至门店会员卡办卡处办理会员卡更换！";
        } else if ("E4700A37".equalsIgnoreCase(errorCode)) {
            return KEY_EXSITS;
        } else if ("E4700464".equalsIgnoreCase(errorCode)) {
            return "您的会员账号出现异常，请联系4000-000-000！";
        } else if ("E4700480".equalsIgnoreCase(errorCode)) {
            return "非个人卡会员暂不提供线上验证功能！";
        } else if ("E4700000".equalsIgnoreCase(errorCode)) {
            return "不好意思，系统繁忙，请稍后再试！";
        } else if ("E4700013".equalsIgnoreCase(errorCode)) {
            return "请求超时，请稍后再试";
        } else if ("E4700450".equalsIgnoreCase(errorCode)) {
            return "您的账号为门店会员账号，请点击下方门店会员进行登录";
        } else if ("E4700443".equalsIgnoreCase(errorCode)) {
            return "您的账号已经被锁定，请联系客服4000-000-000进行解锁";
        } else if ("E4700N07".equalsIgnoreCase(errorCode)) {
            return "该手机号存在于多张会员卡中，无法通过该手机号进行注册。";
        } else if ("E4700487".equalsIgnoreCase(errorCode)) {
            return "该手机号存在于非个人会员卡中，无法通过该手机号进行注册。";
        } else if ("E4700051".equalsIgnoreCase(errorCode)) {
            return "您的网络不给力哦，请稍后再试！";
        } else if ("E4700456".equalsIgnoreCase(errorCode)) {
            return "您输入的账号不存在，请重新输入";
        } else if ("E4700A42".equalsIgnoreCase(errorCode)) {
            return "您当前的账号已绑定，请更换账号重试";
        } else if ("E4700B02".equalsIgnoreCase(errorCode)) {
            return errMsg;
        } else if ("serviceNotAvailable".equalsIgnoreCase(errorCode)) {
            return "当前服务不可用,请稍后再试。";
        } else if ("badPassword.msg1".equalsIgnoreCase(errorCode)) {
            return errMsg;
        } else if ("badPassword.msg2".equalsIgnoreCase(errorCode)) {
            // The "{0}" placeholder is returned as is, with no count filled in.
            return "用户名或密码输入错误，您还有{0}次输入机会，机会用完后，您的账号将会被锁定。";
        } else if ("badVerifyCode".equalsIgnoreCase(errorCode)) {
            return "输入的验证码错误，请重新输入！";
        } else if ("badSlideVerifyCode".equalsIgnoreCase(errorCode)) {
            return "滑动验证码验证失败，请重新验证";
        } else if ("lockedByManual".equalsIgnoreCase(errorCode)) {
            return "您的账号已经被锁定，请联系客服4000-000-000进行解锁";
        } else if ("lockedBySystem".equalsIgnoreCase(errorCode)) {
            return "密码错误10次，您可以找回密码，或1小时后再试";
        } else if ("needVerifyCode".equalsIgnoreCase(errorCode)) {
            return "验证码错误，请重新输入";
        } else if ("unsupportedCredentials".equalsIgnoreCase(errorCode)) {
            return "当前服务不可用,请稍后再试";
        } else if ("uncategorized".equalsIgnoreCase(errorCode)) {
            return "验证失败，请稍后再试";
        } else if ("badPwdOfNotBindingMemberCard.msg1".equalsIgnoreCase(errorCode)) {
            return "会员卡号和密码不匹配，请重新输入！";
        } else if ("badPwdOfNotBindingMemberCard.msg2".equalsIgnoreCase(errorCode)) {
            return "请输入正确的商城账号密码，密码错误3次后，您的账号将会被锁定";
        } else if ("MemberCard".equalsIgnoreCase(errorCode)) {
            return LOGINTIP;
        } else if ("SafeRisk".equalsIgnoreCase(errorCode)) {
            return "该账号存在安全风险，请至PC端登录";
        } else if ("SafeRiskSop".equalsIgnoreCase(errorCode)) {
            return "该账号密码存在安全风险，请至商家平台重置密码后再登录";
        } else if ("MemberCardNotComplete".equalsIgnoreCase(errorCode)) {
            return LOGINTIP;
        } else if ("Wrong".equalsIgnoreCase(errorCode)) {
            return "您的会员账号出现异常，请联系4000-000-000处理";
        } else if ("SopSuspiciousLogin".equalsIgnoreCase(errorCode)) {
            return "尊敬的商家，请至商家平台PC端进行登录";
        } else if ("UCMobilePhoneNumberHaveMultipleMembership".equalsIgnoreCase(errorCode)) {
            return "手机号存在多个会员";
        } else if ("UCGroupMemberMobilePhoneCannotLogin".equalsIgnoreCase(errorCode)) {
            return "手机为团体会员的联系人手机，不能登录";
        } else if ("UCNonPersonalMemberCardCannotBoundEBuy".equalsIgnoreCase(errorCode)) {
            return "非个人卡会员暂不提供线上验证功能";
        } else if ("notOnlineMember".equalsIgnoreCase(errorCode)) {
            return "会员卡尚未绑定商城账号，您可以先进行绑定。";
        } else if ("suspiciousLogin".equalsIgnoreCase(errorCode)) {
            // These four return marker strings, not display text; onResponse looks for their
            // "error_type_" prefix and their suffix to choose a risk URL.
            return "error_type_suspiciousLogin";
        } else if ("highRiskAccount".equalsIgnoreCase(errorCode)) {
            return "error_type_highRiskAccount";
        } else if ("suspectedHighRiskAccount".equalsIgnoreCase(errorCode)) {
            return "error_type_suspectedHighRiskAccount";
        } else if ("maliciousRegister".equalsIgnoreCase(errorCode)) {
            return "error_type_maliciousRegister";
        } else {
            return "抱歉系统繁忙，请重试";
        }

        return errMsg;
    }



}
