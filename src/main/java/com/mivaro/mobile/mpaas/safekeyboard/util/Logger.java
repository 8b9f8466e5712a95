package com.mivaro.mobile.mpaas.safekeyboard.util;

import android.util.Log;

import com.mivaro.mobile.mpaas.safekeyboard.SNSafeKeyboard;

/**
 * Log of the safe keyboard, by the level set at init (0 = none, 1 = info, 2 = debug too).
 */
public class Logger {

    public static void info(String tag, String msg) {
        if (SNSafeKeyboard.getLogLevel() >= 1) {
            Log.i(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (SNSafeKeyboard.getLogLevel() >= 2) {
            Log.d(tag, msg);
        }
    }

    public static void logException(Throwable e) {
        if (SNSafeKeyboard.getLogLevel() >= 1) {
            Log.e("SNSafeKeyboard", "", e);
        }
    }
}
