package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 指纹（IFAA）支付的设备能力：是否支持、设备号、用户在本机的开通状态、开通与关闭。
 * IFAA 需要设备上的 IFAA 服务，本应用不带该服务（见 PayKernelApplication.initIfaaSdk），
 * 所以设备按不支持回答：没有设备号，状态为未开通，开通与关闭都以失败回调。
 */
public class IfaaSdkHelper {

    private static final String TAG = "IfaaSdkHelper";

    /**
     * checkUserStatus: 2 means the user has fingerprint pay open on this device (the callers show
     * the fingerprint dialog only then); 0 that the device can't tell.
     */
    public static final int STATUS_NOT_SUPPORTED = 0;

    public static final String RESULT_FAIL = "fail";

    private static final String MSG_NOT_SUPPORTED = "device has no IFAA service";

    /**
     * @param type 认证类型，1 为指纹
     */
    public static boolean isSupported(int type) {
        LogUtils.d(TAG, "isSupported type " + type + ": no IFAA service");
        return false;
    }

    /**
     * 设备在 IFAA 服务中的编号，没有服务时为空串
     */
    public static String getIfaaDeviceIdByType(int type) {
        return "";
    }

    /**
     * @param token 服务端给的本用户指纹开通令牌
     */
    public static int checkUserStatus(int type, String token) {
        return STATUS_NOT_SUPPORTED;
    }

    /**
     * 开通指纹支付，结果在主线程回调
     */
    public static void openFpPay(Activity activity, SNPayOpenFpPayListener listener) {
        replyNotSupported(listener);
    }

    /**
     * 关闭指纹支付，结果在主线程回调
     */
    public static void closeFpPay(String token, SNPayOpenFpPayListener listener) {
        replyNotSupported(listener);
    }

    private static void replyNotSupported(final SNPayOpenFpPayListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.callBack(RESULT_FAIL, MSG_NOT_SUPPORTED);
            }
        });
    }

    public interface SNPayOpenFpPayListener {
        /**
         * @param result "success" 为成功，其余为失败
         */
        void callBack(String result, String errorMsg);
    }
}
