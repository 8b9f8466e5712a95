package com.mivaro.service.ebuy.service.switchs.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The switch configuration the back end sends, kept in the app's preferences: values are put one
 * by one and saved together.
 */
public class SwitchConfigManager {

    private static final String SP_NAME = "switch_config";

    private static SwitchConfigManager sInstance;

    private final SharedPreferences mPreferences;

    private SharedPreferences.Editor mEditor;

    private SwitchConfigManager(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SwitchConfigManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SwitchConfigManager(context);
        }
        return sInstance;
    }

    public String getSwitchValue(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public synchronized void putString(String key, String value) {
        if (mEditor == null) {
            mEditor = mPreferences.edit();
        }
        mEditor.putString(key, value);
    }

    public synchronized void saveSwitchConfigPreference() {
        if (mEditor != null) {
            mEditor.apply();
            mEditor = null;
        }
    }
}
