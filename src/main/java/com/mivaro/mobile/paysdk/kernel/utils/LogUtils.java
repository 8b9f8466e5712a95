package com.mivaro.mobile.paysdk.kernel.utils;

import android.util.Log;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * 支付SDK日志工具，只在 KernelConfig 打开调试时输出
 */
public class LogUtils {

    private static final String TAG = "PaySdk";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (KernelConfig.isDebug() && msg != null) {
            Log.d(tag, msg);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (KernelConfig.isDebug() && msg != null) {
            Log.i(tag, msg);
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (KernelConfig.isDebug() && msg != null) {
            Log.w(tag, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (KernelConfig.isDebug() && msg != null) {
            Log.e(tag, msg);
        }
    }

    public static void e(Throwable e) {
        logException(e);
    }

    public static void logException(Throwable e) {
        if (KernelConfig.isDebug() && e != null) {
            Log.e(TAG, "", e);
        }
    }
}
