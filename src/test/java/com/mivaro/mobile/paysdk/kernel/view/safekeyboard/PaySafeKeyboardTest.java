package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The safe keyboard of the pay password pages: its keys type into the bound field, and its delete
 * key is left to the page when the page handles it (SecurityPasswordEditText.delTextValue).
 * (Plain Application until BaseApplication builds.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaySafeKeyboardTest {

    @Test
    public void safeKeyboardTypesIntoTheFieldAndLeavesDeleteToThePage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SecurityPasswordEditText field = new SecurityPasswordEditText(activity);
        NewSafeKeyboard keyboard = new NewSafeKeyboard(activity);
        keyboard.initType(7);
        keyboard.setBindedEditText(field.getSecurityEdit());
        AccountScreens.tap(keyboard.findViewWithTag("4"));
        AccountScreens.tap(keyboard.findViewWithTag("2"));
        AccountScreens.tap(keyboard.findViewWithTag("del"));
        assertEquals("4", field.getSecurityEdit().getText().toString());
        keyboard.setOnDeleteClickedListener(new PayNewSafeKeyboard.OnDeleteClickedListener() {
            @Override
            public void OnDeleteClicked() {
            }
        });
        AccountScreens.tap(keyboard.findViewWithTag("del"));
        assertEquals("4", field.getSecurityEdit().getText().toString());
        assertEquals(null, keyboard.findViewWithTag("q"));
    }
}
