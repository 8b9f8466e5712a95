/*
 * Wraps the address-picking dialog, GPS-to-address conversion and receiver updates behind one
 * helper, with each flow ending in a caller callback. Selection shows SelectAddressDialog seeded
 * with the current receiver and the location service's stored address, and forwards a picked
 * receiver or area to OnSelectAddressListener. The GPS path runs getCurrentLocationData and then
 * setGpsToDeliveryAddress, which resolves a POI address, marks it "gps" and stores it through the
 * location service. The one-argument form falls back to a city/district lookup when no POI is
 * found. updateDeliveryAddress chains address correction, receiver correction and the receiver
 * update, and reports one of the two result codes.
 */
package com.mivaro.mobile.ebuy.snaddress.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.poiaddress.util.PoiToSNAddressHelper;
import com.mivaro.mobile.ebuy.snaddress.util.SNAddressUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.localization.Localizer;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.view.SelectAddressDialog;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

/**
 * 收货地址帮助类
 */
public class SNAddressHelper {

    private static final String TAG = "SNAddressHelper";

    /**
     * 更新收货地址失败
     */
    public static final int UPDATE_RECEIVER_FAILER = 0;
    /**
     * 更新收货地址成功
     */
    public static final int UPDATE_RECEIVER_SUCCESS = 1;

    private SNAddressHelper() {

    }

    /**
     * Returns a fresh instance on every call; the helper holds no instance fields, so an instance
     * can be dropped after use.
     */
    public static SNAddressHelper newInstance() {
        return new SNAddressHelper();
    }

    /**
     * 选择地址
     *
     * @param activity         上下文
     * @param areaType         是否只选到区级别，查询区列表使用
     * @param receiverLabel    指定地址标签:校验标签
     * @param currentReceiver  当前地址 可以为空
     * @param onSelectAddressListener  地址选择回调监听
     */
    public void selectAddress(Activity activity, int areaType, String receiverLabel, final SNReceiver currentReceiver, final OnSelectAddressListener onSelectAddressListener) {
        // Any exception while building or showing the dialog, such as from a null activity, is
        // only logged, and the listener then hears nothing.
        try {
            SelectAddressDialog.Builder builder = new SelectAddressDialog.Builder();
            // The dialog starts from currentReceiver, which may be null, and from the location
            // service's current address; areaType and receiverLabel pass through unchanged.
            builder.setReceiver(currentReceiver)
                    .setAddress(Module.getLocationService().getAddress())
                    .setAreaType(areaType)
                    .setReceiverLable(receiverLabel)
                    .setOnAddressSelectedListener(new SelectAddressDialog.OnAddressSelectedListener() {
                        @Override
                        public void onAddressSelected(SNReceiver receiver) {
                            // Each callback checks for a listener, so a null listener lets the
                            // dialog run without reporting a choice.
                            if(onSelectAddressListener != null){
                                onSelectAddressListener.onReceiverSelected(receiver);
                            }
                        }
                    })
                    .setOnAreaSelectedListener(new SelectAddressDialog.OnAreaSelectedListener() {
                        @Override
                        public void onAreaSelected(SNAddress address) {
                            if(onSelectAddressListener != null){
                                onSelectAddressListener.onAreaSelected(address);
                            }
                        }
                    }).show(activity.getFragmentManager());
        } catch (Exception e) {
            SuningLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 查询gps信息
     * @param queryLocationCallBack
     */
    public void setGpsToDeliveryAddress(final OnQueryLocationCallBack queryLocationCallBack) {
        // Runs two asynchronous steps, first a fix from the localizer and then the POI lookup; the
        // caller's callback is reached only from the second step.
        getCurrentLocationData(new OnGetCurrentLocationCallBack() {
            @Override
            public void onGetCurrentLocation(EBuyLocation location) {
                setGpsToDeliveryAddress(location,queryLocationCallBack);
            }
        });
    }

    /**
     * 更新gps定位的地址, 会自动更新主收货地址
     *
     * @param location
     */
    public void setGpsToDeliveryAddress(final EBuyLocation location, final OnQueryLocationCallBack queryLocationCallBack) {
        // With logging enabled, location must be non-null, because it is serialized here before
        // the validity check runs.
        if (SuningLog.logEnabled){
            SuningLog.e(TAG, "setGpsToDeliveryAddress location = " + location.toJSONString());
        }
        // An invalid location skips the lookup and reports null right away, which is the same
        // signal as a POI lookup that found nothing.
        if (SNAddressUtil.isLocationValid(location)) {
            PoiToSNAddressHelper.newInstance().querySnPoiByLocation(location, new PoiToSNAddressHelper.QueryPoiAddressCallBack() {
                @Override
                public void onQueryPoiAddressResult(SNAddress address) {
                    // Only a found address is tagged "gps" and stored as the current address; the
                    // callback gets the address or null either way.
                    if (address != null) {
                        address.setAddressType("gps");
                        Module.getLocationService().updateAddress(address);
                    }
                    if (queryLocationCallBack != null){
                        queryLocationCallBack.onQueryLocationResult(address);
                    }
                }
            });
        } else {
            if (queryLocationCallBack != null){
                queryLocationCallBack.onQueryLocationResult(null);
            }
        }
    }

    /**
     * 更新gps定位的地址, 会自动更新主收货地址
     * @param location
     */
    public void setGpsToDeliveryAddress(final EBuyLocation location) {
        if (SuningLog.logEnabled){
            SuningLog.e(TAG, "setGpsToDeliveryAddress location = " + location.toJSONString());
        }
        // Passes its own callback, so a null result starts the city/district fallback instead of
        // reaching a caller; a found address was already stored by the two-argument overload.
        setGpsToDeliveryAddress(location, new OnQueryLocationCallBack() {
            @Override
            public void onQueryLocationResult(SNAddress address) {
                if (address == null) {
                    // 根据经纬度查不到poi地址时,查询对应地址详情
                    queryAndUpdateAddressByLocation(location);
                }
            }
        });
    }

    /**
     * 根据城市和区县名称查询对应地址详情
     *
     * @param location
     */
    private void queryAndUpdateAddressByLocation(final EBuyLocation location) {
        // Without both a city name and a district nothing is queried or stored, and the fallback
        // ends without any callback.
        if (location != null && !TextUtils.isEmpty(location.cityName) && !TextUtils.isEmpty(location.district)) {
            Module.getLocationService().queryAddressByCityDistrictName(location.cityName, location.district, new LocationService.QueryAddressCallback() {
                @Override
                public void onQueryResult(SNAddress address) {
                    // The looked-up address takes the fix's coordinates as strings (longitude
                    // 118.78 becomes "118.78") and is tagged "gps", matching the POI path.
                    if (address != null && location != null) {
                        address.setLongitude("" + location.longitude);
                        address.setLatitude("" + location.latitude);
                        address.setAddressType("gps");
                    }
                    // updateAddress receives whatever the query returned, including null.
                    Module.getLocationService().updateAddress(address);
                }
            });
        }
    }

    /**
     * 查询gps信息
     * @param callBack
     */
    public void getCurrentLocationData(final OnGetCurrentLocationCallBack callBack) {

        // The application object is cast to SNApplication to obtain the localizer; each delivered
        // fix is forwarded and the cache flag is dropped.
        Localizer.getSmartLocalizer((SNApplication) Module.getApplication())
                .locate(new Localizer.OnInterceptedCallback() {

                    @Override
                    public void onDataDelivered(boolean isCacheData, final EBuyLocation data) {
                        if(callBack != null){
                            callBack.onGetCurrentLocation(data);
                        }
                    }
                });
    }


    /**
     * 更新用户收货地址
     *
     * @param receiver 收货地址
     */
    public void updateDeliveryAddress(SNReceiver receiver) {
        // Same as the two-argument form with no listener, so the outcome is not reported.
        updateDeliveryAddress(receiver,null);
    }

    /**
     * 更新用户收货地址
     * @param receiver 收货地址
     * @param listener
     */
    public void updateDeliveryAddress(final SNReceiver receiver, final OnAddressUpdateListener listener) {

        // A null or illegal receiver fails at once, and neither service is called.
        if (receiver == null || receiver.isIllegal()){
            if (listener != null){
                listener.onAddressUpdateResult(UPDATE_RECEIVER_FAILER);
            }
            return;
        }
        if (SuningLog.logEnabled){
            SuningLog.e(TAG, "updateDeliveryAddress receiver is \r\n" + receiver.toJSONString());
        }
        // Corrects the address first and the receiver second, nested so that both results are
        // available in the inner callback.
        Module.getLocationService().correctAddress(receiver.getAddress(), new LocationService.QueryAddressCallback() {
            @Override
            public void onQueryResult(final SNAddress address) {
                Module.getUserService().correctReceiver(receiver, new UserService.QueryReceiverCallback() {
                    @Override
                    public void onQueryResult(SNReceiver result) {
                        // Falls back to the original receiver when correction yields nothing, so
                        // there is always a receiver to update.
                        SNReceiver receiverJs = result == null ? receiver : result;
                        // The outcome depends only on the corrected address: when there is none,
                        // nothing is saved and failure is reported.
                        if (address == null) {
                            if (listener != null) {
                                listener.onAddressUpdateResult(UPDATE_RECEIVER_FAILER);
                            }
                        }else{
                            if (SuningLog.logEnabled){
                                SuningLog.e(TAG, "updateDeliveryAddress onQueryResult =" + address.toJSONString());
                                SuningLog.e(TAG, "updateDeliveryAddress receiver getAddress =" + receiverJs.getAddress().toJSONString());
                            }
                            // 更新receiver中省市区地址code
                            receiverJs.getAddress().correctPCDCode(address);
                            // Success is reported once the province/city/district codes are
                            // copied, before updateReceiver is invoked.
                            if(listener != null){
                                listener.onAddressUpdateResult(UPDATE_RECEIVER_SUCCESS);
                            }
                            // 更新地址
                            Module.getUserService().updateReceiver(receiverJs, false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Receives the dialog's outcome: a full receiver through onReceiverSelected, or only an area
     * address through onAreaSelected.
     */
    public interface OnSelectAddressListener {
        void onReceiverSelected(SNReceiver receiver);
        void onAreaSelected(SNAddress address);
    }

    /**
     * Gets the stored address, or null when the location was invalid or no POI matched.
     */
    public interface OnQueryLocationCallBack {
        void onQueryLocationResult(SNAddress address);
    }

    /**
     * resultCode is UPDATE_RECEIVER_SUCCESS or UPDATE_RECEIVER_FAILER.
     */
    public interface OnAddressUpdateListener {
        void onAddressUpdateResult(int resultCode);
    }

    public interface OnGetCurrentLocationCallBack {
        void onGetCurrentLocation(EBuyLocation location);
    }
}
