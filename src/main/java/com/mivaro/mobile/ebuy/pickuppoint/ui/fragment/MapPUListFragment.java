/*
 * Lets the user pick a pickup point on a map and returns the confirmed point to the host activity
 * as its result. The map is first centred on the start point read from the launching intent;
 * choosing a city or a searched place moves that centre. From the centre, queryPickup or
 * searchPickupWithPoi fetch points page by page, and notifyPickupResult or
 * notifyPickupSearchResult turn each page into list entries, markers and a detail card for the
 * selected point. City code, the lat/lng strings, page index, last zoom, and the selected model
 * and marker are shared fields, changed by city switches, POI clicks and zoom-outs before each
 * query reads them. Views are inflated in onCreateView with the activity cast in onCreate, and
 * initViews must run before initData because it reads the start point.
 */
package com.mivaro.mobile.ebuy.pickuppoint.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.ScaleAnimation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.mivaro.mobile.SuningBaseFragment;
import com.mivaro.mobile.ebuy.pickuppoint.SelectPickUpPointHelper;
import com.mivaro.mobile.ebuy.pickuppoint.adapter.PickUpSearchPoiAdapter;
import com.mivaro.mobile.ebuy.pickuppoint.bean.MapPointInfo;
import com.mivaro.mobile.ebuy.pickuppoint.custom.PickUpCityLayout;
import com.mivaro.mobile.ebuy.pickuppoint.custom.TouchConstraintLayout;
import com.mivaro.mobile.ebuy.pickuppoint.helper.PickupPointHelper;
import com.mivaro.mobile.ebuy.pickuppoint.helper.PickupTaskHelper;
import com.mivaro.mobile.ebuy.pickuppoint.interfacer.PickupListener;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupCity;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
import com.mivaro.mobile.ebuy.pickuppoint.ui.PickupMapActivity;
import com.mivaro.mobile.ebuy.pickuppoint.ui.view.InterestPointStorePhoneDialog;
import com.mivaro.mobile.ebuy.pickuppoint.util.MapPrivateUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpSNPMUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpUtils;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpViewUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.StatusBarUtil;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.custom.ClearEditText;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.util.LocationUtil;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明 : 地图模式（提货点选择）
 */
public class MapPUListFragment extends SuningBaseFragment implements View.OnClickListener, BaiduMap.OnMarkerClickListener, PickUpSearchPoiAdapter.OnPickUpPoiItemClickListener {


    /**
     * Host activity, cast in onCreate; it is the context for inflation, the map, the keyboard and
     * dialogs, and it receives setResult and finish when a point is confirmed.
     */
    private PickupMapActivity mPickupMapActivity;
    /**
     * <b>标    题：</b> : 查询POI布局<br>
     */
    private LinearLayout mPickupMapModeSearch;
    /**
     * Visible only while the search box has focus or the results panel is showing; clicking it
     * returns the search bar to its idle state.
     */
    private TextView mPickupSearchCancel;
    /**
     * Shown and hidden together with the search bar background by showSearchGapView.
     */
    private LinearLayout mMapSearchGapView;
    private TextView mPickupSearchCity;
    private View mPickupSearchCityView;
    private ClearEditText mPickupSearchBox;

    /**
     * The MapView's lifecycle is driven from initializeMap and onDestroy; aMap stays null until
     * initializeMap runs, which is why many methods check it first.
     */
    private MapView mPickupMapModeAmap;
    private BaiduMap aMap;

    /**
     * Bottom card with the selected point's details; moveMapCamera adds its height to the bottom
     * padding so fitted points are not drawn under it.
     */
    private ConstraintLayout mPickupSelectedPointView;

    private AppCompatTextView mPickupMapPointName;
    private AppCompatTextView mPickupMapPointDistance;
    private AppCompatTextView mPickupMapPointAddress;
    private AppCompatTextView mPickupMapPointHours;

    private AppCompatTextView mPickupMapPointSelect;
    private View mPickupMapDial;
    //导航
    private View mPickupMapNav;
    /**
     * Filled by PickUpViewUtil.setupWithFlag from the selected point's attributes.
     */
    private View flag, iv_flag_0, iv_flag_1;

    /**
     * All points fetched for the current centre, across pages; clearMap empties it, and on page 0
     * its first entry becomes the default selection.
     */
    private List<PickupModel> mPickupList = new ArrayList<>();
    /**
     * Maps each drawn Marker to its model so onMarkerClick and the marker animations can find the
     * point; insertMarker adds one entry per marker it creates, so a redrawn point gets a new key.
     */
    private Map<Marker, PickupModel> mPickupModelMap;
    /**
     * Marker currently drawn with the selected layout; set by insertMarker and onMarkerClick,
     * nulled by clearMap.
     */
    private Marker mSelectedMarker;
    /**
     * Point shown in the card and sent back on confirm; onMarkerClick compares it by identity,
     * while marker drawing compares store codes.
     */
    private PickupModel mSelectedPickup;

    /*
     *<b>介    绍：</b> : 切换城市布局<br>
     */
    private PickUpCityLayout mLayoutSelectCity;

    /**
     * 和前一个页面相关属性,可能作为默认属性
     */
    private MapPointInfo mInitPointInfo;
    /**
     * City used for pickup queries; onSwitchCity replaces it and initDefaultPointCenterParm
     * restores it from the start point.
     */
    private String mCityCode;
    /**
     * Centre coordinates are kept as strings; moveToCamera skips the move when either is empty and
     * logs when one does not parse.
     */
    private String mLng;
    private String mLat;
    private String mCityName = "";
    /**
     * Passed unchanged to every pickup query; only the start point sets it.
     */
    private String typeFrom = "";
    /**
     * Zoom at the end of the last finished map move; a finish below this value counts as a
     * zoom-out and loads the next page.
     */
    private float mCurZoom;
    /**
     * A map move that finishes at exactly this zoom only logs; moveToCamera's literal 15f equals
     * it.
     */
    private static final float MAP_ZOOM_LEVEL = 15;
    /**
     * Page index for pickup queries; 0 means a fresh centre whose result replaces the markers and
     * refits the camera, and each zoom-out adds 1.
     */
    private int mPageIndex = 0;


    /**
     * Panel over the map that holds keyword POI results, or an empty view when a POI-centred
     * pickup search finds nothing; touching it hides the keyboard.
     */
    private TouchConstraintLayout mPickupSearchResult;
    /**
     * Shown by notifyPickupSearchResult when no pickup point was found around a chosen POI.
     */
    private View mNoPickupData;
    private RecyclerView mPickupSearchPoiList;
    /**
     * Shown by notifyPoiSearch when a keyword search returns no POI.
     */
    private View mNoDataView;
    private PickUpSearchPoiAdapter mPickupSearchPoiAdapter;

    /**
     * Kept in a field so onPoiItemClick can detach it while writing the chosen POI name into the
     * box, which would otherwise start another keyword search.
     */
    private TextWatcher mSearchTextWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            mPickupMapActivity = (PickupMapActivity) getActivity();
        }
        // Created here rather than at declaration, so it is null until onCreate runs; the null
        // checks elsewhere cover that window.
        mPickupModelMap = new HashMap<>();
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
    protected void onBackKeyPressed() {
        super.onBackKeyPressed();
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        StatisticsData pageStatisticsData = super.getPageStatisticsData();
        // Each call sets this page's statistics name on the base fragment's data before returning
        // it.
        pageStatisticsData.setLayerPageName("10009-NULL-NULL/NULL-菜场地址组件地图模式/awGROIAaAa-NULL-NULL-NULL");
        return pageStatisticsData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Records a page-show statistics event each time the view is created.
        PickUpSNPMUtil.setSNPMClick("awGROIAaAa", "allPage", "show", true);
        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root view.
        View view = LayoutInflater.from(mPickupMapActivity).inflate(R.layout.layout_map_pickup_list, null);
        initViews(view);
        // initData moves the camera and starts the first query, so it runs only after initViews
        // has found every view.
        initData(savedInstanceState);
        return view;
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id: city toggle, cancel search, dial, navigate and confirm; other ids
        // do nothing.
        int id = v.getId();
        if (R.id.layout_pickup_select_city == id) {
            PickUpSNPMUtil.setSNPMClick("awGROIAaAa", "search", "switchCity", false);
            switchCity();
        } else if (R.id.tv_cancel == id) {
            // Setting empty text fires afterTextChanged, which also hides the panel and keyboard;
            // queryPoiWithKeyword then returns at once because the keyword is empty.
            mPickupSearchBox.setText("");
            if (View.GONE != mPickupSearchResult.getVisibility()) {
                mPickupSearchResult.setVisibility(View.GONE);
                mPickupSearchPoiAdapter.clear();
            }
            mLayoutSelectCity.setVisibility(View.GONE);
            hideKeyboard(mPickupSearchBox);
            mPickupSearchBox.clearFocus();

            // Cancel hides itself and the gap view, restoring the plain search bar background.
            mPickupSearchCancel.setVisibility(View.GONE);

            showSearchGapView(false);
        } else if (R.id.pickup_map_dial_layout == id) {
            PickUpSNPMUtil.setSNPMClick("awGROIAaAa", "chooseTiHuo", "contact", mSelectedPickup == null ? "" : mSelectedPickup.getStoreCode(), false);
            // With no selection the phone is empty, and dialogStoreTel returns without showing
            // anything.
            dialogStoreTel(mSelectedPickup != null ? mSelectedPickup.getContactTel() : "");
        } else if (R.id.pickup_map_navigate_layout == id) {
            // Navigation needs the selected point's coordinates, so it is ignored when nothing is
            // selected.
            if (mSelectedPickup == null) {
                return;
            }
            PickUpSNPMUtil.setSNPMClick("awGROIAaAa", "chooseTiHuo", "goTiHuo", mSelectedPickup != null ? mSelectedPickup.getStoreCode() : "", false);
            // Latitude comes first in LatLng; both values are parsed from the model's strings.
            LatLng endLatLng = new LatLng(MapPrivateUtil.parseDoubleByString(mSelectedPickup.getLocLat()), MapPrivateUtil.parseDoubleByString(mSelectedPickup.getLocLng()));
            String endName = mSelectedPickup.getStoreName();
            EBuyLocation myLocation = LocationUtil.getLastLocationData(mPickupMapActivity);

            // Passes the end point, its name, the last known device location and 12 to
            // MapPrivateUtil.wakeUpMap.
            MapPrivateUtil.wakeUpMap(mPickupMapActivity, endLatLng, endName, myLocation, 12);
        } else if (R.id.pickup_map_mode_point_select == id) {
            PickUpSNPMUtil.setSNPMClick("awGROIAaAa", "chooseTiHuo", "sureChoose", false);
            // confirmSelect may ask the user first before the result is returned.
            confirmSelect();
        }
    }

    /**
     * 切换城市列表的展示与隐藏
     */
    private void switchCity() {
        // Toggles the city list: opening it clears any search and loads the list, and closing it
        // does the same reset as the cancel button.
        if (mLayoutSelectCity.getVisibility() == View.GONE) {
            mPickupSearchBox.setText("");
            if (View.GONE != mPickupSearchResult.getVisibility()) {
                mPickupSearchResult.setVisibility(View.GONE);
                mPickupSearchPoiAdapter.clear();
            }
            showSearchGapView(true);
            mLayoutSelectCity.setVisibility(View.VISIBLE);
            mLayoutSelectCity.queryAndShowCityList();
            // The listener is registered again each time the list opens; picking a city reloads
            // points through onSwitchCity and then hides the list.
            mLayoutSelectCity.setOnPickUpCitySelectedListener(new PickUpCityLayout.OnPickUpCitySelectedListener() {
                @Override
                public void onSelectedPickUpCity(PickupCity pickupCity) {
                    MapPUListFragment.this.onSwitchCity(pickupCity);
                    mLayoutSelectCity.setVisibility(View.GONE);
                }
            });

        } else {
            // Closing path: empties the search, hides the results panel and city list, and drops
            // keyboard focus.
            mPickupSearchBox.setText("");
            if (View.GONE != mPickupSearchResult.getVisibility()) {
                mPickupSearchResult.setVisibility(View.GONE);
                mPickupSearchPoiAdapter.clear();
            }
            showSearchGapView(false);
            mLayoutSelectCity.setVisibility(View.GONE);
            hideKeyboard(mPickupSearchBox);
            mPickupSearchBox.clearFocus();
        }
    }

    /**
     * A null city clears the code and name, so neither code matches below unless a compared value
     * is also empty.
     */
    private void onSwitchCity(PickupCity pickupCity) {
        if (pickupCity != null) {
            mCityCode = pickupCity.getArsCode();
            mCityName = pickupCity.getArsName();

        } else {
            mCityCode = "";
            mCityName = "";
        }

        String cityCode1 = mInitPointInfo == null ? "" : String.valueOf(mInitPointInfo.getCityCode());
        String cityName1 = mInitPointInfo == null ? "" : String.valueOf(mInitPointInfo.getCityName());
        EBuyLocation lastLocationData = LocationUtil.getLastLocationData(mPickupMapActivity);
        String cityCode2 = lastLocationData == null ? "" : String.valueOf(lastLocationData.cityCodePd);
        String cityName2 = lastLocationData == null ? "" : String.valueOf(lastLocationData.cityName);
        // Picks the new centre: the start point if the city code or name matches it, else the
        // device location if either matches the last fix, else the city's own coordinates. For
        // example, with a start point in city 1 and the device in city 2, picking city 2 centres
        // on the device.
        if (TextUtils.equals(mCityCode, cityCode1) || TextUtils.equals(mCityName, cityName1)) {
            initDefaultPointCenterParm();
        } else if (TextUtils.equals(mCityCode, cityCode2) || TextUtils.equals(mCityName, cityName2)) {
            mLng = lastLocationData == null ? "" : String.valueOf(lastLocationData.longitude);
            mLat = lastLocationData == null ? "" : String.valueOf(lastLocationData.latitude);
        } else {
            mLng = pickupCity == null ? "" : pickupCity.getArsLng();
            mLat = pickupCity == null ? "" : pickupCity.getArsLat();
        }

        // Page index and map are reset before querying, so the result is handled as a first page
        // that replaces markers and refits the camera.
        mPickupSearchCity.setText(mCityName);
        mPickupSearchBox.setText("");
        mPageIndex = 0;
        clearMap();
        // Jumps to the new centre at once; once results arrive, moveMapCamera refits to the
        // returned points.
        moveToCamera(mLat, mLng);

        queryPickup();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView is destroyed with the fragment, and any open phone dialog is dismissed.
        if (mPickupMapModeAmap != null) {
            mPickupMapModeAmap.onDestroy();
        }
        dismissStoreTelDialog();

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns true on every path, consuming the click so the map's default marker handling
        // does not run.
        if (marker == null) {
            return true;
        }
        PickupModel pickupModel = null;
        if (mPickupModelMap != null) {
            pickupModel = mPickupModelMap.get(marker);
        }
        if (pickupModel == null) {
            return true;
        }
        // Clicking the already selected point changes nothing.
        if (pickupModel == mSelectedPickup) {
            return true;
        }
        // setClickedMarkerAnim receives the previous mSelectedMarker before these fields are
        // overwritten; swapping the order would animate the new marker twice.
        notifySelectPickup(pickupModel);
        setClickedMarkerAnim(mSelectedMarker, marker);

        mSelectedPickup = pickupModel;
        mSelectedMarker = marker;
        return true;
    }


    private void initViews(View view) {
        // Hides the host activity's satellite menu while this mode is shown.
        mPickupMapActivity.setSatelliteMenuVisible(false);


        /**
         *<b>介    绍：</b> : 查询POI布局<br>
         */
        mPickupMapModeSearch = view.findViewById(R.id.map_search_ll);
        mPickupSearchCancel = view.findViewById(R.id.tv_cancel);
        mMapSearchGapView = view.findViewById(R.id.map_search_gap);
        mPickupSearchCity = view.findViewById(R.id.tv_city_name);
        mPickupSearchCityView = view.findViewById(R.id.layout_pickup_select_city);
        mPickupSearchBox = view.findViewById(R.id.et_search_poi);

        mPickupMapModeAmap = (MapView) view.findViewById(R.id.pickup_map_mode_amap);

        mPickupSelectedPointView = view.findViewById(R.id.pickup_map_mode_selected_point);
        mPickupMapPointName = view.findViewById(R.id.pickup_map_mode_point_name);
        mPickupMapPointDistance = view.findViewById(R.id.pickup_map_mode_point_distance);
        mPickupMapPointAddress = view.findViewById(R.id.pickup_map_mode_point_address);
        mPickupMapPointHours = view.findViewById(R.id.pickup_map_mode_point_hours);
        mPickupMapPointSelect = view.findViewById(R.id.pickup_map_mode_point_select);
        mPickupMapDial = view.findViewById(R.id.pickup_map_dial_layout);
        mPickupMapNav = view.findViewById(R.id.pickup_map_navigate_layout);
        flag = view.findViewById(R.id.flag);
        iv_flag_0 = view.findViewById(R.id.iv_flag_0);
        iv_flag_1 = view.findViewById(R.id.iv_flag_1);
        /**
         * 切换城市
         */
        mLayoutSelectCity = view.findViewById(R.id.layout_map_select_city);

        mPickupSearchResult = view.findViewById(R.id.pickup_search_result);
        mNoPickupData = view.findViewById(R.id.layout_pickup_point_empty);
        mPickupSearchPoiList = view.findViewById(R.id.pickup_search_poi_list);
        mNoDataView = view.findViewById(R.id.default_no_data);

        mPickupMapDial.setOnClickListener(this);
        mPickupMapNav.setOnClickListener(this);
        mPickupMapPointSelect.setOnClickListener(this);
        mPickupSearchCityView.setOnClickListener(this);
        mPickupSearchCancel.setOnClickListener(this);


        // Touching anywhere on the results panel hides the keyboard.
        mPickupSearchResult.setOnTouchHideKeyBoardListener(new TouchConstraintLayout.OnTouchHideKeyBoardListener() {
            @Override
            public void onHideKeyBoard() {
                PickUpUtils.hideKeyboard(mPickupSearchBox);
            }
        });

        if (mPickupMapActivity.getIntent() != null) {
            // The start point is read here and used by initDefaultPointCenterParm in initData;
            // without the extra, city and coordinates stay unset and no camera move happens.
            mInitPointInfo = mPickupMapActivity.getIntent().getParcelableExtra("key_map_point_info");
        }
    }


    private void initData(Bundle savedInstanceState) {
        // Switches the status bar style through StatusBarUtil and sets the page title.
        StatusBarUtil.toggleStatusBarColor(mPickupMapActivity, false);
        mPickupMapActivity.setHeaderTitle(getResources().getString(R.string.pickup_point_spc_choose_pick_store));
        // setBackground is used from API 16 up, and setBackgroundResource below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mPickupMapModeSearch.setBackground(ContextCompat.getDrawable(mPickupMapActivity, R.drawable.pickup_map_bg_search_corner_white));
        } else {
            mPickupMapModeSearch.setBackgroundResource(R.drawable.pickup_map_bg_search_corner_white);
        }
        mMapSearchGapView.setVisibility(View.GONE);
        mPickupSearchCancel.setVisibility(View.GONE);
        // Fills city and coordinates from the start point before the city label is set and the
        // first query reads them.
        initDefaultPointCenterParm();
        mPickupSearchCity.setText(mCityName);

        // The map must exist before moveToCamera and queryPickup run, since both do nothing while
        // aMap is null.
        initializeMap(savedInstanceState);
        mPickupSearchPoiList.setLayoutManager(new LinearLayoutManager(mPickupMapActivity, LinearLayoutManager.VERTICAL, false));
        mPickupSearchPoiAdapter = new PickUpSearchPoiAdapter(mPickupMapActivity);
        mPickupSearchPoiAdapter.setOnPickUpPoiItemClickListener(this);
        mPickupSearchPoiList.setAdapter(mPickupSearchPoiAdapter);
        // Dragging the results list hides the keyboard; showingKeyboard itself hides it when the
        // box is the input target, and hideKeyboard then runs as well.
        mPickupSearchPoiList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                SuningLog.i("dannyZhuang", "-onScrollStateChanged--newState--:" + newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    SuningLog.i("dannyZhuang", "-onScrollStateChanged--newState-11----:");
                    if (showingKeyboard(mPickupSearchBox)) {
                        SuningLog.i("dannyZhuang", "-onScrollStateChanged--newState2222----:");
                        hideKeyboard(mPickupSearchBox);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                SuningLog.i("dannyZhuang", "---onScrolled--:");

            }
        });
        watchPickupSearchBox();

        // Initial jump to the start point; the first query's result then fits the camera to the
        // points found.
        moveToCamera(mLat, mLng);

        queryPickup();
    }

    /**
     * Acts only when a start point exists; otherwise every field keeps its current value.
     */
    private void initDefaultPointCenterParm() {
        if (mInitPointInfo != null) {
            mCityCode = mInitPointInfo.getCityCode();
            mLng = mInitPointInfo.getLng();
            mLat = mInitPointInfo.getLat();
            mCityName = mInitPointInfo.getCityName();
            typeFrom = mInitPointInfo.getTypeFrom();
            mCurZoom = MAP_ZOOM_LEVEL;
        }
    }

    private void initializeMap(Bundle savedInstanceState) {
        // MapView.onCreate receives the saved state before getMap is read.
        mPickupMapModeAmap.onCreate(mPickupMapActivity, savedInstanceState);
        aMap = mPickupMapModeAmap.getMap();
        // Zoom buttons are hidden, so zooming is done by gesture only.
        mPickupMapModeAmap.showZoomControls(false);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Paging rule: a move that ends further out than the last recorded zoom loads the next
            // page around the same centre. For example, ending at 13 after 15 gives 15 > 13, so
            // mPageIndex goes 0 to 1 and a page is fetched; ending at 14 then loads nothing.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                if (mapStatus != null) {
                    if (mapStatus.zoom == MAP_ZOOM_LEVEL) {
                        SuningLog.d(mPickupMapActivity, "cameraPosition.zoom == MAP_ZOOM_LEVEL");
                    } else if (mCurZoom > mapStatus.zoom) {
                        mPageIndex++;
                        // An empty box means the general query; otherwise the POI-centred search
                        // runs, whose empty result also opens the no-pickup panel.
                        if (TextUtils.isEmpty(mPickupSearchBox.getText().toString().trim())) {
                            queryPickup();
                        } else {
                            searchPickupWithPoi();
                        }
                    }
                    // Records this finish's zoom for the next comparison; inside this branch
                    // mapStatus is never null, so the zoom value is always used.
                    mCurZoom = mapStatus == null ? aMap.getMaxZoomLevel() : mapStatus.zoom;
                }
            }
        });


    }

    /**
     * 监听搜索框的输入、焦点及键盘动作
     */
    private void watchPickupSearchBox() {
        mSearchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides and clears the results panel and the keyboard; any text makes
                // the panel visible before the search runs.
                if (TextUtils.isEmpty(s)) {
                    if (View.GONE != mPickupSearchResult.getVisibility()) {
                        mPickupSearchResult.setVisibility(View.GONE);
                        mPickupSearchPoiAdapter.clear();
                    }
                    hideKeyboard(mPickupSearchBox);
                } else {
                    if (mPickupSearchResult.getVisibility() != View.VISIBLE) {
                        mPickupSearchResult.setVisibility(View.VISIBLE);
                    }
                }
                // Each edit starts a keyword search with the trimmed text; an empty keyword
                // returns at once inside queryPoiWithKeyword.
                queryPoiWithKeyword(TextUtils.isEmpty(s) ? "" : s.toString().trim());
            }
        };
        mPickupSearchBox.addTextChangedListener(mSearchTextWatcher);
        mPickupSearchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus closes the city list, and the clear icon appears only when the box
                // has text.
                if (hasFocus) {
                    mLayoutSelectCity.setVisibility(View.GONE);
                    mPickupSearchBox.setClearIconVisible(mPickupSearchBox.getText().length() > 0);
                } else {
                    mPickupSearchBox.setClearIconVisible(false);
                }
                // While results are visible, cancel and the gap view stay shown even after focus
                // is lost.
                if (mPickupSearchResult.getVisibility() == View.VISIBLE) {
                    mPickupSearchCancel.setVisibility(View.VISIBLE);
                    showSearchGapView(true);
                } else {
                    mPickupSearchCancel.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                    showSearchGapView(hasFocus);
                }
            }
        });

        mPickupSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles Enter (IME_NULL) and the search action; statistics and hiding the
                // keyboard happen only when a key event is attached.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        PickUpSNPMUtil.setSNPMClick("awGROIAaAa", "search", "input", false);
                        mPickupSearchBox.clearFocus();
                        hideKeyboard(mPickupSearchBox);
                    }
                }
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });


    }

    /**
     * Switches between the gap view with its framed search background and the plain white corner
     * background.
     */
    private void showSearchGapView(boolean isShow) {
        if (isShow) {//搜索框线框带阴影
            mMapSearchGapView.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mPickupMapModeSearch.setBackground(ContextCompat.getDrawable(mPickupMapActivity, R.drawable.drawable_poiaddress_search_round_bg));
            } else {
                mPickupMapModeSearch.setBackgroundResource(R.drawable.drawable_poiaddress_search_round_bg);
            }
        } else {
            mMapSearchGapView.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mPickupMapModeSearch.setBackground(ContextCompat.getDrawable(mPickupMapActivity, R.drawable.pickup_map_bg_search_corner_white));
            } else {
                mPickupMapModeSearch.setBackgroundResource(R.drawable.pickup_map_bg_search_corner_white);
            }
        }
    }

    public void hideKeyboard(View v) {
        // InputMethodManager.isActive() without arguments is true when any view is the input
        // target; the application window token is used to hide it.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 是否显示搜索键盘
     *
     * @param v
     * @return
     */
    public boolean showingKeyboard(View v) {
        // When v is the input target, this moves focus to the fragment's root view, hides the
        // keyboard from the focused window with HIDE_NOT_ALWAYS, and returns true.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive(v)) {
            getView().requestFocus();
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    /**
     * 根据所选POI位置搜索网点
     */
    private void searchPickupWithPoi() {
        // Uses the same query and parameters as queryPickup, but its result goes to
        // notifyPickupSearchResult, which also shows the empty panel when nothing is found.
        PickupTaskHelper.queryPickUpPointsTask(mCityCode, mLng, mLat, mPageIndex, typeFrom, new PickupListener<ArrayList<PickupModel>>() {
            @Override
            public void onSuccess(boolean isSuccess, ArrayList<PickupModel> data) {
                // Results that arrive after the fragment is detached or has no activity are
                // dropped.
                if (!isDetached() && getActivity() != null) {
                    notifyPickupSearchResult(data);
                }
            }
        });
    }

    /**
     * 显示网点数据
     */
    private void queryPickup() {
        PickupTaskHelper.queryPickUpPointsTask(mCityCode, mLng,
                mLat, mPageIndex, typeFrom, new PickupListener<ArrayList<PickupModel>>() {
                    @Override
                    public void onSuccess(boolean isSuccess, ArrayList<PickupModel> data) {
                        // Same guard as the POI search: views are touched only while attached to
                        // an activity.
                        if (!isDetached() && getActivity() != null) {
                            notifyPickupResult(data);
                        }
                    }
                });
    }

    /**
     * 增量更新
     *
     * @param data
     */
    private void notifyPickupResult(ArrayList<PickupModel> data) {
        // On page 0 an empty result clears the map, otherwise the points are appended; then the
        // first cached point is selected and shown. Later pages only append.
        if (mPageIndex == 0) {
            if (data == null || data.isEmpty()) {
                clearMap();
            } else {
                mPickupList.addAll(data);
            }
            if (mPickupList != null && !mPickupList.isEmpty()) {
                mSelectedPickup = mPickupList.get(0);
                notifySelectPickup(mSelectedPickup);
            }
        } else {
            if (data != null) {
                mPickupList.addAll(data);
            }
        }
        // Page 0 removes old overlays before drawing; later pages add markers to those already
        // shown. For example, five points on page 0 are drawn and fitted, and three more on page 1
        // are added without moving the camera.
        if (aMap != null && data != null) {
            if (mPageIndex == 0) {
                aMap.clear();
            }
            loadMoreMarker(data);
        }
        // Only the first page fits the camera, so loading more pages never moves the view.
        if (mPageIndex == 0) {
            moveMapCamera(data);
        }

    }

    /**
     * 展示选中网点的信息
     *
     * @param pickupModel
     */
    private void notifySelectPickup(PickupModel pickupModel) {
        // A null model hides the card; the details below are filled only for a real point.
        if (pickupModel != null) {
            mPickupSelectedPointView.setVisibility(View.VISIBLE);
        } else {
            mPickupSelectedPointView.setVisibility(View.GONE);
        }
        if (pickupModel != null) {
            mPickupMapPointName.setText(pickupModel.getStoreName());
            mPickupMapPointDistance.setText(getString(R.string.pickup_distance_to_you, PickUpUtils.getPickDistance(pickupModel.getDistance(), mPickupMapActivity)));
            mPickupMapPointAddress.setText(pickupModel.getAddress());
            String orderTime = pickupModel.getBizHours();
            // The hours row is hidden when empty, though its text is still set from the format
            // string.
            mPickupMapPointHours.setVisibility(!TextUtils.isEmpty(orderTime) ? View.VISIBLE : View.GONE);
            mPickupMapPointHours.setText(getString(R.string.pickup_point_spc_map_time, orderTime));
            PickUpViewUtil.setupWithFlag(pickupModel.getAttributes(), flag, iv_flag_0, iv_flag_1);
        }
        // The dial button becomes INVISIBLE, keeping its space in the layout, when there is no
        // point or no phone number.
        if (pickupModel == null) {
            mPickupMapDial.setVisibility(View.INVISIBLE);
        } else if (pickupModel != null && TextUtils.isEmpty(pickupModel.getContactTel())) {
            mPickupMapDial.setVisibility(View.INVISIBLE);
        } else {
            mPickupMapDial.setVisibility(View.VISIBLE);

        }

    }

    /**
     * 全量地图模式标点
     */
    private void markMapPickup() {
        // Redraws every cached point after clearing all overlays, drawing as selected the one
        // whose store code matches mSelectedPickup.
        if (aMap == null) {
            return;
        }
        aMap.clear();
        if (mPickupList != null && !mPickupList.isEmpty()) {
            for (PickupModel pickupModel : mPickupList) {
                if (pickupModel == null) {
                    continue;
                }
                insertMarker(pickupModel, TextUtils.equals(mSelectedPickup == null ? "" : mSelectedPickup.getStoreCode(), pickupModel.getStoreCode()));
            }
        }
    }

    /**
     * 调整地图视野，使其包含所有网点
     */
    private void moveMapCamera(List<PickupModel> pickups) {
        // Does nothing for a null or empty list; coordinates that fail to parse become 0 through
        // stringToDouble's default.
        if (pickups != null && !pickups.isEmpty()) {
            List<LatLng> latLngs = new ArrayList<>();
            for (PickupModel pickupModel : pickups) {
                if (pickupModel == null) {
                    continue;
                }
                latLngs.add(new LatLng(MapPrivateUtil.stringToDouble(pickupModel.getLocLat(), 0), MapPrivateUtil.stringToDouble(pickupModel.getLocLng(), 0)));
            }
            if (aMap != null) {
                // Top padding is a fixed 450 px, and the bottom adds the card's height; a 300 px
                // card gives 750. Before layout the height is 0.
                int paddingTop = 450;
                int paddingBottom = paddingTop + mPickupSelectedPointView.getHeight();
                LatLngBounds latLngBounds = MapPrivateUtil.obtainLatLngBounds(latLngs);
                // The finish of this fit only records the new level and does not load a page.
                mCurZoom = 0;
                aMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(latLngBounds, 0, 0, paddingTop, paddingBottom));
            }
        }
    }

    /**
     * 地图加载更多
     *
     * @param data
     */
    private void loadMoreMarker(ArrayList<PickupModel> data) {
        // Adds markers without clearing, so callers clear the overlays first when a page replaces
        // them.
        if (aMap == null || data == null || data.isEmpty()) {
            return;
        }

        for (PickupModel pickupModel : data) {
            if (pickupModel == null) {
                continue;
            }
            // A point is drawn as selected when its store code matches the selection, but only
            // while no selected marker exists, so at most one selected marker is drawn per batch.
            boolean isSelect = TextUtils.equals(mSelectedPickup == null ? "" : mSelectedPickup.getStoreCode(), pickupModel.getStoreCode());
            if (mSelectedMarker != null) {
                isSelect = false;
            }
            insertMarker(pickupModel, isSelect);
        }
    }

    /**
     * 清除地图
     */
    private void clearMap() {
        // Clears overlays, the cached list, the card and the selected marker; mSelectedPickup and
        // the marker lookup map are left as they are.
        if (aMap != null) {
            aMap.clear();
        }
        mPickupList.clear();
        mPickupSelectedPointView.setVisibility(View.GONE);
        mSelectedMarker = null;
    }

    private void moveToCamera(double lat, double lng) {
        if (aMap != null) {
            LatLng latLng = new LatLng(lat, lng);
            // Centres at zoom 15, the same value as MAP_ZOOM_LEVEL, so the finish of this move is
            // only logged by the status listener.
            aMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 15f));
        }
    }


    private void moveToCamera(String lat, String lng) {
        // Either coordinate empty skips the move; a parse failure is caught and logged, and the
        // camera stays where it is.
        if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
            return;
        }
        try {
            double longitude = Double.valueOf(lng);
            double latitude = Double.valueOf(lat);
            moveToCamera(latitude, longitude);
        } catch (Exception e) {
            SuningLog.e("dannyZhuang", "-onSwitchCity-----:" + e.getMessage());
        }
    }

    /**
     * 设置Marker
     *
     * @param pickupModel
     * @param isSelected
     */
    private void insertMarker(PickupModel pickupModel, boolean isSelected) {
        if (aMap == null || pickupModel == null) {
            return;
        }
        // Coordinates are parsed from the model's strings for the marker position.
        double longitude = MapPrivateUtil.parseDoubleByString(pickupModel.getLocLng());
        double latitude = MapPrivateUtil.parseDoubleByString(pickupModel.getLocLat());

        MarkerOptions options = new MarkerOptions();
        // The icon is rendered from a layout that depends on the selected state, and is inflated
        // anew for each marker.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(mPickupMapActivity.getLayoutInflater().inflate(isSelected ? R.layout.pickup_item_local_store_select : R.layout.pickup_item_local_store_unselect, null));
        LatLng latLng = new LatLng(latitude, longitude);
        options.title("");
        options.icon(bitmapDescriptor);
        options.position(latLng);
        // The new marker is registered in the lookup map, and a selected one replaces
        // mSelectedMarker.
        Marker marker = (Marker) aMap.addOverlay(options);
        if (mPickupModelMap != null) {
            mPickupModelMap.put(marker, pickupModel);
        }
        if (isSelected) {
            mSelectedMarker = marker;
        }
    }

    /**
     * 判定是否需要弹出确认框
     */
    private void confirmSelect() {
        // The point saved by an earlier selection, used to decide whether to ask before replacing
        // it.
        PickupModel pickupModelTemp = SelectPickUpPointHelper.getSelectedPickupPoint(mPickupMapActivity);
        // Asks first when nothing was saved but a point is chosen, or when the saved store code is
        // set and differs from the chosen one. For example, saved S1 and chosen S2 opens the
        // dialog, while chosen S1 confirms at once.
        if ((pickupModelTemp == null && mSelectedPickup != null) ||
                (pickupModelTemp != null && mSelectedPickup != null
                        && !TextUtils.isEmpty(pickupModelTemp.getStoreCode())
                        && !pickupModelTemp.getStoreCode().equals(mSelectedPickup.getStoreCode()))) {
            // The first listener takes no action; the second confirms the chosen point.
            PickUpUtils.showConfirmSelPickUpDialog(mPickupMapActivity,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onConfirmPickup(mSelectedPickup);

                        }
                    },
                    mSelectedPickup);
        } else {
            // Confirms directly, including when nothing is selected, in which case a null point is
            // passed on.
            onConfirmPickup(mSelectedPickup);
        }
    }


    private void dialogStoreTel(final String phone) {
        FragmentManager ft;
        // Returns when the activity is finishing, the phone is empty or there is no fragment
        // manager; ft is assigned inside the condition.
        if (mPickupMapActivity.isFinishing() || TextUtils.isEmpty(phone) || (ft = getFragmentManager()) == null) {
            return;
        }
        // A dialog already attached under this tag blocks a second one.
        InterestPointStorePhoneDialog dialog = (InterestPointStorePhoneDialog) ft.findFragmentByTag("IPStorePhoneDialog");
        if (dialog != null) {
            return;
        }
        Dialog popDialog = dialog == null ? null : dialog.getDialog();
        if (popDialog != null && popDialog.isShowing()) {
            return;
        }
        // The dialog shows the formatted number, but its right button dials the original phone
        // string.
        new InterestPointStorePhoneDialog.Builder().setPhoneNumber(PickUpUtils.getFormatCellPhoneNumber(phone))
                .setRightBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PickUpUtils.jumpToCallPhoneActivity(mPickupMapActivity, phone);
                    }
                }).create().show(ft, "IPStorePhoneDialog");
        // Runs the pending show at once so the tag lookup above finds the dialog, which blocks a
        // second dialog from a quick second tap.
        ft.executePendingTransactions();
    }

    private void dismissStoreTelDialog() {
        if (mPickupMapActivity.isFinishing()) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        InterestPointStorePhoneDialog dialog = (InterestPointStorePhoneDialog) fm.findFragmentByTag("IPStorePhoneDialog");
        if (dialog != null) {
            // dismissAllowingStateLoss lets this run from onDestroy, after the activity state may
            // already be saved.
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 根据关键词查询
     *
     * @param keyword
     */
    private void queryPoiWithKeyword(String keyword) {
        // Empty keywords return without a request; the search is scoped by the current city name.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        PickupTaskHelper.queryPickUpByKeyWordTask(keyword, mCityName, new PickupListener<ArrayList<OutPoiBean>>() {
            @Override
            public void onSuccess(boolean isSuccess, ArrayList<OutPoiBean> data) {
                // No attachment check here; notifyPoiSearch drops results that arrive after the
                // panel was hidden.
                notifyPoiSearch(data);
            }
        });
    }


    /**
     * 展示POI搜索结果
     *
     * @param poiList
     */
    private void notifyPoiSearch(ArrayList<OutPoiBean> poiList) {
        // Results that arrive after the panel closed, for example after cancel, are ignored.
        if (mPickupSearchResult.getVisibility() != View.VISIBLE) {
            return;
        }
        // The adapter receives the box's current trimmed text, which may differ from the keyword
        // that started this request.
        String k = mPickupSearchBox.getText().toString().trim();
        if (poiList == null || poiList.isEmpty()) {
            mNoDataView.setVisibility(View.VISIBLE);
            mNoPickupData.setVisibility(View.GONE);
            mPickupSearchPoiList.setVisibility(View.GONE);
            mPickupSearchPoiAdapter.notifyDataSet(k, poiList);
        } else {
            mNoDataView.setVisibility(View.GONE);
            mNoPickupData.setVisibility(View.GONE);
            mPickupSearchPoiList.setVisibility(View.VISIBLE);
            mPickupSearchPoiAdapter.notifyDataSet(k, poiList);
        }
    }


    /**
     * 展示POI周边网点的搜索结果，无网点时显示空页面
     *
     * @param data
     */
    private void notifyPickupSearchResult(ArrayList<PickupModel> data) {
        // Same paging rules as notifyPickupResult: on page 0, reset or append and select the first
        // point; later pages only append.
        if (mPageIndex == 0) {
            if (data == null || data.isEmpty()) {
                clearMap();
            } else {
                mPickupList.addAll(data);
            }
            if (mPickupList != null && !mPickupList.isEmpty()) {
                mSelectedPickup = mPickupList.get(0);
                notifySelectPickup(mSelectedPickup);
            }
        } else {
            if (data != null) {
                mPickupList.addAll(data);
            }
        }


        // Page 0 clears old overlays before drawing the new markers.
        if (aMap != null && data != null) {
            if (mPageIndex == 0) {
                aMap.clear();
            }
            loadMoreMarker(data);
        }

        // Fits the camera to the first page only.
        if (mPageIndex == 0) {
            moveMapCamera(data);
        }

        // If any point is cached, the panel is hidden to reveal the map; otherwise it shows the
        // no-pickup view with cancel and the gap view, so the user can leave the search.
        if (mPickupList != null && !mPickupList.isEmpty()) {
            mPickupSearchResult.setVisibility(View.GONE);
        } else {
            mPickupSearchResult.setVisibility(View.VISIBLE);

            mNoDataView.setVisibility(View.GONE);
            mNoPickupData.setVisibility(View.VISIBLE);
            mPickupSearchPoiList.setVisibility(View.GONE);

            mPickupSearchCancel.setVisibility(View.VISIBLE);
            showSearchGapView(true);
        }


    }


    /**
     * 确定选择的自提点
     *
     * @param pickupModel
     */
    protected void onConfirmPickup(PickupModel pickupModel) {
        //记录选择行为
        PickupPointHelper.onPickUpPointSelected(pickupModel);
        //构造返回结果
        Intent intent = new Intent();
        // The chosen model is put in the result intent, and the activity finishes with RESULT_OK
        // right after the selection is recorded.
        intent.putExtra("key_select_pickup_point", pickupModel);
        mPickupMapActivity.setResult(Activity.RESULT_OK, intent);
        mPickupMapActivity.finish();

    }

    /**
     * item 条目点击事件
     *
     * @param outPoiBean
     */
    @Override
    public void onPoiItemClick(OutPoiBean outPoiBean) {
        if (outPoiBean == null) {
            return;
        }
        String text = outPoiBean.getOutPoiName();
        String text1 = mPickupSearchBox.getText().toString().trim();
        // The clicked POI becomes the new centre; the page index resets and the map is cleared
        // before the POI-centred search runs.
        mLng = outPoiBean.getLocLng();
        mLat = outPoiBean.getLocLat();
        mPageIndex = 0;
        clearMap();
        searchPickupWithPoi();
        // The watcher is detached while the POI name is written, so no keyword search starts and
        // the panel is not reopened; afterwards the panel is hidden.
        mPickupSearchBox.removeTextChangedListener(mSearchTextWatcher);
        mPickupSearchBox.setText(text);
        mPickupSearchBox.addTextChangedListener(mSearchTextWatcher);
        hideKeyboard(mPickupSearchBox);
        mPickupSearchResult.setVisibility(View.GONE);
        mPickupSearchBox.clearFocus();
    }


    /**
     * clickedMarker 原位置marker的点击态，selectedMarker 当前选中marker的点击态
     *
     * @param clickedMarker
     * @param selectedMarker
     */
    private void setClickedMarkerAnim(Marker clickedMarker, Marker selectedMarker) {
        // The previous marker runs the 1.0/0.7 scale keyframes for 400 ms, then is removed and
        // drawn again unselected through insertMarker.
        if (clickedMarker != null) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(new float[]{1.0f, 0.7f, 1.0f, 0.7f});
            scaleAnimation.setDuration(400);
            clickedMarker.setAnimation(scaleAnimation);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationEnd() {
                    // The old marker is removed before its model is looked up; that lookup still
                    // works because removing a marker leaves its entry in the map.
                    clickedMarker.remove();
                    PickupModel pickupModelTemp = null;
                    if (mPickupModelMap != null) {
                        pickupModelTemp = mPickupModelMap.get(clickedMarker);
                    }
                    if (pickupModelTemp == null) {
                        return;
                    }
                    insertMarker(pickupModelTemp, false);
                }

                @Override
                public void onAnimationCancel() {
                }

                @Override
                public void onAnimationRepeat() {
                }

            });
            clickedMarker.startAnimation();
        }
        if (selectedMarker != null) {
            // The newly clicked marker runs the 1.0/1.43 keyframes for 400 ms and is then redrawn
            // with the selected layout.
            ScaleAnimation scaleAnimation = new ScaleAnimation(new float[]{1.0f, 1.43f, 1.0f, 1.43f});
            scaleAnimation.setDuration(400);
            selectedMarker.setAnimation(scaleAnimation);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationEnd() {
                    selectedMarker.remove();
                    PickupModel pickupModelTemp = null;
                    if (mPickupModelMap != null) {
                        pickupModelTemp = mPickupModelMap.get(selectedMarker);
                    }
                    if (pickupModelTemp == null) {
                        return;
                    }
                    // insertMarker with true points mSelectedMarker at the redrawn marker,
                    // replacing the marker that onMarkerClick stored.
                    insertMarker(pickupModelTemp, true);
                }

                @Override
                public void onAnimationCancel() {
                }

                @Override
                public void onAnimationRepeat() {
                }

            });
            selectedMarker.startAnimation();
        }
    }


    @Override
    public boolean isPagerStatisticsEnable() {
        // Turns on page statistics for this fragment.
        return true;
    }
}
