package com.mivaro.mobile.download.bean;

/**
 * An app package (APK) to download, with the app's name and package name.
 */
public class AppDownloadInfo extends ComDownloadInfo {
    private String appName;
    private String packName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
