// Stand-in for the maker's SA statistics SDK (com.mivaro.sastatistics), outside code that can't be
// had. No server: every page view, custom event, user, order and search record it is given is
// written to the log and kept in memory (the newest MAX_RECORDS, see getRecords).
package com.mivaro.sastatistics;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StatisticsProcessor {
    private static final String TAG = "SAStatistics";
    private static final int MAX_RECORDS = 500;
    private static final LinkedList<String> records = new LinkedList<>();

    private static void record(String kind, Object... values) {
        String line = kind + " " + Arrays.deepToString(values);
        synchronized (records) {
            records.add(line);
            if (records.size() > MAX_RECORDS) {
                records.removeFirst();
            }
        }
        Log.d(TAG, line);
    }

    /** The records kept so far, oldest first, each "kind [values...]". */
    public static List<String> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    private static String pageOf(Object page) {
        return page == null ? null : page.getClass().getName();
    }

    public static Build init() {
        return new Build();
    }

    // Page views: an Activity/Context, a framework Fragment or an androidx Fragment.

    public static void onResume(Context context) {
        record("pageResume", pageOf(context));
    }

    public static void onResume(Context context, String pageName) {
        record("pageResume", pageOf(context), pageName);
    }

    public static void onResume(Context context, String pageName, String pageId, Map<String, String> params) {
        record("pageResume", pageOf(context), pageName, pageId, params);
    }

    public static void onResume(android.app.Fragment fragment) {
        record("pageResume", pageOf(fragment));
    }

    public static void onResume(android.app.Fragment fragment, String pageName) {
        record("pageResume", pageOf(fragment), pageName);
    }

    public static void onResume(android.app.Fragment fragment, String pageName, String pageId, Map<String, String> params) {
        record("pageResume", pageOf(fragment), pageName, pageId, params);
    }

    public static void onResume(androidx.fragment.app.Fragment fragment) {
        record("pageResume", pageOf(fragment));
    }

    public static void onResume(androidx.fragment.app.Fragment fragment, String pageName) {
        record("pageResume", pageOf(fragment), pageName);
    }

    public static void onResume(androidx.fragment.app.Fragment fragment, String pageName, String pageId,
                                Map<String, String> params) {
        record("pageResume", pageOf(fragment), pageName, pageId, params);
    }

    public static void onPause(Context context, String title, String pageName, String refPageName, String refPageTitle) {
        record("pagePause", pageOf(context), title, pageName, refPageName, refPageTitle);
    }

    public static void onPause(Context context, String title, String pageName, String refPageName, String refPageTitle,
                               Map<String, String> params) {
        record("pagePause", pageOf(context), title, pageName, refPageName, refPageTitle, params);
    }

    public static void onPause(android.app.Fragment fragment, String title, String pageName, String refPageName,
                               String refPageTitle) {
        record("pagePause", pageOf(fragment), title, pageName, refPageName, refPageTitle);
    }

    public static void onPause(android.app.Fragment fragment, String title, String pageName, String refPageName,
                               String refPageTitle, Map<String, String> params) {
        record("pagePause", pageOf(fragment), title, pageName, refPageName, refPageTitle, params);
    }

    public static void onPause(androidx.fragment.app.Fragment fragment, String title, String pageName,
                               String refPageName, String refPageTitle) {
        record("pagePause", pageOf(fragment), title, pageName, refPageName, refPageTitle);
    }

    public static void onPause(androidx.fragment.app.Fragment fragment, String title, String pageName,
                               String refPageName, String refPageTitle, Map<String, String> params) {
        record("pagePause", pageOf(fragment), title, pageName, refPageName, refPageTitle, params);
    }

    // Events and user data.

    public static void setCustomEvent(String eventType, String keys, String values) {
        record("customEvent", eventType, keys, values);
    }

    public static void setCustomEvent(String eventType, Map<String, String> content) {
        record("customEvent", eventType, content);
    }

    public static void setExporeEvent(Map<String, String> content) {
        record("exposure", content);
    }

    public static void setLocation(String province, String city, String district, String street,
                                   String longitude, String latitude) {
        record("location", province, city, district, street, longitude, latitude);
    }

    public static void setLoginName(String loginName) {
        record("loginName", loginName);
    }

    public static void setLogout() {
        record("logout");
    }

    public static void setMembershipNumber(String membershipNumber) {
        record("membershipNumber", membershipNumber);
    }

    public static void setUserId(String userId) {
        record("userId", userId);
    }

    public static void setRegistr(String memberNumber, Map<String, String> params) {
        record("register", memberNumber, params);
    }

    public static void setOrder(String orderNumber, String tradePlat) {
        record("order", orderNumber, tradePlat);
    }

    public static void setOrder(String orderNumber, String tradePlat, Map<String, String> params) {
        record("order", orderNumber, tradePlat, params);
    }

    public static void setSearch(String webName, String webColumn, String keyword, String impress,
                                 String adPambn, String adPamns, String entry, String extra) {
        record("search", webName, webColumn, keyword, impress, adPambn, adPamns, entry, extra);
    }

    public static void setAdvertSource(String cpName, String cpnName, String adgroupName, String adName,
                                       String searchWord) {
        record("advertSource", cpName, cpnName, adgroupName, adName, searchWord);
    }

    public static void setPreviousVersionName(String versionName) {
        record("previousVersion", versionName);
    }

    public static void setTimelySendMode(int sendMode) {
        record("sendMode", sendMode);
    }

    public static void setUrlsitOrprd(int env) {
        record("env", env);
    }

    public static void registerBridge(Context context, WebView webView, WebChromeClient client) {
        record("bridge", pageOf(context));
    }

    public static void onSDkJSPromt(String message, String defaultValue) {
        record("jsPrompt", message, defaultValue);
    }

    /** The start-up settings; start(Application) switches collection on. */
    public static class Build {
        private String appKey;
        private boolean debug;

        public Build enableLocation(boolean enable) {
            return this;
        }

        public Build setUrlsitOrprd(int env) {
            return this;
        }

        public Build enableDebug(boolean enable) {
            debug = enable;
            return this;
        }

        public Build setChannel(String channel) {
            return this;
        }

        public Build setAppKey(String key) {
            appKey = key;
            return this;
        }

        public Build enableH5PV(boolean enable) {
            return this;
        }

        public void start(Application application) {
            record("start", appKey, debug);
        }
    }
}
