/*
 * Shows the user's orders under one of three tab strips. A four-tab strip is used in audit mode,
 * when the "extra_from_page" extra is "aduit". Otherwise a six- or seven-tab strip is used, chosen
 * by Constants.TAKENBUYPOWER. findViewById builds every strip, and getExtraData (run from
 * processLogic) reads the intent extras, shows the matching strip and creates the
 * OrderFragmentAdapter and FragmentNavigator that put each tab's fragment into R.id.container.
 * processLogic needs the views found in findViewById, so the base class must call findViewById
 * first. tabState holds the shown position and is shared by tab selection, the more-tabs popup,
 * new intents and the share button. Fragments are captured as they attach, so that changes of
 * decision type and of date range can be pushed to them.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.GridItemDecoration;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.order.OrderTabAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.fragment.AllOrderFragment;
import com.mivaro.proprietary.ui.centerorder.fragment.HasAduitAgreeFragment;
import com.mivaro.proprietary.ui.centerorder.fragment.HasAduitFragment;
import com.mivaro.proprietary.ui.centerorder.fragment.HasAduitRejectFragment;
import com.mivaro.proprietary.ui.centerorder.fragment.OrderCountListener;
import com.mivaro.proprietary.ui.centerorder.fragment.WaitReviewFragment;
import com.mivaro.proprietary.ui.fragnavigator.model.FragmentNavigator;
import com.mivaro.proprietary.ui.fragnavigator.view.OrderFragmentAdapter;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.more.FlutterVerityCodeActivity;
import com.mivaro.proprietary.ui.more.review.DateAndPurchaseDialogActivity;
import com.mivaro.proprietary.ui.orderlist.view.SearchOrderActivity;
import com.mivaro.proprietary.ui.splash.InitialActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CenterOrderListActivity extends BaseAppcompatActivity implements TabLayout.OnTabSelectedListener, OrderTabAdapter.onItemClickListener
        , UpdateTitleListener, OrderCountListener {

    /**
     * Tab names for the more-tabs popup, loaded in processLogic; showTabPopupWindow picks one
     * array by Constants.TAKENBUYPOWER.
     */
    private String[] tabSixStr;
    private String[] tabSevenStr;
    /**
     * All three strips always get their tabs, but getExtraData leaves only one of them visible.
     */
    private TabLayout tabLayoutSeven, tabLayoutSix;
    private TabLayout tabLayoutFour;
    private RelativeLayout parentLayout;
    /**
     * Both popups are built anew on each call of their show method, so these fields hold the
     * latest instance.
     */
    private PopupWindow tabPopupWindow, tabChangePopup;
    /**
     * Search popup, built once on first use and reused afterwards.
     */
    PopupWindow popupWindow;
    private FragmentManager fragmentManager;
    private FragmentNavigator mFragmentNavigator;
    private OrderFragmentAdapter orderFragmentAdapter;
    /**
     * Position of the fragment on screen; onTabSelected compares it with the tapped position so
     * that an unchanged tab is not shown again.
     */
    protected int tabState;
    /**
     * When true, leaving this screen returns result 100 instead of sending the user to the main
     * screen.
     */
    private boolean fromHome;
    /**
     * Set only when the "extra_from_page" extra equals "aduit"; it selects the four-tab strip, the
     * audit search screen and the date dialog.
     */
    private boolean isAduitPower;
    // TabType 0：新决策,1：旧决策
    private String tabType = "0";
    /**
     * Read from the "is_bgy" preference; only then does the adapter get shareOrderInterface and
     * can the share button appear.
     */
    private boolean isBgy;
    /**
     * Reported by the all-orders fragment through shareOrderInterface; with isBgy it decides
     * whether the share button shows.
     */
    private boolean hasAllOrderList;
    /**
     * Stays 4 in audit mode; getExtraData sets 6 or 7 for the regular strips before handing it to
     * the adapter.
     */
    private int pageCount = 4;
    /**
     * Date range, empty until the date dialog returns; it is sent back to the dialog and pushed to
     * the fragments.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * List handed over by the all-orders fragment; only items whose isSelect is true are shared.
     */
    private List<OrderBean> selectOrders;
    /**
     * Overwritten by every tabItem call, so it ends up holding the title of the last tab built.
     */
    private TextView tvTabTitle;
    private TextView tvTabRed;
    /**
     * Custom view of the audit strip's second tab; sendValue looks up the count badge inside it.
     */
    private View waitAuditView;
    /**
     * Custom views of tabs 1 to 3 of the six- and seven-tab strips, as returned by tabItem.
     */
    private View aduitViewSix;
    private View aduitViewSeven;
    private View payViewSix;
    private View payViewSeven;
    private View receiptViewSix;
    private View receiptViewSeven;
    /**
     * These listener fields are filled in onAttachFragment and stay null until the matching
     * fragment attaches.
     */
    private TabChangedListener tabAduitRejectChangedListener;
    private OnConfirmClickListener onRejectConfirmClickListener;
    private TabChangedListener tabAduitChangedListener;
    private OnConfirmClickListener onConfirmClickListener;
    private TabChangedListener tabAduitAgreeChangedListener;
    private OnConfirmClickListener onAgreeConfirmClickListener;
    private TabChangedListener tabWaitChangedListener;
    private OnConfirmClickListener onWaitConfirmClickListener;
    private ImageView tabMoreIv;
    /**
     * Not null while the countdown runs; the countdown task and onDestroy each cancel the timer
     * and set this field to null.
     */
    private Timer timer;
    TimerTask timerTask;

    @Override
    protected void findViewById() {
        // The "zsThemType" preference picks the red strip variants; tabItem reads the same flag so
        // that the tab views match the strip.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            tabLayoutFour = findViewById(R.id.tablayout_four_red);
            tabLayoutSeven = findViewById(R.id.tablayout_seven_red);
            tabLayoutSix = findViewById(R.id.tablayout_six_red);
        } else {
            tabLayoutFour = findViewById(R.id.tablayout_four);
            tabLayoutSeven = findViewById(R.id.tablayout_seven);
            tabLayoutSix = findViewById(R.id.tablayout_six);
        }
        // mBackImgBtn and mHeadTitleTextV are fields of the base class.
        mBackImgBtn = findViewById(R.id.backImageButton);
        mHeadTitleTextV = findViewById(R.id.headTitleTv);
        mBackImgBtn.setVisibility(View.VISIBLE);
        mHeadTitleTextV.setVisibility(View.VISIBLE);
        tabMoreIv = findViewById(R.id.tab_more_iv);
        parentLayout = findViewById(R.id.activity_main);
        // Tabs go into all three strips here; getExtraData later decides which strip is visible.
        initTabLayoutFour();
        initTabLayoutSix();
        initTabLayoutSeven();

    }

    private void initTabLayoutSix() {
        // Tab order must match the fragment positions, because onTabSelected passes the tab
        // position straight to showCurrentTab.
        tabItem(tabLayoutSix, getString(R.string.allorders));//0
        aduitViewSix = tabItem(tabLayoutSix, getString(R.string.order_for_aduit));//1
        payViewSix = tabItem(tabLayoutSix, getString(R.string.wait_for_pay));//2
        receiptViewSix = tabItem(tabLayoutSix, getString(R.string.wait_for_receipt));//3
        tabItem(tabLayoutSix, getString(R.string.order_has_finished));//4
        tabItem(tabLayoutSix, getString(R.string.order_has_canceled));//5
        // Empty seventh tab used as a filler; it is disabled below.
        tabItem(tabLayoutSix, "");//bg
        // The first child of a TabLayout is the strip that holds the tab views, so index 6 here is
        // the empty seventh tab.
        LinearLayout linearLayout = (LinearLayout) tabLayoutSix.getChildAt(0);   //TabLayout 中承载各个 tab 的容器
        View noPadding = linearLayout.getChildAt(6); //获取你想要取消点击效果的View.
        noPadding.setEnabled(false);
    }

    private void initTabLayoutSeven() {
        tabItem(tabLayoutSeven, getString(R.string.allorders));//0
        aduitViewSeven = tabItem(tabLayoutSeven, getString(R.string.order_for_aduit));//1
        payViewSeven = tabItem(tabLayoutSeven, getString(R.string.wait_for_pay));//2
        receiptViewSeven = tabItem(tabLayoutSeven, getString(R.string.wait_for_receipt));//3
        tabItem(tabLayoutSeven, getString(R.string.order_has_finished));//4
        tabItem(tabLayoutSeven, getString(R.string.order_has_canceled));//5
        // Position 6, which onTabSelected handles with its own case and event.
        tabItem(tabLayoutSeven, getString(R.string.order_taken_buy));
        tabItem(tabLayoutSeven, "");//bg
        LinearLayout linearLayout = (LinearLayout) tabLayoutSeven.getChildAt(0);   //TabLayout 中承载各个 tab 的容器
        // Index 7 is the empty eighth tab, the filler of this strip.
        View noPadding = linearLayout.getChildAt(7); //获取你想要取消点击效果的View.
        noPadding.setEnabled(false);
    }

    @Override
    protected void processLogic() {
        // Loaded once per creation and used by the more-tabs popup.
        tabSixStr = BaseApplication.getInstance().getResources().getStringArray(R.array.tab_six_name_str);
        tabSevenStr = BaseApplication.getInstance().getResources().getStringArray(R.array.tab_seven_name_str);
        // Must be read before getExtraData, because the adapter built there receives the share
        // interface only when isBgy is true.
        isBgy = ZSGlobleData.getInstance().mSharePref.getBoolean("is_bgy", false);
        getExtraData();
        // Closes the verification code screen if it is still on the activity stack.
        if (ActManager.getInstance().hasCurrentActivity(FlutterVerityCodeActivity.class)) {
            ActManager.getInstance().closeActivityWithName(FlutterVerityCodeActivity.class);
        }
    }

    private void getExtraData() {
        Intent intent = getIntent();
        String fromPage = intent.getStringExtra("extra_from_page");
        // Optional "clickNo" extra, logged as a custom event when it is not empty.
        String goLog = intent.getStringExtra("clickNo");
        if (!TextUtils.isEmpty(goLog)) {
            CommonUtils.setCustomEvent(CenterOrderListActivity.this, goLog);
        }
        // Without isBgy the adapter gets null, so no share callbacks arrive, hasAllOrderList stays
        // false and the share button stays hidden.
        orderFragmentAdapter = new OrderFragmentAdapter(isBgy ? shareOrderInterface : null);
        fragmentManager = getSupportFragmentManager();
        isAduitPower = !TextUtils.isEmpty(fromPage) && "aduit".equals(fromPage);
        fromHome = intent.getBooleanExtra("extra_from_home", false);
        // mFunImgBtn becomes the search button; the search popup is anchored below it.
        mFunImgBtn.setVisibility(View.VISIBLE);
        mFunImgBtn.setBackgroundResource(R.drawable.order_search_icon);
        //认证码倒计时带跳转
        int exprireTime = intent.getIntExtra("expireTime", 0);
        if (exprireTime > 0) {
            //创建定时器
            timerTask = new TimerTask() {
                // Field of the anonymous task that holds the remaining count; the captured extra
                // only gives its start value.
                int num = exprireTime;

                @Override
                public void run() {
                    num--;
                    //当num<0时候不再执行
                    if (num < 0) {
                        // run executes on the timer's own thread while onDestroy may set the field
                        // to null, so it is read once into a local.
                        Timer current = timer;
                        // onDestroy has already cancelled the timer: no jump from a closed screen.
                        if (current == null) {
                            return;
                        }
                        current.cancel();
                        // Clearing the field lets onDestroy see that nothing is left to cancel.
                        timer = null;
                        //跳入新页面
                        Bundle bundle = new Bundle();
                        bundle.putString("router", "verityCodePage");
                        // Called from the timer thread, not from the main thread.
                        ARouterUtils.navigation("/activity/verityCodePage", bundle);
                    }
                }
            };
            // First tick after one second, then one every second.
            timer = new Timer("exprireTime");
            //每秒执行一次
            timer.schedule(timerTask, 1000, 1000);
        }
        // Audit mode uses function type 2 and passes the current decision type to the adapter.
        if (isAduitPower) {
            orderFragmentAdapter.setFunctionType(2);
            orderFragmentAdapter.setTabType(tabType);
            mHeadTitleTextV.setText(R.string.order_aduit);
            tabLayoutSeven.setVisibility(View.GONE);
            tabLayoutSix.setVisibility(View.GONE);
            tabLayoutFour.setVisibility(View.VISIBLE);
            tabMoreIv.setVisibility(View.GONE);
        } else {
            tabMoreIv.setVisibility(View.VISIBLE);
            orderFragmentAdapter.setFunctionType(1);
            mHeadTitleTextV.setText(R.string.my_order_title);
            tabLayoutSeven.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayoutSix.setTabMode(TabLayout.MODE_SCROLLABLE);
            if (Constants.TAKENBUYPOWER) {
                //tab七页面
                tabLayoutSeven.setVisibility(View.VISIBLE);
                tabLayoutFour.setVisibility(View.GONE);
                tabLayoutSix.setVisibility(View.GONE);
                pageCount = 7;
            } else {
                //tab六页面
                tabLayoutSeven.setVisibility(View.GONE);
                tabLayoutSix.setVisibility(View.VISIBLE);
                tabLayoutFour.setVisibility(View.GONE);
                pageCount = 6;
            }
        }
        // The tab count has to be on the adapter before the navigator is built on top of it.
        orderFragmentAdapter.setTabCount(pageCount);
        tabState = intent.getIntExtra("extra_order_state", 0);
        // The start position goes in both as the default and under "extra_current_position", the
        // same key onRestoreInstanceState reads.
        mFragmentNavigator = new FragmentNavigator(fragmentManager, orderFragmentAdapter, R.id.container);
        mFragmentNavigator.setDefaultPosition(tabState);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_current_position", tabState);
        mFragmentNavigator.onCreate(bundle);
        // Shows the fragment directly. tabState already equals the position, so onTabSelected, if
        // it fires from the select calls below, does not show the fragment again.
        showCurrentTab(tabState, false);
        //七页面tab高亮显示
        if (tabLayoutSeven != null && tabLayoutSeven.getVisibility() == View.VISIBLE && tabLayoutSeven.getTabAt(tabState) != null) {
            tabLayoutSeven.getTabAt(tabState).select();
        }
        //六页面tab高亮显示
        if (tabLayoutSix != null && tabLayoutSix.getVisibility() == View.VISIBLE && tabLayoutSix.getTabAt(tabState) != null) {
            tabLayoutSix.getTabAt(tabState).select();
        }
        //四页面tab高亮显示
        if (tabLayoutFour != null && tabLayoutFour.getVisibility() == View.VISIBLE && tabLayoutFour.getTabAt(tabState) != null) {
            tabLayoutFour.getTabAt(tabState).select();
        }
    }
    /**
     * Positions 0 to 3 of the audit strip; tab 1's view is kept for the pending-count badge.
     */
    private void initTabLayoutFour() {
        tabItem(tabLayoutFour, getString(R.string.wait_all_order));//0
        waitAuditView = tabItem(tabLayoutFour, getString(R.string.wait_for_review));//1
        tabItem(tabLayoutFour, getString(R.string.wait_has_passed));//2
        tabItem(tabLayoutFour, getString(R.string.wait_has_reject));//3
    }

    /**
     * Builds a tab with the themed custom layout, sets its title, adds it to the end of the strip
     * and returns the custom view for later lookups.
     */
    private View tabItem(TabLayout tabLayout, String title) {
        TabLayout.Tab tab = tabLayout.newTab();
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            tab.setCustomView(R.layout.layout_tab_item_layout2_red);
        } else {
            tab.setCustomView(R.layout.layout_tab_item_layout2);
        }
        View customView = tab.getCustomView();
        tvTabTitle = customView.findViewById(R.id.tv_tab_title);
        tvTabTitle.setText(title);

        tabLayout.addTab(tab);
        return customView;
    }

    /**
     * isTransparent is passed to the navigator; it is true only on the onNewIntent path.
     */
    protected void showCurrentTab(int defaultIndex, boolean isTransparent) {
        mFragmentNavigator.showFragment(defaultIndex, isTransparent);
    }

    /**
     * Callbacks from the all-orders fragment, given to the adapter only when isBgy is true.
     */
    private AllOrderFragment.ShareOrderInterface shareOrderInterface = new AllOrderFragment.ShareOrderInterface() {
        @Override
        public void shareOrderNos(List<OrderBean> selectOrderList) {
            // Keeps the fragment's list itself; which orders are selected is read only when the
            // share button is tapped.
            selectOrders = selectOrderList;
        }

        @Override
        public void hasOrderList(boolean hasOrder) {
            // Recomputes the share button as soon as the fragment reports whether it has orders.
            hasAllOrderList = hasOrder;
            showRightImageBtn();
        }
    };

    /**
     * Shows the share icon only for an isBgy user whose order list is not empty; INVISIBLE keeps
     * the button's space in the header.
     */
    private void showRightImageBtn() {
        if (isBgy && hasAllOrderList) {
            mRightImgBtn.setBackgroundResource(R.drawable.order_share_icon);
            mRightImgBtn.setVisibility(View.VISIBLE);
        } else {
            mRightImgBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reuses this screen for a new order state. tabState is set before the tabs are selected, so
     * onTabSelected restyles the tab but does not show the fragment a second time.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && mFragmentNavigator != null) {
            tabState = intent.getIntExtra("extra_order_state", 0);
            showCurrentTab(tabState, true);
            // Unlike getExtraData, this selects the position on every strip, visible or not;
            // getTabAt returning null skips positions a strip lacks.
            if (tabLayoutSeven.getTabAt(tabState) != null) {
                tabLayoutSeven.getTabAt(tabState).select();
            }
            if (tabLayoutSix.getTabAt(tabState) != null) {
                tabLayoutSix.getTabAt(tabState).select();
            }
            if (tabLayoutFour.getTabAt(tabState) != null) {
                tabLayoutFour.getTabAt(tabState).select();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The navigator saves its own state, including the current position that
        // onRestoreInstanceState reads back.
        mFragmentNavigator.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Selecting the saved tab goes through onTabSelected, which shows its fragment.
        int position = savedInstanceState.getInt("extra_current_position", tabState);
        // Only visible strips are touched, so the hidden strips keep their own selection.
        for (TabLayout tabLayout : new TabLayout[]{tabLayoutSeven, tabLayoutSix, tabLayoutFour}) {
            if (tabLayout != null && tabLayout.getVisibility() == View.VISIBLE && tabLayout.getTabAt(position) != null) {
                tabLayout.getTabAt(position).select();
            }
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_center_orderlist);
    }

    @Override
    protected void setListener() {
        // All clicks go through onClickEvent and are routed there by view id.
        mBackImgBtn.setOnClickListener(this);
        mRightImgBtn.setOnClickListener(this);
        tabLayoutSeven.addOnTabSelectedListener(this);
        tabLayoutSix.addOnTabSelectedListener(this);
        tabLayoutFour.addOnTabSelectedListener(this);
        mFunImgBtn.setOnClickListener(this);
        tabMoreIv.setOnClickListener(this);
        // updateTitle enables or disables the title, and a disabled view delivers no clicks, so
        // the type popup opens only when switching is allowed.
        mHeadTitleTextV.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backImageButton:
                // Back from the home flow returns result 100; otherwise sendBrocastToHome runs
                // before the screen closes.
                if (fromHome) {
                    setResult(100);
                } else {
                    sendBrocastToHome();
                }
                finish();
                break;
            case R.id.headTitleTv:
                showTabChangePopupWindow(tabType);
                break;
            // Sharing needs a network and ignores fast repeated taps; it acts only for isBgy users
            // on the all-orders tab, position 0.
            case R.id.head_right_btn:
                if (!JudgeNetwork.isNetWorkAvailable(this)) {
                    ToastUtils.show(getApplicationContext(), R.string.network_withoutnet);
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (isBgy && tabState == 0) {
                    if (orderFragmentAdapter.getAllOrderFragment() == null) {
                        return;
                    }
                    if (selectOrders == null || selectOrders.isEmpty()) {
                        return;
                    }
                    // Joins the selected order numbers with commas and then cuts the last comma.
                    // Selected A and B give "A,B," and then "A,B".
                    StringBuilder stringBuilder = new StringBuilder();
                    int shareNum = 0;
                    for (int i = 0; i < selectOrders.size(); i++) {
                        if (selectOrders.get(i).isSelect()) {
                            stringBuilder.append(selectOrders.get(i).getGcOrderNo()).append(",");
                            shareNum++;
                        }
                    }
                    // Between 1 and 10 selected orders may be shared; 0 or more than 10 only show
                    // a toast.
                    if (shareNum == 0) {
                        ToastUtils.show(this, R.string.center_order_share_num_more_than_one);
                        return;
                    } else if (shareNum > 10) {
                        ToastUtils.show(this, R.string.center_order_share_num_out);
                        return;
                    } else {
                        orderFragmentAdapter.getAllOrderFragment().share(stringBuilder.substring(0, stringBuilder.length() - 1));
                    }
                }
                break;
            case R.id.head_sec_btn:
                showSearchPopupWindow();
                break;
            // Switches to decision type "0" and tells each attached fragment and the adapter.
            // Tapping the type already in use only returns, and the popup stays open.
            case R.id.new_audit_tv:
                if (TextUtils.equals(tabType, "0")) {
                    return;
                }
                tabType = "0";
                if (tabWaitChangedListener != null) {
                    tabWaitChangedListener.tabChanged("0");
                }
                if (tabAduitChangedListener != null) {
                    tabAduitChangedListener.tabChanged(tabType);
                }
                if (tabAduitRejectChangedListener != null) {
                    tabAduitRejectChangedListener.tabChanged(tabType);
                }
                if (tabAduitAgreeChangedListener != null) {
                    tabAduitAgreeChangedListener.tabChanged(tabType);
                }
                orderFragmentAdapter.setTabType(tabType);
                if (tabChangePopup != null) {
                    tabChangePopup.dismiss();
                }
                break;
            // Same flow as the case above, for decision type "1".
            case R.id.old_audit_tv:
                if (TextUtils.equals(tabType, "1")) {
                    return;
                }
                tabType = "1";
                if (tabWaitChangedListener != null) {
                    tabWaitChangedListener.tabChanged("1");
                }
                if (tabAduitChangedListener != null) {
                    tabAduitChangedListener.tabChanged(tabType);
                }
                if (tabAduitRejectChangedListener != null) {
                    tabAduitRejectChangedListener.tabChanged(tabType);
                }
                if (tabAduitAgreeChangedListener != null) {
                    tabAduitAgreeChangedListener.tabChanged(tabType);
                }
                orderFragmentAdapter.setTabType(tabType);
                if (tabChangePopup != null) {
                    tabChangePopup.dismiss();
                }
                break;
            // Search by order number opens the audit or the regular search screen and passes the
            // current decision type.
            case R.id.searchOrderPopup_NoLayout:
                Intent intent;
                if (isAduitPower) {
                    intent = new Intent(this, SearchAuditOrderActivity.class);
                } else {
                    intent = new Intent(this, SearchOrderActivity.class);
                }
                intent.putExtra("searchOrderType", 1);
                intent.putExtra("tabType", tabType);
                startActivity(intent);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            // searchOrderType 0 is sent without the decision type.
            case R.id.searchOrderPopup_productLayout:
                Intent intentPort;
                if (isAduitPower) {
                    intentPort = new Intent(this, SearchAuditOrderActivity.class);
                } else {
                    intentPort = new Intent(this, SearchOrderActivity.class);
                }
                intentPort.putExtra("searchOrderType", 0);
                startActivity(intentPort);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            // In audit mode the third option opens the date dialog, whose result comes back in
            // onActivityResult; otherwise it opens the regular search with type 2.
            case R.id.searchOrderPopup_receiverLayout:
                if (isAduitPower) {
                    jumpToDateSelectDialogActivity(1);
                } else {
                    Intent intentReceive = new Intent(this, SearchOrderActivity.class);
                    intentReceive.putExtra("searchOrderType", 2);
                    startActivity(intentReceive);
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tab_more_iv:
                showTabPopupWindow();
                break;
            default:
                break;
        }

    }

    /**
     * 跳转至下单日期选择Dialog
     */
    private void jumpToDateSelectDialogActivity(int tabSelect) {
        // Opens the dialog with its tab row hidden, the given tab selected and the last chosen
        // range filled in. onActivityResult treats every request code the same way.
        Intent intent = new Intent(this, DateAndPurchaseDialogActivity.class);
        intent.putExtra("tabInvisible", true);
        intent.putExtra("tabSelect", tabSelect);
        intent.putExtra("dateStr", "");
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("pageFrom", 2);
        startActivityForResult(intent, 1);
    }

    /**
     * @param tabType tab类型
     */
    private void showTabChangePopupWindow(String tabType) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_tab_change_pop, null);
        tabChangePopup = new PopupWindow(popupView, (int) (Constants.screenDensity * 125),
                (int) (Constants.screenDensity * 163));
        tabChangePopup.setOutsideTouchable(false);
        tabChangePopup.setFocusable(true);
        tabChangePopup.setTouchable(true);
        tabChangePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView oldAuditTv = popupView.findViewById(R.id.old_audit_tv);
        TextView newAuditTv = popupView.findViewById(R.id.new_audit_tv);
        if (TextUtils.equals(tabType, "0")) {
            newAuditTv.setSelected(true);
            oldAuditTv.setSelected(false);
        } else {
            oldAuditTv.setSelected(true);
            newAuditTv.setSelected(false);
        }
        oldAuditTv.setOnClickListener(this);
        newAuditTv.setOnClickListener(this);
        if (!tabChangePopup.isShowing()) {

            // Dims the screen to half alpha while the popup shows; the dismiss listener below
            // restores full alpha.
            CommonUtils.setBackgroundAlpha(this, 0.5F);
            tabChangePopup.showAsDropDown(headLayout, (int) (Constants.screenWidth - Constants.screenDensity * 125) / 2, 0);
        }
        tabChangePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(CenterOrderListActivity.this, 1F);
            }
        });
    }


    private void showSearchPopupWindow() {
        // Built only on first use. In audit mode the icons and labels of the second and third rows
        // are swapped for the audit variants.
        if (popupWindow == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.layout_search_order_popup, null);
            popupWindow = new PopupWindow(popupView, (int) (Constants.screenDensity * 155),
                    (int) (Constants.screenDensity * 166));
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (isAduitPower) {
                ((ImageView) popupView.findViewById(R.id.order_no_tv)).setImageResource(R.drawable.order_no);
                ((ImageView) popupView.findViewById(R.id.order_time_iv)).setImageResource(R.drawable.order_time);
                ((ImageView) popupView.findViewById(R.id.order_account_iv)).setImageResource(R.drawable.order_account);
                ((TextView) popupView.findViewById(R.id.order_time_tv)).setText(R.string.search_order_time);
                ((TextView) popupView.findViewById(R.id.order_account_tv)).setText(R.string.search_account_time);
            }
            // All three rows route to onClickEvent, where each one opens a different search.
            popupView.findViewById(R.id.searchOrderPopup_NoLayout).setOnClickListener(this);
            popupView.findViewById(R.id.searchOrderPopup_productLayout).setOnClickListener(this);
            popupView.findViewById(R.id.searchOrderPopup_receiverLayout).setOnClickListener(this);
        }
        if (!popupWindow.isShowing()) {
            // Shown 20 px below the search button, and only when it is not already showing.
            popupWindow.showAsDropDown(mFunImgBtn, 0, 20);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(CenterOrderListActivity.this, 1F);
            }
        });
    }

    /**
     * 显示Tab弹框
     */
    private void showTabPopupWindow() {
        // Before layout the parent's height is 0 and the popup height would be wrong, so the tap
        // is ignored.
        if (parentLayout.getHeight() <= 0) {
            return;
        }
        View popupView = LayoutInflater.from(this).inflate(R.layout
                .layout_tab_pop_up, null);
        // Fills the width and the parent height minus 89 dp. With a 2000 px parent at density 3
        // that is 2000 - 267 = 1733 px.
        tabPopupWindow = new PopupWindow(popupView, Constants.screenWidth, (int) (parentLayout.getHeight() - 89 * Constants.screenDensity));
        tabPopupWindow.setOutsideTouchable(false);
        tabPopupWindow.setFocusable(true);
        tabPopupWindow.setTouchable(true);
        tabPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        ZsRecyclerView recyclerView = popupView.findViewById(R.id.tab_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridItemDecoration(20, 3));
        OrderTabAdapter orderTabAdapter = new OrderTabAdapter();
        orderTabAdapter.setOnItemClickListener(this);
        // The grid marks the current position, with names from the seven- or six-tab array to
        // match the visible strip.
        orderTabAdapter.setTabPosition(tabState);
        if (Constants.TAKENBUYPOWER) {
            orderTabAdapter.setTabStr(tabSevenStr);
        } else {
            orderTabAdapter.setTabStr(tabSixStr);
        }
        recyclerView.setAdapter(orderTabAdapter);
        // Anchored below whichever regular strip is visible; in audit mode neither strip is
        // visible and nothing is shown.
        if (tabLayoutSix != null && tabLayoutSix.getVisibility() == View.VISIBLE) {
            tabPopupWindow.showAsDropDown(tabLayoutSix);
        }
        if (tabLayoutSeven != null && tabLayoutSeven.getVisibility() == View.VISIBLE) {
            tabPopupWindow.showAsDropDown(tabLayoutSeven);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (tabPopupWindow != null) {
            tabPopupWindow.dismiss();
        }
        if (tabLayoutSix != null) {
            tabLayoutSix.getTabAt(position).select();
        }
        if (tabLayoutSeven != null) {
            tabLayoutSeven.getTabAt(position).select();
        }
    }

    /**
     * Closes every activity except MainActivity. If the stack is then empty it starts
     * InitialActivity; otherwise it sends a local broadcast and brings MainActivity forward, and
     * it does neither when mLocalBroadcaseManager is null.
     */
    public void sendBrocastToHome() {
        ActManager.getInstance().closeAllOtherActivity(MainActivity.class);
        if (ActManager.getInstance().getActivityStackNum() == 0) {
            Intent intent = new Intent(this, InitialActivity.class);
            startActivity(intent);
        } else {
            if (mLocalBroadcaseManager != null) {
                Intent intent = new Intent("android.intent.action.proprietary.myfragment");
                mLocalBroadcaseManager.sendBroadcast(intent);
                Intent intentHome = new Intent(this, MainActivity.class);
                startActivity(intentHome);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels the countdown first, so a tick that is still running finds the field null and
        // does not navigate.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mFragmentNavigator != null) {
            mFragmentNavigator.removeAllFragment(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key counts; it follows the same path as the back
        // button and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fromHome) {
                setResult(100);
            } else {
                sendBrocastToHome();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabStatus(tab, true);
        switch (tab.getPosition()) {
            case 0:
                showRightImageBtn();
                if (tabState != 0) {
                    tabState = tab.getPosition();
                    CommonUtils.setCustomEvent(getApplicationContext(), "212001001");
                    showCurrentTab(0, false);
                }
                break;
            case 1:
                mRightImgBtn.setVisibility(View.INVISIBLE);
                if (tabState != 1) {
                    tabState = tab.getPosition();
                    showCurrentTab(1, false);
                    CommonUtils.setCustomEvent(getApplicationContext(), "212003001");
                }
                break;
            case 2:
                mRightImgBtn.setVisibility(View.INVISIBLE);
                if (tabState != 2) {
                    tabState = tab.getPosition();
                    CommonUtils.setCustomEvent(getApplicationContext(), "212005001");
                    showCurrentTab(2, false);
                }
                break;
            case 3:
                mRightImgBtn.setVisibility(View.INVISIBLE);
                if (tabState != 3) {
                    tabState = tab.getPosition();
                    CommonUtils.setCustomEvent(getApplicationContext(), "212007001");
                    showCurrentTab(3, false);
                }
                break;
            case 4:
                mRightImgBtn.setVisibility(View.INVISIBLE);
                if (tabState != 4) {
                    tabState = tab.getPosition();
                    showCurrentTab(4, false);
                }
                break;
            case 5:
                mRightImgBtn.setVisibility(View.INVISIBLE);
                if (tabState != 5) {
                    tabState = tab.getPosition();
                    showCurrentTab(5, false);
                }
                break;
            case 6:
                mRightImgBtn.setVisibility(View.INVISIBLE);
                if (tabState != 6) {
                    tabState = tab.getPosition();
                    CommonUtils.setCustomEvent(getApplicationContext(), "212014001");
                    showCurrentTab(6, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tabStatus(tab, false);
    }

    /**
     * Sets the selected state of the tab title, which onTabUnselected clears; tabs without a
     * custom view are skipped.
     */
    private void tabStatus(TabLayout.Tab tab, boolean isSelect) {
        View customView = tab.getCustomView();
        if (customView != null) {
            ((TextView) customView.findViewById(R.id.tv_tab_title)).setSelected(isSelect);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public String getTabType() {
        // Returns the decision type as last set by the type popup or by updateTitle.
        return tabType;
    }

    @Override
    public void updateTitle(String tabType, boolean canSwitch) {
        this.tabType = tabType;
        String title = TextUtils.equals(tabType, "0") ? getString(R.string.order_aduit_new) : getString(R.string.order_aduit_old);
        if (canSwitch) {
            mHeadTitleTextV.setText(title);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.tab_change);
            mHeadTitleTextV.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            mHeadTitleTextV.setEnabled(true);
        } else {
            mHeadTitleTextV.setText(R.string.order_aduit);
            mHeadTitleTextV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mHeadTitleTextV.setEnabled(false);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof WaitReviewFragment) {
            tabWaitChangedListener = (TabChangedListener) fragment;
            onWaitConfirmClickListener = (OnConfirmClickListener) fragment;
        }
        if (fragment instanceof HasAduitFragment) {
            tabAduitChangedListener = (TabChangedListener) fragment;
            onConfirmClickListener = (OnConfirmClickListener) fragment;
        }
        if (fragment instanceof HasAduitRejectFragment) {
            tabAduitRejectChangedListener = (TabChangedListener) fragment;
            onRejectConfirmClickListener = (OnConfirmClickListener) fragment;
        }
        if (fragment instanceof HasAduitAgreeFragment) {
            tabAduitAgreeChangedListener = (TabChangedListener) fragment;
            onAgreeConfirmClickListener = (OnConfirmClickListener) fragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            String date = data.getStringExtra("date");
            String userCode = data.getStringExtra("userCode");
            if (!TextUtils.isEmpty(data.getStringExtra("beginTime"))) {
                startTime = data.getStringExtra("beginTime");
            }
            if (!TextUtils.isEmpty(data.getStringExtra("endTime"))) {
                endTime = data.getStringExtra("endTime");
            }
            if (!TextUtils.isEmpty(data.getStringExtra("beginTime")) && TextUtils.isEmpty(data.getStringExtra("endTime"))) {
                endTime = startTime;
            }
        }
        orderFragmentAdapter.setStartTime(startTime);
        orderFragmentAdapter.setEndTime(endTime);
        if (onConfirmClickListener != null) {
            onConfirmClickListener.onConfirmClick(startTime, endTime, "");
        }
        if (onWaitConfirmClickListener != null) {
            onWaitConfirmClickListener.onConfirmClick(startTime, endTime, "");
        }
        if (onAgreeConfirmClickListener != null) {
            onAgreeConfirmClickListener.onConfirmClick(startTime, endTime, "");
        }
        if (onRejectConfirmClickListener != null) {
            onRejectConfirmClickListener.onConfirmClick(startTime, endTime, "");
        }
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }


    @Override
    public void sendValue(int countData) {
        if (tabLayoutFour != null && tabLayoutFour.getVisibility() == View.VISIBLE) {
            tvTabRed = waitAuditView.findViewById(R.id.iv_tab_red);
            if (countData > 0) {
                if (countData > 99) {
                    tvTabRed.setText("99+");
                } else {
                    tvTabRed.setText(String.valueOf(countData));
                }
                tvTabRed.setVisibility(View.VISIBLE);
            } else {
                tvTabRed.setVisibility(View.GONE);
            }
            setPadding(tvTabRed, countData);
        }
    }

    /**
     * Padding widens with the digit count: none for 0 to 9 and 5 dp for 10 to 99, for example 10
     * px on each side at density 2. The else branch gives 3 dp to counts above 99, shown as "99+",
     * and to negative counts, whose badge is hidden.
     */
    private void setPadding(TextView tvTabRed, int countData) {
        if (countData < 10 && countData >= 0) {
            tvTabRed.setPadding(0, 0, 0, 0);
        } else if (countData >= 10 && countData <= 99) {
            tvTabRed.setPadding((int) (5 * Constants.screenDensity), 0, (int) (5 * Constants.screenDensity), 0);
        } else {
            tvTabRed.setPadding((int) (3 * Constants.screenDensity), 0, (int) (3 * Constants.screenDensity), 0);

        }
    }
}
