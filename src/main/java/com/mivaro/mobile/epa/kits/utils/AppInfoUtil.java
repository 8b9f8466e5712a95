package com.mivaro.mobile.epa.kits.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts of the installed host app.
 */
public class AppInfoUtil {

    /** The host's version name, "" when it can't be read. */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
