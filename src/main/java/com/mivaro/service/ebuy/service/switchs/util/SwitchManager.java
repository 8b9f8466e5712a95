package com.mivaro.service.ebuy.service.switchs.util;

import android.content.Context;

/**
 * Reads the switches of the back end's configuration.
 */
public class SwitchManager {

    private static SwitchManager sInstance;

    private final SwitchConfigManager mConfigManager;

    private SwitchManager(Context context) {
        mConfigManager = SwitchConfigManager.getInstance(context);
    }

    public static synchronized SwitchManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SwitchManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public String getSwitchValue(String key, String defaultValue) {
        return mConfigManager.getSwitchValue(key, defaultValue);
    }
}
