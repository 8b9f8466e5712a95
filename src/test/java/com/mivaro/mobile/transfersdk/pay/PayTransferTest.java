package com.mivaro.mobile.transfersdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.transfersdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A transfer through the pay SDK: SNTransferPay opens the cashier, and its end goes to the transfer's caller only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayTransferTest {

    @Test
    public void transferOpensTheCashierAndLeavingItReportsToTheTransferCaller() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CashierApplication.setmContext(app);
        EpaKitsApplication.setApplication(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server.BackendStandIn.start();
        SNPay.getInstance().setSDKStart(false);
        List<Object> payResults = new ArrayList<>();
        List<Object> transferResults = new ArrayList<>();
        SNPay.getInstance().setCashierInterface((result, map) -> payResults.add(result));
        SNTransferPay.getInstance().setCashierInterface((result, map) -> transferResults.add(map));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", "merchantNo=70000001&orders=30000000002");

        SNTransferPay.getInstance().TransferPay(bundle, host);
        Intent prepare = shadowOf(host).getNextStartedActivity();
        assertEquals(CashierPrepareActivity.class.getName(), prepare.getComponent().getClassName());
        Activity preparing = Robolectric.buildActivity(CashierPrepareActivity.class, prepare).setup().get();
        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(preparing).getNextStartedActivity();
        }
        NewPayEntryActivity cashier = Robolectric.buildActivity(NewPayEntryActivity.class, started).setup().get();
        assertEquals("325.00", ((TextView) cashier.findViewById(R.id.new_pay_entry_amount)).getText().toString());

        cashier.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AccountScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.paysdk_dialog_right_btn));

        assertEquals(1, transferResults.size());
        assertTrue(payResults.isEmpty());
    }
}
