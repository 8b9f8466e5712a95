package com.valvavex.net.cn.okhttp3.internal;

import android.os.Build;

/**
 * The User-Agent texts the app sends: one for its requests and its own web pages, and the same with
 * a mark for the FL pages and for the after-sale pages.
 */
public final class Version {

    private static final String APP_MARK = "ZSAPP";

    private Version() {
    }

    public static String userAgent() {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL
                + ") AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36 " + APP_MARK;
    }

    public static String flUserAgent() {
        return userAgent() + " FLAPP";
    }

    public static String assssUserAgent() {
        return userAgent() + " ASSSSAPP";
    }
}
