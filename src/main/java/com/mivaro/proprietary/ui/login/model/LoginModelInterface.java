/*
 * Declares the model-side login operations. They cover checking an account, judging and submitting
 * password or SMS-code login, sending SMS codes and ticket-based login. They also cover the freeze
 * and unfreeze flow, clearing saved login data and SDK login.
 */
package com.mivaro.proprietary.ui.login.model;

import java.util.Map;

public interface LoginModelInterface {

    void checkLogin(String userName, String imgCode);

    /**
     * The only operation here that returns a value: an int judged from the full set of entered
     * login fields.
     */
    int judgeLoginInfo(String userName, String IMEI, boolean isAutoLogin, String userPwd, boolean isRemPassword, String
            imgCode, String phoneNum, boolean rememberPhone, String mVerifyCode);

    void login(String userName, String userPwd, boolean isRemPassWord, String imgCode,
               String mVerifyCode, boolean hideLoading, String IMEI, String phoneValue,
               boolean rememberPhone, String captchaCode);

    void smartLogin(String ticket, String userName, String captchaCode, String handleType);

    void rdsySendSmsCode(String ticket, String userName, String captchaCode, String handleType, String verifyCode);

    void rdsyCheckNeedVerify(String ticket, String userName);

    void clearLoginInfo();

    void autoLogin();

    void smsSend(String ticket, boolean isShow, String imgCode, String handleType, boolean hideLoading, String
            verifyCode);

    void regAndLogin(String userName, String verifyCode);

    void getIarTicket(String verifyCode);

    void setAlarmLogin(boolean isAlarmLogin);

    void interceptUsr();

    /**
     * The freeze check, the unfreeze request and sdkLogin take their request parameters as a map
     * of string pairs.
     */
    void checkFreezeStatus(Map<String, String> map);

    void applyUnFreezeReq(Map<String, String> map);

    void removeAddressCookieInfo();

    void sdkLogin(Map<String, String> map);

    void checkLoginAccount(String loginID, boolean isAutoLogin, String TYPE, String verifyCode,
                           String captchaCode, boolean hideLoading, String source);
}
