package com.mivaro.proprietary.ui.invoicecenter.ordermake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.google.android.material.tabs.TabLayout;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.ui.invoicecenter.detail.OrderMakeInvoiceDetailActivity;
import com.mivaro.proprietary.ui.invoicecenter.detail.view.OtherMakeInvoiceDetailActivity;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.view.ApplyInvoiceSucActivity;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.view.CombineInvoiceActivity;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.view.OrderMakeInvoiceActivity;
import com.mivaro.proprietary.ui.invoicecenter.record.view.MakeInvoiceRecordActivity;
import com.mivaro.proprietary.ui.supplement.InvoiceRepairActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvoiceMakeTest {

    @Before
    public void setUp() {
        AccountScreens.start();
        AccountScreens.send(SuningUrl.getInstance().mConfirmOrderUrl, Collections.singletonMap("orderNo", "30000000003"));
    }

    /** Lays a list out on a tall screen, so that all its rows are made. */
    private static ViewGroup tall(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The tab of one invoice type, showing the received order. */
    private static OrderMakeInvoiceActivity tab(String invoiceType) {
        Intent extras = new Intent().putStringArrayListExtra("zsInvoiceOrderTypeList", new ArrayList<>(Collections.singletonList(invoiceType)))
                .putExtra("combineInvoiceSize", 20).putExtra("hasCertifiedAddTax", true);
        OrderMakeInvoiceActivity make = AccountScreens.open(OrderMakeInvoiceActivity.class, extras).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(make, "30000000003")));
        return make;
    }

    /** The tab of one invoice type: the received order's product ticked and sent to be made; returns the screen it leads to. */
    private static Intent make(String invoiceType) {
        OrderMakeInvoiceActivity make = tab(invoiceType);
        ViewGroup list = tall(make.findViewById(R.id.swipe_target));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.product_name_tv) != null) {
                AccountScreens.tap(list.getChildAt(i));
            }
        }
        assertTrue(make.findViewById(R.id.make_invoice_tv).isEnabled());
        AccountScreens.tap(make.findViewById(R.id.make_invoice_tv));
        Intent[] next = new Intent[1];
        assertTrue(AccountScreens.waitFor(() -> (next[0] = shadowOf(make).getNextStartedActivity()) != null));
        return next[0];
    }

    /** Electronic invoices are merged by order: the merge page shows the company's title and the amount; applying makes a record whose order waits in "applying". */
    @Test
    public void mergedByOrderIsAppliedForAndRecorded() {
        Intent toCombine = make("04");
        assertEquals(CombineInvoiceActivity.class.getName(), toCombine.getComponent().getClassName());
        CombineInvoiceActivity combine = AccountScreens.open(CombineInvoiceActivity.class, toCombine).get();
        assertTrue(AccountScreens.shows(combine, "Acme Trading Co Ltd"));
        assertTrue(AccountScreens.shows(combine, "2,697.00") || AccountScreens.shows(combine, "2697.00"));
        assertTrue(AccountScreens.waitFor(() -> combine.findViewById(R.id.invoice_num_ll).getVisibility() == View.VISIBLE));

        AccountScreens.tap(combine.findViewById(R.id.commit_tv));
        Intent[] done = new Intent[1];
        assertTrue(AccountScreens.waitFor(() -> (done[0] = shadowOf(combine).getNextStartedActivity()) != null));
        assertEquals(ApplyInvoiceSucActivity.class.getName(), done[0].getComponent().getClassName());
        assertEquals(3, done[0].getIntExtra("combineType", -1));
        String batchNo = done[0].getStringExtra("batchNo");
        MakeInvoiceRecordActivity records = AccountScreens.open(MakeInvoiceRecordActivity.class, null).get();
        ViewGroup list = records.findViewById(R.id.swipe_target);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(tall(list), batchNo)));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AccountScreens.shows(list.getChildAt(i), batchNo)) {
                AccountScreens.tap(list.getChildAt(i).findViewById(R.id.record_layout));
            }
        }
        Intent toDetail = shadowOf(records).getNextStartedActivity();
        assertEquals(OrderMakeInvoiceDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        OrderMakeInvoiceDetailActivity detail = AccountScreens.open(OrderMakeInvoiceDetailActivity.class, toDetail).get();
        ((TabLayout) detail.findViewById(R.id.apply_tablayout)).getTabAt(1).select();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(detail, "30000000003")));
    }

    /** A remark given to a batch that was applied for meanwhile is refused: the user is asked to read the list again. */
    @Test
    public void remarkOfABatchAppliedForAsksForARefresh() {
        CombineInvoiceActivity combine = AccountScreens.open(CombineInvoiceActivity.class, make("04")).get();
        AccountScreens.tap(combine.findViewById(R.id.invoice_remark_tv));
        DialogFragment[] dialog = new DialogFragment[1];
        assertTrue(AccountScreens.waitFor(() -> (dialog[0] = (DialogFragment) combine.getSupportFragmentManager().findFragmentByTag("invoiceRemarkDialogFragment")) != null));
        ((EditText) dialog[0].getDialog().findViewById(R.id.invoice_remark_et)).setText("Project A");
        AccountScreens.tap(dialog[0].getDialog().findViewById(R.id.invoice_submit_tv));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(combine.findViewById(R.id.invoice_remark_tv), "Project A")));

        AccountScreens.tap(combine.findViewById(R.id.commit_tv));
        assertTrue(AccountScreens.waitFor(() -> shadowOf(combine).getNextStartedActivity() != null));
        AccountScreens.tap(combine.findViewById(R.id.edit_remark_tv));
        assertTrue(AccountScreens.waitFor(() -> (dialog[0] = (DialogFragment) combine.getSupportFragmentManager().findFragmentByTag("invoiceRemarkDialogFragment")) != null));
        ((EditText) dialog[0].getDialog().findViewById(R.id.invoice_remark_et)).setText("Project B");
        AccountScreens.tap(dialog[0].getDialog().findViewById(R.id.invoice_submit_tv));
        assertTrue(AccountScreens.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && AccountScreens.shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), combine.getString(R.string.make_invoice_refresh))));
    }

    /** VAT invoices go one product an invoice: the lines still open for invoicing go on to the invoice form with the batch. */
    @Test
    public void oneProductAnInvoiceGoesOnToTheInvoiceForm() {
        Intent toForm = make("01");
        assertEquals(InvoiceRepairActivity.class.getName(), toForm.getComponent().getClassName());
        assertEquals(1, toForm.getIntExtra("combineType", -1));
        assertNotNull(toForm.getStringExtra("batchNo"));
        assertEquals("1", toForm.getStringExtra("orderId"));
        assertEquals("1", toForm.getStringExtra("invoiceCenter"));
    }

    /** "Modify invoice" on an order waiting for its invoice opens the invoice form for that order, without a batch. */
    @Test
    public void modifyOpensTheInvoiceFormOfTheOrder() {
        OrderMakeInvoiceActivity make = tab("04");
        AccountScreens.tap(make.findViewById(R.id.modify_invoice_tv));
        Intent[] next = new Intent[1];
        assertTrue(AccountScreens.waitFor(() -> (next[0] = shadowOf(make).getNextStartedActivity()) != null));
        assertEquals(InvoiceRepairActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("30000000003", next[0].getStringExtra("orderId"));
        assertTrue(next[0].getBooleanExtra("modifyFlag", false));
        assertEquals("noDeal", next[0].getStringExtra("batchNo"));
    }

    /** Confirms the date picker the filter opened (it starts on today). */
    private static void pickToday(OrderMakeInvoiceActivity make) {
        DialogFragment[] picker = new DialogFragment[1];
        assertTrue(AccountScreens.waitFor(() -> (picker[0] = (DialogFragment) make.getSupportFragmentManager().findFragmentByTag("selectConfirmDialogFragment")) != null
                && picker[0].getDialog() != null));
        AccountScreens.tap(picker[0].getDialog().findViewById(R.id.confirm_time_tv));
    }

    /** The filter takes a time range with both ends only; today's range leaves out the order received in 2024. */
    @Test
    public void filterNeedsBothEndsAndLeavesOutOlderOrders() {
        OrderMakeInvoiceActivity make = tab("04");
        AccountScreens.tap(make.findViewById(R.id.filter_start_time_tv));
        pickToday(make);
        AccountScreens.tap(make.findViewById(R.id.filter_btn_select));
        assertEquals(make.getString(R.string.end_time), ShadowToast.getTextOfLatestToast());
        assertTrue(AccountScreens.shows(make, "30000000003"));

        AccountScreens.tap(make.findViewById(R.id.filter_end_time_tv));
        pickToday(make);
        AccountScreens.tap(make.findViewById(R.id.filter_btn_select));
        assertTrue(AccountScreens.waitFor(() -> !AccountScreens.shows(make, "30000000003")));
    }

    /** After applying: the batch number, its details by combine type (not merged by order: the application's page), and making more. */
    @Test
    public void appliedPageOpensTheDetailsOfItsCombineType() {
        ApplyInvoiceSucActivity done = AccountScreens.open(ApplyInvoiceSucActivity.class,
                new Intent().putExtra("batchNo", "INV1001").putExtra("combineType", 1)).get();
        assertTrue(AccountScreens.shows(done, done.getString(R.string.batch_no, "INV1001")));
        AccountScreens.tap(done.findViewById(R.id.check_detail_tv));
        Intent detail = shadowOf(done).getNextStartedActivity();
        assertEquals(OtherMakeInvoiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("INV1001", detail.getStringExtra("batchNo"));
        AccountScreens.tap(done.findViewById(R.id.continue_make_invoice_tv));
        assertEquals(OrderMakeInvoiceActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each invoice type has its tab, which tells how the company combines that type's invoices. */
    @Test
    public void eachTypeTabTellsItsWayOfCombining() {
        Intent extras = new Intent().putStringArrayListExtra("zsInvoiceOrderTypeList", new ArrayList<>(java.util.Arrays.asList("04", "01")));
        OrderMakeInvoiceActivity make = AccountScreens.open(OrderMakeInvoiceActivity.class, extras).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(make, "按订单合并开票")));
        ((TabLayout) make.findViewById(R.id.make_invoice_tablayout)).getTabAt(1).select();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(make, "按单品开票（一票一品）")));
        assertTrue(!AccountScreens.shows(make, "按订单合并开票"));
    }
}
