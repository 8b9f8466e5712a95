/*
 * Lets the user pick a location on a Baidu map and returns it to the calling screen as an activity
 * result. Startup centres the map from coordinates passed in the intent, from geocoding the passed
 * address, or from device location, then pages nearby points from the server into a list below the
 * map. Dragging the map queries again at the new centre, while moves made by code set a flag so
 * the camera-finish listener doesn't query a second time. Tapping a row converts the chosen point
 * through a server task and then finishes with one of several result extras, or falls back to a
 * separate search screen. All network replies arrive in onNetResult and are told apart by task id.
 */
package com.mivaro.mobile.ebuy.poiaddress.ui;

import android.Manifest;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.commonview.pading.IPullAction;
import com.mivaro.mobile.ebuy.poiaddress.AddrHelper;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.adapter.MapSelectBaseAdapter;
import com.mivaro.mobile.ebuy.poiaddress.custom.AddrMapListView;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiCityModel;
import com.mivaro.mobile.ebuy.poiaddress.model.SNLocCityModel;
import com.mivaro.mobile.ebuy.poiaddress.model.SnPoi;
import com.mivaro.mobile.ebuy.poiaddress.task.OutPoiToSnPoiTask;
import com.mivaro.mobile.ebuy.poiaddress.task.QueryLocInfoTask;
import com.mivaro.mobile.ebuy.poiaddress.task.QueryPoiTask;
import com.mivaro.mobile.ebuy.poiaddress.util.ClickUtil;
import com.mivaro.mobile.ebuy.poiaddress.util.GDMapUtils;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiAddressStatisticsUtil;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiAddressUtil;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiSearchUtil;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiToSNAddressHelper;
import com.mivaro.mobile.ebuy.poiaddress.util.SysUtil;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.permission.PermissionResultModel;
import com.mivaro.mobile.permission.SNPermissionCallBack;
import com.mivaro.mobile.permission.SNPermissionHelper;
import com.mivaro.mobile.privacy.helper.PrivacyHelper;
import com.mivaro.mobile.util.TranslucentBarUtil;
import com.mivaro.plugin.EbuyResManager;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.localization.Localizer;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择-设置位置
 */
public class AddrMapPoiActivity extends SuningBaseActivity implements View.OnClickListener {

    /**
     * Task ids let onNetResult tell the three server replies apart; each task gets its id set just
     * before it is executed.
     */
    private static final int TASK_ID_OUT_POI_TO_SNPO = 333;
    private static final int TASK_QUERY_POI = 222;
    private static final int TASK_QUERY_LOC_INFO = 111;//根据地址查询经纬度

    /**
     * The same object as this activity, kept for calls that need a Context, such as reading switch
     * values and the application object.
     */
    private Context mContext;

    private MapSelectBaseAdapter mAdapter;
    /**
     * Rows currently listed: page 1 replaces its content and later pages append to it, and the
     * adapter is handed this list after each change.
     */
    private List<OutPoiBean> mData = new ArrayList<>();
    private AddrMapListView mPullRefreshListView;
    private ListView mListView;
    /**
     * Read from the intent or the saved bundle, it decides what a failed point conversion does:
     * return a result anyway, or open the search screen.
     */
    private boolean mIsFromMember;//true-会员中心,false-购物流程
    /**
     * Set whenever code moves the map and cleared on any map touch; while it is set, the
     * camera-finish listener skips its query, because the code that moved the map already sent
     * one.
     */
    private boolean mIsLocate;//是否默认定位了
    private View mListEmptyView;
    private ImageView mEmptyIv;
    private TextView mEmptyMsgTv;
    private TextView mEmptyBtn;
    /**
     * Coordinates of the last list query, kept so that load-more asks for the next page at the
     * same point rather than at the current map centre.
     */
    private String mQueryPoiLat;
    private String mQueryPoiLng;
    private TextView mCityNameTv;//城市名称
    /**
     * City shown in the header and passed to the search screen; set from the passed address, from
     * each location fix, from the city picker, or to the fallback city name.
     */
    private String mCityName;//城市名称

    private LinearLayout mTipCloseLl;
    private LinearLayout mTipCloseContent;
    private GDMapUtils mGDMapUtils;
    private TextView mPosTipTV;

    private TextView mDragTipTV;
    /**
     * Turns true on the first map scroll so the drag hint is hidden only once.
     */
    private boolean mIsDragTipTVGone;

    private ImageView mIVLocate;
    private ImageView mZoomLargeIV;
    private ImageView mZoomSmallIV;

    /**
     * Created on the first inline search tap, then only shown or hidden, never added again.
     */
    private PoiSearchFragment mPoiSearchFragment;
    private MapView mGDMapView;
    private TextView mSearchView;
    /**
     * Cleared when the conversion reply arrives, whether it succeeded or not.
     */
    private boolean mIsOutToSnPoiStart;//区分点击poi是否只启动一次,true-已经启动点击poi，false-没有启动点击poi

    /**
     * Status values are stored as the empty-view button's tag, and onClick reads that tag to
     * choose between refreshing and opening permission settings.
     */
    private static final int EMPTY_VIEW_STATUS_NO_LOCATION_PERM = 14; //缺少定位权限
    private static final int EMPTY_VIEW_STATUS_TIME_OUT = 13; //请求超时
    private static final int EMPTY_VIEW_STATUS_NO_ADDR_DATA = 11; //当前位置附近没有找到地址信息
    private static final int EMPTY_VIEW_STATUS_LOADING = 10; //正在获取地址
    /**
     * Receiver passed in by the caller; its address and coordinates seed the first map position.
     * It is saved across recreation only when non-null.
     */
    private SNReceiver mSnExtraReceiver;
    private static String SAVE_STATE_SNRECEIVER = "save_state_snreceiver";

    /**
     * When true, a chosen SnPoi is converted to an SNAddress before finishing, and the result
     * carries that address instead of the poi.
     */
    private boolean mPoiToSNAddress = false;//是否需要bean转snaddress对象
    private static String SAVE_STATE_POI_TO_SNADDRESS = "save_state_poi_to_snaddress";
    private static final int REQUEST_CODE_START_SEARCH_POI_PAGE = 1111;
    /**
     * One above the search page code, so the two results can be told apart in onActivityResult.
     */
    private static final int REQUEST_CODE_START_CITY_SELECT_PAGE = REQUEST_CODE_START_SEARCH_POI_PAGE + 1;//城市选择
    /**
     * Passed as the module code to the permission helper when fine location is requested.
     */
    public static final int MODULE_CODE_ADDR_MAP_POI = 58;//地址-地图选点

    /**
     * 查询的poi页面
     */
    private int mQueryPoiIndex = 1;

    /**
     * Flags come from the launching intent on first creation and from the saved bundle after
     * recreation, and they must be set before initData reads them. initView must run before
     * initGaoDe and initData, because initData moves the map through the helper created in
     * initGaoDe and updates views bound in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuningLog.d("AddrMapPoiActivity", "----Id()-:" + Thread.currentThread().getId());

        mContext = this;
        TranslucentBarUtil.setTranslucentBar(this, true);

        setContentView(R.layout.address_select_gd_poi, false);

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                mSnExtraReceiver = intent.getParcelableExtra("key_map_choose_snreceiver");
                mPoiToSNAddress = getIntent().getBooleanExtra("poi_to_address", false);
                mIsFromMember = intent.getBooleanExtra("key_map_source_from_member", false);
            }
        } else {
            mSnExtraReceiver = savedInstanceState.getParcelable(SAVE_STATE_SNRECEIVER);
            mPoiToSNAddress = savedInstanceState.getBoolean(SAVE_STATE_POI_TO_SNADDRESS);
            mIsFromMember = savedInstanceState.getBoolean("key_map_source_from_member");
        }

        PoiAddressStatisticsUtil.setSNPMNormal("aNlL4FaAAA", "0yg28r4", String.valueOf(1), true);

        initView();
        initGaoDe(savedInstanceState);

        initData();
    }

    /**
     * Asks for fine location; only a full grant turns on the location-delivery privacy flag and
     * starts locating again. A denial, or an exception thrown by the helper, leaves the map and
     * list as they are.
     */
    private void checkLocationPerm() {
        SNPermissionHelper permissionHelper = new SNPermissionHelper(this);
        try {
            permissionHelper.startCheckPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MODULE_CODE_ADDR_MAP_POI, new SNPermissionCallBack() {

                @Override
                public void onPermissionResult(List<PermissionResultModel> resultList) {
                    if (GDMapUtils.isAllGranted(resultList)) {
                        PrivacyHelper.setPrivacyLocationDelivery("1");
                        startLocater();
                    }
                }

                @Override
                public void onDialogAgreeResult(boolean agree) {

                }
            });
        } catch (Exception e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * 设置城市名称
     *
     * @param cityName
     */
    private void setCityName(String cityName) {
        // Names longer than three characters are cut to three plus an ellipsis so the header stays
        // short; a five-character name shows its first three characters followed by "...".
        if (!TextUtils.isEmpty(cityName)) {
            if (cityName.length() > 3) {
                cityName = cityName.substring(0, 3) + "...";
            }
        }
        mCityNameTv.setText(cityName);
    }


    //设置位置名称
    private void setLocTipName(String locTipName) {
        // Same cut as the city name but at ten characters: a fourteen-character place name shows
        // its first ten characters followed by "...".
        if (!TextUtils.isEmpty(locTipName)) {
            if (locTipName.length() > 10) {
                locTipName = locTipName.substring(0, 10) + "...";
            }
        }
        mPosTipTV.setText(locTipName);
    }

    /**
     * The map view's lifecycle calls follow the activity's own; the status bar colour is switched
     * on here and back off in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SysUtil.setTranslucentBarColor(this, true);
        if (mGDMapView != null) {
            mGDMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SysUtil.setTranslucentBarColor(this, false);
        if (mGDMapView != null) {
            mGDMapView.onPause();
        }
    }


    /**
     * Starts the lookup chain with the list area in its loading state and the hint line hidden.
     * Order of preference: the passed receiver's coordinates when the switch allows, then
     * geocoding its address text, then device location. The refresh button shown after a timeout
     * runs this again from the start.
     */
    private void initData() {
        setPoiEmptyView(EMPTY_VIEW_STATUS_LOADING, true);

        if (mSnExtraReceiver != null) {
            SNAddress snAddress = mSnExtraReceiver.getAddress();
            String addressLng = mSnExtraReceiver.getLongitude();
            String addressLat = mSnExtraReceiver.getLatitude();
            if (snAddress != null) {
                mCityName = snAddress.getCityName();
                setCityName(mCityName);
            }

            //"0:不使用会员地址中的经纬度，1:使用会员地址中的经纬度" 默认为1
            String useMBAddressLatitude = SwitchManager.getInstance(mContext).getSwitchValue("useMBAddressLatitude", "1");
            // The switch defaults to "1", so stored coordinates are used unless the switch says
            // otherwise or either string is empty; checkRequestSnPoi still checks them for zero
            // and "null" values.
            if (!TextUtils.isEmpty(useMBAddressLatitude) && "1".equals(useMBAddressLatitude) && !TextUtils.isEmpty(addressLng) && !TextUtils.isEmpty(addressLat)) {
                checkRequestSnPoi(addressLng, addressLat);
            } else {
                String addressName = mSnExtraReceiver.getTotalAddress();
                // When the receiver has no full address, one is built by joining province, city,
                // district, town and the detail text with no separators.
                if (TextUtils.isEmpty(addressName) && snAddress != null) {
                    addressName = snAddress.getProvinceName() + snAddress.getCityName() + snAddress.getDistrictName() + snAddress.getTownName() + mSnExtraReceiver.getAddressContent();
                }
                if (!TextUtils.isEmpty(addressName)) {
                    // The reply arrives in onNetResult under TASK_QUERY_LOC_INFO and goes to
                    // checkLocation; a failed or empty reply falls back to device location.
                    requestCurrentPosition(addressName, mCityName);
                } else {
                    startLocater();
                }
            }
        } else {
            startLocater();
        }
    }

    /**
     * Geocodes an address text within a city; the task id routes the reply in onNetResult.
     */
    public void requestCurrentPosition(String childPos, String cityName) {
        QueryLocInfoTask queryLocInfoTask = new QueryLocInfoTask(childPos, cityName);
        queryLocInfoTask.setLoadingType(1);
        queryLocInfoTask.setId(TASK_QUERY_LOC_INFO);
        executeNetTask(queryLocInfoTask);
    }

    //开启本地定位Localizer
    private void startLocater() {
        // If permission is held but the location-privacy setting is off, a privacy page is shown
        // first, and the activity closes if the setting is still off when the user leaves it.
        // Without permission it goes straight to locating, whose failure path reaches
        // locationFailed and the permission request.
        if (hasLocationPer() && !PrivacyHelper.isPrivacyLocationDeliveryOpen()) {
            PrivacyHelper.startH5LocationPrivacyPage(this, new PrivacyHelper.OnOpenPrivacyCallback() {
                @Override
                public void onOpenPrivacyResult() {
                    if (PrivacyHelper.isPrivacyLocationDeliveryOpen()) {
                        startRealLocate();
                    } else {
                        AddrMapPoiActivity.this.finish();
                    }
                }
            });
        } else {
            startRealLocate();
        }
    }

    /**
     * Locating runs only when the application object is an SNApplication; otherwise the fallback
     * city and the no-data view are shown. A real-time fix is tried first; if it yields no
     * location, a second locator reports to mOnInterceptedCallback and a failure statistic is
     * recorded.
     */
    private void startRealLocate() {
        if (getApplicationContext() instanceof SNApplication) {
            showLoadingView();
            Localizer.getRealTimeLocalizer((SNApplication) mContext.getApplicationContext()).locate(new Localizer.OnInterceptedCallback() {
                @Override
                public void onDataDelivered(boolean isRealTimeLocation, EBuyLocation location) {

                    SuningLog.d("AddrMapPoiActivity", "----handleLocInfoEror---Thread.currentThread().getId()-:" + Thread.currentThread().getId());
                    if (location != null) {//get address
                        hideLoadingView();

                        // Coordinates become strings so they pass through the same checks as
                        // server-provided strings; a fix of exactly 0 becomes "0.0" and is
                        // rejected by isLatLngLegal.
                        String longitude = String.valueOf(location.longitude);
                        String latitude = String.valueOf(location.latitude);
                        mCityName = location.cityName;
                        setCityName(mCityName);

                        if (isLatLngLegal(longitude, latitude)) {
                            checkRequestSnPoi(longitude, latitude);
                        } else {
                            locationFailed();
                        }

                        PoiAddressStatisticsUtil.setSNPMNormal("aNlL4FaAAA", "47fr07d", String.valueOf(1), false);
                    } else {
                        //统计下,提供关键词，高德地图,pageclass、pageName 两逗号之间空着就行
                        Localizer.getSmartLocalizer((SNApplication) mContext.getApplicationContext()).locate(mOnInterceptedCallback);
                        PoiAddressStatisticsUtil.setBusyStatisticFail(PoiSearchUtil.getString(R.string.poiaddress_uom_map_1), PoiSearchActivity.class,
                                "", PoiSearchUtil.getString(R.string.poiaddress_uom_map_2), PoiSearchUtil.getString(R.string.poiaddress_uom_map_3), null);
                    }
                }
            });
        } else {
            setMapFailedCityTitle();
            setPoiEmptyView(EMPTY_VIEW_STATUS_NO_ADDR_DATA);
        }
    }

    /**
     * Callback for the fallback locator: a missing fix and unusable coordinates both end in
     * locationFailed, the last step of the locating chain.
     */
    private Localizer.OnInterceptedCallback mOnInterceptedCallback = new Localizer.OnInterceptedCallback() {
        @Override
        public void onDataDelivered(boolean isRealTimeLocation, EBuyLocation location) {
            hideLoadingView();
            SuningLog.d("AddrMapPoiActivity", "----mOnInterceptedCallback---Thread.currentThread().getId()-:" + Thread.currentThread().getId());
            if (location != null) {//get address
                mCityName = location.cityName;
                setCityName(mCityName);
                String longitude = String.valueOf(location.longitude);
                String latitude = String.valueOf(location.latitude);
                if (isLatLngLegal(longitude, latitude)) {
                    checkRequestSnPoi(longitude, latitude);
                } else {
                    locationFailed();
                }
            } else {//get address failed
                locationFailed();
            }
        }
    };

    /**
     * Wraps the single permission in the nested array form that the privacy helper takes.
     */
    private boolean hasLocationPer() {
        String[][] perArrays = new String[1][1];
        perArrays[0] = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        return PrivacyHelper.hasPermissions(this, perArrays);
    }

    //定位失败
    private void locationFailed() {
        // The header shows the fallback city in both branches. With permission, the fix itself
        // failed and the no-data view is shown; without it, the map and list load at fixed
        // fallback coordinates and permission is requested, so a later grant can locate again.
        setMapFailedCityTitle();
        if (hasLocationPer()) {//定位失败
            setPoiEmptyView(EMPTY_VIEW_STATUS_NO_ADDR_DATA);
        } else {//没有定位权限
            //默认显示北京的地址
            checkRequestSnPoi("116.407526", "39.90403");
            checkLocationPerm();
        }
    }

    /**
     * A fresh query, which resets paging to the first page.
     */
    public void requestSnPoi(String cameraLng, String cameraLat) {
        requestSnPoi(cameraLng, cameraLat, false);
    }

    //地址列表接口
    public void requestSnPoi(String cameraLng, String cameraLat, boolean isLoadMore) {
        // The page number is shared state that onNetResult and showData read back to decide
        // between replacing and appending, and whether an empty or failed reply changes the
        // screen. Example: a fresh query sets 1, and two load-mores after it make it 3.
        if (isLoadMore) {
            mQueryPoiIndex++;
        } else {
            mQueryPoiIndex = 1;
        }

        SuningLog.i("DannyZhuang", "--requestSnPoi----mQueryPoiIndex---:" + mQueryPoiIndex);

        // Stored for load-more, which sends them again with the next page number.
        mQueryPoiLng = cameraLng;
        mQueryPoiLat = cameraLat;

        // The page number goes out as a string, and the activity itself is handed to the task as
        // well.
        QueryPoiTask queryPoiTask = new QueryPoiTask(mQueryPoiLng, mQueryPoiLat, String.valueOf(mQueryPoiIndex), this);
        queryPoiTask.setLoadingType(1);
        queryPoiTask.setId(TASK_QUERY_POI);
        executeNetTask(queryPoiTask);
    }

    /*
    * 显示地址列表
    * */
    private void showPoiListView() {
        // Reverses setPoiEmptyView: the list and hint line become visible and the empty view goes
        // away.
        mPosTipTV.setVisibility(View.VISIBLE);
        mPullRefreshListView.setVisibility(View.VISIBLE);
        mListEmptyView.setVisibility(View.GONE);
    }

    /**
     * Hides the list, shows the empty view for a status and resets the hint line to the failure
     * tip; isSelectLastAddr true hides the hint line, which only the initial loading call does.
     * Only the timeout and missing-permission states show the button, and any unknown status looks
     * like the no-data state.
     */
    private void setPoiEmptyView(int viewStatus, boolean isSelectLastAddr) {
        mPullRefreshListView.setVisibility(View.GONE);
        mListEmptyView.setVisibility(View.VISIBLE);
        mPosTipTV.setText(getString(R.string.poiaddress_map_loc_tip_failed));//温馨提示
        if (isSelectLastAddr) {//有默认选择地址
            mPosTipTV.setVisibility(View.GONE);
        } else {
            mPosTipTV.setVisibility(View.VISIBLE);
        }

        int lockPositionDefaultIcon = EbuyResManager.getResId(100007, false);

        mEmptyBtn.setTag(viewStatus);
        if (EMPTY_VIEW_STATUS_LOADING == viewStatus) {//加载中...
            mEmptyIv.setBackgroundResource(lockPositionDefaultIcon);
            mEmptyMsgTv.setText(getString(R.string.poiaddress_map_loc_loading));
            mEmptyBtn.setVisibility(View.GONE);
        } else if (EMPTY_VIEW_STATUS_NO_ADDR_DATA == viewStatus) {//当前位置附近没有找到地址信息
            mEmptyIv.setBackgroundResource(lockPositionDefaultIcon);
            mEmptyMsgTv.setText(getString(R.string.poiaddress_map_no_addr_data));
            mEmptyBtn.setVisibility(View.GONE);
        } else if (EMPTY_VIEW_STATUS_TIME_OUT == viewStatus) {
            int loadingErrorIcon = EbuyResManager.getResId(100005, false);
            mEmptyIv.setBackgroundResource(loadingErrorIcon);//加载超时
            mEmptyMsgTv.setText(getString(R.string.poiaddress_map_loading_time_out));
            mEmptyBtn.setText(R.string.poiaddress_map_refresh);//刷新
            mEmptyBtn.setVisibility(View.VISIBLE);
        } else if (EMPTY_VIEW_STATUS_NO_LOCATION_PERM == viewStatus) {
            mEmptyIv.setBackgroundResource(lockPositionDefaultIcon);//缺少定位权限
            mEmptyMsgTv.setText(getString(R.string.poiaddress_map_no_location_perm));
            mEmptyBtn.setText(R.string.poiaddress_map_open_location);//去开启
            mEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mEmptyIv.setBackgroundResource(lockPositionDefaultIcon);
            mEmptyMsgTv.setText(getString(R.string.poiaddress_map_no_addr_data));
            mEmptyBtn.setVisibility(View.GONE);
        }
    }

    private void setPoiEmptyView(int viewStatus) {
        setPoiEmptyView(viewStatus, false);
    }

    /**
     * Every reply first clears the loading view, and a null result is dropped. A geocode reply
     * continues to checkLocation or falls back to device location. A list reply changes the empty
     * view only for page 1, so a failed load-more leaves the list as it is. A conversion reply
     * clears the in-flight flag, then returns or falls back.
     */
    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        hideLoadingView();
        if (result == null) {
            return;
        }

        if (task.getId() == TASK_QUERY_LOC_INFO) {
            if (result.isSuccess()) {
                SNLocCityModel locCityBean = (SNLocCityModel) result.getData();
                if (locCityBean != null) {
                    checkLocation(locCityBean);
                } else {
                    startLocater();
                }
            } else {
                startLocater();
            }
        }

        if (task.getId() == TASK_QUERY_POI) {
            if (result.isSuccess()) {
                // An empty list also goes to showData, which handles that case itself.
                List<OutPoiBean> outPoiAddresses = (List<OutPoiBean>) result.getData();
                if (outPoiAddresses != null) {
                    showData(outPoiAddresses);
                } else if (mQueryPoiIndex == 1) {
                    setPoiEmptyView(EMPTY_VIEW_STATUS_NO_ADDR_DATA);
                }
            } else {
                // A failure on page 1 is shown as a timeout with a refresh button.
                if (mQueryPoiIndex == 1) {
                    setPoiEmptyView(EMPTY_VIEW_STATUS_TIME_OUT);
                }
            }
        } else if (task.getId() == TASK_ID_OUT_POI_TO_SNPO) {
            // Cleared first so another row can be tapped whatever the outcome.
            mIsOutToSnPoiStart = false;
            if (result.isSuccess() && result.getData() instanceof SnPoi) {
                prepareReturn((SnPoi) result.getData(), task);
            } else {
                // Outside the member source, a failed conversion opens the search screen seeded
                // with the tapped point; from the member source, prepareReturn gets null and
                // builds the poi from the tapped point instead.
                if (!mIsFromMember) {
                    if (task instanceof OutPoiToSnPoiTask) {
                        OutPoiToSnPoiTask outPoiToSnPoiTask = (OutPoiToSnPoiTask) task;
                        startSearchPoiPage(outPoiToSnPoiTask.mOutPoiBean);
                    }
                } else {
                    prepareReturn(null, task);
                }
            }
        }
    }

    /**
     * 返回选中的poi；poi为空时，会员中心来源按外部poi取地址信息后返回
     *
     * @param snPoi
     */
    public void prepareReturn(SnPoi snPoi, SuningJsonTask task) {
        // With a poi, it is either converted to an address first or returned right away as
        // localePoiBean. Every path that finishes uses the same result code, so the caller tells
        // results apart by their extra key.
        if (snPoi != null) {
            Intent intent = new Intent();
            if (mPoiToSNAddress) {
                setPoiAddressCallBack(snPoi);
            } else {
                if (snPoi != null) {
                    intent.putExtra("localePoiBean", snPoi);
                }
                this.setResult(AddrHelper.MAP_CHOOSE_RESULT_CODE_ADDR_SUCCESS, intent);
                finish();
            }
        } else {//会员中心中的poi到snaddress查询出错
            // From the member source, a poi is built locally from the tapped point and returned
            // under KEY_POI_SNPOI; with no tapped point, as after a search-page result, an intent
            // without extras is returned. Outside the member source, the user only sees a toast
            // and stays on the page.
            if (mIsFromMember) {
                if (task != null && task instanceof OutPoiToSnPoiTask) {
                    OutPoiToSnPoiTask outPoiToSnPoiTask = (OutPoiToSnPoiTask) task;
                    if (outPoiToSnPoiTask.mOutPoiBean != null) {
                        PoiAddressUtil.getSnPoi(outPoiToSnPoiTask.mOutPoiBean, new PoiAddressUtil.IObtainSnPoi() {
                            @Override
                            public void result(SnPoi snPoi) {
                                Intent intent = new Intent();
                                intent.putExtra("KEY_POI_SNPOI", snPoi);
                                AddrMapPoiActivity.this.setResult(AddrHelper.MAP_CHOOSE_RESULT_CODE_ADDR_SUCCESS, intent);
                                finish();
                            }
                        });
                        return;
                    }
                }

                Intent intent = new Intent();
                this.setResult(AddrHelper.MAP_CHOOSE_RESULT_CODE_ADDR_SUCCESS, intent);
                finish();
            } else {
                displayToast(R.string.poiaddress_map_click_poi_address_invalid);
            }
        }
    }

    /**
     * 判断经纬度是否合法
     *
     * @param addressLng
     * @param addressLat
     * @return
     */
    private boolean isLatLngLegal(String addressLng, String addressLat) {
        // Rejects empty strings and the literal texts "0", "0.0" and "null" for either coordinate,
        // while other text passes unchanged. Example: ("116.4", "0.0") is rejected, and ("116.4",
        // "39.9") is accepted.
        if (!TextUtils.isEmpty(addressLng) && !TextUtils.isEmpty(addressLat) && !"0.0".equals(addressLng) && !"0.0".equals(addressLat) && !"0".equals(addressLng) && !"0".equals(addressLat) && !"null".equals(addressLng) && !"null".equals(addressLat)) {
            return true;
        }
        return false;
    }

    //经纬度有效时移动地图并查询poi
    private void checkRequestSnPoi(String addressLng, String addressLat) {
        // Sets mIsLocate before moving the map, so the camera-finish listener skips its own query
        // and only the page-1 request below is sent. LatLng takes latitude first while the request
        // takes longitude first.
        if (isLatLngLegal(addressLng, addressLat)) {
            mIsLocate = true;
            mGDMapUtils.targetTo(new LatLng(Double.parseDouble(addressLat), Double.parseDouble(addressLng)));
            requestSnPoi(addressLng, addressLat);
        } else {
            setMapFailedCityTitle();
            setPoiEmptyView(EMPTY_VIEW_STATUS_NO_ADDR_DATA);
        }
    }

    /**
     * The geocode text is read as "longitude,latitude"; anything that does not split into exactly
     * two parts leaves both empty and falls back to device location. Example: "120.1,30.2" gives
     * lng "120.1" and lat "30.2".
     */
    private void checkLocation(SNLocCityModel locCityModel) {
        String lng = "";
        String lat = "";
        //location 格式为 "经度,纬度"
        if (locCityModel != null) {
            String location = locCityModel.location;
            if (!TextUtils.isEmpty(location)) {
                String[] locations = location.split(",");
                if (locations != null && locations.length == 2) {
                    lng = locations[0];
                    lat = locations[1];
                }
            }
        }

        if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
            checkRequestSnPoi(lng, lat);
        } else {
            startLocater();
        }
    }

    /**
     * Used whenever no location is usable; the stored city name changes as well, so the search
     * screen receives it too.
     */
    private void setMapFailedCityTitle() {
        mCityName = getString(R.string.poiaddress_map_location_beijing);
        setMapCityName(getString(R.string.poiaddress_map_location_beijing));
    }

    private void setMapCityName(String cityName) {
        setCityName(cityName);
    }

    /**
     * Binds views and listeners. The list never pulls to refresh, and a switch decides paging:
     * when it is off, paging is disabled and a footer with a search button is added; when on,
     * reaching the end loads the next page automatically.
     */
    private void initView() {
        mPullRefreshListView = (AddrMapListView) findViewById(R.id.address_poi_list);
        mListEmptyView = findViewById(R.id.address_poi_list_empty);
        mEmptyIv = (ImageView) findViewById(R.id.empty_iv);
        mEmptyMsgTv = (TextView) findViewById(R.id.empty_msg);
        mEmptyBtn = (TextView) findViewById(R.id.empty_btn);
        mCityNameTv = (TextView) findViewById(R.id.tv_city_name);

        View backView = findViewById(R.id.rl_member_back);
        View statusBarSpaceView = findViewById(R.id.status_bar_space);
        mZoomLargeIV = (ImageView) findViewById(R.id.iv_zoom_large);
        mZoomSmallIV = (ImageView) findViewById(R.id.iv_zoom_small);

        mTipCloseLl = (LinearLayout) findViewById(R.id.tip_close);
        mTipCloseContent = (LinearLayout) findViewById(R.id.tip_close_content);
        mPosTipTV = (TextView) findViewById(R.id.pos_tip);
        mDragTipTV = (TextView) findViewById(R.id.drag_tip);

        int statusBarOffsetPixel = TranslucentBarUtil.getStatusBarOffsetPx(this);
        // With no offset the spacer is hidden; otherwise its height is set to the status bar
        // offset so content starts below the translucent bar.
        if (statusBarOffsetPixel == 0) {
            statusBarSpaceView.setVisibility(View.GONE);
        } else {
            statusBarSpaceView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = statusBarSpaceView.getLayoutParams();
            layoutParams.height = statusBarOffsetPixel;
            statusBarSpaceView.setLayoutParams(layoutParams);
        }

        mSearchView = (TextView) findViewById(R.id.map_poi_search);

        mCityNameTv.setOnClickListener(this);
        backView.setOnClickListener(this);
        mSearchView.setOnClickListener(this);
        mZoomLargeIV.setOnClickListener(this);
        mZoomSmallIV.setOnClickListener(this);
        mTipCloseLl.setOnClickListener(this);
        mEmptyBtn.setOnClickListener(this);

        mIVLocate = (ImageView) findViewById(R.id.iv_locate);
        boolean searchGeoPoiOfMapOpen = PoiSearchUtil.isSearchGeoPoiOfMapOpen(this);
        mPullRefreshListView.setPullRefreshEnabled(false);
        mListView = mPullRefreshListView.getContentView();
        if (!searchGeoPoiOfMapOpen) {
            mPullRefreshListView.setPullLoadEnabled(false);
            View headerContentView = LayoutInflater.from(this).inflate(R.layout.addr_map_choose_foot_view, null);
            TextView searchBtnTv = (TextView) headerContentView.findViewById(R.id.foot_search_btn);
            searchBtnTv.setOnClickListener(this);
            mListView.addFooterView(headerContentView);
        } else {
            mPullRefreshListView.setPullLoadEnabled(true);
            mPullRefreshListView.setPullAutoLoadEnabled(true);
            mPullRefreshListView.setOnLoadListener(new IPullAction.OnLoadListener<ListView>() {
                @Override
                public void onLoad(ListView view) {
                    // Ends the pull state at once; the next page is requested at the last queried
                    // point, not at the current map centre.
                    mPullRefreshListView.onPullLoadCompleted();
                    requestSnPoi(mQueryPoiLng, mQueryPoiLat, true);
                }
            });
        }

        mAdapter = new MapSelectBaseAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mItemClickListener);


        mIVLocate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both zoom buttons are re-enabled because the zoom is reset, then location starts
                // again. The header keeps the current city until a new fix replaces it.
                resetZoomBtn();
                mGDMapUtils.resetZoom();
                startLocater();
                setCityName(mCityName);
            }
        });

        // The search box shows the helper's hint words when there are any.
        String poiSearchWords = GDMapUtils.getPoiSearchWords();
        if (!TextUtils.isEmpty(poiSearchWords)) {
            mSearchView.setText(poiSearchWords);
        }

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://空闲
                        SuningLog.i("DannyZhuang11", "-----onScrollStateChanged-SCROLL_STATE_IDLE-");
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://手指触摸滚动
                        SuningLog.i("DannyZhuang11", "-----onScrollStateChanged-SCROLL_STATE_TOUCH_SCROLL-");
                        // A finger scroll on the list closes the inline search panel.
                        resetPoiSearchView();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING://用户手指离开屏幕后由于惯性继续滚动
                        SuningLog.i("DannyZhuang11", "-----onScrollStateChanged-SCROLL_STATE_FLING-");
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int position, int visibleCount, int itemCount) {
                SuningLog.i("DannyZhuang11", "-----onScrollStateChanged-onScroll-");
            }
        });
    }

    /**
     * Closing the panel also clears its text and hides the keyboard; nothing happens when it is
     * already hidden or was never created.
     */
    private void resetPoiSearchView() {
        if (!isPoiSearchHide()) {
            if (mPoiSearchFragment != null) {
                mPoiSearchFragment.clearEditSearch();//隐藏会清空搜索框
                mPoiSearchFragment.hideKeyboard();
            }
            hidePoiSearch();
        }
    }

    /**
     * Returns the map centre as "longitude,latitude", each rounded half-up to six decimals, or
     * just "," when the map, its status or its target is unavailable. Example: a longitude of
     * 116.4075264 becomes 116.407526.
     */
    public String getCameraPosition() {
        String cameraPosition = ",";
        if (mGDMapView != null) {
            BaiduMap aMap = mGDMapView.getMap();
            if (aMap != null) {
                MapStatus mapStatus = aMap.getMapStatus();
                if (mapStatus != null) {
                    LatLng latLng = mapStatus.target;
                    if (latLng != null) {
                        BigDecimal bigDecimalLongitude = new BigDecimal(latLng.longitude);
                        BigDecimal bigDecimalLatitude = new BigDecimal(latLng.latitude);

                        double longitude = bigDecimalLongitude.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
                        double latitude = bigDecimalLatitude.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();

                        String cameraLng = String.valueOf(longitude);
                        String cameraLat = String.valueOf(latitude);
                        cameraPosition = cameraLng + "," + cameraLat;

                        SuningLog.i("DannyZhuang", "--getCameraPosition---latLng.longitude:" + latLng.longitude);
                        SuningLog.i("DannyZhuang", "--getCameraPosition---latLng.latitude:" + latLng.latitude);
                        SuningLog.i("DannyZhuang", "--getCameraPosition---cameraLng:" + cameraLng);
                        SuningLog.i("DannyZhuang", "--getCameraPosition---cameraLat:" + cameraLat);
                    }
                }
            }
        }
        return cameraPosition;
    }

    /**
     * Sets up the map with the saved bundle and attaches listeners. Only the camera-finish, touch
     * and scroll callbacks change state; the others log or do nothing.
     */
    private void initGaoDe(Bundle savedInstanceState) {
        mGDMapView = (MapView) findViewById(R.id.tmv_member_address_gd_poi_map);
        mGDMapView.onCreate(AddrMapPoiActivity.this, savedInstanceState);
        mGDMapUtils = new GDMapUtils();
        mGDMapUtils.init(mGDMapView, false);

        BaiduMap aMap = mGDMapView.getMap();
        if (aMap != null) {
            aMap.setMyLocationEnabled(true);

            aMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {

                }

                // Each finished camera move closes the search panel. Only a move that followed a
                // touch, shown by mIsLocate being false, queries page 1 at the new centre.
                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    SuningLog.i("DannyZhuang", "--onCameraChangeFinish---");
                    resetPoiSearchView();

                    LatLng latLng = mapStatus.target;
                    if (latLng == null) return;

                    String cameraLng = String.valueOf(latLng.longitude);
                    String cameraLat = String.valueOf(latLng.latitude);
                    if (!mIsLocate) {//拖动
                        requestSnPoi(cameraLng, cameraLat);
                    }

                    PoiAddressStatisticsUtil.setSNPMNormal("aNlL4FaAAA", "3x5ox4s", String.valueOf(4), true);
                    SuningLog.i("DannyZhuang", "--onCameraChangeFinish---cameraLng:" + cameraLng);
                    SuningLog.i("DannyZhuang", "--onCameraChangeFinish---cameraLat:" + cameraLat);
                }

            });
            //拖动地图
            aMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
                @Override
                public void onTouch(MotionEvent motionEvent) {
                    // Any touch marks the camera moves that follow as made by the user.
                    mIsLocate = false;
                }
            });
            aMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(Marker marker) {
                    SuningLog.i("DannyZhuang", "--onMarkerDragStart---:");
                }

                @Override
                public void onMarkerDrag(Marker marker) {
                    SuningLog.i("DannyZhuang", "--onMarkerDrag---:");
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    SuningLog.i("DannyZhuang", "--onMarkerDragEnd---:");
                }

            });
            aMap.setOnMapGestureListener(new BaiduMap.onMapGestureListener() {
                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {

                }

                @Override
                public boolean onMapTwoClick(Point point, Point point1, MapStatus mapStatus) {
                    return false;
                }

                @Override
                public boolean onMapOverLooking(Point pointA, Point pointB, MapStatus mapStatus) {
                    return false;
                }

                @Override
                public boolean onMapScroll(Point pointA, Point pointB, MapStatus mapStatus) {
                    SuningLog.i("DannyZhuang", "--onScroll---:");
                    // Hides the drag hint on the first scroll only; returning false leaves the
                    // gesture to the map.
                    if (!mIsDragTipTVGone) {
                        mIsDragTipTVGone = true;
                        mDragTipTV.setVisibility(View.GONE);
                    }

                    return false;
                }

                @Override
                public boolean onMapFling(MotionEvent motionEvent, float v, float v1, MapStatus mapStatus) {
                    return false;
                }


                @Override
                public boolean onMapKneading(Point point, Point point1, MapStatus mapStatus) {
                    return false;
                }

                @Override
                public boolean onMapDoubleTouch(Point point, MapStatus mapStatus) {
                    return false;
                }
            });
        }
    }

    /**
     * The activity's own keys are written before super and the map view saves its state into the
     * same bundle afterwards; onCreate reads both back. The receiver is written only when present,
     * so a restore then reads null for it.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        if (mSnExtraReceiver != null) {
            bundle.putParcelable(SAVE_STATE_SNRECEIVER, mSnExtraReceiver);
        }

        bundle.putBoolean(SAVE_STATE_POI_TO_SNADDRESS, mPoiToSNAddress);
        bundle.putBoolean("key_map_source_from_member", mIsFromMember);

        super.onSaveInstanceState(bundle);

        if (mGDMapView != null) {
            mGDMapView.onSaveInstanceState(bundle);
        }
    }

    /**
     * The map view is destroyed after the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGDMapView != null) {
            mGDMapView.onDestroy();
        }
    }

    /**
     * Both skip the loading view once the activity is finishing, since asynchronous callbacks can
     * still arrive then.
     */
    public void hideLoading() {
        if (isFinishing()) return;
        hideLoadingView();
    }

    public void showLoading() {
        if (isFinishing()) return;
        showLoadingView();
    }

    /**
     * Merges one page into mData and the adapter, using the page number that requestSnPoi set.
     */
    public void showData(List<OutPoiBean> outPoiAddresses) {
        // An empty later page keeps whatever is already listed; an empty first page clears it. The
        // empty view appears only when nothing is listed.
        if (outPoiAddresses == null || outPoiAddresses.size() == 0) {
            if (mQueryPoiIndex == 1) {
                mData.clear();
                mAdapter.setDataSource(mData);
            }
            if (mData.size() == 0 && mQueryPoiIndex >= 1) {//没有数据
                setPoiEmptyView(EMPTY_VIEW_STATUS_NO_ADDR_DATA);
            }
        } else {
            // Page 1 replaces the list and jumps to its top.
            if (mQueryPoiIndex == 1) {
                mData.clear();
            }
            mData.addAll(outPoiAddresses);
            mAdapter.setDataSource(mData);
            mListView.requestFocus();
            if (mQueryPoiIndex == 1) {
                mListView.setSelection(0);
            } else if (mData != null && mData.size() > 0) {
                // On later pages the list scrolls, after 100 ms, by half the height of its last
                // visible row so new rows come into view; scrollListBy exists only from API 19,
                // hence the version check. Example: a last row 120 px tall scrolls the list 60 px.
                final int childCount = mListView.getChildCount();
                View view = mListView.getChildAt(childCount - 1);
                if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    final int height = view.getHeight();
                    if (height > 0) {
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mListView != null) {
                                    mListView.scrollListBy(height / 2);
                                }
                            }
                        }, 100);
                    }
                }
            }

            // The hint line names the first point of this page, which on a later page is the first
            // newly added row.
            OutPoiBean outPoiBean = outPoiAddresses.get(0);
            if (outPoiBean != null) {
                setLocTipName(outPoiBean.getOutPoiName());//设置【定位点】位置名称
            }
            showPoiListView();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.map_poi_search) {
            // With the inline search switch on, search opens as a panel over the map; otherwise
            // the full search screen opens without a seed point.
            if (PoiSearchUtil.isSearchGeoPoiOfMapOpen(this)) {
                showPoiSearch();
            } else {
                startSearchPoiPage(null);
            }
        } else if (v.getId() == R.id.tv_city_name) {
            PoiAddressStatisticsUtil.setSNPMNormal("aNlL4FaAAA", "0yg28r4", String.valueOf(1), false);
            startCitySelectPage();
        } else if (v.getId() == R.id.rl_member_back) {
            finish();
        } else if (v.getId() == R.id.foot_search_btn) {
            startSearchPoiPage(null);
            PoiAddressStatisticsUtil.setSNPMNormal("aNlL4FaAAA", "2icxs5t", String.valueOf(1), false);
        } else if (v.getId() == R.id.tip_close) {
            mTipCloseContent.setVisibility(View.GONE);
            PoiAddressStatisticsUtil.setSNPMNormal("aNlL4FaAAA", "3x5ox4s", String.valueOf(1), false);
        } else if (v.getId() == R.id.iv_zoom_large) {
            // Zooming returns the new level, which then decides whether each zoom button stays
            // enabled.
            float zoom = mGDMapUtils.zoomLarge();
            enableZoom(zoom);
            PoiAddressStatisticsUtil.setSNPMNormal("aNlL4FaAAA", "3x5ox4s", String.valueOf(2), false);
        } else if (v.getId() == R.id.iv_zoom_small) {
            float zoom = mGDMapUtils.zoomSmall();
            enableZoom(zoom);
            PoiAddressStatisticsUtil.setSNPMNormal("aNlL4FaAAA", "3x5ox4s", String.valueOf(3), false);
        } else if (v.getId() == R.id.empty_btn) {
            // Reads the status stored by setPoiEmptyView; a missing tag gives -1 and the tap does
            // nothing.
            int viewStatus = -1;
            if (v.getTag() instanceof Integer) {
                viewStatus = (Integer) v.getTag();
            }

            if (viewStatus == EMPTY_VIEW_STATUS_TIME_OUT) {//刷新
                PoiAddressStatisticsUtil.setSNPMNormal("aNlL4FaAAA", "1ojh1qm", String.valueOf(11), false);
                // Refresh restarts the whole lookup from the passed receiver.
                initData();
            } else if (viewStatus == EMPTY_VIEW_STATUS_NO_LOCATION_PERM) {//去开启定位权限
                PoiAddressStatisticsUtil.setSNPMNormal("aNlL4FaAAA", "1ojh1qm", String.valueOf(12), false);
                SysUtil.gotoPermissionSetting(this);
            }
        }
    }

    /**
     * 根据缩放级别设置缩放按钮是否可用
     *
     * @param zoom
     */
    private void enableZoom(float zoom) {
        // Each button is disabled when the helper says the level can go no further that way.
        if (mGDMapUtils.canZoomSmall(zoom)) {
            mZoomSmallIV.setEnabled(true);
        } else {
            mZoomSmallIV.setEnabled(false);
        }

        if (mGDMapUtils.canZoomLarge(zoom)) {
            mZoomLargeIV.setEnabled(true);
        } else {
            mZoomLargeIV.setEnabled(false);
        }
    }

    private void resetZoomBtn() {
        mZoomSmallIV.setEnabled(true);
        mZoomLargeIV.setEnabled(true);
    }

    private void showPoiSearch() {
        // isDestroyed exists only from API 17, so older devices skip that check.
        // commitAllowingStateLoss lets the change go through even after state was saved, at the
        // cost of it not being restored.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed()) {
            FragmentManager fragmentManager = getFragmentManager();
            if (mPoiSearchFragment == null) {
                mPoiSearchFragment = new PoiSearchFragment();
                // The fragment is given this activity directly and set to map mode; the mode is
                // set again each time it is shown.
                mPoiSearchFragment.setActivity(this);
                mPoiSearchFragment.setPoiSearchType(PoiSearchFragment.TYPE_POI_SEARCH_MAP);
                fragmentManager.beginTransaction().add(R.id.poi_search_fragment, mPoiSearchFragment).commitAllowingStateLoss();
            } else {
                mPoiSearchFragment.setPoiSearchType(PoiSearchFragment.TYPE_POI_SEARCH_MAP);
                fragmentManager.beginTransaction().show(mPoiSearchFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Does nothing before the panel exists or while the activity is finishing.
     */
    public void hidePoiSearch() {
        if (mPoiSearchFragment != null && !isFinishing()) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed()) {
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().hide(mPoiSearchFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * A panel that was never created counts as hidden.
     */
    public boolean isPoiSearchHide() {
        if (mPoiSearchFragment != null) {
            return mPoiSearchFragment.isHidden();
        } else {
            return true;
        }
    }

    /**
     * 跳转地址搜索页面
     */
    private void startSearchPoiPage(OutPoiBean outPoiBean) {
        // Passes the current city, the seed point (null when opened from a search button) and the
        // source flag; the reply comes back under REQUEST_CODE_START_SEARCH_POI_PAGE.
        Intent intent = new Intent();
        intent.putExtra("searchCityName", mCityName);
        intent.putExtra("searchOutPoi", outPoiBean);
        intent.putExtra("key_map_source_from_member", mIsFromMember);
        PoiSearchUtil.startSearchActivityForResult(this, intent, REQUEST_CODE_START_SEARCH_POI_PAGE, new Bundle());
    }

    public String getCityName() {
        return mCityName;
    }

    public boolean isFromMember() {
        return mIsFromMember;
    }

    /**
     * 通过外部poi id查询苏宁poi信息
     *
     * @param outPoiBean
     */
    private void outToSnPoi(OutPoiBean outPoiBean) {
        // Null points are ignored. While a conversion is in flight, further taps are dropped until
        // onNetResult clears the flag.
        if (outPoiBean != null) {
            if (mIsOutToSnPoiStart) {
                return;
            }
            mIsOutToSnPoiStart = true;
            // Sends the point's id and city; the task keeps the point so a failed reply can reuse
            // it.
            OutPoiToSnPoiTask outPoiToSnPoiTask = new OutPoiToSnPoiTask(outPoiBean, outPoiBean.getOutPoiId(), outPoiBean.getCityName());
            outPoiToSnPoiTask.setLoadingType(1);
            outPoiToSnPoiTask.setId(TASK_ID_OUT_POI_TO_SNPO);
            executeNetTask(outPoiToSnPoiTask);
        }
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Fast repeat taps are ignored, and the position is checked against mData before use.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }

            if (mData != null && mData.size() > position && position >= 0) {
                //统计 地址->poi列表->标记条目
                PoiAddressStatisticsUtil.setSNPMNormal("aNlL4FaAAA", "1ojh1qm", String.valueOf(position + 1), false);
                outToSnPoi(mData.get(position));
            }
        }
    };

    /**
     * 转到city页面
     */
    public void startCitySelectPage() {
        // The reply comes back in onActivityResult under the city-select code.
        AddrHelper.startCitySelectPage(this, REQUEST_CODE_START_CITY_SELECT_PAGE);
    }

    //页面统计
    @Override
    public StatisticsData getPageStatisticsData() {
        // Adds the page name from resources to the base statistics data.
        StatisticsData pageStatisticsData = super.getPageStatisticsData();
        pageStatisticsData.setLayerPageName(getString(R.string.poiaddress_statistics_title));
        return pageStatisticsData;
    }

    @Override
    public String getStatisticsTitle() {
        return "";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A search result is handled like a converted tap but without a task, so a missing poi
        // cannot fall back to a tapped point. A city result moves the map only when name, latitude
        // and longitude are all present.
        if (requestCode == REQUEST_CODE_START_SEARCH_POI_PAGE) {
            if (RESULT_OK == resultCode) {
                SnPoi snPoi = data.getParcelableExtra("KEY_POI_SNPOI");
                prepareReturn(snPoi, null);
            }
        } else if (requestCode == REQUEST_CODE_START_CITY_SELECT_PAGE) {
            if (RESULT_OK == resultCode) {
                PoiCityModel poiAddrCity = data.getParcelableExtra("poiaddress_city");
                if (poiAddrCity != null && !TextUtils.isEmpty(poiAddrCity.arsLat) && !TextUtils.isEmpty(poiAddrCity.arsLng) && !TextUtils.isEmpty(poiAddrCity.arsName)) {
                    mCityName = poiAddrCity.arsName;
                    setCityName(mCityName);

                    // Set before moving so the camera-finish listener doesn't send a second query.
                    mIsLocate = true;
                    mGDMapUtils.targetTo(new LatLng(Double.parseDouble(poiAddrCity.arsLat), Double.parseDouble(poiAddrCity.arsLng)));
                    requestSnPoi(poiAddrCity.arsLng, poiAddrCity.arsLat);
                }
            }
        }
    }

    /**
     * Shows loading, converts the poi to an address through the helper, and finishes with that
     * address under snaddres_poi; hideLoading skips the loading view if the activity is already
     * finishing.
     */
    private void setPoiAddressCallBack(SnPoi snPoi) {
        if (snPoi == null) {
            return;
        }

        showLoadingView(false);
        PoiToSNAddressHelper.newInstance().poiToSNAddress(snPoi, new PoiToSNAddressHelper.QueryPoiAddressCallBack() {
            @Override
            public void onQueryPoiAddressResult(SNAddress snAddress) {
                hideLoading();
                Intent intent = new Intent();
                intent.putExtra("snaddres_poi", snAddress);
                AddrMapPoiActivity.this.setResult(AddrHelper.MAP_CHOOSE_RESULT_CODE_ADDR_SUCCESS, intent);
                finish();
            }
        });
    }

}
