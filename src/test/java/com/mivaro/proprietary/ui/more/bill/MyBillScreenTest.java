package com.mivaro.proprietary.ui.more.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyBillScreenTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** My bill: the month of the received order is billed; its details list that order, not yet paid. */
    @Test
    public void billOfTheMonthListsItsOrderInTheDetails() {
        MyBillActivity bills = AccountScreens.open(MyBillActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(bills, "B202404")));
        assertTrue(AccountScreens.shows(bills, "12,090.00") || AccountScreens.shows(bills, "12090.00"));

        AccountScreens.tap(bills.findViewById(R.id.bill_details_btn));
        Intent next = shadowOf(bills).getNextStartedActivity();
        assertEquals(BillDetailsActivity.class.getName(), next.getComponent().getClassName());
        BillDetailsActivity details = AccountScreens.open(BillDetailsActivity.class, next).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(details, "30000000003")));
        assertTrue(AccountScreens.shows(details, details.getString(R.string.no_pay)));
    }
}
