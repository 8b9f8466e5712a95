/*
 * Enumerates the apps that can host the SDK, each pairing a numeric id with a display name, and
 * maps an id back to its name.
 */
package com.mivaro.mobile.paysdk.pay.config;

/**
 * 接入SDK的App
 */
public enum AccessApp {
    EPA(1, "示例应用一"),
    SNEG(2, "示例应用二"),
    SNTV(3, "示例应用三"),
    SNHL(4, "示例应用四"),
    SNSL(5, "示例应用五"),
    SNTK(6, "示例应用六");

    private int appId;
    private String appName;

    AccessApp(int appId, String app) {
        this.appId = appId;
        this.appName = app;
    }

    /**
     * Scans the constants in declaration order and returns the first matching name, e.g. 3 gives
     * SNTV's name; an unknown id such as 0 gives null.
     */
    public static String getAppName(int appId) {
        String appName = null;
        for (int i = 0, size = AccessApp.values().length; i < size; i++) {
            if (AccessApp.values()[i].getAppId() == appId) {
                appName = AccessApp.values()[i].appName;
                break;
            }

        }
        return appName;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
