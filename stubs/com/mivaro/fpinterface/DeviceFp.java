// Stand-in for the maker's device-fingerprint SDK (com.mivaro.fpinterface). The SDK asks the
// maker's server for a token; here no server is asked: the token is a random id made on the first
// init and kept in the app's preferences, so one install keeps one token.
package com.mivaro.fpinterface;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceFp {
    private static final String PREFS = "device_fp";
    private static final String KEY_TOKEN = "token";

    public enum ENV {
        SIT,
        PRE,
        PREN,
        PRD
    }

    public static void init(Context context, FpInitCallback callback, String appCode, ENV env, String extra, FpPriInfoInter priInfo) {
        if (context == null) {
            if (callback != null) {
                callback.onFail("context is null");
            }
            return;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        final String deviceToken = token;
        if (callback != null) {
            callback.onSuccess(new DeviceFpInter() {
                @Override
                public String getToken() {
                    return deviceToken;
                }
            });
        }
    }
}
