/*
 * Displays the device's current location as a tappable address row with a status tip, and lets the
 * user re-run a precise locate or pick the shown location. Location data arrives either from
 * SNAddressLocationHelper's query or from a real-time Localizer started by the refresh row. Both
 * paths feed onLocationData, which updates the tip, stores the location and asks
 * PoiToSNAddressHelper for a nearby out-poi to build the address text. Tapping the address turns
 * the stored out-poi, or else the stored city and district, into an SNAddress tagged "gps" for the
 * selection listener. Re-locating first passes permission and privacy-consent checks, then also
 * refreshes one-hour shop data and records statistics.
 */
package com.mivaro.mobile.ebuy.snaddress.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.poiaddress.util.O2OAddressInitHelper;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiToSNAddressHelper;
import com.mivaro.mobile.ebuy.snaddress.helper.SNAddressLocationHelper;
import com.mivaro.mobile.ebuy.snaddress.util.AreaUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.mobile.permission.PermissionResultModel;
import com.mivaro.mobile.permission.SNPermissionCallBack;
import com.mivaro.mobile.permission.SNPermissionHelper;
import com.mivaro.mobile.privacy.helper.PrivacyHelper;
import com.mivaro.mobile.shop.ShopPointHelper;
import com.mivaro.mobile.statistics.BusyStatistic;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.localization.Localizer;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

import java.util.List;

/**
 * 定位地址信息展示
 */
public class LayoutLocationAddress extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "LayoutLocationAddress";
    private TextView mTvLocationAddress;
    private TextView mTvLocationTip;
    private LinearLayout mLayoutLocationRefresh;
    private LinearLayout mLayoutLocationAddress;
    private Context mContext;
    /**
     * Last location that passed AreaUtil.isLocationValid; selectLocation reads its city, district
     * and coordinates.
     */
    private EBuyLocation mEbuyLocation;
    /**
     * Out-poi matched to the last valid location, or null when the match returned nothing. It
     * decides which path selectLocationAddress takes.
     */
    private OutPoiBean mOutPoiBean;

    /**
     * Tip states for setLocationTip. LOCATION_SUCCESS has no branch of its own and shows the
     * default tip text.
     */
    private static final int LOCATION_ON = 0;
    private static final int LOCATION_SUCCESS = 1;
    private static final int LOCATION_FAILER = 2;
    private static final int LOCATION_NO_PERMISSION = 3;

    public LayoutLocationAddress(Context context) {
        super(context);
        init(context);
    }

    public LayoutLocationAddress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LayoutLocationAddress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_poiaddress_location_address, this);
        mTvLocationTip = (TextView) findViewById(R.id.tv_poiaddress_location_tip);

        mTvLocationAddress = (TextView) findViewById(R.id.tv_poiaddress_location_detail);
        mLayoutLocationRefresh = (LinearLayout) findViewById(R.id.layout_poiaddress_location_refresh);
        mLayoutLocationAddress = (LinearLayout) findViewById(R.id.layout_poiaddress_current_location_address);

        mLayoutLocationRefresh.setOnClickListener(this);
        mLayoutLocationAddress.setOnClickListener(this);
    }

    /**
     * The result comes back asynchronously through the callback; the row and tip stay as they were
     * until onLocationData runs.
     */
    public void showLocationAddress() {
        SNAddressLocationHelper.getAddressLocation(new SNAddressLocationHelper.OnQueryLocationCallBack() {
            @Override
            public void onQueryLocationResult(EBuyLocation location) {
                onLocationData(location);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_poiaddress_location_refresh) {
            locationRestart();
        } else if (v.getId() == R.id.layout_poiaddress_current_location_address) {
            selectLocationAddress();
        }
    }

    /**
     * The listener receives null when the out-poi conversion fails. With no out-poi, the fallback
     * depends on mEbuyLocation, so a tap before any valid location has arrived does nothing.
     */
    private void selectLocationAddress() {
        if (mOutPoiBean != null) {
            PoiToSNAddressHelper.newInstance().queryOutPoiToSnPoiToAddress(mOutPoiBean, new PoiToSNAddressHelper.QueryPoiAddressCallBack() {
                @Override
                public void onQueryPoiAddressResult(SNAddress snAddress) {
                    if (snAddress != null) {
                        snAddress.setAddressType("gps");
                    }
                    if (mOnLocationSelectedListener != null) {
                        mOnLocationSelectedListener.onLocationSelected(snAddress);
                    }
                }
            });
        } else {
            selectLocation();
        }
    }

    private void selectLocation() {
        // If the stored location is not valid, no query is made and the listener is never called.
        if (AreaUtil.isLocationValid(mEbuyLocation)) {
            Module.getLocationService().queryAddressByCityDistrictName(mEbuyLocation.cityName, mEbuyLocation.district, new LocationService.QueryAddressCallback() {

                @Override
                public void onQueryResult(SNAddress snAddress) {
                    // 将定位的经纬度写入查询到的地址
                    if (mOnLocationSelectedListener != null) {
                        if (snAddress != null && mEbuyLocation != null) {
                            snAddress.setLongitude(mEbuyLocation.longitude + "");
                            snAddress.setLatitude(mEbuyLocation.latitude + "");
                            snAddress.setAddressType("gps");
                        }
                        mOnLocationSelectedListener.onLocationSelected(snAddress);
                    }
                }
            });
        }
    }

    /**
     * Checked through PrivacyHelper against the host activity, unlike checkHasLocationPermission,
     * which asks the platform directly.
     */
    private boolean hasLocationPer() {
        return PrivacyHelper.hasPermissions(getActivity(), new String[][]{{Manifest.permission.ACCESS_FINE_LOCATION}});
    }

    /**
     * 再次精准定位
     */
    private void locationRestart() {
        // Both the application and a host activity are required: the first builds the real-time
        // localizer, the second hosts the permission and privacy dialogs. If either is missing,
        // the refresh tap does nothing.
        final SNApplication snApplication = getSNApplication();
        if (snApplication == null) {
            return;
        }
        if (getActivity() == null) {
            SuningLog.e(TAG, "locationRestart context is null or is not activity");
            return;
        }
        // 没有定位权限
        if (!hasLocationPer()) {
            SNPermissionHelper snPermissionHelper = new SNPermissionHelper(getActivity());
            try {
                snPermissionHelper.startCheckPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10001, new SNPermissionCallBack() {
                    @Override
                    public void onPermissionResult(List<PermissionResultModel> resultList) {
                        // Only the first result is inspected, since exactly one permission was
                        // requested. A denial leaves the tip unchanged.
                        if ((resultList == null) || (resultList.isEmpty())) {
                            return;
                        }

                        PermissionResultModel module = resultList.get(0);
                        if (module.isGrant()) {
                            // Consent is recorded through PrivacyHelper before locating starts.
                            PrivacyHelper.setPrivacyLocationDelivery("1");
                            startRestartLocation(snApplication);
                        }
                    }

                    @Override
                    public void onDialogAgreeResult(boolean isAgree) {
                        // 不同意之后去统计一下数据，并弹toast提示用户
                        if (!isAgree) {
                            SuningToaster.showMessage(getActivity(), R.string.cpt_location_no_acess_permission_tip);
                            // Passing null reports the no-permission code, because
                            // locationStatistic checks permission before looking at the location.
                            locationStatistic(null);
                        }
                    }
                });
            } catch (Exception e) {
                // A failure to start the permission check is swallowed; it is logged only when
                // logging is enabled, and the tip is left unchanged.
                if (SuningLog.logEnabled) SuningLog.e(TAG, e.getMessage());
            }

        } else {
            // Holding the permission is not enough: the privacy location switch must also be open.
            // Otherwise the privacy page is shown, and locating starts only if the switch is open
            // once that page reports back.
            if (PrivacyHelper.isPrivacyLocationDeliveryOpen()) {
                startRestartLocation(snApplication);
            } else {
                PrivacyHelper.startH5LocationPrivacyPage(getActivity(), new PrivacyHelper.OnOpenPrivacyCallback() {
                    @Override
                    public void onOpenPrivacyResult() {
                        if (PrivacyHelper.isPrivacyLocationDeliveryOpen()){
                            startRestartLocation(snApplication);
                        }
                    }
                });
            }
        }
    }

    private void startRestartLocation(SNApplication snApplication) {
        if (snApplication == null) {
            return;
        }
        // The in-progress tip stays until the localizer callback replaces it through
        // onLocationData.
        setLocationTip(LOCATION_ON);
        Localizer localizer = Localizer.getRealTimeLocalizer(snApplication);
        localizer.locate(new Localizer.OnInterceptedCallback() {
            @Override
            public void onDataDelivered(boolean requestSucccess, EBuyLocation location) {
                if (SuningLog.logEnabled) SuningLog.e(TAG, "locationRestart onDataDelivered");
                SNAddressLocationHelper.setLocation(location);
                onLocationData(location);
                updateOneHourShopData(location);
                locationStatistic(location);
                statisticLocation(location);
                if (mOnLocateListener != null) {
                    mOnLocateListener.onLocateResult(location);
                }
            }
        });
    }

    /**
     * 更新o2o店铺信息
     */
    private void updateOneHourShopData(EBuyLocation location) {
        // A null location skips both the location service update and the shop refresh.
        if (location == null) {
            if (SuningLog.logEnabled) SuningLog.e(TAG, "location failer");
            return;
        }
        // 更新原始定位为定位地址
        Module.getLocationService().updateLocation(location);
        O2OAddressInitHelper.initO2O(location, new O2OAddressInitHelper.OnSuccess() {
            @Override
            public void onSuccess(boolean isLogin) {
                // Coordinates are passed as strings, longitude as x and latitude as y. The ids
                // stay empty, the address type is "gps", and no result callback is given.
                String x = location.longitude + "";
                String y = location.latitude + "";
                String addressId = "";
                String shopId = "";
                String vendorCode = "";
                String pdCityCode = location.cityCodePd;
                String point_ids = "";
                String addressType = "gps";
                // 更新1个小时送达店铺信息
                ShopPointHelper.getShopOneHour(Module.getApplication(), x, y, addressId,
                        shopId, vendorCode, pdCityCode, point_ids, addressType, null);
            }
        });

    }

    /**
     * Validity is judged by AreaUtil.isLocationValid. On failure the tip tells a missing platform
     * permission apart from other failures, and the address row is hidden so an older address can
     * no longer be tapped.
     */
    private void onLocationData(EBuyLocation location) {
        if (AreaUtil.isLocationValid(location)) {
            mEbuyLocation = location;
            setLocationTip(LOCATION_SUCCESS);
            // The out-poi query is asynchronous; the address row becomes visible only in
            // queryOutPoiResult.
            PoiToSNAddressHelper.newInstance().queryOutPoiByLocation(location, new PoiToSNAddressHelper.OnQueryOutPoiCallBack() {
                @Override
                public void onQueryOutPoiResult(OutPoiBean outPoiResult) {
                    queryOutPoiResult(outPoiResult);
                }
            });
        } else {
            if (SuningLog.logEnabled) SuningLog.e(TAG, "location failer");
            if (checkHasLocationPermission(mContext)) {
                setLocationTip(LOCATION_FAILER);
            } else {
                setLocationTip(LOCATION_NO_PERMISSION);
            }
            mLayoutLocationAddress.setVisibility(GONE);
        }
    }

    private void queryOutPoiResult(OutPoiBean outPoiResult) {
        if (outPoiResult != null) {
            mOutPoiBean = outPoiResult;
            // 更新地址信息，包括外环地址
            StringBuilder addressBuilder = new StringBuilder();
            // Province, city and district are joined with no separators, and the out-poi name is
            // appended only when non-empty; for example, parts A, B, C with poi P give "ABCP".
            addressBuilder.append(outPoiResult.getProvName());
            addressBuilder.append(outPoiResult.getCityName());
            addressBuilder.append(outPoiResult.getDistrictName());
            if (!TextUtils.isEmpty(outPoiResult.getOutPoiName())) {
                addressBuilder.append(outPoiResult.getOutPoiName());
            }
            mTvLocationAddress.setText(addressBuilder.toString());
            mLayoutLocationAddress.setVisibility(VISIBLE);
        } else {
            // Clearing the out-poi makes a later tap go through selectLocation. The fallback text
            // has only province, city and district, and nothing is shown if no valid location was
            // stored.
            mOutPoiBean = null;
            if (mEbuyLocation != null) {
                mTvLocationAddress.setText(getLocationAddress(mEbuyLocation));
                mLayoutLocationAddress.setVisibility(VISIBLE);
            }
        }
    }

    private SNApplication getSNApplication() {
        // Returns null when the application object is not an SNApplication, which makes
        // locationRestart stop silently.
        if (getContext() != null && getContext().getApplicationContext() != null && getContext().getApplicationContext() instanceof SNApplication) {
            return (SNApplication) getContext().getApplicationContext();
        } else {
            return null;
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        // Walks down wrapper contexts to the first Activity. The Activity check must come before
        // unwrapping, because Activity is itself a ContextWrapper. Returns null when the chain
        // ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void setLocationTip(int type) {
        // The colour is reset to the neutral one first, so a previous failure colour does not
        // carry over; only the failure and no-permission states switch to the alert colour.
        mTvLocationTip.setTextColor(Color.parseColor("#999999"));
        if (type == LOCATION_ON) {
            mTvLocationTip.setText(R.string.cpt_cur_location_on);
        } else if (LOCATION_FAILER == type) {
            mTvLocationTip.setTextColor(Color.parseColor("#ff0000"));
            mTvLocationTip.setText(R.string.cpt_cur_location_failer);
        } else if (LOCATION_NO_PERMISSION == type) {
            mTvLocationTip.setTextColor(Color.parseColor("#ff0000"));
            mTvLocationTip.setText(R.string.cpt_cur_location_no_permission);
        } else {
            mTvLocationTip.setText(R.string.cpt_cur_location_tip);
        }
    }

    /**
     * 获取定位地址信息
     */
    private String getLocationAddress(EBuyLocation location) {
        StringBuffer addressStr = new StringBuffer();
        addressStr.append(location.province);
        addressStr.append(location.cityName);
        addressStr.append(location.district);
        return addressStr.toString();
    }


    // 定位权限检查
    private boolean checkHasLocationPermission(Context mContext) {
        boolean hasLocationPermission = false;
        try {
            // Below API 23 the check is skipped and the result is true. Any exception leaves the
            // result false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            hasLocationPermission = true;
        } catch (Exception e) {
            SuningLog.e(e.getMessage());
        }
        return hasLocationPermission;
    }

    private void locationStatistic(EBuyLocation location) {
        // Uses the host activity's canonical class name, or this literal name when no activity is
        // found.
        String activityName = "LayoutLocationAddress";
        if (getActivity() != null) {
            activityName = getActivity().getClass().getCanonicalName();
        }

        String failReason = "";
        String code = "";
        // Permission is checked before the location, so a null location without permission reports
        // the no-permission code. Every case, success included, goes through BusyStatistic.fail
        // with one of three codes.
        if (!checkHasLocationPermission(mContext)) {
            failReason = Module.getApplication().getString(R.string.cpt_sn_address_location_no_permission);
            code = "basic-LBS-20008";
        } else if (location == null) {
            //定位失败的上报
            failReason = Module.getApplication().getString(R.string.cpt_sn_address_location_fail);
            code = "basic-LBS-20006";
        } else {
            //定位成功的上报
            failReason = Module.getApplication().getString(R.string.cpt_sn_address_location_success);
            code = "basic-LBS-20007";
        }
        BusyStatistic.fail("Location", activityName, "", code, failReason, null);
    }

    private void statisticLocation(EBuyLocation location) {
        // Null locations are not recorded. Otherwise the address parts and coordinates go to
        // StatisticsProcessor, followed by a reposition custom event.
        if (location != null) {
            StatisticsProcessor.setLocation(location.province, location.cityName, location
                    .district, location.street, location.longitude + "", location.latitude + "");
            StatisticsProcessor.setCustomEvent("reposition", "positioning", "positioning");
        }
    }

    public void setOnLocationSelectedListener(OnLocationSelectedListener onLocationSelectedListener) {
        this.mOnLocationSelectedListener = onLocationSelectedListener;
    }

    public void setOnLocateListener(OnLocateListener onLocateListener) {
        this.mOnLocateListener = onLocateListener;
    }

    /**
     * Both listeners are optional and null-checked at each use.
     */
    private OnLocateListener mOnLocateListener;
    private OnLocationSelectedListener mOnLocationSelectedListener;

    public interface OnLocationSelectedListener {
        void onLocationSelected(SNAddress locationAddress);
    }

    public interface OnLocateListener {
        void onLocateResult(EBuyLocation location);
    }
}
