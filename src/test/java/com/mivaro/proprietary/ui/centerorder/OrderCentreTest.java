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
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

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
        // the waiting order's state, in its row (the tabs read 待审核 too)
        assertTrue(AccountScreens.shows(list.findViewById(R.id.center_order_list), "待审核"));
    }

    /** A finished order in the old list (its 已完成 tab) offers 评价, which lists its lines still to evaluate; a line's evaluation is taken. */
    @Test
    public void finishedOrderOfTheOldListOffersItsEvaluation() throws Exception {
        Activity list = AccountScreens.open(CenterOrderListActivity.class, new Intent().putExtra("extra_order_state", 4)).get();
        View[] evaluate = new View[1];
        assertTrue(AccountScreens.waitFor(() -> (evaluate[0] = AccountScreens.find(list.getWindow().getDecorView(), "评价")) != null));
        assertTagsOnlyAndNumber(list, "30000000004");
        Activity lines = AccountScreens.openNext(evaluate[0]);
        assertTrue(lines instanceof EvaluateWaitActivity);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(lines, "A4 copy paper")));
        // the line's evaluation page (by its b2cItemNo): the web view draws nothing here, so the test reads
        // the page it loads, sends the evaluation as the page's form does and follows the address answered
        AccountScreens.tap(lines.findViewById(R.id.evaluate_btn));
        Intent form = shadowOf(lines).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, form).setup().get();
        android.webkit.WebView view = web.findViewById(R.id.mWebView);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.contains("postComment.do30000000004-1-000000000100000001-"));
        assertTrue(fetch(url, null).contains("Evaluate A4 copy paper"));
        assertTrue(fetch(url, "score=5&content=Good").contains("'/wap/store/postCommentSuccess'"));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new java.net.URL(new java.net.URL(url), "/wap/store/postCommentSuccess").toString());
        assertTrue(AccountScreens.shows(web, web.getString(R.string.evaluate_suc)));
    }

    /** The page at the address, as a web view gets it (with a form sent, when one is given). */
    private static String fetch(String url, String form) throws java.io.IOException {
        java.net.URLConnection page = new java.net.URL(url).openConnection();
        if (form != null) {
            page.setDoOutput(true);
            page.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = page.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void newOrderListShowsTheBuyersOrders() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("extra_order_state", 0);
        Activity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        assertTrue(shows(list, "Business laptop 14 in"));
    }

    /** The new list (the one "my" opens): an order on its way offers 确认收货; confirming it finishes the order. */
    @Test
    public void orderOnItsWayIsConfirmedReceivedFromTheNewList() {
        Activity list = AccountScreens.open(OrderListActivity.class, new Intent().putExtra("extra_order_state", 3)).get();
        View[] confirm = new View[1];
        assertTrue(AccountScreens.waitFor(() -> (confirm[0] = AccountScreens.find(list.getWindow().getDecorView(), "确认收货")) != null));
        AccountScreens.tap(confirm[0]);
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AccountScreens.tap(AccountScreens.find(dialog, list.getString(R.string.dialog_confirm_has_receipt)));
        assertTrue(AccountScreens.waitFor(() -> list.getString(R.string.dialog_confirm_order_success).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // the order is finished now: its line no longer waits for the receipt
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.find(list.getWindow().getDecorView(), "确认收货") == null));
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
        // the count comes in its own answer
        assertTrue(com.mivaro.proprietary.AccountScreens.waitFor(() -> com.mivaro.proprietary.AccountScreens.shows(entry, "1")));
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
