/*
 * Callbacks for a phone-verification screen: set the phone and edit mode, run a countdown, report
 * refresh success or failure, and clear inputs.
 */
package com.mivaro.proprietary.ui.more.view;

import android.widget.RelativeLayout;

public interface IAuditPhoneView {

    void closeProgressDialog();

    void setAuditPhone(String phone);

    void countDown();

    void countDownFinished();

    void setType(boolean isEdit);

    void refreshSuc();

    void refreshFailed();

    void clearView();

    RelativeLayout getVerificationCodeRlyt();

}
