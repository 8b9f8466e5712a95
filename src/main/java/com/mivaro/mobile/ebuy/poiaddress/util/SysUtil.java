package com.mivaro.mobile.ebuy.poiaddress.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

/**
 * Helpers of the POI screens: the app's settings page (to grant location), the status bar of the
 * map screens, and region names as the map service sends them.
 */
public class SysUtil {

    public static void gotoPermissionSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * The map service sends an empty field as "[]": that and null become "", other names are
     * trimmed.
     */
    public static String optimizeParams(String param) {
        if (TextUtils.isEmpty(param) || "[]".equals(param.trim())) {
            return "";
        }
        return param.trim();
    }

    /**
     * @param light true while a POI screen shows: white status bar with dark icons; false puts
     *              the default bar back
     */
    public static void setTranslucentBarColor(Activity activity, boolean light) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            window.setStatusBarColor(Color.WHITE);
            decor.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.setStatusBarColor(Color.BLACK);
            decor.setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
