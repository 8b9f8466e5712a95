package com.mivaro.proprietary.ui.protection.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.protection.verify.VerifyEmailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginMainProtectionTest {

    /** The test user's email is on file but not verified: its row opens the email check; the questions, set already, open nothing. */
    @Test
    public void theUnverifiedEmailRowOpensTheEmailCheck() {
        AccountScreens.start();
        ProtectionMajorActivity major = AccountScreens.open(ProtectionMajorActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(major, major.getString(R.string.protection_email_verify_tip))));

        AccountScreens.tap(major.findViewById(R.id.protection_mibaoLayout));
        assertNull(shadowOf(major).getNextStartedActivity());
        AccountScreens.tap(major.findViewById(R.id.protection_emailLayout));

        Intent next = shadowOf(major).getNextStartedActivity();
        assertEquals(VerifyEmailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("currentStatus", 0));
        Robolectric.buildActivity(VerifyEmailActivity.class, next).setup();
    }
}
