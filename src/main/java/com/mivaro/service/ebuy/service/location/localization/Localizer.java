package com.mivaro.service.ebuy.service.location.localization;

import com.baidu.location.Address;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.util.LocationUtil;

/**
 * Finds where the device is. The real-time localizer always asks the location client; the smart
 * one first hands on the last location the app stored and asks the client only when there is none.
 * A fix is stored (LocationDataDelivery) before it is delivered; a failed fix is delivered as null.
 */
public class Localizer {

    public interface OnInterceptedCallback {
        /** cacheData is true when the location is the stored one rather than a new fix. */
        void onDataDelivered(boolean cacheData, EBuyLocation location);
    }

    private final SNApplication mApplication;

    private final boolean mUseCache;

    private Localizer(SNApplication application, boolean useCache) {
        mApplication = application;
        mUseCache = useCache;
    }

    public static Localizer getRealTimeLocalizer(SNApplication application) {
        return new Localizer(application, false);
    }

    public static Localizer getSmartLocalizer(SNApplication application) {
        return new Localizer(application, true);
    }

    public void locate(final OnInterceptedCallback callback) {
        if (mUseCache) {
            EBuyLocation last = new LocationDataDelivery(mApplication.getApplication()).getLastLocationData();
            if (last != null) {
                callback.onDataDelivered(true, last);
                return;
            }
        }
        final LocationClient client = new LocationClient(mApplication.getApplication());
        LocationClientOption option = new LocationClientOption();
        option.setOnceLocation(true);
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                client.unRegisterLocationListener(this);
                client.stop();
                EBuyLocation location = toEBuyLocation(bdLocation);
                if (location != null) {
                    SuningSP.getInstance().putPreferencesVal(LocationDataDelivery.KEY_LAST_LOCATION, location.toJSONString());
                }
                callback.onDataDelivered(false, location);
            }
        });
        client.start();
    }

    /** Null unless the fix came from GPS or the network. */
    private static EBuyLocation toEBuyLocation(BDLocation bdLocation) {
        if (bdLocation == null || (bdLocation.getLocType() != BDLocation.TypeGpsLocation
                && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation)) {
            return null;
        }
        EBuyLocation location = new EBuyLocation();
        location.latitude = bdLocation.getLatitude();
        location.longitude = bdLocation.getLongitude();
        Address address = bdLocation.getAddress();
        if (address != null) {
            location.province = address.province;
            location.cityName = address.city;
            location.district = address.district;
            location.street = address.street;
        }
        location.poiName = LocationUtil.getPoiName(bdLocation);
        return location;
    }
}
