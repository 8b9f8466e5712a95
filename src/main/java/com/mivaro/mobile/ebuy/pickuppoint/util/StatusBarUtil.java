/*
 * On Android 6.0 and later, sets the status bar icon contrast for the window. A dark background
 * leaves the icons light, and a light background asks for dark icons; older versions are left
 * untouched.
 */
package com.mivaro.mobile.ebuy.pickuppoint.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class StatusBarUtil {

    public static void toggleStatusBarColor(Activity activity, boolean darkBackground) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                int systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | (darkBackground ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // The call replaces the whole visibility value, so flags set elsewhere are
                // cleared; in both cases content is laid out behind the status bar.
                decorView.setSystemUiVisibility(systemUiVisibility);
            }
        }
    }
}
