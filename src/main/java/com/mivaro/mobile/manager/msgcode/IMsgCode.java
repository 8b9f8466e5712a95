package com.mivaro.mobile.manager.msgcode;

import android.app.Activity;

/**
 * One kind of dynamic code entry registered with MsgCodeManager: which error codes it answers
 * and the dialog it shows for them.
 */
public interface IMsgCode {

    boolean isMsgCode(String code);

    void showMsgCodeDialog(Activity activity, String code);
}
