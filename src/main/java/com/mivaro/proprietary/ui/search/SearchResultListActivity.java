/*
 * Runs the search result screen, which hosts one SearchResultListFragment and passes it the user's
 * sort, layout, tab and filter choices as setter calls followed by a refresh. The launch extras
 * are read first, the views are bound next, and processLogic then creates the fragment and the
 * presenter and picks the starting tab. A right-side drawer holds the filter panel: a stock
 * toggle, a price range, a brand grid, attribute rows and a city picker. The fragment fills the
 * panel through initSelectFilter, passing a condition bean, its parameter map and a listener. When
 * the user confirms, enterFilterData writes the choices into that same map and hands it back
 * through the listener.
 */
package com.mivaro.proprietary.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.search.ConditionResultBean;
import com.mivaro.proprietary.common.model.search.SearchBrandBean;
import com.mivaro.proprietary.common.model.search.SearchCateBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.widget.DragRelativeLayout;
import com.mivaro.proprietary.common.widget.ScrollableGridView;
import com.mivaro.proprietary.ui.adapter.search.FilterBrandGridAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.cart.CartActivity;
import com.mivaro.proprietary.ui.search.presenter.ISearchPresenter;
import com.mivaro.proprietary.ui.search.presenter.SearchProductPresenterImpl;
import com.mivaro.proprietary.ui.search.view.FilterCategoryView;
import com.mivaro.proprietary.ui.search.view.IFilterView;
import com.mivaro.proprietary.ui.search.view.SelectFilterConfiditionListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果列表
 *
 */
public class SearchResultListActivity extends BaseAppcompatActivity implements SearchResultListFragment.SearchFragmentChangeListener, IFilterView, SearchResultListFragment.UpdateDataInterface, TabLayout.OnTabSelectedListener, BrandListFragment.SelectBrandCodeL, FilterAddressFragment.SelectedCityL {

    private ImageView mBackIv;
    private TextView mSearchEdit;
    /**
     * Tracks which layout icon is shown. Each tap on the switch icon flips it and also asks the
     * fragment to change its layout.
     */
    private boolean isGridView;
    private ImageView listChangeIV;
    private View screenLayout;
    private DrawerLayout mDrawerLayout;
    private View priceLayout;
    private TextView priceText;
    private SearchResultListFragment searchResultListFragment;
    private FragmentManager mFragmentManager;
    /**
     * Attribute groups taken from the condition bean. Each bean's selected value is written by its
     * FilterCategoryView row and read back in enterFilterData. After updateFilterCategoryData runs
     * with a bean, this is an empty list rather than null.
     */
    private List<SearchCateBean> cataAttrBoList;
    private String mCategoryName;
    private String mCatalogId;
    private String mKeyword;
    private boolean limited;
    private LinearLayout searchTabLlyt;
    private TabLayout tablayoutSearchTwo;
    private String catagroupName;
    private boolean isFromSearch;
    /**
     * Index of the selected tab. It starts from the launch extras, is updated by onTabSelected and
     * is forwarded to GoSearchActivity.
     */
    private int tabPos;
    private String selectCityCode;
    private String selectCityName;
    /**
     * Province code from AddressManager. A two-character code gets one leading zero, so "10"
     * becomes "010", before it is matched against the province list.
     */
    private String currentProvinceCode;
    /**
     * Index of the province that matched currentProvinceCode in the last getDialogCurrentProvince
     * pass. It keeps its old value when nothing matches.
     */
    private int selectedPos;
    private TextView mSearchFilterBtnCancleLy;
    private TextView mSearchFilterBtnSelectLy;
    private RelativeLayout mfilterParentLayout;
    private DragRelativeLayout mCartLayout;
    private RelativeLayout mCityRy;
    private TextView mCityTv;
    /**
     * True while the second tab is selected. It is pushed to the fragment before each refresh so
     * the query uses the right tab.
     */
    private boolean searchLimitedSelected;
    private ConditionResultBean mFilterConfiditionInfo;
    private TextView filterHasProductTv;
    private boolean stockSwitch;
    private EditText mLowPriceEt;
    private EditText mHighPriceEt;
    private RelativeLayout mBrandTypeLy;
    private TextView mBrandTypeArrowTv;
    private LinearLayout mFilterCategoryLy;
    /**
     * The fragment's own parameter map, kept by reference. enterFilterData edits it in place and
     * then returns the same object through the listener.
     */
    private HashMap<String, String> mFilterParams;
    /**
     * 1 limits results to in-stock items and 0 does not. It is fixed at 1 when the stockSwitch
     * preference is on, and the toggle is hidden in that case.
     */
    private int invStatus;
    private BrandListFragment brandListFragment;
    private FilterBrandGridAdapter filterBrandGridAdapter;
    /**
     * Codes of every selected brand joined with commas, such as "A1,B2", or "" when none is
     * selected.
     */
    private String selectBrandCode;
    private TextView mCartFloatTv;

    private TextView defaultTv;
    private ImageView sortImage;
    /**
     * Set just before processLogic selects a tab in code. onTabSelected then skips that one
     * refresh, because the fragment loads its first page itself.
     */
    private boolean firstFresh;
    private View titleFilterLayout;
    /**
     * Launch flag that, outside the search flow, makes the screen open on the second tab.
     */
    private boolean currentLimited;
    private ScrollableGridView mBrandTypeGridView;

    //品牌列表
    private ArrayList<SearchBrandBean> brandList = new ArrayList<>();
    //所有的品牌列表
    private ArrayList<SearchBrandBean> totalList = new ArrayList<>();
    private SelectFilterConfiditionListener mFilterListener;
    private ArrayList<AddressListItemDto> mProvinceBeanList;
    private int colorf94e3c;
    private int color444;
    /**
     * 0 is the default order; 2 and 3 are the two price orders that the price header toggles
     * between.
     */
    private int sortType = 0;
    private ISearchPresenter iSearchPresenter;

    /**
     * Runs after the views are bound. It reads the stock preference, creates the presenter and the
     * fragment, fills the title text and chooses the starting tab from the channel preference and
     * the launch extras.
     */
    @Override
    public void processLogic() {
        setNewPageTitle(getString(R.string.ssa_search_list));
        stockSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("stockSwitch", false);
        if (stockSwitch) {
            invStatus = 1;
        } else {
            invStatus = 0;
        }
        // Resets the address cookie before the presenter is created, so this screen's queries
        // start from the current address state.
        AddressManager.resetLostAddressCookie();
        iSearchPresenter = new SearchProductPresenterImpl(this);
        initFragment();
        if (!TextUtils.isEmpty(mKeyword)) {
            mSearchEdit.setText(mKeyword);
        }
        // When both the keyword and the category name are given, the category name wins because it
        // is written last.
        if (!TextUtils.isEmpty(mCategoryName)) {
            mSearchEdit.setText(mCategoryName);
        }
        color444 = ContextCompat.getColor(this, R.color.zsapp_color_444444);
        // Highlight colour for the default-sort label while that sort is active.
        colorf94e3c = Color.parseColor("#2e8efe");

        // The tab bar is shown only when the channel preference and the "limited" extra are both
        // set. Outside the search flow the second tab is chosen by currentLimited; inside it, by
        // tabPos equal to 1.
        if (ZSGlobleData.getInstance().mSharePref.getBoolean("is_channel_limited", false)) {
            if (!isFromSearch) {
                if (limited) {
                    searchTabLlyt.setVisibility(View.VISIBLE);
                    if (currentLimited) {
                        // firstFresh must be set before select(), because select() calls
                        // onTabSelected synchronously and that call has to skip its refresh.
                        firstFresh = true;
                        tablayoutSearchTwo.getTabAt(1).select();
                    }
                } else {
                    searchTabLlyt.setVisibility(View.GONE);
                }
            } else {
                if (limited) {
                    searchTabLlyt.setVisibility(View.VISIBLE);
                    if (tabPos == 1) {
                        firstFresh = true;
                        tablayoutSearchTwo.getTabAt(tabPos).select();
                    }
                } else {
                    searchTabLlyt.setVisibility(View.GONE);
                }
            }
        } else {
            searchTabLlyt.setVisibility(View.GONE);
        }

    }

    /**
     * Called by the fragment to fill the filter drawer. It stores the listener and condition bean,
     * normalises the province code, binds the panel views and listeners, and copies the bean's
     * brands, attributes and prices into the panel.
     */
    @Override
    public void initSelectFilter(ConditionResultBean filterConfiditionInfo, HashMap<String, String> filterParams, SearchResultListFragment.MySelectFilterListener filterListener) {
        mFilterListener = filterListener;
        mFilterConfiditionInfo = filterConfiditionInfo;
        // This is the same two-character padding rule used by the city click handler.
        String currentProvinceCode = AddressManager.CURRENT_PROVINCE_COMMERCE_ID;
        if (!TextUtils.isEmpty(currentProvinceCode) && currentProvinceCode.length() == 2) {
            this.currentProvinceCode = "0" + currentProvinceCode;
        } else {
            this.currentProvinceCode = currentProvinceCode;
        }
        iSearchPresenter.queryFilterProvince();
        // Views must be bound before updateFilterCategoryData and showCityName, which write into
        // the price fields, the brand grid and mCityTv.
        initSelectView();
        setChooseListener();
        mFilterParams = filterParams;
        if (mFilterConfiditionInfo != null) {
            updateFilterCategoryData(mFilterConfiditionInfo);
        }

        // If AddressManager has no city name, showCityName falls back to the stored "sncityname"
        // preference.
        showCityName(AddressManager.CURRENT_CITY_NAME);
    }

    @Override
    public void updateCityInfo() {
        // An empty name forces showCityName to read the city from the preference.
        showCityName("");
    }

    private void queryFilterInfo() {
        iSearchPresenter.queryConfidition(mFilterParams);
    }

    public int getInvStatus() {
        return invStatus;
    }

    /**
     * Binds the drawer views. When the stock toggle is visible, its width is set to one third of
     * the panel width minus 50dp. For example, width 1080 at density 3 gives (972 - 150) / 3 = 274
     * px.
     */
    private void initSelectView() {
        filterHasProductTv = (TextView) findViewById(R.id.filter_has_product_tv);
        filterHasProductTv.setOnClickListener(this);
        if (stockSwitch) {
            filterHasProductTv.setVisibility(View.GONE);
        } else {
            filterHasProductTv.setVisibility(View.VISIBLE);
            int width = DeviceUtil.getWidth();
            float screenDensity = DeviceUtil.getScreenDensity();
            float fw = (float) width * 0.9f;
            float fh = screenDensity * 50f;
            fw = fw - fh;
            int ww = (int) fw / 3;
            filterHasProductTv.setWidth(ww);
        }
        mCityRy = (RelativeLayout) findViewById(R.id.city_rl);
        mCityTv = (TextView) findViewById(R.id.city_show_tv);
        mLowPriceEt = (EditText) findViewById(R.id.filter_price_low_et);
        mHighPriceEt = (EditText) findViewById(R.id.filter_price_high_et);
        mBrandTypeLy = (RelativeLayout) findViewById(R.id.brand_type_rl);
        mBrandTypeArrowTv = (TextView) findViewById(R.id.brand_type_arrow_tv);
        mBrandTypeGridView = (ScrollableGridView) findViewById(R.id.filter_brand_type_grid_view);
        mFilterCategoryLy = (LinearLayout) findViewById(R.id.filter_category_ly);
        mSearchFilterBtnCancleLy = (TextView) findViewById(R.id.filter_btn_cancel);
        mSearchFilterBtnSelectLy = (TextView) findViewById(R.id.filter_btn_select);
        mfilterParentLayout = (RelativeLayout) findViewById(R.id.search_filter_rl);
        // The drawer panel is set to 90% of Constants.screenWidth, so the same 0.9 factor appears
        // in the toggle width above.
        ViewGroup.LayoutParams llp = mfilterParentLayout.getLayoutParams();
        float fw = Constants.screenWidth * 0.9f;
        llp.width = (int) fw;
        mfilterParentLayout.setLayoutParams(llp);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * on-window rectangle. The comparisons are strict, so a touch exactly on an edge counts as
     * outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * On ACTION_DOWN, hides the keyboard when the user taps outside the focused text field, then
     * dispatches normally. For other actions the window gets the event first. Any exception is
     * reported and the event is treated as consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isShouldHideInput(v, event)) {
                    InputMethodManager imm = (InputMethodManager) this
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(event);
            }
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
        return true;
    }

    /**
     * Reads every launch extra before findViewById and processLogic use them. catagroupName, for
     * example, is needed when the second tab is relabelled.
     */
    @Override
    public void loadViewLayout() {
        setContentView(R.layout.activity_search_result);
        mCategoryName = getIntent().getStringExtra("thirdCategoryName");
        mCatalogId = getIntent().getStringExtra("thirdCategoryCode");
        mKeyword = getIntent().getStringExtra("keyword");
        limited = getIntent().getBooleanExtra("limited", false);
        currentLimited = getIntent().getBooleanExtra("currentLimited", false);
        catagroupName = getIntent().getStringExtra("firstCategoryName");
        isFromSearch = getIntent().getBooleanExtra("isFromSearch", false);
        tabPos = getIntent().getIntExtra("tabPos", 0);//0全购，1限时达
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        mFragmentManager = getSupportFragmentManager();
        searchResultListFragment = new SearchResultListFragment();

        searchResultListFragment.setSearchLimited(searchLimitedSelected);
        searchResultListFragment.setArguments(getIntent().getExtras()); // 指定需要的Bundle对象
        searchResultListFragment.setmUpdateDataInterface(this);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (!searchResultListFragment.isAdded()) {
            // commitAllowingStateLoss lets the add go through even if the activity state has
            // already been saved.
            transaction.add(R.id.container, searchResultListFragment).show(searchResultListFragment).commitAllowingStateLoss();
        } else {
            transaction.show(searchResultListFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Binds the title bar, sort controls, tabs and cart badge. The second tab takes the
     * first-category name when one was passed in.
     */
    @Override
    public void findViewById() {
        mBackIv = (ImageView) findViewById(R.id.cat_back_iv);
        mSearchEdit = (TextView) findViewById(R.id.search_edit);
        listChangeIV = (ImageView) findViewById(R.id.list_change_iv);
        screenLayout = findViewById(R.id.screen_layout);
        defaultTv = (TextView) findViewById(R.id.default_tv);
        priceLayout = findViewById(R.id.price_layout);
        priceText = (TextView) findViewById(R.id.price_text);
        titleFilterLayout = findViewById(R.id.top_search_view);
        sortImage = (ImageView) findViewById(R.id.price_sort_image);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        searchTabLlyt = (LinearLayout) findViewById(R.id.search_tab_llyt);
        tablayoutSearchTwo = (TabLayout) findViewById(R.id.tablayout_search_two);

        mCartLayout = (DragRelativeLayout) findViewById(R.id.product_goods_cart_layout); // 购物车浮窗
        mCartFloatTv = (TextView) findViewById(R.id.tv_cart_float_text); // 购物车数目
        if (!TextUtils.isEmpty(catagroupName)) {
            tablayoutSearchTwo.getTabAt(1).setText(catagroupName);
        }
    }

    /**
     * Wires the always-present controls. The drawer's buttons are wired later in
     * setChooseListener, once initSelectFilter runs.
     */
    @Override
    public void setListener() {
        listChangeIV.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        mSearchEdit.setOnClickListener(this);
        screenLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        defaultTv.setOnClickListener(this);
        tablayoutSearchTwo.addOnTabSelectedListener(this);
        mCartLayout.setOnClickListener(this);
    }

    /**
     * Binds the drawer buttons, the brand header, the brand grid and the city row, all of which
     * are found in initSelectView.
     */
    private void setChooseListener() {
        mSearchFilterBtnCancleLy.setOnClickListener(this);
        mSearchFilterBtnSelectLy.setOnClickListener(this);

        mBrandTypeLy.setOnClickListener(this);
        mBrandTypeGridView.setOnItemClickListener(brandItemClickListener);
        mCityRy.setOnClickListener(this);
    }

    /**
     * Refreshes the cart badge from the stored count each time the screen comes back, for example
     * after returning from CartActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        queryMiniCartNum();
    }

    /**
     * Lets the presenter drop its pending messages before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (iSearchPresenter != null) {
            iSearchPresenter.recycleMessage();
        }
        super.onDestroy();
    }

    /**
     * Maps tab 0 and tab 1 to the limited flag and pushes the flag to the fragment. It refreshes
     * the list unless firstFresh marks a selection made in code, in which case it only clears the
     * flag.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        searchResultListFragment.setIsSort(true);
        setSearchEditText();
        switch (tab.getPosition()) {
            case 0:
                tabPos = 0;
                searchLimitedSelected = false;
                break;
            case 1:
                tabPos = 1;
                searchLimitedSelected = true;
                break;
            default:
                break;
        }
        searchResultListFragment.setSearchLimited(searchLimitedSelected);
        if (firstFresh) {
            firstFresh = false;
            return;
        } else {
            searchResultListFragment.refresh(searchLimitedSelected);
        }
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Called by BrandListFragment with the full brand list and the chosen codes. It replaces
     * totalList and rebuilds the grid so the grid shows the same selection.
     */
    @Override
    public void callBack(String selectBrandCode, ArrayList<SearchBrandBean> totalBrandList) {
        this.selectBrandCode = selectBrandCode;
        this.totalList = totalBrandList;
        initBrandAdapter();
    }

    /**
     * Receives the chosen province and city. The presenter stores them, the row shows the city
     * name, and the fragment's sort flag is set so its next refresh is treated as a new query.
     */
    @Override
    public void selectedCity(AddressListItemDto addressListItemDto, AddressListItemDto cityAddressDto) {
        // 选择完毕城市
        selectCityName = cityAddressDto.getName();
        iSearchPresenter.saveCityInfo(addressListItemDto, cityAddressDto);
        mCityTv.setText(selectCityName);
        searchResultListFragment.setIsSort(true);
    }


    /**
     * Clears the selection flag on every brand bean. The grid shows the change only after
     * initBrandAdapter runs.
     */
    private void clearSelectBrandData() {
        if (totalList == null || totalList.isEmpty()) {
            return;
        }
        for (int i = 0; i < totalList.size(); i++) {
            totalList.get(i).setSelect(false);
        }
    }

    /**
     * Opens the search screen with the current tab index and then finishes this screen, so the old
     * result list is not left in the back stack.
     */
    private void goToSearch() {
        CommonUtils.setCustomEvent(this, "202001001"); //点击搜索栏
        Intent intent = new Intent(this, GoSearchActivity.class);
        intent.putExtra("from", "searchResultList");
        intent.putExtra("tabPos", tabPos);
        startActivity(intent);
        finish();
    }

    /**
     * Single click handler for every view that registered this activity as its listener. It
     * dispatches on the view id.
     */
    @Override
    public void onClickEvent(View v) {

        switch (v.getId()) {
            case R.id.product_goods_cart_layout:
                // Repeated fast taps on the cart badge are ignored so only one CartActivity is
                // started.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                CommonUtils.setComClick("005", "002", "005002002"); // 统计 cackey埋点
                jumpToCart();
                break;
            case R.id.cat_back_iv:
                onBackPressed();
                break;
            case R.id.search_edit:
                // 搜索
                goToSearch();
                break;
            case R.id.list_change_iv:
                setListChange();
                break;
            case R.id.default_tv:
                //default排序
                CommonUtils.setCustomEvent(this, "202010002");
                // Resets the price header to grey with the neutral icon, highlights the default
                // label, and reloads with sortType 0.
                priceText.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_444444));
                priceText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                sortImage.setImageResource(R.drawable.gray);
                defaultTv.setTextColor(colorf94e3c);
                defaultTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                sortType = 0;
                searchResultListFragment.setIsSort(true);
                searchResultListFragment.setSortType(sortType);
                searchResultListFragment.refresh(searchLimitedSelected);
                setSearchEditText();
                break;
            case R.id.price_layout:
                //价格排序,价格升序、降序
                priceText.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_007AFF));
                priceText.setTypeface(Typeface.DEFAULT_BOLD);
                CommonUtils.setCustomEvent(this, "202010001");
                // The first tap, or any tap coming from the default order, sets ascending (2, up
                // icon). Each later tap alternates between 3 and 2. For example: 0 → 2 → 3 → 2.
                if (sortType != 2) {
                    sortType = 2;
                    sortImage.setImageResource(R.drawable.up);
                } else {
                    sortType = 3;
                    sortImage.setImageResource(R.drawable.down);
                }
                defaultTv.setTextColor(color444);
                defaultTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                searchResultListFragment.setIsSort(true);
                searchResultListFragment.setSortType(sortType);
                searchResultListFragment.refresh(searchLimitedSelected);
                setSearchEditText();
                break;

            // The filter drawer sits on the right edge, and this control opens or closes it.
            case R.id.screen_layout:
                //右侧筛选
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;

            // Only resets the panel controls. The fragment is not told until the user taps the
            // select button.
            case R.id.filter_btn_cancel:
                //清空
                CommonUtils.setCustomEvent(this, "202008001");
                clearFilterData();
                break;
            case R.id.filter_btn_select:
                //选好了
                CommonUtils.setCustomEvent(this, "202008002");
                // Writes the filters into the shared map and notifies the fragment, then closes
                // the drawer.
                enterFilterData();
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                }
                setSearchEditText();
                break;
            case R.id.city_rl:
                // The province code is read again here because the current address may have
                // changed since the panel was filled.
                String currentProvinceCode = AddressManager.CURRENT_PROVINCE_COMMERCE_ID;
                if (!TextUtils.isEmpty(currentProvinceCode) && currentProvinceCode.length() == 2) {
                    this.currentProvinceCode = "0" + currentProvinceCode;
                } else {
                    this.currentProvinceCode = currentProvinceCode;
                }
                // Marks the current province in the cached list and updates selectedPos before
                // both are handed to the picker.
                mProvinceBeanList = getDialogCurrentProvince(mProvinceBeanList);
                FilterAddressFragment filterAddressFragment = new FilterAddressFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("province_list", mProvinceBeanList);
                bundle.putString("current_province", this.currentProvinceCode);
                bundle.putString("selected_city_name", selectCityName);
                bundle.putInt("selected_pos", selectedPos);
                filterAddressFragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The city picker uses the same brand_list_frame slot as the brand list, so
                // opening one replaces the other.
                transaction.replace(R.id.brand_list_frame, filterAddressFragment, "filterAddressFragment");
                transaction.commit();
                break;
            case R.id.filter_has_product_tv:
                //有货
                if (!stockSwitch) {
                    filterHasProductTv.setSelected(!filterHasProductTv.isSelected());
                    invStatus = filterHasProductTv.isSelected() ? 1 : 0;
                }
                break;

            case R.id.brand_type_rl:
                if (totalList != null && !totalList.isEmpty()) {
                    // With six brands or fewer the grid already shows them all, so the header does
                    // nothing. The arrow is hidden for the same reason in
                    // updateFilterCategoryData.
                    if (totalList.size() <= 6) {
                        break;
                    }


                    // The brand fragment is created once and reused. Its arguments are replaced
                    // with the current totalList on each open.
                    if (brandListFragment == null) {
                        brandListFragment = new BrandListFragment();
                    }
                    Bundle brandBundle = new Bundle();
                    brandBundle.putParcelableArrayList("brand_list", totalList);
                    brandListFragment.setArguments(brandBundle);
                    FragmentTransaction brandTransaction = getSupportFragmentManager().beginTransaction();
                    brandTransaction.replace(R.id.brand_list_frame, brandListFragment, "brandListFragment");
                    brandTransaction.commit();
                }
                break;
            default:
        }
    }

    /**
     * 设置顶部搜索框内容
     */
    public void setSearchEditText() {
        if (!TextUtils.isEmpty(mKeyword)) {
            mSearchEdit.setText(mKeyword);
        }
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    /**
     * Reads the cached "CART_NUMBER" preference; it defaults to 0 when absent.
     */
    public void queryMiniCartNum() {
        setCartFloatTv(ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0));
    }


    /**
     * 跳转到购物车
     */
    private void jumpToCart() {
        Intent intent = new Intent(this,
                CartActivity.class);
        startActivity(intent);
    }

    /**
     * Turns the panel state into request parameters. It writes brandCode, price bounds and a
     * URL-encoded JSON of attribute choices into mFilterParams, stores prices and attributes back
     * on the condition bean, and passes the map and attribute list to the fragment's listener. It
     * does nothing until initSelectFilter has set the bean.
     */
    private void enterFilterData() {
        if (mFilterConfiditionInfo == null) {
            return;
        }
        // Missing values are written as "" rather than removed, so an earlier brand choice is
        // overwritten when the user clears it.
        mFilterParams.put("brandCode", (!TextUtils.isEmpty(selectBrandCode)) ? selectBrandCode : "");

        JSONObject jsoParent = new JSONObject();

        if (cataAttrBoList == null || cataAttrBoList.isEmpty()) {
        } else {
            for (int i = 0; i < cataAttrBoList.size(); i++) {
                if (!TextUtils.isEmpty(cataAttrBoList.get(i).getSelectCateName())) {
                    StringBuilder sb = new StringBuilder();
                    String parmType = cataAttrBoList.get(i).getParamType();
                    String catagroupId = cataAttrBoList.get(i).getCatagroupId();
                    String atrId = cataAttrBoList.get(i).getAttrId();
                    String selectName = cataAttrBoList.get(i).getSelectCateName();
                    List<String> tempList = cataAttrBoList.get(i).getAttrValueList();
                    // Replaces the stored choice with the list entry that matches it ignoring
                    // case. For example, "red" becomes "Red" when the list holds "Red", so the
                    // value sent matches the server's spelling.
                    for (int j=0;j<tempList.size();j++){
                        String string=tempList.get(j);
                        if(string.equalsIgnoreCase(selectName)){
                            selectName=string;
                            break;
                        }
                    }
                    // The JSON key is paramType_catagroupId_attrId. For example, "1_20_7" maps to
                    // the chosen value.
                    String tempName = sb.append(parmType).append("_").append(catagroupId).append("_").append(atrId).toString();
                    try {
                       if(!TextUtils.isEmpty(selectName)) {
                           jsoParent.put(tempName, selectName);
                       }
                    } catch (JSONException e) {
                        CommonUtils.setExceptionData(e);
                    }
                }
            }
            mFilterConfiditionInfo.setCataAttrBoList(cataAttrBoList);
        }
        String params = String.valueOf(jsoParent);
        String startPrice = mLowPriceEt.getText().toString();
        String endPrice = mHighPriceEt.getText().toString();
        mFilterParams.put("startPrice", (!TextUtils.isEmpty(startPrice)) ? startPrice : "");
        mFilterParams.put("endPrice", (!TextUtils.isEmpty(endPrice)) ? endPrice : "");
        if (mFilterConfiditionInfo != null) {
            mFilterConfiditionInfo.setStartPrice(startPrice);
            mFilterConfiditionInfo.setEndPrice(endPrice);
        }
        try {
            // An empty JSON object "{}" means no attribute was chosen, so the key is removed
            // instead of being sent empty.
            if (!"{}".equals(params)) {
                mFilterParams.put("paramsData", URLEncoder.encode(params, "utf-8"));
            } else {
                mFilterParams.remove("paramsData");
            }
        } catch (UnsupportedEncodingException e) {
            CommonUtils.setExceptionData(e);
        }
        // The catagoryId entry is removed from the map before it is handed back to the listener.
        if (mFilterParams.containsKey("catagoryId")) {
            mFilterParams.remove("catagoryId");
        }


        mFilterListener.filterParams(mFilterParams, cataAttrBoList);
    }

    /**
     * Empties the price fields, deselects every brand, clears each attribute choice and rebuilds
     * the brand grid and attribute rows.
     */
    private void clearFilterData() {
        mLowPriceEt.setText("");
        mHighPriceEt.setText("");
        clearSelectBrandData();
        selectBrandCode = "";
        clearOtherCateData();
        showBrandLy();
    }

    /**
     * The rows are removed and created again because a FilterCategoryView shows its own selection.
     * Clearing only the beans would leave the old choice on screen.
     */
    private void clearOtherCateData() {
        mFilterCategoryLy.removeAllViews();
        if (cataAttrBoList != null && !cataAttrBoList.isEmpty()) {
            for (int i = 0; i < cataAttrBoList.size(); i++) {
                cataAttrBoList.get(i).setSelectCateName("");
            }
        }
        addOtherCategoryView();
    }

    /**
     * Rebuilds the grid only when there are brands to show.
     */
    private void showBrandLy() {
        if (totalList != null && !totalList.isEmpty()) {
            initBrandAdapter();
        }
    }

    /**
     * 列表展示切换
     */
    private void setListChange() {
        CommonUtils.setCustomEvent(this, "202009001");
        if (isGridView) {
            listChangeIV.setImageResource(R.drawable.vertical);
            isGridView = false;
        } else {
            listChangeIV.setImageResource(R.drawable.transverse);
            isGridView = true;
        }
        searchResultListFragment.change();
    }

    @Override
    public void titleStateChange(boolean isShow) {
        if (isShow) {
            titleFilterLayout.setVisibility(View.GONE);
        } else {
            titleFilterLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void correctionWords(String correctionWords) {
        if (!TextUtils.isEmpty(correctionWords)) {
            mKeyword = correctionWords;
        }
    }

    public String getSearchEditText() {
        return mSearchEdit.getText().toString();
    }

    @Override
    public void updateProvice(ArrayList<AddressListItemDto> provinceList) {
        if (provinceList == null) {
            return;
        }

        mProvinceBeanList = getDialogCurrentProvince(provinceList);
    }

    @Override
    public void updateFilterCategoryData(ConditionResultBean conditionResultBean) {
        if (conditionResultBean == null) {
        } else {
            totalList = conditionResultBean.getBrandList();
            cataAttrBoList = conditionResultBean.getCataAttrBoList();
            if (cataAttrBoList == null || cataAttrBoList.isEmpty()) {
                cataAttrBoList = new ArrayList<>();
            } else {
                addOtherCategoryView();
            }
            if (totalList == null) {
                totalList = new ArrayList<>();
            }
            // Rebuilds selectBrandCode from the beans' flags, so choices made earlier survive
            // reopening the panel. For codes A1 and B2, "A1,B2," loses its trailing comma and
            // becomes "A1,B2".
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
            if (totalList.size() <= 6) {
                mBrandTypeArrowTv.setVisibility(View.INVISIBLE);
            } else {
                mBrandTypeArrowTv.setVisibility(View.VISIBLE);
            }
        }

        initBrandAdapter();
        String startPrice = mFilterConfiditionInfo.getStartPrice();
        String endPrice = mFilterConfiditionInfo.getEndPrice();
        mLowPriceEt.setText(TextUtils.isEmpty(startPrice) ? "" : startPrice);
        mHighPriceEt.setText(TextUtils.isEmpty(endPrice) ? "" : endPrice);
    }

    /**
     * Adds one FilterCategoryView row for each attribute group that has values; groups with no
     * values get no row. Each row's callback writes the picked value straight onto its own bean.
     */
    private void addOtherCategoryView() {
        if (cataAttrBoList == null || cataAttrBoList.isEmpty()) {
            return;
        }
        for (int i = 0; i < cataAttrBoList.size(); i++) {
            final SearchCateBean bean = cataAttrBoList.get(i);

            if (bean.getAttrValueList() == null || bean.getAttrValueList().isEmpty()) {
            } else {
                FilterCategoryView filterView = new FilterCategoryView(this, bean, i, new FilterCategoryView.SelectCateResultListener() {
                    @Override
                    public void selectData(String selectData) {
                        bean.setSelectCateName(selectData);
                    }
                });
                mFilterCategoryLy.addView(filterView.getFilterView());
            }
        }
    }


    /**
     * Toggles the tapped brand. The position indexes totalList, which the grid mirrors through
     * brandList. It then recomputes the comma-joined selected codes and redraws the grid.
     */
    private ScrollableGridView.OnItemClickListener brandItemClickListener = new ScrollableGridView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CommonUtils.setCustomEvent(SearchResultListActivity.this, "202004001");
            SearchBrandBean searchBrandBean = totalList.get(position);
            boolean isSelect = searchBrandBean.isSelect();
            if (isSelect) {
                searchBrandBean.setSelect(false);
            } else {
                searchBrandBean.setSelect(true);
            }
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

    @Override
    public void initBrandAdapter() {
        if (filterBrandGridAdapter == null) {
            filterBrandGridAdapter = new FilterBrandGridAdapter(this);
            mBrandTypeGridView.setAdapter(filterBrandGridAdapter);
        }
        if (brandList == null) {
            brandList = new ArrayList<>();
        } else {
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

    @Override
    public void showCityName(String cityName) {
        if (!TextUtils.isEmpty(cityName)) {
            selectCityName = cityName;
        } else {
            selectCityName = ZSGlobleData.getInstance().getmSharePref().getString("sncityname", "");
        }
        mCityTv.setText(selectCityName);
    }

    @Override
    public void setSearchEvent(int source) {
        if (source == 1) {
            CommonUtils.setCustomEvent(this, "202011001");
        } else {
            CommonUtils.setCustomEvent(this, "202011002");
        }
    }

    @Override
    public void showProgress(String message, boolean isCancel) {
        showProgressDialog(message, isCancel);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    /**
     * Clears the selection flag on every province and sets it on the province whose code matches
     * currentProvinceCode, ignoring case. If several match, selectedPos ends on the last one. The
     * same list object is returned.
     */
    private ArrayList<AddressListItemDto> getDialogCurrentProvince(ArrayList<AddressListItemDto> provinceList) {
        if (provinceList == null || provinceList.isEmpty()) {
            return provinceList;
        }
        for (int i = 0; i < provinceList.size(); i++) {
            AddressListItemDto addressListItemDto = provinceList.get(i);
            addressListItemDto.setSelect(false);
            if (addressListItemDto.getCode().equalsIgnoreCase(currentProvinceCode)) {
                addressListItemDto.setSelect(true);
                selectedPos = i;
            }
        }
        return provinceList;
    }


    @Override
    public void showCartNum(int cartNum) {
        setCartFloatTv(cartNum);
    }

    /**
     * Counts below 10 show as-is with 4dp side padding. Counts from 10 to 99 use 2dp, and anything
     * above 99 shows "99+". For example, 150 becomes "99+".
     */
    private void setCartFloatTv(int num) {
        if(num<10){
            mCartFloatTv.setText(String.valueOf(num));
            mCartFloatTv.setPadding(CommonUtils.dip2px(this, 4f), 0, CommonUtils.dip2px(this, 4f), 0);
        }else if(num>99) {
            mCartFloatTv.setText("99+");
            mCartFloatTv.setPadding(CommonUtils.dip2px(this, 2f), 0, CommonUtils.dip2px(this, 2f), 0);
        }else{
            mCartFloatTv.setText(String.valueOf(num));
            mCartFloatTv.setPadding(CommonUtils.dip2px(this, 2f), 0, CommonUtils.dip2px(this, 2f), 0);
        }
    }
}
