package com.mivaro.proprietary.ui.more.paypswd;

import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;

/**
 * ChangepswdActivity calls changePswd and queryProtectionQuestion. ForgetpswdActivity calls
 * checkProtection and then forgetConfirm, passing the security answer as the second argument.
 */
public interface IPaypswdPresenter {

    /**
     * 请求修改支付密码
     * @param oldPswd
     * @param newPswd
     */
    void changePswd(String oldPswd,String newPswd);

    /**
     * 校验支付密码
     * @param apkctx
     */
    void checkPswd(String apkctx, boolean role, PayPswdConfigDto paypswdConfigDto);

    /**
     * 请求密码保护问题
     */
    void queryProtectionQuestion();

    /**
     * 校验密码保护答案
     * @param questNum
     * @param apkctx
     */
    void checkProtection(String questNum,String apkctx);

    /**
     * 忘记密码确认
     * @param questNum
     * @param questDesc
     * @param newPswd
     */
    void forgetConfirm(String questNum,String questDesc,String newPswd);

    /**
     * 查询用户绑卡信息
     */
    void queryUserBindingInfo();

    /**
     * 设置获取网关配置页面配置信息
     */
    void queryPaypasswordConfig();

    /**
     * 更新支付密码的免密开关
     */
    void updatePaypswdSwitch();
}
