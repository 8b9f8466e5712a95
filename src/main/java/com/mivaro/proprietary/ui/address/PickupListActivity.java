/*
 * Lets the user pick a self-pickup store for a province and city and returns the chosen store to
 * the calling screen. Province and city come either from intent extras, in which case the store
 * query starts at once, or from an inline two-step selector whose lists the presenter loads and
 * hands back through showAddressList. Store results arrive in showPickupList, which refills one
 * list shared with the adapter. Taps keep at most one store selected, and the confirm button
 * returns that store through setResult. The fields currentTab, isNowLoading and isNowSelectAddress
 * keep the selector and the store list from acting at the same time, and the header's right text
 * starts a coarse-location permission flow.
 */
package com.mivaro.proprietary.ui.address;

import android.os.Parcelable;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.PrivacyGrantManager;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.model.address.PickupSiteDto;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.PackageSubItemBean;
import com.mivaro.proprietary.common.model.order.OrderCommodityBean;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.address.PickupSiteAdapter;
import com.mivaro.proprietary.ui.adapter.area.SelectProvinceAdapter;
import com.mivaro.proprietary.ui.address.presenter.IPickupListPresenter;
import com.mivaro.proprietary.ui.address.presenter.PickupListPresenterImpl;
import com.mivaro.proprietary.ui.address.view.IPickupListView;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 自提门店列表
 */
public class PickupListActivity extends BaseAppcompatActivity implements IPickupListView {

    // 获取数据KEY
    private final String EXTRA_IS_ADDED = "isAdded";
    private final String EXTRA_PROVINCE_CODE = "provinceCode";
    private final String EXTRA_CITY_CODE = "cityCode";
    private final String EXTRA_PROVINCE_NAME = "provinceName";
    private final String EXTRA_CITY_NAME = "cityName";
    /**
     * Receiver province and city keys are read from the intent and also written back with the
     * result in returnEditPage.
     */
    private final String EXTRA_RECEIVER_PROVINCE = "receiverProvince";
    private final String EXTRA_RECEIVER_CITY = "receiverCity";
    private final String EXTRA_RECEIVER_DISTRICT = "receiverDistrict";
    private final String EXTRA_PAGE_FROM = "pageFrom";
    // 获取信息
    private String provinceCode = "";
    private String cityCode = "";
    private String provinceName = "";
    private String cityName = "";
    /**
     * Start as the intent values and are replaced by the picked province item's id and city item's
     * ctCode; they go back to the caller unchanged alongside the store.
     */
    private String receiverProvince = "";
    private String receiverCity = "";
    // 判断是新增还是编辑
    private boolean isAdded;
    private int pageFrom;
    // 省
    private TextView provinceTv;
    private ImageView provincIv;
    private LinearLayout provinceLayout;
    private AddressListItemDto selectProvince;
    // 市
    private TextView cityTv;
    private ImageView cityIv;
    private LinearLayout cityLayout;
    private AddressListItemDto selectCity;
    // 省市区选择
    private final int TAB_PROVINCE = 0;
    private final int TAB_CITY = 1;
    /**
     * -1 means no selector tab is open, and TAB_PROVINCE or TAB_CITY mark the open tab. The city
     * header responds only while this is -1.
     */
    private int currentTab = -1;
    private LinearLayout selectorLayout;
    private ListView selectorListView;
    /**
     * Shared by reference with addressAdapter, so showAddressList refills this same list in place
     * instead of replacing it.
     */
    private List<AddressListItemDto> selectList;
    private SelectProvinceAdapter addressAdapter;
    // 进度条
    private LinearLayout progressLayout;
    // 空数据提示
    private LinearLayout emptyLayout;
    // 是否正在加载数据
    private boolean isNowLoading;
    // 确认按钮
    private Button saveBtn;

    // 自提列表数据
    private ZsRecyclerView pickupRecyclerView;
    private PickupSiteAdapter siteAdapter;
    /**
     * Shared by reference with siteAdapter once it exists, so every refresh clears and refills
     * this same list.
     */
    private List<PickupSiteDto> pickupSiteDtos;
    // 空数据提示
    private LinearLayout pickupEmptyLayout;

    // 自提门店列表请求
    private final int REQUEST_CODE = 100;
    private final String EXTRA_PICKUP_LIST = "pickupList";
    private final String EXTRA_SELECT_PICKUP_CODE = "selectPickupCode";
    private final String EXTRA_SELECT_PICKUP_SITE = "selectPickupSite";
    // 是否正在选择省市区
    private boolean isNowSelectAddress;
    /**
     * Code of an already chosen store. showPickupList preselects the row whose zexid matches it,
     * ignoring case, and a tap that selects a store overwrites it.
     */
    private final String EXTRA_SELF_LOCALE_CODE = "selfTakeLocaleCode";
    private String selfTakeLocaleCode = "";
    /**
     * Size of the first product, or of that product's first sub-item when it has any, sent with
     * every store query. It stays null when no commodity extra arrives.
     */
    private String goodSize;
    // 用于获取商品尺寸
    private final String EXTRA_SELF_COMMODITY = "commodityVO";
    private OrderCommodityBean mCommodityVO;

    private IPickupListPresenter iPickupListPresenter;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_341));
        // The presenter must exist before getData, because getData may open the province selector,
        // and that selector queries through the presenter.
        iPickupListPresenter = new PickupListPresenterImpl(this);

        getData();

        if (isAdded) {
            // 新增
            initBase(getString(R.string.edit_pickuplist_title_add), null, null, "", true, false);
        } else {
            // 编辑
            initBase(getString(R.string.edit_pickuplist_title_edit), null, null, "", true, false);
        }
        // 初始化分页选择数据
        selectList = new ArrayList<>();
        // 初始化自提门店列表
        pickupSiteDtos = new ArrayList<>();

        // 分页选择
        addressAdapter = new SelectProvinceAdapter(selectList, this);
        selectorListView.setAdapter(addressAdapter);

        // 自提门店列表
        if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode)) {
            // The store query starts here only when both codes came in the intent. Otherwise
            // getData has opened the province selector, and the query waits for a city pick in
            // addressSelectListener.
            iPickupListPresenter.queryPickupList(provinceCode, cityCode, goodSize);
            showProgressDialog(getString(R.string.loading), false);
        }
        // The array must hold at least four entries, which are read by index when the header's
        // right text is tapped.
        mLocationArray = getResources().getStringArray(R.array.location_permission_array);
        mManager = new PrivacyGrantManager(this, mDialogListener);
        // NotifyListenterImpl is an inner class of PrivacyGrantManager, so it has to be created
        // through this manager instance.
        notifyListenter = mManager.new NotifyListenterImpl();
        
    }

    /**
     * Copies the launch extras into fields and derives goodSize. Missing string extras become
     * null, which the TextUtils.isEmpty checks treat like empty.
     */
    private void getData() {

        Intent intent = getIntent();
        if (null != intent) {
            isAdded = intent.getBooleanExtra(EXTRA_IS_ADDED, false);
            pageFrom = intent.getIntExtra(EXTRA_PAGE_FROM, 0);
            // 地区码为了查询门店列表
            provinceCode = intent.getStringExtra(EXTRA_PROVINCE_CODE);
            cityCode = intent.getStringExtra(EXTRA_CITY_CODE);
            selfTakeLocaleCode = intent.getStringExtra(EXTRA_SELF_LOCALE_CODE);
            mCommodityVO = intent.getParcelableExtra(EXTRA_SELF_COMMODITY);

            // Only the first product counts. If it has sub-items, the first sub-item's size wins;
            // for example, a product with two sub-items sized by the first gives that first size,
            // and a product without sub-items gives its own size.
            if (mCommodityVO != null && mCommodityVO.getProductInfoList() != null && !mCommodityVO.getProductInfoList().isEmpty()) {
                CartProductBean productBean = mCommodityVO.getProductInfoList().get(0);
                if (productBean.getSubItems() != null && !productBean.getSubItems().isEmpty()) {
                    goodSize = productBean.getSubItems().get(0).getGoodSize();
                } else {
                    goodSize = productBean.getGoodSize();
                }
            }

            // 地区名称为了显示在省市
            provinceName = intent.getStringExtra(EXTRA_PROVINCE_NAME);
            cityName = intent.getStringExtra(EXTRA_CITY_NAME);
            receiverProvince = intent.getStringExtra(EXTRA_RECEIVER_PROVINCE);
            receiverCity = intent.getStringExtra(EXTRA_RECEIVER_CITY);
            // When both codes are present the headers show the passed names. Otherwise a simulated
            // tap on the province header opens the province selector right away.
            if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode)) {
                // 可直接查询门店列表
                provinceTv.setText(provinceName);
                cityTv.setText(cityName);
            } else {
                // 需选择地址查询后查询门店
                provinceLayout.performClick();
            }
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pickup_list);
    }

    @Override
    protected void findViewById() {
        // 省
        provinceLayout = (LinearLayout) findViewById(R.id.pickupList_provinceLayout);
        provinceTv = (TextView) findViewById(R.id.pickupList_provinceTv);
        provincIv = (ImageView) findViewById(R.id.pickupList_provinceIv);
        // 市
        cityLayout = (LinearLayout) findViewById(R.id.pickupList_cityLayout);
        cityTv = (TextView) findViewById(R.id.pickupList_cityTv);
        cityIv = (ImageView) findViewById(R.id.pickupList_cityIv);
        // 选择弹出框
        selectorLayout = (LinearLayout) findViewById(R.id.pickupList_addressSelector);
        selectorListView = (ListView) findViewById(R.id.pickupList_addressRecyclerView);
        // 进度条
        progressLayout = (LinearLayout) findViewById(R.id.pickupList_progressLayout);
        // 空数据提示
        emptyLayout = (LinearLayout) findViewById(R.id.pickupList_emptyDataLayout);
        // 确认按钮
        saveBtn = (Button) findViewById(R.id.pickupList_confirmBtn);

        // 自提门店列表
        pickupRecyclerView = (ZsRecyclerView) findViewById(R.id.pickupList_detailList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pickupRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL);
        // A ColorDrawable reports no intrinsic height of its own. Forcing 1 here makes
        // DividerItemDecoration reserve and draw a one-pixel line below each row.
        ColorDrawable drawable = new ColorDrawable(
                ContextCompat.getColor(this, R.color.zsapp_color_F2F2F2)) {
            @Override
            public int getIntrinsicHeight() {
                return 1;
            }
        };
        drawable.setBounds(0, 0, DeviceUtil.getScreenWidth(this), 1);
        decoration.setDrawable(drawable);
        pickupRecyclerView.addItemDecoration(decoration);

        // 空数据提示
        pickupEmptyLayout = (LinearLayout) findViewById(R.id.pickupList_noDataLayout);
    }

    @Override
    protected void setListener() {
        provinceLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
        saveBtn.setOnClickListener(this);

        mRightTextV.setOnClickListener(this);
        // Item taps in the selector go to addressSelectListener, which moves from province to city
        // and finally starts the store query.
        selectorListView.setOnItemClickListener(addressSelectListener);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.headRightTv:
                // Fills the permission explanation dialog from the first four location strings,
                // then asks the manager to grant coarse location under this screen's class name.
                notifyListenter.updateDialogContent(mLocationArray[0],mLocationArray[1],mLocationArray[2],mLocationArray[3]);
                grantPermission(mManager,this.getClass().getSimpleName(),"pick",permissionName,notifyListenter);
                break;
            case R.id.pickupList_provinceLayout:
                // Ignored while the province tab is already open or a list is still loading.
                // Otherwise both pending picks are dropped and the province list is reloaded.
                if (currentTab != TAB_PROVINCE && !isNowLoading) {
                    selectProvince = null;
                    selectCity = null;
                    changeAddressTab(TAB_PROVINCE);
                }
                break;
            case R.id.pickupList_cityLayout:
                // Responds only while no tab is open, that is, at start or after a city was
                // settled. It then reloads the city list for the current province.
                if (currentTab != TAB_CITY && currentTab != TAB_PROVINCE && !isNowLoading) {
                    selectCity = null;
                    changeAddressTab(TAB_CITY);
                }
                break;
            case R.id.pickupList_confirmBtn:
                // 点击确认则以跳转
                returnEditPage();

                break;
            case R.id.pickupList_emptyDataLayout:
                // Tapping the empty-data hint repeats the query for the tab that came back empty.
                changeAddressTab(currentTab);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the selected store to the caller and closes the screen. With no stores or no
     * selected store it does nothing, and the screen stays open.
     */
    private void returnEditPage() {
        if (null != pickupSiteDtos && !pickupSiteDtos.isEmpty()) {
            // 跳转
            PickupSiteDto selectDto = null;
            // Only the first selected store is used. Its province and city are overwritten with
            // the codes and names this screen currently holds before it is returned.
            for (int i = 0; i < pickupSiteDtos.size(); i++) {
                if (pickupSiteDtos.get(i).isSelect()) {
                    selectDto = pickupSiteDtos.get(i);
                    selectDto.setProvince(provinceCode);
                    selectDto.setProvinceName(provinceName);
                    selectDto.setCity(cityCode);
                    selectDto.setCityName(cityName);
                    break;
                }
            }
            if (null != selectDto) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_SELECT_PICKUP_SITE, (Parcelable) selectDto);
                intent.putExtra(EXTRA_RECEIVER_PROVINCE, receiverProvince);
                intent.putExtra(EXTRA_RECEIVER_CITY, receiverCity);
                // The district is sent only when the store's district has exactly five characters.
                // In that case it is "000000" plus its last two characters, so "12345" becomes
                // "00000045"; any other length or an empty value sends "".
                intent.putExtra(EXTRA_RECEIVER_DISTRICT,
                        TextUtils.isEmpty(selectDto.getDistrict()) || selectDto.getDistrict().length() != 5 ? "" : "000000" + selectDto.getDistrict().substring(3, 5));
                // REQUEST_CODE doubles as the result code handed back to the caller.
                setResult(REQUEST_CODE, intent);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result counts only when both the request code and the result code equal REQUEST_CODE.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE) {
            // 更新选择状态
            if (null != data) {
                String selectCode = data.getStringExtra(EXTRA_SELECT_PICKUP_CODE);
                // Needs the adapter to exist, meaning a non-empty store list was shown, and a
                // non-empty code. Each store is first unselected, then the store whose zexid
                // matches is selected.
                if (null != pickupSiteDtos && !TextUtils.isEmpty(selectCode) && null != siteAdapter) {
                    // 更新选择状态
                    for (int i = 0; i < pickupSiteDtos.size(); i++) {
                        // 设置为未选定
                        pickupSiteDtos.get(i).setSelect(false);
                        // 查找选定
                        if (selectCode.equals(pickupSiteDtos.get(i).getZexid())) {
                            pickupSiteDtos.get(i).setSelect(true);
                            // 滚动至选中门店
                            pickupRecyclerView.scrollToPosition(i);
                        }
                    }
                    siteAdapter.notifyDataSetChanged();
                    // Confirm is enabled once a non-empty code arrives, whatever the loop found.
                    saveBtn.setEnabled(true);
                }
            }
        }
    }

    /**
     * 显示自提列表
     *
     * @param pickupSiteDtos
     */
    @Override
    public void showPickupList(List<PickupSiteDto> pickupSiteDtos) {
        // Presenter callback for the store query. It closes the loading dialog opened alongside
        // each queryPickupList call.
        closeProgressDialog();

        if (null == pickupSiteDtos) {
            pickupSiteDtos = new ArrayList<>();
        }
        // A null result is treated as empty. Refilling the field list in place keeps the adapter,
        // which holds that same list, in sync.
        this.pickupSiteDtos.clear();
        this.pickupSiteDtos.addAll(pickupSiteDtos);
        // Confirm starts disabled and is enabled below only if a preselected store is found.
        saveBtn.setEnabled(false);
        if (this.pickupSiteDtos.isEmpty()) {
            // 显示空数据提示
            pickupEmptyLayout.setVisibility(View.VISIBLE);
            pickupRecyclerView.setVisibility(View.GONE);
        } else {
            pickupEmptyLayout.setVisibility(View.GONE);
            pickupRecyclerView.setVisibility(View.VISIBLE);
            // 从已选信息中获取自提门店信息
            if (!TextUtils.isEmpty(selfTakeLocaleCode)) {
                for (int i = 0; i < this.pickupSiteDtos.size(); i++) {
                    if (selfTakeLocaleCode.equalsIgnoreCase(this.pickupSiteDtos.get(i).getZexid())) {
                        this.pickupSiteDtos.get(i).setSelect(true);
                        saveBtn.setEnabled(true);
                        break;
                    }
                }
            }
            // The adapter is created on the first non-empty result and only notified on later
            // ones. An empty result leaves it untouched and hides the list.
            if (null == siteAdapter) {
                siteAdapter = new PickupSiteAdapter(this, this.pickupSiteDtos, selectListener);
                pickupRecyclerView.setAdapter(siteAdapter);
            } else {
                siteAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 判断选中状态
     *
     * @param selectedPosition
     */
    private void updatePickupState(int selectedPosition) {
        // Toggles the tapped row and then clears every other row, so at most one store is
        // selected. Example: tapping row 2 while row 0 is selected selects row 2, records its
        // zexid and enables confirm. Tapping row 2 again deselects it and disables confirm.
        // Positions at or past the list size are ignored.
        if (null != this.pickupSiteDtos && selectedPosition < this.pickupSiteDtos.size()) {
            if (null != this.pickupSiteDtos.get(selectedPosition)) {
                // 对应位置切换选中状态
                this.pickupSiteDtos.get(selectedPosition).setSelect(!this.pickupSiteDtos.get(selectedPosition).isSelect());
                if (this.pickupSiteDtos.get(selectedPosition).isSelect()) {
                    selfTakeLocaleCode = this.pickupSiteDtos.get(selectedPosition).getZexid();
                    saveBtn.setEnabled(true);
                } else {
                    saveBtn.setEnabled(false);
                }
            }
            // 其他数据设置为未选中
            for (int i = 0; i < pickupSiteDtos.size(); i++) {
                if (i != selectedPosition) {
                    this.pickupSiteDtos.get(i).setSelect(false);
                }
            }
            siteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 自提列表点击回调
     */
    private PickupSiteAdapter.PickupSelectListener selectListener = new PickupSiteAdapter.PickupSelectListener() {
        @Override
        public void selectPostion(int selectedPosition) {
            // While the province/city selector is open, isNowSelectAddress is true and store taps
            // are dropped.
            if (isNowSelectAddress) {
                // 正在选择省市区，不允许点击操作
                return;
            }
            updatePickupState(selectedPosition);
        }
    };

    /**
     * 显示省市数据
     *
     * @param selectList
     * @param nowTab
     */
    @Override
    public void showAddressList(List<AddressListItemDto> selectList, int nowTab) {
        // Presenter callback for province or city data. nowTab becomes the open tab, and the
        // loading guard is released so the headers respond again.
        isNowLoading = false;
        currentTab = nowTab;
        // 处理数据
        this.selectList.clear();
        addressAdapter.notifyDataSetChanged();
        if (null == selectList) {
            selectList = new ArrayList<>();
        }
        this.selectList.addAll(selectList);
        addressAdapter.notifyDataSetChanged();
        // 加载成功，隐藏进度条
        selectorListView.setSelection(0);

        progressLayout.setVisibility(View.GONE);

        // An empty result shows the hint, and tapping it retries the same tab through
        // changeAddressTab.
        if (this.selectList.isEmpty()) {
            // 加载失败显示空数据提示
            emptyLayout.setVisibility(View.VISIBLE);
            selectorListView.setVisibility(View.GONE);
        } else {
            // 显示选择数据
            emptyLayout.setVisibility(View.GONE);
            selectorListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 省市分割条目选择回调
     */
    private AdapterView.OnItemClickListener addressSelectListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 判断当前选择页签
            switch (currentTab) {
                // A province pick records its code, name and id, then loads that province's cities
                // through changeAddressTab, which reads selectProvince.
                case TAB_PROVINCE:
                    // 跳转选择市
                    currentTab = TAB_CITY;
                    selectProvince = selectList.get(position);
                    if (null != selectProvince) {
                        provinceTv.setText(selectProvince.getName());
                        provincIv.setImageResource(R.drawable.arrow_down);
                        provinceCode = selectProvince.getCode();
                        provinceName = selectProvince.getName();
                        // The receiver province takes the item's id, not its code.
                        receiverProvince = selectProvince.getId();
                        // 加载市数据
                        changeAddressTab(currentTab);
                    }
                    break;
                // A city pick settles the address: the selector closes and a new store query
                // starts for the chosen province and city codes.
                case TAB_CITY:
                    // 确定选择省市
                    selectCity = selectList.get(position);
                    if (null != selectCity) {
                        cityCode = selectCity.getCode();
                        cityTv.setText(selectCity.getName());
                        cityIv.setImageResource(R.drawable.arrow_down);
                        cityCode = selectCity.getCode();
                        cityName = selectCity.getName();
                        receiverCity = selectCity.getCtCode();
                        selectorLayout.setVisibility(View.GONE);
                        //刷新自提门店列表
                        isNowSelectAddress = false;
                        currentTab = -1;
                        iPickupListPresenter.queryPickupList(provinceCode, cityCode, goodSize);
                        showProgressDialog(getString(R.string.loading), false);
                        // The picks are cleared after the query, so a later city reopen falls back
                        // to the provinceCode field.
                        selectProvince = null;
                        selectCity = null;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 显示省市区分割栏
     *
     * @param tab
     */
    private void changeAddressTab(int tab) {
        // 显示进度条
        isNowLoading = true;
        // Sets isNowLoading until showAddressList answers, which blocks header taps. It then shows
        // the selector with only the progress bar visible.
        currentTab = tab;
        selectorLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        selectorListView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        // Store taps are ignored from here until a city is picked.
        isNowSelectAddress = true;
        switch (tab) {
            case TAB_PROVINCE:
                provinceTv.setText(R.string.pickuplist_select_province);
                cityTv.setText(R.string.pickuplist_select_city);
                provincIv.setImageResource(R.drawable.arrow_up);
                cityIv.setImageResource(R.drawable.arrow_up);

                // The province tab resets both header labels and arrows, because a new province
                // invalidates the chosen city.
                iPickupListPresenter.queryAddressList("0", "prov", "");
                break;
            case TAB_CITY:
                cityTv.setText(R.string.pickuplist_select_city);
                cityIv.setImageResource(R.drawable.arrow_up);

                // Uses the province picked in this session. If none was picked, for example when
                // the city header is tapped after the screen opened with codes from the intent, it
                // uses the provinceCode field.
                if (null != selectProvince) {
                    iPickupListPresenter.queryAddressList(selectProvince.getCode(), "city", "cityCallback");
                } else {
                    iPickupListPresenter.queryAddressList(provinceCode, "city", "cityCallback");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    private String[] mLocationArray;
    private PrivacyGrantManager mManager;
    private PrivacyGrantManager.NotifyListenterImpl notifyListenter;
    private String permissionName = Manifest.permission.ACCESS_COARSE_LOCATION;

    /**
     * Receives the outcome of the permission explanation dialog. grantPermissionOver, the end of
     * the flow, does nothing on this screen.
     */
    private PrivacyGrantManager.PermissionDialogListener mDialogListener = new PrivacyGrantManager.PermissionDialogListener() {
        @Override
        public void selectAgree(int requestCode) {
            //如果用户允许获取地理位置，则直接去请求地理位置的权限
            switch (requestCode) {
                // Request codes 3 and 4 start the runtime request for coarse location with request
                // code 1011. Code 5 opens this app's system details settings, and code 6 ends the
                // flow.
                case 3:
                case 4:
                    BaseApplication.startRequestPermision(PickupListActivity.this, permissionName, 1011);
                    break;
                case 5:
                    // 跳转应用详情设置页
                    Uri packageUri = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            packageUri);
                    startActivity(intent);
                    break;
                case 6:
                    grantPermissionOver();
                    break;
            }
        }

        @Override
        public void selectDeny(int requestCode) {

        }

        @Override
        public void switchClosed() {
            // If coarse location is already granted the flow ends; otherwise the runtime request
            // starts with the same request code 1011.
            if (BaseApplication.checkPermission(PickupListActivity.this, permissionName)) {
                //已授权
                grantPermissionOver();
            } else {
                //未授权
                BaseApplication.startRequestPermision(PickupListActivity.this, permissionName, 1011);
            }
        }

        @Override
        public void grantPermissionOver() {

        }

    };

}
