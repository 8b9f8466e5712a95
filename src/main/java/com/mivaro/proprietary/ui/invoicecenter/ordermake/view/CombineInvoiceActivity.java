/*
 * Confirms and submits a combined invoice application that an earlier screen has already prepared.
 * The intent brings the prepared bean, the total price and the item numbers; processLogic fills
 * read-only fields from them and decides whether the remark row and the receipt block are shown.
 * On submit, combine types 0 to 2 first go through a ticket-info check whose answer returns in
 * vertifyInvoiceSuc and may pass through a dialog before invoiceCenterConmmit. Other types commit
 * at once. Remark edits go out through InvoiceRemarkDialogFragment and onSubmit to the presenter,
 * and showInvoiceRemark redraws them. combineDataBean and invoiceRemark are the state all of these
 * paths share.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.invoicecenter.MakeInvoiceComfirmBean;
import com.mivaro.proprietary.common.model.invoicecenter.VertifyInvoiceInfoBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseActivity;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.presenter.CombineInvoicePresenter;

import java.util.HashMap;

/**
 * 合并开票
 */
public class CombineInvoiceActivity extends BaseActivity<CombineInvoicePresenter> implements ICombineInvoiceView, InvoiceRemarkDialogFragment.SubmitListener {

    private TextView invoiceTypeTv;//发票类型
    private TextView invoiceMethodTv;//开票方式
    private TextView invoiceTitleTv;//发票抬头
    private TextView taxpayerIdentificationNumberTv;//纳税人识别号
    private TextView invoicePriceTv;//发票金额
    private TextView registeredAddressTv;//注册地址
    private TextView registeredPhoneTv;//注册电话
    private TextView depositBankTv;//开户银行
    private TextView bankAccountTv;//银行账户
    private TextView receiptNameTv;//收票人姓名
    private TextView receiptPhoneTv;//收票人电话
    private TextView receiptAddressTv;//收票人地址
    private TextView commitTv;
    private TextView mInvoiceNumTv;//开票次数text
    private LinearLayout mInvoiceNumLl;//开票次数ll
    /**
     * Maps combine type 0 to 3 to the label shown in invoiceMethodTv; a type outside that range
     * looks up null.
     */
    private HashMap<Integer, String> combineHashMap;
    /**
     * Maps the two-digit invoice type code carried by the bean to its display name; an unlisted
     * code gives a null label.
     */
    private HashMap<String, String> invoiceTypeMap;
    private LinearLayout receiptInfoLlyt;
    /**
     * Prepared application read from the "combine" extra; submission, both dialogs and the success
     * jump read its batch number and type, and showInvoiceRemark writes the latest remark back
     * into it.
     */
    private MakeInvoiceComfirmBean.DataBean combineDataBean;
    /**
     * Raw total from the "totalPrice" extra, used only to format invoicePriceTv.
     */
    private String totalPrice;
    /**
     * Current remark text: taken from the bean at start when the row stays visible, replaced in
     * onSubmit, and handed to the dialog when editing.
     */
    private String invoiceRemark;

    /**
     * Item numbers from the "gcItemNos" extra; when empty, getInitDataFromNet sends no invoice
     * count request.
     */
    private String mGcItemNos;

    private LinearLayout invoiceRemarkLlyt;
    private TextView invoiceRemarkTv;
    private TextView editRemarkTv;

    /**
     * One preference flag per invoice type code, all defaulting to false; the flag matching the
     * bean's type hides the remark row in processLogic.
     */
    private boolean isNormalAutoInvoiceRemarkOpen;
    private boolean isAddAutoInvoiceRemarkOpen;
    private boolean isElecAutoInvoiceRemarkOpen;

    @Override
    protected void processLogic() {
        initBase(getString(R.string.invoice_combine), "", "", "", true, false);

        isNormalAutoInvoiceRemarkOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("autoInvoiceRemark_normal", false);
        isAddAutoInvoiceRemarkOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("autoInvoiceRemark_add", false);
        isElecAutoInvoiceRemarkOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("autoInvoiceRemark_elec", false);

        setNewPageTitle(getString(R.string.combine_invoice_page));

        Intent intent = getIntent();
        if (intent != null) {
            // The maps are only built inside this check, so the lookups below depend on the intent
            // being present.
            combineHashMap = new HashMap<>();
            combineHashMap.put(0, "按订单行明细开票");
            combineHashMap.put(1, "按单品开票（一票一品）");
            combineHashMap.put(2, "按单品开票（一票多品）");
            combineHashMap.put(3, "按订单合并开票");

            invoiceTypeMap = new HashMap<>();
            invoiceTypeMap.put("01", "增值税专用发票");
            invoiceTypeMap.put("02", "纸质普通发票");
            invoiceTypeMap.put("04", "电子发票");
            invoiceTypeMap.put("05", "暂不开票");

            //订单合并开票
            combineDataBean = intent.getParcelableExtra("combine");
            totalPrice = intent.getStringExtra("totalPrice");
            mGcItemNos = intent.getStringExtra("gcItemNos");
            // combineDataBean is dereferenced with no null check, so the launching screen must
            // always supply the "combine" extra.
            invoiceTypeTv.setText(invoiceTypeMap.get(combineDataBean.getInvoiceType()));

            // The remark row is decided in priority order. Type 3 hides it. Otherwise a matching
            // auto-remark flag hides it; && binds tighter than ||, so each code is tested with its
            // own flag. For example, code "04" with autoInvoiceRemark_elec on hides the row.
            // Otherwise an existing remark is shown read-only with the edit link. If none of these
            // apply, the row keeps its layout state.
            if (combineDataBean.getCombineType() == 3) {
                invoiceRemarkLlyt.setVisibility(View.GONE);
            } else if ("02".equals(combineDataBean.getInvoiceType()) && isNormalAutoInvoiceRemarkOpen
                    || "04".equals(combineDataBean.getInvoiceType()) && isElecAutoInvoiceRemarkOpen
                    || "01".equals(combineDataBean.getInvoiceType()) && isAddAutoInvoiceRemarkOpen) {
                invoiceRemarkLlyt.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(combineDataBean.getInvoiceRemark())) {
                invoiceRemark = combineDataBean.getInvoiceRemark();
                invoiceRemarkTv.setText(combineDataBean.getInvoiceRemark());
                invoiceRemarkTv.setTextColor(ContextCompat.getColor(CombineInvoiceActivity.this, R.color.zsapp_color_333333));
                invoiceRemarkTv.setEnabled(false);
                editRemarkTv.setVisibility(View.VISIBLE);
            }

            // Code "04" (electronic) needs no receipt name, phone or address, so that block is
            // hidden; every other code shows it.
            if (TextUtils.equals(combineDataBean.getInvoiceType(), "04")) {
                receiptInfoLlyt.setVisibility(View.GONE);
            } else {
                receiptInfoLlyt.setVisibility(View.VISIBLE);
            }

            invoiceMethodTv.setText(combineHashMap.get(combineDataBean.getCombineType()));
            // Each field is set only when the bean value is non-empty, so blank values leave
            // whatever text the layout holds.
            if (!TextUtils.isEmpty(combineDataBean.getInvoiceTitle())) {
                invoiceTitleTv.setText(combineDataBean.getInvoiceTitle());
            }
            if (!TextUtils.isEmpty(combineDataBean.getTaxNo())) {
                taxpayerIdentificationNumberTv.setText(combineDataBean.getTaxNo());
            }
            if (!TextUtils.isEmpty(combineDataBean.getRegAdd())) {
                registeredAddressTv.setText(combineDataBean.getRegAdd());
            }
            if (!TextUtils.isEmpty(combineDataBean.getRegTel())) {
                registeredPhoneTv.setText(combineDataBean.getRegTel());
            }
            if (!TextUtils.isEmpty(combineDataBean.getRegBank())) {
                depositBankTv.setText(combineDataBean.getRegBank());
            }
            if (!TextUtils.isEmpty(combineDataBean.getRegAccount())) {
                bankAccountTv.setText(combineDataBean.getRegAccount());
            }
            if (!TextUtils.isEmpty(combineDataBean.getReceiveName())) {
                receiptNameTv.setText(combineDataBean.getReceiveName());
            }
            if (!TextUtils.isEmpty(combineDataBean.getReceivePhone())) {
                receiptPhoneTv.setText(combineDataBean.getReceivePhone());
            }
            if (!TextUtils.isEmpty(combineDataBean.getReceiveAddr())) {
                receiptAddressTv.setText(combineDataBean.getReceiveAddr());
            }
            // The total is formatted through StringUtils before display; the raw string is not
            // kept anywhere else.
            invoicePriceTv.setText(StringUtils.getInputFormatePriceBlank(totalPrice));
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_combine_invoice);
    }

    @Override
    protected void findViewById() {
        invoiceTypeTv = (TextView) findViewById(R.id.invoice_type_tv);
        invoiceMethodTv = (TextView) findViewById(R.id.invoice_method_tv);
        invoiceTitleTv = (TextView) findViewById(R.id.invoice_title_tv);
        taxpayerIdentificationNumberTv = (TextView) findViewById(R.id.taxpayer_identification_number_tv);
        registeredAddressTv = (TextView) findViewById(R.id.registered_address_tv);
        registeredPhoneTv = (TextView) findViewById(R.id.registered_phone_tv);
        depositBankTv = (TextView) findViewById(R.id.deposit_bank_tv);
        bankAccountTv = (TextView) findViewById(R.id.bank_account_tv);
        receiptNameTv = (TextView) findViewById(R.id.receipt_name_tv);
        receiptPhoneTv = (TextView) findViewById(R.id.receipt_phone_tv);
        receiptAddressTv = (TextView) findViewById(R.id.receipt_address_tv);
        invoicePriceTv = (TextView) findViewById(R.id.invoice_price_tv);
        commitTv = (TextView) findViewById(R.id.commit_tv);
        // mBackImgBtn is a base class field; it is assigned here by casting the backImageButton
        // view to TextView so setListener can register it.
        mBackImgBtn = (TextView) findViewById(R.id.backImageButton);
        receiptInfoLlyt = (LinearLayout) findViewById(R.id.receipt_info_llyt);
        invoiceRemarkLlyt = (LinearLayout) findViewById(R.id.invoice_remark_llyt);
        invoiceRemarkTv = (TextView) findViewById(R.id.invoice_remark_tv);
        editRemarkTv = (TextView) findViewById(R.id.edit_remark_tv);
        mInvoiceNumTv = (TextView) findViewById(R.id.invoice_num_tv);
        mInvoiceNumLl = (LinearLayout) findViewById(R.id.invoice_num_ll);
    }

    @Override
    protected void setListener() {
        commitTv.setOnClickListener(this);
        mBackImgBtn.setOnClickListener(this);
        invoiceRemarkTv.setOnClickListener(this);
        editRemarkTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // Ids are compared with if/else rather than a switch, and each branch handles one of the
        // four views registered in setListener.
        int viewId = v.getId();
        if (viewId == R.id.backImageButton) {
            CombineInvoiceActivity.this.finish();

        } else if (viewId == R.id.commit_tv) {
            //按订单合并开票不走发票校验
            if (combineDataBean.getCombineType() == 0 || combineDataBean.getCombineType() == 1 || combineDataBean.getCombineType() == 2) {
                // Types 0, 1 and 2 need the ticket-info check first; any other type, 3 included,
                // skips it and commits the batch directly.
                showProgress(getString(R.string.loading), false);
                mPresenter.checkTicketInfo(combineDataBean.getBatchNo());

            } else {
                showProgress(getString(R.string.loading), false);
                mPresenter.invoiceCenterConmmit(combineDataBean.getBatchNo());
            }

        } else if (viewId == R.id.edit_remark_tv) {
            // Records a click event with the page id, the remark sub-page id and an element id;
            // the edit link and the input field report different element ids.
            CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_make_invoice_combine_pageid),
                    BaseApplication.getInstance().getString(R.string.ssa_make_invoice_combine_remark_pageid),
                    BaseApplication.getInstance().getString(R.string.ssa_make_invoice_combine_remark_edit_eleid));

            // The edit link passes true so the dialog is given the current remark; tapping the
            // empty input field passes false and opens it with no arguments.
            showModifyInvoiceRemarkDialog(true);

        } else if (viewId == R.id.invoice_remark_tv) {
            CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_make_invoice_combine_pageid),
                    BaseApplication.getInstance().getString(R.string.ssa_make_invoice_combine_remark_pageid),
                    BaseApplication.getInstance().getString(R.string.ssa_make_invoice_combine_remark_input_eleid));

            showModifyInvoiceRemarkDialog(false);
        }
    }

    /**
     * Adds the remark dialog through a fragment transaction under the tag
     * "invoiceRemarkDialogFragment". The remark goes in the arguments only when editing. This
     * activity is set as submit listener, so the entered text comes back through onSubmit.
     * commitAllowingStateLoss lets the commit go through even after the activity state has been
     * saved.
     */
    private void showModifyInvoiceRemarkDialog(boolean isEdit) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        InvoiceRemarkDialogFragment invoiceRemarkFragment = new InvoiceRemarkDialogFragment();
        if (isEdit) {
            Bundle bundle = new Bundle();
            bundle.putString("invoiceRemark", invoiceRemark);
            invoiceRemarkFragment.setArguments(bundle);
        }
        invoiceRemarkFragment.setSubmitListener(this);
        transaction.add(invoiceRemarkFragment, "invoiceRemarkDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public CombineInvoicePresenter binPresenter() {
        // The presenter is created with this activity as its ICombineInvoiceView, which is how its
        // results come back to the methods below.
        return new CombineInvoicePresenter(this);
    }

    @Override
    public void getInitDataFromNet() {
        // The invoice count request is sent only when item numbers arrived; its answer is handled
        // by reqInvoiceNumSuc.
        if (!TextUtils.isEmpty(mGcItemNos)) {
            mPresenter.reqInvoiceNum(mGcItemNos);
        }
    }

    @Override
    public Handler getHandler() {
        // Gives the presenter the base handler; messages posted to it reach handleMessage below.
        return getBaseHandler();
    }

    /**
     * 申请开票成功
     */
    @Override
    public void jumpInvoiceSuc(String batchNo) {
        // The combine type is passed along because the success page uses it to choose which detail
        // page to open; this page is not finished, so it stays in the back stack.
        Intent intent = new Intent(CombineInvoiceActivity.this, ApplyInvoiceSucActivity.class);
        intent.putExtra("batchNo", batchNo);
        intent.putExtra("combineType", combineDataBean.getCombineType());
        CombineInvoiceActivity.this.startActivity(intent);
    }

    @Override
    public void showProgress(String message, boolean cancelable) {
    }

    @Override
    public void closePorgress() {
    }

    @Override
    public Context getMyContext() {
        // The activity itself serves as the context the presenter asks for.
        return this;
    }

    @Override
    public void vertifyInvoiceSuc(VertifyInvoiceInfoBean bean) {
        // A null result is ignored. On success, getData() must be non-null because FirstInvoice is
        // read from it. A "Y" there shows the first-invoice dialog, and any other value commits at
        // once. On failure, a non-null verifyResult opens a confirm dialog where only confirm
        // commits. A null verifyResult shows a toast.
        if (null != bean) {
            if (bean.isSuccess()) {
                //首次开票需要弹窗
                if (TextUtils.equals("Y", bean.getData().getFirstInvoice())) {
                    //显示首次开票信息弹窗
                    showFirstTicketInfoDialog();

                } else {
                    showProgress(getString(R.string.loading), false);
                    //执行开票申请
                    mPresenter.invoiceCenterConmmit(combineDataBean.getBatchNo());
                }
            } else {
                //发票资质信息校验
                if (bean.getData().getVerifyResult() != null) {
                    DialogManager.invoiceInfoChangeDialog(bean.getData().getVerifyResult(),
                            CombineInvoiceActivity.this,
                            R.string.app_dialog_cancel,
                            R.string.app_dialog_confirm,
                            new DialogManager.YesOrNoDialogListener() {
                                @Override
                                public void selectYes() {
                                    showProgress(getString(R.string.loading), false);
                                    //执行开票申请
                                    mPresenter.invoiceCenterConmmit(combineDataBean.getBatchNo());
                                }

                                @Override
                                public void selectNo() {
                                }
                            });

                } else {
                    ToastUtils.show(CombineInvoiceActivity.this, "系统异常，请稍后再试。");
                }
            }
        }
    }

    @Override
    public void showTipDialog() {

        // A single-button dialog with the refresh message; confirming opens the order invoicing
        // page without finishing this one, and the other choice does nothing.
        DialogManager.showOneButtonAlertMessageDialog(this, getString(R.string.make_invoice_refresh), 0, new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        Intent intent = new Intent(CombineInvoiceActivity.this.getMyContext(), OrderMakeInvoiceActivity.class);
                        CombineInvoiceActivity.this.startActivity(intent);
                    }

                    @Override
                    public void selectNo() {

                    }
                }
        );
    }

    @Override
    public void showInvoiceRemark() {
        // An empty remark brings back the grey placeholder and re-enables the text view so a tap
        // opens the dialog in input mode. A non-empty remark is shown in the dark colour with the
        // view disabled, so taps no longer reach its listener, and editing goes through the edit
        // link instead.
        if (TextUtils.isEmpty(invoiceRemark)) {
            editRemarkTv.setVisibility(View.GONE);
            invoiceRemarkTv.setText(getString(R.string.invoice_remark_tip));
            invoiceRemarkTv.setTextColor(ContextCompat.getColor(CombineInvoiceActivity.this, R.color.zsapp_color_999999));
            invoiceRemarkTv.setEnabled(true);

        } else {
            editRemarkTv.setVisibility(View.VISIBLE);
            invoiceRemarkTv.setText(invoiceRemark);
            invoiceRemarkTv.setTextColor(ContextCompat.getColor(CombineInvoiceActivity.this, R.color.zsapp_color_333333));
            invoiceRemarkTv.setEnabled(false);
            // 把修改之后的发票备注同步到combineDataBean
            combineDataBean.setInvoiceRemark(invoiceRemark);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The base class handles the message first, then every message is passed to the presenter
        // to parse.
        super.handleMessage(msg);
        mPresenter.handleModelResponse(msg);
    }

    @Override
    public void onSubmit(String invoiceRemark) {
        // The new text is stored before the save request, so showInvoiceRemark can read it later;
        // combineDataBean keeps the old remark until showInvoiceRemark copies it in.
        this.invoiceRemark = invoiceRemark;

        mPresenter.modifyInvoiceRemark(invoiceRemark, combineDataBean.getBatchNo());
    }

    private void showFirstTicketInfoDialog() {
        // The dialog is given the whole bean, so it sees the remark most recently synced by
        // showInvoiceRemark; confirm commits the batch and cancel leaves the page as it is.
        DialogManager.showFirstOpenTicketDialog(combineDataBean,
                CombineInvoiceActivity.this,
                R.string.app_dialog_cancel,
                R.string.app_dialog_confirm,
                1,
                new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        showProgress(getString(R.string.loading), false);
                        //执行开票申请
                        mPresenter.invoiceCenterConmmit(combineDataBean.getBatchNo());
                    }

                    @Override
                    public void selectNo() {
                    }
                });
    }

    @Override
    public void reqInvoiceNumSuc(String invoiceNum) {
        // An empty count or the string "0" hides the row; any other value, such as "3", is shown
        // as it is and the row is made visible.
        if (!TextUtils.isEmpty(invoiceNum)) {
            if (TextUtils.equals("0", invoiceNum)) {
                mInvoiceNumLl.setVisibility(View.GONE);
            } else {
                mInvoiceNumTv.setText(invoiceNum);
                mInvoiceNumLl.setVisibility(View.VISIBLE);
            }
        } else {
            mInvoiceNumLl.setVisibility(View.GONE);
        }
    }
}
