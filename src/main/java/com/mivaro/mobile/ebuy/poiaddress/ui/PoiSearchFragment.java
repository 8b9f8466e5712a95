/*
 * Drives a point-of-interest search screen that runs either inside a map host (AddrMapPoiActivity)
 * or as a standalone page, chosen by mPoiSearchType. Each edit to the search box resets any
 * earlier selection, stores the trimmed keyword in mKey and either shows the saved history chips
 * or starts a PoiSearchTask for the keyword and current city. Results come back through onResult
 * and setSearchAdapterData, which shows the result list or an empty state. When the switch allows
 * it, the empty state offers a form for adding an address by hand: the user picks an area in a
 * dialog, types a detail, and the address is returned to the host. The host activity must be
 * passed in with setActivity, and the search type set with setPoiSearchType, before the fragment
 * is created, because creation, styling and every later callback read both.
 */
package com.mivaro.mobile.ebuy.poiaddress.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.SuningBaseFragment;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.adapter.SearchPoiAdapter;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiCityModel;
import com.mivaro.mobile.ebuy.poiaddress.model.SnPoi;
import com.mivaro.mobile.ebuy.poiaddress.task.PoiSearchTask;
import com.mivaro.mobile.ebuy.poiaddress.util.GDMapUtils;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiAddressStatisticsUtil;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiSearchUtil;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiToSNAddressHelper;
import com.mivaro.mobile.ebuy.poiaddress.util.SysUtil;
import com.mivaro.mobile.ebuy.poiaddress.custom.ClearEditText;
import com.mivaro.mobile.ebuy.poiaddress.widget.ReactAttrFlowView;
import com.mivaro.mobile.ebuy.snaddress.helper.SNAddressLocationHelper;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.mobile.util.TranslucentBarUtil;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.view.SelectAreaDialog;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;

import java.util.List;

/**
 * poi搜索页控制逻辑
 */
public class PoiSearchFragment extends SuningBaseFragment implements View.OnClickListener, SuningNetTask.OnResultListener {
    /**
     * Values for mPoiSearchType. MAP gives the transparent, embedded styling and keeps the history
     * area hidden. Any other value, including the default 0, gets the standalone styling with
     * history.
     */
    public static final int TYPE_POI_SEARCH_MAP = 11;
    public static final int TYPE_POI_SEARCH_ALONE = 12;
    private View mStatusBarSpace;
    private View searchBar;
    private TextView tvCityName;
    private ClearEditText mETSearch;
    private TextView mSearchPoiHint;

    private TextView mTVCancel;
    private View mRlNoSearchData;
    private RecyclerView rvSearchList;
    private View rvearchListBgView;
    private SearchPoiAdapter searchPoiAdapter;
    private View mHistoryView;
    private View delete;
    private ReactAttrFlowView mReactAttrFlowView;
    /**
     * 城市名称
     */
    private String mCityName = "";
    private String mCityCode = "";
    /**
     * Trimmed text of the search box, or "" when it is blank. onResult compares it with each
     * task's key so that only the response for the current text is shown.
     */
    private String mKey = "";
    private List<OutPoiBean> searchList;
    private int mPoiSearchType;
    private boolean isNeedPoiToSNAddress;
    private boolean mIsFromMember;

    /**
     * 无搜索结果时的添加地址区域。
     */
    private View ll_search_add_list_btn;
    private View rl_search_add_list;
    private View rl_search_nodata_top;

    private TextView tv_search_error_add_area;
    private EditText et_search_input_detail;

    private View rl_search_error_add_area;
    private TextView tv_search_error_add_title;
    private View tv_search_error_add_tip;
    private TextView tv_search_error_add_address;
    private TextView tv_search_error_content;
    /**
     * Prefilled point handed in through the intent extra "searchOutPoi" or through initOutPoiData.
     * Any edit to the search box sets it back to null.
     */
    private OutPoiBean mIntentOutPoiBean;
    /**
     * Province/city/district/town picked for a manual address, from the area dialog or from the
     * name lookup in showAddListView. The add button is enabled only while this is set and has a
     * town code, and any edit to the search box clears it.
     */
    private SNAddress mLastSelectAddress;
    /**
     * Host activity given through setActivity. It is read in onCreate, so it must be set before
     * the fragment is attached; getActivity() is not used in its place.
     */
    private SuningBaseActivity mActivity;
    /**
     * Must be called before onCreateView, since initView chooses layout styling and adapter mode
     * from this value only once.
     */
    public void setPoiSearchType(int type){
        mPoiSearchType = type;
    }

    /**
     * The order of the setup steps matters. initView needs mPoiSearchType. initIntentPara fills
     * mCityName before initData, and setCityName only falls back to location when that name is
     * still empty. Chips are built before showHistory so their count decides whether history
     * shows. Exposure is reported only after visibility is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuningLog.i("PoiSearchFragment", "onCreateView");

        View rootView = inflater.inflate(R.layout.fragment_o2o_search, null);
        // If setActivity was never called, the hosting activity is finished and no view is
        // returned.
        if (mActivity == null) {
            SuningLog.i("PoiSearchFragment", "mActivity is null");
            if (getActivity() != null) {
                getActivity().finish();
                return null;
            }
        }
        initView(rootView);
        initIntentPara();
        initHistoryData();
        showHistory();
        initData();
        exposeSnpm();
        // A prefilled point opens the manual-add form directly and hides the keyboard. Without
        // one, the keyboard is raised for typing.
        if (mIntentOutPoiBean != null) {//外面传进来的直接显示地址选择界面。
            initOutPoiData(mIntentOutPoiBean);
        } else {
            showKeyBoard();
        }
        return rootView;
    }

    public void setActivity(SuningBaseActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses mActivity, not getActivity(), so the host has to be set before onCreate runs.
        TranslucentBarUtil.setTranslucentBar(mActivity, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns the translucent status bar color on while the page is visible. onPause turns it
        // back off.
        SysUtil.setTranslucentBarColor(mActivity, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        SysUtil.setTranslucentBarColor(mActivity, false);
    }

    /**
     * 热词历史曝光统计
     */
    private boolean isHistoryDelSnpmExposed;

    /**
     * Reports the history-delete exposure at most once per fragment instance, and only when the
     * history area is visible. In map mode the area is hidden, so nothing is reported.
     */
    private void exposeSnpm() {
        if (mHistoryView.getVisibility() == View.VISIBLE && !isHistoryDelSnpmExposed) {
            isHistoryDelSnpmExposed = true;
            PoiAddressStatisticsUtil.setSNPMNormal("aNlS4aAaAA", "1kqa5du", "1", true);
        }
    }

    private void initView(View contentView) {
        searchBar = contentView.findViewById(R.id.search_bar);
        tvCityName = (TextView) contentView.findViewById(R.id.tv_city_name);
        tvCityName.setOnClickListener(this);
        mETSearch = (ClearEditText) contentView.findViewById(R.id.et_search_poi);
        mSearchPoiHint = (TextView) contentView.findViewById(R.id.et_search_poi_hint);
        mTVCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        mStatusBarSpace = contentView.findViewById(R.id.status_bar_space);

        // 72 is kept only when no host activity is set. Otherwise the status bar offset from the
        // host is used, and a 0 offset hides the spacer entirely.
        int statusHeight = 72;
        if (mActivity != null) {
            statusHeight = TranslucentBarUtil.getStatusBarOffsetPx(mActivity);
        }
        if (statusHeight == 0) {
            //状态栏高度为0时隐藏占位View
            mStatusBarSpace.setVisibility(View.GONE);
        } else {
            mStatusBarSpace.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mStatusBarSpace.getLayoutParams();
            layoutParams.height = statusHeight;
            mStatusBarSpace.setLayoutParams(layoutParams);
        }
        //设置搜索框提示词
        String poiSearchWords = GDMapUtils.getPoiSearchWords();
        // Replaces the layout's default hint only when GDMapUtils supplies a non-empty word.
        if (!TextUtils.isEmpty(poiSearchWords)) {
            mSearchPoiHint.setText(poiSearchWords);
        }

        mTVCancel.setOnClickListener(this);
        mRlNoSearchData = contentView.findViewById(R.id.rl_no_search_data);
        rvSearchList = (RecyclerView) contentView.findViewById(R.id.rv_search_list);
        rvearchListBgView = contentView.findViewById(R.id.rv_search_list_bg_view);
        mHistoryView = contentView.findViewById(R.id.history_list);
        delete = contentView.findViewById(R.id.delete);
        delete.setOnClickListener(this);
        mReactAttrFlowView = (ReactAttrFlowView) contentView.findViewById(R.id.flow_view);

        View rlMemberBack = contentView.findViewById(R.id.rl_member_back);

        View searchRootContiner = contentView.findViewById(R.id.search_root_continer);
        View editContiner = contentView.findViewById(R.id.edit_continer);
        View searchBarTop = contentView.findViewById(R.id.search_bar);
        // Map mode makes the list backgrounds fully transparent, removes the list margins and
        // shows the back control. Standalone mode uses a grey page background and shows the
        // history area.
        if (mPoiSearchType == TYPE_POI_SEARCH_MAP) {
            mHistoryView.setVisibility(View.GONE);
            rlMemberBack.setVisibility(View.VISIBLE);
            rvearchListBgView.setBackgroundColor(Color.parseColor("#00000000"));
            searchRootContiner.setBackgroundColor(Color.parseColor("#00000000"));
            editContiner.setBackgroundResource(R.drawable.bg_map_search_shape);
            searchBarTop.setBackgroundColor(Color.parseColor("#ffffffff"));
            mRlNoSearchData.setBackgroundColor(Color.parseColor("#f2f2f2"));

            ((ConstraintLayout.LayoutParams) rvSearchList.getLayoutParams()).setMargins(0, 0, 0, 0);
            ((ConstraintLayout.LayoutParams) mRlNoSearchData.getLayoutParams()).setMargins(0, 0, 0, 0);
            ((ConstraintLayout.LayoutParams) rvearchListBgView.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else {
            mHistoryView.setVisibility(View.VISIBLE);
            rlMemberBack.setVisibility(View.GONE);
            searchRootContiner.setBackgroundColor(Color.parseColor("#f2f2f2"));
            editContiner.setBackgroundResource(R.drawable.bg_interestpoint_search_shape);
        }

        ll_search_add_list_btn = contentView.findViewById(R.id.ll_search_add_list_btn);
        ll_search_add_list_btn.setOnClickListener(this);

        rl_search_add_list = contentView.findViewById(R.id.rl_search_add_list);

        rl_search_error_add_area = contentView.findViewById(R.id.rl_search_error_add_area);
        rl_search_error_add_area.setOnClickListener(this);
        tv_search_error_add_area = ((TextView) contentView.findViewById(R.id.tv_search_error_add_area));

        et_search_input_detail = (EditText) contentView.findViewById(R.id.et_search_input_detail);
        et_search_input_detail.setOnClickListener(this);
        et_search_input_detail.addTextChangedListener(mAddAddressTW);
        et_search_input_detail.setOnFocusChangeListener(mAddAddressFCL);

        tv_search_error_add_title = ((TextView) contentView.findViewById(R.id.tv_search_error_add_title));
        tv_search_error_add_tip = contentView.findViewById(R.id.tv_search_error_add_tip);
        tv_search_error_add_address = ((TextView) contentView.findViewById(R.id.tv_search_error_add_address));
        tv_search_error_add_address.setOnClickListener(this);
        tv_search_error_add_title.setText(R.string.poiaddress_search_wanshan);

        //无搜索结果的提示区域
        rl_search_nodata_top = contentView.findViewById(R.id.rl_search_nodata_top);

        tv_search_error_content = ((TextView) contentView.findViewById(R.id.tv_search_error_content));

        // Every text change, including a programmatic setText(""), runs mTWSearchPoi and therefore
        // triggers a search or the history view.
        mETSearch.addTextChangedListener(mTWSearchPoi);
        mETSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isClearEditTextFocuse = hasFocus;
            }
        });

        // The adapter is created only once per fragment instance. A later view recreation keeps
        // the existing one and does not attach it to the new RecyclerView here.
        if (searchPoiAdapter == null) {
            rvSearchList.setLayoutManager(new LinearLayoutManager(rvSearchList.getContext()));
            searchPoiAdapter = new SearchPoiAdapter(this, rvSearchList, rvearchListBgView, mPoiSearchType);
            rvSearchList.setAdapter(searchPoiAdapter);
        }

        // Tapping the list backdrop closes the search only inside the map host: it clears the
        // text, which shows history, then asks the host to hide this fragment. On a standalone
        // page the tap does nothing.
        rvearchListBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity instanceof AddrMapPoiActivity) {
                    SuningLog.i("PoiSearchFragment", "-----------rvSearchList----hidenSearchList");
                    mETSearch.setText("");
                    ((AddrMapPoiActivity) mActivity).hidePoiSearch();
                }

            }
        });
    }


    public void clearEditSearch() {
        if (mETSearch != null) {
            mETSearch.setText("");
        }
    }

    /**
     * Runs 500 ms later on the search box's handler. It focuses the box and asks the input method
     * service to show the keyboard. Nothing happens if the host is missing or the service is
     * unavailable.
     */
    private void showKeyBoard() {
        mETSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                mETSearch.requestFocus();

                if (mActivity != null) {
                    InputMethodManager imm = (InputMethodManager) mActivity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(mETSearch, 0);
                    }
                }
            }
        }, 500);
    }

    /**
     * 该方法只有在有父布局的情况，并且进行hide、show操作情况下才会触发
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SuningLog.i("PoiSearchFragment","onHiddenChanged:hidden:" + hidden);
        // Hiding drops the keyboard. Showing again re-reads the city from the map host, since it
        // may have changed while hidden, and then raises the keyboard.
        if (hidden) {
            hideKeyboard();
        } else {
            mETSearch.requestFocus();
            isClearEditTextFocuse = true;
            if (mActivity instanceof AddrMapPoiActivity) {
                mCityName = ((AddrMapPoiActivity) mActivity).getCityName();
                setTextCity(mCityName);
            }
            showKeyBoard();
        }
    }

    private void initData() {
        setCityName();
        // The empty-result message depends on whether manual adding is allowed by the
        // "SearchNoResult" switch.
        if (isCanToEditAddAddress()) {
            tv_search_error_content.setText(R.string.interest_point_no_search_poi_hint3);
        } else {
            tv_search_error_content.setText(R.string.interest_point_no_search_poi_hint_notadd);
        }

        //获取焦点
        mETSearch.requestFocus();
        isClearEditTextFocuse = true;
        if (mActivity != null) {
            Intent intent = mActivity.getIntent();
            if (intent != null) {
                // The map host answers the member flag itself. Other hosts read it from the intent
                // extra "key_map_source_from_member", defaulting to false.
                if (mActivity instanceof AddrMapPoiActivity) {
                    mIsFromMember = ((AddrMapPoiActivity) mActivity).isFromMember();
                } else {
                    mIsFromMember = intent.getBooleanExtra("key_map_source_from_member", false);
                }
                // The "poi_to_address" extra decides whether a manually added point is converted
                // to an SNAddress before it is returned.
                isNeedPoiToSNAddress = mActivity.getIntent().getBooleanExtra("poi_to_address", false);
            }
        }
    }

    public boolean isNeedCoverToSnAddress(){
       return isNeedPoiToSNAddress;
    }

    public boolean isFromMember(){
        return mIsFromMember;
    }
    /**
     * 影响提示文字的显示
     */
    private void setSearchHint(String text) {
        // The hint view lies over the edit box and is shown only while the keyword is empty.
        if (!TextUtils.isEmpty(text)) {
            mSearchPoiHint.setVisibility(View.GONE);
        } else {
            mSearchPoiHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化历史数据
     */
    private void initHistoryData() {
        if (mActivity == null) {
            return;
        }
        SharedPreferences preferences = mActivity.getSharedPreferences("sp_poi_search_history", Activity.MODE_PRIVATE);
        String historyDataJson = preferences.getString("historyDataJson", "");
        // 展示历史数据，每条格式为"关键词;城市名"，以逗号分隔
        if (!TextUtils.isEmpty(historyDataJson)) {
            String[] historyStrList = historyDataJson.split(",");
            if (historyStrList != null && historyStrList.length > 0) {
                for (int i = 0; i < historyStrList.length; i++) {
                    String historyStr = historyStrList[i];
                    if (!TextUtils.isEmpty(historyStr)) {
                        final String[] historyStrs = historyStr.split(";");
                        if (historyStrs != null && historyStrs.length > 1) {
                            final TextView historyTv = new TextView(mActivity);
                            historyTv.setText(historyStrs[0]);
                            historyTv.setTextColor(getResources().getColor(R.color.poiaddress_color_222222));
                            historyTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                            historyTv.setBackgroundResource(R.drawable.shape_o2oaddress_search_history_record_item_bg);
                            mReactAttrFlowView.addView(historyTv);
                            // finalI is the raw index in the stored list. Both the exposure and
                            // click statistics report it as a 1-based position, which counts
                            // skipped entries too.
                            final int finalI = i;
                            historyTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A chip click switches to the chip's saved city first.
                                    // Setting the text then fires the search watcher, which
                                    // searches the chip's keyword in that city.
                                    mCityName = historyStrs[1];
                                    setTextCity(mCityName);
                                    mETSearch.setText(historyTv.getText());
                                    mETSearch.setSelection();
                                    PoiAddressStatisticsUtil.setSNPMNormal("aNlS4aAaAA", "09ok1sk", "" + (finalI + 1), false);
                                }
                            });
                            PoiAddressStatisticsUtil.setSNPMNormal("aNlS4aAaAA", "09ok1sk", "" + (i + 1), true);
                        }
                    }
                }
            }
        }
    }

    private boolean isClearEditTextFocuse;

    /**
     * 搜索监听
     */
    private TextWatcher mTWSearchPoi = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Any text change counts as a fresh search. The prefilled point and the picked address are
        // cleared before mKey is updated, so an older selection cannot leak into a manual add.
        @Override
        public void afterTextChanged(Editable s) {
            //输入框文字有改变，说明是手动搜索了，所以清空以前的搜索结果。
            mLastSelectAddress = null;
            mIntentOutPoiBean = null;
            if (!TextUtils.isEmpty(s)) {
                mKey = s.toString().trim();
            } else {
                mKey = "";
            }
            sendSearchTask(mKey);
            setSearchHint(mKey);
            if (searchPoiAdapter != null) {
                searchPoiAdapter.setSearchKeyword(mKey);
            }
        }
    };

    /**
     * An empty key only shows history and starts no request. A non-empty key starts a task with id
     * 1, the id onResult filters on, using the current city. The add tip is hidden for every new
     * request.
     */
    private void sendSearchTask(String key) {
        if (TextUtils.isEmpty(key)) {
            showHistory();
        } else {
            // A new task is created for each keystroke. Earlier tasks are not cancelled, so stale
            // replies are dropped in onResult by comparing keys.
            PoiSearchTask poiSearchTask = new PoiSearchTask(key, mCityName);
            poiSearchTask.setActivity(mActivity);
            poiSearchTask.setLoadingType(1);
            poiSearchTask.setId(1);
            poiSearchTask.setPageName(getActivity().getClass().getName());
            poiSearchTask.setOnResultListener(this);
            poiSearchTask.execute();

            //每次搜索时隐藏添加地址的提示。
            tv_search_error_add_tip.setVisibility(View.GONE);
        }
    }


    /**
     * 从外面传进来的参数：
     * searchOutPoi：从列表页搜索时附带的参数，结构是OutPoiBean
     * searchCityName：搜索的城市名，如果没有传会根据地图对应的城市名或，定位城市。
     */
    private void initIntentPara() {
        // The map host always supplies the city, so intent extras are read only by standalone
        // hosts. There an empty "searchCityName" leaves mCityName as it was, to be filled from
        // location later.
        if (mActivity instanceof AddrMapPoiActivity) {
            mCityName = ((AddrMapPoiActivity) mActivity).getCityName();
        } else {
            if (mActivity != null && mActivity.getIntent() != null) {
                Intent intent = mActivity.getIntent();
                String searchCityName = intent.getStringExtra("searchCityName");
                if (!TextUtils.isEmpty(searchCityName)) {
                    mCityName = searchCityName;
                }

                // Only an OutPoiBean extra is accepted; any other Parcelable is ignored.
                Parcelable parcelableExtra = intent.getParcelableExtra("searchOutPoi");
                if (parcelableExtra instanceof OutPoiBean) {
                    mIntentOutPoiBean = (OutPoiBean) parcelableExtra;
                }

            }
        }
    }

    /**
     * Passing null drives setSearchAdapterData into its empty state, and with manual adding
     * allowed, showAddAddressView clears both form fields. showAddListView runs after that so its
     * prefilled detail text is not wiped. The tip is then forced visible.
     */
    public void initOutPoiData(OutPoiBean poiBean) {
        mIntentOutPoiBean = poiBean;
        setSearchAdapterData(null);
        showAddListView();
        tv_search_error_add_tip.setVisibility(View.VISIBLE);
        hideNodataTopIconView();

        hideKeyboard();
    }

    /**
     * 展示添加地址界面。
     */
    public void showAddListView() {
        // Hides the "add address" entry button, shows the form, and fills the detail field from
        // the prefilled point when there is one.
        if (ll_search_add_list_btn.getVisibility() != View.GONE) {
            ll_search_add_list_btn.setVisibility(View.GONE);
        }
        if (rl_search_add_list.getVisibility() != View.VISIBLE) {
            rl_search_add_list.setVisibility(View.VISIBLE);
        }

        tv_search_error_add_tip.setVisibility(View.GONE);

        if (mIntentOutPoiBean != null) {
            et_search_input_detail.setText(mIntentOutPoiBean.getOutPoiName());
            if (!TextUtils.isEmpty(mIntentOutPoiBean.getCityName()) && !TextUtils.isEmpty(mIntentOutPoiBean.getDistrictName())) {
                // The city/district lookup runs only when both names are present. Its callback
                // sets mLastSelectAddress and a province+city+district label. A null result or a
                // result without a district code records a failure statistic naming the city and
                // district.
                Module.getLocationService().queryAddressByCityDistrictName(mIntentOutPoiBean.getCityName(), mIntentOutPoiBean.getDistrictName(),
                        new LocationService.QueryAddressCallback() {
                            @Override
                            public void onQueryResult(SNAddress address) {
                                if (address != null) {
                                    mLastSelectAddress = address;
                                    String provinceName = mLastSelectAddress.getProvinceName();
                                    String cityName = mLastSelectAddress.getCityName();
                                    String districtName = mLastSelectAddress.getDistrictName();

                                    tv_search_error_add_area.setText(provinceName + cityName + districtName);
                                    if (TextUtils.isEmpty(mLastSelectAddress.getDistrictPDCode())) {
                                        PoiAddressStatisticsUtil.setBusyStatisticFail(PoiSearchUtil.getString(R.string.poiaddress_uom_search_amap_1), getActivity().getClass(),
                                                "", PoiSearchUtil.getString(R.string.poiaddress_uom_search_amap_2), PoiSearchUtil.getString(R.string.poiaddress_uom_search_amap_3) + mIntentOutPoiBean.getCityName() + "," + mIntentOutPoiBean.getDistrictName(), null);
                                    }
                                } else {
                                    PoiAddressStatisticsUtil.setBusyStatisticFail(PoiSearchUtil.getString(R.string.poiaddress_uom_search_amap_1), getActivity().getClass(),
                                            "", PoiSearchUtil.getString(R.string.poiaddress_uom_search_amap_2), PoiSearchUtil.getString(R.string.poiaddress_uom_search_amap_3) + mIntentOutPoiBean.getCityName() + "," + mIntentOutPoiBean.getDistrictName(), null);
                                }
                            }
                        });
            }
        }

        // Form exposure is reported every time the form is shown.
        PoiAddressStatisticsUtil.setSNPMNormal("AOHfNcaAAA", "0v0y0ha", "1", true);
    }

    /**
     * 展示无结果操作时的添加地址界面
     */
    private void showAddAddressView() {
        // Resets both form fields and shows only the entry button. The form itself stays hidden
        // until that button is tapped.
        tv_search_error_add_area.setText("");
        et_search_input_detail.setText("");
        if (ll_search_add_list_btn.getVisibility() != View.VISIBLE) {
            ll_search_add_list_btn.setVisibility(View.VISIBLE);
        }
        if (rl_search_add_list.getVisibility() != View.GONE) {
            rl_search_add_list.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏添加地址界面。
     */
    private void hideAddAddressView() {
        if (ll_search_add_list_btn.getVisibility() != View.GONE) {
            ll_search_add_list_btn.setVisibility(View.GONE);
        }
        if (rl_search_add_list.getVisibility() != View.GONE) {
            rl_search_add_list.setVisibility(View.GONE);
        }
    }

    /**
     * 显示无搜索结果的提示图标。
     */
    private void showNodataTopIconView() {
        // Visibility is checked before it is set, so repeated calls do not touch the view.
        if (rl_search_nodata_top.getVisibility() != View.VISIBLE) {
            rl_search_nodata_top.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding the empty-result icon makes room for the form. The tip is then shown when no address
     * is picked, or when the picked one lacks a town code, because the add button needs a
     * town-level address.
     */
    public void hideNodataTopIconView() {
        if (rl_search_nodata_top.getVisibility() != View.GONE) {
            rl_search_nodata_top.setVisibility(View.GONE);
        }
        //争对手动写地址了，所以要显示tips
        if (mLastSelectAddress == null || TextUtils.isEmpty(mLastSelectAddress.getTownPDCode())) {
            tv_search_error_add_tip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加地址没有焦点的时候，还是灰色的。
     */
    private void addAddressBtnNormal() {
        tv_search_error_add_address.setTextColor(getResources().getColor(R.color.color_cccccc));
        tv_search_error_add_address.setBackgroundResource(R.drawable.shape_o2oaddress_search_nodata_add_address_normal_bg);
        tv_search_error_add_title.setText(getText(R.string.poiaddress_search_wanshan));
    }

    /**
     * 添加地址获取焦点的时候，字体和背景就高亮了。
     */
    private void addAddressBtnHight() {
        tv_search_error_add_address.setTextColor(0xffff5500);
        tv_search_error_add_address.setBackgroundResource(R.drawable.shape_o2oaddress_search_nodata_add_address_hight_bg);
        tv_search_error_add_title.setText(getText(R.string.poiaddress_search_queren));
    }


    private TextWatcher mAddAddressTW = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // The button is highlighted only when all of these hold: the trimmed detail is non-empty,
        // the area label is non-empty, and an address with a town code is picked. Example: "Room
        // 3" with a district-only address from the name lookup stays grey until a town is picked
        // in the dialog.
        @Override
        public void afterTextChanged(Editable s) {
            String temp = "";
            if (!TextUtils.isEmpty(s)) {
                temp = s.toString().trim();
            }
            if (TextUtils.isEmpty(temp) || tv_search_error_add_area == null || TextUtils.isEmpty(tv_search_error_add_area.getText())
                    || mLastSelectAddress == null  || TextUtils.isEmpty(mLastSelectAddress.getTownPDCode())) {
                addAddressBtnNormal();
            } else {
                addAddressBtnHight();
            }
        }
    };

    private View.OnFocusChangeListener mAddAddressFCL = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focusing the detail field hides the empty-result icon and may reveal the town tip.
            if (hasFocus) {
                hideNodataTopIconView();
            }
        }
    };


    /**
     * The empty-result icon is always shown. The entry button appears only when the switch allows
     * manual adding; otherwise the whole add area stays hidden.
     */
    private void showAddAdress() {
        showNodataTopIconView();
        if (isCanToEditAddAddress()) {
            showAddAddressView();
        } else {
            hideAddAddressView();
        }
    }


    /**
     * In standalone mode the history area is VISIBLE only when it holds chips, and otherwise
     * INVISIBLE so it keeps its space. In map mode every panel is GONE, leaving only the search
     * bar.
     */
    private void showHistory() {
        if(mPoiSearchType != TYPE_POI_SEARCH_MAP) {
            rvearchListBgView.setVisibility(View.GONE);
            rvSearchList.setVisibility(View.GONE);
            mRlNoSearchData.setVisibility(View.INVISIBLE);
            if (mReactAttrFlowView.getChildCount() > 0) {
                mHistoryView.setVisibility(View.VISIBLE);
            } else {
                mHistoryView.setVisibility(View.INVISIBLE);
            }
        }else{
            rvSearchList.setVisibility(View.GONE);
            rvearchListBgView.setVisibility(View.GONE);
            mRlNoSearchData.setVisibility(View.GONE);
            mHistoryView.setVisibility(View.GONE);
        }
    }


    /**
     *  调用LocationService获取定位城市并设置到tvCityName
     */
    private void setCityName() {

        // The location lookup runs only when no city came from the intent or the map host. A
        // cached location from SNAddressLocationHelper is preferred, then the service location,
        // then the service's address city. If the "location" service is missing, the name stays
        // empty.
        if (TextUtils.isEmpty(mCityName)) {
            LocationService locationService = (LocationService) Module.getService("location");
            if (locationService != null) {
                EBuyLocation cacheLocation = SNAddressLocationHelper.getLocation();
                EBuyLocation location = cacheLocation != null ? cacheLocation : locationService.getLocation();
                if (location != null && !TextUtils.isEmpty(location.cityName)) {
                    mCityName = location.cityName;
                } else {
                    mCityName = locationService.getAddress().getCityName();
                }
            }
        }
        setTextCity(mCityName);
    }


    /**
     * 是否能给首页搜索添加地址。
     *
     * @return
     */
    private boolean isCanToEditAddAddress() {
        // The switch defaults to "0", so manual adding is allowed unless "SearchNoResult" is set
        // to another value.
        SwitchManager switchManger = SwitchManager.getInstance(mActivity);
        String isAddAddress = switchManger.getSwitchValue("SearchNoResult", "0");
        return "0".equals(isAddAddress);
    }

    /**
     * 处理城市改变后的动作。
     *
     * @param cityModel
     */
    private void onCityChange(PoiCityModel cityModel) {
        // A null model is ignored. Clearing the text fires the watcher, which drops the old
        // results and shows history for the new city.
        if (cityModel != null) {
            mCityName = cityModel.arsName;
            setTextCity(mCityName);
            mETSearch.setText("");
        }
    }

    /**
     * 设置前台展示的城市。
     *
     * @param cityName
     */
    private void setTextCity(String cityName) {
        // Names longer than three characters are cut for display only; mCityName keeps the full
        // name. Example: "ABCDE" shows as "ABC...".
        if (!TextUtils.isEmpty(cityName)) {
            if (cityName.length() > 3) {
                cityName = cityName.substring(0, 3) + "...";
            }
        }
        tvCityName.setText(cityName);
    }

    /**
     * poi页面搜索回调后，调用了这里来设置界面数据。
     *
     * @param pois
     */
    public void setSearchAdapterData(List<OutPoiBean> pois) {
        // Results are listed only for a non-empty list while a keyword exists. A null or empty
        // list, or an empty mKey, gives the no-data state with the add-address options instead.
        if (null != pois && pois.size() != 0 && !TextUtils.isEmpty(mKey)) {
            rvSearchList.setVisibility(View.VISIBLE);
            rvearchListBgView.setVisibility(View.VISIBLE);
            mHistoryView.setVisibility(View.INVISIBLE);
            mRlNoSearchData.setVisibility(View.INVISIBLE);
            // Covers a view that initView did not give an adapter to, using the same construction
            // as initView.
            if (searchPoiAdapter == null) {
                rvSearchList.setLayoutManager(new LinearLayoutManager(rvSearchList.getContext()));
                searchPoiAdapter = new SearchPoiAdapter(this, rvSearchList, rvearchListBgView, mPoiSearchType);
                rvSearchList.setAdapter(searchPoiAdapter);
            }
            searchPoiAdapter.setData(pois);
        } else {
            rvSearchList.setVisibility(View.INVISIBLE);
            rvearchListBgView.setVisibility(View.INVISIBLE);
            mHistoryView.setVisibility(View.INVISIBLE);
            mRlNoSearchData.setVisibility(View.VISIBLE);
            showAddAdress();
            // The entry-button exposure counts only when the switch allowed the button to show.
            if (ll_search_add_list_btn.getVisibility() == View.VISIBLE) {
                PoiAddressStatisticsUtil.setSNPMNormal("ANraWHaaaa", "0gpcygm", "1", true);
            }

            // A failure statistic with the keyword is recorded only for a real empty search, not
            // for the call from initOutPoiData before any typing.
            if (!TextUtils.isEmpty(mKey)) {
                PoiAddressStatisticsUtil.setBusyStatisticFail(PoiSearchUtil.getString(R.string.poiaddress_uom_search_1), getActivity().getClass(),
                        "", PoiSearchUtil.getString(R.string.poiaddress_uom_search_2), PoiSearchUtil.getString(R.string.poiaddress_uom_search_3) + mKey, null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The map host runs its own city page and closes the search. Other hosts start the city
        // picker for a result, which onActivityResult handles.
        if (v.getId() == R.id.tv_city_name) {
            if (mActivity instanceof AddrMapPoiActivity) {
                ((AddrMapPoiActivity) mActivity).startCitySelectPage();
                mETSearch.setText("");
                ((AddrMapPoiActivity) mActivity).hidePoiSearch();
            } else {
                Intent intent = new Intent();
                PoiSearchUtil.startCitySelectedActivityForResult(mActivity, this, intent, PoiSearchUtil.REQUEST_CODE_CITY_SELECT, null);
            }
        } else if (v.getId() == R.id.tv_cancel) {
            // Cancel only clears and hides the search inside the map host. Otherwise it finishes
            // the host activity.
            if (mActivity instanceof AddrMapPoiActivity) {
                mETSearch.setText("");
                ((AddrMapPoiActivity) mActivity).hidePoiSearch();
            } else {
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        } else if (v.getId() == R.id.delete) {
            PoiAddressStatisticsUtil.setSNPMNormal("aNlS4aAaAA", "1kqa5du", "1", false);
            deleteHistory();
        } else if (v.getId() == R.id.ll_search_add_list_btn) {
            PoiAddressStatisticsUtil.setSNPMNormal("ANraWHaaaa", "0gpcygm", "1", false);

            PoiAddressStatisticsUtil.setSNPMNormal("AOHfNcaAAA", "0v0y0ha", "1", false);
            showAddListView();
            hideKeyboard();
        } else if (v.getId() == R.id.rl_search_error_add_area) {//手动选择地址市区
            selectCityWithDialog();
            hideNodataTopIconView();
        } else if (v.getId() == R.id.et_search_input_detail) {//输入详细的
        } else if (v.getId() == R.id.tv_search_error_add_address) {//真正添加地址。
            if (!TextUtils.isEmpty(tv_search_error_add_area.getText()) && !TextUtils.isEmpty(et_search_input_detail.getText())) {
                if (mLastSelectAddress != null && !TextUtils.isEmpty(mLastSelectAddress.getTownPDCode())) {
                    manualAddPoiSetResult();
                }
            }
        }
    }

    /**
     * 删除历史。
     */
    private void deleteHistory() {
        mActivity.displayDialog("", getString(R.string.interest_point_poi_search_history_delete_title), true,
                getString(R.string.interest_point_poi_search_history_delete_cannel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                },
                getString(R.string.interest_point_poi_search_history_delete_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor editor = mActivity.
                                getSharedPreferences("sp_poi_search_history", Activity.MODE_PRIVATE).edit();
                        editor.putString("historyDataJson", "");
                        editor.commit();
                        mReactAttrFlowView.removeAllViews();
                        showHistory();
                    }
                });

    }

    /**
     * 在点击了没有搜索结果后的添加地址后，手动选择省市区。
     */
    private void selectCityWithDialog() {
        SelectAreaDialog.OnAreaSelectedListener onAreaSelectedListener = new SelectAreaDialog.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(SNAddress address) {
                if (address != null) {
                    mLastSelectAddress = address;
                    String provinceName = mLastSelectAddress.getProvinceName();
                    String cityName = mLastSelectAddress.getCityName();
                    String districtName = mLastSelectAddress.getDistrictName();
                    String townName = mLastSelectAddress.getTownName();
                    tv_search_error_add_area.setText(provinceName + cityName + districtName + townName);
                    if (!TextUtils.isEmpty(tv_search_error_add_area.getText())
                            && et_search_input_detail != null && !TextUtils.isEmpty(et_search_input_detail.getText())) {
                        addAddressBtnHight();
                    } else {
                        addAddressBtnNormal();
                    }
                    tv_search_error_add_tip.setVisibility(View.GONE);
                }

            }
        };
        SelectAreaDialog.Builder builder = new SelectAreaDialog.Builder();
        builder.setAreaType(3);
        if (mLastSelectAddress != null) {
            builder.setAddress(mLastSelectAddress);
        }
        builder.setDisplayTitle(getResources().getString(R.string.interest_point_poi_search_select_city_title));
        builder.setShowLocationAddress(false);
        builder.setOnAreaSelectedListener(onAreaSelectedListener);
        builder.show(getFragmentManager());
    }


    /**
     * 无搜索结果手动添加地址后，把数据传出去。
     */
    private void manualAddPoiSetResult() {
        if (mLastSelectAddress != null) {
            mCityName = mLastSelectAddress.getCityName();
            setTextCity(mCityName);
            SnPoi snPoi = getAddSnPoi();
            if (snPoi != null) {
                if (mActivity instanceof AddrMapPoiActivity) {
                    ((AddrMapPoiActivity) mActivity).prepareReturn(snPoi, null);
                }else if (isNeedCoverToSnAddress()){
                    PoiToSNAddressHelper.newInstance().poiToSNAddress(snPoi, new PoiToSNAddressHelper.QueryPoiAddressCallBack() {
                        @Override
                        public void onQueryPoiAddressResult(SNAddress snAddresstem) {
                            Intent intent = new Intent();
                            intent.putExtra("snaddres_poi", snAddresstem);
                            mActivity.setResult(Activity.RESULT_OK, intent);
                            mActivity.finish();
                        }
                    });
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("KEY_POI_SNPOI", snPoi);
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                }
            }
        }
    }


    /**
     * 把数据构建成SnPoi返回。
     *
     * @return
     */
    private SnPoi getAddSnPoi() {
        SnPoi mSnPoi = new SnPoi();
        if (mLastSelectAddress != null) {
            String outPoiName = "";
            if (!TextUtils.isEmpty(et_search_input_detail.getText())) {
                outPoiName = et_search_input_detail.getText().toString();
            }
            mSnPoi.setAddress(outPoiName);
            mSnPoi.setCityCode(mLastSelectAddress.getCityPDCode());
            mSnPoi.setCityName(mLastSelectAddress.getCityName());
            mSnPoi.setDistrictCode(mLastSelectAddress.getDistrictlesCode());
            mSnPoi.setDistrictName(mLastSelectAddress.getDistrictName());
            // Fixed id for every manually built point, since such a point has no search-result id.
            mSnPoi.setPoiId("9999999999999999");
            mSnPoi.setPoiName(outPoiName);
            mSnPoi.setProvCode(mLastSelectAddress.getProvincePDCode());
            mSnPoi.setProvName(mLastSelectAddress.getProvinceName());
            mSnPoi.setTownCode(mLastSelectAddress.getTownPDCode());
            mSnPoi.setTownName(mLastSelectAddress.getTownName());
        }
        return mSnPoi;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful city-selection result carrying a PoiCityModel under "poiaddress_city"
        // changes the city.
        if (requestCode == PoiSearchUtil.REQUEST_CODE_CITY_SELECT && resultCode == Activity.RESULT_OK) {
            if (data != null) {

                if (data.getParcelableExtra("poiaddress_city") instanceof PoiCityModel) {
                    onCityChange((PoiCityModel) data.getParcelableExtra("poiaddress_city"));
                }
            }
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Skips when the host is missing or finishing. The keyboard is hidden from whichever view
        // of the host holds focus, not only the search box, and any exception from the input
        // method call is ignored.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = mActivity.getCurrentFocus();

        if (view != null) {
            if (null != imm) {
                try {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Replies that reach a finishing host are ignored.
        if (mActivity != null && mActivity.isFinishing()) {
            return;
        }
        if (task.getId() == 1 && task instanceof PoiSearchTask) {
            // Drops replies for old keywords. Example: typing "caf" then "cafe" sends two tasks;
            // when the "caf" reply arrives, mKey is "cafe", so only the "cafe" reply fills the
            // list.
            if (mKey != null && mKey.equals(((PoiSearchTask) (task)).searchKey)) {
                setSearchAdapterData((List<OutPoiBean>) result.getData());
            }
        }
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        return false;
    }
}
