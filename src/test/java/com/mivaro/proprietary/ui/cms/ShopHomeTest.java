package com.mivaro.proprietary.ui.cms;

import static org.junit.Assert.assertTrue;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** The main screen opens on the home tab: the category menu and the floors' products with their prices. */
    @Test
    public void homeShowsTheMenuAndTheFloorsProducts() {
        MainActivity main = AccountScreens.open(MainActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(main, "Gel pen 0.5 mm black, box of 12")));
        assertTrue(AccountScreens.shows(main, "Office supplies"));
        assertTrue(AccountScreens.shows(main, "￥ 5299.00"));
    }
}
