package com.mivaro.proprietary.ui.invoicecenter.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.centerorder.ElecInvoiceReadActivity;
import com.mivaro.proprietary.ui.invoicecenter.check.view.InvoiceCheckDetailActivity;
import com.mivaro.proprietary.ui.invoicecenter.check.view.InvoiceCheckSearchActivity;
import com.mivaro.proprietary.ui.invoicecenter.detail.CheckProductActivity;
import com.mivaro.proprietary.ui.invoicecenter.detail.view.OtherMakeInvoiceDetailActivity;
import com.mivaro.proprietary.ui.invoicecenter.detail.view.RepairMakeInvoiceDetailActivity;
import com.mivaro.proprietary.ui.invoicecenter.record.view.MakeInvoiceRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InvoiceRecordsTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** A record of one product an invoice opens its application (the count of orders, the company's tax number) and its issued products. */
    @Test
    public void recordOpensTheApplicationDetails() {
        MakeInvoiceRecordActivity records = AccountScreens.open(MakeInvoiceRecordActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(records, "INV1001")));
        AccountScreens.tap(records.findViewById(R.id.record_layout));
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(OtherMakeInvoiceDetailActivity.class.getName(), next.getComponent().getClassName());
        OtherMakeInvoiceDetailActivity detail = AccountScreens.open(OtherMakeInvoiceDetailActivity.class, next).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(detail, "91320100MA1XXXX01K")));
        assertTrue(AccountScreens.shows(detail, detail.getString(R.string.apply_total_count, "1")));

        AccountScreens.tap(detail.findViewById(R.id.check_product_tv));
        Intent toProducts = shadowOf(detail).getNextStartedActivity();
        assertEquals(CheckProductActivity.class.getName(), toProducts.getComponent().getClassName());
        CheckProductActivity products = AccountScreens.open(CheckProductActivity.class, toProducts).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(products, "A4 copy paper 80 g, 5 reams")));
        assertTrue(AccountScreens.shows(products, products.getString(R.string.apply_suc)));
    }

    /** Searching issued invoices by number finds the invoice, of its type (an e-invoice), whose details list its order lines; another number finds none. */
    @Test
    public void searchFindsTheIssuedInvoiceByNumber() {
        InvoiceCheckSearchActivity search = AccountScreens.open(InvoiceCheckSearchActivity.class, null).get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("9999");
        AccountScreens.tap(search.findViewById(R.id.search_right_tv));
        AccountScreens.waitFor(() -> false);
        assertFalse(AccountScreens.shows(search, "645.00"));

        ((EditText) search.findViewById(R.id.search_edit)).setText("1001");
        AccountScreens.tap(search.findViewById(R.id.search_right_tv));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(search, "645.00")));
        assertTrue(AccountScreens.shows(search, "电子发票(数电发票)"));
        AccountScreens.tap(search.findViewById(R.id.invoice_check_llyt));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InvoiceCheckDetailActivity.class.getName(), next.getComponent().getClassName());
        InvoiceCheckDetailActivity detail = AccountScreens.open(InvoiceCheckDetailActivity.class, next).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(detail, detail.getString(R.string.invoice_check_count, "1"))));
        assertTrue(AccountScreens.shows(detail, "Acme Trading Co., Ltd."));
        assertTrue(AccountScreens.shows(detail, "电子发票(数电发票)"));
    }

    /** An issued e-invoice is read: its file is downloaded (a PDF naming the invoice), its link can be shared, and it is sent by e-mail. */
    @Test
    public void issuedElectronicInvoiceIsDownloadedAndShared() throws Exception {
        InvoiceCheckSearchActivity search = AccountScreens.open(InvoiceCheckSearchActivity.class, null).get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("1001");
        AccountScreens.tap(search.findViewById(R.id.search_right_tv));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(search, "645.00")));
        AccountScreens.tap(search.findViewById(R.id.check_invoice_llyt));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ElecInvoiceReadActivity read = AccountScreens.open(ElecInvoiceReadActivity.class, next).get();
        java.io.File pdf = new java.io.File(read.getExternalCacheDir(), "elec/INV1001.pdf");
        assertTrue(AccountScreens.waitFor(() -> pdf.length() > 0));
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "ISO-8859-1").contains("Invoice INV1001"));
        AccountScreens.tap(read.findViewById(R.id.head_right_btn));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        AccountScreens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.e_mail_tv));
        View mail = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) mail.findViewById(R.id.e_mail_edit)).setText("li.ming@acme.example");
        AccountScreens.tap(mail.findViewById(R.id.dialog_confim_button));
        assertTrue(AccountScreens.waitFor(() -> "邮件发送成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }

    /** The repair records tab: a manual application opens its invoiced lines. */
    @Test
    public void repairRecordOpensItsLines() {
        MakeInvoiceRecordActivity records = AccountScreens.open(MakeInvoiceRecordActivity.class, null).get();
        ((TabLayout) records.findViewById(R.id.invoice_record_tablayout)).getTabAt(1).select();
        View[] tab = new View[1];
        assertTrue(AccountScreens.waitFor(() -> records.getSupportFragmentManager().findFragmentByTag("1") != null
                && AccountScreens.shows(tab[0] = records.getSupportFragmentManager().findFragmentByTag("1").getView(), "INV1001")));
        AccountScreens.tap(((ViewGroup) tab[0].findViewById(R.id.swipe_target)).getChildAt(0));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RepairMakeInvoiceDetailActivity.class.getName(), next.getComponent().getClassName());
        RepairMakeInvoiceDetailActivity detail = AccountScreens.open(RepairMakeInvoiceDetailActivity.class, next).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(detail, "A4 copy paper 80 g, 5 reams")));
        assertTrue(AccountScreens.shows(detail, detail.getString(R.string.apply_total_count, "1")));
    }
}
