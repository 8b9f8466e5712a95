/*
 * Runs a bottom-sheet screen where the user picks and fills in the invoice for a corporate
 * purchase batch: a mailed paper normal invoice (invoice type "0", send type "1"), an electronic
 * one ("0"/"2"), a VAT invoice ("1"), or none ("5"). The CorInvoiceDataBean passed in the intent
 * carries a CorInvoiceInfoDto that is both the source for the views and the object that clicks and
 * validation write back into. On confirm, the DTO is checked by confirmInvoiceContent and
 * checkReceiver and then handed to the presenter, which saves it under the batch number. The
 * presenter calls back into showInvoiceSaveView with the saved data, and that result goes back to
 * the caller. getIntentData selects buttons with performClick, so it relies on the views being
 * found and the listeners attached before it runs.
 */
package com.mivaro.proprietary.ui.corpurchase.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cart.InvoiceRegExpBean;
import com.mivaro.proprietary.common.model.corpurchase.CorInvoiceDataBean;
import com.mivaro.proprietary.common.model.corpurchase.CorInvoiceInfoDto;
import com.mivaro.proprietary.common.model.corpurchase.CorSaveInvoiceBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.view.FixedCursorEditText;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.corpurchase.order.presenter.CorPurchaseInvoicePresenterImpl;
import com.mivaro.proprietary.ui.corpurchase.order.presenter.ICorPurchaseInvoicePresenter;
import com.mivaro.proprietary.ui.corpurchase.order.view.ICorPurchaseInvoiceView;
import com.mivaro.proprietary.ui.order.InvoiceKnowledgeActivity;
import com.mivaro.proprietary.ui.order.invoice.ChineseLengthFilter;
import com.mivaro.proprietary.ui.order.invoice.InvoiceInputFilter;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;

/**
 * 集采填写发票信息
 */

public class CorPurchaseInvoiceActivity extends BaseAppcompatActivity implements ICorPurchaseInvoiceView {
    /**
     * Choice buttons for the invoice kind; their visibility comes from the support flags computed
     * in getIntentData.
     */
    private RadioButton mInvoiceNormalRb, mElectronicInvoiceRb, mInvoiceNoneedRb, mInvoiceTaxAddRb; // 单开、电子、无需、增值税发票
    private TextView mInvoiceConfirmBtn, mInvoiceAddedTaxNoticeTv;
    private ImageView invoiceCancelIv;
    /**
     * Only one of the normal, VAT and no-permission panels is shown at a time by
     * showInvoiceTabView; the no-need panel is shown only by showNoNeedInvoiceInfo.
     */
    private LinearLayout mInvoiceNormalLy, mInvoiceNoNeedLy, mInvoiceNoAddedLy, mInvoiceTaxAddLy; // 普通发票/无需发票/未成验证/增值税;
    private CheckBox invoiceNormalReceiverChk, addInvoiceReceiverTaxChk, mInvoiceAddedTaxCb; // 收件人、增票收件人、增票信息
    private LinearLayout invoiceNormalReceiveCardView, addReceiverCardView; //普通发票收件人框、增票收件人框
    private NormalHolderView mNormalHolderView; // 普通发票holder
    private AddedTaxViewHolder mAddedHolderView; // 增票发票holder
    private ScrollView mScrollView;
    /**
     * Bean from the intent; its DTO (invoiceDTO) is edited in place and passed back to the
     * presenter before each save.
     */
    private CorInvoiceDataBean invoiceDataBean;
    private CorInvoiceInfoDto invoiceDTO;
    private ICorPurchaseInvoicePresenter mPresenter;
    /**
     * True when the caller already saved an invoice, so the saved type is restored instead of
     * picking the first supported one.
     */
    private boolean isHasSavedInvoice;
    /**
     * Batch number from the intent, passed unchanged to saveInvoiceContent.
     */
    private String mBatchNo;
    /**
     * Each flag below is true only when the matching bean field equals "Y" exactly; null or any
     * other value gives false.
     */
    private boolean isSupportNormal;
    private boolean isSupportElect;
    private boolean isSupportAdd;
    /**
     * When set, and the send type is "1" or "2", the normal invoice shows and saves the registered
     * address, phone, bank and account fields, and checkReceiver applies extra checks to them.
     */
    private boolean isConfigInvoice;
    /**
     * Provides the emoji filter for the VAT remark box; created in loadViewLayout, before
     * findViewById uses it in initAddedTaxView.
     */
    private LimitSpecialClass specialClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate; finish uses the same pair when the
        // screen closes.
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_cor_purchase_invoice_info));
        // The presenter must exist before getIntentData, which calls setInvoiceBean and
        // getBillingCompany through the click handlers.
        mPresenter = new CorPurchaseInvoicePresenterImpl(this);
        // The regex query leads back to setInvoiceLimitSpecial, where the field filters are
        // installed.
        mPresenter.queryInvoiceRegexp();
        getIntentData();
    }

    public void getIntentData() {
        Intent mIntent = this.getIntent();
        // The parcelable may be missing; then invoiceDTO stays null, nothing is selected, and the
        // type buttons' handlers return early.
        invoiceDataBean = mIntent.getParcelableExtra("invoiceDataBean");
        mBatchNo = mIntent.getStringExtra("batchNo");
        isHasSavedInvoice = mIntent.getBooleanExtra("isHasSavedInvoice", false);
        invoiceDTO = invoiceDataBean != null ? invoiceDataBean.getInvoiceDTO() : null;
        if (invoiceDataBean != null && invoiceDTO != null) {
            mPresenter.setInvoiceBean(invoiceDataBean);
            // The paper option needs both the common-invoice flag and the separate-goods mail
            // flag; electronic needs the common flag plus the electronic flag. For example, common
            // "Y" with separate "N" hides the paper button.
            isSupportNormal = "Y".equals(invoiceDataBean.getShowCommonFlag())
                    && "Y".equals(invoiceDataBean.getMailInvoiceSeperateGoods());
            isSupportElect = "Y".equals(invoiceDataBean.getShowCommonFlag())
                    && "Y".equals(invoiceDataBean.getMailInvoiceElectronic());
            isSupportAdd = "Y".equals(invoiceDataBean.getShowVatFlag());
            isConfigInvoice = "Y".equals(invoiceDataBean.getHasNormalSixFlag());
            mInvoiceNormalRb.setVisibility(isSupportNormal ? View.VISIBLE : View.GONE);
            mElectronicInvoiceRb.setVisibility(isSupportElect ? View.VISIBLE : View.GONE);
            mInvoiceTaxAddRb.setVisibility(isSupportAdd ? View.VISIBLE : View.GONE);
            // Restores the saved choice by simulating a click so the same onClickEvent path
            // updates the DTO and views. performClick calls the listener even on a hidden button.
            // A saved type that matches none of the three combinations leaves every button
            // unselected.
            if (isHasSavedInvoice) {
                String invoiceType = invoiceDTO.getInvoiceType();
                String invoiceSendType = invoiceDTO.getInvoiceSendType();
                if ("0".equals(invoiceType) && "1".equals(invoiceSendType)) {
                    mInvoiceNormalRb.performClick();
                } else if ("1".equals(invoiceType)) {
                    mInvoiceTaxAddRb.performClick();
                } else if ("0".equals(invoiceType) && "2".equals(invoiceSendType)) {
                    mElectronicInvoiceRb.performClick();
                }
            } else {
                // Default choice, in priority order: paper, electronic, VAT; with none supported
                // the no-need panel is shown and the type becomes "5".
                if (isSupportNormal) {
                    mInvoiceNormalRb.performClick();
                } else if (isSupportElect) {
                    mElectronicInvoiceRb.performClick();
                } else if (isSupportAdd) {
                    mInvoiceTaxAddRb.performClick();
                } else {
                    showNoNeedInvoiceInfo();
                }
            }
        }
    }

    @Override
    protected void loadViewLayout() {
        // The same shared-preference flag chooses the red variant here and in the drawable swaps
        // in findViewById and initNormalView.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            setContentView(R.layout.activity_cor_purchase_invoice_red);
        } else {
            setContentView(R.layout.activity_cor_purchase_invoice);
        }
        // Created here because initAddedTaxView, called from findViewById, reads it for the remark
        // filter.
        specialClass = new LimitSpecialClass();
    }

    @Override
    protected void findViewById() {
        // Window sizing is applied before the views are looked up; see setWindowParams for the
        // numbers.
        setWindowParams();
        mScrollView = this.findViewById(R.id.invoiceScrollView);
        mInvoiceNormalRb = this.findViewById(R.id.invoice_normal_rb);
        mElectronicInvoiceRb = this.findViewById(R.id.electronic_invoice_rb);
        mInvoiceTaxAddRb = this.findViewById(R.id.invoice_tax_add_rb);
        mInvoiceNoneedRb = this.findViewById(R.id.invoice_noneed_rb);
        invoiceCancelIv = this.findViewById(R.id.invoice_cancel_iv);
        mInvoiceConfirmBtn = this.findViewById(R.id.invoice_normal_confirm_btn);
        mInvoiceNormalLy = this.findViewById(R.id.invoice_normal_ly);
        mInvoiceTaxAddLy = this.findViewById(R.id.invoice_tax_add_ly);
        mInvoiceAddedTaxCb = this.findViewById(R.id.invoice_tax_invoice_cb);
        mInvoiceAddedTaxNoticeTv = this.findViewById(R.id.invoice_added_invoice_notice_tv);
        // The holders are filled before the theme block below and before setListener, which reads
        // their fields.
        initNormalView();
        initAddedTaxView();
        initNoAddedTaxPowerView();
        initNoNeedView();

        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mInvoiceAddedTaxCb.setButtonDrawable(R.drawable.shopping_child_check_box_red);
            mInvoiceConfirmBtn.setBackgroundResource(R.drawable.blue_grey_btn_cornor_red);
        }
    }

    /**
     * Collects the normal-invoice panel views into mNormalHolderView. Paper and electronic
     * invoices share this panel and differ only in which rows are shown. The receiver fields reuse
     * view IDs named "invoice_add_…", but they belong to this panel's receiver card.
     */
    public void initNormalView() {
        mNormalHolderView = new NormalHolderView();
        mNormalHolderView.invoiceContentTv = this.findViewById(R.id.invoice_content_tv);
        mNormalHolderView.snCardTipTv = this.findViewById(R.id.sn_card_tip_tv);
        mNormalHolderView.mNormalInvoicePersonalRb = this.findViewById(R.id.normal_invoice_personal_rb);
        mNormalHolderView.mNormalInvoiceCompanyRb = this.findViewById(R.id.normal_invoice_company_rb);
        mNormalHolderView.mNormalInvoiceTitleEd = this.findViewById(R.id.normal_invoice_title_ed);
        mNormalHolderView.mNormalCompanyTaxnoLy = this.findViewById(R.id.normal_company_taxno_ly);
        mNormalHolderView.mNormalInvoiceTaxnoEd = this.findViewById(R.id.normal_invoice_taxno_ed);
        mNormalHolderView.mNormalCompanyTitleLy = this.findViewById(R.id.normal_company_title_ly);
        mNormalHolderView.mNormalInvoiceCompanyNameTv = this.findViewById(R.id.normal_invoice_company_name_tv);
        mNormalHolderView.mNormalInvoiceContentLy = this.findViewById(R.id.normal_invoice_content_ly);
        mNormalHolderView.mInvoiceRecTaxInfoLy = this.findViewById(R.id.invoice_receiver_tax_info_ly);
        invoiceNormalReceiveCardView = this.findViewById(R.id.invoice_normal_receiver_card);
        invoiceNormalReceiverChk = this.findViewById(R.id.invoice_normal_receiver_chk);
        mNormalHolderView.mReceiverNameEd = this.findViewById(R.id.invoice_add_company_name_ed);
        mNormalHolderView.mReceiverNameTelEd = this.findViewById(R.id.invoice_add_receiver_tax_tel_ed);
        mNormalHolderView.mReceiverAreaTv = this.findViewById(R.id.invoice_normal_receiver_tax_area_ed);
        mNormalHolderView.mReceiverAddressEd = this.findViewById(R.id.invoice_add_receiver_tax_address_ed);

        mNormalHolderView.mNormalInvoiceAddrLayout = this.findViewById(R.id.normal_invoice_address_layout);
        mNormalHolderView.mNormalInvoiceAddrEdt = this.findViewById(R.id.normal_invoice_regaddr_ed);
        mNormalHolderView.mNormalInvoicePhoneLayout = this.findViewById(R.id.normal_invoice_phone_layout);
        mNormalHolderView.mNormalInvoicePhoneEdt = this.findViewById(R.id.normal_invoice_regphone_ed);
        mNormalHolderView.mNormalInvoiceBankLayout = this.findViewById(R.id.normal_invoice_bank_layout);
        mNormalHolderView.mNormalInvoiceBankEdt = this.findViewById(R.id.normal_invoice_regbank_ed);
        mNormalHolderView.mNormalInvoiceAccountLayout = this.findViewById(R.id.normal_invoice_account_layout);
        mNormalHolderView.mNormalInvoiceAccountEdt = this.findViewById(R.id.normal_invoice_regaccount_ed);
        // The red theme also restyles the three top-level type buttons here, not only the holder's
        // title buttons.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mNormalHolderView.mNormalInvoicePersonalRb.setBackgroundResource(R.drawable.grey_blue_button_change_press_red);
            mNormalHolderView.mNormalInvoicePersonalRb.setTextColor(ZSThem.getFontRedColor());
            mNormalHolderView.mNormalInvoiceCompanyRb.setBackgroundResource(R.drawable.grey_blue_button_change_press_red);
            mNormalHolderView.mNormalInvoiceCompanyRb.setTextColor(ZSThem.getFontRedColor());
            mInvoiceTaxAddRb.setBackgroundResource(R.drawable.grey_blue_button_change_press_red);
            mInvoiceTaxAddRb.setTextColor(ZSThem.getFontRedColor());
            mElectronicInvoiceRb.setBackgroundResource(R.drawable.grey_blue_button_change_press_red);
            mElectronicInvoiceRb.setTextColor(ZSThem.getFontRedColor());
            mInvoiceNormalRb.setBackgroundResource(R.drawable.grey_blue_button_change_press_red);
            mInvoiceNormalRb.setTextColor(ZSThem.getFontRedColor());
        }
    }

    /**
     * Collects the VAT panel views. The company and registration fields are read-only text views
     * filled by showAddedVatData; only the receiver fields and the remark are editable.
     */
    public void initAddedTaxView() {
        mAddedHolderView = new AddedTaxViewHolder();
        mAddedHolderView.mInvoiceSelectCompanyLy = this.findViewById(R.id.added_tax_company_name_ly);
        mAddedHolderView.mInvoiceSelectCompanyTv = this.findViewById(R.id.invoice_added_tax_comname_tv);
        mAddedHolderView.mInvoiceOrderCompanyNameTv = this.findViewById(R.id.invoice_order_company_name_tv);
        mAddedHolderView.mInvoiceAddTaxNumberTv = this.findViewById(R.id.invoice_added_tax_number_tv);
        mAddedHolderView.mInvoiceAddRegisterAddressTv = this.findViewById(R.id.invoice_added_register_address_tv);
        mAddedHolderView.mInvoiceAddRegisterTelTv = this.findViewById(R.id.invoice_added_register_tel_tv);
        mAddedHolderView.mInvoiceAddBankTv = this.findViewById(R.id.invoice_added_bank_tv);
        mAddedHolderView.mInvoiceAddBankAccountTv = this.findViewById(R.id.invoice_add_bank_account_tv);
        addInvoiceReceiverTaxChk = this.findViewById(R.id.invoice_receiver_tax_chk);
        addReceiverCardView = this.findViewById(R.id.receiver_cardview);
        mAddedHolderView.mInvoiceAddedReceiverNameEd = this.findViewById(R.id.invoice_added_receiver_name_ed);
        mAddedHolderView.mInvoiceAddedReceiverTaxTelEd = this.findViewById(R.id.invoice_added_receiver_tax_tel_ed);
        mAddedHolderView.mInvoiceAddedReceiverAreaTv = this.findViewById(R.id.invoice_add_receiver_tax_area_ed);
        mAddedHolderView.mInvoiceAddedTaxAddressEd = this.findViewById(R.id.invoice_added_receiver_tax_address_ed);
        mAddedHolderView.mAddRemarkEdt = this.findViewById(R.id.add_invoice_remark_edit);
        mAddedHolderView.mAddRemarkLayout = this.findViewById(R.id.add_invoice_remarkLayout);

        // The remark is limited to 50 characters and has emoji stripped; this filter is set once
        // here and is not replaced by setInvoiceLimitSpecial.
        mAddedHolderView.mAddRemarkEdt.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(50),
                specialClass.getEmojiFilter()});
        mAddedHolderView.mAddRemarkEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Records an analytics click each time the remark box gains focus, so repeated
                    // focusing records it repeatedly.
                    CommonUtils.setComClick("012", "008", "012008002");
                }
            }
        });
    }

    private void initNoAddedTaxPowerView() {
        mInvoiceNoAddedLy = this.findViewById(R.id.invoice_no_cert_ly);
    }

    private void initNoNeedView() {
        mInvoiceNoNeedLy = this.findViewById(R.id.invoice_no_need_ly);
    }

    @Override
    protected void setListener() {
        // Every listener routes to onClickEvent through the activity; both area text views are
        // registered, but onClickEvent has no case for their IDs, so the default branch ignores
        // them.
        mInvoiceNormalRb.setOnClickListener(this);
        mInvoiceTaxAddRb.setOnClickListener(this);
        mElectronicInvoiceRb.setOnClickListener(this);
        invoiceCancelIv.setOnClickListener(this);
        invoiceNormalReceiverChk.setOnClickListener(this);
        addInvoiceReceiverTaxChk.setOnClickListener(this);
        mNormalHolderView.mNormalInvoicePersonalRb.setOnClickListener(this);
        mNormalHolderView.mNormalInvoiceCompanyRb.setOnClickListener(this);
        mInvoiceConfirmBtn.setOnClickListener(this);
        mInvoiceNoneedRb.setOnClickListener(this);
        mInvoiceAddedTaxNoticeTv.setOnClickListener(this);
        mInvoiceAddedTaxCb.setOnClickListener(this);
        mNormalHolderView.mReceiverAreaTv.setOnClickListener(this);
        mAddedHolderView.mInvoiceAddedReceiverAreaTv.setOnClickListener(this);
    }

    /**
     * Central click handler. The type buttons rewrite the DTO's invoice type and send type and
     * then rebuild the panel. The title buttons change the title type. The confirm button
     * validates and saves.
     */
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.invoice_normal_rb:
                // The setEnabled(true) below is overridden: showNormalInvoiceInfo reaches
                // showSeparateView, which sets the button from the VAT-info checkbox state.
                if (invoiceDataBean != null && invoiceDTO != null) {
                    invoiceDTO.setInvoiceType("0");
                    mInvoiceConfirmBtn.setEnabled(true);
                    invoiceDTO.setInvoiceSendType("1");
                    showNormalInvoiceInfo();
                    String contractSubjectName = invoiceDataBean.getContractSubjectName();
                    // The invoicing-company row appears only when the contract subject name is
                    // non-empty and the presenter reports a billing company.
                    if (!TextUtils.isEmpty(contractSubjectName) && mPresenter.getBillingCompany()) {
                        mNormalHolderView.mNormalCompanyTitleLy.setVisibility(View.VISIBLE);
                        mNormalHolderView.mNormalInvoiceCompanyNameTv.setText(contractSubjectName);
                    } else {
                        mNormalHolderView.mNormalCompanyTitleLy.setVisibility(View.GONE);
                    }
                    mNormalHolderView.mInvoiceRecTaxInfoLy.setVisibility(View.VISIBLE);
                    mNormalHolderView.mNormalInvoiceContentLy.setVisibility(View.VISIBLE);
                    // Runs after showNormalInvoiceInfo so the registration rows match the send
                    // type just set.
                    changeComInvoiceLayout();
                } else {
                    return;
                }
                break;
            case R.id.electronic_invoice_rb:
                if (invoiceDataBean != null && invoiceDTO != null) {
                    mInvoiceConfirmBtn.setEnabled(true);
                    invoiceDTO.setInvoiceType("0");
                    invoiceDTO.setInvoiceSendType("2");
                    // The send type is set to "2" first, so matchSendTypeView picks
                    // showElectronicView when the electronic button is visible. The three rows
                    // hidden below are the company title, the receiver info and the content rows.
                    showNormalInvoiceInfo();
                    mNormalHolderView.mNormalCompanyTitleLy.setVisibility(View.GONE);
                    mNormalHolderView.mInvoiceRecTaxInfoLy.setVisibility(View.GONE);
                    mNormalHolderView.mNormalInvoiceContentLy.setVisibility(View.GONE);
                    changeComInvoiceLayout();
                } else {
                    return;
                }
                break;
            case R.id.invoice_tax_add_rb:
                if (invoiceDataBean != null && invoiceDTO != null) {
                    invoiceDTO.setInvoiceType("1");
                    showTaxInvoiceInfo();
                    // Resets the scroll because the VAT panel replaces the normal panel, and the
                    // previous offset may lie past its content.
                    mScrollView.scrollTo(0, 0);
                } else {
                    return;
                }
                break;
            case R.id.invoice_cancel_iv:
                finish();
                break;
            case R.id.invoice_normal_receiver_chk:
                // The scroll is posted so it runs after the current click finishes and the
                // receiver card shown below has been laid out; done inline, it would stop short of
                // the new card.
                if (invoiceNormalReceiverChk.isChecked()) {
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        public void run() {
                            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                // The card's visibility follows the checkbox on each click; unchecking hides it
                // without clearing its fields.
                invoiceNormalReceiveCardView.setVisibility(invoiceNormalReceiverChk.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.invoice_receiver_tax_chk:
                if (addInvoiceReceiverTaxChk.isChecked()) {
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        public void run() {
                            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                addReceiverCardView.setVisibility(addInvoiceReceiverTaxChk.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.normal_invoice_personal_rb:
                // These handlers use invoiceDTO without a null check, unlike the type buttons.
                invoiceDTO.setInvoiceTitleType("0");
                mNormalHolderView.mNormalInvoicePersonalRb.setChecked(true);
                mNormalHolderView.mNormalInvoiceCompanyRb.setChecked(false);
                // The tax row and its hint depend on the title type just set: "1" (company) shows
                // the must-fill hint.
                showCommonTaxNoView();
                changeComInvoiceLayout();
                break;
            case R.id.normal_invoice_company_rb:
                invoiceDTO.setInvoiceTitleType("1");
                mNormalHolderView.mNormalInvoicePersonalRb.setChecked(false);
                mNormalHolderView.mNormalInvoiceCompanyRb.setChecked(true);
                showCommonTaxNoView();
                changeComInvoiceLayout();
                break;
            case R.id.invoice_normal_confirm_btn:
                // The analytics event is recorded before the fast-click guard, so a rapid repeat
                // tap is still recorded but does not save again.
                CommonUtils.setComClick(getString(R.string.ssa_cart2_pageid), getString(R.string.ssa_cart2_invoice_modid),
                        getString(R.string.ssa_cart2_invoice_eleid_save));
                if (CommonUtils.isFastClick()) {
                    return;
                }

                String invoiceType = invoiceDTO.getInvoiceType();
                // Normal means type "0" with the paper or electronic button checked. For example,
                // type "0" with neither checked falls through to the error toast.
                boolean isNormalInvoice = "0".equals(invoiceType) && (mInvoiceNormalRb.isChecked() || mElectronicInvoiceRb.isChecked());
                boolean isNoInvoice = "4".equals(invoiceType);
                // A VAT invoice is saved only while the VAT-info checkbox is ticked; unticked, it
                // matches neither branch and ends in the "invoice type" toast. For VAT, only
                // checkReceiver runs, on the VAT receiver fields.
                if ("1".equals(invoiceType) && mInvoiceAddedTaxCb.isChecked()) {
                    if (checkReceiver(true)) {
                        mPresenter.setInvoiceBean(invoiceDataBean);
                        mPresenter.saveInvoiceContent(mBatchNo);
                    }
                } else if (isNormalInvoice || isNoInvoice) {
                    // The title and tax number are validated before the receiver. Both methods
                    // write their field values into the DTO before any check fails, so the DTO can
                    // hold partly invalid input after a rejected tap.
                    if (confirmInvoiceContent() && checkReceiver("1".equals(invoiceDTO.getInvoiceSendType())
                            || "2".equals(invoiceDTO.getInvoiceSendType()))) {
                        mPresenter.setInvoiceBean(invoiceDataBean);
                        mPresenter.saveInvoiceContent(mBatchNo);
                    }
                } else {
                    // "No invoice needed" is never sent to the presenter; only savedInvoiceType
                    // "5" is returned to the caller.
                    if ("5".equals(invoiceType)) {
                        Intent intent = new Intent();
                        intent.putExtra("savedInvoiceType", "5");
                        CorPurchaseInvoiceActivity.this.setResult(RESULT_OK, intent);
                        CorPurchaseInvoiceActivity.this.finish();
                    } else {
                        ToastUtils.show(this, "发票类型异常，请再次确认");
                    }
                }
                break;
            case R.id.invoice_added_invoice_notice_tv:
                jumpToInvoiceKnowledge();
                break;
            case R.id.invoice_tax_invoice_cb:
                // Unticking always disables confirm. Ticking enables it unless the no-permission
                // panel is showing.
                if (!mInvoiceAddedTaxCb.isChecked()) {
                    mInvoiceConfirmBtn.setEnabled(false);
                } else {
                    if (mInvoiceNoAddedLy.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    mInvoiceConfirmBtn.setEnabled(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the activity as a bottom sheet with full width, a transparent background and 90% of
     * Constants.screenHeight. For example, 2000 px gives (int)(2000 × 0.9f) = 1800 px.
     */
    private void setWindowParams() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.height = (int) (Constants.screenHeight * 0.9f);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void showProgress(String loadingMessage, boolean isDismiss) {
        showProgressDialog(loadingMessage, isDismiss);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    /**
     * Order matters: the panel is shown first, matchSendTypeView may rewrite the send type, and
     * setInvoiceToView then fills fields according to that final send type.
     */
    public void showNormalInvoiceInfo() {
        showInvoiceTabView(1);
        matchSendTypeView(invoiceDTO.getInvoiceSendType());
        setInvoiceToView();
    }

    public void showTaxInvoiceInfo() {
        mInvoiceTaxAddRb.setChecked(true);
        invoiceDTO.setInvoiceType("1");
        // Without a certified VAT record, the no-permission panel (index 3) is shown and confirm
        // is disabled; with one, the VAT data is filled in and confirm is enabled.
        if (invoiceDTO.isHasCertifiedAddTax()) {
            showInvoiceTabView(2);
            showAddedVatData();
            mInvoiceConfirmBtn.setEnabled(true);
        } else {
            showInvoiceTabView(3);
        }
    }

    /**
     * Chooses paper or electronic from the requested send type and which buttons are visible. A
     * request that can't be honoured is resolved here. For example, send type "2" with the
     * electronic button hidden and the paper button visible falls to the last branch and becomes
     * paper ("1"). When the paper button is GONE, both billing-company branches pick electronic.
     */
    private void matchSendTypeView(String invoiceSendType) {
        if (!TextUtils.isEmpty(invoiceSendType)
                && "1".equals(invoiceSendType)
                && mInvoiceNormalRb.getVisibility() == View.VISIBLE) {
            showSeparateView();
        } else if (!TextUtils.isEmpty(invoiceSendType)
                && "2".equals(invoiceSendType)
                && mElectronicInvoiceRb.getVisibility() == View.VISIBLE) {
            showElectronicView();
        } else if (mPresenter.getBillingCompany() && mInvoiceNormalRb.getVisibility() == View.GONE) {
            showElectronicView();
        } else if (!mPresenter.getBillingCompany() && mInvoiceNormalRb.getVisibility() == View.GONE) {
            showElectronicView();
        } else {
            showSeparateView();
        }
    }

    /**
     * Forces send type "1". The two buttons are checked by hand because they need not sit in one
     * RadioGroup.
     */
    private void showSeparateView() {
        invoiceDTO.setInvoiceSendType("1");
        mInvoiceNormalRb.setChecked(true);
        mElectronicInvoiceRb.setChecked(false);
        String contractSubjectName = invoiceDataBean.getContractSubjectName();
        if (!TextUtils.isEmpty(contractSubjectName) && mPresenter.getBillingCompany()) {
            mNormalHolderView.mNormalCompanyTitleLy.setVisibility(View.VISIBLE);
            mNormalHolderView.mNormalInvoiceCompanyNameTv.setText(contractSubjectName);
        } else {
            mNormalHolderView.mNormalCompanyTitleLy.setVisibility(View.GONE);
        }
        mNormalHolderView.mInvoiceRecTaxInfoLy.setVisibility(View.VISIBLE);
        mNormalHolderView.mNormalInvoiceContentLy.setVisibility(View.VISIBLE);
        // The confirm button's state follows the VAT-info checkbox, for paper and electronic
        // alike.
        if (!mInvoiceAddedTaxCb.isChecked()) {
            mInvoiceConfirmBtn.setEnabled(false);
        } else {
            mInvoiceConfirmBtn.setEnabled(true);
        }
    }

    private void showElectronicView() {
        invoiceDTO.setInvoiceSendType("2");
        mInvoiceNormalRb.setChecked(false);
        mElectronicInvoiceRb.setChecked(true);
        mNormalHolderView.mInvoiceRecTaxInfoLy.setVisibility(View.GONE);
        mNormalHolderView.mNormalInvoiceContentLy.setVisibility(View.GONE);
        if (!mInvoiceAddedTaxCb.isChecked()) {
            mInvoiceConfirmBtn.setEnabled(false);
        } else {
            mInvoiceConfirmBtn.setEnabled(true);
        }
    }

    /**
     * Copies the DTO's VAT data into the read-only views, showing null or empty values as "". The
     * invoicing-company row needs both a billing company and a non-empty contract subject name.
     */
    public void showAddedVatData() {
        String contractSubjectName = invoiceDataBean.getContractSubjectName();
        if (mPresenter.getBillingCompany() && !TextUtils.isEmpty(contractSubjectName)) {
            mAddedHolderView.mInvoiceSelectCompanyLy.setVisibility(View.VISIBLE);
            mAddedHolderView.mInvoiceSelectCompanyTv.setText(TextUtils.isEmpty(contractSubjectName) ? "" : contractSubjectName);
        } else {
            mAddedHolderView.mInvoiceSelectCompanyLy.setVisibility(View.GONE);
        }
        String companyName = invoiceDTO.getCompanyName();
        mAddedHolderView.mInvoiceOrderCompanyNameTv.setText(TextUtils.isEmpty(companyName) ? "" : companyName);
        String taxNo = invoiceDTO.getTaxNo();
        mAddedHolderView.mInvoiceAddTaxNumberTv.setText(TextUtils.isEmpty(taxNo) ? "" : taxNo);
        String regAdd = invoiceDTO.getRegAdd();
        mAddedHolderView.mInvoiceAddRegisterAddressTv.setText(TextUtils.isEmpty(regAdd) ? "" : regAdd);
        String regTel = invoiceDTO.getRegTel();
        mAddedHolderView.mInvoiceAddRegisterTelTv.setText(TextUtils.isEmpty(regTel) ? "" : regTel);
        String regBank = invoiceDTO.getRegBank();
        mAddedHolderView.mInvoiceAddBankTv.setText(TextUtils.isEmpty(regBank) ? "" : regBank);
        String regAccount = invoiceDTO.getRegAccount();
        mAddedHolderView.mInvoiceAddBankAccountTv.setText(TextUtils.isEmpty(regAccount) ? "" : regAccount);
        String receiveName = invoiceDTO.getReceiveName();
        mAddedHolderView.mInvoiceAddedReceiverNameEd.setText(TextUtils.isEmpty(receiveName) ? "" : receiveName);
        String receiveTel = invoiceDTO.getReceiveTel();
        mAddedHolderView.mInvoiceAddedReceiverTaxTelEd.setText(TextUtils.isEmpty(receiveTel) ? "" : receiveTel);
        String receiveAddr = invoiceDTO.getReceiveAddr();
        mAddedHolderView.mInvoiceAddedTaxAddressEd.setText(TextUtils.isEmpty(receiveAddr) ? "" : receiveAddr);
    }

    /**
     * Fills the normal panel from the DTO. A missing or unknown title type is stored back as "0"
     * (personal), so later checks see a defined value.
     */
    private void setInvoiceToView() {
        String titleType = invoiceDTO.getInvoiceTitleType();
        if (!TextUtils.isEmpty(titleType) && "0".equals(titleType)) {
            mNormalHolderView.mNormalInvoicePersonalRb.setChecked(true);
            mNormalHolderView.mNormalInvoiceCompanyRb.setChecked(false);
            mNormalHolderView.mNormalInvoiceTitleEd.setText(invoiceDTO.getInvoiceTitle());
        } else if (!TextUtils.isEmpty(titleType) && "1".equals(titleType)) {
            mNormalHolderView.mNormalInvoicePersonalRb.setChecked(false);
            mNormalHolderView.mNormalInvoiceCompanyRb.setChecked(true);
            mNormalHolderView.mNormalInvoiceTitleEd.setText(invoiceDTO.getInvoiceTitle());
        } else {
            invoiceDTO.setInvoiceTitleType("0");
            mNormalHolderView.mNormalInvoicePersonalRb.setChecked(true);
            mNormalHolderView.mNormalInvoiceCompanyRb.setChecked(false);
            mNormalHolderView.mNormalInvoiceTitleEd.setText(invoiceDTO.getInvoiceTitle());
        }
        showCommonTaxNoView();

        // The tax number is shown only when present and is passed through StringUtils.toDBC first;
        // an empty value leaves the field's current text unchanged.
        String normalTaxNo = invoiceDTO.getNormalTaxNo();
        if (!TextUtils.isEmpty(normalTaxNo)) {
            mNormalHolderView.mNormalInvoiceTaxnoEd.setText(StringUtils.toDBC(normalTaxNo));
        }

        String normalReceiveName = invoiceDTO.getNormalReceiveName();
        // The literal text "NULL", in any case, is treated like an empty value and clears the
        // field.
        if (!TextUtils.isEmpty(normalReceiveName) && !"NULL".equalsIgnoreCase(normalReceiveName)) {
            mNormalHolderView.mReceiverNameEd.setText(normalReceiveName);
        } else {
            mNormalHolderView.mReceiverNameEd.setText("");
        }

        String normalReceiveMobile = invoiceDTO.getNormalReceiveMobile();
        if (!TextUtils.isEmpty(normalReceiveMobile) && !"NULL".equalsIgnoreCase(normalReceiveMobile)) {
            mNormalHolderView.mReceiverNameTelEd.setText(normalReceiveMobile);
        } else {
            mNormalHolderView.mReceiverNameTelEd.setText("");
        }

        String normalReceiveAddr = invoiceDTO.getNormalReceiveAddr();
        if (!TextUtils.isEmpty(normalReceiveAddr) && !"NULL".equalsIgnoreCase(normalReceiveAddr)) {
            mNormalHolderView.mReceiverAddressEd.setText(normalReceiveAddr);
        } else {
            mNormalHolderView.mReceiverAddressEd.setText("");
        }

        changeComInvoiceLayout();

        // The registration fields are filled only in configured mode, for send type "1" or "2". In
        // that mode the tax number is written again, and an empty value now clears the field.
        if (isConfigInvoice && ("1".equals(invoiceDTO.getInvoiceSendType())
                || "2".equals(invoiceDTO.getInvoiceSendType()))) {
            if (!TextUtils.isEmpty(invoiceDTO.getNormalRegAddr())
                    && !"null".equalsIgnoreCase(invoiceDTO.getNormalRegAddr())) {
                mNormalHolderView.mNormalInvoiceAddrEdt.setText(invoiceDTO.getNormalRegAddr());
            } else {
                mNormalHolderView.mNormalInvoiceAddrEdt.setText("");
            }

            if (!TextUtils.isEmpty(invoiceDTO.getNormalRegTel())
                    && !"null".equalsIgnoreCase(invoiceDTO.getNormalRegTel())) {
                mNormalHolderView.mNormalInvoicePhoneEdt.setText(invoiceDTO.getNormalRegTel());
            } else {
                mNormalHolderView.mNormalInvoicePhoneEdt.setText("");
            }


            if (!TextUtils.isEmpty(invoiceDTO.getNormalRegBank())
                    && !"null".equalsIgnoreCase(invoiceDTO.getNormalRegBank())) {
                mNormalHolderView.mNormalInvoiceBankEdt.setText(invoiceDTO.getNormalRegBank());
            } else {
                mNormalHolderView.mNormalInvoiceBankEdt.setText("");
            }

            if (!TextUtils.isEmpty(invoiceDTO.getNormalRegAccount())
                    && !"null".equalsIgnoreCase(invoiceDTO.getNormalRegAccount())) {
                mNormalHolderView.mNormalInvoiceAccountEdt.setText(invoiceDTO.getNormalRegAccount());
            } else {
                mNormalHolderView.mNormalInvoiceAccountEdt.setText("");
            }

            if (!TextUtils.isEmpty(invoiceDTO.getNormalTaxNo())
                    && !"null".equalsIgnoreCase(invoiceDTO.getNormalTaxNo())) {
                mNormalHolderView.mNormalInvoiceTaxnoEd.setText(StringUtils.toDBC(invoiceDTO.getNormalTaxNo()));
            } else {
                mNormalHolderView.mNormalInvoiceTaxnoEd.setText("");
            }

        }
    }

    /**
     * Controls the tax-number row and its hint. In configured mode with send type "1"/"2", the row
     * is always shown. Otherwise it is shown only when a title type exists. In both cases, title
     * type "1" gets the must-fill hint and any other value gets the optional hint.
     */
    public void showCommonTaxNoView() {
        String invoiceTitle = invoiceDTO.getInvoiceTitleType();
        String invoiceSendType = invoiceDTO.getInvoiceSendType();
        if (isConfigInvoice && ("1".equals(invoiceSendType)
                || "2".equals(invoiceSendType))) {
            mNormalHolderView.mNormalCompanyTaxnoLy.setVisibility(View.VISIBLE);

            if ("1".equals(invoiceTitle)) {
                mNormalHolderView.mNormalInvoiceTaxnoEd.setCustomHint(getString(R.string.normal_invoice_tax_no_must));
            } else {
                mNormalHolderView.mNormalInvoiceTaxnoEd.setCustomHint(getString(R.string.normal_invoice_tax_no_not_must));
            }
        } else {
            if (!TextUtils.isEmpty(invoiceTitle)) {
                mNormalHolderView.mNormalCompanyTaxnoLy.setVisibility(View.VISIBLE);
                if ("1".equals(invoiceTitle)) {
                    mNormalHolderView.mNormalInvoiceTaxnoEd.setCustomHint(getString(R.string.normal_invoice_tax_no_must));
                } else {
                    mNormalHolderView.mNormalInvoiceTaxnoEd.setCustomHint(getString(R.string.normal_invoice_tax_no_not_must));
                }
            } else {
                mNormalHolderView.mNormalCompanyTaxnoLy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the four registration rows only in configured mode with send type "1"/"2", and hides
     * them otherwise; the else branch leaves the tax-number row's visibility to
     * showCommonTaxNoView.
     */
    private void changeComInvoiceLayout() {
        String invoiceSendType = invoiceDTO.getInvoiceSendType();
        String invoiceTitle = invoiceDTO.getInvoiceTitleType();
        if (isConfigInvoice && ("1".equals(invoiceSendType)
                || "2".equals(invoiceSendType))) {
            mNormalHolderView.mNormalCompanyTaxnoLy.setVisibility(View.VISIBLE);
            mNormalHolderView.mNormalInvoiceAddrLayout.setVisibility(View.VISIBLE);
            mNormalHolderView.mNormalInvoicePhoneLayout.setVisibility(View.VISIBLE);
            mNormalHolderView.mNormalInvoiceBankLayout.setVisibility(View.VISIBLE);
            mNormalHolderView.mNormalInvoiceAccountLayout.setVisibility(View.VISIBLE);

            if ("1".equals(invoiceTitle)) {
                mNormalHolderView.mNormalInvoiceTaxnoEd.setCustomHint(getString(R.string.normal_invoice_tax_no_must));
            } else {
                mNormalHolderView.mNormalInvoiceTaxnoEd.setCustomHint(getString(R.string.normal_invoice_tax_no_not_must));
            }
        } else {
            mNormalHolderView.mNormalInvoiceAddrLayout.setVisibility(View.GONE);
            mNormalHolderView.mNormalInvoicePhoneLayout.setVisibility(View.GONE);
            mNormalHolderView.mNormalInvoiceBankLayout.setVisibility(View.GONE);
            mNormalHolderView.mNormalInvoiceAccountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Index 1 shows the normal panel, 2 the VAT panel, 3 the no-permission panel; any other value
     * changes nothing.
     */
    public void showInvoiceTabView(int index) {
        switch (index) {
            case 1:// 普通发票
                updateCommonTab();
                break;
            case 2:// 增值税
                updateAddedTaxTab();
                break;
            case 3:// 无权限
                showNoAddTaxInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 普通发票
     */
    private void updateCommonTab() {
        mInvoiceNormalLy.setVisibility(View.VISIBLE);
        mInvoiceTaxAddLy.setVisibility(View.GONE);
        mInvoiceNoAddedLy.setVisibility(View.GONE);
    }

    /**
     * 增票
     */
    private void updateAddedTaxTab() {
        mInvoiceNormalLy.setVisibility(View.GONE);
        mInvoiceNoAddedLy.setVisibility(View.GONE);
        mInvoiceTaxAddLy.setVisibility(View.VISIBLE);
    }

    /**
     * 无权限增票
     */
    public void showNoAddTaxInfo() {
        // Selects the VAT button even though VAT can't be issued, so the user sees why confirm is
        // disabled.
        mInvoiceNormalRb.setChecked(false);
        mInvoiceTaxAddRb.setChecked(true);
        mInvoiceNormalLy.setVisibility(View.GONE);
        mInvoiceTaxAddLy.setVisibility(View.GONE);
        mInvoiceNoAddedLy.setVisibility(View.VISIBLE);
        mInvoiceConfirmBtn.setEnabled(false);
    }

    /**
     * 输入限制
     */
    @Override
    public void setInvoiceLimitSpecial(InvoiceRegExpBean invoiceRegExpBean) {
        // Builds the input filters from the server regex bean. The bean may be null, and each
        // field falls back to the matching StringUtils pattern when the bean or its value is null
        // or empty. Each field gets its regex filter, then a length cap, then the emoji filter.
        LimitSpecialClass specialClass = new LimitSpecialClass();
        // 发票抬头
        InvoiceInputFilter invoiceCommercePropertyInputFilter = new InvoiceInputFilter();
        invoiceCommercePropertyInputFilter.setRegex(invoiceRegExpBean != null && !TextUtils.isEmpty(invoiceRegExpBean.getInvoiceTitleRegexp()) ? invoiceRegExpBean.getInvoiceTitleRegexp() : StringUtils.invoiceTitle);
        mNormalHolderView.mNormalInvoiceTitleEd.setFilters(new InputFilter[]{invoiceCommercePropertyInputFilter, new LengthFilter(45), specialClass.getEmojiFilter()});
        // 发票注册地址
        InvoiceInputFilter invoiceRegAddrInputFilter = new InvoiceInputFilter();
        invoiceRegAddrInputFilter.setRegex(invoiceRegExpBean != null && !TextUtils.isEmpty(invoiceRegExpBean.getInvoiceRegAddrRegexp()) ? invoiceRegExpBean.getInvoiceRegAddrRegexp() : StringUtils.invoiceAddress);
        // The registered address uses ChineseLengthFilter with 86 in place of a plain length cap.
        mNormalHolderView.mNormalInvoiceAddrEdt.setFilters(new InputFilter[]{invoiceRegAddrInputFilter, new ChineseLengthFilter(86), specialClass.getEmojiFilter()});
        // 开户行
        InvoiceInputFilter invoiceRegBankFilter = new InvoiceInputFilter();
        invoiceRegBankFilter.setRegex(invoiceRegExpBean != null && !TextUtils.isEmpty(invoiceRegExpBean.getInvoiceRegBankRegexp()) ? invoiceRegExpBean.getInvoiceRegBankRegexp() : StringUtils.invoiceBank);
        mNormalHolderView.mNormalInvoiceBankEdt.setFilters(new InputFilter[]{invoiceRegBankFilter, new LengthFilter(60), specialClass.getEmojiFilter()});

        InvoiceInputFilter invoiceTaxNoFilter = new InvoiceInputFilter();
        invoiceTaxNoFilter.setRegex(invoiceRegExpBean != null && !TextUtils.isEmpty(invoiceRegExpBean.getInvoiceTaxNoRegexp()) ? invoiceRegExpBean.getInvoiceTaxNoRegexp() : StringUtils.invoiceTaxNo);
        // Tax numbers are capped at 20 characters, which matches the upper bound
        // confirmInvoiceContent checks.
        mNormalHolderView.mNormalInvoiceTaxnoEd.setFilters(new InputFilter[]{invoiceTaxNoFilter, new LengthFilter(20), specialClass.getEmojiFilter()});

        InvoiceInputFilter invoiceRegTelFilter = new InvoiceInputFilter();
        invoiceRegTelFilter.setRegex(invoiceRegExpBean != null && !TextUtils.isEmpty(invoiceRegExpBean.getInvoiceRegTelRegexp()) ? invoiceRegExpBean.getInvoiceRegTelRegexp() : StringUtils.invoiceTel);
        mNormalHolderView.mNormalInvoicePhoneEdt.setFilters(new InputFilter[]{invoiceRegTelFilter, new LengthFilter(12), specialClass.getEmojiFilter()});

        InvoiceInputFilter invoiceTelFilter = new InvoiceInputFilter();
        invoiceTelFilter.setRegex(invoiceRegExpBean != null && !TextUtils.isEmpty(invoiceRegExpBean.getInvoiceRegAccountRegexp()) ? invoiceRegExpBean.getInvoiceRegAccountRegexp() : StringUtils.invoiceAddBankAccount);
        mNormalHolderView.mNormalInvoiceAccountEdt.setFilters(new InputFilter[]{invoiceTelFilter, new LengthFilter(30), specialClass.getEmojiFilter()});

        // Both receiver address fields get only the address filter and the emoji filter; no length
        // cap is added here.
        mNormalHolderView.mReceiverAddressEd.setFilters(new InputFilter[]{specialClass.invoiceSendAdFilter, specialClass.getEmojiFilter()});
        mAddedHolderView.mInvoiceAddedTaxAddressEd.setFilters(new InputFilter[]{specialClass.invoiceSendAdFilter, specialClass.getEmojiFilter()});
    }

    @Override
    public void showInvoiceSaveView(boolean isSuccess, CorSaveInvoiceBean.DataBean mSaveInvoiceInfo) {
        // Result code is RESULT_OK whether or not the save succeeded; callers must read the
        // "success" extra. The four saved invoice fields come from the presenter's response.
        Intent intent = new Intent();
        intent.putExtra("success", isSuccess);
        intent.putExtra("invoiceType", mSaveInvoiceInfo.getInvoiceType());
        intent.putExtra("invoiceSendType", mSaveInvoiceInfo.getInvoiceSendType());
        intent.putExtra("invoiceTitle", mSaveInvoiceInfo.getInvoiceTitle());
        intent.putExtra("invoiceTitleType", mSaveInvoiceInfo.getInvoiceTitleType());
        CorPurchaseInvoiceActivity.this.setResult(RESULT_OK, intent);
        CorPurchaseInvoiceActivity.this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Adds the slide animation to every exit path, including the cancel icon and the
        // result-returning paths.
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
    }

    /**
     * Used only when no type is supported; it sets type "5", hides every other button and panel,
     * and enables confirm so the user can close with "5".
     */
    private void showNoNeedInvoiceInfo() {
        invoiceDTO.setInvoiceType("5");
        mInvoiceNoneedRb.setChecked(true);
        mInvoiceNoNeedLy.setVisibility(View.VISIBLE);
        mInvoiceNormalLy.setVisibility(View.GONE);
        mInvoiceTaxAddLy.setVisibility(View.GONE);
        mInvoiceNoAddedLy.setVisibility(View.GONE);
        mInvoiceNormalRb.setVisibility(View.GONE);
        mInvoiceTaxAddRb.setVisibility(View.GONE);
        mElectronicInvoiceRb.setVisibility(View.GONE);
        mInvoiceNoNeedLy.setVisibility(View.VISIBLE);
        mInvoiceNoneedRb.setVisibility(View.VISIBLE);
        mInvoiceConfirmBtn.setEnabled(true);
    }

    public void jumpToInvoiceKnowledge() {
        Intent intent = new Intent(this, InvoiceKnowledgeActivity.class);
        intent.putExtra("pageFrom", 1);
        startActivity(intent);
    }

    /**
     * Called with false for send types other than "1"/"2", and then accepts at once. Otherwise it
     * reads the receiver fields for the current type into the DTO. In configured mode it checks
     * the registration phone (at least 7 characters if given), the combined
     * StringUtils.containChineseLength of phone and address (at most 100), and the personal tax
     * number (at least 15 characters if given). Required-receiver checks follow.
     */
    private boolean checkReceiver(boolean isCheck) {
        if (!isCheck) {
            return true;
        }

        String receiverName = null;
        String receiverPhone = null;
        String receiverAddress = null;

        if ("0".equals(invoiceDTO.getInvoiceType())
                && ("1".equals(invoiceDTO.getInvoiceSendType())
                || "2".equals(invoiceDTO.getInvoiceSendType()))) {
            receiverName = mNormalHolderView.mReceiverNameEd.getText().toString().trim();
            receiverPhone = mNormalHolderView.mReceiverNameTelEd.getText().toString().trim();
            receiverAddress = mNormalHolderView.mReceiverAddressEd.getText().toString().trim();
            invoiceDTO.setNormalReceiveName(receiverName);
            invoiceDTO.setNormalReceiveMobile(receiverPhone);
            invoiceDTO.setNormalReceiveAddr(receiverAddress);

            // The three rejections below return before the registration fields are copied, so a
            // failed tap leaves the old registration values in the DTO.
            if (isConfigInvoice) {
                if (!TextUtils.isEmpty(mNormalHolderView.mNormalInvoicePhoneEdt.getText().toString())
                        && mNormalHolderView.mNormalInvoicePhoneEdt.getText().length() < 7) {
                    toastErrorInfo(R.string.invoice_normal_phone_hint);
                    return false;
                }

                String regPhone = mNormalHolderView.mNormalInvoicePhoneEdt.getText().toString();
                String regAddr = mNormalHolderView.mNormalInvoiceAddrEdt.getText().toString();
                // The limit applies to the sum of the two fields. For example, lengths of 20 and
                // 85 give 105, which is rejected even though each field is within its own filter.
                if (StringUtils.containChineseLength(regPhone)
                        + StringUtils.containChineseLength(regAddr) > 100) {
                    toastErrorInfo(R.string.invoice_normal_input_hint);
                    return false;
                }

                if (!TextUtils.isEmpty(mNormalHolderView.mNormalInvoiceTaxnoEd.getText())
                        && !TextUtils.isEmpty(mNormalHolderView.mNormalInvoiceTaxnoEd.getText().toString())
                        && "0".equals(invoiceDTO.getInvoiceTitleType())
                        && mNormalHolderView.mNormalInvoiceTaxnoEd.getText().toString().length() < 15) {
                    toastErrorInfo(R.string.invoice_taxlength_hint);
                    return false;
                }

                invoiceDTO.setNormalRegAddr(mNormalHolderView.mNormalInvoiceAddrEdt.getText().toString());
                invoiceDTO.setNormalRegTel(mNormalHolderView.mNormalInvoicePhoneEdt.getText().toString());
                invoiceDTO.setNormalRegBank(mNormalHolderView.mNormalInvoiceBankEdt.getText().toString());
                invoiceDTO.setNormalRegAccount(mNormalHolderView.mNormalInvoiceAccountEdt.getText().toString());
            }
        } else if (!TextUtils.isEmpty(invoiceDTO.getInvoiceType())
                && "1".equals(invoiceDTO.getInvoiceType())) {
            receiverName = mAddedHolderView.mInvoiceAddedReceiverNameEd.getText().toString().trim();
            receiverPhone = mAddedHolderView.mInvoiceAddedReceiverTaxTelEd.getText().toString().trim();
            receiverAddress = mAddedHolderView.mInvoiceAddedTaxAddressEd.getText().toString().trim();
            invoiceDTO.setReceiveName(receiverName);
            invoiceDTO.setReceiveTel(receiverPhone);
            invoiceDTO.setReceiveAddr(receiverAddress);
        }

        // Name, a valid phone and an address are required only for paper normal ("0"/"1") and VAT
        // ("1"); electronic invoices pass with empty receiver fields.
        if (("0".equals(invoiceDTO.getInvoiceType())
                && "1".equals(invoiceDTO.getInvoiceSendType()))
                || "1".equals(invoiceDTO.getInvoiceType())) {
            if (TextUtils.isEmpty(receiverName)) {
                toastErrorInfo(R.string.invoice_inputname_hint);
                return false;
            }
            if (TextUtils.isEmpty(receiverPhone) || !StringUtils.checkingPhone(receiverPhone)) {
                toastErrorInfo(R.string.invoice_inputtel_hint);
                return false;
            }
            if (TextUtils.isEmpty(receiverAddress)) {
                toastErrorInfo(R.string.invoice_inputadd_hint);
                return false;
            }
        }
        return true;
    }

    public void toastErrorInfo(int msg_id) {
        ToastUtils.show(this, msg_id);
    }

    /**
     * Validates the normal invoice title and tax number after trimming, storing them in the DTO
     * first. The title must be non-empty and at least 2 characters. A company title ("1") also
     * needs a tax number of 15 to 20 characters. For example, a 14-character tax number fails and
     * an 18-character one passes.
     */
    public boolean confirmInvoiceContent() {
        boolean isCompanyTitle;
        String invoiceTitle = mNormalHolderView.mNormalInvoiceTitleEd.getText().toString().trim();
        String titleType = invoiceDTO.getInvoiceTitleType();
        if (!TextUtils.isEmpty(titleType) && "1".equals(titleType)) {
            isCompanyTitle = true;
        } else {
            isCompanyTitle = false;
        }
        String taxNo = mNormalHolderView.mNormalInvoiceTaxnoEd.getText().toString().trim();

        if (!TextUtils.isEmpty(invoiceTitle)) {
            invoiceDTO.setInvoiceTitle(invoiceTitle);
        } else {
            invoiceDTO.setInvoiceTitle("");
        }

        invoiceDTO.setNormalTaxNo(taxNo);
        if (TextUtils.isEmpty(invoiceTitle)) {
            toastErrorInfo(R.string.order_txtname_hint);
            return false;
        }

        if (invoiceTitle.length() < 2) {
            toastErrorInfo(R.string.tax_invoice_title);
            return false;
        }

        if (isCompanyTitle && TextUtils.isEmpty(taxNo)) {
            toastErrorInfo(R.string.invoice_taxno_hint);
            return false;
        }

        if (isCompanyTitle && !TextUtils.isEmpty(taxNo)) {
            int length = taxNo.length();
            boolean isTaxNoLength = length >= 15
                    && length <= 20;
            if (!isTaxNoLength) {
                toastErrorInfo(R.string.invoice_taxlength_hint);
                return false;
            }
        }
        return true;
    }

    /**
     * 集采上下文context
     */
    @Override
    public Context getMyContext() {
        // Gives the presenter the activity as its Context.
        return CorPurchaseInvoiceActivity.this;
    }

    /**
     * 普通发票holder
     */
    static class NormalHolderView {
        public TextView invoiceContentTv;
        public TextView snCardTipTv;
        private RadioButton mNormalInvoicePersonalRb, mNormalInvoiceCompanyRb; // 个人、单位
        private EditText mNormalInvoiceTitleEd, mReceiverNameEd, mReceiverNameTelEd, mReceiverAddressEd,
                mNormalInvoiceAddrEdt, mNormalInvoicePhoneEdt, mNormalInvoiceBankEdt, mNormalInvoiceAccountEdt; // 发票抬头编辑框
        private FixedCursorEditText mNormalInvoiceTaxnoEd;
        private LinearLayout mNormalCompanyTitleLy;
        private TextView mNormalInvoiceCompanyNameTv;
        private LinearLayout mNormalInvoiceContentLy, mInvoiceRecTaxInfoLy, mNormalCompanyTaxnoLy;
        private AppCompatTextView mReceiverAreaTv;
        private LinearLayout mNormalInvoiceAddrLayout, mNormalInvoicePhoneLayout, mNormalInvoiceBankLayout, mNormalInvoiceAccountLayout;
    }

    /**
     * 增票发票holder
     */
    static class AddedTaxViewHolder {
        private LinearLayout mInvoiceSelectCompanyLy; // 要开票的公司抬头
        private TextView mInvoiceSelectCompanyTv; // 要开票的公司
        private TextView mInvoiceOrderCompanyNameTv; // 订单所在公司名称
        private TextView mInvoiceAddTaxNumberTv; // 纳税人识别号
        private TextView mInvoiceAddRegisterAddressTv; // 增票账户注册地址
        private TextView mInvoiceAddRegisterTelTv; // 增票账户注册电话
        private TextView mInvoiceAddBankTv; // 开户行
        private TextView mInvoiceAddBankAccountTv; // 银行账户
        private EditText mInvoiceAddedReceiverNameEd; // 增票收件人姓名
        private EditText mInvoiceAddedReceiverTaxTelEd; // 增票收件人手机号
        private AppCompatTextView mInvoiceAddedReceiverAreaTv; //省市区
        private EditText mInvoiceAddedTaxAddressEd; // 增票收件人详细地址
        private EditText mAddRemarkEdt; //备注框
        private LinearLayout mAddRemarkLayout;  // 备注布局
    }

    /**
     * Plain subclass of InputFilter.LengthFilter, used for the fixed caps in
     * setInvoiceLimitSpecial.
     */
    private static class LengthFilter extends InputFilter.LengthFilter {
        public LengthFilter(int max) {
            super(max);
        }
    }
}
