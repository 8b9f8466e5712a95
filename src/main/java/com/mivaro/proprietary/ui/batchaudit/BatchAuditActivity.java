/*
 * Shows batch audit records in three tabs (waiting, passed, rejected) and lets the user filter
 * them by time through a drop-down popup. Tab selection and filter choice both end in
 * checkFragment. checkFragment hides every fragment created so far and then creates or shows the
 * one for the current tab, passing it the current date status. The shared state is curTabPosition
 * and mDateStatus, which together decide which fragment is reloaded and with which time range.
 * setListener uses the views assigned in findViewById, so those must be bound first.
 */
package com.mivaro.proprietary.ui.batchaudit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.widget.CustomPopWindow;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

/**
 * 描述 : 批次审核
 */
public class BatchAuditActivity extends BaseAppcompatActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Each fragment is created the first time its tab is shown and then kept for reuse; null means
     * that tab has not been opened yet.
     */
    private BatchWaitAuditFragment mBatchWaitAuditFragment;
    private BatchPassAuditFragment mBatchPassAuditFragment;
    private BatchRejectAuditFragment mBatchRejectAuditFragment;
    /**
     * Fetched once on the first checkFragment call and cached.
     */
    private FragmentManager fragmentManager;
    //日期选择：0 所有时间、1一个月内、3三个月内
    private int mDateStatus = 1;
    private TabLayout mTabLayout;
    /**
     * Index of the selected tab (0, 1 or 2), set only in onTabSelected. It starts at 0 to match
     * the tab that processLogic shows, and filter clicks use it to choose the analytics ids and
     * the fragment to reload.
     */
    private int curTabPosition;

    //筛选TextView
    private TextView mTimeSelectTv;

    private LinearLayout mTimeSelectLayout;

    /**
     * A new popup is built on every open; this keeps the latest one so a chosen option can dismiss
     * it. It is null before the first open.
     */
    private CustomPopWindow mCustomPopWindow;

    // 时间筛选TexView
    private TextView mOneMonthTv, mThreeMonthTv, mAllMonthTv;

    /**
     * Sets the titles, then shows tab 0 with the default date status 1 (one month).
     */
    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_more_batch_audit));
        initBase(getString(R.string.help_batch_audit), "", null, null, true, false);
        checkFragment(0);
    }

    @Override
    protected void loadViewLayout() {
        // A stored theme flag picks between two layouts, and both must contain the ids looked up
        // in findViewById.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            setContentView(R.layout.activity_batch_audit_red);
        } else {
            setContentView(R.layout.activity_batch_audit);
        }
    }

    @Override
    protected void findViewById() {
        mTabLayout = findViewById(R.id.tabLayout);
        mTimeSelectTv = findViewById(R.id.time_select_tv);
        mTimeSelectLayout = findViewById(R.id.time_select_layout);
    }

    @Override
    protected void setListener() {
        mTabLayout.addOnTabSelectedListener(this);
        // Registers the activity as the click listener; onClickEvent handles this layout's id and
        // the three popup option ids.
        mTimeSelectLayout.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // Each time option dismisses the popup, logs a click with ids chosen by the current tab,
        // stores a date status (1, 3 or 0), updates the label and reloads the current tab. For
        // example, choosing three months on tab 1 logs the passed-tab ids, sets mDateStatus to 3
        // and calls checkFragment(1), which hands 3 to the pass fragment and refreshes it.
        switch (v.getId()) {
            case R.id.time_select_layout:
                showTimeSelectPopWindow(v);
                break;
            case R.id.one_month_tv:
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                mDateStatus = 1;
                mTimeSelectTv.setText(getString(R.string.batch_audit_one_month));
                // A tab position outside 0..2 logs no click but still reloads.
                if (curTabPosition == 0) {
                    CommonUtils.setComClick(getString(R.string.ssa_dkxd_pageid), getString(R.string.ssa_dkxd_daishenhe_modid), getString(R.string.ssa_dkxd_daishenhe_eleid_yigeyue));
                } else if (curTabPosition == 1) {
                    CommonUtils.setComClick(getString(R.string.ssa_dkxd_pageid), getString(R.string.ssa_dkxd_yitongguo_modid), getString(R.string.ssa_dkxd_yitongguo_eleid_yigeyue));
                } else if (curTabPosition == 2) {
                    CommonUtils.setComClick(getString(R.string.ssa_dkxd_pageid), getString(R.string.ssa_dkxd_yibohui_modid), getString(R.string.ssa_dkxd_yibohui_eleid_yigeyue));
                }
                // Only the visible tab is reloaded now; the other fragments receive the new status
                // when their tab is next shown.
                checkFragment(curTabPosition);
                break;
            case R.id.three_month_tv:
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                if (curTabPosition == 0) {
                    CommonUtils.setComClick(getString(R.string.ssa_dkxd_pageid), getString(R.string.ssa_dkxd_daishenhe_modid), getString(R.string.ssa_dkxd_daishenhe_eleid_sangeyue));
                } else if (curTabPosition == 1) {
                    CommonUtils.setComClick(getString(R.string.ssa_dkxd_pageid), getString(R.string.ssa_dkxd_yitongguo_modid), getString(R.string.ssa_dkxd_yitongguo_eleid_sangeyue));
                } else if (curTabPosition == 2) {
                    CommonUtils.setComClick(getString(R.string.ssa_dkxd_pageid), getString(R.string.ssa_dkxd_yibohui_modid), getString(R.string.ssa_dkxd_yibohui_eleid_sangeyue));
                }
                mDateStatus = 3;
                mTimeSelectTv.setText(getString(R.string.batch_audit_three_month));
                checkFragment(curTabPosition);
                break;
            case R.id.all_month_tv:
                if (curTabPosition == 0) {
                    CommonUtils.setComClick(getString(R.string.ssa_dkxd_pageid), getString(R.string.ssa_dkxd_daishenhe_modid), getString(R.string.ssa_dkxd_daishenhe_eleid_suoyoupici));
                } else if (curTabPosition == 1) {
                    CommonUtils.setComClick(getString(R.string.ssa_dkxd_pageid), getString(R.string.ssa_dkxd_yitongguo_modid), getString(R.string.ssa_dkxd_yitongguo_eleid_suoyoupici));
                } else if (curTabPosition == 2) {
                    CommonUtils.setComClick(getString(R.string.ssa_dkxd_pageid), getString(R.string.ssa_dkxd_yibohui_modid), getString(R.string.ssa_dkxd_yibohui_eleid_suoyoupici));
                }
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                mDateStatus = 0;
                mTimeSelectTv.setText(getString(R.string.batch_audit_all));
                checkFragment(curTabPosition);
                break;
            default:
                break;
        }
    }

    //时间筛选
    private void showTimeSelectPopWindow(View view) {
        // The popup layout is inflated anew on each open, with no parent.
        View popView = LayoutInflater.from(this).inflate(R.layout.dialog_batch_time_select, null);
        // The option listeners are bound before the window is created, so the options respond as
        // soon as it appears.
        handleLogic(popView);
        // Full width and content height, dropped directly below the filter bar with no offset.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(view, 0, 0);
    }

    /**
     * Binds the three time options inside the popup view and routes their clicks to onClickEvent.
     */
    private void handleLogic(View contentView) {
        mOneMonthTv = contentView.findViewById(R.id.one_month_tv);
        mThreeMonthTv = contentView.findViewById(R.id.three_month_tv);
        mAllMonthTv = contentView.findViewById(R.id.all_month_tv);

        mOneMonthTv.setOnClickListener(this);
        mThreeMonthTv.setOnClickListener(this);
        mAllMonthTv.setOnClickListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Stored before reloading so that later filter choices target this tab.
        curTabPosition = tab.getPosition();
        checkFragment(tab.getPosition());
    }

    /**
     * Nothing to do here, because checkFragment hides every created fragment on each switch.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Tapping the already selected tab does nothing, so it does not refresh the list.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Builds one transaction that hides all created fragments and then adds or shows the one for
     * position. A new fragment gets the date status before it is added. An existing one gets the
     * status, is shown and has setRefreshing called so it reloads. Any other position leaves every
     * fragment hidden.
     */
    private void checkFragment(int position) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding first, in the same transaction as the show, leaves only the chosen fragment
        // visible once the transaction commits.
        hideFragments(fragmentTransaction);
        switch (position) {
            case 0:
                if (mBatchWaitAuditFragment == null) {
                    mBatchWaitAuditFragment = new BatchWaitAuditFragment();
                    mBatchWaitAuditFragment.setDateStatus(mDateStatus);
                    fragmentTransaction.add(R.id.fragment_container, mBatchWaitAuditFragment, "batchWaitAuditFragment");
                } else {
                    mBatchWaitAuditFragment.setDateStatus(mDateStatus);
                    fragmentTransaction.show(mBatchWaitAuditFragment);
                    mBatchWaitAuditFragment.setRefreshing();
                }
                break;
            case 1:
                if (mBatchPassAuditFragment == null) {
                    mBatchPassAuditFragment = new BatchPassAuditFragment();
                    mBatchPassAuditFragment.setDateStatus(mDateStatus);
                    fragmentTransaction.add(R.id.fragment_container, mBatchPassAuditFragment, "batchPassAuditFragment");
                } else {
                    mBatchPassAuditFragment.setDateStatus(mDateStatus);
                    fragmentTransaction.show(mBatchPassAuditFragment);
                    mBatchPassAuditFragment.setRefreshing();
                }
                break;
            case 2:
                if (mBatchRejectAuditFragment == null) {
                    mBatchRejectAuditFragment = new BatchRejectAuditFragment();
                    mBatchRejectAuditFragment.setDateStatus(mDateStatus);
                    fragmentTransaction.add(R.id.fragment_container, mBatchRejectAuditFragment, "batchPassAuditFragment");
                } else {
                    mBatchRejectAuditFragment.setDateStatus(mDateStatus);
                    fragmentTransaction.show(mBatchRejectAuditFragment);
                    mBatchRejectAuditFragment.setRefreshing();
                }
                break;
            default:
                break;
        }

        // Commits even if the activity state has already been saved, without throwing; the change
        // may then be lost if that saved state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Fragments that were never created are skipped, since they were never added to the manager.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (mBatchWaitAuditFragment != null) {
            fragmentTransaction.hide(mBatchWaitAuditFragment);
        }
        if (mBatchPassAuditFragment != null) {
            fragmentTransaction.hide(mBatchPassAuditFragment);
        }
        if (mBatchRejectAuditFragment != null) {
            fragmentTransaction.hide(mBatchRejectAuditFragment);
        }
    }

}
