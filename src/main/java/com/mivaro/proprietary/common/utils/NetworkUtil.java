package com.mivaro.proprietary.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivaro.proprietary.ui.app.BaseApplication;

/**
 * 功能：网络状态
 */
public class NetworkUtil {

    /** getNetWorkState 的返回值 */
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    private NetworkUtil() {
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** 有可用的网络连接 */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = context == null ? null : activeInfo(context);
        return info != null && info.isConnected();
    }

    /** 当前连接是 WIFI */
    public static boolean isWifiConnected() {
        return getNetWorkState(BaseApplication.getInstance()) == NETWORK_WIFI;
    }

    /** NETWORK_WIFI、NETWORK_MOBILE，没有连接时 NETWORK_NONE */
    public static int getNetWorkState(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
