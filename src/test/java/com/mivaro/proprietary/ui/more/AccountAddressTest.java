package com.mivaro.proprietary.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.address.EditAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
