/*
 * Judges fine location by whether the GPS or passive provider is enabled, and falls back on the
 * GPS hardware feature and GPS enabled state.
 */
package com.mivaro.mobile.permission.checker;

import android.content.Context;
import android.location.LocationManager;

import java.util.List;

/**
 * Description: 精确位置信息测试
 */
class LocationFineTest implements PermissionTest {
    private Context mContext;

    LocationFineTest(Context context) {
        mContext = context;
    }

    @Override
    public boolean test() throws Throwable {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = lm.getProviders(true);
        boolean flagGps = providers.contains(LocationManager.GPS_PROVIDER);
        boolean flagPassive = providers.contains(LocationManager.PASSIVE_PROVIDER);
        // Either provider being enabled is enough; a device with only passive enabled still
        // returns true.
        if (flagGps || flagPassive) {
            return true;
        } else {
            //如果被厂商禁用则无法做运行时取消权限，getPackageManager().checkPermission()结果为PERMISSION_GRANTED；LocationManager.requestLocationUpdates()也不会进入用户的回调
            if (!mContext.getPackageManager().hasSystemFeature("android.hardware.location.gps")) {
                return true;
            }
            // Otherwise the result is the negation of the GPS provider's enabled state.
            return !lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
    }
}
