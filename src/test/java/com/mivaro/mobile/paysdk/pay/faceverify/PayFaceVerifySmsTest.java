package com.mivaro.mobile.paysdk.pay.faceverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.SMSCheckFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsInfo;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The cashier's SMS check after a face check (PayFaceVerifyActivity): SMS page or face waiting page, and the code rule. */
@RunWith(RobolectricTestRunner.class)
public class PayFaceVerifySmsTest {

    @Before
    public void setUp() {
        AppTestSupport.startProviders();
        // the pay SDK works on the Application it is handed
        CashierApplication.setmContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void smsPageShowsThePhoneAndTakesOnlySixDigitCodes() {
        SmsInfo sms = new SmsInfo();
        sms.setHidePhone("138****0000");
        PaymentResponse payment = new PaymentResponse();
        payment.setSmsInfo(sms);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayFaceVerifyActivity.class).putExtra("paySms", payment);
        PayFaceVerifyActivity page = Robolectric.buildActivity(PayFaceVerifyActivity.class, intent).setup().get();

        assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof SMSCheckFragment);
        assertEquals("138****0000", ((TextView) page.findViewById(R.id.sms_phone_lab)).getText().toString());
        EditText code = page.findViewById(R.id.epp_sms_code);
        code.setText("123");
        assertFalse(page.findViewById(R.id.next).isEnabled());
        code.setText("12345");
        AccountScreens.tap(page.findViewById(R.id.next));
        assertEquals(ResUtil.getString(R.string.paysdk2_sms_error_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faceModeShowsTheWaitingPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayFaceVerifyActivity.class)
                .putExtra("isFaceMode", true).putExtra("faceVerifyToken", "T-42");
        PayFaceVerifyActivity page = Robolectric.buildActivity(PayFaceVerifyActivity.class, intent).setup().get();

        assertNotNull(page.findViewById(R.id.paysdk_face_verify_loading_center));
    }
}
