// Stand-in for the log helper of the maker's SA statistics SDK (com.mivaro.sastatistics), outside
// code that can't be had: writes to the Android log.
package com.mivaro.sastatistics.tools;

import android.util.Log;

public class SaLogger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
