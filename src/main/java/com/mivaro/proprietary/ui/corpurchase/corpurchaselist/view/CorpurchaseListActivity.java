/*
 * Hosts the corporate-purchase screen. A three-tab bar swaps the fragment shown in a container, a
 * header link opens the record list, a bottom image opens usage instructions in a web view, and a
 * button creates a new need. processLogic needs bottomAnimatorImg already found, because it hands
 * that view to the fragment adapter. Creating a need shows a progress dialog and asks the
 * presenter, then waits for jumpToCreateNeeds.
 */
package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.CreateNeedsDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.adapter.CorpurchaseListFragmentAdapter;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.presenter.INeedsListPresenter;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.presenter.NeedsListPresenterImpl;
import com.mivaro.proprietary.ui.fragnavigator.model.FragmentNavigator;
import com.mivaro.proprietary.ui.webview.SuningWebViewActivity;

/**
 * 类的功能描述: 活动列表activity
 */
public class CorpurchaseListActivity extends BaseAppcompatActivity
        implements TabLayout.OnTabSelectedListener, INeedsListView {

    private TabLayout corpurchaseTablayout;
    private TextView createListTv;
    private ImageView bottomAnimatorImg;

    private CorpurchaseListFragmentAdapter corpurchaseListFragmentAdapter;
    private FragmentManager fragmentManager;
    private FragmentNavigator mFragmentNavigator;

    /**
     * Index of the tab and fragment currently shown; it starts at 0, so the first tab's fragment
     * is the default.
     */
    private int tabState;

    private INeedsListPresenter presenter;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_more_cor_purchase));
        initBase(getString(R.string.corpurchase), "", "", getString(R.string.corpurchase_activity_record_text),
                true, false);
        mRightTextV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_999999));
        corpurchaseListFragmentAdapter = new CorpurchaseListFragmentAdapter(bottomAnimatorImg);

        fragmentManager = getSupportFragmentManager();
        mFragmentNavigator = new FragmentNavigator(fragmentManager, corpurchaseListFragmentAdapter,
                R.id.corpurchase_container);
        // The same tabState is given as the default position, in the creation bundle and to
        // showFragment, keeping the navigator and the tab index in step from the start.
        mFragmentNavigator.setDefaultPosition(tabState);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_current_position", tabState);
        mFragmentNavigator.onCreate(bundle);
        mFragmentNavigator.showFragment(tabState, false);

        // The presenter is built last and takes this activity as its view; a create-need click
        // handled before this line would reach a null presenter.
        presenter = new NeedsListPresenterImpl(this);
    }

    @Override
    protected void loadViewLayout() {
        // The stored theme flag picks the red layout and defaults to false, which gives the
        // standard one; tabItem reads the same flag so the tabs match the layout.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            setContentView(R.layout.activity_corpurchase_list_red);
        } else {
            setContentView(R.layout.activity_corpurchase_list);
        }
    }

    @Override
    protected void findViewById() {
        corpurchaseTablayout = (TabLayout) findViewById(R.id.corpurchase_tablayout);
        createListTv = (TextView) findViewById(R.id.create_list_tv);
        bottomAnimatorImg = (ImageView) findViewById(R.id.corpurchase_bottom_animator_image);
        initTabLayout();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initTabLayout() {
        // Tabs are added in this order, so positions 0, 1 and 2 carry the unstart, collection and
        // closed titles; onTabSelected maps these same positions to its tracking ids.
        corpurchaseTablayout.setTabMode(TabLayout.MODE_FIXED);
        tabItem(corpurchaseTablayout, getString(R.string.unstart));
        tabItem(corpurchaseTablayout, getString(R.string.collection));
        tabItem(corpurchaseTablayout, getString(R.string.closed));
    }

    private View tabItem(TabLayout parent, String title) {
        TabLayout.Tab tab = parent.newTab();
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            tab.setCustomView(R.layout.layout_tab_item_layout2_red);
        } else {
            tab.setCustomView(R.layout.layout_tab_item_layout2);
        }
        View view = tab.getCustomView();
        TextView textView = view.findViewById(R.id.tv_tab_title);
        textView.setText(title);
        parent.addTab(tab);
        return view;
    }

    @Override
    protected void setListener() {
        createListTv.setOnClickListener(this);
        corpurchaseTablayout.addOnTabSelectedListener(this);
        mRightTextV.setOnClickListener(this);
        bottomAnimatorImg.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // Rapid repeat taps are dropped before any case runs, so a double tap cannot send two
        // create requests.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.create_list_tv:
                // Without a network the click stops here, before the progress dialog opens, so no
                // dialog is left waiting for a reply that never comes.
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.network_exception);
                    return;
                }
                showProgressDialog("", true);
                presenter.createNeeds();
                break;

            case R.id.headRightTv:
                CommonUtils.setComClick(getString(R.string.ssa_corpurchase_pageid)
                        , getString(R.string.ssa_corpurchase_modid)
                        , getString(R.string.ssa_corpurchase_record_list_eleid));
                ARouterUtils.navigation("/activity/recordList");
                break;

            case R.id.corpurchase_bottom_animator_image:
                // The extras give the web view page its address, a back option, a title from
                // resources and a flag to show that title.
                Intent intent = new Intent();
                intent.setClass(this, SuningWebViewActivity.class);
                intent.putExtra("background", "https://promo.example/syff.html");
                intent.putExtra("extra_back", true);
                intent.putExtra("activityName", getString(R.string.corpurchase_shiyongshuoming));
                intent.putExtra("isShowTitle", true);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabStatus(tab, true);
        int position = tab.getPosition();
        // Selecting the tab already shown skips tracking and fragment switching, though the title
        // style is still updated above. For example, going from tab 0 to tab 2 records the
        // actstatus_2 element id, sets tabState to 2 and shows fragment 2.
        if (tabState != position) {
            if (position == 0) {
                CommonUtils.setComClick(getString(R.string.ssa_corpurchase_pageid)
                        , getString(R.string.ssa_corpurchase_modid)
                        , getString(R.string.ssa_corpurchase_actstatus_0_eleid));
            } else if (position == 1) {
                CommonUtils.setComClick(getString(R.string.ssa_corpurchase_pageid)
                        , getString(R.string.ssa_corpurchase_modid)
                        , getString(R.string.ssa_corpurchase_actstatus_1_eleid));
            } else if (position == 2) {
                CommonUtils.setComClick(getString(R.string.ssa_corpurchase_pageid)
                        , getString(R.string.ssa_corpurchase_modid)
                        , getString(R.string.ssa_corpurchase_actstatus_2_eleid));
            }
            tabState = position;
            mFragmentNavigator.showFragment(tabState, false);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tabStatus(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void tabStatus(TabLayout.Tab tab, boolean flag) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView textView = tabView.findViewById(R.id.tv_tab_title);
            textView.setSelected(flag);
        }
    }

    @Override
    public Context getContext() {
        // The application context is returned, so the presenter's model requests and toasts get
        // that context rather than this activity.
        return this.getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void jumpToCreateNeeds(CreateNeedsDto dto) {
        // The dialog is closed before the checks, so failed and empty results also dismiss it.
        closeProgressDialog();
        // A null dto, or one with an empty assistNo, navigates nowhere; otherwise assistNo and
        // scmSubmitMaxTimes are passed to the create-needs route.
        if (dto == null || TextUtils.isEmpty(dto.getAssistNo())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("assistNo", dto.getAssistNo());
        bundle.putString("scmSubmitMaxTimes", dto.getScmSubmitMaxTimes());
        ARouterUtils.navigation("/activity/createNeeds", bundle);
    }

    @Override
    protected void onDestroy() {
        // Any animation on the bottom image is cleared before the base teardown.
        if (bottomAnimatorImg != null) {
            bottomAnimatorImg.clearAnimation();
        }
        super.onDestroy();
    }
}
