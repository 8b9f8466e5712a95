package com.mivaro.proprietary.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.login.view.LoginActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppTestSupport.startProviders();
        AppTestSupport.goOffline();
        BaseApplication.ENVIRONMENT = null;
    }

    @Test
    public void firstLaunchShowsPrivacyAndAgreeingStoresConsentAndStartsThirdParty() {
        ActivityController<InitialActivity> controller = Robolectric.buildActivity(InitialActivity.class).setup();
        DialogFragment privacy = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("privacy");
        assertNotNull(privacy);
        Dialog dialog = privacy.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.privacy_attention_content),
                ((TextView) dialog.findViewById(R.id.attention_content_tv)).getText().toString());
        // the app does not set up third-party code before consent
        assertNull(BaseApplication.ENVIRONMENT);

        AccountScreens.tap(dialog.findViewById(R.id.privacy_agreeBtn));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ZSGlobleData.getInstance().getmSharePref().getBoolean("permissionShow", true));
        // initBaseThird read the manifest's ENV_SERVICE
        assertEquals("prd", BaseApplication.ENVIRONMENT);
        controller.destroy();
    }

    @Test
    public void disagreeKeepsTheDialogAndShowsTheTip() {
        ActivityController<InitialActivity> controller = Robolectric.buildActivity(InitialActivity.class).setup();
        Dialog dialog = ((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("privacy")).getDialog();

        AccountScreens.tap(dialog.findViewById(R.id.privacy_not_agreeBtn));

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_tipLayout).getVisibility());
        assertFalse(dialog.findViewById(R.id.privacy_agreeBtn).isEnabled());
        assertTrue(ZSGlobleData.getInstance().getmSharePref().getBoolean("permissionShow", true));
        controller.destroy();
    }

    @Test
    public void laterLaunchSkipsTheDialogAndOpensLogin() {
        ZSGlobleData.getInstance().getmSharePref().setBoolean("permissionShow", false);

        ActivityController<InitialActivity> controller = Robolectric.buildActivity(InitialActivity.class).setup();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("privacy"));
        // offline: the login screen follows after 1.5 s
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromInitial", false));
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
