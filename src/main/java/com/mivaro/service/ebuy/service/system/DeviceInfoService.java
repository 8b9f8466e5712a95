package com.mivaro.service.ebuy.service.system;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.mivaro.service.ebuy.service.base.SuningService;

/**
 * The "device_info" service: screen size, device id and the image mode the user chose.
 */
public abstract class DeviceInfoService implements SuningService {

    private static String sDeviceId;

    public String deviceId;

    public String channelID;

    /** The app's version code, as the web pages' user agent carries it. */
    public int versionCode;

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The device's Android id, read once and kept; refresh reads it again.
     */
    public static String getCompatDeviceId(Context context, boolean refresh) {
        if (refresh || TextUtils.isEmpty(sDeviceId)) {
            sDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return sDeviceId == null ? "" : sDeviceId;
    }

    /**
     * 0: pictures always, 1: small pictures, 2: no pictures on mobile data.
     */
    public abstract int getImageMode();
}
