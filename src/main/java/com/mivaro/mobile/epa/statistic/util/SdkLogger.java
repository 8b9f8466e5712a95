package com.mivaro.mobile.epa.statistic.util;

import android.util.Log;

/**
 * Log of the statistics proxy; writes only in debug mode.
 */
public class SdkLogger {
    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void log(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, msg);
        }
    }

    public static void logException(Throwable e) {
        if (sDebug) {
            Log.e("SdkLogger", "", e);
        }
    }
}
