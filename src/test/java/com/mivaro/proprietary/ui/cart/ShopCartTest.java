package com.mivaro.proprietary.ui.cart;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** The cart as the product and search screens open it; "+" raises the quantity, which the next cart read shows. */
    @Test
    public void cartShowsItsLinesAndAQuantityRaisedIsReadBack() {
        CartActivity cart = AccountScreens.open(CartActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(cart, "A4 copy paper 80 g, 5 reams")));
        TextView num = cart.findViewById(R.id.cart_childadapter_num_edt);
        int before = Integer.parseInt(num.getText().toString());
        cart.findViewById(R.id.cart_childadapter_plus_tv).performClick();

        CartActivity again = AccountScreens.open(CartActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(again, "A4 copy paper 80 g, 5 reams")
                && String.valueOf(before + 1).equals(((TextView) again.findViewById(R.id.cart_childadapter_num_edt)).getText().toString())));
    }
}
