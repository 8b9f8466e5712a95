package com.valvavex.net.cn.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Network checks of the network layer.
 */
public class JudgeNetwork {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /**
     * True when the device has a connected network. A null context counts as no network.
     */
    public static boolean isNetWorkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the text is a dotted IPv4 address rather than a host name.
     */
    public static boolean isIpAddress(String address) {
        return !TextUtils.isEmpty(address) && IPV4.matcher(address).matches();
    }
}
