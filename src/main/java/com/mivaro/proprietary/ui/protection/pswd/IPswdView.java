/*
 * Callbacks the presenter uses to close progress, report success and obtain a context.
 */
package com.mivaro.proprietary.ui.protection.pswd;

import android.content.Context;

/**
 * 修改登录密码
 */

public interface IPswdView {

    void closeProgress();

    Context getMyContext();

    void setSuccess();
}
