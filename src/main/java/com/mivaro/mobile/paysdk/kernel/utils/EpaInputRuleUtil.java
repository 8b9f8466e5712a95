package com.mivaro.mobile.paysdk.kernel.utils;

import android.text.TextUtils;

/**
 * Input rules of the pay pages: SMS codes and the login account shown in tips.
 */
public class EpaInputRuleUtil {

    /** Non-empty and digits only. */
    public static boolean isDigits(String str) {
        return !TextUtils.isEmpty(str) && str.matches("[0-9]+");
    }

    /** An SMS verify code: six digits (the code fields take six). */
    public static boolean isVerifyCode(String str) {
        return !TextUtils.isEmpty(str) && str.matches("[0-9]{6}");
    }

    /**
     * The login account with its middle hidden: a mobile number keeps its first three and last
     * four digits (138****5678), a mail address the first three letters of its name.
     */
    public static String getFormatLogonId(String logonId) {
        if (TextUtils.isEmpty(logonId)) {
            return "";
        }
        if (logonId.matches("1[0-9]{10}")) {
            return logonId.substring(0, 3) + "****" + logonId.substring(7);
        }
        int at = logonId.indexOf('@');
        if (at > 0) {
            return logonId.substring(0, Math.min(3, at)) + "***" + logonId.substring(at);
        }
        if (logonId.length() > 2) {
            return logonId.charAt(0) + "***" + logonId.charAt(logonId.length() - 1);
        }
        return logonId;
    }
}
