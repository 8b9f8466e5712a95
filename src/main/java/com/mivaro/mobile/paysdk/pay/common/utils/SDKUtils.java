package com.mivaro.mobile.paysdk.pay.common.utils;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.SDKBackStackManager;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.SNPayAssist;
import com.mivaro.mobile.paysdk.pay.SNPayChoose;

/**
 * 结束SDK：记下结果，关闭SDK所有页面，再把结果交给调用方
 */
public class SDKUtils {

    private static final String TAG = "SDKUtils";

    /**
     * 收银台渠道列表是否显示红点
     */
    public static boolean isShowDot = true;

    /**
     * SDK 内登录的账号
     */
    public static String loginAccount;

    public static void exitSDK(SNPay.SDKResult result) {
        LogUtils.d(TAG, "exitSDK:" + result);
        SNPay.getInstance().setSdkResult(result);
        SDKBackStackManager.getInstance().clearStack();
        SNPay.getInstance().cashierUpdate();
    }

    /**
     * 外部调用抢占时结束当前流程
     */
    public static void externalExitSDK(SNPay.SDKResult result) {
        exitSDK(result);
    }

    public static void exitChooseSDK(SNPay.SDKResult result) {
        LogUtils.d(TAG, "exitChooseSDK:" + result);
        SNPayChoose.getInstance().setSdkResult(result);
        SDKBackStackManager.getInstance().clearStack();
        SNPayChoose.getInstance().chooseUpdate();
    }

    public static void exitAssistSDK(SNPayAssist.SDKResult result) {
        LogUtils.d(TAG, "exitAssistSDK:" + result);
        SNPayAssist.getInstance().setSdkResult(result);
        SDKBackStackManager.getInstance().clearStack();
        SNPayAssist.getInstance().assistUpdate();
    }

    /**
     * 一键付失败：一键付流程带着错误信息结束，其它流程只提示
     */
    public static void singleClickError(String errorMsg, boolean isSingleClick) {
        if (isSingleClick) {
            SNPay.getInstance().setPayErrorMsg(errorMsg);
            exitSDK(SNPay.SDKResult.SINGLECLICKERR);
        } else {
            ToastUtil.showMessage(errorMsg);
        }
    }

    /**
     * 记录一次短信支付的耗时，flag 为 "T" 成功、"F" 失败；costTime 为调用方算好的毫秒数，未开监控时为空
     */
    public static void startSdkMonitor(String flag, String costTime) {
        LogUtils.d(TAG, "sdkMonitor:" + flag + ":" + costTime);
    }
}
