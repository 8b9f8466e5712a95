/*
 * Wraps android.util.Log so that every call writes only when the static DEBUG flag is true. DEBUG
 * starts false. Overloads without a tag use the prefix itself as the tag, and makeLogTag builds
 * prefixed tags limited to 23 characters.
 */
package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

import android.util.Log;

@Deprecated
public final class LogUtils {

    private static final String LOG_PREFIX = "CUSTOM_KEYBOARD_";

    /**
     * "CUSTOM_KEYBOARD_" is 16 characters long, which leaves 7 characters for a class name within
     * the 23-character limit.
     */
    private static final int LOG_PREFIX_LENGTH = LOG_PREFIX.length();
    /**
     * 23 characters is the longest tag Log.isLoggable accepts on older Android releases.
     */
    private static final int MAX_LOG_TAG_LENGTH = 23;
    /**
     * Public and mutable. All output is dropped until a caller sets it to true.
     */
    public static boolean DEBUG;

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(LOG_PREFIX, msg);
        }
    }

    public static void d(final String tag, final String msg) {
        // This is the only overload that also skips a null message.
        if (!DEBUG || msg == null) {
            return;
        }
        Log.d(tag, msg);
    }

    public static void d(final String tag, final String msg, Throwable tr) {
        if (!DEBUG) {
            return;
        }
        Log.d(tag, msg, tr);
    }

    public static void e(Class<?> clazz, Throwable e) {
        if (!DEBUG) {
            return;
        }
        String tag = makeLogTag(clazz);
        Log.e(tag, "", e);
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(LOG_PREFIX, msg);
        }
    }

    public static void e(final String tag, final String msg) {
        if (!DEBUG) {
            return;
        }
        Log.e(tag, msg);
    }

    public static void e(final String tag, final String msg, Throwable tr) {
        if (!DEBUG) {
            return;
        }
        Log.e(tag, msg, tr);
    }

    public static void e(Throwable e) {
        if (DEBUG) {
            Log.e(LOG_PREFIX, "", e);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(LOG_PREFIX, msg);
        }
    }

    public static void i(final String tag, final String msg) {
        if (!DEBUG) {
            return;
        }
        Log.i(tag, msg);
    }

    public static void logException(Throwable e) {
        if (DEBUG) {
            // Uses an empty tag and message, so only the exception and its stack trace identify
            // the entry.
            Log.e("", "", e);
        }
    }

    public static String makeLogTag(Class<?> clazz) {
        return makeLogTag(clazz.getSimpleName());
    }

    public static String makeLogTag(String str) {
        // A name longer than 7 characters is cut to its first 6, giving a 22-character tag. For
        // example, "KeyboardView" becomes "CUSTOM_KEYBOARD_Keyboa", while "Handler" is kept whole
        // as a 23-character tag.
        if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1);
        }
        return LOG_PREFIX + str;
    }

    public static void v(final String tag, final String msg) {
        if (!DEBUG) {
            return;
        }
        Log.v(tag, msg);
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.w(LOG_PREFIX, msg);
        }
    }

    public static void w(final String tag, final String msg) {
        if (!DEBUG) {
            return;
        }
        Log.w(tag, msg);
    }

    public static void w(final String tag, final String msg, Throwable tr) {
        if (!DEBUG) {
            return;
        }
        Log.w(tag, msg, tr);
    }

    public static void w(final String tag, Throwable tr) {
        if (!DEBUG) {
            return;
        }
        Log.w(tag, tr);
    }
}
