package com.mivaro.mobile.paysdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.SingleClickPayLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PayLeadInfo;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkPreferenceUtil;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.fingerprint.FingerPrintGuideActivity;
import com.mivaro.mobile.paysdk.pay.sdkllogin_pay.LoginPaySuccessActivity;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The guides shown after a payment succeeded: which lead opens which guide, and leaving them. (Plain Application until BaseApplication builds.) */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayGuideTest {
    private Application app;
    private final List<SNPay.SDKResult> results = new ArrayList<>();

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        CashierApplication.setmContext(app);
        EpaKitsApplication.setApplication(app);
        SNPay.getInstance().setSDKStart(false);
        SNPay.getInstance().setCashierInterface((result, map) -> results.add(result));
    }

    private static PayLeadInfo lead(String type) {
        PayLeadInfo info = new PayLeadInfo();
        info.setLeadType(type);
        return info;
    }

    @Test
    public void leadTypesPickTheGuideAndTheOneClickGuideStopsOnceDeclinedForGood() {
        PaySdkGuideManager guides = PaySdkGuideManager.getInstance();
        assertTrue(guides.isGuideBind(lead("BIND_USER")));
        assertTrue(guides.isGuideNewAccountFreeze(lead("COMPLETE_NINE_ELEMENT_GUIDE")));
        assertFalse(guides.isGuideFingerPrint(lead("FINGER_PRINT")));
        assertTrue(guides.isGuideNewFastPay(lead("OPEN_SCP")));
        SdkPreferenceUtil.putBoolean(app, "fastPaySwitch", true);
        assertFalse(guides.isGuideNewFastPay(lead("OPEN_SCP")));
        assertFalse(guides.isGuideFastPay(lead("SINGLE_CLICK_PAY")));
        assertTrue(guides.isGuideNewFastPay(lead("UPDATE_SCP")));
        assertFalse(guides.isGuideBind(null));
    }

    @Test
    public void oneClickGuideShowsItsMessageAndLaterEndsThePaymentAsSuccess() {
        SingleClickPayLeadInfo info = new SingleClickPayLeadInfo();
        info.setSingleClickGuideMsg("开通一键付，下次付款免输密码");
        Intent intent = new Intent(app, FastPayGuideActivity.class).putExtra("singleClickPayLeadInfo", info);
        FastPayGuideActivity page = Robolectric.buildActivity(FastPayGuideActivity.class, intent).setup().get();

        assertEquals("开通一键付，下次付款免输密码 了解更多", ((TextView) page.findViewById(R.id.paysdk_fastpay_lab)).getText().toString());
        AccountScreens.tap(page.findViewById(R.id.paysdk_cancle_lab));

        assertEquals(1, SdkPreferenceUtil.getInt(app, "fastPayNoAskCount", 0));
        assertEquals(SNPay.SDKResult.SUCCESS, results.get(0));
    }

    @Test
    public void fingerprintGuideWaitsForTheAgreementAndNoAskIsRemembered() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PaySdkGuideManager.toFingerManager(host, false, PaySdkGuideManager.FingerSource.FROM_PAYSUCCESS_GUIDE, "");
        FingerPrintGuideActivity page = Robolectric.buildActivity(FingerPrintGuideActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        assertFalse(page.findViewById(R.id.paysdk_fingerprint_btn).isEnabled());
        AccountScreens.tap(page.findViewById(R.id.protocol_cb_checke));
        assertTrue(page.findViewById(R.id.paysdk_fingerprint_btn).isEnabled());

        AccountScreens.tap(page.findViewById(R.id.paysdk_noask_lab));
        assertTrue(SdkPreferenceUtil.getBoolean(app, "fingerPaySwitch", false));
        assertEquals(SNPay.SDKResult.SUCCESS, results.get(0));
    }

    @Test
    public void paidAfterSdkLoginTheBindGuideShowsTheAmountAndNotBindingEndsAsSuccess() {
        SDKUtils.loginAccount = "13800001234";
        Intent intent = new Intent(app, LoginPaySuccessActivity.class).putExtra("payMoney", 1234L).putExtra("bindSmsSwitch", false);
        LoginPaySuccessActivity page = Robolectric.buildActivity(LoginPaySuccessActivity.class, intent).setup().get();

        assertEquals("成功支付12.34元", ((TextView) page.findViewById(R.id.sdk_login_tv_pay_success)).getText().toString());
        AccountScreens.tap(page.findViewById(R.id.paysdk_login_unbind));
        assertEquals(SNPay.SDKResult.SUCCESS, results.get(0));
    }
}
