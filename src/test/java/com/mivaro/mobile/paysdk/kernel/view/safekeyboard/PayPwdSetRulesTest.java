package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules of setting the six digit pay password (MobilePayPwdSetFragment): the password is handed on
 * at the sixth digit, a too simple one is refused, and the confirming entry must match the first.
 * (Plain Application until BaseApplication builds.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayPwdSetRulesTest {

    @Test
    public void sixthDigitHandsOnThePasswordWhichMustBeNeitherSimpleNorDifferent() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewPaySafeKeyboardPopWindowController keyboard = new NewPaySafeKeyboardPopWindowController(activity);
        SecurityPasswordEditText first = new SecurityPasswordEditText(activity);
        SecurityPasswordEditText second = new SecurityPasswordEditText(activity);
        final List<String> completed = new ArrayList<>();
        first.setSecurityEditCompleListener(new SecurityPasswordEditText.SecurityEditCompleListener() {
            @Override
            public void onNumCompleted(String result) {
                completed.add(result);
            }
        });

        first.getSecurityEdit().setText("13579");
        assertTrue(completed.isEmpty());
        first.getSecurityEdit().append("0");
        assertEquals("[135790]", completed.toString());
        first.getSecurityEdit().append("1");
        assertEquals("135790", first.getSecurityEdit().getText().toString());

        assertTrue(keyboard.isFormatSimplePwd("111111"));
        assertTrue(keyboard.isFormatSimplePwd("123456"));
        assertTrue(keyboard.isFormatSimplePwd("654321"));
        assertFalse(keyboard.isFormatSimplePwd("135790"));

        second.getSecurityEdit().setText("135791");
        assertFalse(keyboard.checkPwd(first, second));
        second.delTextValue();
        second.getSecurityEdit().append("0");
        assertTrue(keyboard.checkPwd(first, second));
    }

    @Test
    public void safeKeyboardTypesIntoTheFieldAndLeavesDeleteToThePage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SecurityPasswordEditText field = new SecurityPasswordEditText(activity);
        NewSafeKeyboard keyboard = new NewSafeKeyboard(activity);
        keyboard.initType(7);
        keyboard.setBindedEditText(field.getSecurityEdit());
        keyboard.findViewWithTag("4").performClick();
        keyboard.findViewWithTag("2").performClick();
        keyboard.findViewWithTag("del").performClick();
        assertEquals("4", field.getSecurityEdit().getText().toString());
        keyboard.setOnDeleteClickedListener(new PayNewSafeKeyboard.OnDeleteClickedListener() {
            @Override
            public void OnDeleteClicked() {
            }
        });
        keyboard.findViewWithTag("del").performClick();
        assertEquals("4", field.getSecurityEdit().getText().toString());
        assertEquals(null, keyboard.findViewWithTag("q"));
    }
}
