/*
 * Judges coarse location by whether the network provider is enabled, and returns true when the
 * device has no network location feature at all.
 */
package com.mivaro.mobile.permission.checker;

import android.content.Context;
import android.location.LocationManager;

import java.util.List;

/**
 * Description: 位置信息测试
 */
class LocationCoarseTest implements PermissionTest {
    private Context mContext;

    LocationCoarseTest(Context context) {
        mContext = context;
    }

    @Override
    public boolean test() throws Throwable {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are listed, so a network entry here means the provider is on.
        List<String> providers = lm.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            return true;
        } else {
            //如果被厂商禁用则无法做运行时取消权限，getPackageManager().checkPermission()结果为PERMISSION_GRANTED；LocationManager.requestLocationUpdates()也不会进入用户的回调
            if (!mContext.getPackageManager().hasSystemFeature("android.hardware.location.network")) {
                return true;
            }
            // Otherwise the result is the negation of the network provider's enabled state.
            return !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
    }
}
