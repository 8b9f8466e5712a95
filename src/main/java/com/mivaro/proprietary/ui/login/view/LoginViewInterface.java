/*
 * Declares the callbacks a login screen implements so login logic can drive progress dialogs,
 * error and success messages, verification steps and navigation without touching views directly.
 */
package com.mivaro.proprietary.ui.login.view;

import com.mivaro.proprietary.common.model.protection.InterceptDto;

public interface LoginViewInterface {
    void userLogin();

    void showLoginProgressDialog(int id);

    void closeLoginProgressDialog();

    void showLoginState(String errorStr);

    /**
     * Overload taking a string resource id instead of literal text.
     */
    void showLoginState(int errorStrId);

    void showLoginSuccess(String userName);

    void showLoginSuccessToFl();

    void resetSlideStatus();

    void rdsyVerifyTicket(String Ticket,String passCode);

    void rdsySmsTicket(String Ticket);

    void showLoginDangerousDialog(String content);

    void initialIar(String activityCode);

    void checkNeedVerify();

    void jumpToPswdActivity(InterceptDto interceptDto);

    void jumpToMajorActivity(InterceptDto interceptDto);

    void showVerifyImgCodeLayout(boolean isRefreshImgCode, boolean showConcealOrNot);

    void startTime();

    void showApplyDialog(String title,String content,String finger);
}
