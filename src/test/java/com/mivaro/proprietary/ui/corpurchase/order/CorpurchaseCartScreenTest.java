package com.mivaro.proprietary.ui.corpurchase.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.ui.corpurchase.ordersuccess.CorpurchaseOrderSuccessActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CorpurchaseCartScreenTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** /activity/corPurchaseCart from the plan detail's "to order": the members' products, all chosen, go to the order form as a batch. */
    @Test
    public void chosenSubmissionsGoToTheOrderFormAsABatch() {
        Intent plan = new Intent().putExtra("assistNo", "GP20240501").putExtra("orderStatus", "0").putExtra("addressType", 1);
        CorPurchaseCartActivity cart = AccountScreens.open(CorPurchaseCartActivity.class, plan).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(cart, "24 in IPS monitor")));
        assertTrue(AccountScreens.shows(cart, "Zhao Lei"));
        assertTrue(AccountScreens.shows(cart, "Sun Li"));
        // a listed batch: no empty-list words; the bar offers its box and 去结算
        assertTrue(!AccountScreens.shows(cart, cart.getString(R.string.corpurchase_cart1_empty_daixiadan)));
        assertTrue(cart.findViewById(R.id.cart_select_all_cb).getWidth() > 0 && AccountScreens.shows(cart.findViewById(R.id.cart_goto_buy), "去结算"));

        AccountScreens.tap(cart.findViewById(R.id.cart_select_all_cb));
        AccountScreens.tap(cart.findViewById(R.id.cart_goto_buy));
        Intent[] next = new Intent[1];
        assertTrue(AccountScreens.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(CorPurchaseSubmitActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getStringExtra("batchNo").startsWith("GB"));
        assertEquals("GP20240501", next[0].getStringExtra("activityId"));
    }

    /**
     * The order form of a batch: the plan's delivery, the company's invoice, kept pay method and the batch's total; deposit
     * picked in the pay-method popup and submitted, the orders are placed, paid by deposit.
     */
    @Test
    public void orderFormPlacesTheBatch() {
        CorPurchaseSubmitActivity form = batchForm();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form.findViewById(R.id.order_total_price_tv), "899.00")));
        // the sum with one currency sign, the one the code gives
        assertTrue(AccountScreens.shows(form, "合计：" + com.mivaro.proprietary.common.utils.StringUtils.getInputFormatePriceBlank("899.00")));
        AccountScreens.tap(form.findViewById(R.id.order_pay_layout));
        android.view.View popup = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String deposit = form.getString(R.string.paymethod_deposit);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.find(popup, deposit) != null));
        AccountScreens.tap(AccountScreens.find(popup, deposit));
        // the deposit left, as the company's account holds it
        assertTrue(AccountScreens.shows(popup, com.mivaro.proprietary.common.utils.StringUtils.getInputFormatePrice("20000.00")));
        AccountScreens.tap(popup.findViewById(R.id.pop_paymethod_confirm_btn));
        assertTrue(AccountScreens.waitFor(() -> !popup.isShown()));

        Activity placed = AccountScreens.openNext(AccountScreens.find(form.getWindow().getDecorView(), "提交订单"));
        assertTrue(placed instanceof CorpurchaseOrderSuccessActivity);
        assertTrue(form.isFinishing());
        Map<String, String> ordered = new HashMap<>();
        ordered.put("assistNo", "GP20240501");
        ordered.put("submissionOrderStatus", "2");
        assertTrue(AccountScreens.send(SuningUrl.getInstance().getProductsUrl, ordered).toString().contains("SB1001-1"));
        Activity detail = AccountScreens.open(com.mivaro.proprietary.ui.centerorder.OrderDetailBuyActivity.class,
                new Intent().putExtra("extra_order_no", "30000000007")).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(detail, detail.getString(R.string.paymethod_predeposit))));
    }

    /** The order form of a batch of Zhao Lei's chosen product, with the plan's delivery and the company's invoice. */
    private static CorPurchaseSubmitActivity batchForm() {
        Map<String, String> chosen = new HashMap<>();
        chosen.put("assistNo", "GP20240501");
        chosen.put("itemIds", "SB1001-1");
        String batchNo = AccountScreens.send(SuningUrl.getInstance().assistGoToBuyUrl, chosen).optString("batchNo");
        Intent batch = new Intent().putExtra("batchNo", batchNo).putExtra("activityId", "GP20240501");
        CorPurchaseSubmitActivity form = AccountScreens.open(CorPurchaseSubmitActivity.class, batch).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "Warehouse 2, 18 Pingshi Street")));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "Acme Trading Co Ltd")));
        return form;
    }

    /** The form's product summary lists the members of the batch; a member's row lists the products the member chose. */
    @Test
    public void productListShowsAMembersProducts() {
        Activity list = AccountScreens.openNext(batchForm().findViewById(R.id.product_summary_layout));
        assertTrue(list instanceof SubmitProductListActivity);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Zhao Lei")));
        // the member's row around the name
        AccountScreens.tap((android.view.View) AccountScreens.find(list.getWindow().getDecorView(), "Zhao Lei").getParent());
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "24 in IPS monitor")));
    }

    /**
     * The invoice-type row of a batch's order form opens the invoice screen with the company's VAT invoice; an
     * electronic invoice saved there is the form's invoice, and the screen opens with it again.
     */
    @Test
    public void invoiceSavedOnItsScreenIsTheBatchsInvoice() {
        CorPurchaseSubmitActivity form = batchForm();

        Activity invoice = AccountScreens.openNext(form.findViewById(R.id.order_invoice_type_ly));
        assertTrue(invoice instanceof CorPurchaseInvoiceActivity);
        assertTrue(((android.widget.RadioButton) invoice.findViewById(R.id.invoice_tax_add_rb)).isChecked());
        assertTrue(AccountScreens.shows(invoice, "91320100MA1XXXX01K"));
        // the VAT invoice's fields only; the electronic invoice shows its title and none of them
        android.view.View title = invoice.findViewById(R.id.normal_invoice_title_ed);
        assertTrue(!title.isShown());
        AccountScreens.tap(invoice.findViewById(R.id.electronic_invoice_rb));
        assertTrue(title.isShown() && !AccountScreens.shows(invoice, "91320100MA1XXXX01K"));
        AccountScreens.tap(invoice.findViewById(R.id.invoice_tax_invoice_cb));
        AccountScreens.tap(invoice.findViewById(R.id.invoice_normal_confirm_btn));
        assertTrue(AccountScreens.waitFor(invoice::isFinishing));
        shadowOf(form).receiveResult(invoice.getIntent(), shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        assertTrue(AccountScreens.shows(form, form.getString(R.string.tax_dianzi)));
        Activity again = AccountScreens.openNext(form.findViewById(R.id.order_invoice_type_ly));
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.electronic_invoice_rb)).isChecked());
    }

    /** A VAT invoice whose receiver's mobile number is too short is not saved: the screen asks for the number and stays. */
    @Test
    public void invoiceWithAShortReceiverMobileIsNotSaved() {
        Activity invoice = AccountScreens.openNext(batchForm().findViewById(R.id.order_invoice_type_ly));
        AccountScreens.tap(invoice.findViewById(R.id.invoice_tax_invoice_cb));
        ((android.widget.TextView) invoice.findViewById(R.id.invoice_added_receiver_name_ed)).setText("Li Ming");
        ((android.widget.TextView) invoice.findViewById(R.id.invoice_added_receiver_tax_tel_ed)).setText("1380000");
        ((android.widget.TextView) invoice.findViewById(R.id.invoice_added_receiver_tax_address_ed)).setText("Floor 8, 1 Zhongshan Road");
        AccountScreens.tap(invoice.findViewById(R.id.invoice_normal_confirm_btn));
        assertEquals(invoice.getString(R.string.invoice_inputtel_hint), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!invoice.isFinishing());
    }
}
