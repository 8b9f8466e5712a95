package com.mivaro.proprietary.ui.centerorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.login.view.LoginActivity;
import com.mivaro.proprietary.ui.protection.major.ChangePhoneOptionsActivity;
import com.mivaro.proprietary.ui.protection.verify.ChangePhoneByPhoneActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings, reached from the "my" page: about and version notes, the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    private static Activity next(Activity from, int id) {
        return AccountScreens.openNext(from.findViewById(id));
    }

    @Test
    public void aboutLeadsToTheVersionNotes() {
        Activity settings = AccountScreens.open(SettingActivity.class, new Intent().putExtra("fromPersonalModify", true)).get();
        Activity about = next(settings, R.id.setting_about_ly);
        assertTrue(about instanceof AboutActivity);
        assertTrue(AccountScreens.shows(about, "版本号"));
        Activity versions = next(about, R.id.history_version_introduce_btn);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(versions, "1.0.0")));
        Activity notes = AccountScreens.openNext((android.view.View) versions.findViewById(R.id.tv_title).getParent());
        assertTrue(notes instanceof VersionIntroduceDetailActivity);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(notes, "Catalogue, cart, orders with approval")));
    }

    /** The bound phone shows its code first; then the new number, with the code sent to it, is bound. */
    @Test
    public void boundPhoneIsChangedAfterTheOldOneIsVerified() {
        Activity settings = AccountScreens.open(SettingActivity.class, null).get();
        Activity options = next(settings, R.id.setting_modify_phone_ly);
        assertTrue(options instanceof ChangePhoneOptionsActivity);
        Activity byPhone = next(options, R.id.changePhoneOptions_layout);
        assertTrue(byPhone instanceof ChangePhoneByPhoneActivity);
        EditText number = byPhone.findViewById(R.id.verifyProtection_input_numEdit);
        EditText code = byPhone.findViewById(R.id.verifyProtection_input_codeEdit);
        android.view.View send = byPhone.findViewById(R.id.verfiyProtection_input_sendCodeTv);
        AccountScreens.tap(send);
        // the code is sent: its countdown runs
        assertTrue(AccountScreens.waitFor(() -> !send.isEnabled()));
        code.setText("246810");
        AccountScreens.tap(byPhone.findViewById(R.id.verifyProtection_input_submitBtn));
        assertTrue(AccountScreens.waitFor(number::isEnabled));

        number.setText("13900000077");
        AccountScreens.tap(send);
        assertTrue(AccountScreens.waitFor(() -> !send.isEnabled()));
        code.setText("246810");
        AccountScreens.tap(byPhone.findViewById(R.id.verifyProtection_input_submitBtn));
        assertTrue(AccountScreens.waitFor(byPhone::isFinishing));
        assertEquals("13900000077", AccountScreens.send(SuningUrl.getInstance().userBindingInfoUrl, Collections.emptyMap())
                .optJSONObject("data").optString("phoneNo"));
    }

    /** Log out, once confirmed: the session is dropped and the login screen comes. */
    @Test
    public void logoutLeadsToTheLoginScreen() {
        ZSGlobleData.getInstance().mSharePref.setString("login_cookie", "standin_session=7010000001");
        Activity settings = AccountScreens.open(SettingActivity.class, null).get();
        AccountScreens.tap(settings.findViewById(R.id.setting_logout_ly));
        AccountScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gotocart));
        Intent[] next = new Intent[1];
        assertTrue(AccountScreens.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", ZSGlobleData.getInstance().mSharePref.getString("login_cookie", ""));
    }
}
