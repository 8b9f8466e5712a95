/*
 * Shows the account-audit screen as three swipeable pages kept in step with a tab bar. The layout
 * is picked from a theme flag in shared preferences. processLogic builds the pages and the pager
 * adapter, so it needs findViewById to have run first, or mViewPager is still null. After that,
 * setListener connects the two widgets in both directions: swiping a page selects the matching
 * tab, and tapping a tab moves the pager. That is why the tab order in the layout has to match the
 * fragment order.
 */
package com.mivaro.proprietary.ui.accountaudit;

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
 * 账务审核
 */
public class AccountAuditActivity extends BaseAppcompatActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Page index is the position in this list: AccountAuditWaitFragment is 0,
     * AccountAuditPassFragment is 1 and AccountAuditRejectFragment is 2. The pager adapter
     * receives this same list.
     */
    private List<BaseFragment> fragmentList;
    private CustomFragmentPagerAdapter pagerAdapter;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private AccountAuditWaitFragment mAccountAuditWaitFragment;
    private AccountAuditPassFragment mAccountAuditPassFragment;
    private AccountAuditRejectFragment mAccountAuditRejectFragment;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_more_account_audit));
        initBase(getString(R.string.account_audit_title), "", null, null, true, false);

        fragmentList = new ArrayList<>(3);
        mAccountAuditWaitFragment = new AccountAuditWaitFragment();
        fragmentList.add(mAccountAuditWaitFragment);
        mAccountAuditPassFragment = new AccountAuditPassFragment();
        fragmentList.add(mAccountAuditPassFragment);
        mAccountAuditRejectFragment = new AccountAuditRejectFragment();
        fragmentList.add(mAccountAuditRejectFragment);
        pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        // With three pages, a limit of 3 keeps every other page alive while the user swipes, so
        // none of the three fragments is torn down and reloaded when it leaves the screen.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void loadViewLayout() {
        // When the boolean preference "zsThemType" is true, the red-themed layout is used. Both
        // layouts must contain the tabLayout and accountAuditViewPager ids that findViewById looks
        // up.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            setContentView(R.layout.activity_account_audit_red);
        } else {
            setContentView(R.layout.activity_account_audit);
        }
    }

    @Override
    protected void findViewById() {
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.accountAuditViewPager);
    }


    @Override
    protected void setListener() {
        mTabLayout.addOnTabSelectedListener(this);
        mViewPager.addOnPageChangeListener(iChangeListener);
    }


    @Override
    protected void onClickEvent(View v) {

    }


    private ViewPager.OnPageChangeListener iChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Swiping to a page selects the tab at the same index, which in turn calls
            // onTabSelected.
            mTabLayout.getTabAt(position).select();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override

    public void onTabSelected(TabLayout.Tab tab) {
        // Tapping a tab moves the pager to the same index. When the call comes from
        // onPageSelected, the pager is already on that page, so the round trip ends here.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
