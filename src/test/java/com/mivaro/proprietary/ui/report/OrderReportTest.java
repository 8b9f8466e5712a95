package com.mivaro.proprietary.ui.report;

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
public class OrderReportTest {

    @Before
    public void setUp() {
        AppTestSupport.startProviders();
        ((BaseApplication) RuntimeEnvironment.getApplication()).initBaseThird();
    }

    @Test
    public void purchaseReportShowsTheTotalOfTheOrders() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseReportActivity.class);
        Activity screen = Robolectric.buildActivity(PurchaseReportActivity.class, intent).setup().get();
        assertTrue(OrderCentreTest.shows(screen, "17712.00"));
    }

    @Test
    public void purchaseReportShowsTheSpendingByProvince() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseReportActivity.class);
        Activity screen = Robolectric.buildActivity(PurchaseReportActivity.class, intent).setup().get();
        // every order not cancelled went to the buyer's preferred address in Jiangsu
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(com.mivaro.proprietary.R.id.recyclerView);
        assertTrue(com.mivaro.proprietary.AccountScreens.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                if (com.mivaro.proprietary.AccountScreens.shows(list, "Jiangsu")) {
                    return true;
                }
            }
            return false;
        }));
    }
}
