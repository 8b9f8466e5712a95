package com.mivaro.proprietary.ui.wishlist;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;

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

    /** The search (/activity/searchWishList) by product code lists the wishes for that product only. */
    @Test
    public void searchListsOnlyTheWishesOfTheProductSought() {
        SearchWishActivity search = AccountScreens.open(SearchWishActivity.class, null).get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("100000005");
        AccountScreens.tap(search.findViewById(R.id.search_right_tv));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(search, "Electric kettle 1.7 l stainless")));
        ((EditText) search.findViewById(R.id.search_edit)).setText("100000003");
        AccountScreens.tap(search.findViewById(R.id.search_right_tv));
        assertTrue(AccountScreens.waitFor(() -> !AccountScreens.shows(search, "Electric kettle 1.7 l stainless")));
    }
}
