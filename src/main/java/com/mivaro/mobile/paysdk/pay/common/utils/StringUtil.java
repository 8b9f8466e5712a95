package com.mivaro.mobile.paysdk.pay.common.utils;

import android.os.Bundle;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * 支付SDK字符串工具；appId 为本次调用方的应用编号
 */
public class StringUtil {

    private static String appId;

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static boolean isEmptyOrNull(String str) {
        return TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * 分转元，保留两位小数
     */
    public static String fenToYuan(String fen) {
        if (isEmptyOrNull(fen)) {
            return "0.00";
        }
        return new BigDecimal(fen).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String getBundleString(Bundle bundle, String key, String defValue) {
        if (bundle == null || TextUtils.isEmpty(bundle.getString(key))) {
            return defValue;
        }
        return bundle.getString(key);
    }

    public static String getFastPayScpUniqueId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
