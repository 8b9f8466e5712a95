/*
 * Keeps one shared location for the pickup-point module and hands it out through
 * getPickUpLocation. That method fills it lazily from the location service and swaps in the last
 * stored location whenever the value fails isPickUpLocationValid. A value given to setLocation is
 * still checked on the next get.
 */
package com.mivaro.mobile.ebuy.pickuppoint.util;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.util.LocationUtil;

public class PickUpLocationUtil {
    private final static String TAG = "PickUpLocationUtil";
    /**
     * Stays null until setLocation or the first getPickUpLocation call.
     */
    private static EBuyLocation mEBuyLocation;

    private PickUpLocationUtil() {

    }

    /**
     * 设置取货点模块使用的定位信息
     *
     * @param location
     */
    public static void setLocation(EBuyLocation location) {
        mEBuyLocation = location;
    }

    public static EBuyLocation getPickUpLocation() {
        if (mEBuyLocation == null) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, " getLocation LocationService getLocation ");
            }
                // The service is queried only while the cache is null; a cached value that is
                // non-null but invalid skips this and goes to the fallback below.
                mEBuyLocation = Module.getLocationService().getLocation();
        }

        if (!isPickUpLocationValid(mEBuyLocation)) {
            // The fallback is stored even if it is itself invalid, so the next call repeats this
            // check.
            mEBuyLocation =  getLastLocationData(Module.getApplication());
        }

        return mEBuyLocation;
    }

    /**
     * 定位信息非空，且城市编码和经纬度都有效
     *
     * @param ebuyLocation
     * @return
     */
    public static boolean isPickUpLocationValid(EBuyLocation ebuyLocation) {
        // Zero in either coordinate counts as invalid, as does a missing city code.
        return ebuyLocation != null && !TextUtils.isEmpty(ebuyLocation.cityCodePd) && ebuyLocation.longitude != 0 && ebuyLocation.latitude != 0;
    }

    private static EBuyLocation getLastLocationData(Context context){

        return LocationUtil.getLastLocationData(context);
    }

}
