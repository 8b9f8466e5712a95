package com.mivaro.proprietary.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.centerorder.OrderCentreTest;
import com.mivaro.proprietary.ui.order.invoice.InvoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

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
        AccountScreens.tap(screen.findViewById(R.id.order_submit_btn));
        android.widget.TextView tip = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title_tv);
        assertEquals(screen.getString(R.string.shopping_order_invoice_error), tip.getText().toString());
    }

    /** The order form after the user confirmed the company's saved (electronic) invoice on the invoice screen. */
    private static Activity formWithSavedInvoice() {
        Activity form = AccountScreens.open(SubmitOrderActivity.class, new Intent().putExtra("isContainCshop", false)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "1157.00")));
        AccountScreens.tap(form.findViewById(R.id.order_invoice_type_ly));
        Intent toInvoice = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity invoice = Robolectric.buildActivity(InvoiceActivity.class, toInvoice).setup().get();
        AccountScreens.tap(invoice.findViewById(R.id.invoice_normal_confirm_btn));
        assertTrue(AccountScreens.waitFor(invoice::isFinishing));
        shadowOf(form).receiveResult(toInvoice, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        shadowOf(form).clearNextStartedActivities();
        // the form reads itself again with the saved invoice
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "Acme Trading Co Ltd")));
        return form;
    }

    @Test
    public void submitWithTheSavedInvoicePlacesTheOrder() throws Exception {
        Activity form = formWithSavedInvoice();
        AccountScreens.tap(form.findViewById(R.id.order_submit_btn));
        assertTrue(AccountScreens.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        Intent placed = shadowOf(form).getNextStartedActivity();
        assertEquals(OrderSuccessActivity.class.getName(), placed.getComponent().getClassName());
        Activity success = Robolectric.buildActivity(OrderSuccessActivity.class, placed).setup().get();
        assertTrue(OrderCentreTest.shows(success, "30000000007"));
        assertTrue(OrderCentreTest.shows(success, "1157.00"));
    }

    @Test
    public void submitOfLinesNoLongerInTheCartShowsTheBackendsRefusal() throws Exception {
        Activity form = formWithSavedInvoice();
        // the lines were removed from the cart elsewhere while the form stayed open
        AccountScreens.send(SuningUrl.getInstance().mCartDeleteUrl, Collections.singletonMap("itemIds", "1,2"));
        AccountScreens.tap(form.findViewById(R.id.order_submit_btn));
        assertTrue(AccountScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "no product selected")));
        assertEquals(null, shadowOf(form).peekNextStartedActivity());
    }
}
