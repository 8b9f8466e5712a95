package com.mivaro.mobile.mpaas.safekeyboard.antidebug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Tells whether the host app runs as a debuggable build.
 */
public class AntiDebugUtil {

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
