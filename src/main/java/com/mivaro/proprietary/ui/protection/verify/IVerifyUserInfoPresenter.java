package com.mivaro.proprietary.ui.protection.verify;

import java.util.Map;

/**
 * The activities call these through iVerifyUserInfoPresenter, passing a URL and the form
 * parameters for that request.
 */
public interface IVerifyUserInfoPresenter {
    /**
     * 手机和邮箱发送验证码
     *  @param sendMsgUrl
     * @param params
     */
    void sendValCode(String sendMsgUrl, Map<String, String> params);


    /**
     * 判断手机或邮箱是否可以绑定
     *  @param checkUrl
     * @param params
     */
    void canUserInfoBind(String checkUrl, Map<String, String> params);

    /**
     * 绑定邮箱和手机
     *  @param submitUrl
     * @param params
     */
    void submitUserInfo(String submitUrl, Map<String, String> params) ;

    /**
     * The phone activity passes phoneNo and verificationCode to check a code sent to the bound
     * number.
     */
    void verifyInfo(String sendUrl, Map<String, String> params);

    void setNewPswd(String sendUrl, Map<String, String> params);

    /**
     * 查询密保问题
     *  @param url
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
