package com.mivaro.mobile.paysdk.pay.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 支付SDK的本地开关（一键付、指纹、闪付等）
 */
public class SdkPreferenceUtil {

    private static final String NAME = "paysdk_preference";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }
}
