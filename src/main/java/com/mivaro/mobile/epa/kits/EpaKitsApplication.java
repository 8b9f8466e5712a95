package com.mivaro.mobile.epa.kits;

import android.app.Application;

/**
 * kits 层持有的宿主 Application 与设备 androidId
 */
public class EpaKitsApplication {

    private static Application sApplication;

    private static String sAndroidId;

    public static Application getInstance() {
        return sApplication;
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static void setAndroidId(String androidId) {
        sAndroidId = androidId;
    }

    public static String getAndroidId() {
        return sAndroidId;
    }
}
