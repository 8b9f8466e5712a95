package com.mivaro.mobile.ebuy.snsdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread: at once when called there, else posted to it.
 */
public final class UiThreadUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadUtil() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
