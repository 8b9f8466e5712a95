/*
 * Holds patch-check data as strings: app name, patch URL and md5, OS version, platform, patch
 * version and an org code. It also has a separate set of three Flutter fields for Android. Only
 * getters and setters exist, so no value is parsed, compared or verified here.
 */
package com.mivaro.proprietary.common.model.more;

public class HotCheckDto {
    private String appName;
    private String patchUrl;
    /**
     * The generic md5, patchUrl and patchVersion are independent of flutterAndrMd5,
     * flutterAndrPatchUrl and flutterPatchVersion; no setter copies one group into the other, so
     * each must be set on its own.
     */
    private String md5;
    /**
     * osVersion and patchVersion are Strings, so comparing them needs parsing by the caller;
     * compared as plain text, "10" sorts before "9".
     */
    private String osVersion;
    private String platform;
    private String patchVersion;
    private String topOrgCode;
    /**
     * 安卓补丁包的md5
     */
    private String flutterAndrMd5;
    /**
     * 补丁版本号
     */
    private String flutterPatchVersion;
    /**
     * 安卓补丁包地址
     */
    private String flutterAndrPatchUrl;

    public String getAppName() {
        return appName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPatchVersion() {
        return patchVersion;
    }

    public void setPatchVersion(String patchVersion) {
        this.patchVersion = patchVersion;
    }

    public String getTopOrgCode() {
        return topOrgCode;
    }

    public void setTopOrgCode(String topOrgCode) {
        this.topOrgCode = topOrgCode;
    }

    public String getFlutterAndrMd5() {
        return flutterAndrMd5;
    }

    public void setFlutterAndrMd5(String flutterAndrMd5) {
        this.flutterAndrMd5 = flutterAndrMd5;
    }

    public String getFlutterPatchVersion() {
        return flutterPatchVersion;
    }

    public void setFlutterPatchVersion(String flutterPatchVersion) {
        this.flutterPatchVersion = flutterPatchVersion;
    }

    public String getFlutterAndrPatchUrl() {
        return flutterAndrPatchUrl;
    }

    public void setFlutterAndrPatchUrl(String flutterAndrPatchUrl) {
        this.flutterAndrPatchUrl = flutterAndrPatchUrl;
    }
}
