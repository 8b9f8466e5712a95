/*
 * Reports the two outcomes of a login prompt: success or cancellation.
 */
package com.mivaro.proprietary.ui.login.model;

public interface LoginCallBack {
    /**
     * 登录成功
     */
    void onSuccess();

    /**
     * 取消登录弹框
     */
    void onCancel();
}
