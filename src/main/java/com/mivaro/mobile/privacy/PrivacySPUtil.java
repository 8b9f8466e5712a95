/*
 * Stores and reads the privacy-agreement state as a string under one preference key through the
 * SuningSP singleton. The one-argument getter falls back to "1" when nothing is stored, while the
 * overload lets the caller choose the fallback.
 */
package com.mivaro.mobile.privacy;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;

/**
 * desc   : 隐私协议SP存取工具
 */
public class PrivacySPUtil {

    /**
     * 同意隐私协议
     */
    public static final String KEY_AGREE_TO_PRIVACY_STATE = "agree_to_privacy";

    /**
     * 存储同意隐私协议状态
     */
    public static void putAgreeToPrivacySpVal(String value) {
        SuningSP.getInstance().putPreferencesVal(KEY_AGREE_TO_PRIVACY_STATE, value);
    }

    /**
     * 获取同意隐私协议状态
     */
    public static String getAgreeToPrivacySpVal() {
        return SuningSP.getInstance().getPreferencesVal(KEY_AGREE_TO_PRIVACY_STATE, "1");
    }

    /**
     * 获取同意隐私协议状态
     */
    public static String getAgreeToPrivacySpVal(String defaultVal) {
        return SuningSP.getInstance().getPreferencesVal(KEY_AGREE_TO_PRIVACY_STATE, defaultVal);
    }
}
