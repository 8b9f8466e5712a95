/*
 * Wraps android.util.Log so that each level writes only when logEnabled is on and both tag and
 * message are non-empty, and otherwise does nothing.
 */
package com.mivaro.proprietary.common.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    /**
     * False at start, so nothing is logged until a caller sets this shared static switch to true.
     */
    public static boolean logEnabled = false;

    private LogUtils() {
    }

    public static void e(String tag, String msg) {
        if (logEnabled && !TextUtils.isEmpty(msg) && !TextUtils.isEmpty(tag)) {
            Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (logEnabled && !TextUtils.isEmpty(msg) && !TextUtils.isEmpty(tag)) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (logEnabled && !TextUtils.isEmpty(msg) && !TextUtils.isEmpty(tag)) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (logEnabled && !TextUtils.isEmpty(msg) && !TextUtils.isEmpty(tag)) {
            Log.w(tag, msg);
        }
    }
}
