package com.mivaro.proprietary.ui.protection.major;

import java.util.Map;

/**
 * Model 请求接口
 */

public interface IProtectionMajorModel {

    /**
     * 请求用户的保护信息
     */
    void getUserBindingInfo();

    /**
     * 跳过弹窗
     */
    void skipProcess();

    /**
     * 退出
     * @param map
     */
    void logout(Map<String,String> map);

}
