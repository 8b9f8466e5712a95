/*
 * Shows one pickup store on a map, with its name, address, hours, distance, a call button and a
 * navigate button. onCreate caches the host PickupMapActivity, and onCreateView then reads the
 * store model from that activity's intent, binds the views, creates the MapView, and fills the
 * texts and map in initData before wiring the clicks. initData creates the MapHelper, which setMap
 * and getMarkerOptions both need, so the map is built only when a store model is present.
 * mMapHelper and the start and end points are shared between initData, setMap and the navigate
 * click, and onDestroy releases the helper.
 */
package com.mivaro.mobile.ebuy.pickuppoint.ui.fragment;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.mivaro.mobile.SuningBaseFragment;
import com.mivaro.mobile.ebuy.pickuppoint.helper.MapHelper;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
import com.mivaro.mobile.ebuy.pickuppoint.ui.PickupMapActivity;
import com.mivaro.mobile.ebuy.pickuppoint.ui.view.InterestPointStorePhoneDialog;
import com.mivaro.mobile.ebuy.pickuppoint.util.MapPrivateUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpSNPMUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpUtils;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpViewUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.StatusBarUtil;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.util.TranslucentBarUtil;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.localization.Localizer;
import com.mivaro.service.ebuy.service.location.util.LocationUtil;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.ArrayList;

public class MapNavFragment extends SuningBaseFragment implements View.OnClickListener {

    /**
     * Fixed zoom used when there is no usable start location and only the store is shown.
     */
    private static final float MAP_ZOOM_LEVEL = 18f;

    /**
     * Stays null when the intent lacks the extra; the map, texts and helper are then left unset
     * and the call button is hidden.
     */
    private PickupModel mPickupModel;
    private PickupMapActivity mPickupMapActivity;
    private ImageView mIvMapReturn;
    private MapView mMapView;
    private TextView mTvStoreName;
    private TextView mTvPoiIdName;
    private TextView mTvBusinessTime;
    private AppCompatTextView mPickupMapDistance;
    private View mPickupDialView;
    private View mPickupNavView;
    private View flag;
    private View iv_flag_0;
    private View iv_flag_1;

    private MapHelper mMapHelper;

    private String mStoreName;
    /**
     * Start point handed to the external map on navigate; it is null when no location was passed
     * to setMap.
     */
    private EBuyLocation mStartLocation;
    private LatLng mStartCenter;
    private LatLng mEndCenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        onShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        onHide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // The cast assumes the host is PickupMapActivity, since every later step reads its
            // intent and resources through this field.
            mPickupMapActivity = (PickupMapActivity) getActivity();
        }
        TranslucentBarUtil.setTranslucentBar(mPickupMapActivity, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reports a show event each time the view is created.
        PickUpSNPMUtil.setSNPMClick("awGrOCAAAa", "contactTiHuo", "show", true);
        View rootView = LayoutInflater.from(mPickupMapActivity).inflate(R.layout.layout_map_pickup_nav, null);

        // getData must run before initView, because the button visibility depends on the model,
        // and MapView.onCreate must run before initData, which attaches the helper to that view.
        getData();
        initView(rootView);
        mMapView.onCreate(mPickupMapActivity, savedInstanceState);
        initData();
        setClick();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pickup_map_navigate_layout) {
            // The event is sent even without a model, using an empty store code, and navigation is
            // then skipped.
            PickupModel model = mPickupModel;
            PickUpSNPMUtil.setSNPMClick("awGrOCAAAa", "contactTiHuo", "goTiHuo",
                    model != null ? model.getStoreCode() : "", false);
            if (mPickupModel == null) {
                return;
            }
            LatLng endCenter = new LatLng(MapPrivateUtil.parseDoubleByString(mPickupModel.getLocLat()),
                    MapPrivateUtil.parseDoubleByString(mPickupModel.getLocLng()));
            String storeName = mPickupModel.getStoreName();
            // The destination is rebuilt from the model's coordinate strings, and mStartLocation
            // may be null here.
            MapPrivateUtil.wakeUpMap(mPickupMapActivity, endCenter, storeName, mStartLocation,
                    PickupMapActivity.TYPE_VALUE_NAV_MODEL);
        } else if (v.getId() == R.id.pickup_map_dial_layout) {
            PickUpSNPMUtil.setSNPMClick("awGrOCAAAa", "contactTiHuo", "contact",
                    mPickupModel == null ? "" : mPickupModel.getStoreCode(), false);
            // With no model the number is empty, and dialogStoreTel then returns without showing
            // anything.
            String contactTel = mPickupModel != null ? mPickupModel.getContactTel() : "";
            dialogStoreTel(contactTel);
        }
    }

    private void getData() {
        if (mPickupMapActivity.getIntent() != null) {
            // getParcelableExtra yields null when the extra is absent.
            mPickupModel = mPickupMapActivity.getIntent().getParcelableExtra(PickupMapActivity.KEY_MAP_NAV_STORE_MAP_INFO);
        }
    }

    private void initView(View rootView) {
        mIvMapReturn = rootView.findViewById(R.id.iv_map_return);
        mMapView = rootView.findViewById(R.id.mv_order_detail_view);
        mTvStoreName = rootView.findViewById(R.id.tv_store_name);
        mTvPoiIdName = rootView.findViewById(R.id.tv_poiid_name);
        mTvBusinessTime = rootView.findViewById(R.id.tv_business_time);
        flag = rootView.findViewById(R.id.flag);
        iv_flag_0 = rootView.findViewById(R.id.iv_flag_0);
        iv_flag_1 = rootView.findViewById(R.id.iv_flag_1);
        mPickupMapDistance = rootView.findViewById(R.id.pickup_map_distance);
        mPickupDialView = rootView.findViewById(R.id.pickup_map_dial_layout);
        mPickupNavView = rootView.findViewById(R.id.pickup_map_navigate_layout);

        // 自取单呼叫门店按钮隐藏
        if (mPickupModel == null) {
            // INVISIBLE keeps the button's space in the layout, so the other views do not shift.
            mPickupDialView.setVisibility(View.INVISIBLE);
        } else if (mPickupModel != null && TextUtils.isEmpty(mPickupModel.getContactTel())) {
            mPickupDialView.setVisibility(View.INVISIBLE);
        } else {
            mPickupDialView.setVisibility(View.VISIBLE);
        }
        // 距离
        if (mPickupModel == null ||(mPickupModel != null && TextUtils.isEmpty(mPickupModel.getDistance()))) {
            // When the model exists but the distance is empty, initData still sets the text, and
            // it stays hidden.
            mPickupMapDistance.setVisibility(View.INVISIBLE);
        }

        // 调整状态栏。
        int sw = TranslucentBarUtil.getStatusBarOffsetPx(mPickupMapActivity);
        // The cast requires the return icon's parent to be a RelativeLayout. The top margin is the
        // status bar offset plus the 14px dimension; for example, an offset of 60 px and a
        // dimension of 28 px give 88 px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvMapReturn.getLayoutParams();
        params.topMargin = sw + getResources().getDimensionPixelSize(R.dimen.poiaddress_space_14px);
        mIvMapReturn.setLayoutParams(params);

        StatusBarUtil.toggleStatusBarColor(mPickupMapActivity, false);

    }

    private void initData() {
        if (mPickupModel != null) {
            mStoreName = mPickupModel.getStoreName();
            mTvStoreName.setText(mPickupModel.getStoreName());
            mTvPoiIdName.setText(mPickupModel.getAddress());
            String bizTime = mPickupModel.getBizHours();
            // An empty hours string hides the view, although the formatted text is still set.
            mTvBusinessTime.setVisibility(TextUtils.isEmpty(bizTime) ? View.GONE : View.VISIBLE);
            mTvBusinessTime.setText(getString(R.string.pickup_point_spc_map_time, bizTime));
            // distance
            mPickupMapDistance.setText(
                    getString(R.string.pickup_distance_to_you,
                            PickUpUtils.getPickDistance(mPickupModel.getDistance(),
                                    mPickupMapActivity)));
            // setup map
            mMapHelper = new MapHelper(mPickupMapActivity);
            mMapHelper.onCreate(mMapView);

            PickUpViewUtil.setupWithFlag(mPickupModel.getAttributes(), flag, iv_flag_0, iv_flag_1);

            String lon = null;
            String lat = null;
            // The last known location is turned into strings only so that the legality check can
            // read it.
            EBuyLocation directLocationData = LocationUtil.getLastLocationData(mPickupMapActivity);
            if (directLocationData != null) {
                lon = String.valueOf(directLocationData.longitude);
                lat = String.valueOf(directLocationData.latitude);
            }
            // The last known location is used as the start point only when it has legal coordinates;
            // otherwise the map is set up around the store alone.
            if (MapPrivateUtil.isLatLngLegal(lon, lat) && directLocationData != null) {
                setMap(directLocationData);
            } else {
                setMap(null);
            }
        }
    }

    /**
     * Both coordinates start at 0, and only a legal location replaces them, so a point at exactly
     * 0,0 counts as no start. With a null location, only the store marker is added, the map zooms
     * to level 18 on the store, and no route is drawn. With a legal start, for example 31.2,121.4,
     * both markers are added, the map zooms to fit both points, and a route is traced between
     * them.
     */
    private void setMap(EBuyLocation location) {
        mStartLocation = location;
        double longitude = 0;
        double latitude = 0;
        if (mStartLocation != null) {
            if (MapPrivateUtil.isLatLngLegal(String.valueOf(mStartLocation.longitude),
                    String.valueOf(mStartLocation.latitude))) {
                longitude = mStartLocation.longitude;
                latitude = mStartLocation.latitude;
            }
        }
        mStartCenter = new LatLng(latitude, longitude);
        // The store position is parsed from the model's strings through parseDoubleByString.
        mEndCenter = new LatLng(MapPrivateUtil.parseDoubleByString(mPickupModel.getLocLat()),
                MapPrivateUtil.parseDoubleByString(mPickupModel.getLocLng()));
        MarkerOptions oStart, oDest = null;

        // 标记两个点的view。
        View viewNavSatrt = LayoutInflater.from(mPickupMapActivity).inflate(R.layout.pickup_item_local_store_nav_unselect, null);
        View viewNavChosen = LayoutInflater.from(mPickupMapActivity).inflate(R.layout.pickup_item_local_store_select, null);
        ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
        if (longitude != 0 || latitude != 0) {
            oStart = getMarkerOptions(mStartCenter, viewNavSatrt);
            markerOptionsList.add(oStart);
        }
        // The store marker is added in every case, and the start marker only when a start exists.
        oDest = getMarkerOptions(mEndCenter, viewNavChosen);
        markerOptionsList.add(oDest);

        // 计算zoomSpan
        ArrayList<LatLng> spanList = new ArrayList<>();
        if (longitude == 0 && latitude == 0) {
            mMapHelper.zoomTo(MAP_ZOOM_LEVEL, mEndCenter);
        } else {
            spanList.add(mStartCenter);
            spanList.add(mEndCenter);
            mMapHelper.zoomToSpan(spanList);
        }

        // Markers are added after the camera has been positioned.
        mMapHelper.addOverlays(markerOptionsList);
        if (longitude != 0 || latitude != 0) {
            int nColor = mPickupMapActivity.getResources().getColor(R.color.poiaddress_color_ff5500);
            mMapHelper.tracePlan(mStartCenter, mEndCenter, nColor);
        }
    }

    private void setClick() {

        mIvMapReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return icon closes the whole activity rather than popping the fragment.
                mPickupMapActivity.finish();
            }
        });

        mPickupDialView.setOnClickListener(this);
        mPickupNavView.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is null when no model was present, so the check avoids a call on null.
        if (mMapHelper != null) {
            mMapHelper.onDestroy();
        }
    }

    /**
     * Returns null for a null position or view, or when no descriptor is produced; otherwise it
     * returns a draggable marker. It needs mMapHelper to exist in order to turn the view into a
     * bitmap.
     */
    public MarkerOptions getMarkerOptions(LatLng positionLatLng, View markerView) {
        if (positionLatLng == null || markerView == null) {
            return null;
        }
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(mMapHelper.convertViewToBitmap(markerView));
        if (descriptor != null) {
            return new MarkerOptions().icon(descriptor).position(positionLatLng).draggable(true);
        }
        return null;
    }

    /**
     * Ignores isSuccess and passes the delivered location, possibly null, to setMap, which then
     * falls back to the store-only view.
     */
    private Localizer.OnInterceptedCallback mOnInterceptedCallback = new Localizer.OnInterceptedCallback() {
        @Override
        public void onDataDelivered(boolean isSuccess, EBuyLocation location) {
            hideLoadingView();
            setMap(location);
        }
    };

    @Override
    public boolean isPagerStatisticsEnable() {
        // Page statistics are enabled for this fragment, while the host activity turns off its
        // own.
        return true;
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        // Takes the base statistics data and only overrides its layer page name.
        StatisticsData statisticsPageName = super.getPageStatisticsData();
        statisticsPageName.setLayerPageName("10009-NULL-NULL/NULL-菜场地址组件地图导航/awGrOCAAAa-NULL-NULL-NULL");
        return statisticsPageName;
    }

    private void dialogStoreTel(String telNumber){
        // The dialog is skipped when the activity is finishing or the number is empty.
        if(mPickupMapActivity.isFinishing() || TextUtils.isEmpty(telNumber)){
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if(fragmentManager == null){
            return;
        }
        //查找是否有同tag的Fragment,如果有则不再弹出
        InterestPointStorePhoneDialog dialogFragment = (InterestPointStorePhoneDialog) fragmentManager.findFragmentByTag("IPStorePhoneDialog");
        if(dialogFragment != null){
            return;
        }

        Dialog dialog = dialogFragment == null ? null : dialogFragment.getDialog();

        if (dialog != null && dialog.isShowing()) {
            return;
        }

        InterestPointStorePhoneDialog.Builder mergeDialogFragmentBuilder = new InterestPointStorePhoneDialog.Builder();
        // The dialog shows the formatted number, but its right button dials the raw telNumber.
        mergeDialogFragmentBuilder.setPhoneNumber(PickUpUtils.getFormatCellPhoneNumber(telNumber)).setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickUpUtils.jumpToCallPhoneActivity(mPickupMapActivity, telNumber);
            }
        });
        mergeDialogFragmentBuilder.create().show(fragmentManager, "IPStorePhoneDialog");
        // Running the pending transaction at once registers the tag immediately, so a quick second
        // tap finds the dialog and returns.
        fragmentManager.executePendingTransactions();
    }
}
