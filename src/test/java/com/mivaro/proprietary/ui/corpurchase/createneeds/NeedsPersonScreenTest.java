package com.mivaro.proprietary.ui.corpurchase.createneeds;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.corpurchase.createneeds.person.PersonListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NeedsPersonScreenTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** /activity/corpurchasePersonList with the plan's assistNo: a member added in the dialog is listed on the next read. */
    @Test
    public void addedSubmitterIsListedOnTheNextRead() {
        Intent plan = new Intent().putExtra("assistNo", "GP20240501");
        PersonListActivity list = AccountScreens.open(PersonListActivity.class, plan).get();
        addMember(list, "Wang Fang", "13800000009");
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Wang Fang")));

        PersonListActivity again = AccountScreens.open(PersonListActivity.class, plan).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(again, "Wang Fang")));
    }

    /** A member added in the list's dialog, as the user does. */
    static void addMember(androidx.appcompat.app.AppCompatActivity list, String name, String phone) {
        AccountScreens.tap(list.findViewById(R.id.needsPerson_addBtn));
        assertTrue(AccountScreens.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("ModifyPersonDialogFragment") != null));
        Dialog dialog = ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ModifyPersonDialogFragment")).getDialog();
        ((EditText) dialog.findViewById(R.id.addNeedsPerson_nameEdt)).setText(name);
        ((EditText) dialog.findViewById(R.id.addNeedsPerson_phoneEdt)).setText(phone);
        AccountScreens.tap(dialog.findViewById(R.id.addNeedsPerson_save));
    }
}
