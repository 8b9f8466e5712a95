package com.mivaro.proprietary.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.ui.address.AddressListActivity;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.OrderCentreTest;
import com.mivaro.proprietary.ui.centerorder.OrderDetailBuyActivity;
import com.mivaro.proprietary.ui.centerorder.OrderListActivity;
import com.mivaro.proprietary.ui.more.model.MoreModel;
import com.mivaro.proprietary.ui.order.invoice.InvoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OrderSubmitTest {

    @Before
    public void setUp() {
        AppTestSupport.startProviders();
        ((BaseApplication) RuntimeEnvironment.getApplication()).initBaseThird();
    }

    /** The form reads the selected lines; its submit bar sits at the bottom. */
    @Test
    public void orderFormShowsTheSelectedCartLines() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class).putExtra("isContainCshop", false);
        Activity screen = Robolectric.buildActivity(SubmitOrderActivity.class, intent).setup().get();
        // two reams of paper and one monitor, to the buyer's default address
        assertTrue(OrderCentreTest.shows(screen, "￥1157.00"));
        assertTrue(OrderCentreTest.shows(screen, "1 Zhongshan Road"));
        // 发票信息 once: the invoice row's header is the one the code writes; the mixed-pay online part's row waits for mixed pay
        assertEquals(1, countShown(screen.getWindow().getDecorView(), screen.getString(R.string.order_tax_info)));
        // the submit bar lies at the bottom of the window, under the scrolling form
        View submit = screen.findViewById(R.id.order_submit_btn);
        int[] at = new int[2];
        submit.getLocationInWindow(at);
        assertEquals(screen.getWindow().getDecorView().getHeight(), at[1] + submit.getHeight());
    }

    @Test
    public void submitWithoutASavedInvoiceIsStoppedWithThePrompt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class).putExtra("isContainCshop", false);
        Activity screen = Robolectric.buildActivity(SubmitOrderActivity.class, intent).setup().get();
        assertTrue(OrderCentreTest.shows(screen, "￥1157.00"));
        AccountScreens.tap(screen.findViewById(R.id.order_submit_btn));
        android.widget.TextView tip = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title_tv);
        assertEquals(screen.getString(R.string.shopping_order_invoice_error), tip.getText().toString());
    }

    /** The order form after the user confirmed the company's saved (electronic) invoice on the invoice screen. */
    private static Activity formWithSavedInvoice() {
        Activity form = AccountScreens.open(SubmitOrderActivity.class, new Intent().putExtra("isContainCshop", false)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form.findViewById(R.id.order_total_price_tv), ".00")));
        confirmInvoice(form);
        return form;
    }

    /** The user confirms the company's saved invoice on the form's invoice screen; the form reads itself again with it. */
    private static void confirmInvoice(Activity form) {
        AccountScreens.tap(form.findViewById(R.id.order_invoice_type_ly));
        Intent toInvoice = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity invoice = Robolectric.buildActivity(InvoiceActivity.class, toInvoice).setup().get();
        AccountScreens.tap(invoice.findViewById(R.id.invoice_normal_confirm_btn));
        assertTrue(AccountScreens.waitFor(invoice::isFinishing));
        shadowOf(form).receiveResult(toInvoice, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        shadowOf(form).clearNextStartedActivities();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "Acme Trading Co Ltd")));
    }

    @Test
    public void submitWithTheSavedInvoicePlacesTheOrder() throws Exception {
        Activity form = formWithSavedInvoice();
        AccountScreens.tap(form.findViewById(R.id.order_submit_btn));
        assertTrue(AccountScreens.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        Intent placed = shadowOf(form).getNextStartedActivity();
        assertEquals(OrderSuccessActivity.class.getName(), placed.getComponent().getClassName());
        Activity success = Robolectric.buildActivity(OrderSuccessActivity.class, placed).setup().get();
        assertTrue(OrderCentreTest.shows(success, "30000000007"));
        assertTrue(OrderCentreTest.shows(success, "1157.00"));
    }

    @Test
    public void submitOfLinesNoLongerInTheCartShowsTheBackendsRefusal() throws Exception {
        Activity form = formWithSavedInvoice();
        // the lines were removed from the cart elsewhere while the form stayed open
        AccountScreens.send(SuningUrl.getInstance().mCartDeleteUrl, Collections.singletonMap("itemIds", "1,2"));
        AccountScreens.tap(form.findViewById(R.id.order_submit_btn));
        assertTrue(AccountScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "no product selected")));
        assertEquals(null, shadowOf(form).peekNextStartedActivity());
    }

    /** A mailed ordinary invoice saved with the buyer's own title, tax number and receiver: the invoice screen opens again with them. */
    @Test
    public void anInvoiceSavedOnTheFormOpensAgainWithItsOwnFields() {
        Activity form = AccountScreens.open(SubmitOrderActivity.class, new Intent().putExtra("isContainCshop", false)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "1157.00")));
        Activity invoice = invoiceScreen(form);
        AccountScreens.tap(AccountScreens.find(invoice.getWindow().getDecorView(), "增值税普通发票"));
        AccountScreens.tap(invoice.findViewById(R.id.normal_invoice_company_rb));
        int[] fields = {R.id.normal_invoice_title_ed, R.id.normal_invoice_taxno_ed, R.id.invoice_add_company_name_ed, R.id.invoice_add_receiver_tax_tel_ed};
        String[] own = {"Own Title Ltd", "91110000MA0000002X", "Wang Fang", "13900000009"};
        for (int i = 0; i < fields.length; i++) {
            ((android.widget.TextView) invoice.findViewById(fields[i])).setText(own[i]);
        }
        ((android.widget.TextView) invoice.findViewById(R.id.invoice_add_receiver_tax_address_ed)).setText("Room 5, 9 Hunan Road");
        AccountScreens.tap(invoice.findViewById(R.id.invoice_normal_confirm_btn));
        // the type changed (mailed, not electronic): confirmed in the dialog
        AccountScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gotocart));
        assertTrue(AccountScreens.waitFor(invoice::isFinishing));
        shadowOf(form).receiveResult(invoice.getIntent(), shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        shadowOf(form).clearNextStartedActivities();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "Own Title Ltd")));
        Activity again = invoiceScreen(form);
        for (int i = 0; i < fields.length; i++) {
            assertEquals(own[i], ((android.widget.TextView) again.findViewById(fields[i])).getText().toString());
        }
    }

    /** The form's invoice screen, opened from its invoice row. */
    private static Activity invoiceScreen(Activity form) {
        AccountScreens.tap(form.findViewById(R.id.order_invoice_type_ly));
        return Robolectric.buildActivity(InvoiceActivity.class, shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
    }

    /** The form submitted: the detail of the order it placed (the data set's next order number). */
    private static Activity placedOrderDetail(Activity form) {
        AccountScreens.tap(form.findViewById(R.id.order_submit_btn));
        assertTrue(AccountScreens.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        return AccountScreens.open(OrderDetailBuyActivity.class, new Intent().putExtra("extra_order_no", "30000000007")).get();
    }

    /** An order placed with the form's confirmed (electronic) invoice keeps it: its detail reads the type and title back. */
    @Test
    public void placedOrderKeepsTheFormsInvoice() {
        Activity detail = placedOrderDetail(formWithSavedInvoice());
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(detail.findViewById(R.id.order_detail_tax), detail.getString(R.string.tax_dianzi))));
        assertTrue(AccountScreens.shows(detail.findViewById(R.id.order_detail_tax_content), "Acme Trading Co Ltd"));
    }

    /** The form's address row opens the buyer's addresses; the one chosen there is the form's address. */
    @Test
    public void addressChosenInTheListIsTheFormsAddress() {
        Activity form = AccountScreens.open(SubmitOrderActivity.class, new Intent().putExtra("isContainCshop", false)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "1157.00")));
        AccountScreens.tap(form.findViewById(R.id.order_address_ly));
        Intent toList = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity list = Robolectric.buildActivity(AddressListActivity.class, toList).setup().get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Warehouse 2, 18 Pingshi Street")));
        // the row around the name, number and address
        AccountScreens.tap((android.view.View) AccountScreens.find(list.getWindow().getDecorView(), "Chen Jing").getParent().getParent());
        assertTrue(AccountScreens.waitFor(list::isFinishing));
        shadowOf(form).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "Warehouse 2, 18 Pingshi Street")));
    }

    /** Corporate remittance chosen and agreed to on its screen shows on the form; the screen lists the banks to remit from. */
    @Test
    public void remittanceChosenOnItsScreenShowsOnTheForm() {
        Activity form = formWithSavedInvoice();
        AccountScreens.tap(form.findViewById(R.id.remit_arrow_rlyt));
        Intent toRemit = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity remit = Robolectric.buildActivity(RemittanceChannelActivity.class, toRemit).setup().get();
        AccountScreens.tap(AccountScreens.find(remit.getWindow().getDecorView(), remit.getString(R.string.remit_on_choice)));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(remit.findViewById(R.id.remit_bank_rcylv), "Bank of Nanjing")));
        AccountScreens.tap(AccountScreens.find(remit.getWindow().getDecorView(), remit.getString(R.string.agree_on_remittance)));
        AccountScreens.tap(remit.findViewById(R.id.save_remittance_btn));
        assertTrue(remit.isFinishing());
        shadowOf(form).receiveResult(toRemit, shadowOf(remit).getResultCode(), shadowOf(remit).getResultIntent());
        assertTrue(AccountScreens.shows(form, form.getString(R.string.on_line_channel)));
    }

    /** The form after the buyer picked deposit in the pay-method popup and confirmed it. */
    private static Activity formPayingByDeposit() {
        return formPaying(R.string.paymethod_deposit);
    }

    /** The form after the buyer picked the pay method so named in the pay-method popup and confirmed it. */
    private static Activity formPaying(int name) {
        Activity form = formWithSavedInvoice();
        AccountScreens.tap(form.findViewById(R.id.order_pay_titleLayout));
        android.view.View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String deposit = form.getString(name);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.find(popup, deposit) != null));
        AccountScreens.tap(AccountScreens.find(popup, deposit));
        AccountScreens.tap(popup.findViewById(R.id.pop_paymethod_confirm_btn));
        assertTrue(AccountScreens.waitFor(() -> !popup.isShown()));
        return form;
    }

    /** Another pay method picked in the pay-method popup and confirmed is the form's pay method. */
    @Test
    public void payMethodChosenInThePopupIsTheFormsPayMethod() {
        Activity form = formPayingByDeposit();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, form.getString(R.string.paymethod_deposit))));
    }

    /** An order paid by deposit asks the pay password at submit once the buyer turned password-free paying off. */
    @Test
    public void depositOrderAsksThePayPasswordAtSubmit() {
        java.util.Map<String, String> off = new java.util.HashMap<>();
        off.put("payPassword", "112233");
        off.put("freeSwitch", "0");
        AccountScreens.send(SuningUrl.getInstance().updatePaypswdSwitchUrl, off);
        Activity form = formPayingByDeposit();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, form.getString(R.string.paymethod_deposit))));
        AccountScreens.tap(form.findViewById(R.id.order_submit_btn));
        assertTrue(AccountScreens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.payPswdDialog_numberRecyclerView) != null));
    }

    /** An order placed paying by deposit keeps the form's pay method and address: its detail reads them back. */
    @Test
    public void depositOrderIsReadBackAsPaidByDeposit() {
        Activity detail = placedOrderDetail(formPayingByDeposit());
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(detail, detail.getString(R.string.paymethod_predeposit))));
        assertTrue(AccountScreens.shows(detail, "Floor 8, 1 Zhongshan Road"));
    }

    /**
     * An order paid by corporate remittance whose products need no approval of their own (the monitor's IT category does):
     * at submit the remittance dialog asks how to remit (单笔汇款 to a phone); given, the order is placed and its success
     * page shows the payee's account to remit to.
     */
    @Test
    public void remittanceOrderAsksTheRemittersPhoneAtSubmit() {
        AccountScreens.send(SuningUrl.getInstance().mCartDeleteUrl, Collections.singletonMap("itemIds", "2"));
        Activity form = formPaying(R.string.paymethod_corporate);
        AccountScreens.tap(form.findViewById(R.id.order_submit_btn));
        assertTrue(AccountScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remit_phonenum_et) != null));
        View remit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(null, shadowOf(form).peekNextStartedActivity());
        ((android.widget.TextView) remit.findViewById(R.id.dialog_remit_phonenum_et)).setText("13800000001");
        AccountScreens.tap(remit.findViewById(R.id.dialog_remit_btn));
        assertTrue(AccountScreens.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        Activity success = Robolectric.buildActivity(OrderSuccessActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(success, "6222000000009876")));
        assertTrue(AccountScreens.shows(success, success.getString(R.string.remit_one_order_success_tip, "14")));
    }

    /** The invoice form's notice link (pageFrom 1): a sheet that explains the invoice types and fields, closed by its cancel icon. */
    @Test
    public void invoiceNoticeExplainsTheTypesAndFields() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceKnowledgeActivity.class).putExtra("pageFrom", 1);
        Activity notice = Robolectric.buildActivity(InvoiceKnowledgeActivity.class, intent).setup().get();
        assertTrue(AccountScreens.shows(notice, "发票须知"));
        assertTrue(AccountScreens.shows(notice, "增值税专用发票"));
        assertTrue(AccountScreens.shows(notice, "纳税人识别号"));
        AccountScreens.tap(notice.findViewById(R.id.invoice_tip_cancel_iv));
        assertTrue(notice.isFinishing());
    }

    /** A file attached on the order form (its upload screen, file choice) is uploaded and listed, and the form says a file is attached. */
    @Test
    public void fileAttachedOnTheOrderFormIsUploadedAndListed() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "quote.pdf");
        Files.write(file.toPath(), "%PDF-1.4 quote".getBytes());
        Activity form = AccountScreens.open(SubmitOrderActivity.class, new Intent().putExtra("isContainCshop", false)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "1157.00")));
        AccountScreens.tap(form.findViewById(R.id.order_pic_upload_ly));
        Intent toUpload = shadowOf(form).getNextStartedActivityForResult().intent;
        Cart2UploadDetailActivity upload = Robolectric.buildActivity(Cart2UploadDetailActivity.class, toUpload).setup().get();
        // the file picker's answer, as the screen's file choice (request 3) gets it
        upload.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(upload, "quote.pdf")));
        upload.finish();
        shadowOf(form).receiveResult(toUpload, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        assertTrue(AccountScreens.shows(form, form.getString(R.string.order_has_select_pic_num)));
    }

    /** Help-buy: on the order form the buyer buys for one of the company's sub-companies, picked from its list, and places the order; its detail names the company, and 代购订单 lists it. */
    @Test
    public void anOrderForASubCompanyIsPlaced() {
        Activity form = AccountScreens.open(SubmitOrderActivity.class, new Intent().putExtra("isContainCshop", false)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "1157.00")));
        assertTrue(form.findViewById(R.id.layout_helpbuy).isShown());
        android.widget.TextView own = form.findViewById(R.id.cart2HelpBuy_zicai);
        android.widget.TextView forSub = form.findViewById(R.id.cart2HelpBuy_daicai);
        AccountScreens.tap(forSub);
        // 自采 and 代采 are the halves of one switch, side by side, the chosen one in its own colour; 代采 asks for the sub-company
        assertTrue(own.getTop() == forSub.getTop() && forSub.getLeft() >= own.getRight());
        assertTrue(forSub.getCurrentTextColor() != own.getCurrentTextColor() && form.findViewById(R.id.submitOrder_sonCompanyLayout).isShown());
        AccountScreens.tap(form.findViewById(R.id.submitOrder_sonCompanyLayout));
        Intent toCompanies = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity companies = Robolectric.buildActivity(SelectCompanyActivity.class, toCompanies).setup().get();
        View[] row = new View[1];
        assertTrue(AccountScreens.waitFor(() -> (row[0] = AccountScreens.find(companies.getWindow().getDecorView(), "Acme Logistics Co., Ltd.")) != null));
        AccountScreens.tap(row[0]);
        shadowOf(form).receiveResult(toCompanies, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        shadowOf(form).clearNextStartedActivities();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "Acme Logistics Co., Ltd.")));
        confirmInvoice(form);

        Activity detail = placedOrderDetail(form);
        assertEquals(OrderSuccessActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // its detail names the company it was bought for, and titles its number as a 代购 order's
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(detail.findViewById(R.id.order_helpbuy_ly), "Acme Logistics Co., Ltd.")));
        assertTrue(AccountScreens.shows(detail.findViewById(R.id.order_no_title_tv), "代购订单号"));
        // the buyer's code, as the sign-in keeps it from the company information: 代购订单 asks with it and lists that order alone
        new MoreModel(form, new android.os.Handler(android.os.Looper.getMainLooper())).requestCustCompanyInfo(Collections.singletonMap("version", "2"));
        assertTrue(AccountScreens.waitFor(() -> !ZSGlobleData.getInstance().mSharePref.getString("company_user_code", "").isEmpty()));
        Activity bought = AccountScreens.open(OrderListActivity.class, new Intent().putExtra("extra_order_state", 6)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(bought, "30000000007")));
        assertFalse(AccountScreens.shows(bought, "30000000001"));
        // 全部订单 still lists the buyer's other orders
        Activity all = AccountScreens.open(OrderListActivity.class, new Intent().putExtra("extra_order_state", 0)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(all, "30000000001")));
        // the order centre's 全部订单 marks the order's row with the help-buy word (the row's 订单号 pops up its number)
        Activity centre = AccountScreens.open(com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity.class, new Intent().putExtra("extra_order_state", 0)).get();
        androidx.recyclerview.widget.RecyclerView rows = centre.findViewById(R.id.center_order_list);
        View[] mark = new View[1];
        // the user scrolls down the list to it
        assertTrue(AccountScreens.waitFor(() -> {
            rows.scrollBy(0, 200);
            return (mark[0] = AccountScreens.find(rows, "代购订单")) != null;
        }));
        AccountScreens.tap(AccountScreens.find((View) mark[0].getParent(), "订单号"));
        assertTrue(AccountScreens.shows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "30000000007"));
    }

    /** The form's invoice screen: under its title the fields of the chosen type only; the chosen tab reads apart from the others. */
    @Test
    public void invoiceScreenShowsOnlyTheChosenTypesFields() {
        Activity form = AccountScreens.open(SubmitOrderActivity.class, new Intent().putExtra("isContainCshop", false)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "1157.00")));
        AccountScreens.tap(form.findViewById(R.id.order_invoice_type_ly));
        Activity invoice = Robolectric.buildActivity(InvoiceActivity.class, shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        View title = invoice.findViewById(R.id.normal_invoice_title_ed);
        View company = invoice.findViewById(R.id.invoice_order_company_name_tv);
        // the saved electronic invoice: its title, none of the VAT invoice's fields
        assertTrue(title.isShown() && !company.isShown());
        android.widget.TextView vat = (android.widget.TextView) AccountScreens.find(invoice.getWindow().getDecorView(), "增值税专用发票");
        AccountScreens.tap(vat);
        assertTrue(company.isShown() && !title.isShown() && !invoice.findViewById(R.id.invoice_normal_receiver_chk).isShown());
        assertEquals("请输入收票人姓名", ((android.widget.TextView) invoice.findViewById(R.id.invoice_added_receiver_name_ed)).getHint().toString());
        // the fields scroll under the title
        View up = company;
        while (up != null && up.getId() != R.id.invoiceScrollView) {
            up = (View) up.getParent();
        }
        assertTrue(up != null);
        int chosen = tabColour(vat);
        assertTrue(contrast(vat.getCurrentTextColor(), chosen) >= 3);
        assertTrue(chosen != tabColour(AccountScreens.find(invoice.getWindow().getDecorView(), "电子普通发票")));
    }

    /** How many shown texts under the view read the text. */
    private static int countShown(View v, String text) {
        if (v instanceof android.widget.TextView) {
            return v.isShown() && text.equals(((android.widget.TextView) v).getText().toString()) ? 1 : 0;
        }
        int n = 0;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            n += countShown(((android.view.ViewGroup) v).getChildAt(i), text);
        }
        return n;
    }

    private static int tabColour(View tab) {
        return ((android.graphics.drawable.GradientDrawable) tab.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /** The contrast ratio of two colours (1 to 21), as WCAG reckons it. */
    private static double contrast(int a, int b) {
        double la = android.graphics.Color.luminance(a) + 0.05;
        double lb = android.graphics.Color.luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    /** The delivery time of the form's one product: the dialog offers the week from the earliest arrival; the day and slot picked are shown. */
    @Test
    public void aDeliveryDatePickedIsShownOnTheForm() {
        AccountScreens.send(SuningUrl.getInstance().mCartDeleteUrl, Collections.singletonMap("itemIds", "2"));
        pickAfternoonIn3Days(AccountScreens.open(SubmitOrderActivity.class, new Intent().putExtra("isContainCshop", false)).get());
    }

    /** An order placed with a delivery day and slot picked on the form: its detail's 预计送达时间 is that day at the slot's start. */
    @Test
    public void placedOrderShowsThePickedDeliveryDayAndSlot() {
        AccountScreens.send(SuningUrl.getInstance().mCartDeleteUrl, Collections.singletonMap("itemIds", "2"));
        Activity form = formWithSavedInvoice();
        String day = pickAfternoonIn3Days(form);
        Activity detail = placedOrderDetail(form);
        View[] time = new View[1];
        assertTrue(AccountScreens.waitFor(() -> (time[0] = AccountScreens.find(detail.getWindow().getDecorView(), day + " 14:00:00")) != null));
        assertTrue(AccountScreens.shows((View) time[0].getParent(), detail.getString(R.string.expect_time_new)));
    }

    /** In the form's delivery-time dialog the user picks the afternoon slot three days on; the form shows it. Returns the day. */
    private static String pickAfternoonIn3Days(Activity form) {
        assertTrue(AccountScreens.waitFor(() -> form.findViewById(R.id.commodity_arrival_time_ly).isShown()));
        AccountScreens.tap(form.findViewById(R.id.commodity_arrival_time_ly));
        View dates = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String day = LocalDate.now().plusDays(3).toString();
        View[] pick = new View[1];
        assertTrue(AccountScreens.waitFor(() -> (pick[0] = AccountScreens.find(dates, DateUtils.getCurrentDate(day, true))) != null));
        AccountScreens.tap(pick[0]);
        // the time list beside the days offers the afternoon slot too
        assertTrue(AccountScreens.waitFor(() -> (pick[0] = AccountScreens.find(dates, "14:00-18:00")) != null));
        AccountScreens.tap(pick[0]);
        AccountScreens.tap(dates.findViewById(R.id.dialog_confirm));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, DateUtils.getCurrentDate(day, true) + " 14:00-18:00")));
        return day;
    }
}
