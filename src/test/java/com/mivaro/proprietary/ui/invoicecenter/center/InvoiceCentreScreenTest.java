package com.mivaro.proprietary.ui.invoicecenter.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.ui.invoicecenter.center.view.InvoiceCenterTabActivity;
import com.mivaro.proprietary.ui.invoicecenter.check.view.InvoiceCheckActivity;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.view.OrderMakeInvoiceActivity;
import com.mivaro.proprietary.ui.invoicecenter.record.view.MakeInvoiceRecordActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvoiceCentreScreenTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** Opened as the "my" page opens it for invoiceCenter: the certified company and tax number from the backend. */
    @Test
    public void centreShowsTheCertifiedCompanyAndTaxNumber() {
        InvoiceCenterTabActivity centre = AccountScreens.open(InvoiceCenterTabActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(centre, "Acme Trading Co., Ltd.")));
        assertTrue(AccountScreens.shows(centre, "91320100MA1XXXX01K"));
    }

    /** Making gets the centre's invoice types and the VAT certification read from the backend; with no check types there is no check entry. */
    @Test
    public void makeEntryHandsOnTheTypesAndTheCertification() {
        Intent extras = new Intent().putStringArrayListExtra("zsInvoiceOrderTypeList", new ArrayList<>(Arrays.asList("04", "01")))
                .putExtra("combineInvoiceSize", 20);
        InvoiceCenterTabActivity centre = AccountScreens.open(InvoiceCenterTabActivity.class, extras).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(centre, "91320100MA1XXXX01K")));
        assertEquals(View.GONE, centre.findViewById(R.id.invoice_check_tv).getVisibility());
        AccountScreens.tap(AccountScreens.find(centre.getWindow().getDecorView(), centre.getString(R.string.invoice_make)));
        Intent make = shadowOf(centre).getNextStartedActivity();
        assertEquals(OrderMakeInvoiceActivity.class.getName(), make.getComponent().getClassName());
        assertEquals(Arrays.asList("04", "01"), make.getStringArrayListExtra("zsInvoiceOrderTypeList"));
        assertEquals(20, make.getIntExtra("combineInvoiceSize", 0));
        assertTrue(make.getBooleanExtra("hasCertifiedAddTax", false));
    }

    /** The centre's "make invoice" with the types the "my" page passes: an order whose receipt was confirmed waits for its invoice. */
    @Test
    public void makeInvoiceListsTheReceivedOrderNotYetInvoiced() {
        AccountScreens.send(SuningUrl.getInstance().mConfirmOrderUrl, Collections.singletonMap("orderNo", "30000000003"));
        Intent extras = new Intent().putStringArrayListExtra("zsInvoiceOrderTypeList", new ArrayList<>(Arrays.asList("04", "01")))
                .putExtra("combineInvoiceSize", 20).putExtra("hasCertifiedAddTax", true);
        OrderMakeInvoiceActivity make = AccountScreens.open(OrderMakeInvoiceActivity.class, extras).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(make, "30000000003")));
    }

    @Test
    public void recordsShowTheInvoiceBatches() {
        MakeInvoiceRecordActivity records = AccountScreens.open(MakeInvoiceRecordActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(records, "INV1001")));
    }

    @Test
    public void checkShowsTheIssuedInvoice() {
        Intent extras = new Intent().putStringArrayListExtra("zsInvoiceCheckTypeList", new ArrayList<>(Arrays.asList("04")));
        InvoiceCheckActivity check = AccountScreens.open(InvoiceCheckActivity.class, extras).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(check, "645.00")));
    }
}
