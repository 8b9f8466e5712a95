package com.mivaro.proprietary.ui.centerorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.evaluatewait.EvaluateWaitActivity;
import com.mivaro.proprietary.ui.order.RemittanceChannelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OrderCentreTest {

    @Before
    public void setUp() {
        AppTestSupport.startProviders();
        // as after the privacy consent: the app sets up its network service
        ((BaseApplication) RuntimeEnvironment.getApplication()).initBaseThird();
    }

    /** Polls the main looper until the screen shows the text (10 s at most). */
    public static boolean shows(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (find(activity.getWindow().getDecorView(), text)) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    static boolean find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (find(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** An order row of the old list carries none of the tags 驳回, 已激活, 已确认收货 its order hasn't; a tap on its 订单号 shows the number. */
    private static void assertTagsOnlyAndNumber(Activity list, String orderNo) {
        for (String tag : new String[] {"驳回", "已激活", "已确认收货"}) {
            assertTrue(tag, !AccountScreens.shows(list, tag));
        }
        AccountScreens.tap(AccountScreens.find(list.getWindow().getDecorView(), "订单号"));
        assertTrue(AccountScreens.shows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), orderNo));
    }

    @Test
    public void oldOrderListShowsTheBuyersOrders() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CenterOrderListActivity.class).putExtra("extra_order_state", 0);
        Activity list = Robolectric.buildActivity(CenterOrderListActivity.class, intent).setup().get();
        assertTrue(shows(list, "Business laptop 14 in"));
        assertTrue(shows(list, "审核中"));
    }

    /** A finished order in the old list (its 已完成 tab) offers 评价, which lists its lines still to evaluate. */
    @Test
    public void finishedOrderOfTheOldListOffersItsEvaluation() {
        Activity list = AccountScreens.open(CenterOrderListActivity.class, new Intent().putExtra("extra_order_state", 4)).get();
        View[] evaluate = new View[1];
        assertTrue(AccountScreens.waitFor(() -> (evaluate[0] = AccountScreens.find(list.getWindow().getDecorView(), "评价")) != null));
        assertTagsOnlyAndNumber(list, "30000000004");
        Activity lines = AccountScreens.openNext(evaluate[0]);
        assertTrue(lines instanceof EvaluateWaitActivity);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(lines, "A4 copy paper")));
    }

    @Test
    public void newOrderListShowsTheBuyersOrders() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("extra_order_state", 0);
        Activity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        assertTrue(shows(list, "Business laptop 14 in"));
    }

    @Test
    public void buyerDetailShowsTheOrdersProducts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailBuyActivity.class).putExtra("extra_order_no", "30000000002");
        Activity detail = Robolectric.buildActivity(OrderDetailBuyActivity.class, intent).setup().get();
        assertTrue(shows(detail, "30000000002"));
    }

    @Test
    public void agreedOrderShowsAgreedOnTheNextRead() throws Exception {
        Intent agree = new Intent(RuntimeEnvironment.getApplication(), ReviewRemarkActivity.class).putExtra("orderNo", "30000000001")
                .putExtra("subOrderNo", "7010000001");
        Activity remark = Robolectric.buildActivity(ReviewRemarkActivity.class, agree).setup().get();
        ((android.widget.EditText) remark.findViewById(R.id.reject_reason_edit)).setText("ok");
        AccountScreens.tap(remark.findViewById(R.id.reject_reason_submit_btn));
        for (int i = 0; i < 100 && !remark.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailAuditActivity.class).putExtra("extra_order_no", "30000000001")
                .putExtra("pageType", "1").putExtra("extra_order_abandoned", "0").putExtra("extra_order_next_audit_status", "0");
        Activity detail = Robolectric.buildActivity(OrderDetailAuditActivity.class, intent).setup().get();
        // agreed: the order now waits for payment
        assertTrue(shows(detail, "待支付"));
    }

    /** The waiting-for-payment tab: its online-pay entry shows the count and opens the orders to pay; the order listed there opens to be paid. */
    @Test
    public void waitingForPaymentEntryOpensTheOrdersToPay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CenterOrderListActivity.class).putExtra("extra_order_state", 2);
        Activity list = Robolectric.buildActivity(CenterOrderListActivity.class, intent).setup().get();
        assertTrue(shows(list, "在线支付订单"));
        View entry = list.findViewById(R.id.order_not_corporate_remit_ly);
        assertTrue(com.mivaro.proprietary.AccountScreens.shows(entry, "1"));
        Activity toPay = com.mivaro.proprietary.AccountScreens.openNext(entry);
        assertTrue(toPay instanceof WaitPayOrderActivity);
        assertEquals("2", toPay.getIntent().getStringExtra("extra_order_id"));
        assertTrue(shows(toPay, "待支付订单"));
        // the waiting order is listed (no load-error block above it); a tap on its products opens it, still unpaid
        assertTrue(shows(toPay, "￥325.00"));
        assertTrue(!AccountScreens.shows(toPay, "重新加载"));
        assertTagsOnlyAndNumber(toPay, "30000000002");
        Activity detail = AccountScreens.openNext((View) AccountScreens.find(toPay.getWindow().getDecorView(), "￥325.00").getParent());
        assertEquals("30000000002", detail.getIntent().getStringExtra("extra_order_no"));
        assertTrue(shows(detail, "待支付"));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.find(detail.getWindow().getDecorView(), "去支付") != null));
    }

    /**
     * An order placed paying by corporate remittance, then agreed: the bank remittance entry counts and lists it; its
     * detail shows the payee's account, and the remittance asked for on the remittance screen (需要, agreed, the phone to tell)
     * leads to it again.
     */
    @Test
    public void remittanceOrderIsListedApartAndShowsThePayeesAccount() {
        AccountScreens.send(SuningUrl.getInstance().mPayMethodUrl, Collections.singletonMap("payType", "12"));
        AccountScreens.send(SuningUrl.getInstance().mSubmitOrderUrl, Collections.emptyMap());
        AccountScreens.send(SuningUrl.getInstance().mAgreeWaitAduitOrderUrl, Collections.singletonMap("orderNo", "30000000007"));
        Activity list = AccountScreens.open(CenterOrderListActivity.class, new Intent().putExtra("extra_order_state", 2)).get();
        View entry = list.findViewById(R.id.order_corporate_remit_ly);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(entry, "1")));
        Activity remitOrders = AccountScreens.openNext(entry);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(remitOrders, "￥1157.00")));
        Activity detail = AccountScreens.openNext((View) AccountScreens.find(remitOrders.getWindow().getDecorView(), "￥1157.00").getParent());
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(detail, "6222000000009876")));

        // the remittance screen as the detail's pay button opens it (a main account's)
        Activity remit = AccountScreens.open(RemittanceChannelActivity.class, new Intent().putExtra("pageFrom", "detail").putExtra("gcOrderNum", "30000000007")).get();
        AccountScreens.tap(AccountScreens.find(remit.getWindow().getDecorView(), remit.getString(R.string.remit_on_choice)));
        AccountScreens.tap(AccountScreens.find(remit.getWindow().getDecorView(), remit.getString(R.string.agree_on_remittance)));
        AccountScreens.tap(remit.findViewById(R.id.save_remittance_btn));
        View phone = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) phone.findViewById(R.id.dialog_remit_phonenum_et)).setText("13800000001");
        Activity remitted = AccountScreens.openNext(phone.findViewById(R.id.dialog_confim_txt));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(remitted, "6222000000009876")));
    }
}
