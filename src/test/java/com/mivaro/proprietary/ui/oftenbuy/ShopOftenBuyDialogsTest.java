package com.mivaro.proprietary.ui.oftenbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Often-buy dialogs: naming a new list (an empty name is refused) and confirming the deletion of a list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShopOftenBuyDialogsTest {

    @Test
    public void emptyNameIsRefusedAndANameIsHandedOn() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AddToListDialogFragment dialog = new AddToListDialogFragment();
        List<String> names = new ArrayList<>();
        dialog.setDialogSubmitListener(names::add);
        dialog.show(host.getSupportFragmentManager(), "name");
        ShadowLooper.idleMainLooper();

        AccountScreens.tap(dialog.getDialog().findViewById(R.id.submit));
        assertEquals("请输入清单名称", ShadowToast.getTextOfLatestToast());
        assertTrue(names.isEmpty());
        assertTrue(dialog.isAdded());

        ((EditText) dialog.getDialog().findViewById(R.id.name_et)).setText("Monthly stationery");
        AccountScreens.tap(dialog.getDialog().findViewById(R.id.submit));
        ShadowLooper.idleMainLooper();
        assertEquals("Monthly stationery", names.get(0));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void onlyConfirmDeletes() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        int[] deleted = new int[1];
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setContentText(host.getString(R.string.often_delete_tip));
        dialog.setCloseIvVisibility(true);
        dialog.setDialogSubmitListener(() -> deleted[0]++);
        dialog.show(host.getSupportFragmentManager(), "confirm");
        ShadowLooper.idleMainLooper();
        assertEquals(host.getString(R.string.often_delete_tip),
                ((TextView) dialog.getDialog().findViewById(R.id.subscribe_info)).getText().toString());
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.iv_close).getVisibility());

        AccountScreens.tap(dialog.getDialog().findViewById(R.id.cancel));
        ShadowLooper.idleMainLooper();
        assertEquals(0, deleted[0]);
        assertFalse(dialog.isAdded());

        ConfirmDialogFragment again = new ConfirmDialogFragment();
        again.setDialogSubmitListener(() -> deleted[0]++);
        again.show(host.getSupportFragmentManager(), "confirm");
        ShadowLooper.idleMainLooper();
        AccountScreens.tap(again.getDialog().findViewById(R.id.submit));
        ShadowLooper.idleMainLooper();
        assertEquals(1, deleted[0]);
        assertFalse(again.isAdded());
    }

    /** The deletion dialog outlives a rotation: it still asks its question, and confirming closes it without a crash. */
    @Test
    public void confirmDialogAfterRotation() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setContentText(screen.get().getString(R.string.often_delete_tip));
        dialog.setDialogSubmitListener(() -> { });
        dialog.show(screen.get().getSupportFragmentManager(), "confirm");
        ShadowLooper.idleMainLooper();

        screen.recreate();
        ShadowLooper.idleMainLooper();
        ConfirmDialogFragment again = (ConfirmDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("confirm");
        assertEquals(screen.get().getString(R.string.often_delete_tip),
                ((TextView) again.getDialog().findViewById(R.id.subscribe_info)).getText().toString());
        AccountScreens.tap(again.getDialog().findViewById(R.id.submit));
        ShadowLooper.idleMainLooper();
        assertFalse(again.isAdded());
    }
}
