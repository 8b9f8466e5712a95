/*
 * Hosts the four audit-process list pages (waiting, passed, rejected, deleted) in a ViewPager with
 * a TabLayout and keeps the two in step. The base activity's hooks do the setup: loadViewLayout
 * picks a themed layout, findViewById binds the tab strip and pager, and processLogic builds the
 * fragment list, attaches the adapter and opens the page asked for by the intent. A selected tab
 * moves the pager, and a settled page selects the tab at the same index, so tab order in the
 * layout must match fragment order.
 */
package com.mivaro.proprietary.ui.auditprocess;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.adapter.base.CustomFragmentPagerAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批流程界面
 */
public class AuditProcessConfirmActivity extends BaseAppcompatActivity implements TabLayout
        .OnTabSelectedListener {
    // 待审批
    private AuditProcessWaitFragment mAccountProcessWaitFragment;
    // 通过
    private AuditProcessPassFragment mAuditProcessPassFragment;
    // 否决
    private AuditProcessRejectFragment mAuditProcessRejectFragment;
    // 删除
    private AuditProcessDeleteFragment mAuditProcessDeleteFragment;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private CustomFragmentPagerAdapter pagerAdapter;
    private List<BaseFragment> fragmentList;

    @Override
    protected void loadViewLayout() {
        // The shared-preference flag "zsThemType" picks the red layout; when the key is absent the
        // default false gives the standard layout, and both must declare tabLayout and
        // accountProcessViewPager.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            setContentView(R.layout.activity_audit_process_confirm_red);
        } else {
            setContentView(R.layout.activity_audit_process_confirm);
        }
    }

    @Override
    protected void findViewById() {
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.accountProcessViewPager);
    }

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_more_audit_process_confirm));
        initBase(getString(R.string.audit_process_confirm_title), "", null, null, true, false);
        /**初始化Fragment*/
        fragmentList = new ArrayList<>(3);
        mAccountProcessWaitFragment = new AuditProcessWaitFragment();
        fragmentList.add(mAccountProcessWaitFragment);
        mAuditProcessPassFragment = new AuditProcessPassFragment();
        fragmentList.add(mAuditProcessPassFragment);
        mAuditProcessRejectFragment = new AuditProcessRejectFragment();
        fragmentList.add(mAuditProcessRejectFragment);
        mAuditProcessDeleteFragment = new AuditProcessDeleteFragment();
        fragmentList.add(mAuditProcessDeleteFragment);

        pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        // Keeps all four pages alive beside the visible one, so each fragment keeps its loaded
        // rows and scroll position when the user swipes away and back instead of being rebuilt and
        // querying again.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(pagerAdapter);

        Intent intent = getIntent();
        // Callers choose the opening tab with the int extra "curItem", an index into fragmentList
        // (0 waiting to 3 deleted); without it the first page shows.
        int curItem = intent.getIntExtra("curItem", 0);
        mViewPager.setCurrentItem(curItem);
    }

    @Override
    protected void setListener() {
        mTabLayout.addOnTabSelectedListener(this);
        mViewPager.addOnPageChangeListener(iChangeListener);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab index maps straight to page index, so tab n always shows fragmentList.get(n).
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private ViewPager.OnPageChangeListener iChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Mirrors a swipe back onto the tab strip; getTabAt returns null when the layout has
            // fewer tabs than pages, so the tab count must cover every fragment.
            mTabLayout.getTabAt(position).select();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
