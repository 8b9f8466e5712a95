/*
 * Runs the checkout screen of an enterprise purchase order. It reads a batch number and an
 * activity id from the launching intent and asks the presenter for checkout data, pay info,
 * invoice info, the item summary and the freeze state. It then fills the screen as the presenter
 * calls back through the view interface. Taps open the invoice, pay-method, audit-process,
 * photo-upload and product-list screens, whose results update shared fields such as
 * selectPayMethodNo, selectPayPlatform and mProcessId. Submitting runs checkOrder's checks in a
 * fixed order; methods 08 and 09 first go through a pay-password check, and a successful submit
 * posts refresh events and closes both the cart and this screen.
 */
package com.mivaro.proprietary.ui.corpurchase.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.corpurchase.Cart2ShowBean;
import com.mivaro.proprietary.common.model.corpurchase.CorInvoiceDataBean;
import com.mivaro.proprietary.common.model.corpurchase.CorInvoiceInfoDto;
import com.mivaro.proprietary.common.model.corpurchase.InvoiceInfoBean;
import com.mivaro.proprietary.common.model.corpurchase.QueryPayInfoBean;
import com.mivaro.proprietary.common.model.order.AuditProcessListBean;
import com.mivaro.proprietary.common.model.order.OrderPayMethodBean;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.order.SelectPaymethodBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.CmsDialogFragment;
import com.mivaro.proprietary.common.widget.SelectAuditProcessDialogFragment;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.model.UpdateNeedsListEvent;
import com.mivaro.proprietary.ui.corpurchase.createneeds.event.UpdateNeedsDetailEvent;
import com.mivaro.proprietary.ui.corpurchase.order.presenter.CorPurchaseSubmitPresenterImpl;
import com.mivaro.proprietary.ui.corpurchase.order.presenter.ICorPurchaseSubmitPresenter;
import com.mivaro.proprietary.ui.corpurchase.order.view.ICorPurchaseSubmitView;
import com.mivaro.proprietary.ui.corpurchase.ordersuccess.CorpurchaseOrderSuccessActivity;
import com.mivaro.proprietary.ui.oftenbuy.ConfirmDialogFragment;
import com.mivaro.proprietary.ui.order.Cart2UploadDetailActivity;
import com.mivaro.proprietary.ui.order.view.PaymethodPopupWindow;
import com.mivaro.proprietary.ui.protection.mibao.SetMibaoActivity;
import com.mivaro.proprietary.ui.protection.mibao.VerifyMibaoActivity;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @filename : CorPurchaseSubmitActivity.java
 * @description : 企业采购订单提交页
 */
public class CorPurchaseSubmitActivity extends BaseAppcompatActivity implements ICorPurchaseSubmitView {
    // 下单流水号
    private String mBatchNo;
    // 活动号
    private String mActivityId;
    // 订单收件人
    private TextView mOrderNameTv;
    // 订单收件人电话
    private TextView mOrderPhoneTv;
    // 订单收件地址
    private TextView mOrderAddressTv;
    // 商品合计提示
    private TextView mProductSummaryTotalTv;
    // 商品合计金额
    private TextView mProductSummaryMoneyTv;
    // 发票内容
    private TextView mInvoiceContentTv;
    // 发票详情
    private TextView mInvoiceTitleTv;
    // 订单支付方式
    private TextView mOrderPayMethodTv;
    // 账期额度值
    private TextView mOrderPeriodTv;
    // 订单图片数量
    private TextView mOrderPicNumTv;
    // 订单总额
    private TextView mOrderTotalPriceTv;
    // 提交订单
    private TextView mOrderSubmitTv;
    // 商品明细
    private LinearLayout mProductSummaryLayout;
    // 收件地址布局
    private LinearLayout mAddressLayout;
    // 支付方式选择
    private RelativeLayout mOrderPayLayout;
    // 发票选择
    private RelativeLayout mOrderInvoiceTypeLayout;
    // 订单图片上传
    private LinearLayout mOrderPicUploadLayout;
    // 审批流程布局
    private LinearLayout mOrderAuditProcessLayout;
    // 审批流程名称
    private TextView mAuditProcessTitleTv;
    // 可选审批流程列表
    List<AuditProcessListBean> mAuditProcessListBeanList;
    // 审批流程ID
    private String mProcessId;
    // 订单地址类型
    private int mAddressType;
    // 支付弹窗
    private PaymethodPopupWindow payMethodPopWindow;
    // 支付密码输入弹窗
    private Dialog mPayDialog;
    // 订单支付方式
    private OrderPayMethodBean mPayModeVO;
    // cart2/show接口返回信息
    private Cart2ShowBean mCart2ShowBean;
    // 订单支付方式列表
    private List<SelectPaymethodBean> mPayMethodList;
    // 选择的支付方式
    private String selectPayMethodNo;
    // 订单是否有已经保存的发票信息
    private boolean isHasSavedInvoice;
    // 发票信息
    private InvoiceInfoBean mInvoiceInfoBean;
    // 账期支付价格
    private String mixPeriodMoney;
    // 在线支付价格
    private String mixOlMoney;
    // 选择的支付渠道
    private String selectPayPlatform;
    // 错误弹窗
    private boolean isShowErrorDialog = false;
    // 支付密码弹窗的提示文字
    private TextView dialogTipTv;
    // 支付密码弹窗的adapter
    private DialogManager.InputPswdRecyclerAdapter dialogAdapter;
    // 当前页面的P层
    private ICorPurchaseSubmitPresenter mPresenter;

    /**
     * Sets up the titles, then validates the intent extras before any request is sent; the
     * presenter is created only when both extras are present.
     */
    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_cor_purchase_confirm));
        initBase(getString(R.string.coordinate_purchase_cart_two), "", "", "", true, false);
        mBatchNo = getIntent().getStringExtra("batchNo");
        mActivityId = getIntent().getStringExtra("activityId");
        // Both batchNo and activityId must be non-empty, because every later request and every
        // submit uses them. The five requests are sent one after another without waiting, and each
        // response fills its own part of the screen through a view callback.
        if (!TextUtils.isEmpty(mBatchNo) && !TextUtils.isEmpty(mActivityId)) {
            mPresenter = new CorPurchaseSubmitPresenterImpl(this);
            // 结账接口
            mPresenter.show(mActivityId);
            // 订单支付方式
            mPresenter.queryPayInfo();
            // 发票信息
            mPresenter.invoiceShowInfo(mBatchNo);
            // 结算页面信息
            mPresenter.submissionInfoPage(mBatchNo, mActivityId);
            //获取账户冻结状态
            mPresenter.getFreezeFlag();
        } else {
            // When either extra is missing, no presenter exists, so the screen shows the error
            // dialog, which finishes the activity when dismissed.
            exitCurActivityDialog();
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_cor_purchase_submit);
    }

    @Override
    protected void findViewById() {
        // 订单收件人
        mOrderNameTv = (TextView) findViewById(R.id.order_name_tv);
        // 订单收件电话
        mOrderPhoneTv = (TextView) findViewById(R.id.order_phone_tv);
        // 订单收件地址
        mOrderAddressTv = (TextView) findViewById(R.id.order_address_tv);
        // 商品合计提示
        mProductSummaryTotalTv = (TextView) findViewById(R.id.product_summary_total_tv);
        // 商品合计金额
        mProductSummaryMoneyTv = (TextView) findViewById(R.id.product_summary_money_tv);
        // 订单支付方式
        mOrderPayMethodTv = (TextView) findViewById(R.id.order_pay_method_tv);
        // 订单账期金额
        mOrderPeriodTv = (TextView) findViewById(R.id.order_period_account_tv);
        // 订单图片数量
        mOrderPicNumTv = (TextView) findViewById(R.id.order_pic_num_tv);
        // 订单总额
        mOrderTotalPriceTv = (TextView) findViewById(R.id.order_total_price_tv);
        // 提交
        mOrderSubmitTv = (TextView) findViewById(R.id.order_submit_tv);
        // 商品明细布局
        mProductSummaryLayout = (LinearLayout) findViewById(R.id.product_summary_layout);
        // 支付方式选择
        mOrderPayLayout = (RelativeLayout) findViewById(R.id.order_pay_layout);
        // 发票选择
        mOrderInvoiceTypeLayout = (RelativeLayout) findViewById(R.id.order_invoice_type_ly);
        // 选择订单图片
        mOrderPicUploadLayout = (LinearLayout) findViewById(R.id.order_pic_upload_ly);
        // 审批流程布局
        mOrderAuditProcessLayout = (LinearLayout) findViewById(R.id.order_audit_process_ly);
        // 审批流程名称
        mAuditProcessTitleTv = (TextView) findViewById(R.id.order_audit_process_title_tv);
        // 地址布局
        mAddressLayout = (LinearLayout) findViewById(R.id.address_layout);
        // 发票标题
        mInvoiceTitleTv = (TextView) findViewById(R.id.order_invoice_title_tv);
        // 发票内容
        mInvoiceContentTv = (TextView) findViewById(R.id.order_invoice_content_tv);

        // A stored boolean preference, defaulting to false, swaps the submit button's background;
        // otherwise the layout's own background stays.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mOrderSubmitTv.setBackgroundResource(R.drawable.blue_grey_btn_cornor_red);
        }
    }

    @Override
    protected void setListener() {
        // The activity itself is the listener for all six clickable views, and onClickEvent tells
        // them apart by view id.
        mOrderSubmitTv.setOnClickListener(this);
        mProductSummaryLayout.setOnClickListener(this);
        mOrderPayLayout.setOnClickListener(this);
        mOrderInvoiceTypeLayout.setOnClickListener(this);
        mOrderPicUploadLayout.setOnClickListener(this);
        mOrderAuditProcessLayout.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // Routes each tap by view id; ids outside the six registered views fall through to the
        // default branch and do nothing.
        switch (v.getId()) {
            // 提交
            case R.id.order_submit_tv:
                checkOrder();
                break;
            // 操作发票
            case R.id.order_invoice_type_ly:
                // A fast-click guard stops a double tap from sending two invoice requests; the
                // response arrives in modifyInvoiceInfo, which opens the invoice screen.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // 获取发票信息
                mPresenter.modifyInvoiceInfo(mBatchNo);
                break;
            // 商品明细
            case R.id.product_summary_layout:
                // The product list gets the batch number, the activity id under the key
                // "assistNo", and the address type, which stays 0 until showAddressView has read
                // it from the checkout data.
                Bundle bundle = new Bundle();
                bundle.putString("batchNo", mBatchNo);
                bundle.putString("assistNo", mActivityId);
                bundle.putInt("addressType", mAddressType);
                ARouterUtils.navigation("/activity/submitProductList", bundle);
                break;
            // 支付方式
            case R.id.order_pay_layout:
                // Opens the pay-method pop-up; it does nothing until pay info has been loaded into
                // mPayModeVO.
                showPayMethodDialog();
                break;
            // 调整订单图片
            case R.id.order_pic_upload_ly:
                // Opens the photo upload screen; its result comes back under request code 4.
                jumpToUploadDetail();
                break;
            // 选择审批流程
            case R.id.order_audit_process_ly:
                // Opens the audit-process picker; it does nothing when the checkout data supplied
                // no process list.
                showSelectAuditProcessDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 提交判断
     */
    private void checkOrder() {
        // Checks run in order and the first failure shows its dialog and stops: invoice, pay
        // method, audit process, contract expiry, account freeze. Only when all pass is the
        // password path or the direct submit chosen.
        if (CommonUtils.isFastClick()) {
            return;
        }
        // 判断发票选择
        if (getString(R.string.shoppingcart_order_invoice_txt).equals(mInvoiceTitleTv.getText().toString())) {
            // The invoice title still holds the placeholder text, which showSaveInvoiceInfo also
            // sets back on purpose when a mailed electronic invoice is chosen but not allowed; in
            // either case the order is blocked.
            showPromotDialog(getString(R.string.shopping_order_invoice_error));
            return;
        }
        // 判断支付方式
        if (TextUtils.isEmpty(selectPayMethodNo) || getString(R.string.shoppingorder_paymethod_hint_info).equals(mOrderPayMethodTv.getText().toString().trim())) {
            // selectPayMethodNo can be non-empty while the label still shows the hint, for example
            // when the saved platform was "00". getCheckPayMethod and showPeriodView also clear
            // the code when no entry matches or the period balance is short, so all of these cases
            // stop here.
            showPromotDialog(getString(R.string.shoppingorder_paymethod_hint_info));
            return;
        }
        //如果需要多流程审批，判断流程审批选择
        if (mCart2ShowBean != null && mCart2ShowBean.getData() != null && "1".equals(mCart2ShowBean.getData().getMuchAuditFlow())
                && mAuditProcessListBeanList != null && !mAuditProcessListBeanList.isEmpty() && TextUtils.isEmpty(mProcessId)) {
            // An audit process must be picked only when the checkout data sets the multi-flow flag
            // to "1" and supplied a non-empty list; otherwise mProcessId may stay null and is sent
            // as is.
            showPromotDialog(getString(R.string.select_audit_process_name));
            return;
        }
        //如果合同过期，弹窗提示
        if (mCart2ShowBean != null && mCart2ShowBean.getData() != null
                && "1".equals(mCart2ShowBean.getData().getContractOutTimeFlag())) {
            // A contract-expired flag of "1" blocks submission whatever else is valid, and offers
            // the user a call to the account manager instead.
            showCmsTimeOfDateDialog();
            return;
        }
        // 如果账户是否被冻结,给出弹窗
        if (mCart2ShowBean != null && mCart2ShowBean.getData() != null && mCart2ShowBean.getData().isAutoFreeze()) {
            // An auto-frozen account blocks submission with a single-button notice; the unfreeze
            // flow lives in showApplyDialog.
            showAccountFreezeDialog(getString(R.string.account_freeze_null));
            return;
        }
        // 判断支付方式
        if ("08".equals(selectPayMethodNo) || "09".equals(selectPayMethodNo)) {
            // 查询支付密码配置
            mPresenter.queryPwdConfig();
        } else {
            // Methods "08" and "09" first query the pay-password configuration, and the
            // presenter's answer leads on through the view callbacks: the change-password prompt,
            // the password dialog or a direct submit. Every other method submits at once with the
            // chosen audit process id.
            mPresenter.submitOrder(mBatchNo, mProcessId);
        }
    }

    /**
     * 显示修改支付密码弹窗
     */
    @Override
    public void showJumpToChangeDialog() {
        // Choosing "Yes" opens the pay-password settings with request code 1011. On return,
        // onActivityResult queries the configuration again whatever the result code was.
        DialogManager.showYesOrNoDialog(CorPurchaseSubmitActivity.this, R.string.cart2_pay_change_password_title, R.string.cart2_pay_cancel, R.string.cart2_pay_go_to_change, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                ARouterUtils.navigation("/activity/changePayPswdConfig", null, CorPurchaseSubmitActivity.this, 1011);
            }

            @Override
            public void selectNo() {

            }
        });

    }

    /**
     * 输入密码弹窗
     */
    @Override
    public void showPaypswdInputDialog() {
        // The dialog is told whether the activity is finishing. Each complete entry keeps the
        // dialog's tip view and adapter so that updatePayPswdLayout can update them once checkPswd
        // answers. The protection link asks for the user's binding info instead.
        mPayDialog = DialogManager.showPayPswdDialog(CorPurchaseSubmitActivity.this.isFinishing(), CorPurchaseSubmitActivity.this, new DialogManager.PayPswdOverListener() {
            @Override
            public void inputWords(String password, TextView tip, DialogManager.InputPswdRecyclerAdapter adapter) {
                dialogTipTv = tip;
                dialogAdapter = adapter;
                // 调用核对密码接口
                mPresenter.checkPswd(password);
            }

            @Override
            public void checkProtection() {
                mPresenter.queryUserBindingInfo();
            }
        });
    }

    /**
     * 显示支付十次弹窗
     */
    @Override
    public void showPayTenTimesDialog(final boolean hasProtection) {
        // Any open password dialog is closed first so the two dialogs never overlap. The
        // isFinishing check avoids dismissing a dialog on a finishing activity.
        if (mPayDialog != null && !(CorPurchaseSubmitActivity.this.isFinishing()) && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
            mPayDialog = null;
        }
        DialogManager.showPayTenTimesProtectionMessageDialog(CorPurchaseSubmitActivity.this, hasProtection, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                // When protection is already set, Yes opens the verify screen; otherwise it opens
                // the setup screen. No is a no-op.
                if (hasProtection) {
                    Intent intent = new Intent(CorPurchaseSubmitActivity.this, VerifyMibaoActivity.class);
                    CorPurchaseSubmitActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(CorPurchaseSubmitActivity.this, SetMibaoActivity.class);
                    CorPurchaseSubmitActivity.this.startActivity(intent);
                }
            }

            @Override
            public void selectNo() {

            }
        });
    }

    /**
     * 刷新输入密码的样式
     *
     * @param success true.成功跳转到生成订单，false.输入密码的相关提示
     * @param message 返回信息
     */
    @Override
    public void updatePayPswdLayout(boolean success, String message, PayPswdConfigDto payPswdConfigDto) {
        // This only acts after the password dialog has reported at least one entry, since the tip
        // view and adapter are captured in inputWords. Otherwise the result is dropped.
        if (mPayDialog != null && dialogTipTv != null && dialogAdapter != null) {
            if (!success) {
                if (payPswdConfigDto != null) {
                    // Error status 0 allows another entry. Any other status locks input through
                    // the static DialogManager.canInputNumber, which every password dialog shares,
                    // and status 2 also asks for the protection question. A null config leaves the
                    // flag as it was.
                    if (payPswdConfigDto.getPayPasswordErrorStatus() == 0) {
                        DialogManager.canInputNumber = true;
                    } else {
                        DialogManager.canInputNumber = false;
                        if (payPswdConfigDto.getPayPasswordErrorStatus() == 2) {
                            mPresenter.queryProtectionQuestion();
                        }
                    }
                }
                // A null or empty message clears the tip, and the entered digits are wiped so the
                // user starts over.
                dialogTipTv.setText(TextUtils.isEmpty(message) ? "" : message);
                dialogAdapter.clearInputWords();
            } else {
                // A correct password closes and forgets the dialog before the order is submitted,
                // so a later call cannot reach a stale dialog.
                dialogAdapter.notifyDataSetChanged();
                mPayDialog.dismiss();
                mPayDialog = null;
                submitOrderFinal();
            }
        }
    }

    /**
     * 直接提交订单
     */
    @Override
    public void submitOrderView() {
        // Lets the presenter skip the password dialog and submit at once.
        submitOrderFinal();
    }

    /**
     * The one submit path shared by the password-success branch and submitOrderView; it sends the
     * current mProcessId, which may be null.
     */
    public void submitOrderFinal() {
        // 提交接口
        mPresenter.submitOrder(mBatchNo, mProcessId);
    }

    /**
     * 跳转至订单图片上传页
     */
    private void jumpToUploadDetail() {
        // Request code 4 ties the result to the photo-count branch of onActivityResult.
        Intent intent = new Intent(CorPurchaseSubmitActivity.this, Cart2UploadDetailActivity.class);
        intent.putExtra("batchNo", mBatchNo);
        startActivityForResult(intent, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read for codes 1 (invoice) and 4 (photos); a cancel leaves
        // the screen unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 发票选择返回
                case 1:
                    if (data != null) {
                        // The invoice labels are redrawn only when the invoice screen reports
                        // success. An invoice type of "5" then overrides the title with the
                        // no-invoice text whatever the success flag, which also clears the
                        // placeholder that checkOrder blocks on.
                        boolean isSaveInvoiceSuccess = data.getBooleanExtra("success", false);
                        String invoiceType = data.getStringExtra("invoiceType");
                        String invoiceSendType = data.getStringExtra("invoiceSendType");
                        String invoiceTitle = data.getStringExtra("invoiceTitle");
                        String invoiceTitleType = data.getStringExtra("invoiceTitleType");
                        if (isSaveInvoiceSuccess) {
                            showSaveInvoiceInfo(invoiceType, invoiceSendType, invoiceTitle, invoiceTitleType);
                        }
                        if ("5".equals(invoiceType)) {
                            // 不需要发票
                            mInvoiceTitleTv.setText(getString(R.string.tax_no_need));
                        }
                    }
                    break;
                case 4:
                    if (data != null) {
                        // Only whether any photo was chosen is shown, never the count. A missing
                        // extra defaults to 0 and shows the select-file prompt.
                        int picNum = data.getIntExtra("picCount", 0);
                        if (picNum > 0) {
                            mOrderPicNumTv.setText(getString(R.string.order_has_select_pic_num));
                        } else {
                            mOrderPicNumTv.setText(getString(R.string.select_file));
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // 修改支付密码返回
        if (requestCode == 1011) {

            // This check sits outside the RESULT_OK test, so returning from the password settings
            // always re-queries the configuration; the null check covers the case where the extras
            // were missing and no presenter exists.
            if (mPresenter != null) {
                mPresenter.queryPwdConfig();
            }
        }
    }

    @Override
    public void showProgress(String message, boolean b) {
        // The second argument is ignored, and the progress dialog is always shown with true.
        showProgressDialog(message, true);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void exitCurActivityDialog() {
        // The flag lets repeated failures show a single error dialog; closing it resets the flag
        // and finishes the screen.
        if (!isShowErrorDialog) {
            DialogManager.showAlertMessageDialog(this, getString(R.string.product_exception),
                    0, new DialogManager.DialogCancelListener() {
                        @Override
                        public void cancel() {
                            isShowErrorDialog = false;
                            finish();
                        }
                    });
            isShowErrorDialog = true;
        }
    }

    @Override
    public void showPayInfoView(QueryPayInfoBean bean) {
        // The response must carry data, since getData() is used without a check. The pay-mode
        // object is cached for the pop-up, and showPayMethodView resets the selected code and
        // platform from the server's saved model, replacing whatever selectOn stored before the
        // query.
        OrderPayMethodBean payMethodBean = bean.getData().getPayModeVO();
        mPayModeVO = payMethodBean;
        showPayMethodView(payMethodBean);
        mOrderTotalPriceTv.setText(StringUtils.getInputFormatePriceBlank(payMethodBean.getOrderTotalAmount()));
        mProductSummaryMoneyTv.setText(String.format(getString(R.string.coordinate_purchase_summary_money), StringUtils.getInputFormatePriceBlank(payMethodBean.getOrderTotalAmount())));
    }

    @Override
    public void invoiceShowInfo(InvoiceInfoBean bean) {
        // Invoice labels are drawn only when a saved invoice exists, and isHasSavedInvoice is kept
        // so the invoice screen knows whether to load one.
        if (bean != null && bean.getData() != null && bean.getData().getInvoiceDTO() != null) {
            isHasSavedInvoice = bean.getData().getInvoiceDTO().isHasSavedInvoice();
            if (isHasSavedInvoice) {
                showSaveInvoiceInfo(bean);
            }
        }
    }

    @Override
    public void modifyInvoiceInfo(InvoiceInfoBean bean) {
        // The data is cached before navigating, because jumpToInvoice reads it and opens nothing
        // when it or its data is null.
        mInvoiceInfoBean = bean;
        // 跳转至发票选择
        jumpToInvoice();
    }

    @Override
    public void modifyInvoiceInfoFailure(String msg) {
        // Shows the failure message from the presenter as a toast; no navigation happens.
        ToastUtils.show(this, msg);
    }

    private void showSaveInvoiceInfo(InvoiceInfoBean bean) {
        // Nothing is drawn unless the saved invoice has a non-empty title; otherwise the content
        // line is hidden.
        if (bean != null && bean.getData() != null && bean.getData().getInvoiceDTO() != null && !TextUtils.isEmpty(bean.getData().getInvoiceDTO().getInvoiceTitle())) {
            CorInvoiceInfoDto invoiceDTO = bean.getData().getInvoiceDTO();
            //发票寄送方式
            String invoiceSendType = invoiceDTO.getInvoiceSendType();
            //发票类型
            String invoiceTitleType = invoiceDTO.getInvoiceTitleType();
            //发票内容
            String invoiceTitle = invoiceDTO.getInvoiceTitle();
            //发票抬头
            String companyName = invoiceDTO.getCompanyName();
            mInvoiceContentTv.setText(invoiceTitle);
            //判断是否要发票，是否开电子发票
            if ("0".equals(invoiceDTO.getInvoiceType())) {
                // Invoice type "0" shows both lines, and the send type picks the label by
                // substring. A type containing "0" or "1" gets the common label ("12" matches
                // through "1"), one containing only "2" gets the electronic label, and any other
                // type leaves the title blank.
                mInvoiceTitleTv.setVisibility(View.VISIBLE);
                mInvoiceContentTv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("0") || !TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("1")) {
                    mInvoiceTitleTv.setText(getNormalOrderInvoiceTitle(getString(R.string.tax_common), invoiceTitleType));
                } else if (!TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("2")) {
                    mInvoiceTitleTv.setText(getNormalOrderInvoiceTitle(getString(R.string.tax_dianzi), invoiceTitleType));
                } else {
                    mInvoiceTitleTv.setText("");
                }
                // A send type containing "2" is allowed only when mailInvoiceElectronic is "Y".
                // Otherwise the title is set back to the placeholder and the content is hidden,
                // which makes checkOrder refuse the order.
                boolean isElectronicInvoice = "Y".equals(bean.getData().getMailInvoiceElectronic());
                if (!TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("2") && !isElectronicInvoice) {
                    mInvoiceTitleTv.setText(R.string.shoppingcart_order_invoice_txt);
                    mInvoiceTitleTv.setVisibility(View.VISIBLE);
                    mInvoiceContentTv.setVisibility(View.GONE);
                } else {
                    mInvoiceContentTv.setText(invoiceTitle);
                }
                mInvoiceContentTv.setText(invoiceTitle);
            } else if ("1".equals(invoiceDTO.getInvoiceType())) {
                // Type "1" uses a fixed label and shows the company name, or an empty string when
                // there is none, in place of the invoice title.
                mInvoiceContentTv.setVisibility(View.VISIBLE);
                mInvoiceTitleTv.setText(R.string.tax_add);
                mInvoiceTitleTv.setVisibility(View.VISIBLE);
                mInvoiceContentTv.setText(TextUtils.isEmpty(companyName) ? "" : companyName);
            }
        } else {
            // Without a saved title the content line is hidden, and the title keeps the layout's
            // text.
            mInvoiceContentTv.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws labels from the invoice screen's result extras with the same send-type mapping. It
     * does not check electronic-mail permission, and for type "1" the content keeps the invoice
     * title set on the first line.
     */
    private void showSaveInvoiceInfo(String invoiceType, String invoiceTypeSend, String invoiceTitle, String invoiceTitleType) {
        mInvoiceContentTv.setText(invoiceTitle);
        //判断是否要发票，是否开电子发票
        if ("0".equals(invoiceType)) {
            mInvoiceTitleTv.setVisibility(View.VISIBLE);
            mInvoiceContentTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(invoiceTypeSend) && invoiceTypeSend.contains("0")) {
                mInvoiceTitleTv.setText(getNormalOrderInvoiceTitle(getString(R.string.tax_common), invoiceTitleType));
            } else if (!TextUtils.isEmpty(invoiceTypeSend) && invoiceTypeSend.contains("1")) {
                mInvoiceTitleTv.setText(getNormalOrderInvoiceTitle(getString(R.string.tax_common), invoiceTitleType));
            } else if (!TextUtils.isEmpty(invoiceTypeSend) && invoiceTypeSend.contains("2")) {
                mInvoiceTitleTv.setText(getNormalOrderInvoiceTitle(getString(R.string.tax_dianzi), invoiceTitleType));
            } else {
                mInvoiceTitleTv.setText("");
            }
        } else if ("1".equals(invoiceType)) {
            mInvoiceContentTv.setVisibility(View.VISIBLE);
            mInvoiceTitleTv.setText(R.string.tax_add);
            mInvoiceTitleTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSubmitNumView(String product_num) {
        // The item count string from the presenter is dropped into the summary format unchanged.
        mProductSummaryTotalTv.setText(String.format(getString(R.string.coordinate_purchase_summary_total), product_num));
    }

    @Override
    public void showSubmitOrderView(boolean flag, String msg) {
        // On success the order-success screen opens, both needs lists are told to refresh through
        // EventBus, the cart activity is closed, and this screen finishes.
        if (flag) {
            // 提交成功
            startActivity(new Intent(this, CorpurchaseOrderSuccessActivity.class));
            //需求清单更新数据
            EventBus.getDefault().post(new UpdateNeedsListEvent());
            //需求清单详情更新数据
            EventBus.getDefault().post(new UpdateNeedsDetailEvent());
            //订单提交成功，关闭采购车页面
            ActManager.getInstance().closeActivity(CorPurchaseCartActivity.class);
            finish();
        } else {
            // On failure the screen stays open, so the user can correct the order and submit
            // again.
            ToastUtils.show(CorPurchaseSubmitActivity.this, msg);
        }
    }

    @Override
    public void showDoSuccess(Cart2ShowBean bean) {
        // The checkout data is kept for checkOrder and the pay pop-up, and getData() is assumed
        // non-null. The audit row shows only when the multi-flow flag is "1" and the list is
        // non-empty.
        mCart2ShowBean = bean;
        Cart2ShowBean.DataBean dataBean = bean.getData();
        //判断是否需要选择审批流程
        if ("1".equals(dataBean.getMuchAuditFlow())
                && dataBean.getAuditProcessList() != null
                && !dataBean.getAuditProcessList().isEmpty()) {
            mOrderAuditProcessLayout.setVisibility(View.VISIBLE);
            mAuditProcessListBeanList = dataBean.getAuditProcessList();
        } else {
            mOrderAuditProcessLayout.setVisibility(View.GONE);
        }
        // 是否需要地址
        showAddressView(dataBean.getAssistBuyActivityDTO());
    }

    private void showAddressView(Cart2ShowBean.AssistBuyActivityDTOBean activityDTO) {
        // A missing activity record leaves the address row as the layout has it, and mAddressType
        // stays 0.
        if (activityDTO == null) {
            return;
        }
        // 1 需要显示收货地址
        mAddressType = activityDTO.getAddressType();
        // Address type 1 shows the receiver's name, a formatted phone number and an address joined
        // from province, city, district, town and detail with no separators.
        if (mAddressType == 1) {
            mAddressLayout.setVisibility(View.VISIBLE);
            mOrderNameTv.setText(activityDTO.getReceiveName());
            mOrderPhoneTv.setText(StringUtils.phoneFormat(activityDTO.getReceivePhone()));
            String fullAddress = activityDTO.getReceiveProvince() + activityDTO.getReceiveCity() + activityDTO.getReceiveDistrict() + activityDTO.getReceiveTown() + activityDTO.getReceiveAddressDetail();
            mOrderAddressTv.setText(fullAddress);
        } else {
            mAddressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示审批流程弹窗
     */
    private void showSelectAuditProcessDialog() {
        // Without a process list there is nothing to pick, so no dialog is shown.
        if (mAuditProcessListBeanList == null || mAuditProcessListBeanList.isEmpty()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SelectAuditProcessDialogFragment dialogFragment = new SelectAuditProcessDialogFragment();
        dialogFragment.setProcessData(mAuditProcessListBeanList);
        dialogFragment.setOnDialogSelectProcessListener(new SelectAuditProcessDialogFragment.onDialogSelectProcessListener() {
            @Override
            public void onSelectProcess(String processName, String processId) {
                // An empty name is ignored, so the previous title and mProcessId both stay.
                if (!TextUtils.isEmpty(processName)) {
                    mAuditProcessTitleTv.setText(processName);
                    mProcessId = processId;
                }
            }
        });
        transaction.add(dialogFragment, "selectAuditProcessDialogFragment");
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, at the cost of the dialog not being restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示支付方式
     */
    private void showPayMethodView(OrderPayMethodBean payMethodBean) {
        if (payMethodBean != null) {
            // The selection starts from the server's saved pay model, and a null platform defaults
            // to "01" so the "01" platform matching in getCheckPayMethod has a value to compare.
            selectPayMethodNo = payMethodBean.getSavedPayModel();
            selectPayPlatform = payMethodBean.getPayPlatform() != null ? payMethodBean.getPayPlatform() : "01";
            //获取支付方式列表
            mPayMethodList = mPresenter.getPayMethodList(payMethodBean);
            //判断是否有已经选择好的支付方式
            if (TextUtils.isEmpty(selectPayMethodNo) || ("00".equals(selectPayPlatform))) {
                // An empty code or platform "00" shows the hint. In the "00" case the code itself
                // is kept, so checkOrder's label comparison is what blocks submission.
                mOrderPayMethodTv.setText(R.string.shoppingorder_paymethod_hint_info);
                mOrderPeriodTv.setVisibility(View.GONE);
            } else {
                // 找到对应的支付方式，并且拼接
                mOrderPayMethodTv.setText(getCheckPayMethod(selectPayMethodNo, selectPayPlatform));
                //显示账期
                showPeriodView(payMethodBean);
            }
        } else {
            // With no pay data, both the code and the platform are cleared, so checkOrder blocks
            // until pay info arrives.
            selectPayMethodNo = "";
            selectPayPlatform = "";
            mOrderPayMethodTv.setText(R.string.shoppingorder_paymethod_hint_info);
            mOrderPeriodTv.setVisibility(View.GONE);
        }
    }

    private String getCheckPayMethod(String payMethodNo, String payPlatform) {
        // The mixed amounts reset to "0.00" on each call and are set again only when the "20"
        // entry is found.
        mixOlMoney = "0.00";
        mixPeriodMoney = "0.00";
        String payMethodName = "";
        // Each entry with a matching number overwrites the name. The loop stops early only for
        // "01", when the platform is empty or matches. Example: entries 01/A then 01/B with
        // platform B: the first sets name A and goes on, the second sets name B and stops.
        for (int i = 0; i < mPayMethodList.size(); i++) {
            if (mPayMethodList.get(i).getPaymethodNo().equals(payMethodNo)) {
                payMethodName = mPayMethodList.get(i).getPaymethodName();
                if ("20".equals(payMethodNo)) {
                    mixOlMoney = mPayMethodList.get(i).getOnlineAmount();
                    mixPeriodMoney = mPayMethodList.get(i).getLeftPeriodAccount();
                }
                if ("01".equals(payMethodNo)) {
                    if (TextUtils.isEmpty(payPlatform)) {
                        break;
                    } else if (!TextUtils.isEmpty(payPlatform) && payPlatform.equals(mPayMethodList.get(i).getPayPlatform())) {
                        break;
                    }
                }
            }
        }
        // When no entry matched, the selection is cleared so the hint shows and checkOrder refuses
        // the order.
        if (TextUtils.isEmpty(payMethodName)) {
            selectPayMethodNo = "";
        }
        return TextUtils.isEmpty(payMethodName) ? getString(R.string.shoppingorder_paymethod_hint_info) : payMethodName;
    }

    private void showPeriodView(OrderPayMethodBean bean) {
        if (bean != null) {
            // The period line is shown only for code "08" when the pay data allows period payment;
            // other codes hide it.
            if ("08".equals(selectPayMethodNo) && bean.isSupportPeriodPay()) {
                // 显示账期
                mOrderPeriodTv.setVisibility(View.VISIBLE);
                // Empty amounts count as "0.00", so a missing balance with a positive total is
                // treated as short.
                String leftPeriodMoney = TextUtils.isEmpty(bean.getLeftPeriodAccount()) ? "0.00" : bean.getLeftPeriodAccount();
                String totalMoney = TextUtils.isEmpty(bean.getOrderTotalAmount()) ? "0.00" : bean.getOrderTotalAmount();
                try {
                    BigDecimal bigDecimal = new BigDecimal(totalMoney);
                    BigDecimal leftPeriodDecimal = new BigDecimal(leftPeriodMoney);
                    // 账期余额不足时取消选择
                    if (bigDecimal.subtract(leftPeriodDecimal).doubleValue() > 0) {
                        selectPayMethodNo = "";
                        mOrderPayMethodTv.setText(R.string.shoppingorder_paymethod_hint_info);
                        mOrderPeriodTv.setVisibility(View.GONE);
                    } else {
                        // 显示剩余账期信息
                        mOrderPeriodTv.setText(String.format(getString(R.string.period_paymethod_extra), leftPeriodMoney));
                        mOrderPeriodTv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // An amount that cannot be parsed is logged and handled like a short balance,
                    // clearing the choice.
                    CommonUtils.setExceptionData(e);
                    selectPayMethodNo = "";
                    mOrderPayMethodTv.setText(R.string.shoppingorder_paymethod_hint_info);
                    mOrderPeriodTv.setVisibility(View.GONE);
                }
            } else {
                mOrderPeriodTv.setVisibility(View.GONE);
            }
        } else {
            mOrderPeriodTv.setVisibility(View.GONE);
        }
    }

    /**
     * Receives choices from the pay-method pop-up; doRequest is a no-op.
     */
    private PaymethodPopupWindow.PaymentMethodListener payMethodListener = new PaymethodPopupWindow.PaymentMethodListener() {
        @Override
        public void doRequest() {

        }

        @Override
        public void selectOn(String paymethodName, String paymethodNo, String payPatform) {
            // Picking the current non-"01" method again does nothing. For "01", a repeat pick
            // counts only when both platforms are non-empty and differ.
            if (paymethodNo.equals(selectPayMethodNo)) {
                if (!"01".equals(paymethodNo)) {
                    return;
                } else {
                    if (TextUtils.isEmpty(payPatform) || TextUtils.isEmpty(selectPayPlatform) || selectPayPlatform.equals(payPatform)) {
                        return;
                    }
                }
            }
            // Empty values keep the previous code, platform or label, so a partial callback never
            // blanks the selection.
            if (!TextUtils.isEmpty(paymethodNo)) {
                selectPayMethodNo = paymethodNo;
            }
            if (!TextUtils.isEmpty(payPatform)) {
                selectPayPlatform = payPatform;
            }
            // After any accepted change, pay info is requested again, the same request
            // processLogic sends.
            if (!TextUtils.isEmpty(paymethodName)) {
                mOrderPayMethodTv.setText(paymethodName);
            }
            // 调用查询接口
            mPresenter.queryPayInfo();
        }
    };

    /**
     * 显示支付方式弹窗
     */
    private void showPayMethodDialog() {
        // The pop-up needs loaded pay info. It is built once and reused, and each opening pushes
        // the current total, list, selection and batch number into it; the guards stop double taps
        // and openings while it is visible or the activity is finishing.
        if (mPayModeVO != null) {
            String mtOrderPrice = "";
            if (!TextUtils.isEmpty(mPayModeVO.getOrderTotalAmount())) {
                mtOrderPrice = mPayModeVO.getOrderTotalAmount();
            }
            if (payMethodPopWindow == null) {
                payMethodPopWindow = new PaymethodPopupWindow(this, mPayMethodList, payMethodListener,null);
            }
            if (CommonUtils.isFastClick() || payMethodPopWindow.isShowing() || this.isFinishing()) {
                return;
            }
            payMethodPopWindow.setmTotalAmout(mtOrderPrice);
            payMethodPopWindow.setmPaymethodList(mPayMethodList);
            payMethodPopWindow.setPayParams(selectPayMethodNo, selectPayPlatform, null, true);
            payMethodPopWindow.setCorPurchaseParams(mCart2ShowBean != null ? mCart2ShowBean.getData().getBatchNo() : "");
            payMethodPopWindow.showDialog();
        }
    }

    private void jumpToInvoice() {
        // Opens the invoice screen with request code 1, passing the cached data, the batch number
        // and whether a saved invoice exists; without cached data it does nothing.
        if (mInvoiceInfoBean != null && mInvoiceInfoBean.getData() != null) {
            CorInvoiceDataBean data = mInvoiceInfoBean.getData();
            Bundle bundle = new Bundle();
            bundle.putParcelable("invoiceDataBean", data);
            bundle.putString("batchNo", mBatchNo);
            bundle.putBoolean("isHasSavedInvoice", isHasSavedInvoice);
            ARouterUtils.navigation("/activity/corPurchaseInvoice", bundle, CorPurchaseSubmitActivity.this, 1);
        }
    }

    public void showPromotDialog(String msg) {
        // Shows a single-button notice whose callbacks do nothing; it only informs.
        DialogManager.showOneButtonAlertMessageDialog(
                CorPurchaseSubmitActivity.this, msg, R.string.dialog_btn_for_know, new DialogManager.YesOrNoDialogListener() {

                    @Override
                    public void selectYes() {
                    }

                    @Override
                    public void selectNo() {
                    }
                });
    }

    public void showCmsTimeOfDateDialog() {
        //调用市场负责人信息接口
        mPresenter.queryManageInfo();
        // The manager-info request is sent as the expiry dialog opens, and the dialog's submit
        // button leads to the call prompt.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        CmsDialogFragment cmsDialogFragment = new CmsDialogFragment();
        cmsDialogFragment.setContentText(getString(R.string.cms_dialog_expire));
        cmsDialogFragment.setDialogSubmitListener(new CmsDialogFragment.DialogSubmitListener() {
            @Override
            public void submit() {
                showCallCustomerManageTelDialog();
            }

            @Override
            public void dismiss() {
            }
        });
        transaction.add(cmsDialogFragment, "cmsDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    public void showCallCustomerManageTelDialog() {
        // Falls back to a fixed default number when Constants.MANAGE_TEL is empty, and the prompt
        // text ends with the number and a question mark.
        String phone = TextUtils.isEmpty(Constants.MANAGE_TEL) ? "4000-000-000" : Constants.MANAGE_TEL;
        StringBuilder phoneSb = new StringBuilder(getString(R.string.home_dialog_call_promot));
        phoneSb.append(phone).append("?");
        DialogManager.showYesOrNoDialog(this, phoneSb.toString(), R.string.pub_cancel, R.string.home_dialog_call, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                // Yes hands the number to the device dialer; No does nothing.
                DeviceUtil.actionDialPhone(CorPurchaseSubmitActivity.this, phone);
            }

            @Override
            public void selectNo() {

            }
        });
    }

    /**
     * 显示账户冻结提示窗
     */
    private void showAccountFreezeDialog(String content){
        // The freeze notice has no close icon and a no-op submit, so it only informs; submission
        // was already stopped in checkOrder.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.setCloseIvVisibility(false);
        confirmDialogFragment.setContentText(content);
        confirmDialogFragment.setDialogSubmitListener(new ConfirmDialogFragment.DialogSubmitListener() {
            @Override
            public void submit() {

            }
        });
        transaction.add(confirmDialogFragment, "confirmDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    private String getNormalOrderInvoiceTitle(String invoiceSendTypeTitle, String invoiceTitleType) {
        // Builds "<send-type label>-", then adds the formatted title type: "0" gives the personal
        // text and any other non-empty value the company text. An empty type leaves just the label
        // and dash before stringFilter runs.
        StringBuilder invoiceTitleBuilder = new StringBuilder();
        invoiceTitleBuilder.append(invoiceSendTypeTitle).append("-");
        if (!TextUtils.isEmpty(invoiceTitleType)) {
            String titleType = "0".equals(invoiceTitleType) ? getString(R.string.invoice_title_personal) : getString(R.string.invoice_title_company);
            invoiceTitleBuilder.append(String.format(getString(R.string.invoice_titletype_format), titleType));
        }
        String invoiceTitle = invoiceTitleBuilder.toString();
        return StringUtils.stringFilter(invoiceTitle);
    }

    @Override
    public void showApplyDialog(String statusFlag, String realName, String phoneNum) {
        // Status "1" and "2" each show a prompt naming the administrator and phone, and Yes sends
        // an unfreeze request; any other status shows nothing.
        if (TextUtils.equals("1", statusFlag)) {
            DialogManager.showCommonYesOrNoDialog(CorPurchaseSubmitActivity.this, "沉睡用户自动冻结，您可以在提交解冻申请后联系管理员" + realName +
                            "(" + phoneNum + ")确认状态", R.string.app_dialog_cancel, R.string.submit_apply_tip,
                    new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            mPresenter.applyUnFreeze();
                        }
                        @Override
                        public void selectNo() {

                        }
                    });
        } else if (TextUtils.equals("2", statusFlag)) {
            DialogManager.showCommonYesOrNoDialog(CorPurchaseSubmitActivity.this, "您提交的解冻申请已被驳回，您可以再次提交申请后联系管理员" +
                            realName + "(" + phoneNum + ")确认状态", R.string.app_dialog_cancel, R.string.submit_apply_tip,
                    new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            mPresenter.applyUnFreeze();
                        }

                        @Override
                        public void selectNo() {

                        }
                    });
        }
    }

    @Override
    public void refreshBtn(boolean setRefresh) {
        // The presenter uses this to enable or disable the submit button.
        mOrderSubmitTv.setEnabled(setRefresh);
    }

    @Override
    public Context getMyContext() {
        // Gives the presenter a Context without it holding the activity type.
        return this;
    }
}
