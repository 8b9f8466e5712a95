package com.mivaro.proprietary.ui.centerorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.FrontSmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPaySimplePwdFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkPreferenceUtil;
import com.mivaro.mobile.paysdk.pay.fastpay.newui.FastPayNewActivity;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.ui.login.view.LoginActivity;
import com.mivaro.proprietary.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Paying a waiting order from its detail page: the cashier opens for the order, asks for the pay password and the card's SMS code; the stand-in leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderDetailTest {

    private static Intent next(Activity page) {
        Intent[] got = new Intent[1];
        AccountScreens.waitFor(() -> (got[0] = shadowOf(page).getNextStartedActivity()) != null);
        return got[0];
    }

    /** Taps the screen's pay button of the waiting order: the cashier's prepare page is started for that order. */
    private static Intent tapPay(Activity screen) {
        assertTrue(AccountScreens.waitFor(() -> find(screen.getWindow().getDecorView(), "去支付") != null));
        // later answers rebind a list; a frame lays it out again (Robolectric's frames come with its clock)
        long from = System.currentTimeMillis();
        AccountScreens.waitFor(() -> System.currentTimeMillis() - from > 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // a late answer may rebind the list while the tap waits out the guards: the user then taps the button shown anew
        android.view.View pay;
        int tries = 0;
        do {
            pay = find(screen.getWindow().getDecorView(), "去支付");
            AccountScreens.tap(pay);
        } while (!pay.isAttachedToWindow() && shadowOf(screen).peekNextStartedActivity() == null && ++tries < 3);
        Intent prepare = next(screen);
        assertEquals(CashierPrepareActivity.class.getName(), prepare.getComponent().getClassName());
        assertTrue(prepare.getStringExtra("orderInfo").contains("orders=30000000002"));
        return prepare;
    }

    /** Pays the waiting order from the screen through the cashier with an SMS code; returns the SMS page after the pay request's answer. */
    private static FrontSmsCheckActivity payFrom(Activity detail) {
        Intent prepare = tapPay(detail);
        Activity preparing = Robolectric.buildActivity(CashierPrepareActivity.class, prepare).setup().get();
        NewPayEntryActivity cashier = Robolectric.buildActivity(NewPayEntryActivity.class, next(preparing)).setup().get();
        assertEquals("325.00", ((TextView) cashier.findViewById(com.mivaro.mobile.paysdk.pay.R.id.new_pay_entry_amount)).getText().toString());
        AccountScreens.tap(cashier.findViewById(com.mivaro.mobile.paysdk.pay.R.id.new_pay_entry_pay));
        // buyer01 has a six-digit pay password: the cashier asks for it, the bank card's payment then for its SMS code
        shadowOf(Looper.getMainLooper()).idle();
        Fragment password = cashier.getSupportFragmentManager().findFragmentById(com.mivaro.mobile.paysdk.pay.R.id.paysdk_fragment_container);
        assertTrue(password instanceof NewPaySimplePwdFragment);
        ((SecurityPasswordEditText) password.getView().findViewById(com.mivaro.mobile.paysdk.pay.R.id.sheet_pay_simple_edit)).getSecurityEdit().setText("112233");
        FrontSmsCheckActivity sms = Robolectric.buildActivity(FrontSmsCheckActivity.class, next(cashier)).setup().get();
        ((EditText) sms.findViewById(com.mivaro.mobile.paysdk.pay.R.id.epp_sms_code)).setText("123456");
        ShadowToast.reset();
        AccountScreens.tap(sms.findViewById(com.mivaro.mobile.paysdk.pay.R.id.next));
        return sms;
    }

    private static void start() {
        AccountScreens.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private static Activity detail() {
        start();
        return AccountScreens.open(OrderDetailBuyActivity.class, new Intent().putExtra("extra_order_no", "30000000002").putExtra("pageType", "1")).get();
    }

    @Test
    public void anOrderPaidFromTheListsWaitingForPaymentTabLeavesTheTabEmpty() {
        start();
        server.CashierAnswers.setPaymentAnswer("0000");
        // the user declined the password-free pay guide for good: no guide follows the payment
        SdkPreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "fastPaySwitch", true);
        org.robolectric.android.controller.ActivityController<OrderListActivity> list
                = AccountScreens.open(OrderListActivity.class, new Intent().putExtra("extra_order_state", 2));

        payFrom(list.get());

        assertTrue(AccountScreens.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return AccountScreens.shows(list.get(), list.get().getString(com.mivaro.proprietary.R.string.all_order_no_data));
        }));
        assertTrue(find(list.get().getWindow().getDecorView(), "去支付") == null);
        // gone, the list no longer takes the order updates of later tests
        list.destroy();
    }

    @Test
    public void payOfAWaitingOrderOpensTheCashierAndTheOrderStaysWaitingWhenNotPaid() {
        Activity detail = detail();
        FrontSmsCheckActivity sms = payFrom(detail);

        assertTrue(AccountScreens.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("The payment was not made: the order stays unpaid", ShadowToast.getTextOfLatestToast());
        // the user leaves the cashier: the detail gets ABORT and still offers the payment of the waiting order
        sms.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AccountScreens.tap(ShadowDialog.getLatestDialog().findViewById(com.mivaro.mobile.paysdk.pay.R.id.paysdk_dialog_right_btn));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sms.isFinishing());
        assertFalse(detail.isFinishing());
        assertTrue(AccountScreens.shows(detail, "待支付"));
        assertTrue(find(detail.getWindow().getDecorView(), "去支付") != null);
    }

    @Test
    public void aPaymentTheServiceAcceptsLeadsToThePasswordFreeGuideThenReloadsTheDetail() {
        Activity detail = detail();
        server.CashierAnswers.setPaymentAnswer("0000");

        FrontSmsCheckActivity sms = payFrom(detail);

        // the pay account has no password-free pay yet: the payment leads on to its guide, declined here
        Intent guide = next(sms);
        assertEquals(FastPayNewActivity.class.getName(), guide.getComponent().getClassName());
        Activity offer = Robolectric.buildActivity(FastPayNewActivity.class, guide).setup().get();
        assertTrue(AccountScreens.shows(offer, offer.getString(com.mivaro.mobile.paysdk.pay.R.string.paysdk_app_fastpay_new_open_text)));
        AccountScreens.tap(offer.findViewById(com.mivaro.mobile.paysdk.pay.R.id.paysdk_fastpay_cancel_lab));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(detail, "待收货")));
        assertTrue(find(detail.getWindow().getDecorView(), "去支付") == null);
    }

    /** The company's main account signs in: its waiting orders offer tick boxes and the pay bar; two ticked are paid at one cashier. */
    @Test
    @Config(qualifiers = "h3000dp") // both order rows on the screen
    public void theMainAccountPaysTwoWaitingOrdersTogether() {
        signInTheMainAccount();
        // a member of the company's own organisation orders through the company's approval flow
        assertTrue(AccountScreens.send(com.mivaro.proprietary.common.config.SuningUrl.getInstance().queryAuditProcessListUrl,
                new java.util.HashMap<>()).toString().contains("Acme Trading Co., Ltd. approval"));
        Activity orders = AccountScreens.open(CenterOrderListActivity.class, new Intent().putExtra("extra_order_state", 2)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(orders.findViewById(com.mivaro.proprietary.R.id.order_not_corporate_remit_ly), "2")));
        Activity toPay = AccountScreens.openNext(orders.findViewById(com.mivaro.proprietary.R.id.order_not_corporate_remit_ly));
        java.util.List<View> ticks = new java.util.ArrayList<>();
        assertTrue(AccountScreens.waitFor(() -> shown(toPay.getWindow().getDecorView(), com.mivaro.proprietary.R.id.order_adapter_shop_stateImg, ticks).size() == 2));

        AccountScreens.tap(ticks.get(0));
        AccountScreens.tap(ticks.get(1));
        assertTrue(AccountScreens.shows(toPay.findViewById(com.mivaro.proprietary.R.id.order_pay_btn), "合并支付"));
        AccountScreens.tap(toPay.findViewById(com.mivaro.proprietary.R.id.order_pay_btn));

        Intent prepare = next(toPay);
        assertEquals(CashierPrepareActivity.class.getName(), prepare.getComponent().getClassName());
        Activity preparing = Robolectric.buildActivity(CashierPrepareActivity.class, prepare).setup().get();
        NewPayEntryActivity cashier = Robolectric.buildActivity(NewPayEntryActivity.class, next(preparing)).setup().get();
        assertEquals("1157.00", ((TextView) cashier.findViewById(com.mivaro.mobile.paysdk.pay.R.id.new_pay_entry_amount)).getText().toString());
    }

    /** The new list's waiting orders (main account): a tapped tick box reads ticked, apart from the unticked ones, and the pay bar counts its order. */
    @Test
    public void anOrderTickedOnTheNewListReadsTicked() {
        signInTheMainAccount();
        Activity list = AccountScreens.open(OrderListActivity.class, new Intent().putExtra("extra_order_state", 2)).get();
        java.util.List<View> boxes = new java.util.ArrayList<>();
        assertTrue(AccountScreens.waitFor(() -> !shown(list.getWindow().getDecorView(), com.mivaro.proprietary.R.id.order_adapter_check_box, boxes).isEmpty()));
        // later answers rebind the list; a frame lays it out again, with the box to tap
        long from = System.currentTimeMillis();
        AccountScreens.waitFor(() -> System.currentTimeMillis() - from > 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shown(list.getWindow().getDecorView(), com.mivaro.proprietary.R.id.order_adapter_check_box, boxes);
        Object unticked = ((android.widget.ImageView) boxes.get(0)).getDrawable().getCurrent().getConstantState();
        AccountScreens.tap(boxes.get(0));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "已选1个订单")));
        shown(list.getWindow().getDecorView(), com.mivaro.proprietary.R.id.order_adapter_check_box, boxes);
        assertTrue(boxes.stream().anyMatch(box -> ((android.widget.ImageView) box).getDrawable().getCurrent().getConstantState() != unticked));
    }

    /** The main account's session ends, not to reach later tests: the app and the pay SDK keep its cookies in statics. */
    @org.junit.After
    public void signOut() {
        com.mivaro.proprietary.ui.app.ZSGlobleData.getInstance().mSharePref.setString("login_cookie", "");
        com.mivaro.mobile.paysdk.pay.CashierApplication.setCookies(null);
    }

    static void signInTheMainAccount() {
        start();
        Activity login = AccountScreens.open(LoginActivity.class, null).get();
        ((EditText) login.findViewById(com.mivaro.proprietary.R.id.account)).setText("admin01");
        ((EditText) login.findViewById(com.mivaro.proprietary.R.id.password)).setText("Adm1n-2024");
        AccountScreens.tap(login.findViewById(com.mivaro.proprietary.R.id.product_check_box));
        AccountScreens.tap(login.findViewById(com.mivaro.proprietary.R.id.loginBtn));
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    /** The shown views of the id (cleared and filled anew): the rows' tick boxes. */
    private static java.util.List<View> shown(View v, int id, java.util.List<View> found) {
        if (v == v.getRootView()) {
            found.clear();
        }
        if (v.getId() == id && v.isShown()) {
            found.add(v);
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            shown(((android.view.ViewGroup) v).getChildAt(i), id, found);
        }
        return found;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
