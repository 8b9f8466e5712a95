/*
 * Holds one process-wide location override for address screens and resolves a location from three
 * sources in order: that override, the location service's stored location, then a fresh localizer
 * fix. setLocation writes the static field that getLocation and getAddressLocation read, and
 * passing null clears the override. getLocation is synchronous and may return null.
 * getAddressLocation answers through its callback, and only needs to wait for the localizer when
 * both stored sources are empty.
 */
package com.mivaro.mobile.ebuy.snaddress.helper;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.localization.Localizer;

public class SNAddressLocationHelper {

    private static final String TAG = "SNAddressLocationHelper";
    /**
     * Static, so a value set from one screen stays visible to every later caller until it is
     * replaced or set to null.
     */
    private static EBuyLocation mAddressLocation;

    private SNAddressLocationHelper() {
    }

    /**
     * 设置地址定位数据
     *
     * @param location
     */
    public static void setLocation(EBuyLocation location) {
        mAddressLocation = location;
    }

    /**
     * 获得定位数据
     *
     * @return
     */
    public static EBuyLocation getLocation() {
        // Reads the field once into a local, so the null check and the return use the same value.
        EBuyLocation location = mAddressLocation;
        if (location == null) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, " getLocation LocationService getLocation ");
            }
            location = Module.getLocationService().getLocation();
        }
        return location;
    }

    public static void getAddressLocation(final OnQueryLocationCallBack queryLocationCallBack){
        EBuyLocation location = null;
        if (mAddressLocation == null){
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "getAddressLocation addressLocation is null");
            }

            location = Module.getLocationService().getLocation();
        }else {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "getAddressLocation addressLocation not null");
            }
            location = mAddressLocation;
        }

        // A stored location is handed to the callback synchronously, before this method returns.
        if (location != null){
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "getAddressLocation location not null");
            }
            if (queryLocationCallBack != null){
                queryLocationCallBack.onQueryLocationResult(location);
            }
        }else {
            // Both stored sources are null, so a fix is requested; the callback receives the
            // delivered data, and the cache flag is ignored.
            Localizer.getSmartLocalizer((SNApplication) Module.getApplication())
                    .locate(new Localizer.OnInterceptedCallback() {
                        @Override
                        public void onDataDelivered(boolean isCache, EBuyLocation data) {
                            if (SuningLog.logEnabled){
                                SuningLog.e(TAG, "getAddressLocation Strategy location result");
                            }
                            if (queryLocationCallBack != null) {
                                queryLocationCallBack.onQueryLocationResult(data);
                            }
                        }
                    });
        }
    }

    public interface OnQueryLocationCallBack {
        void onQueryLocationResult(EBuyLocation location);
    }
}
