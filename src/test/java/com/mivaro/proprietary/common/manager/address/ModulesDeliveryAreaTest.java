package com.mivaro.proprietary.common.manager.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.cart.CartActivity;
import com.mivaro.proprietary.ui.cart.CartFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The delivery-area picker as the cart's header opens it: province, city, district and town lists from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ModulesDeliveryAreaTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** The row of a list showing the text, or null. */
    private static View row(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)
                && v.getId() == R.id.dialogAddressFragment_itemTv) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void pick(View dialog, String name) {
        assertTrue(name, AccountScreens.waitFor(() -> row(dialog, name) != null));
        AccountScreens.tap(row(dialog, name));
    }

    private CartFragment host;

    /** The picker as the cart's header opens it; the dialog's window. */
    private View openFromCart() {
        CartActivity cart = AccountScreens.open(CartActivity.class, null).get();
        for (Fragment f : cart.getSupportFragmentManager().getFragments()) {
            host = f instanceof CartFragment ? (CartFragment) f : host;
        }
        AccountScreens.tap(host.getView().findViewById(R.id.headTitleTv));
        assertTrue(AccountScreens.waitFor(() -> host.getChildFragmentManager().findFragmentByTag("cart") != null));
        return ((AddressDialogFragment) host.getChildFragmentManager().findFragmentByTag("cart")).getDialog().getWindow().getDecorView();
    }

    /** Province, city, district and town picked in turn: the dialog closes and the cart's area (cookie) is the one picked. */
    @Test
    public void areaPickedLevelByLevelBecomesTheDeliveryArea() {
        View view = openFromCart();
        pick(view, "Jiangsu");
        assertTrue(AccountScreens.waitFor(() -> row(view, "Suzhou") != null));
        assertTrue(row(view, "Hangzhou") == null);
        pick(view, "Nanjing");
        pick(view, "Xuanwu");
        pick(view, "Xinjiekou");

        assertTrue(AccountScreens.waitFor(() -> host.getChildFragmentManager().findFragmentByTag("cart") == null));
        assertEquals("Nanjing", ZSGlobleData.getInstance().mSharePref.getString("sncityname", ""));
        assertEquals("01", ZSGlobleData.getInstance().mSharePref.getString("sndistrictlesid", ""));
        assertEquals("Xinjiekou", ZSGlobleData.getInstance().mSharePref.getString("sntownname", ""));
    }

    /** A city whose districts the service does not list shows the reload line; the dialog stays open and the area is not changed. */
    @Test
    public void emptyLevelShowsTheReloadLineAndKeepsTheArea() {
        View view = openFromCart();
        String before = ZSGlobleData.getInstance().mSharePref.getString("sncityname", "");
        pick(view, "Jiangsu");
        pick(view, "Suzhou");

        View reload = view.findViewById(R.id.dialogAddressFragment_needRefreshLayout);
        assertTrue(AccountScreens.waitFor(reload::isShown));
        assertTrue(host.getChildFragmentManager().findFragmentByTag("cart") != null);
        assertEquals(before, ZSGlobleData.getInstance().mSharePref.getString("sncityname", ""));
    }

    /** The area picked is the one that the cart, opened again, restores (SN_CITY), not the one before it. */
    @Test
    public void areaPickedIsTheOneTheNextCartRestores() {
        View view = openFromCart();
        for (String name : new String[]{"Jiangsu", "Nanjing", "Xuanwu", "Xinjiekou"}) {
            pick(view, name);
        }
        assertTrue(AccountScreens.waitFor(() -> host.getChildFragmentManager().findFragmentByTag("cart") == null));
        String picked = AddressManager.CURRENT_SNCITY;

        AccountScreens.open(CartActivity.class, null);
        assertEquals(picked, AddressManager.CURRENT_SNCITY);
    }
}
