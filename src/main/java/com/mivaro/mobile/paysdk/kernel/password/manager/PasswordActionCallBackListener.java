package com.mivaro.mobile.paysdk.kernel.password.manager;

/**
 * Told the end of a pay password request: done, or the server's message.
 */
public interface PasswordActionCallBackListener {
    void onSuccess();

    void onError(String errMsg);
}
