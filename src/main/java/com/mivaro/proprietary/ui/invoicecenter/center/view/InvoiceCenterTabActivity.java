/*
 * Invoice center screen with entries to make invoices, view invoice records and check invoices,
 * plus a tax-certification card. processLogic reads the allowed invoice types from the launching
 * intent and hides any entry that has none. getInitDataFromNet asks the presenter for
 * certification info. handleMessage hands the reply to the presenter, which then calls
 * showVeriedView. When an entry is clicked, the certification flag and the type lists kept in
 * fields are forwarded to the child screens.
 */
package com.mivaro.proprietary.ui.invoicecenter.center.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceVeriedBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseActivity;
import com.mivaro.proprietary.ui.invoicecenter.center.presenter.InvoicePresenterImp;
import com.mivaro.proprietary.ui.invoicecenter.check.view.InvoiceCheckActivity;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.view.OrderMakeInvoiceActivity;
import com.mivaro.proprietary.ui.invoicecenter.record.view.MakeInvoiceRecordActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.util.ArrayList;

public class InvoiceCenterTabActivity extends BaseActivity<InvoicePresenterImp> implements IInvoiceView {
    private TextView invoiceQualificationTipTv;
    private TextView makeInvoiceTv;
    private TextView invoiceRecordTv;
    private TextView invoiceCheckTv;
    private TextView contractSubjectNameTv;
    private TextView taxNoTv;
    /**
     * Set by showVeriedView and passed on to the make-invoice screen; stays false until the
     * certification reply arrives.
     */
    private boolean hasCertifiedAddTax;
    private RelativeLayout invoiceQualificationLlyt;
    private RelativeLayout mInvoiceQualificationTipRl;
    private TextView mGoCertifyBtn;
    /**
     * Check and order type lists come from the launching intent; a null or empty list hides the
     * check or make-invoice entry respectively.
     */
    private ArrayList<String> zsInvoiceCheckTypeList;
    private ArrayList<String> zsInvoiceOrderTypeList;
    private int foregroundEinvoiceDownload;
    private TextView mCertifyEditBtn;
    /**
     * Read from the intent with a default of 1000 when the extra is absent, and forwarded
     * unchanged to the make-invoice screen.
     */
    private int combineInvoiceSize;

    @Override
    protected void processLogic() {
        initBase(getString(R.string.invoice_center), "", "", "", true, false);
        setNewPageTitle(getString(R.string.invoice_center_page));
        Intent intent = getIntent();
        // A missing intent leaves both lists null, which hides both the make-invoice and check
        // entries below.
        if (intent!=null){
            zsInvoiceOrderTypeList = intent.getStringArrayListExtra("zsInvoiceOrderTypeList");
            combineInvoiceSize = intent.getIntExtra("combineInvoiceSize", 1000);
            zsInvoiceCheckTypeList = intent.getStringArrayListExtra("zsInvoiceCheckTypeList");
            foregroundEinvoiceDownload = intent.getIntExtra("foregroundEinvoiceDownload", 0);

        }
        // Uses makeInvoiceTv and invoiceCheckTv, so findViewById must have bound the views
        // already, or this throws NullPointerException.
        if (zsInvoiceOrderTypeList==null || zsInvoiceOrderTypeList.isEmpty()) {
            //填开发票没有运营
            makeInvoiceTv.setVisibility(View.GONE);

        }
        if (zsInvoiceCheckTypeList==null || zsInvoiceCheckTypeList.isEmpty()){
            //发票查询没有权限
            invoiceCheckTv.setVisibility(View.GONE);
        }

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invoice_center_tab);
    }

    @Override
    protected void findViewById() {
        invoiceQualificationTipTv = ((TextView) findViewById(R.id.invoice_qualification_tip_tv));
        makeInvoiceTv = ((TextView) findViewById(R.id.make_invoice_tv));
        invoiceRecordTv = ((TextView) findViewById(R.id.invoice_record_tv));
        invoiceCheckTv = ((TextView) findViewById(R.id.invoice_check_tv));
        contractSubjectNameTv = ((TextView) findViewById(R.id.contract_subject_name_tv));
        taxNoTv = ((TextView) findViewById(R.id.tax_no_tv));
        invoiceQualificationLlyt = ((RelativeLayout) findViewById(R.id.invoice_qualification_llyt));
        mInvoiceQualificationTipRl = ((RelativeLayout) findViewById(R.id.invoice_qualification_tip_rl));
        mGoCertifyBtn = ((TextView) findViewById(R.id.go_certify));
        mCertifyEditBtn = ((TextView) findViewById(R.id.certify_edit));
        // The boolean zsThemType preference, false when unset, switches the certification card to
        // the red background and its subject name and tax number to the light-yellow font color.
        boolean zsThemType = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        if (zsThemType) {
            invoiceQualificationLlyt.setBackground(ContextCompat.getDrawable(getMyContext(), R.drawable.add_ticket_certify_bg_red));
            contractSubjectNameTv.setTextColor(ZSThem.getFontLightYelloColor());
            taxNoTv.setTextColor(ZSThem.getFontLightYelloColor());

        }
    }

    @Override
    protected void setListener() {
        // Registers this activity as the click listener for the three entries and both
        // certification buttons.
        makeInvoiceTv.setOnClickListener(this);
        invoiceRecordTv.setOnClickListener(this);
        invoiceCheckTv.setOnClickListener(this);
        mGoCertifyBtn.setOnClickListener(this);
        mCertifyEditBtn.setOnClickListener(this);
    }

    @Override
    public void getInitDataFromNet() {
        // Requests certification info with device type "1"; the presenter passes the call on to
        // its model.
        mPresenter.getVeriedInfo("1");
    }

    @Override
    public void showVeriedView(InvoiceVeriedBean.DataBean dataBean) {
        // When certified, this hides the prompt to certify and shows the card with subject name
        // and tax number; otherwise it shows the prompt and hides the card. dataBean is never null
        // here because the presenter checks its type first.
        hasCertifiedAddTax = dataBean.isHasCertifiedAddTax();
        if (hasCertifiedAddTax) {
            mInvoiceQualificationTipRl.setVisibility(View.GONE);
            String taxNo = dataBean.getTaxNo();
            String contractSubjectName = dataBean.getContractSubjectName();
            contractSubjectNameTv.setText(contractSubjectName);
            invoiceQualificationLlyt.setVisibility(View.VISIBLE);
            taxNoTv.setText(taxNo);

        } else {
            mInvoiceQualificationTipRl.setVisibility(View.VISIBLE);
            invoiceQualificationLlyt.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onClickEvent(View v) {
        // classObj is only used to build the intent in the first three cases.
        Class classObj = null;
        switch (v.getId()) {
            case R.id.make_invoice_tv:
                classObj = OrderMakeInvoiceActivity.class;
                Intent makeInvoiceIntent = new Intent(InvoiceCenterTabActivity.this, classObj);
                // Forwards the order type list, combine size and certification flag; before the
                // certification reply arrives the flag is still false.
                makeInvoiceIntent.putStringArrayListExtra("zsInvoiceOrderTypeList", zsInvoiceOrderTypeList);
                makeInvoiceIntent.putExtra("combineInvoiceSize", combineInvoiceSize);
                makeInvoiceIntent.putExtra("hasCertifiedAddTax",hasCertifiedAddTax);
                startActivity(makeInvoiceIntent);
                // Reports the click with page and module ids from string resources and a per-entry
                // code: 1 for make invoice, 2 for records, 3 for check.
                CommonUtils.setComClick(getString(R.string.ssa_person_pageid), getString(R.string.ssa_invoice_center_tab_modid), "1");
                break;
            case R.id.invoice_record_tv:
                classObj = MakeInvoiceRecordActivity.class;
                Intent makeInvoiceRecordIntent = new Intent(InvoiceCenterTabActivity.this, classObj);
                startActivity(makeInvoiceRecordIntent);
                CommonUtils.setComClick(getString(R.string.ssa_person_pageid), getString(R.string.ssa_invoice_center_tab_modid), "2");

                break;
            case R.id.invoice_check_tv:
                classObj = InvoiceCheckActivity.class;
                Intent makeInvoiceQueryIntent = new Intent(InvoiceCenterTabActivity.this, classObj);
                makeInvoiceQueryIntent.putStringArrayListExtra("zsInvoiceCheckTypeList", zsInvoiceCheckTypeList);
                startActivity(makeInvoiceQueryIntent);
                CommonUtils.setComClick(getString(R.string.ssa_person_pageid), getString(R.string.ssa_invoice_center_tab_modid), "3");

                break;
            // Both the certify and edit buttons open the same web page, passing the certification
            // URL under the extra key background.
            case R.id.go_certify:
            case R.id.certify_edit:
                Intent intent = new Intent(InvoiceCenterTabActivity.this, WebViewActivity.class);
                intent.putExtra("background", SuningUrl.getInstance().mTicketCertifyUrl);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public Handler getHandler() {
        getBaseHandler();
        return getBaseHandler();
    }

    @Override
    public InvoicePresenterImp binPresenter() {
        return new InvoicePresenterImp(this);
    }

    @Override
    public void handleMessage(Message msg) {
        // Lets the base class handle the message first, then hands it to the presenter, which acts
        // only on the two certification result codes.
        super.handleMessage(msg);
        mPresenter.handleModelResponse(msg);
    }

    @Override
    public void closePorgress() {
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void showProgress(String message, boolean cancelable) {
    }
}
