package com.mivaro.proprietary.common.widget;

import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.OneButtonTwoMessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared dialogs of area common, shown the way the order screens show them. (Plain Application until BaseApplication builds.) */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDialogsTest {
    private AppCompatActivity activity;
    private final int[] submits = {0};

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private CmsDialogFragment showCms(String text) {
        CmsDialogFragment dialog = new CmsDialogFragment();
        dialog.setContentText(text);
        dialog.setDialogSubmitListener(new CmsDialogFragment.DialogSubmitListener() {
            @Override
            public void submit() {
                submits[0]++;
            }

            @Override
            public void dismiss() {
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "cms").commitNow();
        return dialog;
    }

    private void click(DialogFragment dialog, int id) {
        AccountScreens.tap(dialog.getDialog().findViewById(id));
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void cmsDialogShowsTextAndSubmitNotifiesThenCloses() {
        CmsDialogFragment dialog = showCms("订单含有限购商品");
        assertEquals("订单含有限购商品", ((TextView) dialog.getDialog().findViewById(R.id.content_tv)).getText().toString());
        click(dialog, R.id.submit);
        assertEquals(1, submits[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("cms"));
    }

    @Test
    public void cmsDialogCancelClosesWithoutSubmit() {
        CmsDialogFragment dialog = showCms("x");
        click(dialog, R.id.cancel);
        assertEquals(0, submits[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("cms"));
    }

    @Test
    public void oneButtonDialogShowsArgumentsAndOnlyItsButtonCloses() {
        OneButtonTwoMessageDialog dialog = new OneButtonTwoMessageDialog();
        Bundle args = new Bundle();
        args.putString("dialogTile", "失效提示");
        args.putString("dialogMessage", "合同已到期");
        dialog.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "one").commitNow();
        assertEquals("失效提示", ((TextView) dialog.getDialog().findViewById(R.id.dialog_title_tv)).getText().toString());
        assertEquals("合同已到期", ((TextView) dialog.getDialog().findViewById(R.id.dialog_message_tv)).getText().toString());
        assertFalse(dialog.isCancelable());
        click(dialog, R.id.dialog_confirm_button);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("one") == null);
    }
}
