package com.mivaro.proprietary.ui.protection.major;

/**
 * 保护首页
 */

public interface IProtectionMajorPresenter {
    /**
     * 用户的保护信息请求
     */
    void getUserBindingInfo();

    /**
     * 跳过弹窗
     */
    void skip();

    /**
     * 安全退出
     */
    void logout();
}
