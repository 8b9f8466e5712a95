package com.mivaro.mobile.paysdk.pay.assist.singleclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ifaa.sdk.auth.AuthenticatorCallback;
import com.ifaa.sdk.auth.IAuthenticator;
import com.ifaa.sdk.auth.message.AuthenticatorMessage;
import com.ifaa.sdk.auth.message.AuthenticatorResponse;
import com.mivaro.mobile.paysdk.kernel.fingerprint.PaySdkFingerprintPayUtil;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPayAssist;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.fragment.PayAssistScpSimpleFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.AssistLeadInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.AssistSecurityInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.PayAssistResponseInfoBean;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** Opening password-free (single-click) pay through SNPayAssist: the entry's argument check, the guide page the pay service answers, the password page it asks for. */
@RunWith(RobolectricTestRunner.class)
public class PayAssistScpTest {

    @Before
    public void setUp() {
        AppTestSupport.startProviders();
        // the pay SDK works on the Application it is handed
        CashierApplication.setmContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void openWithoutSysInfoEndsAsFailureWithoutAPage() {
        final SNPayAssist.SDKResult[] result = new SNPayAssist.SDKResult[1];
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        SNPayAssist.getInstance().openSingleClickPay(new Bundle(), host, new SNPayAssist.CashierAssistInterface() {
            @Override
            public void onCompeleted(SNPayAssist.SDKResult sdkResult, Map<String, Object> map) {
                result[0] = sdkResult;
            }
        });

        assertEquals(SNPayAssist.SDKResult.FAILURE, result[0]);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    private static Intent guide(boolean fingerprint) {
        AssistSecurityInfoBean security = new AssistSecurityInfoBean();
        security.setSimplePass("1");
        security.setFingerprint(fingerprint);
        AssistLeadInfoBean lead = new AssistLeadInfoBean();
        lead.setScpGuideMsg("Pay small amounts without a password");
        lead.setSecurity(security);
        PayAssistResponseInfoBean bean = new PayAssistResponseInfoBean();
        bean.setSingleClickPayLeadInfo(lead);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayAssistScpEnterActivity.class);
        return intent.putExtra("assistBean", bean);
    }

    @Test
    public void guideShowsAndOpenLeadsToThePasswordPage() {
        ActivityController<PayAssistScpEnterActivity> controller = Robolectric.buildActivity(PayAssistScpEnterActivity.class, guide(false)).setup();
        PayAssistScpEnterActivity activity = controller.get();
        assertEquals("Pay small amounts without a password",
                ((TextView) activity.findViewById(R.id.paysdk_opensc_guide_msg)).getText().toString());

        AccountScreens.tap(activity.findViewById(R.id.paysdk_opensc_open_btn));
        shadowOf(Looper.getMainLooper()).idle();

        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.layout_fullscreen_fragment);
        assertTrue(top instanceof PayAssistScpSimpleFragment);
        controller.destroy();
    }

    @Test
    public void withFingerprintOpenAsksForTheFingerAndItsPasswordButtonLeadsToThePasswordPage() throws Exception {
        // no finger on the sensor yet: the check stays open while the user looks at the dialog (the stand-in's
        // sensor answers "cancelled" at once, before any tap)
        PaySdkFingerprintPayUtil util = PaySdkFingerprintPayUtil.getInstance();
        java.lang.reflect.Field sensor = PaySdkFingerprintPayUtil.class.getDeclaredField("authenticator");
        sensor.setAccessible(true);
        Object standIn = sensor.get(util);
        sensor.set(util, new IAuthenticator() {
            @Override
            public void process(AuthenticatorMessage message, AuthenticatorCallback callback) {
            }

            @Override
            public void cancel() {
            }
        });
        try {
            PayAssistScpEnterActivity activity = Robolectric.buildActivity(PayAssistScpEnterActivity.class, guide(true)).setup().get();

            AccountScreens.tap(activity.findViewById(R.id.paysdk_opensc_open_btn));
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Fragment dialog = activity.getFragmentManager().findFragmentByTag("PaySdkFingerprintPayDialog");
            assertEquals(activity.getString(R.string.paysdk2_fingerprint_verify_begin_text),
                    ((TextView) dialog.getView().findViewById(R.id.fp_dialog_img_with_txt)).getText().toString());
            AccountScreens.tap(dialog.getView().findViewById(R.id.fp_dialog_btn));
            shadowOf(Looper.getMainLooper()).idle();

            Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.layout_fullscreen_fragment);
            assertTrue(top instanceof PayAssistScpSimpleFragment);
        } finally {
            sensor.set(util, standIn);
        }
    }

    @Test
    public void missedFingersOfAPaidPaymentDoNotCountAgainstTheNextOne() throws Exception {
        PaySdkFingerprintPayUtil util = PaySdkFingerprintPayUtil.getInstance();
        util.mNoMatchNum = 0;
        util.mVerifyFailedNum = 0;
        final AuthenticatorCallback[] sensorCallback = new AuthenticatorCallback[1];
        java.lang.reflect.Field sensor = PaySdkFingerprintPayUtil.class.getDeclaredField("authenticator");
        sensor.setAccessible(true);
        Object standIn = sensor.get(util);
        sensor.set(util, new IAuthenticator() {
            @Override
            public void process(AuthenticatorMessage message, AuthenticatorCallback callback) {
                sensorCallback[0] = callback;
            }

            @Override
            public void cancel() {
            }
        });
        PaySdkFingerprintPayUtil.FpPayVerifyListener listener = new PaySdkFingerprintPayUtil.FpPayVerifyListener() {
            @Override
            public void success(String sign) {
            }

            @Override
            public void fail(String errorMsg) {
            }

            @Override
            public void gotoPwd() {
            }

            @Override
            public void cancel(int mCancelPay) {
            }
        };
        try {
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();
            // first payment: the finger misses twice, then it is paid
            util.showFpPayVerifyDialog(page, "order-1", listener);
            shadowOf(Looper.getMainLooper()).idle();
            sensorCallback[0].onStatus(103);
            sensorCallback[0].onStatus(103);
            sensorCallback[0].onResult(new AuthenticatorResponse(AuthenticatorResponse.RESULT_SUCCESS, "signed"));
            shadowOf(Looper.getMainLooper()).idle();

            // next payment: its first failure still offers the finger again
            util.showFpPayVerifyDialog(page, "order-2", listener);
            shadowOf(Looper.getMainLooper()).idle();
            sensorCallback[0].onResult(new AuthenticatorResponse(AuthenticatorResponse.RESULT_FAILURE, null));
            shadowOf(Looper.getMainLooper()).idle();

            android.app.Fragment dialog = page.getFragmentManager().findFragmentByTag("PaySdkFingerprintPayDialog");
            assertEquals(page.getString(R.string.paysdk2_fingerprint_verify_again_text),
                    ((TextView) dialog.getView().findViewById(R.id.fp_dialog_img_with_txt)).getText().toString());
        } finally {
            sensor.set(util, standIn);
            util.mNoMatchNum = 0;
            util.mVerifyFailedNum = 0;
        }
    }

    @Test
    public void assistPayOffersPasswordFreePayAndOpensItWithThePayPassword() {
        final SNPayAssist.SDKResult[] result = new SNPayAssist.SDKResult[1];
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("sysInfo", "merchantNo=70000001");
        SNPayAssist.getInstance().openSingleClickPay(args, host, (sdkResult, map) -> result[0] = sdkResult);
        Activity preparing = Robolectric.buildActivity(PayAssistScpPrepareActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Intent[] guide = new Intent[1];
        assertTrue(AccountScreens.waitFor(() -> (guide[0] = shadowOf(preparing).getNextStartedActivity()) != null));
        PayAssistScpEnterActivity page = Robolectric.buildActivity(PayAssistScpEnterActivity.class, guide[0]).setup().get();
        assertEquals("Pay small amounts without the pay password",
                ((TextView) page.findViewById(R.id.paysdk_opensc_guide_msg)).getText().toString());

        AccountScreens.tap(page.findViewById(R.id.paysdk_opensc_open_btn));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment password = page.getSupportFragmentManager().findFragmentById(R.id.layout_fullscreen_fragment);
        ((SecurityPasswordEditText) password.getView().findViewById(R.id.sheet_pay_simple_edit)).getSecurityEdit().setText("112233");

        assertTrue(AccountScreens.waitFor(() -> result[0] != null));
        assertEquals(SNPayAssist.SDKResult.SUCCESS, result[0]);
    }
}
