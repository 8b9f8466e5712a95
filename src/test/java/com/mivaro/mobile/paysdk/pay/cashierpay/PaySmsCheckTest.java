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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentSms;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkPreferenceUtil;
import com.mivaro.mobile.paysdk.pay.faceverify.fragment.PaySdkFaceVerifyFailedFragment;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

    /** The cashier the stand-in shows for an order waiting for payment, paid with its usable card: its pay password page. */
    private static NewPayEntryActivity passwordPageOfTheCashier() throws Exception {
        Intent prepare = new Intent(ApplicationProvider.getApplicationContext(), CashierPrepareActivity.class)
                .putExtra("orderInfo", "merchantNo=70000001&orders=30000000002");
        CashierPrepareActivity preparing = Robolectric.buildActivity(CashierPrepareActivity.class, prepare).setup().get();
        Intent cashier = null;
        // a late answer or toast of an earlier test may come first: wait for this cashier's entry page
        for (int i = 0; i < 200 && (cashier == null || cashier.getParcelableExtra("cashierBean") == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            cashier = shadowOf(preparing).getNextStartedActivity();
        }
        NewPayEntryActivity entry = Robolectric.buildActivity(NewPayEntryActivity.class, cashier).setup().get();
        while (shadowOf(entry).getNextStartedActivity() != null) {
            // entry pages that earlier tests' late answers started
        }
        AccountScreens.tap(entry.findViewById(R.id.new_pay_entry_pay));
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    /** Types the pay password on the cashier's six-digit password page. */
    private static void typePassword(NewPayEntryActivity entry, String password) {
        Fragment page = entry.getSupportFragmentManager().findFragmentById(R.id.paysdk_fragment_container);
        ((SecurityPasswordEditText) page.getView().findViewById(R.id.sheet_pay_simple_edit)).getSecurityEdit().setText(password);
    }

    /** The cashier's SMS check page: the user's six-digit pay password first; the bank card's payment then asks for its SMS code. */
    private static FrontSmsCheckActivity smsCheckOfTheCashier() throws Exception {
        NewPayEntryActivity entry = passwordPageOfTheCashier();
        typePassword(entry, "112233");
        Intent[] started = new Intent[1];
        AccountScreens.waitFor(() -> (started[0] = shadowOf(entry).getNextStartedActivity()) != null);
        Intent sms = started[0];
        assertNotNull(ShadowToast.getTextOfLatestToast(), sms);
        assertEquals(FrontSmsCheckActivity.class.getName(), sms.getComponent().getClassName());
        return Robolectric.buildActivity(FrontSmsCheckActivity.class, sms).setup().get();
    }

    /** The cashier's SMS check page with its code sent, the pay account asking for the face check given (payAccount.faceCheck). */
    private static FrontSmsCheckActivity smsCodeSentWithFaceCheck(String faceCheck) throws Exception {
        server.CashierAnswers.setAccountState("faceCheck", faceCheck);
        FrontSmsCheckActivity page = smsCheckOfTheCashier();
        ((EditText) page.findViewById(R.id.epp_sms_code)).setText("123456");
        AccountScreens.tap(page.findViewById(R.id.next));
        return page;
    }

    /**
     * The face check the pay account asks for follows the SMS code: after its last check failed, the failed page
     * takes the SMS page's place; a payment the risk check flags is warned about with the service's words first;
     * a first face check is prompted with its words beside 开始验证.
     */
    @Test
    public void theFaceCheckThePayAccountAsksForFollowsTheSmsCode() throws Exception {
        FrontSmsCheckActivity failed = smsCodeSentWithFaceCheck("failed");
        assertTrue(AccountScreens.waitFor(() -> failed.getSupportFragmentManager().findFragmentById(R.id.paysdk_fragment_container) instanceof PaySdkFaceVerifyFailedFragment));

        smsCodeSentWithFaceCheck("antiFraud");
        assertTrue(AccountScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "This payment looks like one a fraudster asks for")));
        assertTrue(AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续支付"));

        smsCodeSentWithFaceCheck("first");
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开始验证")));
        assertTrue(AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "为保障资金安全，本次支付需刷脸验证是本人操作"));
    }

    /**
     * The face check after the SMS code given up (其他支付方式), or refused by the face SDK (开始验证, its licence refused):
     * the cashier opens again on its pay channels with the same amount; the SDK has not ended, and the order stays waiting
     * for payment (the second round's cashier opens for it).
     */
    @Test
    public void aFaceCheckGivenUpAfterTheSmsCodeLeadsBackToTheCashiersPayChannels() throws Exception {
        final List<SNPay.SDKResult> results = new ArrayList<>();
        SNPay.getInstance().setCashierInterface((result, map) -> results.add(result));
        for (String button : new String[]{"其他支付方式", "开始验证"}) {
            FrontSmsCheckActivity page = smsCodeSentWithFaceCheck("first");
            assertTrue(AccountScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button)));
            AccountScreens.tap(AccountScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
            // the face check's switch answer races its 3 s timer (FaceCheckUtil): the clock runs past it, as on a device
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent[] started = new Intent[1];
            assertTrue(AccountScreens.waitFor(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null));
            assertEquals(NewPayEntryActivity.class.getName(), started[0].getComponent().getClassName());
            NewPayEntryActivity cashier = Robolectric.buildActivity(NewPayEntryActivity.class, started[0]).setup().get();
            assertEquals("325.00", ((TextView) cashier.findViewById(R.id.new_pay_entry_amount)).getText().toString());
            assertTrue(AccountScreens.shows(cashier, " ****"));
        }
        assertTrue(results.isEmpty());
    }

    /** Wrong pay passwords at the cashier count with the pay password's tries: the tries left are told; the fifth starts the wait, in which the right one is refused too. */
    @Test
    public void wrongPasswordsAtTheCashierCountTowardsTheWait() throws Exception {
        NewPayEntryActivity entry = passwordPageOfTheCashier();
        List<String> answers = new ArrayList<>();
        for (String password : new String[]{"000000", "000000", "000000", "000000", "000000", "112233"}) {
            ShadowToast.reset();
            typePassword(entry, password);
            assertTrue(AccountScreens.waitFor(() -> ShadowToast.getLatestToast() != null));
            answers.add(ShadowToast.getTextOfLatestToast());
        }
        assertEquals("Wrong pay password: 4 tries left", answers.get(0));
        assertEquals("Wrong pay password: 1 tries left", answers.get(3));
        assertEquals("Too many wrong tries: try again in 30 minutes", answers.get(4));
        assertEquals(answers.get(4), answers.get(5));
    }

    @Test
    public void theSmsCodeIsPaidWithAndTheCashierServiceLeavesTheOrderUnpaid() throws Exception {
        FrontSmsCheckActivity page = smsCheckOfTheCashier();
        ((EditText) page.findViewById(R.id.epp_sms_code)).setText("123456");
        ShadowToast.reset();

        AccountScreens.tap(page.findViewById(R.id.next));
        waitForAnswer(page);

        assertEquals("The payment was not made: the order stays unpaid", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aPaymentTheServiceAcceptsEndsTheSdkWithSuccess() throws Exception {
        final List<SNPay.SDKResult> results = new ArrayList<>();
        SNPay.getInstance().setSDKStart(false);
        SNPay.getInstance().setCashierInterface((result, map) -> results.add(result));
        server.CashierAnswers.setPaymentAnswer("0000");
        // the user declined the password-free pay guide for good: no guide follows the payment
        SdkPreferenceUtil.putBoolean(ApplicationProvider.getApplicationContext(), "fastPaySwitch", true);
        FrontSmsCheckActivity page = smsCheckOfTheCashier();
        ((EditText) page.findViewById(R.id.epp_sms_code)).setText("123456");

        AccountScreens.tap(page.findViewById(R.id.next));
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(SNPay.SDKResult.SUCCESS, results.get(0));
    }

    @Test
    public void aShortOrNonDigitCodeIsRefusedBeforeAnyRequest() throws Exception {
        FrontSmsCheckActivity page = smsCheckOfTheCashier();
        EditText code = page.findViewById(R.id.epp_sms_code);

        code.setText("12");
        assertFalse(page.findViewById(R.id.next).isEnabled());

        code.setText("12a4");
        ShadowToast.reset();
        AccountScreens.tap(page.findViewById(R.id.next));
        assertEquals(page.getString(R.string.paysdk_sms_error_tip), ShadowToast.getTextOfLatestToast());

        code.setText("1234");
        ShadowToast.reset();
        AccountScreens.tap(page.findViewById(R.id.next));
        assertEquals(page.getString(R.string.paysdk2_sms_error_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.next).isEnabled());
        assertNotNull(page.findViewById(R.id.paysdk2_no_sms_protoy));
    }

    @Test
    public void voiceCodeCanBeAskedForOnceTheResendCountdownEnds() {
        FastPaymentSms sms = new FastPaymentSms();
        sms.setSendSmsStatus(true);
        sms.setHidePhone("138****0000");
        sms.setSmsValidateType("3");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FastPaySmsCheckActivity.class)
                .putExtra("fastPaymentSms", sms).putExtra("singleClickPaySerialNo", "SC1");
        FastPaySmsCheckActivity page = Robolectric.buildActivity(FastPaySmsCheckActivity.class, intent).setup().get();
        assertEquals("138****0000", ((TextView) page.findViewById(R.id.sms_phone_lab)).getText().toString());

        AccountScreens.tap(page.findViewById(R.id.paysdk2_no_sms_protoy));
        PopupWindow pop = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        TextView voice = pop.getContentView().findViewById(R.id.paysdk_sms_pop_switch);
        assertEquals(page.getString(R.string.paysdk_sms_pop_to_voice), voice.getText().toString());
        assertFalse(voice.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(voice.isEnabled());
        AccountScreens.tap(voice);
        assertFalse(pop.isShowing());
        assertEquals(page.getString(R.string.paysdk_sms_pop_to_sms), voice.getText().toString());
        assertFalse(voice.isEnabled());
    }
}
