package com.mivaro.proprietary.ui.protection.pswd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginMainPswdTest {

    @Test
    public void changingTheInitialPasswordNeedsTheSameNewPasswordTwice() throws Exception {
        AppTestSupport.startProviders();
        PswdActivity pswd = Robolectric.buildActivity(PswdActivity.class).setup().get();
        ((EditText) pswd.findViewById(R.id.pswdPro_initialPswdEdit)).setText("Init1234");
        ((EditText) pswd.findViewById(R.id.pswdPro_newPswdEdit)).setText("New12345");
        ((EditText) pswd.findViewById(R.id.pswdPro_againPswdEdit)).setText("New54321");

        Thread.sleep(500); // the submit drops a tap within 500 ms (wall clock) of any screen's last one
        pswd.findViewById(R.id.pswdPro_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.protection_old_new_not_same),
                ShadowToast.getTextOfLatestToast());
    }
}
