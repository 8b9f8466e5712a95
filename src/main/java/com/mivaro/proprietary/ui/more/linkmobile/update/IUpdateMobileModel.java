/*
 * Network operations for the update screen. Each one takes its request parameters as a string map:
 * changing the phone binding, sending a verification code, and syncing the phone.
 */
package com.mivaro.proprietary.ui.more.linkmobile.update;

import java.util.Map;

public interface IUpdateMobileModel {
    void operatePhone(Map<String, String> params);

    void sendVerifyCode(Map<String, String> params);

    void syncPhone(Map<String, String> params);
}
