package com.mivaro.proprietary.ui.protection.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.login.view.LoginActivity;
import com.mivaro.proprietary.ui.protection.verify.VerifyEmailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginMainProtectionTest {

    /**
     * The test user's email is on file but not verified: its row opens the email check, where the code sent to it
     * verifies it. The questions, set already, open nothing.
     */
    @Test
    public void theUnverifiedEmailIsVerifiedByTheCodeSentToIt() {
        AccountScreens.start();
        ProtectionMajorActivity major = AccountScreens.open(ProtectionMajorActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(major, major.getString(R.string.protection_email_verify_tip))));

        AccountScreens.tap(major.findViewById(R.id.protection_mibaoLayout));
        assertNull(shadowOf(major).getNextStartedActivity());
        AccountScreens.tap(major.findViewById(R.id.protection_emailLayout));

        Intent next = shadowOf(major).getNextStartedActivity();
        assertEquals(VerifyEmailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("currentStatus", 0));
        VerifyEmailActivity verify = Robolectric.buildActivity(VerifyEmailActivity.class, next).setup().get();
        AccountScreens.tap(verify.findViewById(R.id.verifyProtection_change_getVerifyCodeBtn));
        AccountScreens.tap(verify.findViewById(R.id.verfiyProtection_input_sendCodeTv));
        assertTrue(AccountScreens.waitFor(() -> !verify.findViewById(R.id.verfiyProtection_input_sendCodeTv).isEnabled()));
        ((android.widget.EditText) verify.findViewById(R.id.verifyProtection_input_codeEdit)).setText("246810");
        AccountScreens.tap(verify.findViewById(R.id.verifyProtection_input_submitBtn));

        assertTrue(AccountScreens.waitFor(verify::isFinishing));
        // the protection page reloads: the email is verified now
        assertTrue(AccountScreens.waitFor(() -> !major.findViewById(R.id.protection_email_tipTv).isShown()));
    }

    /** Leaving the protection set-up logs out: the session is dropped and the login screen opens. */
    @Test
    public void backLogsOutToTheLoginScreen() {
        AccountScreens.start();
        ZSGlobleData.getInstance().getmSharePref().setString("user", "7010000001");
        ZSGlobleData.getInstance().getmSharePref().setString("login_cookie", "standin_session=7010000001");
        ProtectionMajorActivity major = AccountScreens.open(ProtectionMajorActivity.class, null).get();

        AccountScreens.tap(major.findViewById(R.id.backImageButton));

        Intent[] next = new Intent[1];
        assertTrue(AccountScreens.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", ZSGlobleData.getInstance().getmSharePref().getString("user", ""));
        assertEquals("", ZSGlobleData.getInstance().getmSharePref().getString("login_cookie", ""));
    }
}
