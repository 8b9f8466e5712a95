package com.mivaro.proprietary.ui.quota;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
public class OrderQuotaTest {

    @Before
    public void setUp() {
        AppTestSupport.startProviders();
        ((BaseApplication) RuntimeEnvironment.getApplication()).initBaseThird();
    }

    @Test
    public void quotaListShowsTheRemainingCreditFromTheBackend() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQuotaListActivity.class).putExtra("totalAmount", "5000.00").putExtra("lastAmount", "1200.00");
        Activity screen = Robolectric.buildActivity(MyQuotaListActivity.class, intent).setup().get();
        assertTrue(OrderCentreTest.shows(screen, "38555.00"));
        // the whole quota with one currency sign (the screen's amount or the backend's, whichever answer comes last)
        assertTrue(OrderCentreTest.shows(screen, "账期总额度￥") && !AccountScreens.shows(screen, "¥￥"));
    }

    /** Tapping a quota row opens its changes. */
    @Test
    public void tappedQuotaShowsItsChanges() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQuotaListActivity.class).putExtra("totalAmount", "5000.00").putExtra("lastAmount", "1200.00");
        Activity screen = Robolectric.buildActivity(MyQuotaListActivity.class, intent).setup().get();
        assertTrue(OrderCentreTest.shows(screen, "38555.00"));
        View row = screen.findViewById(R.id.item_quota_ly);
        assertTrue(AccountScreens.shows(row, "剩余额度") && AccountScreens.shows(row, "38555.00"));
        Activity detail = AccountScreens.openNext(row);
        assertTrue(detail instanceof QuotaDetailActivity);
        assertTrue(OrderCentreTest.shows(detail, "9001"));
    }
}
