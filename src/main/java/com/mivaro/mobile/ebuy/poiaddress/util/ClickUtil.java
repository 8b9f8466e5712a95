package com.mivaro.mobile.ebuy.poiaddress.util;

import android.os.SystemClock;

/**
 * Drops a second tap that comes within half a second of the last accepted one.
 */
public class ClickUtil {

    private static final long MIN_INTERVAL = 500;

    private static long sLastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < MIN_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
