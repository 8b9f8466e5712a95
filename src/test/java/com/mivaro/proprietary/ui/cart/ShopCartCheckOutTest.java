package com.mivaro.proprietary.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.ui.order.SubmitOrderActivity;
import com.mivaro.proprietary.ui.wishpurchase.PurchaseOrderActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Checking out from the cart: the order form, and the stops on the way (nothing chosen, approvals, permission, stock). */
@RunWith(RobolectricTestRunner.class)
public class ShopCartCheckOutTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    private static Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return p;
    }

    /** Lines ticked or added elsewhere (another device), as the cart's own taps send them. */
    private static void select(String itemIds, String selected) {
        AccountScreens.send(SuningUrl.getInstance().mSelectItemUrl, params("itemIds", itemIds, "isSelected", selected));
    }

    private static void add(String partNumber) {
        AccountScreens.send(SuningUrl.getInstance().mAddShoppingCartUrl, params("partnumber", partNumber, "quantity", "1"));
    }

    private static CartActivity openCart() {
        CartActivity cart = AccountScreens.open(CartActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(cart, "A4 copy paper 80 g, 5 reams")));
        return cart;
    }

    private static Intent started() {
        Intent[] next = new Intent[1];
        AccountScreens.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static boolean dialogShows(String text) {
        return AccountScreens.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && AccountScreens.shows(d.getWindow().getDecorView(), text)));
    }

    /** The paper alone ticked: settling opens the order form, which holds that line only. */
    @Test
    public void checkOutOpensTheOrderFormWithTheTickedLines() {
        select("2", "0");
        CartActivity cart = openCart();
        AccountScreens.tap(cart.findViewById(R.id.cart_goto_buy));

        Intent next = started();
        assertEquals(SubmitOrderActivity.class.getName(), next.getComponent().getClassName());
        SubmitOrderActivity form = Robolectric.buildActivity(SubmitOrderActivity.class, next).setup().get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "￥258.00")));
    }

    /** Nothing ticked: the settle button is off. */
    @Test
    public void nothingTickedLeavesSettleOff() {
        select("1,2", "0");
        CartActivity cart = openCart();
        TextView settle = cart.findViewById(R.id.cart_goto_buy);
        assertTrue(AccountScreens.waitFor(() -> !settle.isEnabled()));
    }

    /** Paper and a laptop go to different approvals: the products by approval, to confirm; no order form. */
    @Test
    public void productsOfTwoApprovalsAreShownToConfirm() {
        add("000000000100000003");
        select("2", "0");
        CartActivity cart = openCart();
        AccountScreens.tap(cart.findViewById(R.id.cart_goto_buy));

        DialogFragment[] audit = new DialogFragment[1];
        assertTrue(AccountScreens.waitFor(() -> (audit[0] = (DialogFragment) cart.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("submitAuditDialog")) != null && audit[0].getDialog() != null));
        View shown = audit[0].getDialog().getWindow().getDecorView();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(shown, "IT equipment approval")));
        assertTrue(AccountScreens.shows(shown, "Business laptop 14 in, 16 GB, 512 GB SSD"));
        assertTrue(AccountScreens.shows(shown, "Purchasing approval"));
        AccountScreens.tap(audit[0].getDialog().findViewById(R.id.audit_confirm_tv));
        assertTrue(AccountScreens.waitFor(() -> !audit[0].isAdded()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Laptops above their stock (25): the dialog lists them, and its purchase button opens the pre-order (purchase intent) form. */
    @Test
    public void productOutOfStockIsOfferedForPreOrder() {
        AccountScreens.send(SuningUrl.getInstance().mAddShoppingCartUrl, params("partnumber", "000000000100000003", "quantity", "26"));
        select("1,2", "0");
        CartActivity cart = openCart();
        AccountScreens.tap(cart.findViewById(R.id.cart_goto_buy));

        assertTrue(dialogShows("Business laptop 14 in, 16 GB, 512 GB SSD"));
        assertTrue(dialogShows(cart.getString(R.string.submit_purchase_intent)));
        Dialog listed = ShadowDialog.getLatestDialog();
        AccountScreens.tap(listed.findViewById(R.id.dialog_close_tv));
        Intent next = started();
        assertEquals(PurchaseOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("26", next.getStringExtra("totalProductNum"));
    }

    /** A buyer whose roles lost ordering: settle is off with the apply prompt; applying is sent, then shown as waiting. */
    @Test
    public void buyerWithoutOrderingAppliesForIt() {
        AccountScreens.send(SuningUrl.getInstance().mEditRoleUrl, params("userCode", "7010000001", "upRoles", "2"));
        CartActivity cart = openCart();
        View apply = cart.findViewById(R.id.submit_power_apply_btn);
        assertTrue(AccountScreens.waitFor(apply::isShown));
        assertFalse(cart.findViewById(R.id.cart_goto_buy).isEnabled());

        AccountScreens.tap(apply);
        assertTrue(dialogShows("确认提交下单权限申请？"));
        AccountScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gotocart));
        assertTrue(AccountScreens.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AccountScreens.tap(apply);
        assertTrue(dialogShows("您已提交下单权限申请，可联系管理员Zhao Lei(admin01)确认状态"));
    }
}
