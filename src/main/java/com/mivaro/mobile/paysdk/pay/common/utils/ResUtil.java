package com.mivaro.mobile.paysdk.pay.common.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

/**
 * 读取SDK资源（以宿主 Application 为上下文）
 */
public class ResUtil {

    public static String getString(int resId) {
        return PayKernelApplication.getInstance().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(PayKernelApplication.getInstance(), resId);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
