package com.mivaro.service.ebuy.service.user;

/**
 * Told how a sign-in the app asked for ended.
 */
public interface LoginListener {

    int RESULT_SUCCESS = 1;
    int RESULT_FAILED = 2;
    int RESULT_CANCEL = 3;

    void onLoginResult(int result);
}
