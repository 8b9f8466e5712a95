package com.mivaro.proprietary.ui.protection.verify;

import java.util.Map;

/**
 * Each call makes one request and takes its URL and form parameters; the activities build the
 * parameters from their input fields.
 */
public interface IVerifyUserInfoModel {
    /**
     * 发送邮件或手机验证码
     *
     * @param sendMsgUrl
     * @param params
     */
    void sendUserInfoCode(String sendMsgUrl, Map<String, String> params);

    /**
     * 判断邮箱或手机是否可以绑定
     *
     * @param checkUrl
     * @param params
     */
    void checkUserInfoCanbind(String checkUrl, Map<String, String> params);

    /**
     * 设置手机或邮件信息
     *
     * @param submitUrl
     * @param params
     */
    void setUserInfo(String submitUrl, Map<String, String> params);

    /**
     * 验证手机或邮箱验证码
     *
     * @param sendUrl
     * @param params
     */
    void verifyInfo(String sendUrl, Map<String, String> params);

    /**
     * 重置密码
     *
     * @param sendUrl
     * @param params
     */
    void setNewPswd(String sendUrl, Map<String, String> params);

    /**
     * 查询密保问题
     *
     * @param url
     * @param params
     */
    void queryProtectionQues(String url, Map<String, String> params);

    /**
     * 验证答案
     *
     * @param sendUrl
     * @param params
     */
    void checkAnswer(String sendUrl, Map<String, String> params);
}
