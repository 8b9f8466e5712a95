package com.mivaro.mobile.rechargepaysdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.paysdk.kernel.SNNewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.auth.NewAccountFreezeActivity;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Recharging the pay account: SNRechargePay.recharge opens the recharge cashier for the amount the cashier service accepts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayRechargeTest {

    private final List<Object> mResults = new ArrayList<>();
    private Activity mHost;

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CashierApplication.setmContext(app);
        EpaKitsApplication.setApplication(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server.BackendStandIn.start();
        SNPay.getInstance().setSDKStart(false);
        SNRechargePay.getInstance().setCashierInterface((result, map) -> mResults.add(map));
        mHost = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Recharges the amount (fen) and returns the prepare page once it has started another page or ended. */
    private PrepareActivity recharge(String fen) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", "merchantNo=70000001&totalFee=" + fen);
        SNRechargePay.getInstance().recharge(bundle, mHost);
        Intent prepare = shadowOf(mHost).getNextStartedActivity();
        assertEquals(PrepareActivity.class.getName(), prepare.getComponent().getClassName());
        PrepareActivity page = Robolectric.buildActivity(PrepareActivity.class, prepare).setup().get();
        for (int i = 0; i < 200 && !page.isFinishing() && shadowOf(page).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    @Test
    public void rechargeOpensTheCashierForTheAmountWithTheBankCardOnly() throws Exception {
        PrepareActivity page = recharge("5000");

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(NewPayEntryActivity.class.getName(), started.getComponent().getClassName());
        NewPayEntryActivity cashier = Robolectric.buildActivity(NewPayEntryActivity.class, started).setup().get();
        assertEquals("50.00", ((TextView) cashier.findViewById(R.id.new_pay_entry_amount)).getText().toString());
        ListView channels = cashier.findViewById(R.id.new_pay_entry_channels);
        assertEquals(1, channels.getAdapter().getCount());
        assertEquals("Bank of Nanjing ****0001", channels.getAdapter().getItem(0));
    }

    /** A new pay account whose identity details are not complete (payAccount.nineElements) is led to complete them instead of the cashier. */
    @Test
    public void aNewAccountWithIncompleteDetailsIsLedToCompleteThemFirst() throws Exception {
        server.CashierAnswers.setAccountState("nineElements", "false");
        PrepareActivity page = recharge("5000");

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(NewAccountFreezeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Complete your account's identity details before you recharge it", started.getStringExtra("tipMsg"));
        assertTrue(SNNewAccountFreezeManager.getInstance().isInNewAccountFreeze());
    }

    @Test
    public void anAmountAboveTheRechargeLimitEndsTheRechargeWithTheServicesMessage() throws Exception {
        PrepareActivity page = recharge("5000001");

        assertTrue(page.isFinishing());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        assertEquals("The recharge amount must be between 0.01 and 50000.00", ShadowToast.getTextOfLatestToast());
        assertEquals(1, mResults.size());
    }
}
