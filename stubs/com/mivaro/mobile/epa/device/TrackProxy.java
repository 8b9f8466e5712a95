/*
 * Stand-in for the maker's device-information / page-track SDK (com.mivaro.mobile.epa.device), which
 * can't be had. It sends nothing: every call is recorded as a line in getRecords() and written to the
 * log, so the pay SDK's statistics proxy runs unchanged.
 */
package com.mivaro.mobile.epa.device;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class TrackProxy {
    private static final List<String> RECORDS = new ArrayList<>();
    private static final Config CONFIG = new Config();

    private TrackProxy() {
    }

    public static List<String> getRecords() {
        return RECORDS;
    }

    private static void record(String event, Object... values) {
        StringBuilder sb = new StringBuilder(event);
        for (Object v : values) {
            sb.append('|').append(v);
        }
        RECORDS.add(sb.toString());
        Log.d("TrackProxy", sb.toString());
    }

    public static Config config() {
        return CONFIG;
    }

    public static void start(Application application, String trackKey, boolean debug) {
        record("start", trackKey, CONFIG.urlSitOrPrd, CONFIG.channelName);
    }

    public static void setExitTime(Context context, String time) {
        record("exit", time);
    }

    public static void setPerfData(String key, String errDetail, String tag, String metric, String money) {
        record("perf", key, errDetail, tag, metric, money);
    }

    public static void setLoginName(String loginName) {
        record("login", loginName);
    }

    public static void setMembershipNumber(String membershipNumber) {
        record("member", membershipNumber);
    }

    public static void setOaId(String oaId) {
        record("oaid", oaId);
    }

    /** Would send what was recorded; the stand-in has no server and keeps it. */
    public static void doUpload() {
        record("upload", RECORDS.size());
    }

    public static void setLogout() {
        record("logout");
    }

    public static void setRegister(String memberNumber) {
        record("register", memberNumber);
    }

    public static void setOrder(String orderNumber, String tradePlat) {
        record("order", orderNumber, tradePlat);
    }

    public static void setPreviousVersionName(String versionName) {
        record("previousVersion", versionName);
    }

    public static void setAdvertSource(String cpName, String cpnName, String adgroupName, String adName, String searchWord) {
        record("advert", cpName, cpnName, adgroupName, adName, searchWord);
    }

    public static void setSearch(String webName, String webColumn, String keyword, String impress, String adPambn,
            String adPamns, String entry, String extra) {
        record("search", webName, webColumn, keyword, impress, adPambn, adPamns, entry, extra);
    }

    public static void setCustomEvent(String eventType, String content) {
        record("custom", eventType, content);
    }

    public static void setCustomEvent(String eventType, String name, String content) {
        record("custom", eventType, name, content);
    }

    public static void onResume(Object page) {
        record("resume", page.getClass().getSimpleName());
    }

    public static void onResume(Object page, String pageName) {
        record("resume", page.getClass().getSimpleName(), pageName);
    }

    public static void onPause(Object page) {
        record("pause", page.getClass().getSimpleName());
    }

    public static void onPause(Object page, String title, String pageName, String refPageName, String refPageTitle) {
        record("pause", page.getClass().getSimpleName(), title, pageName, refPageName, refPageTitle);
    }

    public static void reNamePageName(Object page, String pageName) {
        record("rename", page.getClass().getSimpleName(), pageName);
    }

    /** Settings given before start(). */
    public static final class Config {
        String urlSitOrPrd;
        String channelName;
        int supportFingerprint;

        public Config setUrlsitOrprd(String urlSitOrPrd) {
            this.urlSitOrPrd = urlSitOrPrd;
            return this;
        }

        public Config setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Config setSupportFingerprint(int supportFingerprint) {
            this.supportFingerprint = supportFingerprint;
            return this;
        }
    }
}
