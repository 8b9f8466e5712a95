package com.mivaro.proprietary.ui.accountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubAccountKeyTest {

    private AccountManagerActivity screen;

    @Before
    public void setUp() {
        AccountScreens.start();
        screen = AccountScreens.open(AccountManagerActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(screen, "MB2024050001")));
    }

    /** Taps a button of the batch's row. */
    private void tapInRow(String batchNo, int id) {
        ViewGroup list = screen.findViewById(R.id.swipe_target);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AccountScreens.shows(list.getChildAt(i), batchNo)) {
                AccountScreens.tap(list.getChildAt(i).findViewById(id));
            }
        }
    }

    private Dialog dialog(String tag) {
        DialogFragment[] shown = new DialogFragment[1];
        assertTrue(AccountScreens.waitFor(() -> (shown[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && shown[0].getDialog() != null));
        return shown[0].getDialog();
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /** Sharing a batch asks for its key: a wrong key is refused, the right one sends the batch's account sheet to another app. */
    @Test
    public void theRightKeySharesTheAccountSheet() throws Exception {
        tapInRow("MB2024050001", R.id.share_tv);
        Dialog share = dialog("shareSecretDialogFragment");
        type(share, R.id.secret_key_et, "wrong1");
        AccountScreens.tap(share.findViewById(R.id.submit));
        assertTrue(AccountScreens.waitFor(() -> screen.getString(R.string.account_manager_secret_error).equals(ShadowToast.getTextOfLatestToast())));

        type(share, R.id.secret_key_et, "ka2024");
        AccountScreens.tap(share.findViewById(R.id.submit));
        Intent[] sent = new Intent[1];
        assertTrue(AccountScreens.waitFor(() -> (sent[0] = shadowOf(screen).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_SEND, ((Intent) sent[0].getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File sheet = new File(screen.getExternalCacheDir(), "MB2024050001.xlsx");
        assertTrue(new String(Files.readAllBytes(sheet.toPath()), StandardCharsets.UTF_8).contains("MB2024050001-05"));
    }

    /** A batch opened for the first time gets its key after the text-message code; a forgotten key is reset the same way. */
    @Test
    public void keysAreSetAndResetAfterTheCode() {
        tapInRow("MB2024040002", R.id.share_tv);
        Dialog first = dialog("ValCodeDialogFragment");
        AccountScreens.tap(first.findViewById(R.id.tv_send_val));
        type(first, R.id.et_val_code, "246810");
        AccountScreens.tap(first.findViewById(R.id.tv_confirm));
        assertTrue(AccountScreens.waitFor(() -> first.findViewById(R.id.set_secret_layout).getVisibility() == View.VISIBLE));
        type(first, R.id.et_pass_word, "abc123");
        type(first, R.id.et_pass_word_again, "abc123");
        AccountScreens.tap(first.findViewById(R.id.tv_confirm));
        assertTrue(AccountScreens.waitFor(() -> screen.getString(R.string.account_manager_set_secret_success).equals(ShadowToast.getTextOfLatestToast())));

        tapInRow("MB2024040002", R.id.share_tv);
        AccountScreens.tap(dialog("shareSecretDialogFragment").findViewById(R.id.forget_password_tv));
        Dialog reset = dialog("ResetPasswordDialogFragment");
        AccountScreens.tap(reset.findViewById(R.id.tv_send_val));
        type(reset, R.id.et_val_code, "000000");
        AccountScreens.tap(reset.findViewById(R.id.tv_confirm));
        assertTrue(AccountScreens.waitFor(() -> screen.getString(R.string.account_manager_phone_val_check).equals(ShadowToast.getTextOfLatestToast())));
        AccountScreens.tap(reset.findViewById(R.id.tv_send_val));
        type(reset, R.id.et_val_code, "246810");
        AccountScreens.tap(reset.findViewById(R.id.tv_confirm));
        assertTrue(AccountScreens.waitFor(() -> reset.findViewById(R.id.et_pass_word).isShown()));
        type(reset, R.id.et_pass_word, "new456");
        type(reset, R.id.et_pass_word_again, "new456");
        AccountScreens.tap(reset.findViewById(R.id.tv_confirm));
        assertTrue(AccountScreens.waitFor(() -> !reset.findViewById(R.id.et_pass_word).isShown()));

        tapInRow("MB2024040002", R.id.share_tv);
        Dialog share = dialog("shareSecretDialogFragment");
        type(share, R.id.secret_key_et, "new456");
        AccountScreens.tap(share.findViewById(R.id.submit));
        assertTrue(AccountScreens.waitFor(() -> shadowOf(screen).getNextStartedActivity() != null));
    }

    /** A batch never opened with a code asks for the code before it can be deleted. */
    @Test
    public void deletingANewBatchAsksForTheCodeFirst() {
        tapInRow("MB2024040002", R.id.delete_tv);
        assertTrue(AccountScreens.shows(dialog("ValCodeDialogFragment").getWindow().getDecorView(), "138****0001"));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("confirmDialogFragment"));
    }
}
