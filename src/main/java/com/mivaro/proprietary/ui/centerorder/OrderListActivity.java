/*
 * Shows the user's orders split by state, using a tab strip that drives a FragmentNavigator, which
 * swaps order fragments inside R.id.container. Two strips are built, with six or seven tabs;
 * Constants.TAKENBUYPOWER decides which one is visible, and every selection path acts on the
 * visible one. processLogic reads the user flags and the launch extras, then picks the starting
 * tab. Tab taps go through onTabSelected, which keeps tabState in step with the fragment on
 * screen. Results arrive in two ways: a QueryOrderEvent starts an order-count request, and
 * handleMessage writes the returned counts into the tab badges. The header menu puts the screen
 * into an export mode, which is broadcast as an ExportOrderEvent; for some users a share button
 * joins the order numbers selected in the all-orders fragment.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.model.more.OrderCountNewBean;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.GridItemDecoration;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.response.order.QueryIsArmySwitchResponse;
import com.mivaro.proprietary.ui.adapter.order.OrderTabAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.event.ExportOrderEvent;
import com.mivaro.proprietary.ui.centerorder.event.QueryOrderEvent;
import com.mivaro.proprietary.ui.centerorder.newfragment.AllOrderNewFragment;
import com.mivaro.proprietary.ui.fragnavigator.model.FragmentNavigator;
import com.mivaro.proprietary.ui.fragnavigator.view.OrderNewFragmentAdapter;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.orderlist.model.OrderListModelImp;
import com.mivaro.proprietary.ui.orderlist.view.SearchOrderActivity;
import com.mivaro.proprietary.ui.splash.InitialActivity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OrderListActivity extends BaseAppcompatActivity implements TabLayout.OnTabSelectedListener, OrderTabAdapter.onItemClickListener
{

    /**
     * Shows the cancel label; it is visible only while an export mode is active, and tapping it
     * leaves that mode.
     */
    private TextView titleRightTv;
    private FragmentManager fragmentManager;
    private FragmentNavigator mFragmentNavigator;
    /**
     * Both back paths read this flag: true leads to setResult(100), false to sendBrocastToHome
     * before finish.
     */
    private boolean fromHome; // 判断是否从首页点击我的订单进入的，然后返回的时候的处理
    /**
     * Only one of the two strips is made visible in getExtraData, but both receive every tab and
     * the same selection listener.
     */
    private TabLayout tabLayoutSeven;
    private TabLayout tabLayoutSix;
    private ImageView tabMoreIv;
    private OrderNewFragmentAdapter orderFragmentAdapter;
    /**
     * Custom tab views kept for the audit, pay and receipt tabs of each strip, so that
     * setViewShowCount can reach their iv_tab_red badge.
     */
    private View aduitViewSix;
    private View payViewSix;
    private View receiptViewSix;
    private View aduitViewSeven;
    private View payViewSeven;
    private View receiptViewSeven;
    /**
     * Replaced with a new instance on every QueryOrderEvent.
     */
    private OrderListModelImp iOrderListModel;
    /**
     * Index of the tab whose fragment is currently shown. onTabSelected compares against it so
     * that re-selecting the same tab does not show the fragment again.
     */
    public int tabState;
    private PopupWindow morePopupWindow;
    private PopupWindow tabPopupWindow;
    private RelativeLayout parentLayout;
    /**
     * Label arrays for the tab-grid popup; the array used matches the strip that is visible.
     */
    private String[] tabSixStr;
    private String[] tabSevenStr;
    /**
     * Both branches in getExtraData overwrite this with 7 or 6 before it reaches the adapter, so
     * the initial 4 is never passed on.
     */
    private int pageCount = 4;
    private boolean isBgy; //是否是保购用户
    /**
     * Set by shareOrderInterface to the list reported by the all-orders fragment; each item's
     * select flag is read when sharing.
     */
    private List<OrderListPageItemDto> selectOrders;// 存储选中的订单号(分享使用)
    private int exportType; //导出类型(0默认不导出，1导出订单，2导出合同，3电子签章)
    /**
     * Last value reported through shareOrderInterface.hasOrderList; the share button can only show
     * while it is true.
     */
    private boolean hasAllOrderList;
    /**
     * Becomes true only when QUERY_ISARMY_SWITCH_SUCCESS arrives; it controls the export-contract
     * row and the size of the menu popup.
     */
    private boolean isShowExportContract = false;

    @Override
    protected void findViewById()
    {
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        // The theme flag chooses the red or the default strip layouts. tabItem reads the same
        // flag, so the tab item layouts match the strip.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false))
        {//不是绿色的主题
            tabLayoutSeven = (TabLayout) findViewById(R.id.tablayout_seven_red);
            tabLayoutSix = (TabLayout) findViewById(R.id.tablayout_six_red);
        }
        else
        {//绿色主题
            tabLayoutSeven = (TabLayout) findViewById(R.id.tablayout_seven);
            tabLayoutSix = (TabLayout) findViewById(R.id.tablayout_six);
        }
        tabMoreIv = (ImageView) findViewById(R.id.tab_more_iv);
        mBackImgBtn = (TextView) findViewById(R.id.backImageButton);
        mHeadTitleTextV = (TextView) findViewById(R.id.headTitleTv);
        mBackImgBtn.setVisibility(View.VISIBLE);
        mHeadTitleTextV.setVisibility(View.VISIBLE);
        parentLayout = (RelativeLayout) findViewById(R.id.activity_main);
        // mFunImgBtn is the menu button that later anchors the more popup; it is hidden during
        // export mode.
        mFunImgBtn.setBackgroundResource(R.drawable.icon_more);
        mFunImgBtn.setVisibility(View.VISIBLE);
        // Tabs are added to both strips here, before getExtraData decides which strip to show, so
        // either one can be used.
        initTabLayoutSix();
        initTabLayoutSeven();
        titleRightTv.setText(getString(R.string.cancel));
        titleRightTv.setTextColor(ContextCompat.getColor(this,R.color.zsapp_color_007AFF));
    }

    @Override
    protected void loadViewLayout()
    {
        setContentView(R.layout.activity_center_orderlist);
    }


    @Override
    protected void processLogic()
    {
        // The EventBus registration here is paired with the unregister call in onDestroy; it is
        // needed for updateOrderList to receive events.
        setNewPageTitle(getString(R.string.ssa_order_list));
        EventBus.getDefault().register(this);
        tabSixStr = BaseApplication.getInstance().getResources().getStringArray(R.array.tab_six_name_str);
        tabSevenStr = BaseApplication.getInstance().getResources().getStringArray(R.array.tab_seven_name_str);
        isBgy = ZSGlobleData.getInstance().mSharePref.getBoolean("is_bgy", false);
        // The answer arrives asynchronously through handleMessage; until then isShowExportContract
        // stays false and the contract row is hidden.
        queryIsArmySwitch();
        // Must run after isBgy is read, because getExtraData hands the share interface to the
        // adapter only when isBgy is already true.
        getExtraData();
    }

    /**
     * 获取所有的传递的数据
     */
    private void getExtraData()
    {
        Intent intent = getIntent();
        // 获取页面跳转来源
        intent.getStringExtra("extra_from_page");
        // 获取页面点击编号
        String clickNo = intent.getStringExtra("clickNo");
        if (!TextUtils.isEmpty(clickNo))
        {
            // The click number is reported only when the extra is present and non-empty.
            CommonUtils.setCustomEvent(this,clickNo);
        }
        // Non-bgy users get a null share interface, so selectOrders and hasAllOrderList are only
        // updated for bgy users.
        orderFragmentAdapter = new OrderNewFragmentAdapter(isBgy ? shareOrderInterface : null);
        fragmentManager = getSupportFragmentManager();
        fromHome = intent.getBooleanExtra("extra_from_home", false);
        mHeadTitleTextV.setText(R.string.my_order_title);
        tabLayoutSeven.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayoutSix.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The seven-tab strip adds the order_taken_buy tab at index 6. pageCount counts the real
        // tabs only, not the blank trailing tab.
        if (Constants.TAKENBUYPOWER)
        {
            tabLayoutSeven.setVisibility(View.VISIBLE);
            tabLayoutSix.setVisibility(View.GONE);
            pageCount = 7;
        }
        else
        {
            tabLayoutSeven.setVisibility(View.GONE);
            tabLayoutSix.setVisibility(View.VISIBLE);
            pageCount = 6;
        }

        orderFragmentAdapter.setTabCount(pageCount);
        // With no extra, the screen opens on tab 0, which is all orders.
        tabState = intent.getIntExtra("extra_order_state", 0);
        mFragmentNavigator = new FragmentNavigator(fragmentManager, orderFragmentAdapter, R.id.container);
        mFragmentNavigator.setDefaultPosition(tabState);
        Bundle bundle = new Bundle();
        // The navigator's starting position is passed under the same "extra_current_position" key
        // that onRestoreInstanceState reads.
        bundle.putInt("extra_current_position", tabState);
        mFragmentNavigator.onCreate(bundle);
        showCurrentTab(tabState, false);

        // getTabAt returns null for an index outside the strip, so an out-of-range extra leaves
        // the selection unchanged. Because tabState already equals the index, onTabSelected does
        // not show the fragment a second time.
        if (tabLayoutSeven != null && tabLayoutSeven.getVisibility() == View.VISIBLE)
        {
            if (tabLayoutSeven.getTabAt(tabState) != null)
            {
                tabLayoutSeven.getTabAt(tabState).select();
            }
        }

        if (tabLayoutSix != null && tabLayoutSix.getVisibility() == View.VISIBLE)
        {
            if (tabLayoutSix.getTabAt(tabState) != null)
            {
                tabLayoutSix.getTabAt(tabState).select();
            }
        }
    }

    private void initTabLayoutSix()
    {
        // The order in which tabs are added fixes the indices used by onTabSelected: 0 all, 1
        // awaiting audit, 2 awaiting payment, 3 awaiting receipt, 4 finished, 5 canceled.
        tabItem(tabLayoutSix, getString(R.string.allorders));
        aduitViewSix = tabItem(tabLayoutSix, getString(R.string.order_for_aduit));
        payViewSix = tabItem(tabLayoutSix, getString(R.string.wait_for_pay));
        receiptViewSix = tabItem(tabLayoutSix, getString(R.string.wait_for_receipt));
        tabItem(tabLayoutSix, getString(R.string.order_has_finished));
        // The blank tab added next sits at index 6. Its view, the seventh child of the strip's
        // first child, is disabled so that it cannot be tapped.
        tabItem(tabLayoutSix, getString(R.string.order_has_canceled));
        //添加一个隐藏的tab项
        tabItem(tabLayoutSix, "");
        //将"更多"tab隐藏
        ((LinearLayout) tabLayoutSix.getChildAt(0)).getChildAt(6).setEnabled(false);
    }

    private void initTabLayoutSeven()
    {
        tabItem(tabLayoutSeven, getString(R.string.allorders));
        aduitViewSeven = tabItem(tabLayoutSeven, getString(R.string.order_for_aduit));
        payViewSeven = tabItem(tabLayoutSeven, getString(R.string.wait_for_pay));
        receiptViewSeven = tabItem(tabLayoutSeven, getString(R.string.wait_for_receipt));
        tabItem(tabLayoutSeven, getString(R.string.order_has_finished));
        tabItem(tabLayoutSeven, getString(R.string.order_has_canceled));
        // Index 6 here is the taken-buy tab, so the blank trailing tab falls at index 7 and is the
        // one disabled.
        tabItem(tabLayoutSeven, getString(R.string.order_taken_buy));
        //添加一个隐藏的tab项
        tabItem(tabLayoutSeven, "");
        //将"更多"tab隐藏
        ((LinearLayout) tabLayoutSeven.getChildAt(0)).getChildAt(7).setEnabled(false);
    }


    /**
     * Creates a tab with the themed custom layout, sets its title, appends it to the strip and
     * returns the custom view so callers can keep it for the badges.
     */
    private View tabItem(TabLayout tabLayout, String title)
    {
        TabLayout.Tab tab = tabLayout.newTab();
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false))
        {//不是绿色的主题
            tab.setCustomView(R.layout.layout_tab_item_layout2_red);
        }
        else
        {
            tab.setCustomView(R.layout.layout_tab_item_layout2);
        }
        View llView = tab.getCustomView();
        TextView textView = (TextView) llView.findViewById(R.id.tv_tab_title);
        textView.setText(title);
        tabLayout.addTab(tab);
        return llView;
    }

    /**
     * isChangeOrder is true only when called from onNewIntent; every other caller passes false.
     */
    protected void showCurrentTab(int tabState, boolean isChangeOrder)
    {
        mFragmentNavigator.showFragment(tabState, isChangeOrder);
    }

    /**
     * The share icon shows only when all three hold: the user is bgy, the all-orders fragment
     * reported orders, and exportType is 0. For example, exportType 2 hides it even when orders
     * exist.
     */
    private void showRightImageBtn()
    {
        if (isBgy)
        {
            if (hasAllOrderList)
            {
                // 判断当前导出订单或合同，到时候隐藏分享
                if (exportType == 0)
                {
                    mRightImgBtn.setBackgroundResource(R.drawable.icon_share);
                    mRightImgBtn.setVisibility(View.VISIBLE);
                }
                else
                {
                    mRightImgBtn.setVisibility(View.GONE);
                }
            }
            else
            {
                mRightImgBtn.setVisibility(View.GONE);
            }
        }
        else
        {
            mRightImgBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // The navigator null check skips an intent that arrives before getExtraData has built the
        // navigator.
        if (intent != null && mFragmentNavigator != null)
        {
            int position = intent.getIntExtra("extra_order_state", 0);
            // tabState is updated before the tabs are selected, so the listener calls fired by
            // both strips skip showing the fragment again; showCurrentTab(…, true) has already
            // done it.
            tabState = position;
            showCurrentTab(tabState, true);
            if (tabLayoutSeven.getTabAt(tabState) != null)
            {
                tabLayoutSeven.getTabAt(tabState).select();
            }
            if (tabLayoutSix.getTabAt(tabState) != null)
            {
                tabLayoutSix.getTabAt(tabState).select();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The navigator writes its own state into the bundle; onRestoreInstanceState reads its
        // position back.
        mFragmentNavigator.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Selecting the saved tab goes through onTabSelected, which shows its fragment.
        int position = savedInstanceState.getInt("extra_current_position", tabState);
        if (tabLayoutSeven.getVisibility() == View.VISIBLE && tabLayoutSeven.getTabAt(position) != null)
        {
            tabLayoutSeven.getTabAt(position).select();
        }
        if (tabLayoutSix.getVisibility() == View.VISIBLE && tabLayoutSix.getTabAt(position) != null)
        {
            tabLayoutSix.getTabAt(position).select();
        }
    }

    @Override
    protected void setListener()
    {
        mBackImgBtn.setOnClickListener(this);
        mRightImgBtn.setOnClickListener(this);
        // Both strips share this one listener, so a selection in either strip ends up in
        // onTabSelected.
        tabLayoutSeven.addOnTabSelectedListener(this);
        tabLayoutSix.addOnTabSelectedListener(this);
        // The menu popup rows get their click listeners in showMorePopupWindow, and those clicks
        // also arrive in onClickEvent.
        tabMoreIv.setOnClickListener(this);
        mFunImgBtn.setOnClickListener(this);
        titleRightTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v)
    {
        switch (v.getId())
        {
            case R.id.backImageButton:
                // The same branch as in onKeyDown: a launch from home returns result 100, and any
                // other launch rebuilds or wakes the home screen before finishing.
                if (fromHome)
                {// 从首页发起，
                    setResult(100);
                }
                else
                {// 其他页面发起的跳转
                    sendBrocastToHome();
                }
                finish();
                break;
            case R.id.head_right_btn:
                // 判断网络
                if(!JudgeNetwork.isNetWorkAvailable(this)){
                    ToastUtils.show(getApplicationContext(), R.string.network_withoutnet);
                    return;
                }
                // 判断是否为快速双击(所有的和待我购买下要做处理)
                if(CommonUtils.isFastClick()){
                    return;
                }
                // Sharing applies only to bgy users on tab 0; on any other tab the click is
                // ignored.
                if (isBgy && tabState == 0)
                {//是保购用户
                    //选中订单号的分享，需要进行一些判断
                    if (orderFragmentAdapter.getAllOrderFragment() == null)
                    {
                        return;
                    }
                    if (selectOrders == null || selectOrders.isEmpty())
                    {
                        return;
                    }
                    int size = 0;
                    StringBuilder builder = new StringBuilder();
                    // Collects the order numbers of the selected items, each followed by a comma,
                    // and counts them in size.
                    for (int i = 0; i < selectOrders.size(); i++)
                    {
                        if (selectOrders.get(i).getModifyOrderHeaderDto().isSelect())
                        {
                            builder.append(selectOrders.get(i).getGcOrderNo()).append(",");
                            size++;
                        }
                    }
                    // Between 1 and 10 selected orders are allowed. With 0 or 11 or more, a toast
                    // is shown and nothing is shared.
                    if (size == 0)
                    {
                        ToastUtils.show(this, R.string.center_order_share_num_more_than_one);
                        return;
                    }
                    else if (size > 10)
                    {
                        ToastUtils.show(this, R.string.center_order_share_num_out);
                        return;
                    }
                    // Drops the trailing comma. For example, selections A and B build "A,B,",
                    // which becomes "A,B".
                    String shareOrderNos = builder.substring(0, builder.length() - 1);
                    orderFragmentAdapter.getAllOrderFragment().share(shareOrderNos);

                }
                else
                {
                    return;
                }
                break;
            case R.id.head_sec_btn:
                showMorePopupWindow();
                break;
            case R.id.layout_search_order:// 搜索订单
                Intent intent = new Intent(this, SearchOrderActivity.class);
                startActivity(intent);
                // The popup is dismissed after the search screen starts; its dismiss listener also
                // clears morePopupWindow.
                if (morePopupWindow != null)
                {
                    morePopupWindow.dismiss();
                }
                break;
            case R.id.layout_export_order:// 导出订单
                CommonUtils.setComClick(getString(R.string.ssa_order_operate_pageid), getString(R.string.ssa_order_operate_modeid), getString(R.string.ssa_order_operate_eleid_dddc));
                exportOrder(1);
                break;
            case R.id.layout_export_contract://导出合同
                CommonUtils.setComClick(getString(R.string.ssa_order_operate_pageid), getString(R.string.ssa_order_operate_modeid), getString(R.string.ssa_order_operate_eleid_htdc));
                exportOrder(2);
                break;
            case R.id.layout_export_sign:// 电子签章
                exportOrder(3);
                break;
            case R.id.tab_more_iv:
                showTabPopupWindow();
                break;
            case R.id.title_right_tv:
                titleRightTv.setVisibility(View.GONE);
                mFunImgBtn.setVisibility(View.VISIBLE);
                // Restores the share button for tab 0 without consulting exportType, since
                // exportType is reset to 0 right below.
                if (isBgy && hasAllOrderList)
                {
                    if (tabState == 0)
                    {
                        mRightImgBtn.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        mRightImgBtn.setVisibility(View.GONE);
                    }
                }
                else
                {
                    mRightImgBtn.setVisibility(View.GONE);
                }
                exportType = 0;
                //默认不导出
                EventBus.getDefault().post(new ExportOrderEvent(exportType, false));
                break;
            default:
                break;
        }
    }

    /**
     * 导出订单
     *
     * @param type 1导出订单；2导出合同；3电子签章
     */
    private void exportOrder(int type)
    {
        // Switches the header into export mode: cancel becomes visible, while the menu and share
        // buttons are hidden.
        titleRightTv.setVisibility(View.VISIBLE);
        mFunImgBtn.setVisibility(View.GONE);
        mRightImgBtn.setVisibility(View.GONE);
        exportType = type;
        EventBus.getDefault().post(new ExportOrderEvent(exportType, false));
        if (morePopupWindow != null)
        {
            morePopupWindow.dismiss();
            // Clearing the reference makes the next menu open rebuild the popup for the current
            // tab and flags.
            morePopupWindow = null;
        }
    }

    private void showTabPopupWindow()
    {
        // A height of zero or less means the layout is not measured yet, so no popup is shown.
        if (parentLayout.getHeight() <= 0)
        {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_tab_pop_up, null);
        // The height is the parent height minus 89 dp. For example, 1920 px at density 3 gives
        // 1920 − 267 = 1653 px.
        tabPopupWindow = new PopupWindow(contentView, Constants.screenWidth, (int) (parentLayout.getHeight() - Constants.screenDensity * 89));
        tabPopupWindow.setOutsideTouchable(false);
        tabPopupWindow.setFocusable(true);
        tabPopupWindow.setTouchable(true);
        tabPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        ZsRecyclerView tabRecylerView = (ZsRecyclerView) contentView.findViewById(R.id.tab_recycler_view);
        tabRecylerView.setLayoutManager(new GridLayoutManager(this, 3));
        tabRecylerView.addItemDecoration(new GridItemDecoration(20, 3));
        OrderTabAdapter adapter = new OrderTabAdapter();
        adapter.setOnItemClickListener(this);
        // The grid highlights the current tab; its item positions equal the tab indices, which
        // onItemClick relies on.
        adapter.setTabPosition(tabState);
        if (Constants.TAKENBUYPOWER)
        {
            adapter.setTabStr(tabSevenStr);
        }
        else
        {
            adapter.setTabStr(tabSixStr);
        }
        tabRecylerView.setAdapter(adapter);
        // Anchors below whichever strip is visible; only one of the two conditions holds.
        if (tabLayoutSix != null && tabLayoutSix.getVisibility() == View.VISIBLE)
        {
            tabPopupWindow.showAsDropDown(tabLayoutSix);
        }
        if (tabLayoutSeven != null && tabLayoutSeven.getVisibility() == View.VISIBLE)
        {
            tabPopupWindow.showAsDropDown(tabLayoutSeven);
        }
    }

    /**
     * 发送广播到首页
     */
    public void sendBrocastToHome()
    {
        // Closes every tracked activity except MainActivity.
        ActManager.getInstance().closeAllOtherActivity(MainActivity.class);
        // An empty stack means no home screen exists any more, so the app is restarted through
        // InitialActivity.
        if (ActManager.getInstance().getActivityStackNum() == 0)
        {// 在首页得创建出来
            Intent intent = new Intent(this, InitialActivity.class);
            startActivity(intent);
        }
        else if (mLocalBroadcaseManager != null)
        {
            Intent broadcastIntent = new Intent("android.intent.action.proprietary.myfragment");
            mLocalBroadcaseManager.sendBroadcast(broadcastIntent);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Unregistering comes first so that no event reaches the activity while its fragments are
        // being removed.
        EventBus.getDefault().unregister(this);
        if (mFragmentNavigator != null)
        {
            mFragmentNavigator.removeAllFragment(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A repeat count of 0 handles only the first back press of a held key. Returning true
        // keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            if (fromHome)
            {// 从首页发起，
                setResult(100);
            }
            else
            {// 其他页面发起的跳转
                sendBrocastToHome();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Toggles the selected state of the title text so that its color selector follows the tab.
     * Tabs without a custom view are skipped.
     */
    private void tabStatus(TabLayout.Tab tab, boolean status)
    {
        View view = tab.getCustomView();
        if (view != null)
        {
            TextView textView = (TextView) view.findViewById(R.id.tv_tab_title);
            textView.setSelected(status);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        tabStatus(tab, true);
        // Each case switches fragments only when the index differs from tabState, and tabState is
        // updated first. Re-tapping tab 2 while on tab 2 only hides the share button. Tabs 4 and 5
        // report no click event.
        switch (tab.getPosition())
        {
            case 0:
                // Tab 0 is the only tab that may show the share button; every other case hides it.
                showRightImageBtn();
                if (tabState != 0)
                {
                    tabState = tab.getPosition();
                    CommonUtils.setCustomEvent(getApplicationContext(), "212001001");
                    showCurrentTab(0, false);
                }

                break;
            case 1:
                mRightImgBtn.setVisibility(View.GONE);
                if (tabState != 1)
                {
                    tabState = tab.getPosition();
                    showCurrentTab(1, false);
                    CommonUtils.setCustomEvent(getApplicationContext(), "212003001");
                }
                break;
            case 2:
                mRightImgBtn.setVisibility(View.GONE);
                if (tabState != 2)
                {
                    tabState = tab.getPosition();
                    CommonUtils.setCustomEvent(getApplicationContext(), "212005001");
                    showCurrentTab(2, false);
                }
                break;
            case 3:
                mRightImgBtn.setVisibility(View.GONE);
                if (tabState != 3)
                {
                    tabState = tab.getPosition();
                    CommonUtils.setCustomEvent(getApplicationContext(), "212007001");
                    showCurrentTab(3, false);
                }
                break;
            case 4:
                mRightImgBtn.setVisibility(View.GONE);
                if (tabState != 4)
                {
                    tabState = tab.getPosition();
                    showCurrentTab(4, false);
                }
                break;
            case 5:
                mRightImgBtn.setVisibility(View.GONE);
                if (tabState != 5)
                {
                    tabState = tab.getPosition();
                    showCurrentTab(5, false);
                }
                break;
            case 6:
                mRightImgBtn.setVisibility(View.GONE);
                if (tabState != 6)
                {
                    tabState = tab.getPosition();
                    CommonUtils.setCustomEvent(getApplicationContext(), "212014001");
                    showCurrentTab(6, false);
                }
                break;
            // The blank trailing tab, at index 6 or 7, does nothing.
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
        tabStatus(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onItemClick(View view, int postion)
    {
        // The popup closes before the tab is selected. Selecting the tab then runs onTabSelected,
        // which switches the fragment.
        if (tabPopupWindow != null)
        {
            tabPopupWindow.dismiss();
        }
        if (tabLayoutSix != null && tabLayoutSix.getVisibility() == View.VISIBLE)
        {
            if (tabLayoutSix.getTabAt(postion) != null)
            {
                tabLayoutSix.getTabAt(postion).select();
            }
        }
        if (tabLayoutSeven != null && tabLayoutSeven.getVisibility() == View.VISIBLE)
        {
            if (tabLayoutSeven.getTabAt(postion) != null)
            {
                tabLayoutSeven.getTabAt(postion).select();
            }
        }
    }

    /**
     * 刷新订单数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderList(QueryOrderEvent event)
    {
        // Each event builds a fresh model bound to the base handler. The counts come back as
        // ORDER_COUNT__SUC and are handled in handleMessage.
        if (getBaseHandler() != null)
        {
            iOrderListModel = new OrderListModelImp(this, getBaseHandler());
            iOrderListModel.requestOrderCountNew();
        }
    }

    /**
     * Writes the badges of the visible strip only.
     */
    public void sendValue(int personPayCount, int personAudit, int personReceiveCount)
    {
        if (tabLayoutSix != null && tabLayoutSix.getVisibility() == View.VISIBLE)
        {
            setViewShowCount(personPayCount, personAudit, personReceiveCount, aduitViewSix, receiptViewSix, payViewSix);
        }
        if (tabLayoutSeven != null && tabLayoutSeven.getVisibility() == View.VISIBLE)
        {
            setViewShowCount(personPayCount, personAudit, personReceiveCount, aduitViewSeven, receiptViewSeven, payViewSeven);
        }
    }

    /**
     * 设置view上显示的数字个数
     */
    private void setViewShowCount(int personPayCount, int personAudit, int personReceiveCount, View aduitView, View receiptView, View payView)
    {
        // 待审核
        TextView waitAduit = (TextView) aduitView.findViewById(R.id.iv_tab_red);
        // A count above zero shows the badge with the getCount text, and a count of zero or below
        // hides it.
        if (personAudit > 0)
        {
            waitAduit.setText(getCount(personAudit));
            waitAduit.setVisibility(View.VISIBLE);
        }
        else
        {
            waitAduit.setVisibility(View.GONE);
        }
        TextView waitReceipt = (TextView) receiptView.findViewById(R.id.iv_tab_red);
        if (personReceiveCount > 0)
        {
            waitReceipt.setText(getCount(personReceiveCount));
            waitReceipt.setVisibility(View.VISIBLE);
        }
        else
        {
            waitReceipt.setVisibility(View.GONE);
        }

        TextView waitPay = (TextView) payView.findViewById(R.id.iv_tab_red);
        if (personPayCount > 0)
        {
            waitPay.setText(getCount(personPayCount));
            waitPay.setVisibility(View.VISIBLE);
        }
        else
        {
            waitPay.setVisibility(View.GONE);
        }

        // Padding is applied even to hidden badges, so it is already correct if they reappear.
        setPadding(waitAduit, personAudit);
        setPadding(waitReceipt, personReceiveCount);
        setPadding(waitPay, personPayCount);
    }

    private void setPadding(TextView textView, int pay)
    {
        // 0–9 gets no padding; 10–99 gets 5 dp on each side, which is 10 px at density 2; any
        // other value, including the "99+" case, gets 3 dp.
        if (pay < 10 && pay >= 0)
        {
            textView.setPadding(0, 0, 0, 0);
        }
        else if (pay >= 10 && pay <= 99)
        {
            int left = (int) (5 * Constants.screenDensity);
            int right = (int) (5 * Constants.screenDensity);
            textView.setPadding(left, 0, right, 0);
        }
        else
        {
            int left = (int) (3 * Constants.screenDensity);
            int right = (int) (3 * Constants.screenDensity);
            textView.setPadding(left, 0, right, 0);
        }
    }

    /**
     * 查看订单数量，大于99显示99+
     */
    private String getCount(int count)
    {
        String countStr = "";
        // 100 becomes "99+", while 42 stays "42".
        if (count > 99)
        {
            countStr = "99+";
        }
        else
        {
            countStr = String.valueOf(count);
        }
        return countStr;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case ZsHandleMessage.ORDER_COUNT__SUC:
                if (msg.obj instanceof OrderCountNewBean)
                {
                    OrderCountNewBean bean = (OrderCountNewBean) msg.obj;
                    // The bean getters are passed in the order sendValue expects: pay, audit,
                    // receive.
                    sendValue(bean.getWaitPayNum(), bean.getWaitAuditNum(), bean.getWaitReceiveNum());
                }
                break;
            case ZsHandleMessage.QUERY_ISARMY_SWITCH_SUCCESS:
                // The flag only affects a menu popup built after this point, because an existing
                // popup is reused.
                isShowExportContract = true;
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前导出类型
     *
     * @return 0默认，不导出，返回值
     */
    public int getExportType()
    {
        return exportType;
    }

    /**
     * 是否是保购用户
     */
    public boolean isBgy()
    {
        return isBgy;
    }

    private void showMorePopupWindow()
    {
        // The electronic-sign row appears only on tabs 3 (awaiting receipt) and 4 (finished).
        boolean isShowElectronSign = (tabState == 3 || tabState == 4);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_order_more_popup, null);
        view.findViewById(R.id.layout_export_sign).setVisibility(isShowElectronSign ? View.VISIBLE : View.GONE);
        // Listeners and size are set only when a new popup is built. An existing popup keeps the
        // rows and size it was built with.
        if (morePopupWindow == null)
        {
            view.findViewById(R.id.layout_search_order).setOnClickListener(this);
            view.findViewById(R.id.layout_export_order).setOnClickListener(this);
            view.findViewById(R.id.layout_export_contract).setVisibility(isShowExportContract ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.layout_export_contract).setOnClickListener(this);
            view.findViewById(R.id.layout_export_sign).setOnClickListener(this);
            // Sizes in dp: sign and contract give 135×211; sign alone gives 135×166; otherwise the
            // width is 125 and the height is 166 with the contract row or 121 without it. For
            // example, both rows at density 2 give 270×422 px.
            int poupHeight = (int) (isShowExportContract ? (166 * Constants.screenDensity) : (121 * Constants.screenDensity));
            if(isShowElectronSign && isShowExportContract){
                int viewWidth = (int) (135 * Constants.screenDensity);
                int viewHeight = (int) (211 * Constants.screenDensity);
                morePopupWindow = new PopupWindow(view, viewWidth, viewHeight);
            }else if(isShowElectronSign && !isShowExportContract){
                int viewWidth = (int) (135 * Constants.screenDensity);
                int viewHeight = (int) (166 * Constants.screenDensity);
                morePopupWindow = new PopupWindow(view, viewWidth, viewHeight);
            }else{
                int viewWidth = (int) (125 * Constants.screenDensity);
                morePopupWindow = new PopupWindow(view, viewWidth, poupHeight);
            }
            morePopupWindow.setOutsideTouchable(false);
            morePopupWindow.setFocusable(true);
            morePopupWindow.setTouchable(true);
            morePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Shown 20 px below the menu button, and only if it is not already showing.
        if (!morePopupWindow.isShowing())
        {
            morePopupWindow.showAsDropDown(mFunImgBtn, 0, 20);
        }
        morePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {

            @Override
            public void onDismiss()
            {
                // Restores full window opacity and clears the popup so that the next open rebuilds
                // it.
                CommonUtils.setBackgroundAlpha(OrderListActivity.this, 1.0f);
                morePopupWindow = null;
            }
        });
    }

    // 分享实例对象
    private AllOrderNewFragment.ShareOrderInterface shareOrderInterface = new AllOrderNewFragment.ShareOrderInterface()
    {
        @Override
        public void shareOrderNos(List<OrderListPageItemDto> selectOrders)
        {
            // Stores the reference to the reported list; the share click reads each item's select
            // flag from it later.
            OrderListActivity.this.selectOrders = selectOrders;
        }

        @Override
        public void hasOrderList(boolean hasOrderList)
        {
            hasAllOrderList = hasOrderList;
            // Refreshes the share button immediately, using the current exportType.
            showRightImageBtn();
        }
    };

    /**
     * 查询是否是军属
     */
    private void queryIsArmySwitch()
    {
        // A cookie request to the army-switch URL with no body. The response object posts its
        // result to the base handler, where only the success message is handled.
        BaseCookieRequestData baseRequestData = new BaseCookieRequestData<JSONObject>(this,
                null, SuningUrl.getInstance().mQueryIsArmySwitchUrl, 0,
                JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        QueryIsArmySwitchResponse response = new QueryIsArmySwitchResponse(getBaseHandler(), baseRequestData);
        CustomGsonRequest<JSONObject> jr = new CustomGsonRequest<JSONObject>(baseRequestData,
                response);
        // The request is queued under the tag "queryIsArmySwitch".
        VolleyNetService.getInstance()
                .addRequest(jr, "queryIsArmySwitch");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode alone, whatever request started the child screen. Codes other
        // than 303 and 304 are ignored.
        switch (resultCode){
            case 303:
                //电子签章签名返回
                Map<String, String> p = (Map<String, String>) data.getSerializableExtra("param");
                // The "param" map from the returned intent is passed to the adapter to update the
                // signature.
                orderFragmentAdapter.updateSign(p);
                break;
            case 304:
                //电子签章签署返回
                Map<String, String> param = (Map<String, String>) data.getSerializableExtra("param");
                // The "param" map is handed to the adapter, which continues with saving the signed
                // result.
                orderFragmentAdapter.jumpSaveSign(param);
                break;
        }

    }
}
