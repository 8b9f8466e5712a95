/*
 * Records a server time string together with the SystemClock.elapsedRealtime reading taken when it
 * arrived. It works out the current server time by adding the time elapsed since then.
 * setServerTime stores a value, but only when isNeedSync allows it, which is at most once per five
 * minutes after an accepted value. getSyncServerTime parses the stored value and moves it forward,
 * or falls back to local time and clears the sync flag when the parsed time is not positive.
 * Writers and getSyncServerTime are synchronized on the class, and the fields are volatile so the
 * unsynchronized isSync and isNeedSync see current values.
 */
package com.mivaro.mobile.epa.NetworkKits.net.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.other.NetkitConfig;
import com.mivaro.mobile.epa.NetworkKits.net.other.TimeUtil;

import java.util.Date;

public class SyncServerTimeUtil {
    private static final String TAG = "SyncServerTimeUtil";
    /**
     * 5 * 60 * 1000 = 300000 ms, the five-minute window during which later server times are
     * ignored.
     */
    private static final int RESET_SYNC_TIME = 5 * 60 * 1000;
    private static volatile String serverTime;
    private static volatile long syncTime;
    private static volatile boolean isSync = false;

    /**
     * URL of the response that supplied the time, with its query string removed. It is used only
     * in log messages.
     */
    private static String mUrl = "";

    /**
     * Stores the value whenever it is non-empty, without the five-minute check, URL tracking or
     * callback.
     */
    @Deprecated
    public synchronized static void setServerTime(String serverDate) {
        if (!TextUtils.isEmpty(serverDate)) {
            isSync = true;
            serverTime = serverDate;
            syncTime = SystemClock.elapsedRealtime();
        }
    }

    public synchronized static void setServerTime(String serverDate, String url, String uniqueFlag) {
        // Inside the window, a new value is dropped silently. The first accepted value holds until
        // 300000 ms have passed or getSyncServerTime clears the flag.
        if (!TextUtils.isEmpty(serverDate) && isNeedSync()) {
            if (!StringUtil.isEmptyOrNull(url) && url.contains("?")) {
                // Keeps only the part before the first "?". For example, "a/b?x=1" becomes "a/b".
                mUrl = url.substring(0, url.indexOf("?"));
            } else {
                mUrl = url;
            }
            serverTime = serverDate;
            // elapsedRealtime is monotonic and counts time asleep, so later changes to the device
            // clock do not skew the derived server time.
            syncTime = SystemClock.elapsedRealtime();
            isSync = true;
            NetKitApplication.INetKitCallback callback = NetkitConfig.getConfigNetwork().getNetKitCallback();
            if (callback != null) {
                callback.onMsgUpdate("NET_LOG_MODE", "setServerTime url: " + mUrl + ", uniqueFlag: " + uniqueFlag + ", serverTime: " + serverDate + ", localTime:" + new Date().toString());
            }
        }
    }

    public synchronized static void setServerTime(String serverTime, String url) {
        setServerTime(serverTime, url, "");
    }

    public static boolean isSync() {
        return isSync;
    }

    public static boolean isNeedSync() {
        // True when no value has been accepted yet, or when more than 300000 ms of elapsedRealtime
        // have passed since the last one.
        return !isSync || SystemClock.elapsedRealtime() - syncTime > RESET_SYNC_TIME;
    }

    /**
     * Returns the server time advanced by the time elapsed since the last sync,
     * or the local time when no valid server time is available.
     */
    public synchronized static Date getSyncServerTime() {
        Date date;
        if (isSync) {
            long time = TimeUtil.formatDateToChineseTimeZone(serverTime);
            NetKitApplication.INetKitCallback callback = NetkitConfig.getConfigNetwork().getNetKitCallback();
            // A non-positive parse result is treated as unusable. The flag is cleared so that the
            // next setServerTime is accepted, and local time is returned.
            if (time <= 0) {
                isSync = false;
                if (callback != null) {
                    callback.onMsgUpdate("NET_LOG_MODE", "getServerTime serverTime: " + serverTime);
                }
                return new Date();
            }
            date = new Date();
            // Parsed server time plus the elapsed time since the sync. For example, a stored
            // 10:00:00 read 90000 ms later gives 10:01:30.
            long tasTime = time + (SystemClock.elapsedRealtime() - syncTime);
            date.setTime(tasTime);//each time will trace according this initial time
            Log.i(TAG, "" + date.getTime());
            if (callback != null) {
                callback.onMsgUpdate("NET_LOG_MODE", "getServerTime url: " + mUrl + ", time: " + date.getTime());
            }
        } else {
            date = new Date();
        }
        return date;
    }
}
