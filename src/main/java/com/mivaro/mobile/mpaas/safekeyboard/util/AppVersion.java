package com.mivaro.mobile.mpaas.safekeyboard.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The host app's version name, sent with the key exchange.
 */
public class AppVersion {

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
