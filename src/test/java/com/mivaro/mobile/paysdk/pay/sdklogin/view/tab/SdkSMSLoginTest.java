package com.mivaro.mobile.paysdk.pay.sdklogin.view.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The pay SDK's SMS-code sign-in: asking for a code. (Plain Application until BaseApplication builds.) */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkSMSLoginTest {

    @Test
    public void askingForACodeWithoutAPhoneNumberLeavesTheSmsVoiceSwitchUsable() {
        Application app = ApplicationProvider.getApplicationContext();
        CashierApplication.setmContext(app);
        EpaKitsApplication.setApplication(app);
        Intent intent = new Intent(app, FragmentActivity.class).putExtra("smsValidateType", "3");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        SdkSMSLoginFragment fragment = new SdkSMSLoginFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView codeSwitch = fragment.getView().findViewById(R.id.paysdk2_sms_logon_get_switch);

        AccountScreens.tap(fragment.getView().findViewById(R.id.paysdk2_sms_logon_get_sms));

        assertEquals(app.getString(R.string.paysdk_login_sms_account_error_text), ShadowToast.getTextOfLatestToast());
        assertTrue(codeSwitch.isEnabled());
        AccountScreens.tap(codeSwitch);
        assertEquals("使用短信验证码", codeSwitch.getText().toString());
    }
}
