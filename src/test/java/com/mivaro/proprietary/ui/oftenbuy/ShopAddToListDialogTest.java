package com.mivaro.proprietary.ui.oftenbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.proprietary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Naming a new often-buy list: an empty name is refused with a tip, a name goes to the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShopAddToListDialogTest {

    @Test
    public void emptyNameIsRefusedAndANameIsHandedOn() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AddToListDialogFragment dialog = new AddToListDialogFragment();
        List<String> names = new ArrayList<>();
        dialog.setDialogSubmitListener(names::add);
        dialog.show(host.getSupportFragmentManager(), "name");
        ShadowLooper.idleMainLooper();

        dialog.getDialog().findViewById(R.id.submit).performClick();
        assertEquals("请输入清单名称", ShadowToast.getTextOfLatestToast());
        assertTrue(names.isEmpty());
        assertTrue(dialog.isAdded());

        ((EditText) dialog.getDialog().findViewById(R.id.name_et)).setText("Monthly stationery");
        dialog.getDialog().findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Monthly stationery", names.get(0));
        assertFalse(dialog.isAdded());
    }
}
