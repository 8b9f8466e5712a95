package com.mivaro.proprietary.ui.centerorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.FrontSmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying a waiting order from its detail page: the cashier opens for the order, the stand-in leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderDetailTest {

    private static Intent next(Activity page) {
        Intent[] got = new Intent[1];
        AccountScreens.waitFor(() -> (got[0] = shadowOf(page).getNextStartedActivity()) != null);
        return got[0];
    }

    /** Opens the detail of the waiting order, pays it through the cashier with an SMS code; returns the SMS page after the pay request's answer. */
    private static FrontSmsCheckActivity payFromTheDetail(Activity detail) {
        View[] pay = new View[1];
        assertTrue(AccountScreens.waitFor(() -> (pay[0] = find(detail.getWindow().getDecorView(), "去支付")) != null));
        AccountScreens.tap(pay[0]);
        Intent prepare = next(detail);
        assertEquals(CashierPrepareActivity.class.getName(), prepare.getComponent().getClassName());
        assertTrue(prepare.getStringExtra("orderInfo").contains("orders=30000000002"));
        Activity preparing = Robolectric.buildActivity(CashierPrepareActivity.class, prepare).setup().get();
        NewPayEntryActivity cashier = Robolectric.buildActivity(NewPayEntryActivity.class, next(preparing)).setup().get();
        assertEquals("325.00", ((TextView) cashier.findViewById(com.mivaro.mobile.paysdk.pay.R.id.new_pay_entry_amount)).getText().toString());
        cashier.findViewById(com.mivaro.mobile.paysdk.pay.R.id.new_pay_entry_pay).performClick();
        FrontSmsCheckActivity sms = Robolectric.buildActivity(FrontSmsCheckActivity.class, next(cashier)).setup().get();
        ((EditText) sms.findViewById(com.mivaro.mobile.paysdk.pay.R.id.epp_sms_code)).setText("123456");
        ShadowToast.reset();
        sms.findViewById(com.mivaro.mobile.paysdk.pay.R.id.next).performClick();
        return sms;
    }

    private static Activity detail() {
        AccountScreens.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return AccountScreens.open(OrderDetailBuyActivity.class, new Intent().putExtra("extra_order_no", "30000000002").putExtra("pageType", "1")).get();
    }

    @Test
    public void payOfAWaitingOrderOpensTheCashierAndTheOrderStaysWaitingWhenNotPaid() {
        Activity detail = detail();
        FrontSmsCheckActivity sms = payFromTheDetail(detail);

        assertTrue(AccountScreens.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("The payment was not made: the order stays unpaid", ShadowToast.getTextOfLatestToast());
        // the user leaves the cashier: the detail gets ABORT and still offers the payment of the waiting order
        sms.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(com.mivaro.mobile.paysdk.pay.R.id.paysdk_dialog_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sms.isFinishing());
        assertFalse(detail.isFinishing());
        assertTrue(AccountScreens.shows(detail, "待支付"));
        assertTrue(find(detail.getWindow().getDecorView(), "去支付") != null);
    }

    @Test
    public void aPaymentTheServiceAcceptsReloadsTheDetailWithTheOrderNoLongerWaitingForPayment() {
        Activity detail = detail();
        server.CashierAnswers.setPaymentAnswer("0000");

        payFromTheDetail(detail);

        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(detail, "待收货")));
        assertTrue(find(detail.getWindow().getDecorView(), "去支付") == null);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
