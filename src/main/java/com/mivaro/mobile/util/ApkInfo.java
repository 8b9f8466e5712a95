package com.mivaro.mobile.util;

/**
 * Version name and code read from an APK file (ApkUtil.getApkFileInfo).
 */
public class ApkInfo {
    private final String mVersionName;
    private final int mVersionCode;

    public ApkInfo(String versionName, int versionCode) {
        mVersionName = versionName;
        mVersionCode = versionCode;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public int getVersionCode() {
        return mVersionCode;
    }
}
