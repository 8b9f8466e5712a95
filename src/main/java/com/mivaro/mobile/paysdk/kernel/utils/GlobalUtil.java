package com.mivaro.mobile.paysdk.kernel.utils;

/**
 * 本次支付流程里各页面共用的开关：收银台应答决定密码页是否给出“重置支付密码”
 */
public class GlobalUtil {

    private static boolean sShowResetPayPwd;

    public static void setShowResetPayPwd(boolean show) {
        sShowResetPayPwd = show;
    }

    public static boolean isShowResetPayPwd() {
        return sShowResetPayPwd;
    }
}
