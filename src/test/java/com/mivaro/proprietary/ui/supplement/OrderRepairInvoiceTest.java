package com.mivaro.proprietary.ui.supplement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.more.MultInvoiceAddressDTOListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Invoicing finished orders afterwards (repair invoice) and the addresses invoices are mailed to. */
@RunWith(RobolectricTestRunner.class)
public class OrderRepairInvoiceTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    @Test
    public void electronicInvoiceForAReceivedOrderIsApplied() {
        // the buyer confirmed the delivery elsewhere: the order is finished, not yet invoiced
        AccountScreens.send(SuningUrl.getInstance().mConfirmOrderUrl, Collections.singletonMap("orderNo", "30000000003"));
        Activity repair = AccountScreens.open(InvoiceRepairActivity.class, new Intent().putExtra("orderId", "30000000003")).get();
        AccountScreens.waitFor(() -> AccountScreens.shows(repair, "电子普通发票"));
        AccountScreens.tap(repair.findViewById(R.id.electronic_invoice_rb));
        // the electronic invoice's title, none of the VAT invoice's fields
        assertTrue(repair.findViewById(R.id.normal_invoice_title_ed).isShown() && !repair.findViewById(R.id.invoice_order_company_name_tv).isShown());
        AccountScreens.tap(repair.findViewById(R.id.invoice_normal_confirm_btn));
        assertTrue(AccountScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null && AccountScreens.shows(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), repair.getString(R.string.invoice_repair_error_three))));
        Activity waiting = AccountScreens.open(InvoiceOrderListActivity.class, new Intent().putExtra("invoiceStatus", 1)).get();
        // it was the only order left to invoice: the list answers empty
        assertTrue(AccountScreens.waitFor(() -> waiting.findViewById(R.id.error_data_ly).isShown()));
        assertTrue(!AccountScreens.shows(waiting, "30000000003"));
    }

    @Test
    public void nextStepWithoutAnOrderChosenIsRefused() {
        AccountScreens.send(SuningUrl.getInstance().mConfirmOrderUrl, Collections.singletonMap("orderNo", "30000000003"));
        Activity waiting = AccountScreens.open(InvoiceOrderListActivity.class, new Intent().putExtra("invoiceStatus", 1)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(waiting, "30000000003")));
        AccountScreens.tap(waiting.findViewById(R.id.next_step_btn));
        assertEquals("请选择要开票的订单", ShadowToast.getTextOfLatestToast());
    }

    /** A ticked finished order is counted with its amount, and the next step opens the invoice form for it. */
    @Test
    public void tickedOrderIsCountedAndGoesOnToTheInvoiceForm() {
        AccountScreens.send(SuningUrl.getInstance().mConfirmOrderUrl, Collections.singletonMap("orderNo", "30000000003"));
        Activity waiting = AccountScreens.open(InvoiceOrderListActivity.class, new Intent().putExtra("invoiceStatus", 1)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(waiting, "30000000003")));
        android.view.View box = waiting.findViewById(R.id.invoice_single_order_chk);
        AccountScreens.tap(box);
        assertTrue(AccountScreens.shows(waiting, waiting.getString(R.string.checked_invoice_order, "1", "2697.00")));
        // the counted order's box draws ticked (filled, not the empty ring)
        assertEquals(0xFF007AFF, ((android.graphics.drawable.GradientDrawable) box.getBackground().getCurrent()).getColor().getDefaultColor());
        AccountScreens.tap(waiting.findViewById(R.id.next_step_btn));
        Intent next = shadowOf(waiting).getNextStartedActivityForResult().intent;
        assertEquals(InvoiceRepairActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("30000000003", next.getStringExtra("orderId"));
    }

    /** The issued invoices' orders are listed to look at: no sort bar, no 全选 / 下一步 bar, no row's check box to choose them. */
    @Test
    public void issuedListOffersNoChoosing() {
        Activity issued = AccountScreens.open(InvoiceOrderListActivity.class, new Intent().putExtra("invoiceStatus", 3)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(issued, "30000000004")));
        assertTrue(!AccountScreens.shows(issued, "下一步") && !AccountScreens.shows(issued, "金额"));
        android.view.View box = issued.findViewById(R.id.invoice_single_order_chk);
        assertTrue(box == null || !box.isShown());
    }

    @Test
    public void changedMailingAddressShowsInTheList() {
        Activity list = AccountScreens.open(InvoiceAddListActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Chen Jing")));
        AccountScreens.tap(list.findViewById(R.id.receiptAdapter_edit));
        Intent toEdit = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity edit = Robolectric.buildActivity(InvoiceEditAddressActivity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.edit_address_name)).setText("Chen Li");
        AccountScreens.tap(edit.findViewById(R.id.edit_address_save));
        assertTrue(AccountScreens.waitFor(edit::isFinishing));
        Activity again = AccountScreens.open(InvoiceAddListActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(again, "Chen Li")));
    }

    @Test
    public void pickedMailingAddressGoesBackToTheInvoiceForm() {
        Activity list = AccountScreens.open(InvoiceAddListActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Chen Jing")));
        AccountScreens.tap(list.findViewById(R.id.receipt_Linear));
        assertTrue(list.isFinishing());
        MultInvoiceAddressDTOListBean picked = shadowOf(list).getResultIntent().getParcelableExtra("address");
        assertEquals("Warehouse 2, 18 Pingshi Street", picked.getAddrDetail());
    }
}
