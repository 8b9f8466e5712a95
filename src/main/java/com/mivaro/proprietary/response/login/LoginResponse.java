/*
 * Turns the server's JSON reply to a login request, or a network failure of that request, into
 * handler messages for the caller. onResponse checks the reply in a fixed order: a rejecting
 * errCode first, then two success forms, then the errorCode cases, whose codes
 * escapePassportErrorCode maps to user text or to a behavior-verification URL. The caller should
 * set account, password and the auto-login and alarm-login flags before the reply arrives. These
 * flags pick the message codes, whether account history is saved and whether a completion
 * broadcast is sent. Failure paths end in isAutoLoginOver, which resets a loading flag and may
 * broadcast completion.
 */
package com.mivaro.proprietary.response.login;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.utils.GZIPUtils;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.LoginCookieUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.login.model.LoginModel;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginResponse extends BaseResponseDispatcher<JSONObject> {
    /**
     * Account and password typed by the user; saveLoginAccount stores them in the history only
     * after an interactive (non-auto) success.
     */
    private String account;
    private String password;
    /**
     * When true, each outcome is reported with the auto-login message codes (1, 4, 5 or the TGC
     * constant) instead of the interactive ones.
     */
    private boolean isAutoLogin;
    /**
     * Set for scheduled logins so that isAutoLoginOver skips its broadcast.
     */
    private boolean isAlarmLogin;
    /**
     * JSON keys read from the login reply; TRUE is matched case-insensitively against the success
     * field.
     */
    private final String SUCCESS = "success";
    private final String ROLETYPE = "roleType";
    private final String ERRORCODE = "errorCode";
    private final String ERRCODE = "errCode";
    private final String CUSTTYPE = "custType";
    private final String DATA = "data";
    private final String CODE = "code";
    private final String NEEDVERIFYCODE = "needVerifyCode";
    private final String SLIDINGVERIFY = "isUseSlideVerifycode";
    private final String TRUE = "True";
    private final String SNAP = "snapshotId";
    private final String RES_CODE = "res_code";
    private Handler mHandler;
    private static final String KEY_EXSITS = "您输入的账号不存在，请重新输入！";
    private static final String LOGINTIP = "您的账号为门店会员账号，请点击下方门店会员进行登录";

    public LoginResponse(Handler handler, BaseCookieRequestData entity) {
        super(handler, entity);
        mHandler = handler;
        // Records the outgoing request details so they sit next to the response logged later.
        NetworkResponseData.write(entity.getLogRequestInfo());
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isAutoLogin() {
        return isAutoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        isAutoLogin = autoLogin;
    }

    public void setAlarmLogin(boolean isAlarmLogin) {
        this.isAlarmLogin = isAlarmLogin;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The base dispatcher's error handling runs before this class builds its own message.
        super.onErrorResponse(error);
        String error_str = "网络访问异常，请尝试切换网络（移动网络或者WIFI）";
        if (error != null) {
            NetworkResponseData.write(error.toString() + " +inner login+");
        } else {
            NetworkResponseData.write(error_str);
        }
        // When the server did answer, the default text gets the HTTP status and the decoded body
        // appended, e.g. a 502 adds "网络请求异常: 502 " plus the body text.
        if (error != null && error.networkResponse != null) {
            error_str += "网络请求异常: " + error.networkResponse.statusCode + " ";
            if (error.networkResponse.data != null) {
                error_str += GZIPUtils.getRealString(error.networkResponse.data);
            }
        }
        CloudytraceStatisticsProcessor.setCustomData("info", "LOGINFAIL", error_str, false, true);
        // Interactive logins get the readable text (what 3); auto logins get only an empty message
        // 1.
        if (!isAutoLogin()) {
            sendMessage(error_str, 3);
        } else {
            sendEmptyMessage(1);
        }
        isAutoLoginOver(false);
    }

    /**
     * Every call in this class passes false, so the loading-company flag is reset each time and
     * any broadcast carries isSuccess false.
     */
    private void isAutoLoginOver(boolean isAuthenticated) {
        if (!isAuthenticated) {
            ZSGlobleData.getInstance().mSharePref.setBoolean("loadingCompanyInfoFlag", false);
        }
        // 如果是定时任务登录，不发送广播
        if (isAlarmLogin) {
            return;
        }
        // 静默登录发送广播
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(BaseApplication.getInstance());
        // LocalBroadcastManager delivers only inside this app process, to receivers registered for
        // this action.
        Intent myIntent = new Intent("com.proprietary.autologin.over");
        myIntent.putExtra("isSuccess", isAuthenticated);
        localBroadcastManager.sendBroadcast(myIntent);
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null body is reported as message 1 and returns without isAutoLoginOver, so no
        // completion broadcast is sent.
        if (response == null) {
            NetworkResponseData.write("登陆：服务器异常或者被劫持");
            sendEmptyMessage(1);
            CloudytraceStatisticsProcessor.setCustomData("info", "LOGINFAIL", "null值了1", false, true);
            return;
        }
        // Records every non-null reply under the LOGINFAIL tag, including successful ones.
        CloudytraceStatisticsProcessor.setCustomData("info", "LOGINFAIL", response.toString(), false, true);
        try {
            NetworkResponseData.write(response.toString());
            // optString returns an empty string for missing keys, so the later isEmpty and equals
            // checks never see null.
            String roleType = response.optString(ROLETYPE);
            String success = response.optString(SUCCESS);
            String errorCode = response.optString(ERRORCODE);
            String errCode = response.optString(ERRCODE);
            String snapshotId = response.optString(SNAP);
            String res_code = response.optString(RES_CODE);
            String custType = response.optString(CUSTTYPE);
            // This check runs before the success checks, so any errCode other than
            // badSlideVerifyCode ends the login with message 16 even if success is "True".
            if (!TextUtils.isEmpty(errCode) && !"badSlideVerifyCode".equalsIgnoreCase(errCode)) {
                sendEmptyMessage(16);
                isAutoLoginOver(false);
                return;
            }
            // Success form one: res_code "0", or a non-empty roleType together with success equal
            // to "True" in any case, e.g. {"roleType":"2","success":"true"}.
            if ("0".equals(res_code) || (!TextUtils.isEmpty(roleType)
                    && !TextUtils.isEmpty(success) && TRUE.equalsIgnoreCase(success))) {
                // The session cookie from the reply is updated and then synced before the caller
                // is told of success.
                LoginCookieUtils.updateCookie(getSaveCookie());
                LoginCookieUtils.syncLoginCookie(getSaveCookie());
                if (isAutoLogin()) {
                    // On success the method returns at once, without isAutoLoginOver, so the
                    // loading flag is not reset here.
                    sendEmptyMessage(ZsHandleMessage.AUTO_LOGIN_TGC_OUT);
                } else {
                    if (!isAutoLogin) {
                        // Only interactive successes update the saved account history.
                        saveLoginAccount();
                    }
                    sendMessage(response.optString(ROLETYPE), 0);
                }
                return;
            }
            // Success form two, used when the first form did not match: a boolean isSuccess true,
            // reported as 4 for auto logins or 0 with the role type.
            if (response.optBoolean("isSuccess", false)) {
                LoginCookieUtils.updateCookie(getSaveCookie());
                LoginCookieUtils.syncLoginCookie(getSaveCookie());
                if (isAutoLogin()) {
                    sendMessage(roleType, 4);
                } else {
                    CloudytraceStatisticsProcessor.setCustomData("info", "LOGINFAIL", response.toString(), false, true);
                    sendMessage(roleType, 0);
                }
                return;
            }
            if (NEEDVERIFYCODE.equalsIgnoreCase(errorCode)) {
                if (!isAutoLogin()) {
                    // needVerifyCode true asks for a verification step, IAR or slide depending on
                    // isIarVerifyCode; false means the code given was wrong (argument 2).
                    if (response.optBoolean(NEEDVERIFYCODE)) {
                        if (response.optBoolean("isIarVerifyCode")) {
                            sendEmptyMessage(ZsHandleMessage.CHECK_LOGIN_SUCCESS_WITH_IAR);
                        } else {
                            sendMessage(1, ZsHandleMessage.LOGON_NEED_SLIDE_VERIFYCODE);
                        }
                    } else {
                        //验证码错误
                        sendMessage(2, ZsHandleMessage.LOGON_NEED_SLIDE_VERIFYCODE);
                    }
                } else {
                    //清除cookie重新登录获取cookie
                    ZSGlobleData.getInstance().mSharePref.setString("login_cookie", "");
                    LoginModel loginModel = new LoginModel(mHandler, BaseApplication.getInstance());
                    loginModel.clearLoginInfo();
                    sendMessage(true, 5);
                }
            } else if ("badSlideVerifyCode".equalsIgnoreCase(errCode)) {
                if (!isAutoLogin()) {
                    sendMessage(1, ZsHandleMessage.LOGON_NEED_SLIDE_VERIFYCODE);
                } else {
                    //清除cookie重新登录获取cookie
                    ZSGlobleData.getInstance().mSharePref.setString("login_cookie", "");
                    LoginModel loginModel = new LoginModel(mHandler, BaseApplication.getInstance());
                    loginModel.clearLoginInfo();
                    sendMessage(true, 5);
                }
            } else if ("badPassword.msg2".equalsIgnoreCase(errorCode)) {
                //密码输入错误
                String message = "用户名或密码输入错误，您还有{0}次输入机会，机会用完后，您的账号将会被锁定。";
                // Fills the remaining attempts, e.g. remainTimes 2 gives "还有2次"; if the key is
                // missing it shows 0. A value that is not an Integer makes the cast throw, which
                // the catch below handles.
                message = message.replace("{0}", "" + (response.has("remainTimes") ? ((Integer) response.get("remainTimes")).intValue() : 0));
                if (!isAutoLogin()) {
                    sendMessage(message, 3);
                } else {
                    sendMessage(message, 5);
                }
            } else {
                //获取登录失败的错误码
                String e_str = escapePassportErrorCode(errorCode);
                // For unmapped codes the whole reply JSON is shown instead of the generic busy
                // text.
                if (e_str.equals("抱歉系统繁忙，请重试")) {
                    e_str = response.toString();
                }
                // Only the four risk codes map to "error_type_" markers; with a snapshotId these
                // lead to a verification page instead of a plain error text.
                if (!TextUtils.isEmpty(snapshotId) && e_str.indexOf("error_type_") > -1) {//行为验证 传递 ticket snapshotId
                    //行为验证 到达下一个行为验证进行验证，将 url 和 snapshotId 传递过去  ticket
                    boolean isHighRiskCode = "145000000020".equals(custType);
                    StringBuilder urlSb = new StringBuilder();
                    if (isHighRiskCode) {
                        urlSb.append(SuningUrl.getInstance().mLoginZsProUrl).append("targetUrl=")
                                .append(URLEncoder.encode(SuningUrl.getInstance().authStatus, "utf-8")).append("&");
                    } else {
                        if (e_str.indexOf("highRiskAccount") > -1 || e_str.indexOf("suspectedHighRiskAccount") > -1) {
                            //高风险账号
                            urlSb.append(SuningUrl.getInstance().mHighRiskUrl);
                        } else if (e_str.indexOf("maliciousRegister") > -1) {
                            //恶意注册
                            urlSb.append(SuningUrl.getInstance().mMaliciousregUrl);
                        } else if (e_str.indexOf("suspiciousLogin") > -1) {
                            //登录可疑
                            urlSb.append(SuningUrl.getInstance().mLoginProUrl);
                        }
                    }
                    // The snapshot id is appended to the chosen base as the ticket, e.g.
                    // suspiciousLogin with snapshotId "abc" gives mLoginProUrl followed by
                    // "ticket=abc". It is sent as 17 interactively or 5 for auto login.
                    urlSb.append("ticket=").append(snapshotId);
                    if (!isAutoLogin()) {
                        sendMessage(urlSb.toString(), 17);
                    } else {
                        sendMessage(urlSb.toString(), 5);
                    }
                } else {
                    if (!isAutoLogin()) {
                        sendMessage(e_str, 3);
                    } else {
                        sendMessage(e_str, 5);
                    }
                }
            }
            // Every non-returning branch above is a failure, so each of them ends here.
            isAutoLoginOver(false);
        } catch (Exception e) {
            // Any exception during parsing or URL building is recorded and turned into message 1,
            // and the login is marked over.
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(1);
            isAutoLoginOver(false);
        }
    }


    /**
     * 保存历史登录账号 保存格式：账号 + ' ' + 密码，使用逗号分割
     */
    private void saveLoginAccount() {
        // The history is one comma-separated string of "account password" entries, newest first.
        String phoneAccListString = ZSGlobleData.getInstance().mSharePref.getString("phone_account_list", "");
        // An empty stored string splits to one empty element, which the isEmpty check skips.
        String[] phoneAccListTemp = phoneAccListString.split(",");
        List<String> phoneAccList = new ArrayList<String>();
        for (int i = 0; i < phoneAccListTemp.length; i++) {
            if (!TextUtils.isEmpty(phoneAccListTemp[i])) {
                // Entries are trimmed, so one saved as "b " with no password reads back as "b";
                // this is why the match below also checks for exact equality.
                phoneAccList.add(phoneAccListTemp[i].trim());
            }
        }
        // 添加新登录账号
        if (!TextUtils.isEmpty(account)) {
            int indexContains = -1;
            for (int i = 0; i < phoneAccList.size(); i++) {
                // Matches the account either bare or followed by a space, so that "b" does not
                // match an entry "bc x".
                if (phoneAccList.get(i).equals(account) || phoneAccList.get(i).startsWith(account + " ")) {
                    indexContains = i;
                    break;
                }
            }
            if (indexContains >= 0) {
                phoneAccList.remove(indexContains);
            }

            if (password != null && password.length() > 0) {
                // Example: stored "a x,b y", account "b", password "p": "b y" is removed and "b p"
                // is put first, giving "b p,a x".
                phoneAccList.add(0, account + " " + password);
            } else {
                phoneAccList.add(0, account + " ");
            }
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phoneAccList.size(); i++) {
            // 只保留5个登录账号
            if (i < 5) {
                builder.append(phoneAccList.get(i)).append(",");
            }
        }
        String temp = builder.toString();
        // Removes the trailing comma left by the loop so that the next split gives no empty last
        // entry.
        if (temp.endsWith(",")) {
            temp = temp.substring(0, temp.length() - 1);
        }
        ZSGlobleData.getInstance().mSharePref.setString("phone_account_list", temp);
    }

    /**
     * Maps a server errorCode, compared case-insensitively, to user-facing text. The four risk
     * codes return "error_type_" markers that onResponse detects to build a verification URL, and
     * any other code returns the generic busy text, which onResponse replaces with the raw reply.
     */
    private String escapePassportErrorCode(String errorCode) {
        if ("E4700A40".equalsIgnoreCase(errorCode)) {
            return "您的账号安全等级低，请先重置密码";
        } else if ("E4700440".equalsIgnoreCase(errorCode) || "E4700A37".equalsIgnoreCase(errorCode)) {
            return "您输入的账号不存在，请重新输入！";
        } else if ("E4700451".equalsIgnoreCase(errorCode)) {
            return "会员卡已无效，请至门店会员卡办卡处办理会员卡更换！";
        } else if ("E4700464".equalsIgnoreCase(errorCode)) {
            return "您的会员账号出现异常，请联系400-000-0000！";
        } else if ("E4700480".equalsIgnoreCase(errorCode)) {
            return "非个人卡会员暂不提供线上验证功能！";
        } else if ("E4700000".equalsIgnoreCase(errorCode)) {
            return "不好意思，系统繁忙，请稍后再试！";
        } else if ("E4700013".equalsIgnoreCase(errorCode)) {
            return "请求超时，请稍后再试";
        } else if ("E4700450".equalsIgnoreCase(errorCode)) {//门店会员
            return "您的账号为门店会员账号，请点击下方门店会员进行登录";
        } else if ("E4700443".equalsIgnoreCase(errorCode)) {
            return "您的账号已经被锁定，请联系客服400-000-0000进行解锁";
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
            return "输入的用户名或密码不正确，请重新输入。";
        } else if ("serviceNotAvailable".equalsIgnoreCase(errorCode)) {
            return "当前服务不可用,请稍后再试。";
        } else if ("badPassword.msg1".equalsIgnoreCase(errorCode)) {
            return "输入的用户名或密码不正确，请重新输入。";
        } else if ("badPassword.msg2".equalsIgnoreCase(errorCode)) {
            // The "{0}" placeholder is left in place here; only the badPassword.msg2 branch in
            // onResponse fills it, and that branch never calls this method.
            return "用户名或密码输入错误，您还有{0}次输入机会，机会用完后，您的账号将会被锁定。";
        } else if ("badVerifyCode".equalsIgnoreCase(errorCode)) {
            return "输入的验证码错误，请重新输入！";
        } else if ("badSlideVerifyCode".equalsIgnoreCase(errorCode)) {//滑动验证码验证失败
            return "滑动验证码验证失败，请重新验证";
        } else if ("lockedByManual".equalsIgnoreCase(errorCode)) {
            return "您的账号已经被锁定，请联系客服400-000-0000进行解锁";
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
            return "请输入正确的线上账号密码，密码错误3次后，您的账号将会被锁定";
        } else if ("MemberCard".equalsIgnoreCase(errorCode)) {
            return LOGINTIP;
        } else if ("SafeRisk".equalsIgnoreCase(errorCode)) {
            return "该账号存在安全风险，请至PC端登录";
        } else if ("SafeRiskSop".equalsIgnoreCase(errorCode)) {
            return "该账号密码存在安全风险，请至商家平台重置密码后再登录";
        } else if ("MemberCardNotComplete".equalsIgnoreCase(errorCode)) {
            return LOGINTIP;
        } else if ("Wrong".equalsIgnoreCase(errorCode)) {
            return "您的会员账号出现异常，请联系400-000-0000处理";
        } else if ("SopSuspiciousLogin".equalsIgnoreCase(errorCode)) {
            return "尊敬的商家，请至商家平台PC端进行登录";
        } else if ("UCMobilePhoneNumberHaveMultipleMembership".equalsIgnoreCase(errorCode)) {
            return "手机号存在多个会员";
        } else if ("UCGroupMemberMobilePhoneCannotLogin".equalsIgnoreCase(errorCode)) {
            return "手机为团体会员的联系人手机，不能登录";
        } else if ("UCNonPersonalMemberCardCannotBoundEBuy".equalsIgnoreCase(errorCode)) {
            return "非个人卡会员暂不提供线上验证功能";
        } else if ("notOnlineMember".equalsIgnoreCase(errorCode)) {
            return "会员卡尚未绑定线上账号，您可以先进行绑定。";
        } else if ("suspiciousLogin".equalsIgnoreCase(errorCode)) {
            //登录可疑
            return "error_type_suspiciousLogin";
        } else if ("highRiskAccount".equalsIgnoreCase(errorCode)) {
            return "error_type_highRiskAccount";
        } else if ("suspectedHighRiskAccount".equalsIgnoreCase(errorCode)) {
            return "error_type_suspectedHighRiskAccount";
        } else if ("maliciousRegister".equalsIgnoreCase(errorCode)) {
            return "error_type_maliciousRegister";
        } else {
            // Empty or unknown codes land here.
            return "抱歉系统繁忙，请重试";
        }
    }

}
