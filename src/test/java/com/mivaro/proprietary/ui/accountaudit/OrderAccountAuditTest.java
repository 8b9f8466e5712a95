package com.mivaro.proprietary.ui.accountaudit;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.proprietary.AppTestSupport;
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
}
