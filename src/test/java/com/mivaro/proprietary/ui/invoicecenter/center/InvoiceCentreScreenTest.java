package com.mivaro.proprietary.ui.invoicecenter.center;

import static org.junit.Assert.assertTrue;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.ui.invoicecenter.center.view.InvoiceCenterTabActivity;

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
}
