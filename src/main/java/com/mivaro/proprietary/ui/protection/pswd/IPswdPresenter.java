/*
 * Actions the password screen hands to its presenter: submit, or log out.
 */
package com.mivaro.proprietary.ui.protection.pswd;

/**
 * 修改登录密码Presenter
 */

public interface IPswdPresenter {

    void submitPswd(String oldPswd, String newPswd);

    void logout();
}
