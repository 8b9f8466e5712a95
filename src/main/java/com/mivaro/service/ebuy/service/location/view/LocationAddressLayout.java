/*
 * Shows the device's current location as a tappable address row with a status tip, and turns a tap
 * on that row into an address handed to a listener. showLocationAddress stores the listener and
 * asks a helper for a location. Each location, whether from that query or from a restart, goes
 * through onLocationData. onLocationData checks province, city and district, updates the tip, and
 * then either shows the region text or, when POI address selection is on, first looks up an
 * outside POI and shows its fuller name. The last valid location and the last POI result are kept
 * in fields, and a tap on the address row reads them to build the address for the listener. A tap
 * on the restart row checks location permission and the privacy switch, asking the user when
 * needed, before a real-time locate feeds the same path.
 */
package com.mivaro.service.ebuy.service.location.view;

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
import com.mivaro.mobile.ebuy.poiaddress.util.PoiToSNAddressHelper;
import com.mivaro.mobile.ebuy.snaddress.helper.SNAddressLocationHelper;
import com.mivaro.mobile.ebuy.snaddress.util.AreaUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.permission.PermissionResultModel;
import com.mivaro.mobile.permission.SNPermissionCallBack;
import com.mivaro.mobile.permission.SNPermissionHelper;
import com.mivaro.mobile.privacy.helper.PrivacyHelper;
import com.mivaro.mobile.shop.ShopPointHelper;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.localization.Localizer;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiAddressStatisticsUtil;

import java.util.List;

/**
 * Serves as its own click listener for both rows, and needs an inflated layout that holds the four
 * views looked up in init.
 */
public class LocationAddressLayout extends FrameLayout implements View.OnClickListener{
    private static final String TAG = "LocationAddressLayout";
    private Context mContext;
    private TextView mTvLocationTip;
    private TextView mTvLocationAddress;
    private LinearLayout mLayoutLocationRestart;
    private LinearLayout mLayoutLocationAddress;

    private OnLocationSelectedListener mOnLocationSelectedListener;
    /**
     * POI found for the last valid location. It is set back to null when the POI lookup returns
     * nothing, so the next tap falls back to the city and district query.
     */
    private OutPoiBean mOutPoiBean;

    /**
     * Only a location that passed isLocationValid is stored here, and a later invalid result does
     * not clear it.
     */
    private EBuyLocation mEbuyLocation;

    /**
     * Status codes read by setLocationTip. Any other value, LOCATION_SUCCESS included, shows the
     * default current-location tip.
     */
    private static final int LOCATION_ON = 0;
    private static final int LOCATION_SUCCESS = 1;
    private static final int LOCATION_FAILER = 2;
    private static final int LOCATION_NO_PERMISSION = 3;

    public LocationAddressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LocationAddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LocationAddressLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this view as root attaches the layout's children to this frame, which
        // lets the findViewById calls below find the four ids.
        LayoutInflater.from(context).inflate(R.layout.cpt_base_location_address, this);

        mTvLocationTip = (TextView) findViewById(R.id.tv_cur_location_tip);
        mTvLocationAddress = (TextView) findViewById(R.id.tv_cur_location_address);
        mLayoutLocationRestart = (LinearLayout) findViewById(R.id.layout_location_restart);
        mLayoutLocationAddress = (LinearLayout) findViewById(R.id.layout_current_location_address);

        mLayoutLocationRestart.setOnClickListener(this);
        mLayoutLocationAddress.setOnClickListener(this);
    }

    /**
     * 显示定位结果
     */
    public void showLocationAddress(OnLocationSelectedListener onLocationSelectedListener) {
        // This replaces any listener set earlier through setOnLocationSelectedListener, and it is
        // stored before the query so the callback can use it.
        mOnLocationSelectedListener = onLocationSelectedListener;

        // The result goes to onLocationData whether it is valid or not, and that method sets the
        // tip and shows or hides the address row.
        SNAddressLocationHelper.getAddressLocation(new SNAddressLocationHelper.OnQueryLocationCallBack() {
            @Override
            public void onQueryLocationResult(EBuyLocation eBuyLocation) {
                onLocationData(eBuyLocation);
            }
        });
        PoiAddressStatisticsUtil.setSNPMNormal("ANlb4laAaA", "096vawy", "2", true);
    }

    @Override
    public void onClick(View v) {
        // Every statistics call in this class uses the same first two arguments, and only the
        // third argument and the flag differ: "2" for the restart row, "1" for the address row,
        // false on clicks, and true on the display paths.
        if(v.getId() == R.id.layout_location_restart) {
            locationRestart();
            PoiAddressStatisticsUtil.setSNPMNormal("ANlb4laAaA", "096vawy", "2", false);
        } else if (v.getId() == R.id.layout_current_location_address) {
            selectLocationAddress();
            PoiAddressStatisticsUtil.setSNPMNormal("ANlb4laAaA", "096vawy", "1", false);
        }
    }

    /**
     * 选择当前定位的地址
     */
    private void selectLocationAddress() {
        // The POI is converted into an address only when POI selection is on and the last lookup
        // found a POI. Otherwise the city and district of the last valid location are queried
        // instead.
        if(AreaUtil.isSelectPoiAddress()) {
            if(mOutPoiBean != null) {
                PoiToSNAddressHelper.newInstance().queryOutPoiToSnPoiToAddress(mOutPoiBean,
                        new PoiToSNAddressHelper.QueryPoiAddressCallBack() {
                            @Override
                            public void onQueryPoiAddressResult(SNAddress snAddress) {
                                if(snAddress != null) {
                                    // A null result is still passed on, so listeners must accept a
                                    // null address.
                                    snAddress.setAddressType("gps");
                                }
                                if(mOnLocationSelectedListener != null) {
                                    mOnLocationSelectedListener.onLocationSelected(snAddress);
                                }
                            }
                        });
            } else {
                selectLocation();
            }
        } else {
            selectLocation();
        }
    }

    private void selectLocation() {
        // When no valid location has been stored yet, the tap does nothing and the listener is not
        // called.
        if(isLocationValid(mEbuyLocation)) {
            SNApplication snApplication = getSNApplication();
            if(snApplication == null) {
                if(SuningLog.logEnabled) {
                    SuningLog.e(TAG, "selectLocationAddress application or context is null");
                }
                return;
            }
            LocationService mLocationService = snApplication.getLocationService();
            // The query uses only the city and district names. The coordinates are then copied
            // onto the returned address as strings, so a longitude of 116.35 becomes "116.35".
            mLocationService.queryAddressByCityDistrictName(mEbuyLocation.cityName, mEbuyLocation.district, new LocationService.QueryAddressCallback() {
                @Override
                public void onQueryResult(SNAddress defaultAddress) {
                    if(mOnLocationSelectedListener != null) {
                        // mEbuyLocation is read again when the callback runs, so a newer valid
                        // location stored in the meantime supplies the coordinates.
                        if(defaultAddress != null && mEbuyLocation != null){
                            defaultAddress.setLongitude(mEbuyLocation.longitude + "");
                            defaultAddress.setLatitude(mEbuyLocation.latitude + "");
                            defaultAddress.setAddressType("gps");
                        }
                        mOnLocationSelectedListener.onLocationSelected(defaultAddress);
                    }
                }
            });
        }
    }

    /**
     * 是否定位权限
     */
    private boolean hasLocationPer() {
        // Only fine location is checked, against the host activity found by getActivity, which
        // returns null when no Activity wraps this view's context.
        return PrivacyHelper.hasPermissions(getActivity(), new String[][]{{Manifest.permission.ACCESS_FINE_LOCATION}});
    }

    /**
     * 重新定位
     */
    private void locationRestart() {
        // Both the application and a host activity are needed, and without either the method
        // returns without locating.
        SNApplication snApplication = getSNApplication();
        if(snApplication == null) {
            return;
        }
        if(getActivity() == null){
            SuningLog.e(TAG, "locationRestart context is null or is not activity");
            return;
        }

        // 有权限
        if(hasLocationPer()) {
            // 定位隐私开关已开启
            if(PrivacyHelper.isPrivacyLocationDeliveryOpen()) {
                // With the permission held and the privacy switch already on, locating starts at
                // once.
                startRestartLocation(snApplication);
            } else {
                // 跳转到定位隐私政策入口
                PrivacyHelper.startH5LocationPrivacyPage(getActivity(), new PrivacyHelper.OnOpenPrivacyCallback() {
                    @Override
                    public void onOpenPrivacyResult() {
                        // The switch is read again after the privacy page returns, because the
                        // user may have left it off, and locating starts only if it is now on.
                        if(PrivacyHelper.isPrivacyLocationDeliveryOpen()) {
                            startRestartLocation(snApplication);
                        }
                    }
                });
            }
        } else {
            // 跳转权限申请
            SNPermissionHelper permissionHelper = new SNPermissionHelper(getActivity());
            String permissions[] = {
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            try {
                permissionHelper.startCheckPermission(permissions, 10001, new SNPermissionCallBack() {

                    @Override
                    public void onPermissionResult(List<PermissionResultModel> list) {
                        // Only the first result is read, and it is the one fine-location
                        // permission asked for. On a grant, "1" is stored for the location
                        // delivery privacy setting before locating starts, and a denial does
                        // nothing here.
                        if (list != null && !list.isEmpty()) {
                            if (list.get(0).isGrant()) {
                                PrivacyHelper.setPrivacyLocationDelivery("1");
                                startRestartLocation(snApplication);
                            }
                        }
                    }

                    @Override
                    public void onDialogAgreeResult(boolean hasAgree) {
                        // A message is shown only when the user declines the helper's dialog.
                        if (!hasAgree) {
                            SuningToaster.showMessage(getActivity(), R.string.cpt_location_no_acess_permission_tip);
                        }
                    }
                });
            } catch (Exception e) {
                if (SuningLog.logEnabled) {
                    SuningLog.e(TAG, e.getMessage());
                }
            }
        }
    }

    private void startRestartLocation(SNApplication snApplication) {
        if(snApplication == null) {
            return;
        }
        // The tip shows the in-progress state until onLocationData replaces it with the result.
        setLocationTip(LOCATION_ON);
        Localizer.getRealTimeLocalizer(snApplication).locate(new Localizer.OnInterceptedCallback() {
            @Override
            public void onDataDelivered(boolean cacheData, EBuyLocation location) {
                if (SuningLog.logEnabled) {
                    SuningLog.e(TAG, "locationRestart onDataDelivered");
                }
                // The new location is given to the shared helper before it is shown here and used
                // to refresh shop data.
                SNAddressLocationHelper.setLocation(location);
                onLocationData(location);
                updateOneHourShopData(location);
            }
        });
    }

    private void updateOneHourShopData(EBuyLocation location) {
        SNApplication snApplication = getSNApplication();
        if(snApplication != null && location != null) {
            // Runs for any non-null location, even one that failed validation, and sends its
            // coordinates as strings along with the city code.
            ShopPointHelper.getShopOneHour(snApplication.getApplication(), location.longitude + "", location.latitude + "", "", "", "", location.cityCodePd, "", "gps", null);
        }
    }

    /**
     * 获取定位数据正常递送数据
     */
    private void onLocationData(EBuyLocation location) {
        // The success tip is set before the address text is known. With POI selection on, the text
        // appears only when the POI lookup answers.
        if(isLocationValid(location)) {
            mEbuyLocation = location;
            setLocationTip(LOCATION_SUCCESS);
            if(AreaUtil.isSelectPoiAddress()) {
                PoiToSNAddressHelper.newInstance().queryOutPoiByLocation(location,
                        new PoiToSNAddressHelper.OnQueryOutPoiCallBack() {
                            @Override
                            public void onQueryOutPoiResult(OutPoiBean outPoiBean) {
                                queryOutPoiResult(outPoiBean);
                            }
                        });
            } else {
                mTvLocationAddress.setText(getLocationAddress(location));
                mLayoutLocationAddress.setVisibility(View.VISIBLE);
                PoiAddressStatisticsUtil.setSNPMNormal("ANlb4laAaA", "096vawy", "1", true);
            }
        } else {
            // On failure the tip separates missing permission from a failed fix and the row is
            // hidden, while the stored location and POI stay as they were.
            if(SuningLog.logEnabled) {
                SuningLog.e(TAG, "location failer");
            }
            if(checkHasLocationPermission(mContext)){
                setLocationTip(LOCATION_FAILER);
            } else {
                setLocationTip(LOCATION_NO_PERMISSION);
            }
            mLayoutLocationAddress.setVisibility(View.GONE);
        }
    }

    private void queryOutPoiResult(OutPoiBean outPoiBean) {
        if(outPoiBean != null) {
            mOutPoiBean = outPoiBean;
            StringBuilder location = new StringBuilder();
            // 地址库打开 省市区坐标定位地址：北京市北京市月坛街道 定位到的POI 北京市 北京市 月坛街道 定位到的poi name
            location.append(outPoiBean.getProvName());
            location.append(outPoiBean.getCityName());
            location.append(outPoiBean.getDistrictName());
            if(!TextUtils.isEmpty(outPoiBean.getOutPoiName())) {
                location.append(outPoiBean.getOutPoiName());
            }
            mTvLocationAddress.setText(location.toString());
            mLayoutLocationAddress.setVisibility(View.VISIBLE);
            PoiAddressStatisticsUtil.setSNPMNormal("ANlb4laAaA", "096vawy", "1", true);
        } else {
            // Clearing the POI makes the next address tap take the selectLocation path.
            mOutPoiBean = null;
            // poi转换为苏宁地址失败，则转换为地址就行
            if(mEbuyLocation != null) {
                // Falls back to the plain region text of the stored location, which onLocationData
                // set before starting this lookup.
                mTvLocationAddress.setText(getLocationAddress(mEbuyLocation));
                mLayoutLocationAddress.setVisibility(View.VISIBLE);
                PoiAddressStatisticsUtil.setSNPMNormal("ANlb4laAaA", "096vawy", "1", true);
            }
        }
    }

    /**
     * 获取SNApplication
     */
    private SNApplication getSNApplication(){
        // Returns null when the application context is missing or is not an SNApplication, and
        // callers then skip their work.
        if(getContext() != null && getContext().getApplicationContext() != null &&
                getContext().getApplicationContext() instanceof SNApplication) {
            return (SNApplication)getContext().getApplicationContext();
        }
        return null;
    }

    /**
     * 获取Activity，用拥有权限检测
     */
    private Activity getActivity() {
        Context context = getContext();
        // Unwraps nested ContextWrapper layers until an Activity appears. A context that is not a
        // wrapper ends the loop and yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    private void setLocationTip(int location) {
        // The colour is reset to the default on every call before the failure states override it,
        // so the in-progress and default tips never keep the failure colour.
        mTvLocationTip.setTextColor(Color.parseColor("#666666"));
        if(location == LOCATION_ON) { // 点击重新定位后，正在定位需要显示的状态
            mTvLocationTip.setText(R.string.cpt_cur_location_on);
        } else if(LOCATION_FAILER == location) {
            mTvLocationTip.setTextColor(Color.parseColor("#ff5500"));
            mTvLocationTip.setText(R.string.cpt_cur_location_failer);
        }  else if(LOCATION_NO_PERMISSION == location) {
            mTvLocationTip.setTextColor(Color.parseColor("#ff5500"));
            mTvLocationTip.setText(R.string.cpt_cur_location_no_permission);
        } else { //其他情况默认显示当前定位
            mTvLocationTip.setText(R.string.cpt_cur_location_tip);
        }
    }

    /**
     * 获取定位到的地址
     */
    private String getLocationAddress(EBuyLocation eBuyLocation) {
        StringBuffer locationSB = new StringBuffer();
        // The names are joined with no separator. Both callers pass only locations that passed
        // isLocationValid, so no part is empty.
        locationSB.append(eBuyLocation.province).append(eBuyLocation.cityName).append(eBuyLocation.district);
        return locationSB.toString();
    }

    /**
     * 定位的省市区数据是否有效
     */
    private boolean isLocationValid(EBuyLocation eBuyLocation) {
        // A location is valid when it is non-null and the province, city and district each have a
        // non-empty name and code. Coordinates are not checked.
        if(eBuyLocation == null)
            return false;

        // The whole location is logged on every check when logging is enabled.
        if(SuningLog.logEnabled) {
            SuningLog.e(TAG, eBuyLocation.toString());
        }
        if(TextUtils.isEmpty(eBuyLocation.province) || TextUtils.isEmpty(eBuyLocation.provincePDCode)) {
            return false;
        }
        if(TextUtils.isEmpty(eBuyLocation.cityName) || TextUtils.isEmpty(eBuyLocation.cityCodePd)) {
            return false;
        }
        if(TextUtils.isEmpty(eBuyLocation.district) || TextUtils.isEmpty(eBuyLocation.districtLesCode)) {
            return false;
        }
        return true;
    }

    private boolean checkHasLocationPermission(Context context) {
        boolean isPermission = false;
        try {
            // Below API 23 permissions are granted at install time, so the check is skipped and
            // true is returned. An exception leaves the result false.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    isPermission = true;
                }
            } else {
                isPermission = true;
            }
        } catch (Exception e) {
            SuningLog.e(e.getMessage());
        }
        return isPermission;
    }

    /**
     * 设置地址选择回调事件
     */
    public void setOnLocationSelectedListener(OnLocationSelectedListener onLocationSelectedListener) {
        // Replaces the listener stored by showLocationAddress. With a null listener, taps still
        // run the queries but deliver nothing.
        this.mOnLocationSelectedListener = onLocationSelectedListener;
    }

    public interface OnLocationSelectedListener {
        /**
         * Receives the chosen address, tagged "gps" when it is non-null, or null when a lookup
         * returned nothing.
         */
        void onLocationSelected(SNAddress defaultAddress);
    }
}
