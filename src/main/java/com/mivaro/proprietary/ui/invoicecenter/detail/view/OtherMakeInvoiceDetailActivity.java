/*
 * Shows the details of one invoice application, named by the batch number passed in the launching
 * intent. processLogic reads that number. getInitDataFromNet asks the presenter for the details
 * only when the number is not empty. handleMessage passes each message it receives to the
 * presenter's handleModelResponse. showApplyDetail receives the resulting data and fills the text
 * views. The same batch number labels the page and is forwarded to the product screen opened from
 * the check-product view.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyDetailInfoBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.utils.statusbar.StatusBarCompat;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseActivity;
import com.mivaro.proprietary.ui.invoicecenter.detail.CheckProductActivity;
import com.mivaro.proprietary.ui.invoicecenter.detail.presenter.OtherMakeInvoiceDetailPresenter;

import java.util.HashMap;

public class OtherMakeInvoiceDetailActivity extends BaseActivity<OtherMakeInvoiceDetailPresenter> implements IOtherMakeInvoiceDetailView {
    private TextView backImageButton;
    private TextView applyTotalCountTv;
    /**
     * Read from the "batchNo" intent extra; it stays null when the intent or the extra is absent,
     * and then no detail request is sent.
     */
    private String batchNo;
    private TextView batchNoTv;
    private TextView checkProductTv;
    private HashMap<String, String> invoiceTypeMap;
    private TextView invoiceTypeTv;
    private TextView invoiceTitleTv;
    private TextView invoiceTaxNoTv;
    private TextView depositBankTv;
    private TextView bankAccountTv;
    private TextView registerPhoneTv;
    private TextView registerAddressTv;
    private LinearLayout addressCollectorLlyt;
    private LinearLayout contactPhoneLlyt;
    private LinearLayout ticketCollectorLlyt;
    private TextView dividerLine;
    private TextView ticketCollectorTv;
    private TextView contactPhoneTv;
    private TextView addressCollectorTv;


    @Override
    public Handler getHandler() {
        return this.getBaseHandler();
    }

    /**
     * Neither argument is used: the shared loading string is shown, with false as the second flag,
     * whatever the caller passes.
     */
    @Override
    public void showProgress(String content, boolean force) {
        this.showProgressDialog(getString(R.string.loading), false);
    }

    @Override
    public void closePorgress() {
        this.closeProgressDialog();
    }

    @Override
    public OtherMakeInvoiceDetailPresenter binPresenter() {
        return new OtherMakeInvoiceDetailPresenter(this);
    }

    /**
     * Depends on processLogic having set batchNo first; a null or empty number skips the request,
     * so the fields keep their layout text.
     */
    @Override
    public void getInitDataFromNet() {
        if (!TextUtils.isEmpty(batchNo)) {
            mPresenter.applyDetailInfo(batchNo);
        }
    }

    @Override
    protected void processLogic() {
        // The page title is set before the intent is read, so it appears even when no batch number
        // arrives.
        this.setNewPageTitle(getString(R.string.other_make_invoice_detail_page));
        Intent intent = getIntent();
        if (intent != null) {
            batchNo = intent.getStringExtra("batchNo");
        }
    }

    @Override
    protected void loadViewLayout() {
        // The boolean preference "zsThemType" picks the red layout when true; both layouts must
        // define every id looked up in findViewById, or the casts and later calls fail.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            this.setContentView(R.layout.activity_other_make_invoice_detail_red);
        } else {
            this.setContentView(R.layout.activity_other_make_invoice_detail);
        }
    }

    @Override
    protected void findViewById() {
        // The status bar takes the theme colour here, so it matches whichever layout
        // loadViewLayout chose.
        StatusBarCompat.setStatusBarColor(this, ZSThem.getThemColor());
        backImageButton = (TextView) findViewById(R.id.backImageButton);
        applyTotalCountTv = (TextView) findViewById(R.id.apply_total_count_tv);
        batchNoTv = (TextView) findViewById(R.id.batch_no_tv);
        checkProductTv = (TextView) findViewById(R.id.check_product_tv);
        invoiceTypeTv = (TextView) findViewById(R.id.invoice_type_tv);
        invoiceTitleTv = (TextView) findViewById(R.id.invoice_title_tv);
        invoiceTaxNoTv = (TextView) findViewById(R.id.invoice_tax_no_tv);
        depositBankTv = (TextView) findViewById(R.id.deposit_bank_tv);
        bankAccountTv = (TextView) findViewById(R.id.bank_account_tv);
        registerPhoneTv = (TextView) findViewById(R.id.register_phone_tv);
        registerAddressTv = (TextView) findViewById(R.id.register_address_tv);
        ticketCollectorTv = (TextView) findViewById(R.id.ticket_collector_tv);
        contactPhoneTv = (TextView) findViewById(R.id.contact_phone_tv);
        addressCollectorTv = (TextView) findViewById(R.id.address_collector_tv);
        addressCollectorLlyt = (LinearLayout) findViewById(R.id.address_collector_llyt);
        contactPhoneLlyt = (LinearLayout) findViewById(R.id.contact_phone_llyt);
        ticketCollectorLlyt = (LinearLayout) findViewById(R.id.ticket_collector_llyt);
        // The divider is cast as a TextView, so the layout element with this id must be a TextView
        // or subclass.
        dividerLine = (TextView) findViewById(R.id.divider_line);
    }

    @Override
    protected void setListener() {
        // Both views call back into this activity, and onClickEvent tells them apart by view id.
        checkProductTv.setOnClickListener(this);
        backImageButton.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backImageButton:
                finish();
                break;
            case R.id.check_product_tv:
                // The product screen gets the same batch number plus separatePage set to true, and
                // the click is then passed to CommonUtils.setComClick with this page's page and
                // module id strings and "1".
                Intent intent = new Intent(this, CheckProductActivity.class);
                intent.putExtra("batchNo", batchNo);
                intent.putExtra("separatePage", true);
                startActivity(intent);
                CommonUtils.setComClick(getString(R.string.ssa_make_invoice_record_pageid),
                        getString(R.string.ssa_make_invoice_record_modid), "1");
                break;
            default:

        }
    }

    @Override
    public void showApplyDetail(ApplyDetailInfoBean.DataBean dataBean) {
        // The total count comes from the response, while the batch label uses the batchNo field
        // from the intent rather than any value in the data.
        applyTotalCountTv.setText(String.format(getString(R.string.apply_total_count), dataBean.getApplyTotalCount()));
        batchNoTv.setText(String.format(getString(R.string.batch_no), batchNo));
        // Each field is written only when its value is non-empty, so a missing value leaves
        // whatever text the view already holds instead of clearing it.
        if (!TextUtils.isEmpty(dataBean.getInvoiceType())) {
            invoiceTypeTv.setText(dataBean.getInvoiceType());
        }
        if (!TextUtils.isEmpty(dataBean.getInvoiceTitle())) {
            invoiceTitleTv.setText(dataBean.getInvoiceTitle());
        }
        if (!TextUtils.isEmpty(dataBean.getTaxNo())) {
            invoiceTaxNoTv.setText(dataBean.getTaxNo());
        }
        if (!TextUtils.isEmpty(dataBean.getRegBank())) {
            depositBankTv.setText(dataBean.getRegBank());
        }
        if (!TextUtils.isEmpty(dataBean.getRegAccount())) {
            bankAccountTv.setText(dataBean.getRegAccount());
        }
        if (!TextUtils.isEmpty(dataBean.getRegTel())) {
            registerPhoneTv.setText(dataBean.getRegTel());
        }
        if (!TextUtils.isEmpty(dataBean.getRegAdd())) {
            registerAddressTv.setText(dataBean.getRegAdd());
        }
        if (!TextUtils.isEmpty(dataBean.getReceiveName())) {
            ticketCollectorTv.setText(dataBean.getReceiveName());
        }
        if (!TextUtils.isEmpty(dataBean.getReceivePhone())) {
            contactPhoneTv.setText(dataBean.getReceivePhone());
        }
        if (!TextUtils.isEmpty(dataBean.getReceiveAddr())) {
            addressCollectorTv.setText(dataBean.getReceiveAddr());
        }
        // The receiver rows and divider are shown when the invoice type is empty or contains
        // neither electronic-invoice string; for example, a type containing the electronic_invoice
        // string takes the else branch.
        if (TextUtils.isEmpty(dataBean.getInvoiceType()) || !(dataBean.getInvoiceType().contains(getString(R.string.electronic_invoice))
                || dataBean.getInvoiceType().contains(getString(R.string.electronic_normal_invoice)))) {
            addressCollectorLlyt.setVisibility(View.VISIBLE);
            contactPhoneLlyt.setVisibility(View.VISIBLE);
            ticketCollectorLlyt.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
        } else {//电子发票没有下面的信息，因此隐藏这几个文本
            addressCollectorLlyt.setVisibility(View.GONE);
            contactPhoneLlyt.setVisibility(View.GONE);
            ticketCollectorLlyt.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }

    }

    @Override
    public void handleMessage(Message msg) {
        // The base class handles the message first, then the presenter gets it.
        super.handleMessage(msg);
        mPresenter.handleModelResponse(msg);
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
