/*
 * A location button for the city picker: it shows the device's current city, lets the user locate
 * again, and hands the located address to a listener when the city is tapped. Both
 * showLocationAddress and the relocate click end in onLocationData, which validates the result,
 * stores it in mEbuyLocation and switches the tip text and city label. Relocation passes four
 * gates in order: an application of the expected type, a host Activity, the fine-location
 * permission, and then the location privacy switch. setOnLocationSelectedListener must be set, or
 * taps on the city have no effect.
 */
package com.mivaro.mobile.ebuy.poiaddress.custom;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiAddressStatisticsUtil;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiAddressUtil;
import com.mivaro.mobile.ebuy.snaddress.helper.SNAddressLocationHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.permission.PermissionResultModel;
import com.mivaro.mobile.permission.SNPermissionCallBack;
import com.mivaro.mobile.permission.SNPermissionHelper;
import com.mivaro.mobile.privacy.helper.PrivacyHelper;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.localization.Localizer;

import java.util.List;

/**
 * 选择城市地址 的定位按钮定义
 *
 */
public class PoiCityLocationItem extends FrameLayout implements View.OnClickListener {

    /**
     * Tag for the log helper. It differs from the class name, so log searches must use this
     * string.
     */
    private static final String TAG = "PoiCitySelectLocationItem";

    /**
     * 选择定位地址结果回调
     */
    public interface OnLocationSelectedListener {
        /**
         * Implemented by the host to receive the address once the user taps the located city. It
         * is only called with a location that passed isLocationValid.
         */
        void onLocationSelected(EBuyLocation ebuyLocation);
    }

    /**
     * 定位中
     */
    private static final int LOCATION_ON = 0;
    /**
     * 定位成功
     */
    private static final int LOCATION_SUCCESS = 1;
    /**
     * 定位失败
     */
    private static final int LOCATION_FAILER = 2;
    /**
     * 没有定位权限
     */
    private static final int LOCATION_NO_PERMISSION = 3;

    /**
     * Context given to the constructor, used only for the permission check in onLocationData;
     * getActivity and getSNApplication read getContext() instead.
     */
    private Context mContext;
    /**
     * Tip line whose text and color setLocationTip switches between the locating, current
     * location, failure and no-permission states.
     */
    private TextView mTvLocationTip;
    /**
     * Relocate area; onClick routes its clicks to locationRestart.
     */
    private LinearLayout mLayoutLocationRestart;
    /**
     * Shows the located city name. It is hidden on failure, and tapping it hands out the stored
     * location.
     */
    private TextView mTvLocationCity;

    private OnLocationSelectedListener mOnLocationSelectedListener;

    /**
     * Last location that passed isLocationValid. A later invalid result does not clear it, but the
     * city label is hidden, so it cannot be tapped.
     */
    private EBuyLocation mEbuyLocation;

    /**
     * Every constructor delegates to init, so inflation and click wiring happen whether the view
     * is built in code or from XML.
     */
    public PoiCityLocationItem(Context context) {
        super(context);
        init(context);
    }

    public PoiCityLocationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PoiCityLocationItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Inflates with this view as root and attaches the result, so the findViewById calls below
        // search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_poiaddress_cityselect_location_item, this);
        mTvLocationTip = (TextView) findViewById(R.id.tv_poiaddress_city_location_tip);
        mLayoutLocationRestart = (LinearLayout) findViewById(R.id.layout_poiaddress_location_restart);
        mTvLocationCity = (TextView) findViewById(R.id.tv_poiaddress_cur_location_city);
        // Both clickable views share this view as their listener; onClick tells them apart by id.
        mLayoutLocationRestart.setOnClickListener(this);
        mTvLocationCity.setOnClickListener(this);
        // Records a statistics exposure event for this element when it is created. onClick uses
        // the same identifiers with false for clicks.
        PoiAddressStatisticsUtil.setSNPMNormal("aNLM4pAAAa", "0fjm3p3", "2", true);
    }

    /**
     * 主动触发定位
     */
    public void showLocationAddress() {
        // Asks the address helper for a location and passes whatever arrives, null included, to
        // onLocationData, which picks between the success and failure display.
        SNAddressLocationHelper.getAddressLocation(new SNAddressLocationHelper.OnQueryLocationCallBack() {
            @Override
            public void onQueryLocationResult(EBuyLocation ebuyLocation) {
                onLocationData(ebuyLocation);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_poiaddress_location_restart) {  // 重新定位
            // The statistics call below runs even when locationRestart returns early at one of its
            // gates.
            locationRestart();
            PoiAddressStatisticsUtil.setSNPMNormal("aNLM4pAAAa", "0fjm3p3", "2", false);
        } else if (v.getId() == R.id.tv_poiaddress_cur_location_city) { // 定位到的城市
            selectLocationAddress();
            PoiAddressStatisticsUtil.setSNPMNormal("aNLM4pAAAa", "0fjm3p3", "1", false);
        }
    }

    /**
     * 返回定位结果
     */
    private void selectLocationAddress() {
        // Only a valid stored location is forwarded; with no listener or no valid location, the
        // tap does nothing.
        if (isLocationValid(mEbuyLocation)) {
            if (mOnLocationSelectedListener != null) {
                mOnLocationSelectedListener.onLocationSelected(mEbuyLocation);
            }
        }
    }

    /**
     * 重新定位
     */
    private void locationRestart() {
        // Without an application of the expected type there is no locator to call, so the request
        // is dropped silently.
        final SNApplication snApplication = getSNApplication();
        if (snApplication == null) {
            return;
        }
        // The permission and privacy dialogs need an Activity, so a view hosted in a non-Activity
        // context logs and stops.
        if (getActivity() == null) {
            SuningLog.e(TAG, "locationRestart context is null or is not activity");
            return;
        }
        if (hasLocationPer()) {
            // Even with the permission granted, location waits on the privacy switch. If the
            // switch is off, the privacy page opens, and location starts only if the switch is on
            // when that page reports back.
            if (PrivacyHelper.isPrivacyLocationDeliveryOpen()) {
                startRestartLocation(snApplication);
            } else {
                PrivacyHelper.startH5LocationPrivacyPage(getActivity(), new PrivacyHelper.OnOpenPrivacyCallback() {
                    @Override
                    public void onOpenPrivacyResult() {
                        if (PrivacyHelper.isPrivacyLocationDeliveryOpen()) {
                            startRestartLocation(snApplication);
                        }
                    }
                });
            }
        } else {
            // No permission yet: fine location is requested with request code 10001. On grant, the
            // privacy flag is set and location starts directly, without the privacy check.
            SNPermissionHelper permissionHelper = new SNPermissionHelper(getActivity());
            try {
                permissionHelper.startCheckPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10001, new SNPermissionCallBack() {
                    @Override
                    public void onPermissionResult(List<PermissionResultModel> permissionResultModelList) {
                        // Only the first entry is inspected, which matches the single permission
                        // requested.
                        if (permissionResultModelList != null && !permissionResultModelList.isEmpty()) {
                            if (permissionResultModelList.get(0).isGrant()) {
                                PrivacyHelper.setPrivacyLocationDelivery("1");
                                startRestartLocation(snApplication);
                            }
                        }
                    }

                    @Override
                    public void onDialogAgreeResult(boolean isDialogAgree) {
                        // Declining the pre-permission dialog shows a toast saying that location
                        // access is missing.
                        if (!isDialogAgree) {
                            SuningToaster.showMessage(getActivity(), R.string.cpt_location_no_acess_permission_tip);
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions from the permission helper are only logged, and only when logging is
                // on, so the button just seems not to respond.
                if (SuningLog.logEnabled) {
                    SuningLog.e(TAG, e.getMessage());
                }
            }
        }
    }

    private boolean hasLocationPer() {
        // Checks fine location only; coarse location alone counts as no permission.
        return PrivacyHelper.hasPermissions(getActivity(), new String[][]{{Manifest.permission.ACCESS_FINE_LOCATION}});
    }

    private void startRestartLocation(SNApplication snApplication) {
        // 0 equals LOCATION_ON, so the tip shows the locating text while the request runs.
        setLocationTip(0);
        Localizer.getRealTimeLocalizer(snApplication).locate(new Localizer.OnInterceptedCallback() {
            @Override
            public void onDataDelivered(boolean isIntercepted, EBuyLocation ebuyLocation) {
                if (SuningLog.logEnabled) {
                    SuningLog.e(TAG, "locationRestart onDataDelivered");
                }
                // 重新定位需要同步到缓存中
                SNAddressLocationHelper.setLocation(ebuyLocation);
                // The display goes through the same onLocationData as showLocationAddress, so
                // success and failure look the same on both paths.
                onLocationData(ebuyLocation);
            }
        });
    }

    private void onLocationData(EBuyLocation ebuyLocation) {
        if (isLocationValid(ebuyLocation)) {
            mEbuyLocation = ebuyLocation;

            setLocationTip(LOCATION_SUCCESS);
            // The label shows the city name only, built by getLocationAddress.
            mTvLocationCity.setText(getLocationAddress(ebuyLocation));
            mTvLocationCity.setVisibility(VISIBLE);
            // Records a statistics exposure for the city label each time a valid location is
            // shown.
            PoiAddressStatisticsUtil.setSNPMNormal("aNLM4pAAAa", "0fjm3p3", "1", true);
        } else {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "location failer");
            }
            // A failed result is shown as no-permission when fine location is missing, and as a
            // plain failure otherwise. For example, a null result with the permission granted
            // shows the failure text in the ff5500 color.
            if (PoiAddressUtil.checkHasPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                setLocationTip(LOCATION_FAILER);
            } else {
                setLocationTip(LOCATION_NO_PERMISSION);
            }
            mTvLocationCity.setVisibility(GONE);
        }
    }

    /**
     * 统一依赖SNApplication获取定位信息
     *
     * @return
     */
    private SNApplication getSNApplication() {
        // Returns null unless the application context is an SNApplication; locationRestart treats
        // null as unable to locate.
        if (getContext() != null && getContext().getApplicationContext() != null &&
                getContext().getApplicationContext() instanceof SNApplication) {
            return (SNApplication) getContext().getApplicationContext();
        }
        return null;
    }

    private Activity getActivity() {
        Context context = getContext();
        // Walks the chain of base contexts until it finds an Activity. A view inflated with a
        // wrapper around an Activity still resolves to that Activity; a chain that ends in a
        // non-wrapper context returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 设置定位结果提示
     *
     * @param state
     */
    private void setLocationTip(int state) {
        // The color is reset to 666666 first, so the ff5500 color from an earlier failure does not
        // carry over to the locating or success states.
        mTvLocationTip.setTextColor(getResources().getColor(R.color.poiaddress_color_666666));
        if (state == LOCATION_ON) {
            mTvLocationTip.setText(R.string.poiaddress_city_location_onlocate);
        } else if (LOCATION_FAILER == state) {
            mTvLocationTip.setTextColor(getResources().getColor(R.color.poiaddress_color_ff5500));
            mTvLocationTip.setText(R.string.poiaddress_city_loaction_failer);
        } else if (LOCATION_NO_PERMISSION == state) {
            mTvLocationTip.setTextColor(getResources().getColor(R.color.poiaddress_color_ff5500));
            mTvLocationTip.setText(R.string.poiaddress_city_location_no_permission);
        } else {
            // Any other state, in practice LOCATION_SUCCESS, shows the current-location text.
            mTvLocationTip.setText(R.string.poiaddress_city_location_cur_location);
        }
    }

    private String getLocationAddress(EBuyLocation ebuyLocation) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(ebuyLocation.cityName);
        return buffer.toString();
    }

    private boolean isLocationValid(EBuyLocation ebuyLocation) {
        if (ebuyLocation == null) {
            return false;
        }
        if (SuningLog.logEnabled) {
            // Logs the full location before validation when logging is enabled.
            SuningLog.e(TAG, ebuyLocation.toString());
        }
        // All six province, city and district names and codes must be non-empty. A location
        // missing only districtLesCode, for example, counts as a failure.
        return !TextUtils.isEmpty(ebuyLocation.province) && !TextUtils.isEmpty(ebuyLocation.provincePDCode) &&
                !TextUtils.isEmpty(ebuyLocation.cityName) && !TextUtils.isEmpty(ebuyLocation.cityCodePd) &&
                !TextUtils.isEmpty(ebuyLocation.district) && !TextUtils.isEmpty(ebuyLocation.districtLesCode);
    }

    /**
     * Replaces any earlier listener; passing null stops selections from being delivered.
     */
    public void setOnLocationSelectedListener(OnLocationSelectedListener mOnLocationSelectedListener) {
        this.mOnLocationSelectedListener = mOnLocationSelectedListener;
    }
}
