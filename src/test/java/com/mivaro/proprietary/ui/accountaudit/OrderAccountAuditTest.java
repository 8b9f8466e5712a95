package com.mivaro.proprietary.ui.accountaudit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.centerorder.OrderCentreTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderAccountAuditTest {

    @Before
    public void setUp() {
        AppTestSupport.startProviders();
        ((BaseApplication) RuntimeEnvironment.getApplication()).initBaseThird();
    }

    @Test
    public void subAccountAuditListShowsTheWaitingRequests() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountAuditActivity.class);
        Activity screen = Robolectric.buildActivity(AccountAuditActivity.class, intent).setup().get();
        assertTrue(OrderCentreTest.shows(screen, "U2024050001"));
    }

    /** No batch has passed: the 已通过 tab says so. */
    @Test
    public void emptyTabSaysNoData() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountAuditActivity.class);
        Activity screen = Robolectric.buildActivity(AccountAuditActivity.class, intent).setup().get();
        AccountScreens.tap(((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).view);
        assertTrue(OrderCentreTest.shows(screen, "暂无数据"));
    }

    /** The audit's tabs: a tap on 已驳回 shows the rejected page, a swipe back to the first page marks 待审核. */
    @Test
    public void tabsReachEachPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountAuditActivity.class);
        Activity screen = Robolectric.buildActivity(AccountAuditActivity.class, intent).setup().get();
        assertTrue(OrderCentreTest.shows(screen, "已通过"));
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        ViewPager pages = screen.findViewById(R.id.accountAuditViewPager);
        AccountScreens.tap(tabs.getTabAt(2).view);
        assertEquals(2, pages.getCurrentItem());
        pages.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(OrderCentreTest.shows(screen, "U2024050001"));
    }
}
