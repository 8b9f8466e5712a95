package com.mivaro.proprietary.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.utils.DateUtils;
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

import java.time.LocalDate;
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
        confirmInvoice(form);
        return form;
    }

    /** The user confirms the company's saved invoice on the form's invoice screen; the form reads itself again with it. */
    private static void confirmInvoice(Activity form) {
        AccountScreens.tap(form.findViewById(R.id.order_invoice_type_ly));
        Intent toInvoice = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity invoice = Robolectric.buildActivity(InvoiceActivity.class, toInvoice).setup().get();
        AccountScreens.tap(invoice.findViewById(R.id.invoice_normal_confirm_btn));
        assertTrue(AccountScreens.waitFor(invoice::isFinishing));
        shadowOf(form).receiveResult(toInvoice, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        shadowOf(form).clearNextStartedActivities();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "Acme Trading Co Ltd")));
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

    /** Help-buy: on the order form the buyer buys for one of the company's sub-companies, picked from its list, and places the order. */
    @Test
    public void anOrderForASubCompanyIsPlaced() {
        Activity form = AccountScreens.open(SubmitOrderActivity.class, new Intent().putExtra("isContainCshop", false)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "1157.00")));
        assertTrue(form.findViewById(R.id.layout_helpbuy).isShown());
        AccountScreens.tap(form.findViewById(R.id.cart2HelpBuy_daicai));
        AccountScreens.tap(form.findViewById(R.id.submitOrder_sonCompanyLayout));
        Intent toCompanies = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity companies = Robolectric.buildActivity(SelectCompanyActivity.class, toCompanies).setup().get();
        View[] row = new View[1];
        assertTrue(AccountScreens.waitFor(() -> (row[0] = AccountScreens.find(companies.getWindow().getDecorView(), "Acme Logistics Co., Ltd.")) != null));
        AccountScreens.tap(row[0]);
        shadowOf(form).receiveResult(toCompanies, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        shadowOf(form).clearNextStartedActivities();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "Acme Logistics Co., Ltd.")));
        confirmInvoice(form);

        AccountScreens.tap(form.findViewById(R.id.order_submit_btn));
        assertTrue(AccountScreens.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        assertEquals(OrderSuccessActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** The delivery time of the form's one product: the dialog offers the week from the earliest arrival; the day picked is shown. */
    @Test
    public void aDeliveryDatePickedIsShownOnTheForm() {
        AccountScreens.send(SuningUrl.getInstance().mCartDeleteUrl, Collections.singletonMap("itemIds", "2"));
        Activity form = AccountScreens.open(SubmitOrderActivity.class, new Intent().putExtra("isContainCshop", false)).get();
        assertTrue(AccountScreens.waitFor(() -> form.findViewById(R.id.commodity_arrival_time_ly).isShown()));
        AccountScreens.tap(form.findViewById(R.id.commodity_arrival_time_ly));
        View dates = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String day = LocalDate.now().plusDays(3).toString();
        View[] pick = new View[1];
        assertTrue(AccountScreens.waitFor(() -> (pick[0] = AccountScreens.find(dates, DateUtils.getCurrentDate(day, true))) != null));
        AccountScreens.tap(pick[0]);
        // the day's first slot stays picked
        AccountScreens.tap(dates.findViewById(R.id.dialog_confirm));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, DateUtils.getCurrentDate(day, true) + " 09:00-14:00")));
    }
}
