/*
 * Entry page for manual invoicing: each of three text entries opens InvoiceOrderListActivity with
 * its own invoiceStatus value and records a click event through CommonUtils.setComClick.
 */
package com.mivaro.proprietary.ui.supplement;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

/**
 * 手工开票首页
 */
public class InvoiceCenterActivity extends BaseAppcompatActivity {

    /**
     * 待开票
     */
    private TextView waitInvoiceTv;
    /**
     * 已开票
     */
    private TextView alreadyInvoiceTv;
    /**
     * 不开票
     */
    private TextView cannotInvoiceTv;

    @Override
    protected void processLogic() {
        initBase(getString(R.string.invoice_redraw), "", "", "", true, false);
        setNewPageTitle(getString(R.string.repair_invoice_center_page));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invoice_center);
    }

    @Override
    protected void findViewById() {
        waitInvoiceTv = (TextView) findViewById(R.id.wait_invoice_tv);
        alreadyInvoiceTv = (TextView) findViewById(R.id.already_invoice_tv);
        cannotInvoiceTv = (TextView) findViewById(R.id.cannot_invoice_tv);
    }

    @Override
    protected void setListener() {
        waitInvoiceTv.setOnClickListener(this);
        alreadyInvoiceTv.setOnClickListener(this);
        cannotInvoiceTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // The intent is built before the switch, so a view id with no case still starts the list
        // screen, just without an invoiceStatus extra.
        Intent intent = new Intent(this, InvoiceOrderListActivity.class);
        switch (v.getId()) {
            case R.id.wait_invoice_tv:// 待开票
                intent.putExtra("invoiceStatus", 1);
                // The third code is the first two joined with a per-entry suffix: "050" + "001" +
                // "001".
                CommonUtils.setComClick("050", "001", "050001001");
                break;
            case R.id.already_invoice_tv:// 已开票
                // The status values do not follow the on-screen order: already invoiced is 3 and
                // not invoiced is 2.
                intent.putExtra("invoiceStatus", 3);
                CommonUtils.setComClick("050", "001", "050001002");
                break;
            case R.id.cannot_invoice_tv:// 不开票
                intent.putExtra("invoiceStatus", 2);
                CommonUtils.setComClick("050", "001", "050001003");
                break;
            default:
                break;
        }
        startActivity(intent);
    }
}
