package com.mivaro.mobile.ebuy.snsdk.util;

import android.util.Log;

/**
 * Log helper of the SDK. The tag may be a String or any object (its class name is used then);
 * nothing is written while logEnabled is false.
 */
public class SuningLog {

    private static final String DEFAULT_TAG = "SuningLog";

    public static boolean logEnabled = true;

    private static String tagOf(Object tag) {
        if (tag == null) {
            return DEFAULT_TAG;
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag.getClass().getSimpleName();
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(Object tag, String msg) {
        if (logEnabled) {
            Log.d(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void d(Object tag, String msg, Throwable tr) {
        if (logEnabled) {
            Log.d(tagOf(tag), String.valueOf(msg), tr);
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(Object tag, String msg) {
        if (logEnabled) {
            Log.i(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void i(Object tag, String msg, Throwable tr) {
        if (logEnabled) {
            Log.i(tagOf(tag), String.valueOf(msg), tr);
        }
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(Object tag, String msg) {
        if (logEnabled) {
            Log.w(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void w(Object tag, Throwable tr) {
        if (logEnabled) {
            Log.w(tagOf(tag), tr);
        }
    }

    public static void w(Object tag, String msg, Throwable tr) {
        if (logEnabled) {
            Log.w(tagOf(tag), String.valueOf(msg), tr);
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(Throwable tr) {
        e(DEFAULT_TAG, tr);
    }

    public static void e(Object tag, String msg) {
        if (logEnabled) {
            Log.e(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void e(Object tag, Throwable tr) {
        if (logEnabled) {
            Log.e(tagOf(tag), tr == null ? "null" : tr.toString(), tr);
        }
    }

    public static void e(Object tag, String msg, Throwable tr) {
        if (logEnabled) {
            Log.e(tagOf(tag), String.valueOf(msg), tr);
        }
    }
}
