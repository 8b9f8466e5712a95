/*
 * Declares the password-change and logout operations a model must carry out.
 */
package com.mivaro.proprietary.ui.protection.pswd;

import java.util.Map;

/**
 * Model
 */

public interface IPswdModel {

    void submitPswd(String oldPswd, String newPswd);

    void logout(Map<String, String> params);
}
