package com.mivaro.proprietary.ui.accountmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerScreenTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** /activity/accountManager: the batches are listed; a confirmed delete is gone on the reload. */
    @Test
    public void batchesAreListedAndADeletedBatchIsGoneOnTheNextRead() {
        AccountManagerActivity screen = AccountScreens.open(AccountManagerActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(screen, "MB2024050001")));
        assertTrue(AccountScreens.shows(screen, "MB2024040002"));

        AccountScreens.tap(screen.findViewById(R.id.delete_tv));
        assertTrue(AccountScreens.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("confirmDialogFragment") != null));
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("confirmDialogFragment");
        AccountScreens.tap(confirm.getDialog().findViewById(R.id.submit));

        assertTrue(AccountScreens.waitFor(() -> !AccountScreens.shows(screen, "MB2024050001")));
        assertTrue(AccountScreens.shows(screen, "MB2024040002"));
        assertFalse(AccountScreens.shows(screen, "MB2024050001"));
    }
}
