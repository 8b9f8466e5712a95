/*
 * Offers navigation from the user's position to a target store through the map apps installed on
 * the device, in a dialog at the bottom of the screen. Callers set the start location, page
 * source, target (setArgu) and optional toaster before the fragment is created. onCreate keeps the
 * start coordinates if they pass a legality check, and onCreateView wires the views, starts
 * continuous location updates and hides entries for apps not installed. Each map entry rechecks
 * its app, records a click event chosen by page source, launches the app with start and target,
 * and dismisses. Location updates replace the start label until onDestroyView stops the client.
 */
package com.mivaro.mobile.ebuy.pickuppoint.ui.view;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.ebuy.pickuppoint.util.MapPrivateUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpSNPMUtil;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;

public class MapNavigationDialog extends SuningDialogFragment {

    /**
     * Page-source values compared in each map click handler to pick the tracking code; any other
     * value sends no tracking event.
     */
    public static final int PAGE_SOURCE_NAV = 11;

    public static final int PAGE_SOURCE_PU_LIST = 12;

    private Activity activity;
    private RelativeLayout baidu, gaode, tencent;
    private TextView cancel;

    /**
     * Start label: replaced in onCreate by the localized "my location" string, then overwritten by
     * each address the location listener reports.
     */
    private String startName = "";
    /**
     * startLng and startLat stay null unless bindUserLaction accepts mStartLocation.
     */
    private String startLng;
    private String startLat;
    private String targetLng;
    private String targetLat;
    private String targetName;

    private EBuyLocation mStartLocation;//定位到的原始坐标
    private int mPageSource;//来源的页面,数据类型在成员变量处定义

    private LocationClient mLocationClient;
    private MyAMapLocationListener mLocationListener;

    public MapNavigationDialog() {
    }

    /**
     * 原始坐标
     */
    public void setStartLocationg(EBuyLocation mStartLocation) {
        this.mStartLocation = mStartLocation;
    }

    public void setPageSource(int pageSource) {
        this.mPageSource = pageSource;
    }

    @Override
    public void onStart() {
        if (getDialog() != null) {
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                WindowManager windowManager = dialogWindow.getWindowManager();
                Point size = new Point();
                windowManager.getDefaultDisplay().getSize(size);
                dialogWindow.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;// 铺满全屏
                dialogWindow.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setGravity(Gravity.BOTTOM);// 显示在底部
            }
        }
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.map_alert_dialog);
        // Held for initStatus and initLocation, which run later from onCreateView.
        activity = getActivity();
        startName = activity.getResources().getString(R.string.pickup_point_dialog_map_my_location);
        bindUserLaction();
    }

    /**
     * 绑定用户位置
     */
    private void bindUserLaction() {
        // Coordinates are turned into strings and kept only if MapPrivateUtil.isLatLngLegal
        // accepts them; otherwise the start fields keep their previous values.
        if (mStartLocation != null) {
            String newLng = String.valueOf(mStartLocation.longitude);
            String newLat = String.valueOf(mStartLocation.latitude);
            boolean isLegal = MapPrivateUtil.isLatLngLegal(newLng, newLat);
            if (isLegal) {
                startLng = newLng;
                startLat = newLat;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pickup_dialog_spc_scan_map, container, false);

        // initView must run first, because initStatus and initClick use the views it looks up.
        initView(view);
        initLocation();
        initStatus();
        initClick();
        return view;
    }

    private void initView(View view) {
        baidu = (RelativeLayout) view.findViewById(R.id.wake_up_baidu);
        tencent = (RelativeLayout) view.findViewById(R.id.wake_up_tencent);
        gaode = (RelativeLayout) view.findViewById(R.id.wake_up_gaode);
        cancel = (TextView) view.findViewById(R.id.tv_member_scan_map_cancel);
    }

    private void initStatus() {
        // An entry stays visible only if its package is found on the device; missing apps are set
        // to GONE, so they take no space.
        boolean baiduExists = MapPrivateUtil.checkMapAppsIsExist(activity, "com.baidu.BaiduMap");
        boolean qqExists = MapPrivateUtil.checkMapAppsIsExist(activity, "com.tencent.map");
        boolean gaodeExists = MapPrivateUtil.checkMapAppsIsExist(activity, "com.autonavi.minimap");
        showBaidu(baiduExists);
        showTencent(qqExists);
        showGaode(gaodeExists);
    }

    private void initClick() {
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is repeated at tap time; if the app is missing, the toaster is
                // notified and the dialog stays open.
                if (!MapPrivateUtil.checkMapAppsIsExist(getActivity(), "com.baidu.BaiduMap")) {
                    showMapNotExistToast();
                    return;
                }
                // Both points are passed latitude first; if either conversion returns null or
                // fewer than two values, the dialog closes without launching anything.
                double[] startBd = MapPrivateUtil.gcj02_To_Bd09(
                        MapPrivateUtil.parseDoubleByString(startLat), MapPrivateUtil.parseDoubleByString(startLng));
                double[] targetBd = MapPrivateUtil.gcj02_To_Bd09(
                        MapPrivateUtil.parseDoubleByString(targetLat), MapPrivateUtil.parseDoubleByString(targetLng));
                if (startBd == null || targetBd == null || startBd.length < 2 || targetBd.length < 2) {
                    MapNavigationDialog.this.dismiss();
                    return;
                }
                SuningLog.d("IPT", "startName="+ startName);
                // The tracking code depends on where the dialog was opened from; the app is
                // launched whether or not an event is sent.
                if (mPageSource == PAGE_SOURCE_PU_LIST) {
                    PickUpSNPMUtil.setSNPMClick("awGROIAaAa", "contactTiHuo", "baiduMap", false);
                } else if(mPageSource == PAGE_SOURCE_NAV) {
                    PickUpSNPMUtil.setSNPMClick("awGrOCAAAa", "contactTiHuo", "baiduMap", false);
                }
                MapPrivateUtil.wakeUpBaidu(getActivity(),
                        startName, startBd[0]+"", startBd[1]+"",
                        targetName, targetBd[0]+"", targetBd[1]+"");
                MapNavigationDialog.this.dismiss();
            }
        });
        tencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MapPrivateUtil.checkMapAppsIsExist(getActivity(), "com.tencent.map")) {
                    showMapNotExistToast();
                    return;
                }
                if (mPageSource == PAGE_SOURCE_PU_LIST) {
                    PickUpSNPMUtil.setSNPMClick("awGROIAaAa", "contactTiHuo", "tencentMap", false);
                } else if (mPageSource == PAGE_SOURCE_NAV) {
                    PickUpSNPMUtil.setSNPMClick("awGrOCAAAa", "contactTiHuo", "tencentMap", false);
                }
                // This launcher receives the unconverted string coordinates in
                // latitude-then-longitude order.
                MapPrivateUtil.wakeUpTencent(getActivity(),
                        startName, startLat, startLng,
                        targetName, targetLat, targetLng);
                MapNavigationDialog.this.dismiss();
            }
        });
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MapPrivateUtil.checkMapAppsIsExist(getActivity(), "com.autonavi.minimap")) {
                    showMapNotExistToast();
                    return;
                }
                if (mPageSource == PAGE_SOURCE_PU_LIST) {
                    PickUpSNPMUtil.setSNPMClick("awGROIAaAa", "contactTiHuo", "gaodeMap", false);
                } else if (mPageSource == PAGE_SOURCE_NAV) {
                    PickUpSNPMUtil.setSNPMClick("awGrOCAAAa", "contactTiHuo", "gaodeMap", false);
                }
                // This helper takes longitude before latitude, unlike the launcher above, so the
                // argument order must not be copied between them.
                MapPrivateUtil.wakeUpGaode(getActivity(),
                        startLng, startLat, startName,
                        targetLng, targetLat, targetName);
                MapNavigationDialog.this.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapNavigationDialog.this.dismiss();
            }
        });
    }

    private void showBaidu(boolean isShow) {
        baidu.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void showTencent(boolean isShow) {
        tencent.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void showGaode(boolean isShow) {
        gaode.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the navigation target; it must be called before a map entry is tapped, otherwise the
     * target fields are null when passed on.
     */
    public void setArgu(String storeName, String storeLat, String storeLng) {
        this.targetName = storeName;
        this.targetLat = storeLat;
        this.targetLng = storeLng;
    }

    private ToastListener mToaster;

    public void setToaster(ToastListener toaster) {
        this.mToaster = toaster;
    }

    /**
     * Without a toaster the missing-app case is silent, and the dialog simply stays open.
     */
    private void showMapNotExistToast() {
        if (mToaster == null) {
            return;
        }
        mToaster.onShowMapNotExitToast();
    }

    public interface ToastListener {
        public void onShowMapNotExitToast();
    }

    private void initLocation() {
        MyAMapLocationListener amapLocationListener = new MyAMapLocationListener();
        // Any exception while creating or configuring the client is logged, and the dialog works
        // on without updates. The fields are set only after registration, so onDestroyView skips
        // cleanup if the constructor failed.
        try {
            LocationClient client = new LocationClient(activity);
            client.registerLocationListener(amapLocationListener);
            mLocationClient = client;
            mLocationListener = amapLocationListener;
            LocationClientOption option = new LocationClientOption();
            // Asks for high accuracy, repeated fixes, GCJ02 coordinates and an address, because
            // the listener reads the address from each fix.
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setOnceLocation(false);//持续定位
            option.setCoorType("GCJ02");
            option.setIsNeedAddress(true);
            client.setLocOption(option);
            client.start();
        } catch (Exception e) {
            SuningLog.e(this, e.getMessage());
        }
    }

    @Override
    public String getName() {
        return "地图选择页面";
    }

    @Override
    public void onDestroyView() {
        // The listener is unregistered and the client stopped before the base teardown; nulling
        // the fields makes a repeated call do nothing.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stop();
            mLocationClient = null;
            mLocationListener = null;
        }
        super.onDestroyView();
    }

    private class MyAMapLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation amapLocation) {
            // Each fix replaces only the start label; startLat and startLng are not changed by
            // location updates.
            if (amapLocation != null) {
                startName = amapLocation.getAddress().address;
            }
        }
    }
}
