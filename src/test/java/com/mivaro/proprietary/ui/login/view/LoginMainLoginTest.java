package com.mivaro.proprietary.ui.login.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginMainLoginTest {

    @Before
    public void setUp() {
        AppTestSupport.startProviders();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The login buttons drop a tap within 500 ms (wall clock) of the last one, in any screen (CommonUtils.isFastClick). */
    private static void tap(android.view.View button) throws InterruptedException {
        Thread.sleep(500);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordLoginNeedsThePrivacyBoxTicked() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText("buyer01");
        ((EditText) login.findViewById(R.id.password)).setText("secret");

        tap(login.findViewById(R.id.loginBtn));

        assertEquals(text(R.string.private_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsLoginRefusesAWrongPhoneNumber() throws Exception {
        SmsLoginActivity sms = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        ((EditText) sms.findViewById(R.id.smsLogin_phoneEdt)).setText("123");

        tap(sms.findViewById(R.id.smsLogin_getCode));

        assertEquals(text(R.string.wrong_phone_format), ShadowToast.getTextOfLatestToast());
    }
}
