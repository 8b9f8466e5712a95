/*
 * Drives the order search screen: three tabs switch SearchOrderFragment pages through
 * FragmentNavigator, the search field's hint and input type follow the chosen search type, and a
 * collapsible panel hosts a DateSelectFragment for picking a date range. No search runs here; each
 * trigger (startup, the keyboard search action, the search button, date confirm) posts a
 * SearchContentEvent on the default EventBus carrying inputWords, searchType, startTime and
 * endTime, fields these handlers share. processLogic reads views assigned in findViewById, so it
 * must follow it. Tab positions differ from search types: tab 0 is type 1, tab 1 is type 0, tab 2
 * is type 2.
 */
package com.mivaro.proprietary.ui.orderlist.view;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.view.DelImgView;
import com.mivaro.proprietary.common.widget.TextViewWithArrow;
import com.mivaro.proprietary.common.widget.UMExpandLayout;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.fragnavigator.model.FragmentNavigator;
import com.mivaro.proprietary.ui.more.review.OnCancelClickListener;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;
import com.mivaro.proprietary.ui.orderlist.event.SearchContentEvent;
import com.mivaro.proprietary.ui.report.view.DateSelectFragment;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单搜索Activity
 *
 */

public class SearchOrderActivity extends BaseAppcompatActivity implements
        TabLayout.OnTabSelectedListener, DateSelectFragment.OnDateSelectListener {

    private TabLayout searchTablayout;
    private ImageView backImg;
    private EditText searchEdt;
    private TextView goTv;
    private RelativeLayout editLayout;
    private DelImgView delImgView;
    private InputMethodManager imm;

    private FragmentManager fragmentManager;
    private FragmentNavigator mFragmentNavigator;
    /**
     * Position of the tab whose page is showing; onTabSelected compares against it, so selecting
     * the current position again neither reloads the page nor clears the field.
     */
    private int tabState = 0;
    private SearchFragmentAdapter searchFragmentAdapter;
    //页面输入的查询字段
    private String inputWords;
    //页面查询类型：0 商品名称 1 订单号 2 收货人姓名
    private int searchType;
    private TextViewWithArrow mTimeSelectedTv; // 日期选择
    private UMExpandLayout purchaseDateView;
    private FrameLayout mDialogParentLayout;
    private Button mBtnConfirm;
    /**
     * Both range ends are held as strings; getDefaultTime fills them before the date panel is
     * first built and the confirm button overwrites them, and every SearchContentEvent and every
     * new DateSelectFragment reads them.
     */
    private String startTime = "";
    private String endTime = "";
    private Button btnCancel;
    /**
     * Set in onAttachFragment when a DateSelectFragment attaches; it stays null until then, which
     * the cancel button checks.
     */
    private OnCancelClickListener dateCancelListener;
    /**
     * Points at the latest DateSelectFragment built by showTimeFragment; the confirm button reads
     * the chosen range from it.
     */
    private DateSelectFragment dateSelectFragment;
    /**
     * Current hint for the search field, also shown as the toast when the keyboard search action
     * finds the field empty.
     */
    private String searchHintText;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_307));
        fragmentManager = getSupportFragmentManager();
        searchFragmentAdapter = new SearchFragmentAdapter();
        // The navigator creates pages through SearchFragmentAdapter and places them in
        // search_container; tabState is 0 here, so the first page is the one built with searchType
        // 1.
        mFragmentNavigator = new FragmentNavigator(fragmentManager, searchFragmentAdapter, R.id
                .search_container);
        mFragmentNavigator.setDefaultPosition(tabState);
        // getDefaultTime also sets startTime and endTime, which must happen before
        // showTimeFragment below passes them to the date fragment.
        mTimeSelectedTv.setText(getDefaultTime());
        Bundle bundle = new Bundle();
        bundle.putInt("extra_current_position", tabState);
        mFragmentNavigator.onCreate(bundle);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Defaults to 1 when the launching intent has no searchOrderType extra; only the hint is
        // taken from it here, and the page shown is still tab 0.
        searchType = getIntent().getIntExtra("searchOrderType", 1);
        initEdit();

        LimitSpecialClass limitSpecialClass = new LimitSpecialClass();
        InputFilter emojiFilter = limitSpecialClass.getEmojiFilter();
        // setFilters replaces the whole filter array, so this emoji filter is the only one the
        // field keeps.
        searchEdt.setFilters(new InputFilter[]{emojiFilter});

        showCurrentTab(tabState, false);
        purchaseDateView.initExpand(true);
        showTimeFragment();
        // Captured here, so the delayed first search posts the field's text as it stands during
        // setup, not as it stands when the delay ends.
        inputWords = searchEdt.getText().toString().trim();

        // Posted on the decor view with a 200 ms delay; the panel collapse and the first
        // SearchContentEvent, which uses the default range from getDefaultTime, run on the UI
        // thread once that delay has passed.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                //收起日期选择框并发起首次搜索
                closeTimeSelectWindow();
                EventBus.getDefault().post(new SearchContentEvent(inputWords, searchType, startTime, endTime));
            }
        }, 200);
    }


    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Sets only the hint from searchType; unknown values fall back to the same hint as type 0, and
     * the input type stays as declared in the layout.
     */
    private void initEdit() {
        switch (searchType) {
            case 0:
                searchHintText = getString(R.string.search_order_by_product_hint);
                break;
            case 1:
                searchHintText = getString(R.string.search_order_by_no_hint);
                break;
            case 2:
                searchHintText = getString(R.string.search_order_by_receiver_hint);
                break;
            default:
                searchHintText = getString(R.string.search_order_by_product_hint);
                break;
        }
        searchEdt.setHint(searchHintText);
    }

    /**
     * 切换搜索框
     */
    private void updateSearchEdit() {
        // Unlike initEdit, also switches the keyboard: type 1 and unknown values get numeric
        // input, types 0 and 2 plain text, and an unknown value falls back to the type 1 hint.
        switch (searchType) {
            case 0:
                searchEdt.setInputType(InputType.TYPE_CLASS_TEXT);
                searchHintText = getString(R.string.search_order_by_product_hint);
                break;
            case 1:
                searchEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
                searchHintText = getString(R.string.search_order_by_no_hint);
                break;
            case 2:
                searchEdt.setInputType(InputType.TYPE_CLASS_TEXT);
                searchHintText = getString(R.string.search_order_by_receiver_hint);
                break;
            default:
                searchEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
                searchHintText = getString(R.string.search_order_by_no_hint);
                break;
        }
        searchEdt.setHint(searchHintText);
        // Clearing the field keeps a keyword typed for one type from carrying into another;
        // inputWords still holds the last searched keyword until a search action reads the field
        // again.
        searchEdt.setText("");
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search_order_list);
    }

    @Override
    protected void findViewById() {
        searchTablayout = (TabLayout) findViewById(R.id.search_tablayout);
        backImg = (ImageView) findViewById(R.id.cat_back_iv);
        searchEdt = (EditText) findViewById(R.id.search_edit);
        goTv = (TextView) findViewById(R.id.search_right_tv);
        delImgView = (DelImgView) findViewById(R.id.title_clear_iv);
        editLayout = (RelativeLayout) findViewById(R.id.cat_edit_layout);
        editLayout.setBackgroundResource(R.drawable.search_cornor_bg);

        mTimeSelectedTv = (TextViewWithArrow) findViewById(R.id.time_selected_tv);
        purchaseDateView = (UMExpandLayout) findViewById(R.id.view_date_purchase);
        mDialogParentLayout = (FrameLayout) findViewById(R.id.layout_dialog_parent);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        // INVISIBLE rather than GONE marks a panel that has never been opened; the time label
        // click relies on that state to make it visible the first time.
        purchaseDateView.setVisibility(View.INVISIBLE);
        // A click on this region closes the date panel if it is expanded.
        findViewById(R.id.layout_onclick_region).setOnClickListener(this);

        // Tabs 0, 1 and 2 get the titles search_order, search_product and search_name;
        // onTabSelected maps them to searchType 1, 0 and 2.
        initTabLayout();
    }

    private void initTabLayout() {
        tabItem(searchTablayout, getString(R.string.search_order));
        tabItem(searchTablayout, getString(R.string.search_product));
        tabItem(searchTablayout, getString(R.string.search_name));
    }

    private View tabItem(TabLayout tabLayout, String text) {
        TabLayout.Tab tabItem = tabLayout.newTab();
        // Each tab uses a custom view; tabStatus later looks up tv_tab_title inside it to mark
        // selection.
        tabItem.setCustomView(R.layout.layout_tab_item_layout2);
        View tabCustomView = tabItem.getCustomView();
        ((TextView) tabCustomView.findViewById(R.id.tv_tab_title)).setText(text);
        tabLayout.addTab(tabItem);
        return tabCustomView;
    }

    @Override
    protected void setListener() {
        searchTablayout.addOnTabSelectedListener(this);
        backImg.setOnClickListener(this);
        goTv.setOnClickListener(this);
        mTimeSelectedTv.setOnClickListener(this);
        delImgView.setOperEditText(searchEdt);
        mBtnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // Only IME_ACTION_SEARCH is handled, and it is always consumed, even when the search is
        // refused; other actions return false so their default handling still runs.
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Unlike the search_right_tv button, the keyboard action refuses an empty
                    // keyword and shows the current hint as a toast; the network check comes
                    // second.
                    if (TextUtils.isEmpty(searchEdt.getText().toString().trim())) {
                        ToastUtils.show(getApplicationContext(), searchHintText);
                    } else if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                        ToastUtils.show(getApplicationContext(), R.string.net_error_check_net);
                    } else {
                        // Hiding the keyboard and moving focus to the focusable editLayout takes
                        // focus off the EditText before the new keyword is read and posted.
                        CommonUtils.hideImm(SearchOrderActivity.this);
                        editLayout.setFocusable(true);
                        editLayout.setFocusableInTouchMode(true);
                        editLayout.requestFocus();
                        inputWords = searchEdt.getText().toString().trim();
                        EventBus.getDefault().post(new SearchContentEvent(inputWords, searchType, startTime, endTime));
                    }
                    return true;
                }
                return false;
            }
        });
        purchaseDateView.setUMExpandListener(new UMExpandLayout.UMExpandListener() {
            @Override
            public void onAnimationEnd(boolean expand) {
                // The dim overlay follows the panel only after its animation ends: visible when
                // expanded, GONE when collapsed.
                mDialogParentLayout.setVisibility(expand ? View.VISIBLE : View.GONE);
            }
        });
    }


    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.cat_back_iv:
                finish();
                break;
            case R.id.search_right_tv:
                // This button checks only the network, so an empty field is posted as a search
                // with an empty keyword.
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.net_error_check_net);
                } else {
                    CommonUtils.hideImm(this);
                    editLayout.setFocusable(true);
                    editLayout.setFocusableInTouchMode(true);
                    editLayout.requestFocus();
                    inputWords = searchEdt.getText().toString().trim();
                    EventBus.getDefault().post(new SearchContentEvent(inputWords, searchType, startTime, endTime));
                }
                break;
            case R.id.time_selected_tv:// 弹日期选择框
                // On the first click the INVISIBLE panel becomes VISIBLE; closeTimeSelectWindow
                // collapses it only if it is already expanded, so the toggle below then expands
                // it.
                if(purchaseDateView.getVisibility() == View.INVISIBLE){
                    purchaseDateView.setVisibility(View.VISIBLE);
                    closeTimeSelectWindow();
                }

                // Toggle: an expanded panel collapses; otherwise it expands, the label is marked
                // selected, and showTimeFragment builds a fresh date fragment seeded with the
                // current startTime and endTime.
                if (purchaseDateView.isExpand()) {
                    closeTimeSelectWindow();
                } else {
                    purchaseDateView.expand();
                    mTimeSelectedTv.setSelected(true);
                    mBtnConfirm.setText(R.string.pub_confirm);
                    showTimeFragment();
                }
                break;
            case R.id.btn_cancel:
                // Cancel is forwarded to the attached DateSelectFragment; before one has attached,
                // the listener is null and the click does nothing.
                if (dateCancelListener != null) {
                    dateCancelListener.cancelClick();
                }
                break;
            case R.id.btn_confirm:
                // Nothing happens if no date fragment has been built yet.
                if (dateSelectFragment != null) {
                    String startStr = dateSelectFragment.getStartTime();
                    String endStr = dateSelectFragment.getEndTime();
                    // Label rule: with both ends set, the label shows start and end joined by a
                    // hyphen; with only a start it shows the start alone; otherwise it is cleared.
                    if (!TextUtils.isEmpty(startStr) && !TextUtils.isEmpty(endStr)) {
                        mTimeSelectedTv.setText(DateUtils.convertLineToPoint(startStr) + "-"
                                + DateUtils.convertLineToPoint(endStr));
                    } else if (!TextUtils.isEmpty(startStr)) {
                        mTimeSelectedTv.setText(DateUtils.convertLineToPoint(startStr));
                    } else {
                        mTimeSelectedTv.setText("");
                    }
                    startTime = DateUtils.convertDateFormat(startStr);
                    endTime = DateUtils.convertDateFormat(endStr);
                    // With a start but no end, endTime takes the start value, so the event carries
                    // the same converted string for both ends.
                    if(!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)){
                        endTime = startTime;
                    }
                    closeTimeSelectWindow();
                    // The event reuses inputWords from the last search or from setup, not whatever
                    // the field now holds.
                    EventBus.getDefault().post(new SearchContentEvent(inputWords, searchType, startTime, endTime));
                }

                break;
            case R.id.layout_onclick_region:// 点击空白层
                if (purchaseDateView.isExpand()) {
                    closeTimeSelectWindow();
                }
                break;
        }
    }

    /**
     * Returns the application context, not this activity; getActivity further down returns the
     * activity itself.
     */
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * tab 展示逻辑
     */
    private void tabStatus(TabLayout.Tab tab, boolean isSelect) {
        View view = tab.getCustomView();
        if (view != null) {
            // Toggles the selected state of the title view that tabItem placed in the tab's custom
            // view; a tab without a custom view is skipped.
            View view_indicator = view.findViewById(R.id.tv_tab_title);
            view_indicator.setSelected(isSelect);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabStatus(tab, true);
        //切换Tab时关闭日期选择框
        closeTimeSelectWindow();
        switch (tab.getPosition()) {
            case 0:
                // Each branch runs only when the position differs from tabState. It then updates
                // tabState, maps the position to its searchType, shows the page and resets the
                // field. For example, selecting tab 1 from tab 0 sets searchType 0, shows page 1,
                // switches to text input and clears the field; no search is posted.
                if (tabState != 0) {
                    tabState = tab.getPosition();
                    searchType = 1;
                    showCurrentTab(0, false);
                    updateSearchEdit();
                }
                break;
            case 1:
                if (tabState != 1) {
                    tabState = tab.getPosition();
                    searchType = 0;
                    showCurrentTab(1, false);
                    updateSearchEdit();
                }
                break;
            case 2:
                if (tabState != 2) {
                    tabState = tab.getPosition();
                    searchType = 2;
                    showCurrentTab(2, false);
                    updateSearchEdit();
                }
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tabStatus(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    //Tab切换时使用
    protected void showCurrentTab(int tabPosition, boolean isResetFragment) {
        Log.i("SearchFragment", "showCurrentTab: tabPosition=" + tabPosition + "  isResetFragment=" + isResetFragment);
        // Each call in this class passes false for isResetFragment.
        mFragmentNavigator.showFragment(tabPosition, isResetFragment);
    }

    /**
     * 显示底部日期区域
     */
    private void showTimeFragment() {
        // Fetched again if this runs before processLogic has assigned the manager.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // A new instance replaces whatever occupies fragment_container under the tag
        // timeSelectFragment, so dateSelectFragment always refers to the newest one; it receives
        // pageFrom 1 and the current range.
        dateSelectFragment = (DateSelectFragment) DateSelectFragment.newInstance();
        Bundle dateBundle = new Bundle();
        dateBundle.putInt("pageFrom", 1);
        dateBundle.putString("startTime", startTime);
        dateBundle.putString("endTime", endTime);
        dateSelectFragment.setArguments(dateBundle);
        // The transaction is committed asynchronously, so the new fragment attaches, and
        // onAttachFragment updates dateCancelListener, only after this method returns.
        beginTransaction.replace(R.id.fragment_container, dateSelectFragment, "timeSelectFragment");

        beginTransaction.commitAllowingStateLoss();//使用此方法避免抛出java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only DateSelectFragment instances become the cancel listener, and the cast requires that
        // class to implement OnCancelClickListener; SearchOrderFragment attachments pass through
        // untouched.
        if (fragment instanceof DateSelectFragment) {
            dateCancelListener = (OnCancelClickListener) fragment;
        }
    }

    /**
     * Besides returning the label, sets startTime and endTime in yyyy-MM-dd form from
     * DateUtils.getOldDate(-6) and getOldDate(0); the label writes both ends as yyyy.MM.dd joined
     * by a hyphen.
     */
    private String getDefaultTime() {
        Date startdate = new Date(DateUtils.getOldDate(-6));
        Date endDate = new Date(DateUtils.getOldDate(0));
        startTime = DateUtils.dateToString(startdate, "yyyy-MM-dd");
        endTime = DateUtils.dateToString(endDate, "yyyy-MM-dd");
        return DateUtils.dateToString(startdate, "yyyy.MM.dd") + '-' + DateUtils.dateToString(endDate, "yyyy.MM.dd");
    }

    private void closeTimeSelectWindow() {
        // Does nothing when the panel is already collapsed, so callers invoke it unconditionally;
        // collapsing also clears the label's selected state that expanding set.
        if (purchaseDateView.isExpand()) {
            purchaseDateView.collapse();
            mTimeSelectedTv.setSelected(false);
        }
    }

    @Override
    public void selected(String key, String title) {
    }

    public SearchOrderActivity getActivity() {
        return SearchOrderActivity.this;
    }
}
