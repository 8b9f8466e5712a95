package com.mivaro.mobile.paysdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.paysdk.pay.cashierpay.AddBankCardPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.FrontSmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesCreditPayDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesInstallmentDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesMainPayLabelInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPayMoreDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPSecResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPayLabelDetail;
import com.mivaro.mobile.paysdk.pay.pdp.PayPDPChooseActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cashier's entry: SNPay.pay, the cashier page, the add-card page, the PDP channel and installment choosers. (Plain Application until BaseApplication builds.) */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayCashierEntryTest {

    /** The cashier's answer as the cashier service sends it: one usable card, one unusable balance. */
    private static final String CASHIER = "{\"orderInfo\":{\"payOrderId\":\"PAY1001\",\"orderType\":\"01\",\"merchantOrderIds\":\"111,222\","
            + "\"finalPayAmount\":\"1234\"},\"payModeStamp\":[{\"payTypeCode\":\"EPP_BALANCE\",\"payTypeName\":\"Account balance\","
            + "\"isUsable\":false},{\"payTypeCode\":\"EPP_QUICKPAY\",\"payTypeName\":\"Bank ****1234\",\"isUsable\":true}],"
            + "\"security\":{\"needCert\":false}}";

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        CashierApplication.setmContext(app);
        EpaKitsApplication.setApplication(app);
    }

    private static Intent withCashier(Class<? extends Activity> page) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", JSON.parseObject(CASHIER, CashierResponseInfoBean.class));
        return new Intent(ApplicationProvider.getApplicationContext(), page).putExtras(bundle);
    }

    @Test
    public void payOpensTheCashierPrepareAndLeavingItReportsAbortToTheCaller() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<SNPay.SDKResult> results = new ArrayList<>();
        SNPay.getInstance().setCashierInterface((result, map) -> results.add(result));
        Bundle order = new Bundle();
        order.putString("orderInfo", "orders=111");

        SNPay.getInstance().pay(order, host);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CashierPrepareActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(CashierPrepareActivity.class, started).setup().get().onBackPressed();
        assertEquals(1, results.size());
        assertEquals(SNPay.SDKResult.ABORT, results.get(0));
    }

    @Test
    public void externalPayOverARunningAssistPageReportsToTheCallersListener() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // the password-free (assist) page is on screen when the caller pays
        SNPayAssist.getInstance().setSDKStart(true);
        final List<SNPay.SDKResult> results = new ArrayList<>();
        SNPay.getInstance().setCashierInterface((result, map) -> results.add(result));
        Bundle order = new Bundle();
        order.putString("orderInfo", "orders=111");

        SNPay.getInstance().externalPay(order, host);

        Intent started = shadowOf(host).getNextStartedActivity();
        Robolectric.buildActivity(CashierPrepareActivity.class, started).setup().get().onBackPressed();
        assertEquals(Arrays.asList(SNPay.SDKResult.ABORT), results);
    }

    /** A prepare page asks the cashier service (the backend stand-in); returns the screen it opens, null when it ends instead. */
    private static Intent prepareAnswers(Class<? extends Activity> prepare, Intent intent) throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return prepareAnswers(Robolectric.buildActivity(prepare, intent).setup().get());
    }

    /** Waits until the page has started another one, ended, or (with its button enabled again) shown the service's answer. */
    private static Intent prepareAnswers(Activity page) throws Exception {
        Intent started = shadowOf(page).getNextStartedActivity();
        for (int i = 0; i < 200 && started == null && !page.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(page).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void prepareOpensTheCashierWithTheAmountTheCashierServiceSends() throws Exception {
        server.BackendStandIn.start();
        try {
            Intent started = prepareAnswers(CashierPrepareActivity.class, new Intent(ApplicationProvider.getApplicationContext(),
                    CashierPrepareActivity.class).putExtra("orderInfo", "merchantNo=70000001&orders=30000000002"));
            assertEquals(NewPayEntryActivity.class.getName(), started.getComponent().getClassName());
            NewPayEntryActivity cashier = Robolectric.buildActivity(NewPayEntryActivity.class, started).setup().get();
            assertEquals("325.00", ((TextView) cashier.findViewById(R.id.new_pay_entry_amount)).getText().toString());
        } finally {
            server.BackendStandIn.stop();
        }
    }

    @Test
    public void anOrderNotWaitingForPaymentEndsTheCashierWithTheServicesMessage() throws Exception {
        server.BackendStandIn.start();
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            final List<Object> results = new ArrayList<>();
            SNPay.getInstance().setCashierInterface((result, map) -> {
                results.add(result);
                results.add(map.get("payErrorMsg"));
            });
            Bundle order = new Bundle();
            order.putString("orderInfo", "merchantNo=70000001&orders=39999999999");
            SNPay.getInstance().pay(order, host);

            assertEquals(null, prepareAnswers(CashierPrepareActivity.class, shadowOf(host).getNextStartedActivity()));

            assertEquals(SNPay.SDKResult.FAILURE, results.get(0));
            assertEquals("the order is not waiting for payment", results.get(1));
            assertEquals("the order is not waiting for payment", ShadowToast.getTextOfLatestToast());
        } finally {
            server.BackendStandIn.stop();
        }
    }

    @Test
    public void addBankCardOpensTheAddCardPageForTheOrder() throws Exception {
        server.BackendStandIn.start();
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            Bundle order = new Bundle();
            order.putString("orderInfo", "merchantNo=70000001&orders=30000000002");
            SNPay.getInstance().addBankCard(order, host);
            Intent prepare = shadowOf(host).getNextStartedActivity();
            assertEquals(AddBankCardPrepareActivity.class.getName(), prepare.getComponent().getClassName());

            Intent started = prepareAnswers(AddBankCardPrepareActivity.class, prepare);

            assertEquals(QPayFirstActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(started.getBooleanExtra("isFrontCashier", false));
            QPayFirstActivity page = Robolectric.buildActivity(QPayFirstActivity.class, started).setup().get();
            assertEquals(page.getString(R.string.paysdk_qpay_first_amount, "325.00"),
                    ((TextView) page.findViewById(R.id.qpay_first_amount)).getText().toString());
        } finally {
            server.BackendStandIn.stop();
        }
    }

    @Test
    public void aNewCardGoesOnToTheSmsCheckOnlyWhenTheCashierServiceKnowsItsBank() throws Exception {
        server.BackendStandIn.start();
        try {
            Intent prepare = new Intent(ApplicationProvider.getApplicationContext(), AddBankCardPrepareActivity.class)
                    .putExtra("orderInfo", "merchantNo=70000001&orders=30000000002");
            QPayFirstActivity page = Robolectric.buildActivity(QPayFirstActivity.class, prepareAnswers(AddBankCardPrepareActivity.class, prepare)).setup().get();
            EditText cardNum = page.findViewById(R.id.qpay_first_card_num);

            cardNum.setText("9999 0000 0000 0004");
            ShadowToast.reset();
            AccountScreens.tap(page.findViewById(R.id.qpay_first_next));
            assertEquals(null, prepareAnswers(page));
            assertEquals("This card is not supported: check the card number", ShadowToast.getTextOfLatestToast());

            cardNum.setText("6222 0000 0000 0009");
            ShadowToast.reset();
            AccountScreens.tap(page.findViewById(R.id.qpay_first_next));
            Intent started = prepareAnswers(page);
            assertEquals(FrontSmsCheckActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("6222000000000009", started.getStringExtra("cardNum"));
            assertEquals("QA-622200-0009", started.getStringExtra("quickAuthId"));
        } finally {
            server.BackendStandIn.stop();
        }
    }

    @Test
    public void cashierShowsTheAmountAndOnlyUsableChannelsAndPaysThroughTheSmsCheck() {
        NewPayEntryActivity page = Robolectric.buildActivity(NewPayEntryActivity.class, withCashier(NewPayEntryActivity.class)).setup().get();

        assertEquals("12.34", ((TextView) page.findViewById(R.id.new_pay_entry_amount)).getText().toString());
        ListView channels = page.findViewById(R.id.new_pay_entry_channels);
        assertEquals(1, channels.getAdapter().getCount());
        assertEquals("Bank ****1234", channels.getAdapter().getItem(0));

        AccountScreens.tap(page.findViewById(R.id.new_pay_entry_pay));

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(FrontSmsCheckActivity.class.getName(), started.getComponent().getClassName());
        CashierResponseInfoBean sent = started.getParcelableExtra("cashierBean");
        assertEquals("PAY1001", sent.getOrderInfo().getPayOrderId());
        assertEquals(2, sent.getOrderInfo().getMerchantOrderIds().length);
        assertEquals(1, started.getIntExtra("checkedModel", -1));
    }

    private static PayModesPayLabelDetail label(String code, String name, String checked) {
        PayModesMainPayLabelInfo info = new PayModesMainPayLabelInfo();
        info.setPayLabelCode(code);
        info.setPayLabelName(name);
        PayModesPayLabelDetail label = new PayModesPayLabelDetail();
        label.setPayLabelCode(code);
        label.setMainPayLabelInfo(info);
        label.setDefaultChecked(checked);
        return label;
    }

    /** Opens the channel chooser on these channels; got receives the result and the chosen response. */
    private static PayPDPChooseActivity chooseChannel(PayModesPDPSecResponseBean recommend, final Object[] got) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putParcelable("recommendInfo", recommend);
        SNPayChoose.getInstance().choosePayChannel(args, host, (result, map) -> {
            got[0] = result;
            got[1] = map.get("SecChooseResponseBean");
        });
        PayPDPChooseActivity page = Robolectric.buildActivity(PayPDPChooseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void channelChooserShowsTheCheckedChannelAndReturnsTheTappedOne() {
        PayModesPDPSecResponseBean recommend = new PayModesPDPSecResponseBean();
        recommend.setPayLabelDetails(new ArrayList<>(Arrays.asList(label("EPP_BALANCE", "Balance", "1"), label("EPP_QUICKPAY", "Card", "0"))));
        final Object[] got = new Object[2];
        PayPDPChooseActivity page = chooseChannel(recommend, got);
        ListView list = page.findViewById(R.id.sheet_pay_recommend_channel_listView);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Balance", ((TextView) first.findViewById(R.id.sheet_pay_pdp_channel_item_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.sheet_pay_pdp_channel_item_checked).getVisibility());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        assertEquals(SNPay.SDKResult.SUCCESS, got[0]);
        PayModesPDPSecResponseBean chosen = (PayModesPDPSecResponseBean) got[1];
        assertEquals("EPP_QUICKPAY", chosen.getMainPayLabelInfo().getPayLabelCode());
        assertEquals("0", chosen.getPayLabelDetails().get(0).getDefaultChecked());
        assertEquals("1", chosen.getPayLabelDetails().get(1).getDefaultChecked());
    }

    private static PayModesInstallmentDetail installment(String payTypeId) {
        PayModesInstallmentDetail detail = new PayModesInstallmentDetail();
        detail.setPayTypeId(payTypeId);
        detail.setRepaymentDesc("￥100.00 x " + payTypeId);
        detail.setDefaultChecked("0");
        return detail;
    }

    @Test
    public void installmentBuyAsksForAChoiceThenReturnsTheChosenInstallment() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayModesCreditPayDetail credit = new PayModesCreditPayDetail();
        credit.setAccountState("01");
        credit.setInstallmentDetails(new ArrayList<>(Arrays.asList(installment("3"), installment("6"))));
        PayModesPayMoreDetail more = new PayModesPayMoreDetail();
        more.setCreditPayDetail(credit);
        PayModesPDPResponseBean recommend = new PayModesPDPResponseBean();
        recommend.setPayLabelCode("EPP_CREDITPAYS");
        recommend.setPayMoreDetail(more);
        Bundle args = new Bundle();
        args.putParcelable("recommendInfo", recommend);
        final Object[] got = new Object[2];
        SNPayChoose.getInstance().showRecommend(args, host, (result, map) -> {
            got[0] = result;
            got[1] = map.get("ChooseResponseBean");
        });
        PayPDPChooseActivity page = Robolectric.buildActivity(PayPDPChooseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = page.findViewById(R.id.sheet_pay_pdp_rxf_confrim_btn);
        ListView list = page.findViewById(R.id.sheet_pay_pdp_rxf_list);
        // the sheet draws the instalments as rows on screen (at its next frame), under a confirm button with its word
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(com.mivaro.proprietary.AccountScreens.shows(list, "100.00 x 3") && com.mivaro.proprietary.AccountScreens.shows(list, "100.00 x 6"));
        assertTrue(com.mivaro.proprietary.AccountScreens.shows(confirm, "确定"));

        AccountScreens.tap(confirm);
        assertEquals("请先选择分期", ShadowToast.getTextOfLatestToast());
        assertEquals(null, got[0]);

        list.performItemClick(null, 2, 2);
        AccountScreens.tap(confirm);

        assertEquals(SNPay.SDKResult.SUCCESS, got[0]);
        assertEquals("6", ((PayModesPDPResponseBean) got[1]).getPayTypeId());
    }

    @Test
    public void anInstallmentPickedForCreditPayInTheChannelChooserStaysOnTheCreditPayLabel() {
        PayModesPayLabelDetail credit = label("EPP_CREDITPAYS", "Credit pay", "0");
        credit.setInstallmentDetails(new ArrayList<>(Arrays.asList(installment("3"), installment("6"))));
        PayModesPDPSecResponseBean recommend = new PayModesPDPSecResponseBean();
        recommend.setPayLabelDetails(new ArrayList<>(Arrays.asList(label("EPP_OCPAY", "One-tap pay", "1"), credit)));
        final Object[] got = new Object[2];
        PayPDPChooseActivity page = chooseChannel(recommend, got);
        ListView channels = page.findViewById(R.id.sheet_pay_recommend_channel_listView);
        channels.performItemClick(channels.getAdapter().getView(1, null, channels), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        page.<ListView>findViewById(R.id.sheet_pay_pdp_rxf_list).performItemClick(null, 1, 1);

        assertEquals(SNPay.SDKResult.SUCCESS, got[0]);
        List<PayModesPayLabelDetail> labels = ((PayModesPDPSecResponseBean) got[1]).getPayLabelDetails();
        assertEquals(null, labels.get(0).getInstallmentDetails());
        assertEquals("1", labels.get(1).getInstallmentDetails().get(1).getDefaultChecked());
    }

    @Test
    public void addCardRefusesAnEmptyOrShortCardNumber() {
        QPayFirstActivity page = Robolectric.buildActivity(QPayFirstActivity.class, withCashier(QPayFirstActivity.class)).setup().get();
        EditText cardNum = page.findViewById(R.id.qpay_first_card_num);

        AccountScreens.tap(page.findViewById(R.id.qpay_first_next));
        assertEquals(page.getString(R.string.paysdk_qpay_first_card_empty), ShadowToast.getTextOfLatestToast());

        cardNum.setText("6222 0212");
        AccountScreens.tap(page.findViewById(R.id.qpay_first_next));
        assertEquals(page.getString(R.string.paysdk_qpay_first_card_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.qpay_first_next).isEnabled());
    }
}
