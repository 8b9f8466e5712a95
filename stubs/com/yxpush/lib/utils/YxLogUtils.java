// Stand-in for the YunXin push library's log helper (com.yxpush.lib.utils): the Android log.
package com.yxpush.lib.utils;

import android.util.Log;

public class YxLogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
