package com.mivaro.mobile.share.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks of the apps a picture can be shared to.
 */
public class ShareUtils {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static boolean isInstallQQ(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
