package com.mivaro.proprietary.ui.protection.pswd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.mivaro.proprietary.AccountScreens;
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

        AccountScreens.tap(pswd.findViewById(R.id.pswdPro_submit));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.protection_old_new_not_same),
                ShadowToast.getTextOfLatestToast());
    }

    /** Fills in the initial password and the new one twice, and submits as the user does. */
    private static PswdActivity change(String initial, String newPassword) {
        AccountScreens.start();
        PswdActivity pswd = Robolectric.buildActivity(PswdActivity.class).setup().get();
        ((EditText) pswd.findViewById(R.id.pswdPro_initialPswdEdit)).setText(initial);
        ((EditText) pswd.findViewById(R.id.pswdPro_newPswdEdit)).setText(newPassword);
        ((EditText) pswd.findViewById(R.id.pswdPro_againPswdEdit)).setText(newPassword);
        AccountScreens.tap(pswd.findViewById(R.id.pswdPro_submit));
        return pswd;
    }

    @Test
    public void changingTheInitialPasswordOpensTheMainScreen() {
        PswdActivity pswd = change("Buy3r-2024", "N3w-pass24");

        android.content.Intent[] next = new android.content.Intent[1];
        assertEquals(true, AccountScreens.waitFor(() -> (next[0] = shadowOf(pswd).getNextStartedActivity()) != null));
        assertEquals(com.mivaro.proprietary.ui.main.MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** The backend refuses a wrong initial password: its message is shown and the screen stays. */
    @Test
    public void aWrongInitialPasswordShowsTheRefusal() {
        PswdActivity pswd = change("wrong-one", "N3w-pass24");

        assertEquals(true, AccountScreens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("the old password is wrong or the new one too short", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(pswd).getNextStartedActivity());
    }
}
