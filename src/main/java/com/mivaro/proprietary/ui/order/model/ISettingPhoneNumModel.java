/*
 * Sends a request to save a phone number from a parameter map.
 */
package com.mivaro.proprietary.ui.order.model;

import java.util.HashMap;

public interface ISettingPhoneNumModel {
    /**
     * 设置手机号方法
     */
    void saveSettingPhoneNumFromNet(HashMap<String, String> params);
}
