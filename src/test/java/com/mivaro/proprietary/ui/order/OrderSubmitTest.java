package com.mivaro.proprietary.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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
public class OrderSubmitTest {

    @Before
    public void setUp() {
        AppTestSupport.startProviders();
        ((BaseApplication) RuntimeEnvironment.getApplication()).initBaseThird();
    }

    @Test
    public void orderFormShowsTheSelectedCartLines() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class).putExtra("isContainCshop", false);
        Activity screen = Robolectric.buildActivity(SubmitOrderActivity.class, intent).setup().get();
        // two reams of paper and one monitor, to the buyer's default address
        assertTrue(OrderCentreTest.shows(screen, "￥1157.00"));
        assertTrue(OrderCentreTest.shows(screen, "1 Zhongshan Road"));
    }

    @Test
    public void submitWithoutASavedInvoiceIsStoppedWithThePrompt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class).putExtra("isContainCshop", false);
        Activity screen = Robolectric.buildActivity(SubmitOrderActivity.class, intent).setup().get();
        assertTrue(OrderCentreTest.shows(screen, "￥1157.00"));
        screen.findViewById(R.id.order_submit_btn).performClick();
        android.widget.TextView tip = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title_tv);
        assertEquals(screen.getString(R.string.shopping_order_invoice_error), tip.getText().toString());
    }
}
