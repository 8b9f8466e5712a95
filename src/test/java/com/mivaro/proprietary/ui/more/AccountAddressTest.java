package com.mivaro.proprietary.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.address.EditAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountAddressTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    @Test
    public void addressEditedFromTheListIsShownOnTheNextRead() {
        AddressActivity list = AccountScreens.open(AddressActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Li Ming")));
        assertTrue(AccountScreens.shows(list, "Chen Jing"));

        AccountScreens.tap(list.findViewById(R.id.addressAdapter_editLayout));
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), edit.getComponent().getClassName());
        EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
        assertEquals("Li Ming", ((EditText) editor.findViewById(R.id.editAddress_name)).getText().toString());
        ((EditText) editor.findViewById(R.id.editAddress_name)).setText("Li Hua");
        AccountScreens.tap(editor.findViewById(R.id.editAddress_save));
        assertTrue(AccountScreens.waitFor(editor::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        AddressActivity again = AccountScreens.open(AddressActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(again, "Li Hua")));
    }

    /** A new delivery address: the area picked level by level, then saved; the list shows it. An address without its area is not sent. */
    @Test
    @Config(qualifiers = "h1500dp")
    public void newAddressIsSavedAndListed() {
        AddressActivity list = AccountScreens.open(AddressActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Li Ming")));
        AccountScreens.tap(list.findViewById(R.id.add_new_ad_tv));
        Intent add = shadowOf(list).getNextStartedActivity();
        EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class, add).setup().get();
        ((EditText) editor.findViewById(R.id.editAddress_name)).setText("Zhou Min");
        ((EditText) editor.findViewById(R.id.editAddress_phone)).setText("13800000012");
        ((EditText) editor.findViewById(R.id.editAddress_detail)).setText("Room 5, 9 Hunan Road");
        AccountScreens.tap(editor.findViewById(R.id.editAddress_save));
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        AccountScreens.tap(editor.findViewById(R.id.editAddress_address));
        assertTrue(AccountScreens.waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("edit") != null));
        android.view.View picker = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("edit")).getDialog().getWindow().getDecorView();
        for (String area : new String[]{"Jiangsu", "Nanjing", "Xuanwu", "Xinjiekou"}) {
            assertTrue(area, AccountScreens.waitFor(() -> AccountScreens.find(picker, area) != null));
            AccountScreens.find(picker, area).performClick();
        }
        AccountScreens.tap(editor.findViewById(R.id.editAddress_save));
        assertTrue(AccountScreens.waitFor(editor::isFinishing));

        AddressActivity again = AccountScreens.open(AddressActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(again, "Zhou Min")));
        assertTrue(AccountScreens.shows(again, "Room 5, 9 Hunan Road"));
    }
}
