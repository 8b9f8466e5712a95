package com.mivaro.proprietary.ui.wishlist;

import static org.junit.Assert.assertTrue;

import com.mivaro.proprietary.AccountScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopWishListTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** Opened as the route /activity/wishList opens it: the wishes of the first tab. */
    @Test
    public void wishListShowsTheWishes() {
        WishListActivity wishes = AccountScreens.open(WishListActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(wishes, "Electric kettle 1.7 l stainless")));
    }
}
