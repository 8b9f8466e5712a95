package com.mivaro.proprietary.ui.oftenbuy;

import static org.junit.Assert.assertTrue;

import com.mivaro.proprietary.AccountScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopOftenBuyListTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** Opened as the route /activity/oftenBuy opens it: the lists with their count and total. */
    @Test
    public void listShowsItsCountAndTotal() {
        OftenBuyActivity list = AccountScreens.open(OftenBuyActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Monthly stationery")));
        assertTrue(AccountScreens.shows(list, "共14件，合计：¥325.00"));
    }
}
