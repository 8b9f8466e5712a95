package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

/**
 * 支付开关：加密算法与安全键盘开关（"1" 开，"0" 关），每次支付结束复位
 */
public class PaySwitchUtil {

    private static final String TAG = "PaySwitchUtil";

    /**
     * 客户端上送的加密算法，空时不上送
     */
    public static String encryptAlgorithm;

    /**
     * 服务端要求的简密摘要算法
     */
    public static String encryptServerAlgorithm = "MD5";

    private static String supportSecurityKeyboard = "0";

    private static String supportWeiTongSecurityKeyboard = "0";

    private static boolean symmetrySecretAlgorithm;

    public static String getSupportSecurityKeyboard() {
        return supportSecurityKeyboard;
    }

    public static void setSupportSecurityKeyboard(String value) {
        supportSecurityKeyboard = value;
    }

    public static String getSupportWeiTongSecurityKeyboard() {
        return supportWeiTongSecurityKeyboard;
    }

    public static void setSupportWeiTongSecurityKeyboard(String value) {
        supportWeiTongSecurityKeyboard = value;
    }

    public static boolean isSymmetrySecretAlgorithm() {
        return symmetrySecretAlgorithm;
    }

    /**
     * 开始一次支付前读取开关；本应用没有开关服务，沿用默认值
     */
    public static void startGetPaySwitch(Context context) {
        LogUtils.d(TAG, "startGetPaySwitch keyboard:" + supportSecurityKeyboard);
    }

    public static String getVersionName() {
        try {
            Context context = PayKernelApplication.getInstance();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getChannelID() {
        return "";
    }
}
