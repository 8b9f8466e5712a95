package com.mivaro.proprietary.ui.more.paypswd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.ui.protection.mibao.VerifyMibaoActivity;
import com.valvavex.net.cn.factory.VolleyNetService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The pay password (stand-in's is 112233): changed with the old one, or set anew after the security question. */
@RunWith(RobolectricTestRunner.class)
public class AccountPayPswdTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** What the backend says of a pay password now: errorCode 0 when it is the right one. */
    private static String check(String password) {
        return AccountScreens.send(SuningUrl.getInstance().checkPswdUrl, Collections.singletonMap("payPassword", password)).optString("errorCode");
    }

    /** The change form filled in with a wrong old password and a new one. */
    private static ChangepswdActivity changeWithAWrongOldPassword() {
        ChangepswdActivity change = AccountScreens.open(ChangepswdActivity.class, null).get();
        type(change, R.id.changePay_oldPswdEdit, "000000");
        type(change, R.id.changePay_newPswdEdit, "445566");
        type(change, R.id.changePay_confirmPswdEdit, "445566");
        return change;
    }

    @Test
    public void changeNeedsTheRightOldPassword() {
        ChangepswdActivity change = changeWithAWrongOldPassword();
        AccountScreens.tap(change.findViewById(R.id.changePay_submitTv));
        TextView error = change.findViewById(R.id.changePay_errorInput);
        assertTrue(AccountScreens.waitFor(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("原密码输入错误", error.getText().toString());

        type(change, R.id.changePay_oldPswdEdit, "112233");
        AccountScreens.tap(change.findViewById(R.id.changePay_submitTv));
        assertTrue(AccountScreens.waitFor(change::isFinishing));
        assertEquals(100, shadowOf(change).getResultCode());
        assertEquals("0", check("445566"));
    }

    @Test
    public void newPasswordTypedTwiceDifferentlyIsNotSent() {
        ChangepswdActivity change = AccountScreens.open(ChangepswdActivity.class, null).get();
        type(change, R.id.changePay_oldPswdEdit, "112233");
        type(change, R.id.changePay_newPswdEdit, "445566");
        type(change, R.id.changePay_confirmPswdEdit, "445567");
        AccountScreens.tap(change.findViewById(R.id.changePay_submitTv));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("0", check("112233"));
    }

    /** /activity/forgetPayPswdConfig with the user's question: the right answer, then a new password. */
    @Test
    public void forgottenPasswordIsSetAfterTheSecurityQuestion() {
        Intent question = new Intent().putExtra("questNum", "1").putExtra("questDesc", "Name of your first school?");
        ForgetpswdActivity forget = AccountScreens.open(ForgetpswdActivity.class, question).get();
        assertEquals("Name of your first school?", ((EditText) forget.findViewById(R.id.forgetPay_protectionEdit)).getHint().toString());
        type(forget, R.id.forgetPay_protectionEdit, "Xinjiekou");
        AccountScreens.tap(forget.findViewById(R.id.forgetPay_nextStepTv));
        assertTrue(AccountScreens.waitFor(() -> forget.findViewById(R.id.forgetPay_secondStepLayout).getVisibility() == View.VISIBLE));

        type(forget, R.id.forgetPay_newEdit, "778899");
        type(forget, R.id.forgetPay_confirmEdit, "778899");
        AccountScreens.tap(forget.findViewById(R.id.forgetPay_submitTv));
        assertTrue(AccountScreens.waitFor(forget::isFinishing));
        assertEquals("0", check("778899"));
    }

    /** Pay password screen, "forgot": the bound phone shows its code, then the new password is kept. */
    @Test
    public void forgottenPasswordIsRecoveredWithTheBoundPhone() {
        PaypswdActivity pay = AccountScreens.open(PaypswdActivity.class, null).get();
        Activity options = AccountScreens.openNext(pay.findViewById(R.id.payPswdLayout_forgetPswdLayout));
        Activity byPhone = AccountScreens.openNext(options.findViewById(R.id.changePhoneOptions_layout));
        AccountScreens.tap(byPhone.findViewById(R.id.verfiyPhone_input_sendCodeTv));
        type(byPhone, R.id.verifyPhone_input_codeEdit, "246810");
        AccountScreens.tap(byPhone.findViewById(R.id.verifyPhone_input_submitBtn));
        assertTrue(AccountScreens.waitFor(() -> byPhone.findViewById(R.id.forgetPswd_newEdit) != null));

        type(byPhone, R.id.forgetPswd_newEdit, "223344");
        type(byPhone, R.id.forgetPswd_confirmEdit, "223344");
        AccountScreens.tap(byPhone.findViewById(R.id.setPswd_input_submitBtn));
        assertTrue(AccountScreens.waitFor(byPhone::isFinishing));
        assertEquals("0", check("223344"));
    }

    /** Recovery options, "call support" confirmed: the dialer opens once, with the hotline. */
    @Test
    public void supportCallOpensTheDialerOnce() {
        PaypswdActivity pay = AccountScreens.open(PaypswdActivity.class, null).get();
        Activity options = AccountScreens.openNext(pay.findViewById(R.id.payPswdLayout_forgetPswdLayout));
        AccountScreens.tap(options.findViewById(R.id.changeOptions_callKefu));
        AccountScreens.tap(AccountScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), options.getString(R.string.home_dialog_call)));
        Intent dial = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + options.getString(R.string.hot_phone_num), dial.getDataString());
        assertEquals(null, shadowOf(options).getNextStartedActivity());
    }

    /** The password-free switch, on at first: turned off once the pay password is typed in its dialog (which goes in no URL). */
    @Test
    public void passwordFreeSwitchTurnsOffWithThePassword() {
        List<String> urls = Collections.synchronizedList(new ArrayList<>());
        RequestQueue.RequestFinishedListener<Object> sent = request -> urls.add(request.getUrl());
        VolleyNetService.getInstance().getQueue().addRequestFinishedListener(sent);
        PaypswdActivity pay = AccountScreens.open(PaypswdActivity.class, null).get();
        View on = pay.findViewById(R.id.payPswd_SwitchImg_right);
        assertTrue(AccountScreens.waitFor(() -> on.isShown() && on.getHeight() > 0));
        assertTrue(AccountScreens.shows(pay, "免密支付"));
        AccountScreens.tap(pay.findViewById(R.id.payPswd_freeSwitchLayout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup keys = dialog.findViewById(R.id.payPswdDialog_numberRecyclerView);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(keys, "3")));
        for (char digit : "112233".toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (AccountScreens.shows(keys.getChildAt(i), String.valueOf(digit))) {
                    AccountScreens.tap(keys.getChildAt(i));
                    break;
                }
            }
        }
        assertTrue(AccountScreens.waitFor(() -> !dialog.isShowing() && pay.findViewById(R.id.payPswd_SwitchImg_left).isShown()));
        assertFalse(on.isShown());
        synchronized (urls) {
            assertTrue(urls.stream().anyMatch(url -> url.contains("updatePaypswdSwitch")));
            assertFalse(urls.toString(), urls.stream().anyMatch(url -> url.contains("112233")));
        }
        VolleyNetService.getInstance().getQueue().removeRequestFinishedListener(sent);
    }

    /** Ten wrong old passwords lock the pay password (after the fifth, a wait); the security question is then asked. */
    @Test
    public void tenWrongTriesLeadToTheSecurityQuestion() {
        ChangepswdActivity change = changeWithAWrongOldPassword();
        TextView error = change.findViewById(R.id.changePay_errorInput);
        for (int i = 1; i <= 10; i++) {
            AccountScreens.tap(change.findViewById(R.id.changePay_submitTv));
            assertTrue(AccountScreens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
            if (i == 5) {
                assertTrue(error.getText().toString().startsWith("密码错误次数过多"));
            }
        }
        assertTrue(AccountScreens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_ten_times_protecion_confirmBtn) != null));
        Activity verify = AccountScreens.openNext(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_ten_times_protecion_confirmBtn));
        assertEquals(VerifyMibaoActivity.class, verify.getClass());
        EditText answer = verify.findViewById(R.id.verifyMibao_initEdit);
        assertTrue(AccountScreens.waitFor(() -> answer.getHint() != null && "Name of your first school?".equals(answer.getHint().toString())));
    }
}
