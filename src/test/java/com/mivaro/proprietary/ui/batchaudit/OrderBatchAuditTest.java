package com.mivaro.proprietary.ui.batchaudit;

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
public class OrderBatchAuditTest {

    @Before
    public void setUp() {
        AppTestSupport.startProviders();
        ((BaseApplication) RuntimeEnvironment.getApplication()).initBaseThird();
    }

    @Test
    public void batchAuditListShowsTheWaitingBatches() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchAuditActivity.class);
        Activity screen = Robolectric.buildActivity(BatchAuditActivity.class, intent).setup().get();
        assertTrue(OrderCentreTest.shows(screen, "B2024050001"));
    }
}
