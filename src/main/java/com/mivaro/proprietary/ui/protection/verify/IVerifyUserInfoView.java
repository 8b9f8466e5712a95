package com.mivaro.proprietary.ui.protection.verify;

import android.content.Context;

/**
 * The verify activities implement this. currentStep(true) means the set step and false the verify
 * step, as those activities use it.
 */
public interface IVerifyUserInfoView {
    /**
     * 获取当前页面的上下文环境
     *
     * @return
     */
    Context getMyContext();

    /**
     * 显示加载对话框
     */
    void showProgressDialog();

    /**
     * 关闭自定义页面的对话框
     */
    void closeDialog();

    /**
     * 当前是处于验证阶段还是设置阶段
     *
     * @param b
     */
    void currentStep(boolean b);

    /**
     * 发送验证码
     */
    void sendValCode();

    /**
     * 判断邮箱或者手机是否可以绑定
     */
    void canBind();

    /**
     * 提交手机或邮箱修改
     */
    void submitUserInfo() ;

    /**
     * 提交后完成当前页面
     */
    void finishSubmit();

    /**
     * 显示网络请求后后的密保问题
     * @param s
     * @param s1
     */
    void showProtectionQues(String s, String s1);
}
