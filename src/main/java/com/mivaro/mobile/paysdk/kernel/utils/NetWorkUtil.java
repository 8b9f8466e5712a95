package com.mivaro.mobile.paysdk.kernel.utils;

/**
 * Device facts the kernel's network layer sends with its requests: the androidId the host sets.
 */
public class NetWorkUtil {
    private static String sAndroidId;

    public static void setAndroidId(String androidId) {
        sAndroidId = androidId;
    }

    public static String getAndroidId() {
        return sAndroidId;
    }
}
