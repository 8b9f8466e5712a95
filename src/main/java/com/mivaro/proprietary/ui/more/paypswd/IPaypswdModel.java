package com.mivaro.proprietary.ui.more.paypswd;

import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;

import java.util.Map;

/**
 * Request layer for payment password operations. Each call takes a string-keyed parameter map.
 * checkPswd also receives the password and the gateway config separately from the map.
 */
public interface IPaypswdModel {
    /**
     * 请求修改支付密码
     */
    void changePswd(Map<String, String> params);
    /**
     * 校验支付密码
     * @param pswd
     * @param paypswdConfigDto 支付密码配置
     */
    void checkPswd(Map<String, String> params, String pswd, PayPswdConfigDto paypswdConfigDto);
    /**
     * 请求密码保护问题
     */
    void queryProtectionQue(Map<String, String> params);
    /**
     * 校验密码保护答案
     *
     * @param params
     */
    void checkProtection(Map<String, String> params);
    /**
     * 忘记密码
     */
    void forgetPswd(Map<String, String> params);
    /**
     * 忘记密码确认
     */
    void forgetConfirm(Map<String, String> params);
    /**
     * 查询用户绑卡信息
     */
    void queryUserBindingInfo();
    /**
     * 获取网关配置
     *
     * @param params
     */
    void requestPayPswdConfig(Map<String, String> params);
    /**
     * 更新支付密码的免密开关
     * @param params
     */
    void updatePayPswdSwitch(Map<String, String> params);
}
