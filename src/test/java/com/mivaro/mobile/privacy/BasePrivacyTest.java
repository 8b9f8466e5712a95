package com.mivaro.mobile.privacy;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;

import com.mivaro.mobile.R;
import com.mivaro.mobile.base.activity.SecretGreyActivity;
import com.mivaro.mobile.module.MMBuilder;
import com.mivaro.mobile.module.ModuleManager;
import com.mivaro.mobile.privacy.helper.PrivacyHelper;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Privacy consent: the location consent dialog stores the user's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasePrivacyTest {
    private Activity activity;
    private int callbacks;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        new MMBuilder().setModuleManagerImpl(new ModuleManager(app) {
            @Override
            protected void registerModule() {
            }
        }).build();
        activity = Robolectric.setupActivity(Activity.class);
        PrivacyHelper.setPrivacyLocationDelivery("0");
    }

    private Dialog showLocationConsent() {
        PrivacyHelper.startH5LocationPrivacyPage(activity, () -> callbacks++);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.tv_privacy_dialog_title);
        assertEquals(activity.getString(R.string.privacy_location_permission_title), title.getText().toString());
        return dialog;
    }

    @Test
    public void agreeingOpensLocationConsent() {
        Dialog dialog = showLocationConsent();
        AccountScreens.tap(dialog.findViewById(R.id.btn_privacy_dialog_right));
        assertTrue(PrivacyHelper.isPrivacyLocationDeliveryOpen());
        assertEquals(1, callbacks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refusingStoresNothing() {
        Dialog dialog = showLocationConsent();
        AccountScreens.tap(dialog.findViewById(R.id.btn_privacy_dialog_left));
        assertFalse(PrivacyHelper.isPrivacyLocationDeliveryOpen());
        assertEquals(1, callbacks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void consentScreenStoresAgreement() {
        PrivacySPUtil.putAgreeToPrivacySpVal("0");
        SecretGreyActivity screen = Robolectric.setupActivity(SecretGreyActivity.class);
        TextView prompt = screen.findViewById(R.id.tv_promp_msg2);
        String name = screen.getString(R.string.base_sec_grey_name);
        Spanned text = (Spanned) prompt.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(text.toString().indexOf(name), text.getSpanStart(links[0]));
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());
        AccountScreens.tap(screen.findViewById(R.id.text_sec_enter));
        assertEquals("1", PrivacySPUtil.getAgreeToPrivacySpVal());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void consentScreenCancelStoresNothing() {
        PrivacySPUtil.putAgreeToPrivacySpVal("0");
        SecretGreyActivity screen = Robolectric.setupActivity(SecretGreyActivity.class);
        AccountScreens.tap(screen.findViewById(R.id.text_sec_cancel));
        assertEquals("0", PrivacySPUtil.getAgreeToPrivacySpVal());
        assertTrue(screen.isFinishing());
    }
}
