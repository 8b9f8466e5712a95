package com.mivaro.mobile.epa.fingerprintsdk;

import android.app.Application;

/**
 * 指纹支付模块使用的 Application，由打开指纹页面的一方先设置
 */
public class FpApplication {

    private static Application sApplication;

    public static void setFpApplication(Application application) {
        sApplication = application;
    }

    public static Application getFpApplication() {
        return sApplication;
    }
}
