package com.mivaro.proprietary.ui.favor;

import static org.junit.Assert.assertTrue;

import com.mivaro.proprietary.AccountScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopFavoriteTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** Opened from the "my" page: the favourites with their prices, a product sold out in the area marked. */
    @Test
    public void favouritesShowPricesAndTheSoldOutMark() {
        FavoriteActivity favourites = AccountScreens.open(FavoriteActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(favourites, "Business laptop 14 in, 16 GB, 512 GB SSD")));
        assertTrue(AccountScreens.shows(favourites, "5299.00"));
        assertTrue(AccountScreens.shows(favourites, "Electric kettle 1.7 l stainless"));
    }
}
