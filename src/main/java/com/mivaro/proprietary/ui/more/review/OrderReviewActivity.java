/*
 * Shows paged tab fragments filtered by a set of accounts and a date range, both chosen in a
 * collapsible panel above the tabs. Each time the panel expands, checkFragment puts in either an
 * account picker or a date picker, and the selected state of the two header text views records
 * which one is open. Confirm copies the picker's choice into custNos, startTime and endTime, and
 * onSelectedTimeAndAccount pushes these into the tab adapter. It then either posts a
 * ConfirmClickEvent for the first tab or forces the current tab to be rebuilt. The account list
 * comes from a network query answered through handleMessage and is cached for later pickers.
 */
package com.mivaro.proprietary.ui.more.review;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.more.AllSubUserNewBean;
import com.mivaro.proprietary.common.model.more.UserEntityResp;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.TextViewWithArrow;
import com.mivaro.proprietary.common.widget.UMExpandLayout;
import com.mivaro.proprietary.response.more.QueryAllSubUserListNewResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.fragnavigator.model.FragmentNavigator;
import com.mivaro.proprietary.ui.fragnavigator.view.OrderReviewFragmentAdapter;
import com.mivaro.proprietary.ui.report.view.DateSelectFragment;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class OrderReviewActivity extends BaseAppcompatActivity implements TabLayout.OnTabSelectedListener, DateSelectFragment.OnDateSelectListener {
    private TextViewWithArrow timeFrameTv;
    private TextViewWithArrow purchaseCompanyTv;
    private TabLayout tabLayout;
    private FragmentNavigator mFragmentNavigator;
    private OrderReviewFragmentAdapter orderFragmentAdapter;
    private View moreView;
    private Button mBtnConfirm;
    private Button btnCancel;
    private UMExpandLayout purchaseDateView;
    private FrameLayout clickRegionLayout;
    private DateSelectFragment dateSelectFragment;
    private OrderReviewAccountSelectFragment accountSelectFragment;
    /**
     * Set to yyyy-MM-dd strings by getDefaultTime, and after a date confirm to the result of
     * DateUtils.convertDateFormat.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Comma-joined user codes of the confirmed accounts. While empty, a date confirm and
     * onSelectedTimeAndAccount both stop with a toast.
     */
    private String custNos = "";
    /**
     * Index of the tab being shown. onTabSelected compares against it so the same tab is not shown
     * again.
     */
    protected int tabState = 0;
    private FrameLayout dialogParentLayout;
    private FragmentManager fragmentManager;
    /**
     * Set by onAttachFragment from whichever picker attaches. The cancel button calls the one that
     * matches the selected header.
     */
    private OnCancelClickListener accountCancelListener, dateCancelListener;
    /**
     * Account groups from the last successful query that had a non-empty list. It stays null until
     * then and is handed to every new account picker.
     */
    private HashMap<String, List<UserEntityResp>> originalMapUserEntityRespList;
    /**
     * Picker data saved at the last accepted account confirm. A new account picker is seeded with
     * it, so the earlier choice reappears.
     */
    private HashMap<String, List<UserEntityResp>> selectedAccountMap;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The casts assume both picker types implement OnCancelClickListener; otherwise the cast
        // throws ClassCastException.
        if (fragment instanceof OrderReviewAccountSelectFragment) {
            accountCancelListener = (OnCancelClickListener) fragment;
        }
        if (fragment instanceof DateSelectFragment) {
            dateCancelListener = (OnCancelClickListener) fragment;
        }
    }

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_297));
        initBase(getString(R.string.order_review_title), "", "", "", true, false);
        orderFragmentAdapter = new OrderReviewFragmentAdapter();
        fragmentManager = getSupportFragmentManager();
        mFragmentNavigator = new FragmentNavigator(fragmentManager, orderFragmentAdapter, R.id.container);
        // The navigator gets the starting position both as its default and through the
        // extra_current_position bundle before it is created.
        mFragmentNavigator.setDefaultPosition(tabState);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_current_position", tabState);
        mFragmentNavigator.onCreate(bundle);
        TabLayout.Tab tabAt = tabLayout.getTabAt(tabState);
        if (tabAt != null) {
            tabAt.select();
        }
        purchaseCompanyTv.setText(getString(R.string.order_review_user));
        timeFrameTv.setText(getDefaultTime());
        showCurrentTab(tabState, false);
        // An empty condition is sent to the account query. The reply comes back later through
        // handleMessage.
        queryAllSubUserList("");
        purchaseDateView.initExpand(true);
        // No header is selected yet, so this expands the panel and opens the account picker. The
        // page therefore starts with account selection showing.
        toggleExpandAccountSelectView();
        // Made visible at once instead of waiting for the expand animation's end callback.
        dialogParentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadViewLayout() {
        // The shared-preference flag zsThemType picks one of two layouts, and the first layout is
        // used only when it is true.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            setContentView(R.layout.activity_order_review_activity_red);
        } else {
            setContentView(R.layout.activity_order_review_activity);
        }
    }

    @Override
    protected void findViewById() {
        timeFrameTv = (TextViewWithArrow) findViewById(R.id.time_frame_tv);
        purchaseCompanyTv = (TextViewWithArrow) findViewById(R.id.purchase_company_tv);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        dialogParentLayout = (FrameLayout) findViewById(R.id.layout_dialog_parent);
        purchaseDateView = (UMExpandLayout) findViewById(R.id.view_date_purchase);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        clickRegionLayout = (FrameLayout) findViewById(R.id.layout_onclick_region);
    }

    @Override
    protected void setListener() {
        mBtnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        clickRegionLayout.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(this);
        timeFrameTv.setOnClickListener(this);
        purchaseCompanyTv.setOnClickListener(this);
        purchaseDateView.setUMExpandListener(new UMExpandLayout.UMExpandListener() {
            @Override
            public void onAnimationEnd(boolean isExpand) {
                // The overlay follows the panel's final state, so on collapse it hides only after
                // the animation ends.
                dialogParentLayout.setVisibility(isExpand ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Clearing both selected flags means neither the confirm branch nor the cancel branch applies
     * until a picker is reopened.
     */
    private void collapsePurchaseDateView() {
        purchaseDateView.collapse();
        purchaseCompanyTv.setSelected(false);
        timeFrameTv.setSelected(false);
    }

    /***
     * 展开/收起账号选择布局
     */
    private void toggleExpandAccountSelectView() {
        // Tapping the open account header closes the panel. Otherwise, even when the date picker
        // is open, a new account picker replaces it and the confirm label is reset.
        if (purchaseCompanyTv.isSelected()) {
            collapsePurchaseDateView();
        } else {
            purchaseDateView.expand();
            refreshCommitBtn(0);
            purchaseCompanyTv.setSelected(true);
            timeFrameTv.setSelected(false);
            checkFragment(0);
        }
    }

    /***
     * 展开/收起时间选择布局
     */
    private void toggleExpandDateSelectView() {
        // Mirrors the account toggle. A tap on the open date header collapses the panel; otherwise
        // a new date picker is put in.
        if (timeFrameTv.isSelected()) {
            collapsePurchaseDateView();
        } else {
            purchaseDateView.expand();
            refreshCommitBtn(0);
            purchaseCompanyTv.setSelected(false);
            timeFrameTv.setSelected(true);
            checkFragment(1);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Cancel is handed to the open picker fragment and does not collapse the panel.
                if (purchaseCompanyTv.isSelected()) {
                    if (accountCancelListener != null)
                        accountCancelListener.cancelClick();
                } else if (timeFrameTv.isSelected()) {
                    if (dateCancelListener != null)
                        dateCancelListener.cancelClick();
                }
                break;
            case R.id.btn_confirm:
                onClickConfirmBtn();
                break;
            case R.id.layout_onclick_region:
                collapsePurchaseDateView();
                break;
            case R.id.purchase_company_tv:
                toggleExpandAccountSelectView();
                break;
            case R.id.time_frame_tv:
                toggleExpandDateSelectView();
                break;
            default:
                break;
        }
    }

    private void onClickConfirmBtn() {
        // Example: if accounts named A and B with codes 01 and 02 are selected, custNos becomes
        // "01,02" and the header reads "A,B". With an empty selection, a toast is shown and the
        // panel stays open.
        if (purchaseCompanyTv.isSelected() && accountSelectFragment != null) {
            HashMap<String, List<UserEntityResp>> copyData = AccountDataUtil.copyMapUserData(accountSelectFragment.getCacheUserData());
            List<UserEntityResp> unionList = AccountDataUtil.getSelectedUserEntityResp(copyData);
            if (unionList == null || unionList.isEmpty()) {
                ToastUtils.show(this, R.string.order_review_user);
                return;//判断账号是否为空
            }
            // The selection is saved only after the empty check passes, so a rejected confirm
            // keeps the earlier selection.
            selectedAccountMap = copyData;
            StringBuilder nameBuilder = new StringBuilder();
            StringBuilder codeBuilder = new StringBuilder();
            UserEntityResp resp;
            int size = unionList.size();
            for (int i = 0; i < size; i++) {
                resp = unionList.get(i);
                nameBuilder.append(resp.getUserName());
                codeBuilder.append(resp.getUserCode());
                if (i != size - 1) {
                    nameBuilder.append(",");
                    codeBuilder.append(",");
                }
            }
            custNos = codeBuilder.toString();
            purchaseCompanyTv.setText(nameBuilder.toString());
        } else if (timeFrameTv.isSelected() && dateSelectFragment != null) {
            // A date range cannot be confirmed until an account has been confirmed.
            if (TextUtils.isEmpty(custNos)) {
                ToastUtils.show(this, R.string.order_review_user);
                return;//判断账号是否为空
            }
            String timeStart = dateSelectFragment.getStartTime();
            String timeEnd = dateSelectFragment.getEndTime();
            // The label shows "start-end" in the picker's own format, or only the start when no
            // end was chosen.
            timeFrameTv.setText(!TextUtils.isEmpty(timeEnd) ? timeStart + "-" + timeEnd : timeStart);
            startTime = DateUtils.convertDateFormat(timeStart);
            endTime = DateUtils.convertDateFormat(timeEnd);
        }
        // This also runs when neither header is selected, which collapses the panel and applies
        // the current filters again.
        collapsePurchaseDateView();
        onSelectedTimeAndAccount();
    }

    protected void showCurrentTab(int position, boolean isForce) {
        mFragmentNavigator.showFragment(position, isForce);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The navigator writes its own state into the bundle, and onRestoreInstanceState reads
        // extra_current_position from it.
        mFragmentNavigator.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Selecting the saved tab goes through onTabSelected, which shows its fragment.
        TabLayout.Tab tabAt = tabLayout.getTabAt(savedInstanceState.getInt("extra_current_position", tabState));
        if (tabAt != null) {
            tabAt.select();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Returns early if processLogic has not yet created the navigator.
        if (intent == null || mFragmentNavigator == null) {
            return;
        }
        // A new intent always returns to the first tab and forces its fragment to be rebuilt.
        tabState = 0;
        showCurrentTab(tabState, true);
        TabLayout.Tab tabAt = tabLayout.getTabAt(tabState);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        switch (position) {
            case 0:
                // Each case shows the fragment only when the position changes, but it logs the
                // click every time. Positions above 4 are ignored.
                if (tabState != 0) {
                    tabState = tab.getPosition();
                    showCurrentTab(tabState, false);
                }
                CommonUtils.setComClick("048", "002", "048002001");
                break;
            case 1:
                if (tabState != 1) {
                    tabState = tab.getPosition();
                    showCurrentTab(tabState, false);
                }
                CommonUtils.setComClick("048", "002", "048002002");
                break;
            case 2:
                if (tabState != 2) {
                    tabState = tab.getPosition();
                    showCurrentTab(tabState, false);
                }
                CommonUtils.setComClick("048", "002", "048002003");
                break;
            case 3:
                if (tabState != 3) {
                    tabState = tab.getPosition();
                    showCurrentTab(tabState, false);
                }
                CommonUtils.setComClick("048", "002", "048002004");
                break;
            case 4:
                if (tabState != 4) {
                    tabState = tab.getPosition();
                    showCurrentTab(tabState, false);
                }
                CommonUtils.setComClick("048", "002", "048002005");
                break;
            default:
                break;
        }
    }

    //选中了选择框
    @Override
    public void selected(String startTime, String endTime) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * 显示选择框
     */
    private void checkFragment(int position) {
        // The manager is fetched here if processLogic has not yet stored it.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
        switch (position) {
            case 0:
                // A new picker is made on every expand. The other picker's reference is cleared so
                // the null checks in onClickConfirmBtn see only the open one.
                accountSelectFragment = new OrderReviewAccountSelectFragment();
                accountSelectFragment.setSelectedMapUserEntityRespList(selectedAccountMap);
                accountSelectFragment.setOriginalMapUserEntityRespList(originalMapUserEntityRespList);
                mFragmentTransaction.replace(R.id.fragment_container, accountSelectFragment, "OrderReviewAccountSelectFragment");
                dateSelectFragment = null;
                CommonUtils.setComClick("048", "001", "048001001");
                break;
            case 1:
                // The date picker is opened with pageFrom set to 1 and preset with the current
                // startTime and endTime.
                dateSelectFragment = (DateSelectFragment) DateSelectFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putInt("pageFrom", 1);
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                dateSelectFragment.setArguments(bundle);
                mFragmentTransaction.replace(R.id.fragment_container, dateSelectFragment, "dateOrderSelectFragment");
                accountSelectFragment = null;
                CommonUtils.setComClick("048", "001", "048001002");
                break;
            default:
                break;
        }
        // This allows the commit even after state has been saved, which avoids an
        // IllegalStateException; the replacement may then be lost if the activity is restored.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Example: with the account header selected and count 3, the label becomes the confirm text
     * followed by "(3)". A count of 0 or less, or any other state, shows the plain text.
     */
    public void refreshCommitBtn(int count) {
        if (purchaseCompanyTv.isSelected() && count > 0) {
            mBtnConfirm.setText(getString(R.string.pub_confirm) + "(" + count + ")");
        } else {
            mBtnConfirm.setText(R.string.pub_confirm);
        }
    }

    /**
     * This sets startTime and endTime in yyyy-MM-dd as a side effect. It returns a yyyy.MM.dd
     * label built from the offsets -89 and 0 passed to DateUtils.getOldDate.
     */
    private String getDefaultTime() {
        Date startDateTemp = null, endDateTemp = null;
        startDateTemp = new Date(DateUtils.getOldDate(-89));
        endDateTemp = new Date(DateUtils.getOldDate(0));
        startTime = DateUtils.dateToString(startDateTemp, "yyyy-MM-dd");
        endTime = DateUtils.dateToString(endDateTemp, "yyyy-MM-dd");
        return DateUtils.dateToString(startDateTemp, "yyyy.MM.dd") + "-" + DateUtils.dateToString(endDateTemp, "yyyy.MM.dd");
    }

    private void onSelectedTimeAndAccount() {
        // A start with no end becomes a single-day range. For example, start S with an empty end
        // gives end S.
        if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            endTime = startTime;
        }
        if (TextUtils.isEmpty(custNos)) {
            ToastUtils.show(this, R.string.order_review_user);
            return;//判断账号是否为空
        }
        orderFragmentAdapter.setCustNos(custNos);
        orderFragmentAdapter.setStartTime(startTime);
        orderFragmentAdapter.setEndTime(endTime);
        // The first tab is told about new filters by an EventBus event. Any other tab is forced to
        // be shown again after the adapter has been updated.
        if (tabState == 0) {
            ConfirmClickEvent event = new ConfirmClickEvent(startTime, endTime, custNos);
            EventBus.getDefault().post(event);
        } else {
            showCurrentTab(tabState, true);
        }
    }

    /**
     * These getters expose the current filters; custNos is empty until an account confirm is
     * accepted.
     */
    public String getUserCode() {
        return custNos;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    //查询分组的所有采购订单子帐号
    public void queryAllSubUserList(String condition) {
        HashMap<String, String> params = new HashMap<>();
        params.put("condition", condition);
        BaseCookieRequestData<AllSubUserNewBean> requestData = new BaseCookieRequestData<>(this, params, SuningUrl.getInstance().queryAllSubUserListNewUrl, 0,
                AllSubUserNewBean.class, ZSGlobleData.getInstance().mSharePref);
        QueryAllSubUserListNewResponse response = new QueryAllSubUserListNewResponse(getBaseHandler(), requestData);
        CustomGsonRequest<AllSubUserNewBean> request = new CustomGsonRequest<>(requestData, response);
        // The request is tagged queryAllSubUserListNew, and its response object reports back
        // through the base handler as ALL_SUB_USER_LIST_FAIL or ALL_SUB_USER_LIST_SUC messages.
        VolleyNetService.getInstance().addRequest(request, "queryAllSubUserListNew");
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String errorMsg = null;
        switch (msg.what) {
            // 查询子帐号失败
            case ZsHandleMessage.ALL_SUB_USER_LIST_FAIL:
                // A non-String payload shows nothing. An empty message falls back to the
                // no-account text.
                if (msg.obj instanceof String) {
                    errorMsg = (String) msg.obj;
                    if (!StringUtils.isEmpty(errorMsg)) {
                        ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), errorMsg);
                    } else {
                        ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), getString(R.string.no_account));
                    }
                }
                break;
            // 查询子帐号成功
            case ZsHandleMessage.ALL_SUB_USER_LIST_SUC:
                if (msg.obj instanceof AllSubUserNewBean) {
                    AllSubUserNewBean accounts = (AllSubUserNewBean) msg.obj;
                    // A null or empty list is ignored and the earlier cache is kept.
                    if (accounts.getList() != null && !accounts.getList().isEmpty()) {
                        originalMapUserEntityRespList = accounts.getList();
                        // An account picker that is already open is refreshed through EventBus.
                        // When the picker is closed, the next checkFragment(0) passes it the new
                        // cache.
                        if (purchaseCompanyTv.isSelected() && accountSelectFragment != null) {
                            RefreshAccountEvent event = new RefreshAccountEvent(accounts.getList());
                            EventBus.getDefault().post(event);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
