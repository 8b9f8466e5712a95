/*
 * Shows the stored invoice of a frequent-purchase order in a bottom sheet that covers 90% of the
 * screen height, and lets the user edit and save the invoice remark. Intent extras are injected
 * into the public fields, and showInvoiceType uses invoiceType and invoiceSendType to pick one of
 * three layouts and fill it. The save button and both remark editors share this activity as click
 * listener and text watcher. A save goes through OftenBuyInvoicePresenter, which calls back
 * showSaveSuccessView or showSaveFailureView. processLogic needs findViewById to have run first,
 * because it writes into the looked-up views.
 */
package com.mivaro.proprietary.ui.oftenbuy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.view.FixedCursorEditText;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.oftenbuy.presenter.IOftenBuyInvoicePresenter;
import com.mivaro.proprietary.ui.oftenbuy.presenter.OftenBuyInvoicePresenter;
import com.mivaro.proprietary.ui.oftenbuy.view.IOftenBuyInvoiceView;
import com.mivaro.proprietary.ui.order.InvoiceKnowledgeActivity;

/**
 * Acts as its own TextWatcher and as the IOftenBuyInvoiceView the presenter reports to.
 */
public class OftenBuyInvoiceActivity extends BaseAppcompatActivity implements TextWatcher, IOftenBuyInvoiceView {
    /**
     * Filled from Intent extras by ARouterUtils.injectActivity and null when an extra is absent;
     * invoiceType "0", "1" and "5" select the normal, added-tax and no-invoice layouts.
     */
    public String invoiceTitle;
    public String invoiceType;
    public String invoiceContent;
    public String invoiceTitleType;
    public String invoiceSendType;
    public String taxNo;
    public String receiveAddr;
    public String receiveName;
    public String receiveTel;
    public String regAddr;
    public String regTel;
    public String regBank;
    public String regAccount;
    public String invoiceRemark;
    public String poConfigFlag;
    /**
     * Shared-preference switches, each false unless stored; when one is true, the remark row of
     * the matching invoice kind is hidden.
     */
    private boolean isNormalAutoInvoiceRemarkOpen;
    private boolean isAddAutoInvoiceRemarkOpen;
    private boolean isElecAutoInvoiceRemarkOpen;
    private TextView mInvoiceTypeTv;
    private LinearLayout mNormalLayout;
    private LinearLayout mTaxAddLayout;
    private LinearLayout mNoNeedLayout;
    private ImageView mDismissIv;
    private TextView mInvoiceNoticeTv;
    private TextView mSaveInvoiceTv;
    private TextView mNormalCompanyTv;
    private TextView mNormalTitleTypeTv;
    private TextView mNormalTitleTv;
    private TextView mNormalTaxNoTv;
    private TextView mNormalNameTv;
    private TextView mNormalPhoneTv;
    private TextView mNormalAddressTv;
    private TextView mAddCompanyTv;
    private TextView mAddCompanyNameTv;
    private TextView mAddTaxNoTv;
    private TextView mAddRegAddressTv;
    private TextView mAddRegTelTv;
    private TextView mAddBankTv;
    private TextView mAddAccountTv;
    private TextView mAddNameTv;
    private TextView mAddPhoneTv;
    private TextView mAddAddressTv;

    private FixedCursorEditText mNormalRemarkEt;
    private LinearLayout mNormalRemarkLayout;

    private LinearLayout mInvoiceContentLayout, mInvoiceDetailLayout;

    private FixedCursorEditText mAddRemarkEt;
    private LinearLayout mAddRemarkLayout;

    private IOftenBuyInvoicePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The slide-from-bottom animation is set before super.onCreate so the sheet enters with
        // it.
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void processLogic() {
        // Read before showInvoiceType, which decides from these flags whether a remark row is
        // shown.
        isNormalAutoInvoiceRemarkOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("autoInvoiceRemark_normal", false);
        isAddAutoInvoiceRemarkOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("autoInvoiceRemark_add", false);
        isElecAutoInvoiceRemarkOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("autoInvoiceRemark_elec", false);
        // Injection has to come before showInvoiceType and the remark prefill, which both read the
        // injected fields.
        ARouterUtils.injectActivity(this);
        showInvoiceType();
        mPresenter = new OftenBuyInvoicePresenter(this);
        // Both editors get the passed remark, whichever one is visible. If the text watcher is
        // already registered, this setText also runs onTextChanged and enables the save button.
        if (!TextUtils.isEmpty(invoiceRemark)) {
            mAddRemarkEt.setText(invoiceRemark);
            mNormalRemarkEt.setText(invoiceRemark);
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_often_buy_invoice);
    }

    @Override
    protected void findViewById() {
        // The window is resized and made transparent before the views are looked up.
        setWindowParams();
        mInvoiceTypeTv = (TextView) findViewById(R.id.invoice_type);
        mNormalLayout = (LinearLayout) findViewById(R.id.invoice_normal_ly);
        mTaxAddLayout = (LinearLayout) findViewById(R.id.invoice_tax_add_ly);
        mNoNeedLayout = (LinearLayout) findViewById(R.id.invoice_no_need_ly);
        mDismissIv = (ImageView) findViewById(R.id.invoice_cancel_iv);
        mInvoiceNoticeTv = (TextView) findViewById(R.id.invoice_added_invoice_notice_tv);
        mSaveInvoiceTv = (TextView) findViewById(R.id.invoice_normal_confirm_btn);
        mNormalCompanyTv = (TextView) findViewById(R.id.normal_invoice_company_name_tv);
        mNormalTitleTypeTv = (TextView) findViewById(R.id.normal_invoice_title_type);
        mNormalTitleTv = (TextView) findViewById(R.id.normal_invoice_title_ed);
        mNormalTaxNoTv = (TextView) findViewById(R.id.normal_invoice_taxno_ed);
        mNormalRemarkEt = (FixedCursorEditText) findViewById(R.id.normal_invoice_remark_edit);
        mNormalRemarkLayout = (LinearLayout) findViewById(R.id.normal_invoice_remarkLayout);
        mNormalNameTv = (TextView) findViewById(R.id.invoice_add_company_name_ed);
        mNormalPhoneTv = (TextView) findViewById(R.id.invoice_add_receiver_tax_tel_ed);
        mNormalAddressTv = (TextView) findViewById(R.id.invoice_add_receiver_tax_address_ed);
        mInvoiceContentLayout = (LinearLayout) findViewById(R.id.normal_invoice_content_ly);
        mInvoiceDetailLayout = (LinearLayout) findViewById(R.id.invoice_normal_receiver_card);

        mAddCompanyTv = (TextView) findViewById(R.id.invoice_added_tax_comname_tv);
        mAddCompanyNameTv = (TextView) findViewById(R.id.invoice_order_company_name_tv);
        mAddTaxNoTv = (TextView) findViewById(R.id.invoice_added_tax_number_tv);
        mAddRegAddressTv = (TextView) findViewById(R.id.invoice_added_register_address_tv);
        mAddRegTelTv = (TextView) findViewById(R.id.invoice_added_register_tel_tv);
        mAddBankTv = (TextView) findViewById(R.id.invoice_added_bank_tv);
        mAddAccountTv = (TextView) findViewById(R.id.invoice_add_bank_account_tv);
        mAddRemarkEt = (FixedCursorEditText) findViewById(R.id.add_invoice_remark_edit);
        mAddRemarkLayout = (LinearLayout) findViewById(R.id.add_invoice_remarkLayout);
        mAddNameTv = (TextView) findViewById(R.id.invoice_added_receiver_name_ed);
        mAddPhoneTv = (TextView) findViewById(R.id.invoice_added_receiver_tax_tel_ed);
        mAddAddressTv = (TextView) findViewById(R.id.invoice_added_receiver_tax_address_ed);
    }

    @Override
    protected void setListener() {
        mDismissIv.setOnClickListener(this);
        mInvoiceNoticeTv.setOnClickListener(this);
        mSaveInvoiceTv.setOnClickListener(this);
        // Both editors report to the same onTextChanged, so the last edit in either one sets the
        // save button's state.
        mAddRemarkEt.addTextChangedListener(this);
        mNormalRemarkEt.addTextChangedListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.invoice_cancel_iv:
                finish();
                break;
            case R.id.invoice_added_invoice_notice_tv:
                jumpToInvoiceKnowledge();
                break;
            case R.id.invoice_normal_confirm_btn:
                // Repeated taps in quick succession are dropped, so the save request is not sent
                // twice.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // The added-tax remark is used for added-tax invoices; otherwise the normal remark
                // is used. If it is empty, nothing is saved and the sheet stays open.
                FixedCursorEditText cursorEditText = "1".equals(invoiceType) ? mAddRemarkEt : mNormalRemarkEt;
                invoiceRemark = cursorEditText.getText().toString();
                // An empty remark sends nothing, and no callback follows, so the sheet stays open.
                if (!TextUtils.isEmpty(invoiceRemark)) {
                    /**保存发票信息**/
                    mPresenter.saveInvoice(invoiceRemark);
                }
                break;
        }
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void showProgress(String string, boolean cancelable) {

    }

    @Override
    public void closePorgress() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the changed editor's text counts: the button is enabled while that text is
        // non-empty and disabled once it is cleared.
        if (s.toString().length() > 0) {
            mSaveInvoiceTv.setEnabled(true);
        } else {
            mSaveInvoiceTv.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void finish() {
        // Called after super.finish so the exit uses the same slide animation.
        super.finish();
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
    }

    /**
     * Anchors the window to the bottom at full width and sets its height from
     * Constants.screenHeight, which must already hold the screen height.
     */
    private void setWindowParams() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        /**高度设置为屏幕90%*/
        attributes.height = (int) (Constants.screenHeight * 0.9f);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // A transparent window background leaves only the layout's own drawing visible around the
        // sheet.
        Drawable transparent = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(transparent);
    }

    /**
     * 查看提示页
     */
    public void jumpToInvoiceKnowledge() {
        Intent intent = new Intent(OftenBuyInvoiceActivity.this, InvoiceKnowledgeActivity.class);
        // pageFrom 1 is passed on to InvoiceKnowledgeActivity.
        intent.putExtra("pageFrom", 1);
        startActivity(intent);
    }

    /**
     * The send-type checks use contains and run in order "0", "1", "2", so "02" picks the first
     * branch. The first two branches do the same thing; "2" alone shows the electronic label and
     * hides the receiver card. Any invoiceType other than "0", "1" or "5" shows no layout, and
     * with type "0" an empty invoiceSendType does the same.
     */
    private void showInvoiceType() {
        if ("0".equals(invoiceType)) {
            if (!TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("0")) {
                mInvoiceTypeTv.setText(getString(R.string.tax_common));
                mNormalLayout.setVisibility(View.VISIBLE);
                showNormalView();
            } else if (!TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("1")) {
                mInvoiceTypeTv.setText(getString(R.string.tax_common));
                mNormalLayout.setVisibility(View.VISIBLE);
                showNormalView();
            } else if (!TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("2")) {
                mInvoiceTypeTv.setText(getString(R.string.tax_dianzi));
                mNormalLayout.setVisibility(View.VISIBLE);
                showNormalView();
                // The receiver card is hidden only for electronic invoices, after showNormalView
                // has filled it.
                mInvoiceDetailLayout.setVisibility(View.GONE);
            }
        } else if ("1".equals(invoiceType)) {
            mInvoiceTypeTv.setText(getString(R.string.tax_add));
            mTaxAddLayout.setVisibility(View.VISIBLE);
            showAddView();
        } else if ("5".equals(invoiceType)) {
            mInvoiceTypeTv.setText(getString(R.string.tax_no_need));
            mNoNeedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The remark row is visible only when poConfigFlag is exactly "0" and the added-tax
     * auto-remark switch is off; any other flag, null included, hides it.
     */
    private void showAddView() {
        if ("0".equals(poConfigFlag)) {
            if (isAddAutoInvoiceRemarkOpen) {
                mAddRemarkLayout.setVisibility(View.GONE);
            } else {
                mAddRemarkLayout.setVisibility(View.VISIBLE);
            }

        } else {
            mAddRemarkLayout.setVisibility(View.GONE);
        }
        // The company line is cleared, and the invoice title goes into the company-name view.
        mAddCompanyTv.setText("");
        mAddCompanyNameTv.setText(invoiceTitle);
        mAddTaxNoTv.setText(taxNo);
        mAddRegAddressTv.setText(regAddr);
        mAddRegTelTv.setText(regTel);
        mAddBankTv.setText(regBank);
        mAddAccountTv.setText(regAccount);
        mAddNameTv.setText(receiveName);
        mAddPhoneTv.setText(receiveTel);
        mAddAddressTv.setText(receiveAddr);
    }

    private void showNormalView() {
        // "0" means a personal title; any other value, including null, shows the company label.
        if ("0".equals(invoiceTitleType)) {
            mNormalTitleTypeTv.setText(getString(R.string.invoice_title_personal));
        } else {
            mNormalTitleTypeTv.setText(getString(R.string.invoice_title_company));
        }
        if ("0".equals(poConfigFlag)) {
            // This compares invoiceSendType with "2" exactly, unlike showInvoiceType, which uses
            // contains. For "12" the label is the normal one and the normal auto-remark switch
            // applies.
            if ("2".equals(invoiceSendType)) {
                if (isElecAutoInvoiceRemarkOpen) {
                    mNormalRemarkLayout.setVisibility(View.GONE);
                } else {
                    mNormalRemarkLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (isNormalAutoInvoiceRemarkOpen) {
                    mNormalRemarkLayout.setVisibility(View.GONE);
                } else {
                    mNormalRemarkLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mNormalRemarkLayout.setVisibility(View.GONE);
        }
        mNormalCompanyTv.setText("");
        mNormalTitleTv.setText(invoiceTitle);
        mNormalTaxNoTv.setText(taxNo);
        mNormalNameTv.setText(receiveName);
        mNormalPhoneTv.setText(receiveTel);
        mNormalAddressTv.setText(receiveAddr);
    }

    @Override
    public void showSaveSuccessView() {
        ToastUtils.show(this, getString(R.string.save_po_suc));
        Intent intent = new Intent();
        intent.putExtra("invoiceRemark", invoiceRemark);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showSaveFailureView() {
        // The sheet stays open with the typed remark, so the user can tap save again.
        ToastUtils.show(this, getString(R.string.save_po_failed));
    }
}
