/*
 * Hosts a Flutter search-results page inside a native Android screen and connects it to a search
 * presenter. processLogic reads intent extras, the current address and a stock preference. It then
 * builds a right-side filter drawer and attaches a cached-engine Flutter fragment. Flutter calls
 * in over one MethodChannel to page, sort, switch tabs, load more, add to cart and navigate; the
 * activity forwards these to IFlutterSearchPresenter, whose IFlutterSearchResultView callbacks
 * push results back through invokeMethod. Mutable fields shared by all of these (keyword, page,
 * sort type, tab, the isFromSearch/isFromFilter flags and mFilterParams) decide which of three
 * presenter queries runs. EventBus address or cart events trigger refreshes.
 */
package com.mivaro.proprietary.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.nineoldandroids.animation.ObjectAnimator;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.ZSFlutterBaseFragment;
import com.mivaro.proprietary.common.manager.ZSFlutterMoreBusinessFragment;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.search.ConditionResultBean;
import com.mivaro.proprietary.common.model.search.SearchBrandBean;
import com.mivaro.proprietary.common.model.search.SearchCateBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.DragRelativeLayout;
import com.mivaro.proprietary.common.widget.ScrollableGridView;
import com.mivaro.proprietary.common.widget.qbadge.QBadgeView;
import com.mivaro.proprietary.ui.adapter.search.FilterBrandGridAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.cart.CartActivity;
import com.mivaro.proprietary.ui.cart.event.Cart1MessageEvent;
import com.mivaro.proprietary.ui.cms.event.CmsMessageEvent;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;
import com.mivaro.proprietary.ui.search.presenter.FlutterSearchPresentImpl;
import com.mivaro.proprietary.ui.search.presenter.IFlutterSearchPresenter;
import com.mivaro.proprietary.ui.search.view.FilterCategoryView;
import com.mivaro.proprietary.ui.search.view.IFlutterSearchResultView;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FlutterSearchResultListActivity extends BaseAppcompatActivity implements
        MethodChannel.MethodCallHandler, IFlutterSearchResultView, FilterAddressFragment.SelectedCityL,
        BrandListFragment.SelectBrandCodeL {
    protected static final String SPLASH_SCREEN_META_DATA_KEY = "io.flutter.embedding.android" +
            ".SplashScreenDrawable";
    /**
     * Name of the single channel shared with the Dart side. The method-name constants below travel
     * on it in both directions: names matched in onMethodCall are calls from Flutter, and names
     * passed to invokeMethod (set result, init content, reset index, correction visibility, cart
     * number) are calls into Flutter.
     */
    private final String SEARCH_METHOD_CHANNEL_STR = "proprietary.flutter.io/method/search/method";
    private final String METHOD_FINISH = "proprietary.flutter.io/method/search/finishActivity";
    private final String METHOD_SET_SEARCH_RESULT = "proprietary.flutter.io/method/search/setSearchResult";
    private final String METHOD_INIT_CONTENT = "proprietary.flutter.io/method/search/initContent";
    private final String METHOD_RESET_INDEX_TO_FLUTTER = "proprietary.flutter.io/method/search/resetIndexToFlutter";
    private final String METHOD_SET_CORRECT_VISIBILITY = "proprietary.flutter.io/method/search/setCorrectVisibility";
    private final String METHOD_CHANGE_TAB = "proprietary.flutter.io/method/search/changeTab";
    private final String METHOD_GET_SEARCH_RESULT = "proprietary.flutter.io/method/search/getSearchResult";
    private final String METHOD_LOAD_MORE = "proprietary.flutter.io/method/search/loadMore";
    private final String METHOD_ADD_TO_CART = "proprietary.flutter.io/method/search/addToCart";
    private final String METHOD_ITEM_CLICK = "proprietary.flutter.io/method/search/itemClick";
    private final String METHOD_OPEN_DRAWER = "proprietary.flutter.io/method/search/openFilterDrawer";
    private final String METHOD_GO_TO_CART = "proprietary.flutter.io/method/search/goToCart";
    private final String METHOD_SET_CART_NUM = "proprietary.flutter.io/method/search/setCartNum";
    private final String METHOD_SHOW_VIEW = "proprietary.flutter.io/method/search/showView";
    /**
     * Uses a different path prefix from its neighbours but still arrives on the search channel;
     * onMethodCall answers it by sending the initial header content through initContent.
     */
    private final String PAGE_IS_READY = "proprietary.flutter.io/method/more/pageIsReady";
    private final String SEARCH_TO_NATIVE_COMPARSION_PRICE_WEB="flutter.io/search/goComparsionPriceWeb";
    private FlutterEngine flutterEngine;
    private FrameLayout mFlutterLayout;
    private MethodChannel mMethodChannel;
    private ZSFlutterBaseFragment fragment;
    private FragmentManager fragmentManager;
    private IFlutterSearchPresenter mPresenter;
    private String mKeyWords;
    /**
     * Keyword-correction JSON set by updateKeywords. showSearchResultView forwards it to Flutter
     * once and then nulls it, so it affects only the next result page.
     */
    private String mCorrectKeyWordJson;
    private int mSortType = 0;
    /**
     * One-based page index. It is reset to 1 for every fresh query, set directly from Flutter's
     * index in onMethodCall, and incremented by loadMoreData.
     */
    private int mCurrentPage = 1;
    /**
     * Guards against overlapping load-more requests: loadMoreData sets it, and only
     * showSearchResultView clears it.
     */
    private boolean isLoadMore;
    private DragRelativeLayout dragRelativeLayout;
    private ImageView cartNumIv;
    /**
     * Makes the filter-condition query run once, on the first page of a non-filter result;
     * goToSearch sets it back to true.
     */
    private boolean conditionFirst = true;
    /**
     * Together with isFromSearch this selects the query mode in querySearchResultFromNet. It is
     * set only in enterFilterData and is never cleared, so once a filter is applied every later
     * query uses the filter branch.
     */
    private boolean isFromFilter;
    private boolean isFromSearch;
    /**
     * Stock flag passed to every query: 1 when stockSwitch is on or the in-stock toggle is
     * selected, otherwise 0.
     */
    private int invStatus;
    /**
     * Created lazily by enterFilterData and kept between applications. Keys persist until
     * enterFilterData overwrites or removes them; clearFilterData does not touch this map.
     */
    private HashMap<String, String> mFilterParams;
    private QBadgeView bubView;
    /**
     * Brand list from the filter conditions. The brand selection state lives on its beans.
     * brandList holds a copy of it in the same order for the grid adapter.
     */
    private ArrayList<SearchBrandBean> totalList;
    /**
     * Comma-joined codes of the selected brands. For example, with brands A and C selected it is
     * "A,C"; with none selected it is "".
     */
    private String selectBrandCode;
    private BrandListFragment brandListFragment;
    private ScrollableGridView mBrandTypeGridView;
    private RelativeLayout mBrandTypeLy;
    private TextView mBrandTypeArrowTv;
    private FilterBrandGridAdapter filterBrandGridAdapter;
    private EditText mLowPriceEt;
    private EditText mHighPriceEt;
    private LinearLayout mFilterCategoryLy;
    private ArrayList<SearchBrandBean> brandList;
    private RelativeLayout mAreaLayout;
    private TextView mAreaTv;
    /**
     * Province list from the presenter, reused for the address picker. The selection flags on its
     * items are rewritten in place by getDialogCurrentProvince.
     */
    private ArrayList<AddressListItemDto> mProvinceBeanList;
    private String mCurrentCityName;
    private String mCurrentProvCode;
    private String mCurrentCityCode;
    /**
     * Index in mProvinceBeanList of the province whose code matches mCurrentProvCode; passed to
     * FilterAddressFragment as selected_pos.
     */
    private int mCurrentProvPos;
    private boolean hasLimited;
    private boolean currentLimited;
    private ConditionResultBean mFilterBean;
    /**
     * Makes the analytics event in showSearchResultView and showSearchEmpty fire only for the
     * first page-one result.
     */
    private boolean isFirstSearch = true;
    private String firstCategoryCode;
    private String thirdCategoryCode;
    private String firstCategoryGroupName;
    private String thirdCategoryGroupName;
    private TextView filterHasProductTv;
    private boolean stockSwitch;
    private RelativeLayout mfilterParentLayout;
    private List<SearchCateBean> cataAttrBoList;
    /**
     * 1 selects the flexible-buy branch of querySearchResultFromNet (passed as isFlexBoughtPage);
     * any other value selects the ordinary branch. It comes from the intent, from Flutter's
     * changeTab call, or from getCurrentTab.
     */
    private int tabPos;
    private DrawerLayout mDrawerLayout;
    private RelativeLayout mFilterParentLayout;
    private TextView mSearchFilterBtnCancleLy, mSearchFilterBtnSelectLy;
    /**
     * Read by the presenter through isNeedCorrect. initParams sets it to true only for a non-empty
     * keyword launched from search. A tab change clears it, and goToSearch sets it to true again.
     */
    private boolean needCorrectKeyWord;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_flutter_search_result_list);
    }

    @Override
    protected void findViewById() {
        mFlutterLayout = findViewById(R.id.flutter_container);
        mDrawerLayout = findViewById(R.id.searchLayout_drawerLayout);
        mFilterParentLayout = findViewById(R.id.search_filter_rl);
        ViewGroup.LayoutParams layoutParams = mFilterParentLayout.getLayoutParams();
        // Drawer panel width is 90% of the screen width, for example 972 px on a 1080 px screen.
        layoutParams.width = (int) (Constants.screenWidth * 0.9f);
        mFilterParentLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // initCartLayout must run before initCartNum, because setCartFloatTv writes to the bubView
        // that initCartLayout creates.
        initCartLayout();
        initCartNum();
        // Balanced by the unregister in onDestroy; both subscriber methods below run on the main
        // thread.
        EventBus.getDefault().register(this);
        AddressManager.resetLostAddressCookie();
        // The address fields are read before initFilterView, which shows mCurrentCityName in the
        // area label.
        mCurrentCityName = AddressManager.CURRENT_CITY_NAME;
        mCurrentProvCode = AddressManager.CURRENT_PROVINCE_COMMERCE_ID;
        mCurrentCityCode = AddressManager.CURRENT_CITY_COMMERCE_ID;
        // stockSwitch is read before initFilterView, which uses it to hide the in-stock toggle and
        // fix invStatus.
        stockSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("stockSwitch",false);
        initParams();
        initFilterView();
        initFlutterView();
        // The presenter is created after the channel handler and the fragment are set up; the view
        // callbacks and onMethodCall branches that use mPresenter rely on this assignment.
        mPresenter = new FlutterSearchPresentImpl(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSearchData(CmsMessageEvent event) {
        // Only message type 0 triggers a refresh. The address fields are re-read from
        // AddressManager, Flutter is told to reset its index, and the query restarts at page 1 on
        // the current tab.
        if (event != null && event.getMsgType() == 0) {
            mCurrentCityName = AddressManager.CURRENT_CITY_NAME;
            mCurrentProvCode = AddressManager.CURRENT_PROVINCE_COMMERCE_ID;
            mCurrentCityCode = AddressManager.CURRENT_CITY_COMMERCE_ID;
            mAreaTv.setText(mCurrentCityName);
            mCurrentPage = 1;
            mMethodChannel.invokeMethod(METHOD_RESET_INDEX_TO_FLUTTER, null);
            querySearchResultFromNet((tabPos == 1), "");
        }
    }

    @Override
    protected void onDestroy() {
        // The Flutter fragment is removed with commitAllowingStateLoss, so the commit does not
        // fail if the activity state has already been saved during teardown.
        if (fragment != null && fragmentManager != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            fragment = null;
            fragmentManager = null;
        }
        // The engine comes from FlutterBoost.instance() and is not created here, so the handler is
        // detached to stop the channel calling into this destroyed activity.
        if (mMethodChannel != null) {
            mMethodChannel.setMethodCallHandler(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initParams() {
        Intent intent = getIntent();
        mKeyWords = intent.getStringExtra("keyword");
        firstCategoryCode = intent.getStringExtra("firstCategoryCode");
        thirdCategoryCode = intent.getStringExtra("thirdCategoryCode");
        hasLimited = intent.getBooleanExtra("limited", false);
        currentLimited = intent.getBooleanExtra("currentLimited", false);
        firstCategoryGroupName = intent.getStringExtra("firstCategoryName");
        thirdCategoryGroupName = intent.getStringExtra("thirdCategoryName");
        isFromSearch = intent.getBooleanExtra("isFromSearch", false);
        tabPos = intent.getIntExtra("tabPos", 0);

        // Keyword correction is requested only when a keyword is present and the page was opened
        // from search; category entries never request it.
        if (!TextUtils.isEmpty(mKeyWords) && isFromSearch) {
            needCorrectKeyWord = true;
        }
    }

    private void initFlutterView() {
        // Uses FlutterBoost's shared engine; the channel is bound to that engine's binary
        // messenger, so the Dart search page must register the same channel name.
        flutterEngine = FlutterBoost.instance().getEngine();
        mMethodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(),
                SEARCH_METHOD_CHANNEL_STR);
        mMethodChannel.setMethodCallHandler(this);
        fragmentManager = getSupportFragmentManager();
        // Builds a cached-engine fragment of class ZSFlutterMoreBusinessFragment for the Flutter
        // route "searchResultPage" and casts it to ZSFlutterBaseFragment for storage.
        fragment = (ZSFlutterBaseFragment) new FlutterBoostFragment.CachedEngineFragmentBuilder
                (ZSFlutterMoreBusinessFragment.class).url("searchResultPage").build();

        fragmentManager.beginTransaction().add(R.id.flutter_container, fragment).commitAllowingStateLoss();
    }

    /**
     * 初始化购物车角标样式
     */
    private void initCartLayout() {
        dragRelativeLayout = findViewById(R.id.product_goods_cart_layout);
        cartNumIv = findViewById(R.id.iv_cart_float);
        // The badge is created and bound to the cart icon only once, even if this method runs
        // again.
        if (bubView == null) {
            bubView = new QBadgeView(this);
            bubView.setBadgeBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_EC1C1C))
                    .setBadgeTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_FFFFFF))
                    .setBadgeTextSize(8, true)
                    .setBadgePadding(4, true)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setShowShadow(false)
                    .setGravityOffset(10, 0, true)
                    .bindTarget(cartNumIv);
        }
        dragRelativeLayout.setOnClickListener(this);
        // The floating cart is hidden, shifted up by 12% of the screen height with a zero-length
        // animation, then shown again, so it appears already in place. For example, on a 2000 px
        // screen it moves to translationY -240.
        dragRelativeLayout.setVisibility(View.INVISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(dragRelativeLayout, "translationY",
                0, -(float) (Constants.screenHeight * 0.12));
        animator.setDuration(0);
        animator.start();
        dragRelativeLayout.setVisibility(View.VISIBLE);
    }

    private void initFilterView() {
        filterHasProductTv = findViewById(R.id.filter_has_product_tv);
        // With stockSwitch on, only in-stock goods are queried: the toggle is hidden and invStatus
        // is fixed at 1. Otherwise the toggle starts unselected with invStatus 0.
        if (stockSwitch) {
            filterHasProductTv.setVisibility(View.GONE);
            invStatus = 1;
        } else {
            filterHasProductTv.setVisibility(View.VISIBLE);
            invStatus = 0;
            // The toggle takes a third of the drawer width minus 50 dp. For example, at 1080 px
            // and density 3 this is (972 - 150) / 3 = 274 px.
            filterHasProductTv.setWidth((int) (DeviceUtil.getWidth() * 0.9f - DeviceUtil.getScreenDensity() * 50) / 3);
        }
        mAreaLayout = findViewById(R.id.city_rl);
        mAreaTv = findViewById(R.id.city_show_tv);
        mAreaTv.setText(mCurrentCityName);
        mAreaLayout.setOnClickListener(this);

        mLowPriceEt = findViewById(R.id.filter_price_low_et);
        mHighPriceEt = findViewById(R.id.filter_price_high_et);

        mBrandTypeLy = findViewById(R.id.brand_type_rl);
        mBrandTypeLy.setOnClickListener(this);
        mBrandTypeArrowTv = findViewById(R.id.brand_type_arrow_tv);
        mBrandTypeGridView = findViewById(R.id.filter_brand_type_grid_view);
        mBrandTypeGridView.setOnItemClickListener(brandItemClickListener);
        mFilterCategoryLy = findViewById(R.id.filter_category_ly);
        mSearchFilterBtnCancleLy = findViewById(R.id.filter_btn_cancel);
        mSearchFilterBtnSelectLy = findViewById(R.id.filter_btn_select);
        mfilterParentLayout = findViewById(R.id.search_filter_rl);
        ViewGroup.LayoutParams layoutParams = mfilterParentLayout.getLayoutParams();
        layoutParams.width = (int) (Constants.screenWidth * 0.9f);
        mfilterParentLayout.setLayoutParams(layoutParams);
        mSearchFilterBtnCancleLy.setOnClickListener(this);
        mSearchFilterBtnSelectLy.setOnClickListener(this);
        filterHasProductTv.setOnClickListener(this);

        // The zsThemType preference swaps the background of the apply button.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mSearchFilterBtnSelectLy.setBackgroundResource(R.drawable.blue_btn_has_cornor_red);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartNum(Cart1MessageEvent event) {
        if (event != null && event.getMsgType() == 0) {
            // The cart count is read from the shared preference key CART_NUMBER and pushed to the
            // Flutter page, which draws its own count.
            int cartNum = ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0);
            mMethodChannel.invokeMethod(METHOD_SET_CART_NUM, cartNum);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.product_goods_cart_layout: {
                CommonUtils.setComClick("005", "002", "005002002");
                Intent intent = new Intent(this, CartActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.brand_type_rl: {
                // The full brand list opens only when there are more than six brands, which
                // matches the arrow shown by initFilterData. Null, empty or small lists do
                // nothing.
                if (totalList == null || totalList.isEmpty() || totalList.size() <= 6) {
                    return;
                }
                // The fragment instance is reused, but its arguments are replaced on each click so
                // it always receives the current totalList.
                if (brandListFragment == null) {
                    brandListFragment = new BrandListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("brand_list", totalList);
                brandListFragment.setArguments(bundle);
                // 1.开启事务
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.brand_list_frame, brandListFragment, "brandListFragment");
                transaction.commit();
                break;
            }
            case R.id.city_rl:
                // A two-character province code is left-padded to three characters, for example
                // "12" becomes "012", before it is compared against the province list codes.
                if (!TextUtils.isEmpty(mCurrentProvCode) && mCurrentProvCode.length() == 2) {
                    mCurrentProvCode = "0" + mCurrentProvCode;
                }
                // Recomputes the selection flags and mCurrentProvPos from the current province
                // code before they are bundled for the picker.
                getDialogCurrentProvince(mProvinceBeanList);
                FilterAddressFragment hotReportFragment = new FilterAddressFragment();
                Bundle bundle = new Bundle();
                bundle.putString("current_province", mCurrentProvCode);
                bundle.putString("selected_city_name", mCurrentCityName);
                bundle.putParcelableArrayList("province_list", mProvinceBeanList);
                bundle.putInt("selected_pos", mCurrentProvPos);
                hotReportFragment.setArguments(bundle);
                // 1.开启事务
                FragmentTransaction hotFrag = getSupportFragmentManager().beginTransaction();
                hotFrag.replace(R.id.brand_list_frame, hotReportFragment, "filterAddressFragment");
                hotFrag.commit();
                break;
            // Cancel resets only the drawer controls; it neither re-queries nor closes the drawer.
            case R.id.filter_btn_cancel:
                clearFilterData();
                break;
            case R.id.filter_btn_select:
                // Apply makes Flutter reset its list index, builds the filter params and queries
                // page 1, then closes the drawer.
                mMethodChannel.invokeMethod(METHOD_RESET_INDEX_TO_FLUTTER, null);
                enterFilterData();
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.filter_has_product_tv:
                // When stockSwitch is on, the toggle is hidden and invStatus stays at 1, so clicks
                // here change nothing.
                if (!stockSwitch) {
                    filterHasProductTv.setSelected(!filterHasProductTv.isSelected());
                    invStatus = filterHasProductTv.isSelected() ? 1 : 0;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        switch (methodCall.method) {
            case METHOD_FINISH: {
                int type = methodCall.argument("type");
                // A type of 1 closes the page; any other value opens the search input screen
                // through goToSearch, which also finishes this activity.
                if (type == 1) {
                    finish();
                } else {
                    goToSearch();
                }
                break;
            }
            case METHOD_GET_SEARCH_RESULT: {
                // Flutter owns the paging and sort controls: its index, sort type and keyword
                // overwrite the local fields. If updateContent is true, the header content is
                // resent and no query runs.
                int index = methodCall.argument("index");
                int type = methodCall.argument("type");
                boolean updateContent = methodCall.argument("updateContent");
                String keyword = methodCall.argument("keyword");
                mCurrentPage = index;
                mSortType = type;
                mKeyWords = keyword;
                if (updateContent) {
                    initContent();
                } else {
                    querySearchResultFromNet((tabPos == 1), "");
                }
                break;
            }
            case METHOD_LOAD_MORE: {
                // Load-more requests that arrive while a page is still pending are dropped.
                if (!isLoadMore) {
                    loadMoreData();
                }
                break;
            }
            case METHOD_OPEN_DRAWER: {
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            }
            case METHOD_CHANGE_TAB: {
                // Switching tabs restarts at page 1 and turns off keyword correction for the
                // queries that follow.
                tabPos = methodCall.argument("tabPos");
                mCurrentPage = 1;
                needCorrectKeyWord = false;
                querySearchResultFromNet((tabPos == 1), "");
                break;
            }
            case METHOD_ADD_TO_CART: {
                String partNumber = methodCall.argument("partNumber");
                Map<String, String> map = new HashMap<>();
                map.put("pageid", BaseApplication.getInstance().getString(R.string.ssa_search_result_pageid));
                map.put("modid", BaseApplication.getInstance().getString(R.string.ssa_search_result_modid));
                map.put("eleid", BaseApplication.getInstance().getString(R.string.ssa_search_result_eleid_cart));
                map.put("partnumber", partNumber);
                // The click is logged before validation, so it is recorded even when the codes are
                // missing and the add fails.
                CommonUtils.setComClick(map);
                String supplierCode = methodCall.argument("supplierCode");
                if (!TextUtils.isEmpty(partNumber) && !TextUtils.isEmpty(supplierCode)) {
                    mPresenter.addToCart(partNumber, supplierCode);
                } else {
                    ToastUtils.show(this, getString(R.string.product_add_cart_fail));
                }
                break;
            }
            case PAGE_IS_READY: {
                initContent();
                break;
            }
            case METHOD_ITEM_CLICK: {
                String partNumber = methodCall.argument("partNumber");
                String supplierCode = methodCall.argument("supplierCode");
                if (!TextUtils.isEmpty(partNumber) && !TextUtils.isEmpty(supplierCode)) {
                    jumpToDetail(partNumber, supplierCode);
                }
                break;
            }
            case SEARCH_TO_NATIVE_COMPARSION_PRICE_WEB:
                String cmmdtyCode = methodCall.argument("cmmdtyCode");
                // The comparison page URL is the H5 base URL plus a hash route carrying the
                // product code, for example base + "#/pages/comparison/index?commdtyCode=123". The
                // code is appended without URL encoding.
                String kH5URL = SuningUrl.getInstance().kH5URL;
                Intent comparisonIntent = new Intent(this, WebViewActivity.class);
                comparisonIntent.putExtra("isShowTitle", true);
                comparisonIntent.putExtra("background", kH5URL + "#/pages/comparison/index?" + "commdtyCode=" + cmmdtyCode);
                startActivity(comparisonIntent);
                break;
            case METHOD_GO_TO_CART: {
                CommonUtils.setComClick("005", "002", "005002002");
                Intent intent = new Intent(this, CartActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showSearchResultView(String jsonStr) {
        IFlutterSearchPresenter iFlutterSearchPresenter = mPresenter;
        if (iFlutterSearchPresenter!=null&& iFlutterSearchPresenter.getCloudTimeUtil()!=null){
            mPresenter.getCloudTimeUtil().cloudViewStart();
        }
        // The search-transition analytics event fires only once per screen, on the first page-one
        // result of a search launch.
        if(isFromSearch && mCurrentPage == 1 && isFirstSearch){
            isFirstSearch = false;
            Map<String,String> param = new HashMap<String,String>();
            param.put("pageid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_pageid));
            param.put("modid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_modid));
            param.put("eleid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_eleid));
            // If the pending correction JSON contains a comma, totalcount is reported as 0.
            // Otherwise it is the products.count field of the result JSON, or 0 when the JSON
            // cannot be parsed.
            if(!TextUtils.isEmpty(mCorrectKeyWordJson) && mCorrectKeyWordJson.indexOf(",") >= 0){
                param.put("totalcount","0");
            }else{
                try {
                    JSONObject productsObj = new JSONObject(jsonStr).optJSONObject("products");
                    param.put("totalcount",productsObj.optString("count"));
                } catch (JSONException e) {
                    param.put("totalcount","0");
                }
            }
            param.put("keyword",mKeyWords);
            CommonUtils.setComClick(param);
        }


        // Clears the load-more guard so Flutter can request the next page.
        isLoadMore = false;
        // The correction state goes to Flutter before the results and is then consumed, so later
        // pages do not show it again.
        mMethodChannel.invokeMethod(METHOD_SET_CORRECT_VISIBILITY, mCorrectKeyWordJson);
        mCorrectKeyWordJson = null;
        mMethodChannel.invokeMethod(METHOD_SET_SEARCH_RESULT, jsonStr);
        // The filter conditions are requested once, after the first page of a non-filter result,
        // so the drawer is filled from the first result context.
        if (!isFromFilter && mCurrentPage == 1 && conditionFirst) {
            conditionFirst = false;
            mPresenter.queryConditions(getConfiditionParams());
        }
    }

    @Override
    public void showSearchEmpty() {
        IFlutterSearchPresenter iFlutterSearchPresenter = mPresenter;
        if (iFlutterSearchPresenter!=null&& iFlutterSearchPresenter.getCloudTimeUtil()!=null){
            mPresenter.getCloudTimeUtil().cloudViewStart();
        }
        if(isFromSearch && mCurrentPage == 1 && isFirstSearch){
            isFirstSearch = false;
            Map<String,String> param = new HashMap<String,String>();
            param.put("pageid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_pageid));
            param.put("modid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_modid));
            param.put("eleid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_eleid));
            param.put("keyword",mKeyWords);
            param.put("totalcount","0");
            CommonUtils.setComClick(param);
        }

        // With no results, the correction banner is hidden and an empty string is sent in place of
        // result JSON. isLoadMore is not reset here.
        mMethodChannel.invokeMethod(METHOD_SET_CORRECT_VISIBILITY, null);
        mMethodChannel.invokeMethod(METHOD_SET_SEARCH_RESULT, "");
        if (!isFromFilter && mCurrentPage == 1 && conditionFirst) {
            conditionFirst = false;
            mPresenter.queryConditions(getConfiditionParams());
        }
    }

    @Override
    public void addCartStatus(boolean isSuccess, String errorInfo) {
        if (isSuccess) {
            int cartNum = ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0);
            // Increments the locally stored count instead of re-reading it. For example, a stored
            // 3 becomes 4 on both the badge and CART_NUMBER.
            int number = cartNum + 1;
            //加购成功，红点数值+1
            setCartFloatTv(number);
            ZSGlobleData.getInstance().mSharePref.setInt("CART_NUMBER", number);
            ToastUtils.show(this, getString(R.string.product_add_cart_success));
        } else if (!TextUtils.isEmpty(errorInfo)) {
            ToastUtils.show(this, errorInfo);
        } else {
            ToastUtils.show(this, getString(R.string.product_add_cart_fail));
        }
    }

    /**
     * 加载更多，搜索结果页带排序参数
     */
    private void loadMoreData() {
        // Sets the guard first, then moves to the next page and queries the current tab with the
        // existing sort and filter state.
        isLoadMore = true;
        mCurrentPage++;
        querySearchResultFromNet((tabPos == 1), "");
    }

    private void jumpToDetail(String productCode, String shopCode) {
        Map<String, String> map = new HashMap<>();
        map.put("pageid", BaseApplication.getInstance().getString(R.string.ssa_search_result_pageid));
        map.put("modid", BaseApplication.getInstance().getString(R.string.ssa_search_result_modid));
        map.put("eleid", BaseApplication.getInstance().getString(R.string.ssa_search_result_eleid_detail));
        map.put("partnumber", productCode);
        CommonUtils.setComClick(map);
        Intent intent = new Intent();
        // The bare intent passes through FourPagerController.switchFourPagerActivity before the
        // product extras are added and it is started.
        FourPagerController.getInstance(this).switchFourPagerActivity(intent);
        intent.putExtra("extra_product_code", productCode);
        intent.putExtra("extra_shopcode", shopCode);
        intent.putExtra("extra_from_page", "search");
        startActivity(intent);
    }

    /**
     * 初始化购物车数
     */
    private void initCartNum() {
        int num = ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0);
        setCartFloatTv(num);
    }

    private void setCartFloatTv(int number) {
        // bubView must already exist; initCartLayout creates it in processLogic.
        bubView.setBadgeNumber(number);
    }

    private void initContent() {
        // Sends Flutter the header content as JSON: the keyword with its type, and the tab mode
        // with the limited category name.
        boolean showLimited = isShowLimited();
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(mKeyWords)) {
                jsonObj.put("keyword", mKeyWords);
                jsonObj.put("keyType", 0);//0 普通 1 类目
            }
            // A third-level category name overrides any typed keyword, so with both present
            // Flutter gets the category name with keyType 1.
            if (!TextUtils.isEmpty(thirdCategoryGroupName)) {
                jsonObj.put("keyword", thirdCategoryGroupName);
                jsonObj.put("keyType", 1);//0 普通 1 类目
            }

            // Limited mode sends tabType 1 when getCurrentTab returns 0 and 2 otherwise;
            // non-limited mode sends 0 with an empty category name. Calling getCurrentTab may also
            // rewrite tabPos.
            if (showLimited) {
                if (getCurrentTab() == 0) {
                    jsonObj.put("tabType", 1);
                } else {
                    jsonObj.put("tabType", 2);
                }
                jsonObj.put("limitCategoryName", firstCategoryGroupName);
            } else {
                jsonObj.put("tabType", 0);
                jsonObj.put("limitCategoryName", "");
            }
            mMethodChannel.invokeMethod(METHOD_INIT_CONTENT, jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean isShowLimited() {
        // Returns true only when the is_channel_limited preference is on and the launch intent set
        // limited; both the search and non-search branches return hasLimited.
        boolean limitedType = ZSGlobleData.getInstance().mSharePref.getBoolean("is_channel_limited", false);
        if (!limitedType) {//限售购频道控制开关
            return false;
        }

        if (!isFromSearch) {//不是来自搜索
            if (!hasLimited) {
                return false;
            } else {
                return true;
            }
        } else {//来自搜索
            if (hasLimited) {
                return true;
            }
            return false;
        }
    }

    private int getCurrentTab() {
        // When the intent set limited, tabPos is overwritten from currentLimited (1 if true, else
        // 0) and returned, so later queries follow that tab. Otherwise it returns 0 and leaves
        // tabPos unchanged.
        if (!isFromSearch && hasLimited) {
            tabPos = currentLimited ? 1 : 0;
            return tabPos;
        } else if (hasLimited) {
            tabPos = currentLimited ? 1 : 0;
            return tabPos;
        }

        return 0;
    }

    /**
     * Picks one of three presenter queries. Search mode (opened from search and no filter applied)
     * is keyword based. Filter mode uses mFilterParams. Category mode is used for any other
     * launch. All three pass invStatus, mSortType and mCurrentPage.
     */
    private void querySearchResultFromNet(boolean isFlexBoughtPage, String keywordBack) {
        if (isFromSearch && !isFromFilter) {//来自search页，且非筛选
            // Search mode passes firstCategoryCode as the extra category only on the flexible-buy
            // tab and an empty string otherwise.
            if (!isFlexBoughtPage) {//普通购
                mPresenter.querySearchResultByKeyword(invStatus, mKeyWords, mSortType, mCurrentPage, "");
            } else {//灵活购
                mPresenter.querySearchResultByKeyword(invStatus, mKeyWords, mSortType, mCurrentPage, firstCategoryCode);
            }
        } else if (isFromFilter) {//来自筛选
            // Filter and category modes use the first-level category only on the flexible-buy tab
            // when not in current-limited mode. In every other case they use the third-level
            // category, and the filter branch substitutes "" when that code is empty.
            if (!currentLimited && isFlexBoughtPage) {
                mPresenter.querySearchResultByFilter(invStatus, firstCategoryCode, mSortType, mFilterParams, mCurrentPage);
            } else {
                mPresenter.querySearchResultByFilter(invStatus, !TextUtils.isEmpty(thirdCategoryCode) ? thirdCategoryCode : "", mSortType, mFilterParams, mCurrentPage);
            }
        } else {//不是来自搜索页，也非筛选
            if (!currentLimited && isFlexBoughtPage) {
                mPresenter.querySearchResultByCategory(invStatus, firstCategoryCode, firstCategoryGroupName, mSortType, mCurrentPage);
            } else {
                mPresenter.querySearchResultByCategory(invStatus, thirdCategoryCode, thirdCategoryGroupName, mSortType, mCurrentPage);
            }
        }

    }

    /**
     * Builds the filter-condition request. A search launch sends the keyword with an empty
     * groupId; a category launch sends the third-level code as both catagoryId and groupId along
     * with its name.
     */
    private Map<String, String> getConfiditionParams() {
        Map<String, String> params = new HashMap<>();
        if (isFromSearch) {
            params.put("searchContent", mKeyWords);
            params.put("groupId", "");
        } else if (isFromFilter) {
            if (!TextUtils.isEmpty(mKeyWords)) {
                params.put("searchContent", mKeyWords);
                params.put("groupId", "");
            } else {
                if (!TextUtils.isEmpty(thirdCategoryCode)) {
                    params.put("groupId", thirdCategoryCode);
                    params.put("groupName", thirdCategoryGroupName);
                }
            }
        } else {
            params.put("catagoryId", thirdCategoryCode);
            params.put("groupId", thirdCategoryCode);
            params.put("groupName", thirdCategoryGroupName);
        }
        return params;
    }

    @Override
    public boolean isNeedCorrect() {
        return needCorrectKeyWord;
    }

    @Override
    public void setNeedCorrect(boolean needCorrect) {
        needCorrectKeyWord = needCorrect;
    }

    @Override
    public String getKeywords() {
        return mKeyWords;
    }

    /**
     * 纠错完成回调
     */
    @Override
    public void updateKeywords(String mKeyWords, String mCorrectKeyWordJson) {
        this.mKeyWords = mKeyWords;
        this.mCorrectKeyWordJson = mCorrectKeyWordJson;
        querySearchResultFromNet((tabPos == 1), mKeyWords);
    }

    @Override
    public void updateFilter(ConditionResultBean bean) {
        // The province list is requested here, so the address picker has data only after the
        // filter conditions have arrived.
        mPresenter.queryProvinceList();
        mFilterBean = bean;
        initFilterData();
    }

    private void initFilterData() {
        if (mFilterBean != null) {
            // Fills the drawer from the condition bean. A missing brand or attribute list becomes
            // an empty list, and attribute views are built only when attributes exist.
            totalList = mFilterBean.getBrandList();
            cataAttrBoList = mFilterBean.getCataAttrBoList();
            if (cataAttrBoList == null || cataAttrBoList.isEmpty()) {
                cataAttrBoList = new ArrayList<>();
            } else {
                initOtherCategoryView();
            }
            if (totalList == null) {
                totalList = new ArrayList<>();

            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < totalList.size(); i++) {//筛选品牌数据初始化；
                if (totalList.get(i).isSelect()) {
                    sb.append(totalList.get(i).getBrandCode()).append(",");
                }
            }
            // Drops the trailing comma, for example "A,C," becomes "A,C"; an empty builder yields
            // "".
            if (sb.length() > 1) {
                selectBrandCode = sb.substring(0, sb.length() - 1);
            } else {
                selectBrandCode = "";
            }

            // The expand arrow shows only when there are more than six brands, matching the guard
            // in onClickEvent.
            if (totalList.size() <= 6) {
                mBrandTypeArrowTv.setVisibility(View.INVISIBLE);

            } else {
                mBrandTypeArrowTv.setVisibility(View.VISIBLE);
            }

            String startPrice = mFilterBean.getStartPrice();
            String endPrice = mFilterBean.getEndPrice();
            // Restores the price range stored on the bean, which enterFilterData writes back after
            // each apply.
            mLowPriceEt.setText(TextUtils.isEmpty(startPrice) ? "" : startPrice);
            mHighPriceEt.setText(TextUtils.isEmpty(endPrice) ? "" : endPrice);
        }
        initBrandAdapter();
        CommonUtils.hideKeyboard(this);
    }

    private void initOtherCategoryView() {
        // Views are appended to mFilterCategoryLy, so a rebuild must remove the old views first,
        // as clearOtherCateData does.
        if (cataAttrBoList == null || cataAttrBoList.isEmpty()) {
            return;
        }

        for (int i = 0; i < cataAttrBoList.size(); i++) {//除品牌外的其他分组；
            SearchCateBean searchCateBean = cataAttrBoList.get(i);
            // Groups without values are skipped. The index passed to the view is still the group's
            // position in cataAttrBoList.
            if (searchCateBean.getAttrValueList() == null || searchCateBean.getAttrValueList().isEmpty()) {
                continue;
            }
            final int index = i;
            FilterCategoryView filterCategoryView = new FilterCategoryView(this, searchCateBean, index, new FilterCategoryView.SelectCateResultListener() {
                @Override
                public void selectData(String selectTagName) {
                    // The chosen tag is written onto the group bean itself; enterFilterData later
                    // reads it back through getSelectCateName.
                    searchCateBean.setSelectCateName(selectTagName);
                }
            });
            mFilterCategoryLy.addView(filterCategoryView.getFilterView());
        }

    }

    private AdapterView.OnItemClickListener brandItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CommonUtils.setCustomEvent(FlutterSearchResultListActivity.this, "202004001");
            // position indexes totalList directly. This works because the grid shows brandList,
            // which initBrandAdapter fills as a copy of totalList in the same order.
            SearchBrandBean brandBean = totalList.get(position);
            if (brandBean.isSelect()) {
                brandBean.setSelect(false);
            } else {
                brandBean.setSelect(true);
            }
            // After each toggle the code string is rebuilt from every selected brand and the grid
            // is refreshed.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < totalList.size(); i++) {
                if (totalList.get(i).isSelect()) {
                    sb.append(totalList.get(i).getBrandCode()).append(",");
                }
            }

            if (sb.length() > 1) {
                selectBrandCode = sb.substring(0, sb.length() - 1);

            } else {
                selectBrandCode = "";
            }
            initBrandAdapter();
        }
    };

    private void initBrandAdapter() {
        // The adapter is created and attached once. Later calls reuse brandList, clearing it and
        // then refilling it from totalList.
        if (filterBrandGridAdapter == null) {
            filterBrandGridAdapter = new FilterBrandGridAdapter(FlutterSearchResultListActivity.this);
            mBrandTypeGridView.setAdapter(filterBrandGridAdapter);
        }
        if (brandList == null) {
            brandList = new ArrayList<>();
        } else {
            // Notifying after the clear empties the grid even when totalList is now empty and the
            // refill below is skipped.
            brandList.clear();
            filterBrandGridAdapter.notifyDataSetChanged();
        }

        if (totalList == null) {
            totalList = new ArrayList<>();
        }
        if (totalList != null && !totalList.isEmpty()) {
            brandList.addAll(totalList);
            filterBrandGridAdapter.setmList(brandList);
            filterBrandGridAdapter.notifyDataSetChanged();
        }
    }

    /*获取省列表*/
    @Override
    public void updateProvinceList(ArrayList<AddressListItemDto> beanList) {
        // A null list is ignored, so the previous province list and selection stay in use.
        if (beanList == null) {
            return;
        } else {
            mProvinceBeanList = getDialogCurrentProvince(beanList);
        }
    }

    /**
     * Updates the beans in place and returns the same list. Only the province whose code equals
     * mCurrentProvCode (ignoring case) is marked selected. If none matches, mCurrentProvPos keeps
     * its earlier value.
     */
    private ArrayList<AddressListItemDto> getDialogCurrentProvince(ArrayList<AddressListItemDto> mProvinceBeans) {
        if (mProvinceBeans != null && !mProvinceBeans.isEmpty()) {
            for (int i = 0; i < mProvinceBeans.size(); i++) {
                AddressListItemDto addressListItemDto = mProvinceBeans.get(i);
                addressListItemDto.setSelect(false);
                if (addressListItemDto.getCode().equalsIgnoreCase(mCurrentProvCode)) {
                    addressListItemDto.setSelect(true);
                    mCurrentProvPos = i;
                }
            }
        }
        return mProvinceBeans;
    }


    @Override
    public void selectedCity(AddressListItemDto currentProvinceBean, AddressListItemDto currentCityBean) {
        //保存城市
        mCurrentCityName = currentCityBean.getName();
        mCurrentProvCode = currentProvinceBean.getCode();
        mCurrentCityCode = currentCityBean.getCode();
        mAreaTv.setText(mCurrentCityName);
        mPresenter.saveAddress(currentProvinceBean, currentCityBean);
    }

    @Override
    public void callBack(String code, ArrayList<SearchBrandBean> list) {
        selectBrandCode = code;
        totalList = list;
        initBrandAdapter();
    }

    /**
     * Turns the drawer selections into mFilterParams and runs a page-1 filter query. After this
     * call the screen stays in filter mode, because isFromSearch becomes false.
     */
    private void enterFilterData() {
        if (mFilterParams == null) {
            mFilterParams = new HashMap<>();
        }
        String brandCode = "";
        if (!TextUtils.isEmpty(selectBrandCode)) {
            brandCode = selectBrandCode;
        }
        mFilterParams.put("brandCode", brandCode);
        String revertJson = "";
        JSONObject jsonHelper = new JSONObject();
        // Each group with a selected tag adds one JSON entry keyed paramType_catagroupId_attrId,
        // for example "2_100_7" mapped to "Red".
        if (cataAttrBoList != null && !cataAttrBoList.isEmpty()) {
            for (int i = 0; i < cataAttrBoList.size(); i++) {
                if (TextUtils.isEmpty(cataAttrBoList.get(i).getSelectCateName())) {
                    continue;
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    String paramType = cataAttrBoList.get(i).getParamType();
                    String catagroupId = cataAttrBoList.get(i).getCatagroupId();
                    String attrId = cataAttrBoList.get(i).getAttrId();
                    String selectCateName = cataAttrBoList.get(i).getSelectCateName();
                    List<String> valueList = cataAttrBoList.get(i).getAttrValueList();
                    for (int j = 0; j < valueList.size(); j++) {
                        String valueStr = valueList.get(j);
                        // The selected name is replaced by the list's own spelling when they match
                        // ignoring case, for example "red" becomes "Red".
                        if (valueStr.equalsIgnoreCase(selectCateName)) {
                            selectCateName = valueStr;
                            break;
                        }
                    }
                    stringBuilder.append(paramType).append("_").append(catagroupId).append("_").append(attrId);
                    try {
                        if (!TextUtils.isEmpty(selectCateName)) {
                            jsonHelper.put(stringBuilder.toString(), selectCateName);
                        }
                    } catch (JSONException e) {
                        CommonUtils.setExceptionData(e);
                    }
                }
            }
            // The groups, with their selections, are stored back on the bean, so a later
            // initFilterData would see the same choices.
            if (mFilterBean != null) {
                mFilterBean.setCataAttrBoList(cataAttrBoList);
            }

        }
        revertJson = String.valueOf(jsonHelper);
        String lowPrice = mLowPriceEt.getText().toString();
        String highPrice = mHighPriceEt.getText().toString();
        mFilterParams.put("startPrice", !TextUtils.isEmpty(lowPrice) ? lowPrice : "");
        mFilterParams.put("endPrice", !TextUtils.isEmpty(highPrice) ? highPrice : "");
        if (mFilterBean != null) {
            mFilterBean.setStartPrice(lowPrice);
            mFilterBean.setEndPrice(highPrice);
        }
        try {
            // An empty JSON object means no attribute was chosen, so any earlier paramsData is
            // removed instead of sending "{}". Otherwise the JSON is URL-encoded as UTF-8.
            if (!"{}".equals(revertJson)) {
                mFilterParams.put("paramsData", URLEncoder.encode(revertJson, "utf-8"));
            } else {
                if (mFilterParams.containsKey("paramsData")) {
                    mFilterParams.remove("paramsData");
                }
            }
        } catch (UnsupportedEncodingException e) {
            CommonUtils.setExceptionData(e);
        }
        if (mFilterParams.containsKey("catagoryId")) {
            mFilterParams.remove("catagoryId");
        }
        isFromFilter = true;
        // The containsKey check keeps keyword filtering on later applies: after the first apply
        // isFromSearch is false, but the searchContent key stored then is still present.
        if (isFromSearch || mFilterParams.containsKey("searchContent")) {
            mFilterParams.put("searchContent", mKeyWords);//来自筛选的搜索的关键字
            mFilterParams.put("groupId", "");
        } else {
            mFilterParams.put("groupId", thirdCategoryCode);
            mFilterParams.put("groupName", thirdCategoryGroupName);
        }
        isFromSearch = false;
        mCurrentPage = 1;
        querySearchResultFromNet((tabPos == 1), "");
    }

    private void clearFilterData() {
        // Resets the controls and invStatus back to its stockSwitch default. Earlier applied
        // params remain until the next apply.
        mLowPriceEt.setText("");
        mHighPriceEt.setText("");
        clearSelectBrandData();
        selectBrandCode = "";
        clearOtherCateData();
        filterHasProductTv.setSelected(false);
        invStatus = stockSwitch ? 1 : 0;
    }

    private void clearSelectBrandData() {
        if (totalList != null && !totalList.isEmpty()) {
            for (int i = 0; i < totalList.size(); i++) {
                totalList.get(i).setSelect(false);

            }
            initBrandAdapter();
        }
    }

    private void clearOtherCateData() {
        // The attribute views are removed and rebuilt so they show the cleared selections.
        mFilterCategoryLy.removeAllViews();
        if (cataAttrBoList != null && !cataAttrBoList.isEmpty()) {
            for (int i = 0; i < cataAttrBoList.size(); i++) {
                cataAttrBoList.get(i).setSelectCateName("");
            }
        }
        initOtherCategoryView();
    }

    @Override
    public void closePorgress() {

    }

    @Override
    public void showProgress(String message, boolean cancelable) {

    }

    private void goToSearch() {
        // Resets the condition and correction flags, passes the current tab to the search screen
        // and finishes this page.
        CommonUtils.setCustomEvent(this, "202001001");
        Intent intent = new Intent(this, GoSearchActivity.class);
        intent.putExtra("from", "searchResultList");
        intent.putExtra("tabPos", tabPos);
        conditionFirst = true;
        needCorrectKeyWord = true;
        startActivity(intent);
        finish();
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
