package com.mivaro.mobile.epa.fingerprintsdk.util;

import android.app.Application;
import android.provider.Settings;
import android.text.TextUtils;

import com.mivaro.mobile.epa.fingerprintsdk.FpApplication;

/**
 * 指纹支付模块对外的入口
 */
public class FpProxyUtils {

    private static FpProxyUtils instance;

    private String mIfaaDeviceId;

    public static synchronized FpProxyUtils getInstance() {
        if (instance == null) {
            instance = new FpProxyUtils();
        }
        return instance;
    }

    /**
     * 本机在指纹（IFAA）服务端的设备标识：取自本机的 ANDROID_ID，首次取到后缓存；
     * 未设置 FpApplication 时为空串
     */
    public String getIfaaDeviceId() {
        if (TextUtils.isEmpty(mIfaaDeviceId)) {
            Application application = FpApplication.getFpApplication();
            if (application == null) {
                return "";
            }
            mIfaaDeviceId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return mIfaaDeviceId == null ? "" : mIfaaDeviceId;
    }
}
