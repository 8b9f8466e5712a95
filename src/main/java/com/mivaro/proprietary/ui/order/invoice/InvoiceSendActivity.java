/*
 * Screen that shows an invoice's code, number, issue date and delivery details passed in through
 * Intent extras, and lets the user copy the express number to the clipboard. The views are looked
 * up in findViewById and the clipboard manager is set in processLogic. Both must be set before
 * processLogic fills the text or a click copies, so the code relies on the base class calling
 * these hooks in that order. The copy control is the only view given a click listener, and
 * onClickEvent handles its id.
 */
package com.mivaro.proprietary.ui.order.invoice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

/**
 * 查看发送状态
 *
 */

public class InvoiceSendActivity extends BaseAppcompatActivity {

    private TextView invoiceCode;
    private TextView invoiceNumber;
    private TextView invoiceMakeDate;
    private TextView invoiceDeliveryDate;
    private TextView invoiceDeliveryType;
    private TextView invoiceExpressNumber;
    private TextView copyExpressNumber;
    /**
     * Set in processLogic and used only by the copy click, so a click before processLogic would
     * find it null.
     */
    private ClipboardManager clipManager;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invoice_send_state);
    }

    @Override
    protected void findViewById() {
        invoiceCode = (TextView) getId(R.id.invoice_code);
        invoiceNumber = (TextView) getId(R.id.invoice_number);
        invoiceMakeDate = (TextView) getId(R.id.invoice_date);
        invoiceDeliveryDate = (TextView) getId(R.id.invoice_delivery_date);
        invoiceDeliveryType = (TextView) getId(R.id.invoice_delivery_type);
        invoiceExpressNumber = (TextView) getId(R.id.invoice_express_number);
        copyExpressNumber = (TextView) getId(R.id.invoice_copy_express_no);
    }

    @Override
    protected void setListener() {
        // The activity is the listener, and onClickEvent matches the copy control's id.
        copyExpressNumber.setOnClickListener(this);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_267));
        initBase(getString(R.string.invoice_send_info), "", null, null, true, false);
        //获取系统剪贴板
        clipManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // A missing extra gives null, and the isEmpty checks below turn both null and "" into an
        // empty label.
        String returnInvoiceCode = getIntent().getStringExtra("invoice_code");
        String returnInvoiceNumber = getIntent().getStringExtra("invoice_number");
        String returnInvoiceMakeDate = getIntent().getStringExtra("invoice_date");
        String returnInvoiceExpressNumber = getIntent().getStringExtra("invoice_mail_number");
        String returnInvoiceDeliveryType = getIntent().getStringExtra("invoice_mail_type");
        String returnInvoiceDeliveryDate = getIntent().getStringExtra("invoice_mail_time");
        invoiceCode.setText(TextUtils.isEmpty(returnInvoiceCode) ? "" : returnInvoiceCode);
        invoiceNumber.setText(TextUtils.isEmpty(returnInvoiceNumber) ? "" : returnInvoiceNumber);
        invoiceMakeDate.setText(TextUtils.isEmpty(returnInvoiceMakeDate) ? "" : returnInvoiceMakeDate);
        invoiceExpressNumber.setText(TextUtils.isEmpty(returnInvoiceExpressNumber) ? "" : returnInvoiceExpressNumber);
        invoiceDeliveryType.setText(TextUtils.isEmpty(returnInvoiceDeliveryType) ? "" : returnInvoiceDeliveryType);
        invoiceDeliveryDate.setText(TextUtils.isEmpty(returnInvoiceDeliveryDate) ? "" : returnInvoiceDeliveryDate);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.invoice_copy_express_no:
                // The value is trimmed, so an express number made only of spaces counts as empty
                // and shows the empty-number toast.
                String expressNo = invoiceExpressNumber.getText().toString().trim();
                if (!TextUtils.isEmpty(expressNo)) {
                    ClipData mClipData = ClipData.newPlainText("expressNo", expressNo);
                    clipManager.setPrimaryClip(mClipData);
                    // After setting the clip, the code reads the first item back and chooses the
                    // success or failure toast by whether that text is empty.
                    String copyExpress = clipManager.getPrimaryClip().getItemAt(0).getText().toString();
                    if (!TextUtils.isEmpty(copyExpress)) {
                        ToastUtils.show(this, getString(R.string.act_webview_copy_success));
                    } else {
                        ToastUtils.show(this, getString(R.string.copy_failed_empty_deliver_number));
                    }
                } else {
                    ToastUtils.show(this, getString(R.string.empty_deliver_number));
                }
                break;
            default:
                break;
        }
    }
}
