package com.mivaro.mobile.paysdk.kernel.utils;

import androidx.core.content.ContextCompat;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

/**
 * 读取SDK资源（以宿主 Application 为上下文）
 */
public class ResUtil {
    public static String getString(int resId) {
        return PayKernelApplication.getInstance().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return PayKernelApplication.getInstance().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(PayKernelApplication.getInstance(), resId);
    }
}
