/*
 * Hosts the wish list as five status tabs over a FragmentNavigator container, with header buttons
 * to create or search wishes. The zsThemType flag in shared preferences picks between plain and
 * red variants of the content layout, the tab layout id and the tab views. processLogic builds the
 * navigator over WishFragmentAdapter and shows tab 0. After that, tab selection swaps fragments,
 * using delete flags on each fragment to decide whether to reload.
 */
package com.mivaro.proprietary.ui.wishlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.fragnavigator.model.FragmentNavigator;

/**
 * 类说明：心愿单
 */
public class WishListActivity extends BaseAppcompatActivity implements TabLayout.OnTabSelectedListener {
    private FragmentManager fragmentManager;
    private FragmentNavigator mFragmentNavigator;
    private TabLayout tabLayout;
    //初始tab为全部
    private int currentTab = 0;
    //记录刷新了那一页数据的TAB标志，如果是0，则切换回第一个全部，那么就不用刷新了，
    //因为其他tab修改都会取刷新0tab数据
    private int currentHadRefreashTab = 0;
    private WishFragmentAdapter fragmentAdapter;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_356));
        initBase(getString(R.string.create_wish_by_product_from_yixiang), "", "", "", true, false);
        mRightImgBtn.setVisibility(View.VISIBLE);
        mRightImgBtn.setBackgroundResource(R.drawable.wish_add_icon);
        mFunImgBtn.setVisibility(View.VISIBLE);
        mFunImgBtn.setBackgroundResource(R.drawable.order_search_icon);
        mRightImgBtn.setOnClickListener(this);
        mFunImgBtn.setOnClickListener(this);
        fragmentAdapter = new WishFragmentAdapter();
        fragmentManager = getSupportFragmentManager();
        // The navigator fills R.id.container with fragments from fragmentAdapter, so its positions
        // are the WishFragmentAdapter TAB_ constants.
        mFragmentNavigator = new FragmentNavigator(fragmentManager, fragmentAdapter, R.id.container);
        mFragmentNavigator.setDefaultPosition(currentTab);
        // This bundle is built here rather than received from the system, so it always carries
        // currentTab, which is 0 at this point, under extra_current_position.
        Bundle savedInstanceState = new Bundle();
        savedInstanceState.putInt("extra_current_position", currentTab);
        mFragmentNavigator.onCreate(savedInstanceState);
        // The first display of tab 0 passes refresh as false.
        showCurrentTab(currentTab, false);
    }

    /**
     * Tabs are added in the same order as the TAB_ constants, because onTabSelected maps
     * tab.getPosition() straight onto them; reordering these calls would open the wrong list.
     */
    private void initTabLayout() {
        tabItem(tabLayout, getString(R.string.wish_tab_all));
        tabItem(tabLayout, getString(R.string.wish_tab_not_deal));
        tabItem(tabLayout, getString(R.string.wish_tab_dealing));
        tabItem(tabLayout, getString(R.string.wish_tab_done_sucess));
        tabItem(tabLayout, getString(R.string.wish_tab_done_failure));
    }

    private View tabItem(TabLayout tabLayout, String title) {
        TabLayout.Tab tab = tabLayout.newTab();
        // Either custom layout must contain tv_tab_title, which gets the title here and whose
        // selected state tabStatus toggles later.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            tab.setCustomView(R.layout.layout_tab_item_layout2_red);
        } else {
            tab.setCustomView(R.layout.layout_tab_item_layout2);
        }
        View tabView = tab.getCustomView();
        TextView tvCount = tabView.findViewById(R.id.tv_tab_title);
        tvCount.setText(title);
        tabLayout.addTab(tab);
        return tabView;
    }
    @Override
    protected void loadViewLayout() {
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            setContentView(R.layout.activity_wish_list_red);
        } else {
            setContentView(R.layout.activity_wish_list);
        }

    }

    @Override
    protected void findViewById() {
        // Needs the content view set in loadViewLayout, and reads the same flag so the id matches
        // the layout that was inflated; with a mismatch tabLayout would be null.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            tabLayout = findViewById(R.id.tablayout_seven_red);
        } else {
            tabLayout = findViewById(R.id.tablayout_seven);
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        initTabLayout();
    }

    @Override
    protected void setListener() {
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // The fast-click guard runs first, so a quick repeat tap is neither tracked nor navigated.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // 右侧添加按钮
            case R.id.head_right_btn:
                CommonUtils.setComClick(getString(R.string.ssa_wishlist_pageid), getString(R.string.ssa_wishlist_add_modid), getString(R.string.ssa_wishlist_add_eleid));
                // Navigates by route path through ARouterUtils.
                ARouterUtils.navigation("/activity/createAllWish");
                break;
            // 搜索心愿单
            case R.id.head_sec_btn:
                CommonUtils.setComClick(getString(R.string.ssa_wishlist_pageid), getString(R.string.ssa_wishlist_search_modid), getString(R.string.ssa_wishlist_search_eleid));
                ARouterUtils.navigation("/activity/searchWishList");
                break;

            default:
                break;
        }
    }

    private void tabStatus(TabLayout.Tab tab,boolean tabStatus) {
        View tabView = tab.getCustomView();
        if  (tabView != null) {
            // 设置选中状态
            TextView textView = tabView.findViewById(R.id.tv_tab_title);
            // Setting the selected state on the title view lets the tab layout style the active
            // tab.
            textView.setSelected(tabStatus);
        }
    }

    protected void showCurrentTab(int currentTab, boolean isRefresh) {
        mFragmentNavigator.showFragment(currentTab, isRefresh);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabStatus(tab,true);
        // This is reset on each selection, then set to the highest index whose fragment flagged a
        // reload after a delete. Each flag found is cleared, so it is acted on once.
        currentHadRefreashTab = 0;
        for (int i = 0; i < 5; i++) {
            WishListFragment fragment = (WishListFragment) mFragmentNavigator.getFragment(i);
            if (fragment != null) {
                if (fragment.isDelReloadData()) {
                    currentHadRefreashTab = i;
                    fragment.setDelReloadData(false);
                }
            }
        }
        boolean isRefresh;
        // Reduces to: refresh unless a flagged tab exists and the target is not tab 0. For
        // example, after a delete flags fragment 2, choosing tab 0 refreshes but choosing tab 3
        // does not; with no flag, every switch refreshes. A flag on fragment 0 leaves
        // currentHadRefreashTab at 0, the same as no flag.
        if ((currentHadRefreashTab != 0 && tab.getPosition() == 0) || currentHadRefreashTab == 0) {
            isRefresh = true;
        } else {
            isRefresh = false;
        }
        switch (tab.getPosition()) {
            case WishFragmentAdapter.TAB_ALL:
                // A tab equal to currentTab is skipped, so selecting the tab already shown does
                // not reload it.
                if (currentTab != WishFragmentAdapter.TAB_ALL) {
                    currentTab = WishFragmentAdapter.TAB_ALL;
                    showCurrentTab(WishFragmentAdapter.TAB_ALL, isRefresh);
                }
                break;
            case WishFragmentAdapter.TAB_NOT_DEAL:
                if (currentTab != WishFragmentAdapter.TAB_NOT_DEAL) {
                    currentTab = WishFragmentAdapter.TAB_NOT_DEAL;
                    showCurrentTab(WishFragmentAdapter.TAB_NOT_DEAL, isRefresh);
                }
                break;
            case WishFragmentAdapter.TAB_DEALING:
                if (currentTab != WishFragmentAdapter.TAB_DEALING) {
                    currentTab = WishFragmentAdapter.TAB_DEALING;
                    showCurrentTab(WishFragmentAdapter.TAB_DEALING, isRefresh);
                }
                break;
            case WishFragmentAdapter.TAB_DONE_SUCCESS:
                if (currentTab != WishFragmentAdapter.TAB_DONE_SUCCESS) {
                    currentTab = WishFragmentAdapter.TAB_DONE_SUCCESS;
                    showCurrentTab(WishFragmentAdapter.TAB_DONE_SUCCESS, isRefresh);
                }
                break;
            case WishFragmentAdapter.TAB_DONE_FAILURE:
                if (currentTab != WishFragmentAdapter.TAB_DONE_FAILURE) {
                    currentTab = WishFragmentAdapter.TAB_DONE_FAILURE;
                    showCurrentTab(WishFragmentAdapter.TAB_DONE_FAILURE, isRefresh);
                }
                break;

            default:
                break;
        }

    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tabStatus(tab,false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
