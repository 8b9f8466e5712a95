/*
 * Declares the presenter-side login operations. LoginController drives part of it: it calls
 * setAlarmLogin before each doAutoLogin, passes SDK parameters and a LoginSDKCallback through
 * doSDKLogin, and calls recycleMessage before dropping its shared instance. The other methods
 * cover password, SMS-code, ticket and account-check login and the freeze and unfreeze flow.
 */
package com.mivaro.proprietary.ui.login.presenter;

public interface LoginPresenterInterface {

    void doLogin(String userName, String password, boolean remember, String imgCode, String mVerifyCode,
                 boolean hideLoading, String IMEI, String phoneNum, boolean rememberPhone,
                 String TYPE);

    void doAutoLogin();

    void doGetAppVersion();

    void parseLoginFailure();

    void parseJudgeLoginState(int flag);

    void recycleMessage();

    void checkFreezeStatus();

    void applyUnFreeze();

    void popFreezeDialog();

    void setAlarmLogin(boolean isAlarmLogin);

    /**
     * The callback reports the result as an int through loginStatus.
     */
    void doSDKLogin(String params, LoginController.LoginSDKCallback requestLoginCallBack);

    void checkLoginAccount(String loginID, boolean isAutoLogin, String TYPE, String verifyCode,
                           String captchaCode, boolean hideLoading, String source);

    void checkLogin(String loginID, String captchaCode, String source);

    void getIarTicket(String accessToken);

    void requestSmsCode(String ticket, boolean isAutoLogin, String TYPE, String verifyCode,
                        boolean hideLoading, String captchaCode);

    void rdsyRequestSmsCode(String ticket, String loginID, String captchaCode, String TYPE,
                            String verifyCode);

    void rdsyCheckNeedVerifyCode(String ticket, String loginID);

    void smartLogin(String ticket, String loginID, String captchaCode, String source);
}
