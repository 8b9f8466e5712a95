/*
 * Shows the invoicing records of one order batch, split over three status tabs. The batch number
 * from the intent is shown in a header and handed to the fragment adapter. A FragmentNavigator
 * swaps the fragment in the container when a tab is chosen, with tabState holding the shown index.
 * Each tab selection also reports a click event with a code per tab, and showApplyTotalCount
 * writes a total count into the header.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.utils.statusbar.StatusBarCompat;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.fragnavigator.model.FragmentNavigator;
import com.mivaro.proprietary.ui.invoicecenter.detail.adapter.MakeInvoiceListFragmentAdapter;
import com.mivaro.proprietary.ui.invoicecenter.detail.view.ShowApplyTotalCountListener;

//订单开票详情
public class OrderMakeInvoiceDetailActivity extends BaseAppcompatActivity implements TabLayout.OnTabSelectedListener,ShowApplyTotalCountListener {
    private TextView backTv;
    private TabLayout applyTablayout;
    private FragmentManager fragmentManager;
    private FragmentNavigator mFragmentNavigator;
    private MakeInvoiceListFragmentAdapter makeInvoiceListFragmentAdapter;
    private TextView applyCountTv,applyBatchNoTv;
    /**
     * Index of the tab whose fragment is showing; it starts at 0, so the first tab opens by
     * default.
     */
    private int tabState;
    private String batchNo;


    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.order_make_invocie_detail_page));

        Intent intent = getIntent();
        if(intent != null){
            batchNo = intent.getStringExtra("batchNo");
            // The batch number is filled into the batch_no format string.
            applyBatchNoTv.setText(String.format(getString(R.string.batch_no), batchNo));

            fragmentManager = getSupportFragmentManager();
            makeInvoiceListFragmentAdapter = new MakeInvoiceListFragmentAdapter();
            makeInvoiceListFragmentAdapter.setBatchNo(batchNo);
            // The navigator takes fragments from the adapter and places them in invoice_container;
            // the adapter already holds the batch number before any fragment is shown.
            mFragmentNavigator = new FragmentNavigator(fragmentManager, makeInvoiceListFragmentAdapter, R.id.invoice_container);
            // Default position and first shown fragment both use tabState, so the opening tab and
            // fragment agree.
            mFragmentNavigator.setDefaultPosition(tabState);
            mFragmentNavigator.showFragment(tabState,false);
            // Selecting the matching tab keeps the tab strip in line with the fragment just shown.
            applyTablayout.getTabAt(tabState).select();

        }
    }

    @Override
    protected void loadViewLayout() {
        // 根据主题选择布局
        if(ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false))
            setContentView(R.layout.activity_make_invoice_detail_red);
        else
            setContentView(R.layout.activity_make_invoice_detail);
    }

    @Override
    protected void findViewById() {
        // The status bar takes the theme colour, in step with the themed layout chosen in
        // loadViewLayout.
        StatusBarCompat.setStatusBarColor(this, ZSThem.getThemColor());
        backTv = (TextView) findViewById(R.id.back_tv);
        applyTablayout = (TabLayout) findViewById(R.id.apply_tablayout);
        applyCountTv = (TextView) findViewById(R.id.apply_count_tv);
        applyBatchNoTv = (TextView) findViewById(R.id.apply_batch_no_tv);
        initTabLayout();

    }
    /**
     * Tab order fixes the positions that onTabSelected maps to fragments and click codes: 0 is
     * apply success, 1 is applying, 2 is apply failed.
     */
    private void initTabLayout(){
        tabItem(applyTablayout,"申请成功");
        tabItem(applyTablayout,"申请中");
        tabItem(applyTablayout,"申请失败");

    }

    private View tabItem(TabLayout mTabLayout,String statusName) {
        final TabLayout.Tab tab = mTabLayout.newTab();
        // Each tab uses a custom view whose title TextView tabStatus later marks selected or
        // unselected.
        tab.setCustomView(R.layout.layout_tab_item_layout2);
        final View tabView = tab.getCustomView();
        TextView tvTitle = (TextView) tabView.findViewById(R.id.tv_tab_title);
        tvTitle.setText(statusName);
        mTabLayout.addTab(tab);
        return tabView;
    }


    @Override
    protected void setListener() {
        backTv.setOnClickListener(this);
        applyTablayout.addOnTabSelectedListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        if(v.getId() ==R.id.back_tv){
            finish();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabStatus(tab,true);
        int position = tab.getPosition();
        // Selecting the tab that is already shown does not swap the fragment again.
        if(tabState != position){
            tabState = position;
            mFragmentNavigator.showFragment(position,false);
        }
        // Reports a click with a code per tab: position 0 sends "2", position 1 sends "3" and
        // position 2 sends "4"; any other position sends nothing.
        switch (position) {
            case 0:
                CommonUtils.setComClick(
                        getString(R.string.ssa_make_invoice_record_pageid),
                        getString(R.string.ssa_make_invoice_record_modid),
                        "2");
                break;
            case 1:
                CommonUtils.setComClick(
                        getString(R.string.ssa_make_invoice_record_pageid),
                        getString(R.string.ssa_make_invoice_record_modid),
                        "3");
                break;
            case 2:
                CommonUtils.setComClick(
                        getString(R.string.ssa_make_invoice_record_pageid),
                        getString(R.string.ssa_make_invoice_record_modid),
                        "4");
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
    /**
     * Toggles the title's selected state so its styling follows the selection; a tab without a
     * custom view is left alone.
     */
    private void tabStatus(TabLayout.Tab tab, boolean isSelect) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView textView = (TextView) tabView.findViewById(R.id.tv_tab_title);
            textView.setSelected(isSelect);
        }
    }

    @Override
    public void showApplyTotalCount(int size) {
        // The given size is filled into the apply_total_count format string; e.g. a size of 12
        // puts 12 into that header text.
        applyCountTv.setText(String.format(getString(R.string.apply_total_count), size));
    }
}
