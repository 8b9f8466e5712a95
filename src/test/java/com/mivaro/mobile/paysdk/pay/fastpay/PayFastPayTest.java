package com.mivaro.mobile.paysdk.pay.fastpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Fast pay (SNFastPayManager.openFastPay): the guide opens, "open" shows the password page of the
 * given type, whose pay button waits for six characters; cancelling the guide reports ABORT.
 * (Plain Application until BaseApplication builds.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayFastPayTest {

    @Test
    public void guideOpensThePasswordPageAndCancelReportsAbort() {
        Application app = ApplicationProvider.getApplicationContext();
        CashierApplication.setmContext(app);
        EpaKitsApplication.setApplication(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<KernelConfig.SDKResult> results = new ArrayList<>();
        SNFastPayManager.getInstance().openFastPay(host, null, "https://cashier.example/terms", "SCP1", "2",
                (result, bundle) -> results.add(result));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FastPayActivity.class.getName(), started.getComponent().getClassName());

        FastPayActivity activity = Robolectric.buildActivity(FastPayActivity.class, started).setup().get();
        activity.findViewById(R.id.paysdk_fastpay_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText pwd = activity.findViewById(R.id.sheet_pay_dense_edit);
        Button pay = activity.findViewById(R.id.sheet_pay_dense_btn);
        pwd.setText("abc12");
        assertFalse(pay.isEnabled());
        pwd.setText("abc123");
        assertTrue(pay.isEnabled());

        activity.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.paysdk_fastpay_cancel_lab).performClick();
        assertEquals("[ABORT]", results.toString());
        assertTrue(activity.isFinishing());
    }
}
