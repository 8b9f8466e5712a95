package com.mivaro.mobile.paysdk.pay.cashierpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The SMS check of a cashier payment: code input rules, and the pay request the cashier service answers unpaid. (Plain Application until BaseApplication builds.) */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaySmsCheckTest {

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CashierApplication.setmContext(app);
        EpaKitsApplication.setApplication(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server.BackendStandIn.start();
    }

    @After
    public void tearDown() {
        server.BackendStandIn.stop();
    }

    /** Idles the main thread until the page has started another one or a toast shows (the stand-in answers on network threads). */
    private static Intent waitForAnswer(Activity page) throws Exception {
        Intent started = null;
        for (int i = 0; i < 200 && started == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(page).getNextStartedActivity();
        }
        return started;
    }

    /** The cashier the stand-in shows for an order waiting for payment, paid with its usable card: the SMS check page. */
    private static FrontSmsCheckActivity smsCheckOfTheCashier() throws Exception {
        Intent prepare = new Intent(ApplicationProvider.getApplicationContext(), CashierPrepareActivity.class)
                .putExtra("orderInfo", "merchantNo=70000001&orders=30000000002");
        Intent cashier = waitForAnswer(Robolectric.buildActivity(CashierPrepareActivity.class, prepare).setup().get());
        NewPayEntryActivity entry = Robolectric.buildActivity(NewPayEntryActivity.class, cashier).setup().get();
        entry.findViewById(R.id.new_pay_entry_pay).performClick();
        Intent sms = shadowOf(entry).getNextStartedActivity();
        assertEquals(FrontSmsCheckActivity.class.getName(), sms.getComponent().getClassName());
        return Robolectric.buildActivity(FrontSmsCheckActivity.class, sms).setup().get();
    }

    @Test
    public void theSmsCodeIsPaidWithAndTheCashierServiceLeavesTheOrderUnpaid() throws Exception {
        FrontSmsCheckActivity page = smsCheckOfTheCashier();
        ((EditText) page.findViewById(R.id.epp_sms_code)).setText("123456");
        ShadowToast.reset();

        page.findViewById(R.id.next).performClick();
        waitForAnswer(page);

        assertEquals("The payment was not made: the order stays unpaid", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aShortOrNonDigitCodeIsRefusedBeforeAnyRequest() throws Exception {
        FrontSmsCheckActivity page = smsCheckOfTheCashier();
        EditText code = page.findViewById(R.id.epp_sms_code);

        code.setText("12");
        assertFalse(page.findViewById(R.id.next).isEnabled());

        code.setText("12a4");
        ShadowToast.reset();
        page.findViewById(R.id.next).performClick();
        assertEquals(page.getString(R.string.paysdk_sms_error_tip), ShadowToast.getTextOfLatestToast());

        code.setText("1234");
        ShadowToast.reset();
        page.findViewById(R.id.next).performClick();
        assertEquals(page.getString(R.string.paysdk2_sms_error_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.next).isEnabled());
        assertNotNull(page.findViewById(R.id.paysdk2_no_sms_protoy));
    }
}
