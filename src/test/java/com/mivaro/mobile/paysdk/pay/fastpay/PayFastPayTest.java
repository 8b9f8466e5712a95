package com.mivaro.mobile.paysdk.pay.fastpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPayActivity;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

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
        AccountScreens.tap(activity.findViewById(R.id.paysdk_fastpay_btn));
        shadowOf(Looper.getMainLooper()).idle();
        EditText pwd = activity.findViewById(R.id.sheet_pay_dense_edit);
        Button pay = activity.findViewById(R.id.sheet_pay_dense_btn);
        pwd.setText("abc12");
        assertFalse(pay.isEnabled());
        pwd.setText("abc123");
        assertTrue(pay.isEnabled());

        activity.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        AccountScreens.tap(activity.findViewById(R.id.paysdk_fastpay_cancel_lab));
        assertEquals("[ABORT]", results.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void simplePasswordWithoutNetworkIsNotSent() {
        Application app = ApplicationProvider.getApplicationContext();
        CashierApplication.setmContext(app);
        EpaKitsApplication.setApplication(app);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SNFastPayManager.getInstance().openFastPay(host, null, null, "SCP1", "1", (result, bundle) -> { });
        FastPayActivity activity = Robolectric.buildActivity(FastPayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        AccountScreens.tap(activity.findViewById(R.id.paysdk_fastpay_btn));
        shadowOf(Looper.getMainLooper()).idle();

        SecurityPasswordEditText pwd = activity.findViewById(R.id.sheet_pay_simple_edit);
        pwd.getSecurityEdit().setText("135790");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.paysdk_net_noconnection), ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.sheet_pay_simple_loading).getVisibility());
    }
}
