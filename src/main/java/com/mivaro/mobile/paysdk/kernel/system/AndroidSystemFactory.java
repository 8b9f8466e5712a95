package com.mivaro.mobile.paysdk.kernel.system;

/**
 * Gives the helper for the system pages of the phone the SDK runs on.
 */
public class AndroidSystemFactory {
    private static AndroidSystem sAndroidSystem;

    public static synchronized AndroidSystem findAndroidSystem() {
        if (sAndroidSystem == null) {
            sAndroidSystem = new AndroidSystem();
        }
        return sAndroidSystem;
    }
}
