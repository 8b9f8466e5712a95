package com.mivaro.proprietary.ui.corpurchase.corpurchaselist;

import static org.junit.Assert.assertTrue;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.view.CorpurchaseListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CorpurchaseListScreenTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** /activity/corpurchaseList: the plans of the company from the backend. */
    @Test
    public void listShowsTheGroupPurchasePlans() {
        CorpurchaseListActivity list = AccountScreens.open(CorpurchaseListActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Mid-year staff gifts")));
    }
}
