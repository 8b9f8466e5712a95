/*
 * Callbacks through which a payment-password presenter drives a screen: progress, success,
 * wrong-password states, lockout dialog, configuration and security-answer results.
 * ChangepswdActivity and ForgetpswdActivity each implement all of it and leave empty the methods
 * their flow does not use.
 */
package com.mivaro.proprietary.ui.more.paypswd;

import android.app.Activity;
import android.content.Context;

import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;

public interface IPaypswdView {
    /**
     * 获取上下文
     */
    Context getContext();

    /**
     * 关闭进度条
     */
    void closeProgress();

    /**
     * 修改成功
     */
    void updatePswdSuccess(String info);

    /**
     * type : 0 - 无错误; 1 - 当天十次密码锁定; 2 - 5次密码错误
     * @param type
     * @param time 解锁时间
     */
    void updateWrongPswdInfo(int type, long time);

    /**
     * 当天十次密码锁定逻辑处理
     * @param isHasProtection
     */
    void showPayTenTimesDialog(boolean isHasProtection);
    void updatePayPswdConfig(PayPswdConfigDto paypswdConfigDto);
    void updatePayPswdLayout(boolean isShowView,String paypswdSwitchTip);

    /**
     * ForgetpswdActivity moves on to its second step here; ChangepswdActivity leaves it empty.
     */
    void checkProtectionSuccess();
    void showErrorPswd();
    Activity getActivity();
}
