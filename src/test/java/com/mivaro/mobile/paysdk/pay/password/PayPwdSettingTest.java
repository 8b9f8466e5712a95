package com.mivaro.mobile.paysdk.pay.password;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Setting the pay password (MobilePayPwdActivity, opened by the cashier for an account without
 * one): the entry page leads to the six digit page, which refuses a too simple password and a
 * confirming entry that differs. (Plain Application until BaseApplication builds.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayPwdSettingTest {

    @Test
    public void setPasswordRefusesSimpleThenAsksToConfirmAndRefusesAMismatch() {
        Application app = ApplicationProvider.getApplicationContext();
        CashierApplication.setmContext(app);
        EpaKitsApplication.setApplication(app);
        Intent intent = new Intent(app, MobilePayPwdActivity.class).putExtra("payOrderId", "PAY1001");
        MobilePayPwdActivity activity = Robolectric.buildActivity(MobilePayPwdActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AccountScreens.tap(activity.findViewById(R.id.btn_set));
        shadowOf(Looper.getMainLooper()).idle();
        SecurityPasswordEditText first = activity.findViewById(R.id.skd_pwd_set_edit);
        SecurityPasswordEditText second = activity.findViewById(R.id.skd_pwd_set_edit_two);

        first.getSecurityEdit().setText("123456");
        assertEquals(activity.getString(R.string.paysdk_set_simplepwd_reg_edit_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("", first.getSecurityEdit().getText().toString());

        first.getSecurityEdit().setText("135790");
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(activity.getString(R.string.paysdk_mobile_pwd_confirm_inittext),
                ((android.widget.TextView) activity.findViewById(R.id.paysdk_pwd_set_tv)).getText().toString());

        second.getSecurityEdit().setText("135791");
        assertEquals(activity.getString(R.string.paysdk_mobile_pwd_dismatch), ShadowToast.getTextOfLatestToast());
        assertEquals("", second.getSecurityEdit().getText().toString());
    }
}
