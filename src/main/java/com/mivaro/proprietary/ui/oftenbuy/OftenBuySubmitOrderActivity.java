/*
 * Drives the order-confirmation screen for a list of frequently bought products: it shows the
 * products, amounts, address, invoice, pay method, delivery and install times, custom remarks and
 * audit process, then checks and submits the order. The presenter is built with this activity as
 * its view and reports results through the IOftenBuySubmitOrderView callbacks. showProductInfo
 * stores the product data, fills the amounts and product area, and then asks the presenter for
 * promotions, address and invoice, and audit processes; showDoInfo stores the config that later
 * checks read. Shared fields such as mDataBean, mConfigBean, selectPayMethodNo, checked and
 * showRemittanceChannel link these callbacks to checkSubmitOrder and submitOrderFinal. Child
 * screens report back through onActivityResult by request code.
 */
package com.mivaro.proprietary.ui.oftenbuy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.oftenbuy.DajuhuiBean;
import com.mivaro.proprietary.common.model.oftenbuy.GeneralRemarkBean;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyInitBean;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyShowBean;
import com.mivaro.proprietary.common.model.oftenbuy.QigouBean;
import com.mivaro.proprietary.common.model.oftenbuy.QueryAddressAndInvoiceBean;
import com.mivaro.proprietary.common.model.oftenbuy.QueryNmpsBean;
import com.mivaro.proprietary.common.model.order.AuditProcessListBean;
import com.mivaro.proprietary.common.model.order.OrderProductShowItem;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.order.RemarkMulItemBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.view.FixedCursorEditText;
import com.mivaro.proprietary.common.widget.CmsDialogFragment;
import com.mivaro.proprietary.common.widget.SelectAuditProcessDialogFragment;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.oftenbuy.OftenBuyRemarksRecycleAdapter;
import com.mivaro.proprietary.ui.adapter.order.OrderProductRecycleAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.oftenbuy.presenter.IOftenBuySubmitOrderPresenter;
import com.mivaro.proprietary.ui.oftenbuy.presenter.OftenBuySubmitOrderPresenterImpl;
import com.mivaro.proprietary.ui.oftenbuy.view.IOftenBuySubmitOrderView;
import com.mivaro.proprietary.ui.order.Cart2UploadDetailActivity;
import com.mivaro.proprietary.ui.order.OrderSuccessActivity;
import com.mivaro.proprietary.ui.order.RemittanceChannelActivity;
import com.mivaro.proprietary.ui.order.view.CorporateRemitDialog;
import com.mivaro.proprietary.ui.protection.mibao.SetMibaoActivity;
import com.mivaro.proprietary.ui.protection.mibao.VerifyMibaoActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 常用清单提交订单页面
 */
public class OftenBuySubmitOrderActivity extends BaseAppcompatActivity implements IOftenBuySubmitOrderView {
    /**
     * Intent key under which jumpToProductList passes the whole product data bean to the product
     * list screen.
     */
    private final String EXTRA_ORDER_COMMODITY = "orderCommodity";
    private TextView mOrderNameTv;
    private TextView mOrderPhoneTv;
    private TextView mOrderAddressTv;
    private RelativeLayout mMultiLayout;
    private LinearLayout mMultiTipsLayout;
    private RelativeLayout mSingleLayout;
    private RelativeLayout mInvoiceLayout;
    private FixedCursorEditText mRemarkEt;
    private LinearLayout mUpLoadLayout;
    private TextView mProductPriceTv;
    private TextView mShipTv;
    private TextView mTotalPriceTv;
    private Button mSubmitBtn;
    private TextView mOrderPicNumTv;
    private TextView mPayWayTv;
    private TextView mSinglePriceTv;
    private TextView mProductNameTv;
    private SimpleDraweeView mSingleProductImg;
    private TextView mSingleQuantityTv;
    private TextView mSingleRateTv;
    private TextView commodityArrivalTimeShipTv;
    private TextView commodityArrivalTimeTv;
    private LinearLayout commdityArrivalLy;
    private TextView commodityInstallShipTv;
    private TextView commodityInstallTimeTv;
    private LinearLayout commdityInstallLy;
    private LinearLayout orderLogisiicsLy;
    private RelativeLayout mOrderInvoiceLy;
    private ZsRecyclerView mOrderProductRecycler;
    private TextView mMultiNumber;
    private TextView mPriceLabelTv;
    private TextView mPriceChangeTv;
    private TextView mInvalidProductTv;
    /**
     * Invoice remark returned by the invoice screen (request 1); jumpToInvoice sends it back so
     * the remark survives reopening that screen.
     */
    private String mInvoiceRemark; //备注
    private TextView mInvoiceTitileTv;
    private TextView mOrderInvoiceContentTv;
    private LinearLayout mFactorySendLayout;
    private TextView freightTv;
    private TextView remitArrowTv;
    private RelativeLayout mRemitLayout;
    /**
     * Remittance channel picked on the channel screen: -1 means none chosen yet, 1 is shown as
     * online and 0 as offline; checkSubmitOrder blocks submission while it is still -1 and the
     * channel row applies.
     */
    private int checked = -1;
    /**
     * Set by setTotalAmount from the order total; together with pay method "12" it decides whether
     * the remittance channel row is shown and required.
     */
    private boolean showRemittanceChannel;

    private IOftenBuySubmitOrderPresenter mPresenter;
    /**
     * Product data after getComponentList has marked invalid and price-changed items; it stays
     * null until a load succeeds, and the freight dialog, the product list and the promotion
     * inserts all depend on it.
     */
    private OftenBuyInitBean.DataBean mDataBean;
    /**
     * Last address and invoice data; jumpToInvoice does nothing until it is set.
     */
    private QueryAddressAndInvoiceBean.DataBean mAddressAndInvoiceBean;
    /******************* 可能会用到的数据 *******************/
    private List<OftenBuyInitBean.DataBean.ProductInfoListBean> mProductInfoList;
    /**
     * Delivery time of the single product; the arrival-time dialog falls back to it when the
     * product has no earliest arrival date.
     */
    String deliveryTime;
    String installTime;
    /**
     * Config from showDoInfo; every flag check reads it null-safely because it may not have
     * arrived yet.
     */
    private OftenBuyShowBean.Cart2SeparteCommonParamBean mConfigBean;
    /**
     * Phone number typed in the corporate remittance dialog; it stays null for other flows and is
     * passed as-is to the submit call.
     */
    private String phoneNumber;
    /**
     * Pay method code from the address data; "12" is the code getPayWayStr labels with the
     * corporate payment string.
     */
    private String selectPayMethodNo;
    private PayPswdConfigDto currentConfigDto;
    /**
     * Pay password dialog; it is cleared to null whenever it is dismissed so later callbacks can
     * tell it is gone.
     */
    private Dialog mPayDialog;
    /**
     * Tip text and keypad adapter captured from the first password input; updatePayPswdLayout does
     * nothing until both exist.
     */
    private TextView dialogTipTv;
    private DialogManager.InputPswdRecyclerAdapter dialogAdapter;
    /**
     * Supplier remarks returned by the product list screen; they are sent back to that screen and
     * included in the submitted order.
     */
    private String supplierRemarkArray;
    /**
     * True when the product's no-install flag is "1"; it switches the install row text and the
     * option shown in the install date dialog.
     */
    private boolean installNotNow = false;
    /**
     * Passed as-is into the install date dialog.
     */
    private int installType = 1;
    /**
     * Audit processes offered for this order; it is only replaced when a non-empty list arrives.
     */
    List<AuditProcessListBean> mAuditProcessListBeanList;
    private RelativeLayout mAuditProcessLayout;
    private TextView mAuditProcessTitleTv;
    /**
     * Id of the chosen audit process; submitOrderFinal sends it, and checkSubmitOrder requires it
     * when multiple audit flows are on and processes exist.
     */
    private String mProcessId;
    private String selectedName;
    /**
     * Index of the remark row edited on the remark screen (request 9), used to update and redraw
     * just that row.
     */
    private int remarkMulPosition;
    private ArrayList<RemarkMulItemBean> contentList;
    private ZsRecyclerView mRemarkRecyclerView;
    private OftenBuyRemarksRecycleAdapter mRemarksRecycleAdapter;
    /**
     * Remark fields with their chosen content; checkSubmitOrder checks the must-fill ones and
     * submitOrderFinal sends the filled ones.
     */
    private List<GeneralRemarkBean.RemarksBean> mGeneralRemarkList;

    @Override
    protected void processLogic() {
        // The presenter must exist before init and show are called, and before any view callback
        // that uses mPresenter can run.
        mPresenter = new OftenBuySubmitOrderPresenterImpl(this);
        initBase(getString(R.string.shoppingorder_title), "", null, null, true, false);
        // 整理router使用
        ARouterUtils.injectActivity(this);
        // init loads product data and show loads the page config; the callbacks that deliver their
        // results fill the page.
        mPresenter.init();
        mPresenter.show();
        setNewPageTitle(getString(R.string.ssa_page_043));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_frequent_submit_order);
    }

    @Override
    protected void findViewById() {
        freightTv = findViewById(R.id.freight_tv);
        mOrderNameTv = (TextView) findViewById(R.id.order_name_tv);
        mOrderPhoneTv = (TextView) findViewById(R.id.order_phone_tv);
        mOrderAddressTv = (TextView) findViewById(R.id.order_address_tv);
        mMultiLayout = (RelativeLayout) findViewById(R.id.order_product_list_ly);
        mMultiTipsLayout = (LinearLayout) findViewById(R.id.multi_type_tips);
        mSingleLayout = (RelativeLayout) findViewById(R.id.order_single_product_list_ly);
        mInvoiceLayout = (RelativeLayout) findViewById(R.id.order_invoice_type_ly);
        mRemarkEt = (FixedCursorEditText) findViewById(R.id.order_remark_edit);
        mUpLoadLayout = (LinearLayout) findViewById(R.id.order_pic_upload_ly);
        mProductPriceTv = (TextView) findViewById(R.id.order_product_price_tv);
        mShipTv = (TextView) findViewById(R.id.order_total_ship_tv);
        mTotalPriceTv = (TextView) findViewById(R.id.order_total_price_tv);
        mSubmitBtn = (Button) findViewById(R.id.order_submit_btn);
        mOrderPicNumTv = (TextView) findViewById(R.id.order_pic_num_tv);
        mPayWayTv = (TextView) findViewById(R.id.order_pay_method_tv);
        mSingleProductImg = (SimpleDraweeView) findViewById(R.id.order_single_product_image);
        mProductNameTv = (TextView) findViewById(R.id.order_product_name_txt);
        mSinglePriceTv = (TextView) findViewById(R.id.order_single_product_price_txt);
        mSingleQuantityTv = (TextView) findViewById(R.id.order_single_product_quantity);
        mSingleRateTv = (TextView) findViewById(R.id.order_product_rate_txt);
        orderLogisiicsLy = (LinearLayout) findViewById(R.id.order_logisiics_ly);
        commdityArrivalLy = (LinearLayout) findViewById(R.id.commodity_arrival_time_ly);
        commodityArrivalTimeTv = (TextView) findViewById(R.id.commodity_arrival_time_tv);
        commodityArrivalTimeShipTv = (TextView) findViewById(R.id.order_delivery_ship_tv);
        commdityInstallLy = (LinearLayout) findViewById(R.id.commodity_install_time_ly);
        commodityInstallShipTv = (TextView) findViewById(R.id.order_install_ship_tv);
        commodityInstallTimeTv = (TextView) findViewById(R.id.commodity_install_time_tv);
        mOrderInvoiceLy = (RelativeLayout) findViewById(R.id.order_invoice_type_ly);
        mOrderProductRecycler = (ZsRecyclerView) findViewById(R.id.order_product_recyclerView);
        mMultiNumber = (TextView) findViewById(R.id.order_product_num_txt);
        mPriceLabelTv = (TextView) findViewById(R.id.order_single_product_price_label);
        mPriceChangeTv = (TextView) findViewById(R.id.price_change_tv);
        mInvalidProductTv = (TextView) findViewById(R.id.invalid_product_tv);
        mInvoiceTitileTv = (TextView) findViewById(R.id.order_invoice_title_tv);
        mOrderInvoiceContentTv = (TextView) findViewById(R.id.order_invoice_content_tv);
        mFactorySendLayout = (LinearLayout) findViewById(R.id.commodity_arrival_special_ly);
        mRemitLayout = findViewById(R.id.remit_arrow_rlyt);
        remitArrowTv = findViewById(R.id.remit_arrow_tv);
        mRemarkRecyclerView = findViewById(R.id.remark_recycleview);
        // Vertical scrolling is turned off so the remark list lays out all its rows and scrolls
        // with the page instead of by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMyContext()) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRemarkRecyclerView.setLayoutManager(linearLayoutManager);
        mRemarksRecycleAdapter = new OftenBuyRemarksRecycleAdapter(getMyContext());
        mRemarkRecyclerView.setAdapter(mRemarksRecycleAdapter);
        mAuditProcessLayout = (RelativeLayout) findViewById(R.id.order_audit_process_ly);
        mAuditProcessTitleTv = (TextView) findViewById(R.id.order_audit_process_title_tv);

        // When the shared theme flag is set, the submit button uses a different background
        // drawable.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mSubmitBtn.setBackgroundResource(R.drawable.blue_grey_btn_cornor_red);
        }
    }

    @Override
    protected void setListener() {
        freightTv.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mUpLoadLayout.setOnClickListener(this);
        mInvoiceLayout.setOnClickListener(this);
        commdityArrivalLy.setOnClickListener(this);
        commdityInstallLy.setOnClickListener(this);
        mOrderInvoiceLy.setOnClickListener(this);
        mSingleLayout.setOnClickListener(this);
        mMultiLayout.setOnClickListener(this);
        mMultiTipsLayout.setOnClickListener(this);
        mRemitLayout.setOnClickListener(this);
        mAuditProcessLayout.setOnClickListener(this);
    }

    /**
     * Routes every click registered in setListener; the invoice row is registered twice under one
     * id, so its case runs once per click.
     */
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.order_invoice_type_ly://填写发票
                jumpToInvoice();
                break;
            case R.id.freight_tv://预计运费详情
                // The freight dialog needs loaded product data, so the click does nothing before
                // the first successful load.
                if (mDataBean != null) {
                    DialogManager.showFreightDialog(this, null, mDataBean);
                }
                break;
            case R.id.order_pic_upload_ly://上传图片
                jumpToUploadDetail();
                break;
            case R.id.order_submit_btn://提交订单
                // The click is recorded before the network and double-click checks, so it is
                // logged even when submission is stopped.
                CommonUtils.setComClick("043", "001", "043001001");
                if (!JudgeNetwork.isNetWorkAvailable(this)) {
                    ToastUtils.show(getApplicationContext(), R.string.network_exception);
                    return;
                }
                // Rapid repeated taps are ignored so two submissions cannot start together.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                checkSubmitOrder();
                break;
            case R.id.order_product_list_ly://跳转商品列表
            case R.id.order_single_product_list_ly:
            case R.id.multi_type_tips:
                jumpToProductList();
                break;
            case R.id.commodity_arrival_time_ly://到货时间
                // With exactly one product the date can be picked here, starting from its earliest
                // arrival date or, if that is empty, from deliveryTime; with several products (or
                // none loaded) the product list opens instead, where each item is handled.
                if (mProductInfoList != null && mProductInfoList.size() == 1) {
                    OftenBuyInitBean.DataBean.ProductInfoListBean productInfoListBean = mProductInfoList.get(0);
                    if (productInfoListBean != null) {
                        String earlestArrivalDate = productInfoListBean.getEarlestArrivalDate();
                        selectTimeDialog(productInfoListBean, TextUtils.isEmpty(earlestArrivalDate) ? deliveryTime : earlestArrivalDate, 1);
                    }
                } else {
                    jumpToProductList();
                }
                break;
            case R.id.commodity_install_time_ly://安装时间
                if (mProductInfoList != null && mProductInfoList.size() == 1) {
                    OftenBuyInitBean.DataBean.ProductInfoListBean productInfoListBean = mProductInfoList.get(0);
                    // Starts from the earliest install date when present, otherwise from the
                    // product's install time; timeType 2 selects the install dialog.
                    selectTimeDialog(productInfoListBean, TextUtils.isEmpty(productInfoListBean.getEarlestInstallDate())
                            ? productInfoListBean.getInstallTime() : productInfoListBean.getEarlestInstallDate(), 2);
                } else {
                    jumpToProductList();
                }
                break;
            case R.id.remit_arrow_rlyt:
                Intent intent = new Intent(this, RemittanceChannelActivity.class);
                intent.putExtra("checked", checked);
                intent.putExtra("pageFrom", "submit");
                // Request 10; its result comes back with result code 200 rather than RESULT_OK, so
                // onActivityResult handles it outside the RESULT_OK switch.
                startActivityForResult(intent, 10);
                break;
            case R.id.order_audit_process_ly:
                showSelectAuditProcessDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until showProcessNameView has stored a process list; an empty process name in
     * the callback keeps the previous choice and id.
     */
    private void showSelectAuditProcessDialog() {
        if (mAuditProcessListBeanList != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            SelectAuditProcessDialogFragment selectAuditProcessDialogFragment = new SelectAuditProcessDialogFragment();
            selectAuditProcessDialogFragment.setProcessData(mAuditProcessListBeanList);
            selectAuditProcessDialogFragment.setOnDialogSelectProcessListener(new SelectAuditProcessDialogFragment.onDialogSelectProcessListener() {
                @Override
                public void onSelectProcess(String processName, String processId) {
                    if (!TextUtils.isEmpty(processName)) {
                        mAuditProcessTitleTv.setText(processName);
                        mProcessId = processId;
                    }
                }
            });
            fragmentTransaction.add(selectAuditProcessDialogFragment, "selectAuditProcessDialogFragment");
            // Allowing state loss lets the dialog be added even after the activity's state was
            // saved, where a plain commit would throw.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Runs the pre-submit checks in a fixed order and stops at the first failure: remittance
     * channel, must-fill remarks, audit process, then contract expiry. Only when all pass does it
     * show progress and ask the presenter to check the VAT invoice tax, which carries the flow on
     * toward submission.
     */
    private void checkSubmitOrder() {
        // Example: pay method "12", a total of 30000 (so showRemittanceChannel is true) and no
        // channel picked (checked -1) shows the channel prompt and stops here.
        if ("12".equals(selectPayMethodNo) && showRemittanceChannel && checked == -1) {
            showPromotDialog(getString(R.string.remit_channel_error));
            return;
        }
        if (mConfigBean != null && "1".equals(mConfigBean.getGeneralRemarkFlag())) {// 走备注修改逻辑
            if (mGeneralRemarkList != null && !mGeneralRemarkList.isEmpty()) {
                for (GeneralRemarkBean.RemarksBean remarksBean : mGeneralRemarkList) {
                    // A remark with must-fill "1" and no chosen content stops submission with a
                    // toast that names that remark.
                    if ("1".equals(remarksBean.getMustFill()) && TextUtils.isEmpty(remarksBean.getChoosedContent())) {
                        ToastUtils.show(getMyContext(), String.format(getString(R.string.remark_tip), remarksBean.getRemarkName()));
                        return;
                    }
                }
            }
        }

        if (mConfigBean != null && "1".equals(mConfigBean.getMuchAuditFlow())) {
            if (mAuditProcessListBeanList != null && !mAuditProcessListBeanList.isEmpty()) {
                // Only enforced when the audit flag is "1" and at least one process was offered;
                // with no processes the order goes on without an id.
                if (TextUtils.isEmpty(mProcessId)) {
                    showPromotDialog(getString(R.string.select_audit_process_name));
                    return;
                }
            }
        }
        // An expired contract opens the expiry dialog instead of submitting, and the remaining
        // steps are skipped.
        if (mConfigBean != null && "1".equals(mConfigBean.getContractOutOfDate())) {
            showCmsTimeOfDateDialog();
            return;
        }
        // Progress is shown before the presenter call; it is closed through closePorgress.
        showProgressDialog("", false);
        mPresenter.checkVatInvoiceTax();

    }

    @Override
    public void showProgress(String message, boolean cancleable) {
        showProgressDialog(message, cancleable);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for requests 1, 4, 8 and 9 are only read when the child screen returned
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1://返回到填写发票
                    mInvoiceRemark = data.getStringExtra("invoiceRemark");
                    break;
                case 4://获取上传图片数量
                    if (data != null) {
                        int imgCounts = data.getIntExtra("picCount", 0);
                        if (imgCounts > 0) {
                            // Any count above zero shows the "has selected" text; zero or a
                            // missing count shows the select-file text.
                            mOrderPicNumTv.setText(getString(R.string.order_has_select_pic_num));
                        } else {
                            mOrderPicNumTv.setText(getString(R.string.select_file));
                        }
                    }
                    break;
                case 8://商品数量修改完成
                    if (data != null) {
                        supplierRemarkArray = data.getStringExtra("supplierRemarkArray");
                    }
                    // 拉取新数据
                    mPresenter.init();
                    break;
                case 9:
                    // The remark screen returns the row position, the chosen display text, the
                    // full item list and the selected count; they are written into that row's bean
                    // and only that row is redrawn.
                    remarkMulPosition = data.getIntExtra("position", 0);
                    selectedName = data.getStringExtra("selectedName");
                    contentList = data.getParcelableArrayListExtra("contentList");
                    mGeneralRemarkList.get(remarkMulPosition).setChoosedContent(selectedName);
                    mGeneralRemarkList.get(remarkMulPosition).setRemarkMulItemBeans(contentList);
                    int selectedCount = data.getIntExtra("selectedCount", 0);
                    mGeneralRemarkList.get(remarkMulPosition).setSelectedCount(selectedCount);
                    if (mRemarksRecycleAdapter != null) {
                        mRemarksRecycleAdapter.notifyItemChanged(remarkMulPosition);
                    }
                    break;
            }
        }

        // Channel screen result (request 10, result 200): 1 and 0 set the online or offline label;
        // any other value, such as the -1 default, leaves the label as it is.
        if (resultCode == 200 && requestCode == 10 && data != null) {
            checked = data.getIntExtra("checked", -1);
            if (checked == 1) {
                remitArrowTv.setText(R.string.on_line_channel);
            } else if (checked == 0) {
                remitArrowTv.setText(R.string.off_line_channel);
            }
        }
        // Request 1011 is used by the change-password and forget-password pages; whatever the
        // result, the pay password config is queried again so the next payment step sees the new
        // state.
        if (requestCode == 1011 && mPresenter != null) {
            mPresenter.queryPwdConfig();
        }
    }


    /**
     * Opens the invoice screen only once address and invoice data have loaded, passing the current
     * invoice fields, the stored remark and the config's PO flag; the result returns under request
     * 1.
     */
    private void jumpToInvoice() {
        if (mAddressAndInvoiceBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("invoiceTitle", mAddressAndInvoiceBean != null ? mAddressAndInvoiceBean.getInvoiceTitle() : "");
            bundle.putString("invoiceType", mAddressAndInvoiceBean != null ? mAddressAndInvoiceBean.getInvoiceType() : "");
            bundle.putString("invoiceContent", mAddressAndInvoiceBean != null ? mAddressAndInvoiceBean.getInvoiceContent() : "");
            bundle.putString("invoiceTitleType", mAddressAndInvoiceBean != null ? mAddressAndInvoiceBean.getInvoiceTitleType() : "");
            bundle.putString("invoiceSendType", mAddressAndInvoiceBean != null ? mAddressAndInvoiceBean.getInvoiceSendType() : "");
            bundle.putString("taxNo", mAddressAndInvoiceBean != null ? mAddressAndInvoiceBean.getTaxNo() : "");
            StringBuilder receiveAddr = new StringBuilder();
            // An empty receive address is sent as an empty string, not left out.
            if (mAddressAndInvoiceBean != null && !TextUtils.isEmpty(mAddressAndInvoiceBean.getReceiveAddr())) {
                receiveAddr.append(mAddressAndInvoiceBean.getReceiveAddr());
            }
            bundle.putString("receiveAddr", receiveAddr.toString());
            bundle.putString("receiveName", mAddressAndInvoiceBean != null ? mAddressAndInvoiceBean.getReceiveName() : "");
            bundle.putString("receiveTel", mAddressAndInvoiceBean != null ? mAddressAndInvoiceBean.getReceiveTel() : "");
            bundle.putString("regAddr", mAddressAndInvoiceBean != null ? mAddressAndInvoiceBean.getRegAddr() : "");
            bundle.putString("regTel", mAddressAndInvoiceBean != null ? mAddressAndInvoiceBean.getRegTel() : "");
            bundle.putString("regBank", mAddressAndInvoiceBean != null ? mAddressAndInvoiceBean.getRegBank() : "");
            bundle.putString("regAccount", mAddressAndInvoiceBean != null ? mAddressAndInvoiceBean.getRegAccount() : "");
            bundle.putString("invoiceRemark", mInvoiceRemark);
            String poConfigFlag = mConfigBean != null ? mConfigBean.getPoConfigFlag() : "";
            bundle.putString("poConfigFlag", poConfigFlag);
            //跳转
            ARouterUtils.navigation("/activity/oftenBuyInvoice", bundle, this, 1);
        }

    }

    private void jumpToUploadDetail() {
        Intent intent = new Intent(OftenBuySubmitOrderActivity.this, Cart2UploadDetailActivity.class);
        startActivityForResult(intent, 4);
    }

    /**
     * Stores the address and invoice data and fills the contact, address, pay method and invoice
     * rows. selectPayMethodNo is set before showRemittanceChannelView so the channel row follows
     * the new pay method.
     */
    @Override
    public void showAddressAndInvoice(QueryAddressAndInvoiceBean.DataBean dataBean) {
        mAddressAndInvoiceBean = dataBean;
        selectPayMethodNo = dataBean.getPayWay();
        mOrderNameTv.setText(dataBean.getLinkerName());
        mOrderPhoneTv.setText(StringUtils.phoneFormat(dataBean.getLinkerMobile()));
        mOrderAddressTv.setText(getDetailAddress(dataBean));
        mPayWayTv.setText(getPayWayStr(dataBean.getPayWay(), dataBean.getPayPlatform()));
        showInvoiceTips(dataBean);
        showRemittanceChannelView();
    }

    /**
     * Shows the channel row only for pay method "12" with showRemittanceChannel set; both
     * setTotalAmount and showAddressAndInvoice call it because either result may arrive last.
     */
    private void showRemittanceChannelView() {
        if ("12".equals(selectPayMethodNo) && showRemittanceChannel) {
            mRemitLayout.setVisibility(View.VISIBLE);
        } else {
            mRemitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示发票标题信息
     */
    private void showInvoiceTips(QueryAddressAndInvoiceBean.DataBean dataBean) {
        // Picks the invoice label by invoice type: "0" builds a normal-invoice label from the send
        // type, "1" and "5" use fixed strings, and any other type leaves the label unchanged.
        String invoiceSendType = dataBean.getInvoiceSendType();
        String titleType = dataBean.getInvoiceTitleType();
        String title = dataBean.getInvoiceTitle();
        // The content row is only made visible when a title exists; otherwise its visibility is
        // left as it was.
        if (!TextUtils.isEmpty(dataBean.getInvoiceTitle())) {
            mOrderInvoiceContentTv.setVisibility(View.VISIBLE);
            mOrderInvoiceContentTv.setText(title);
        }
        if ("0".equals(dataBean.getInvoiceType())) { //普通订单
            // Send types are tested for "0", then "1", then "2" as substrings, and the first hit
            // wins; for example "12" contains "1" and gets the common-invoice label, while "2"
            // alone gets the tax_dianzi label.
            if (!TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("0")) {
                mInvoiceTitileTv.setText(getNormalOrderInvoiceTitle(getString(R.string.tax_common), titleType));
            } else if (!TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("1")) {
                mInvoiceTitileTv.setText(getNormalOrderInvoiceTitle(getString(R.string.tax_common), titleType));
            } else if (!TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("2")) {
                mInvoiceTitileTv.setText(getNormalOrderInvoiceTitle(getString(R.string.tax_dianzi), titleType));
            } else {
                mInvoiceTitileTv.setText("");
            }
        } else if ("1".equals(dataBean.getInvoiceType())) {
            mInvoiceTitileTv.setText(R.string.tax_add);
        } else if ("5".equals(dataBean.getInvoiceType())) {
            mInvoiceTitileTv.setText(R.string.tax_no_need);
        }

    }

    /**
     * 普通发票title的格式
     */
    private String getNormalOrderInvoiceTitle(String resTitle, String titleType) {
        // Builds "<resTitle>-" and, when a title type is present, appends the formatted personal
        // label for "0" or the company label for any other value; an empty title type leaves just
        // the prefix and dash. The result is passed through StringUtils.stringFilter.
        StringBuilder buffer = new StringBuilder();
        buffer.append(resTitle);
        buffer.append("-");
        if (!TextUtils.isEmpty(titleType)) {
            titleType = "0".equals(titleType) ? getString(R.string.invoice_title_personal) : getString(R.string.invoice_title_company);
            String typeValue = String.format(getString(R.string.invoice_titletype_format), titleType);
            buffer.append(typeValue);
        }
        return StringUtils.stringFilter(buffer.toString());
    }

    @Override
    public void exitCurActivityDialog() {
        // Shows the product-exception alert and closes this page when the user dismisses it.
        DialogManager.showAlertMessageDialog(this, getString(R.string.product_exception), 0, new DialogManager.DialogCancelListener() {
            @Override
            public void cancel() {
                finish();
            }
        });
    }

    /**
     * Entry point for product data. It marks invalid and price-changed products, fills the
     * amounts, then picks the single-product view for one product, the multi-product view for two
     * or more, or the exit dialog for none. After that it chains the promotion, address and
     * invoice, and audit process queries.
     */
    @Override
    public void showProductInfo(OftenBuyInitBean.DataBean data) {
        List<OftenBuyInitBean.DataBean.ProductInfoListBean> productInfoListBeans = data.getProductInfoList();
        List<OftenBuyInitBean.DataBean.ProductInfoErrorListBean> productInfoErrorListBeans = data.getProductInfoErrorList();
        List<OftenBuyInitBean.DataBean.PriceChangeListBean> priceChangeListBeans = data.getPriceChangeList();
        // Any entry in the error list counts as an error, which blanks the amounts and disables
        // submit in setTotalAmount.
        boolean hasError = productInfoErrorListBeans == null || productInfoErrorListBeans.size() <= 0 ? false : true;
        boolean hasPriceChange = priceChangeListBeans != null && priceChangeListBeans.size() > 0;
        mProductInfoList = productInfoListBeans;
        mDataBean = getComponentList(data, hasError, hasPriceChange);
        // A failure inside getComponentList returns null, so nothing is drawn and none of the
        // follow-up queries run; this also keeps mDataBean non-null whenever queryNmps results
        // arrive.
        if (mDataBean == null) {
            return;
        }
        //设置商品价格数据
        setTotalAmount(data);
        if (productInfoListBeans != null && productInfoListBeans.size() == 1) {//只有一个商品时显示单个商品
            // Only the first error's message is shown in the single-product view.
            String errorMessage = hasError ? productInfoErrorListBeans.get(0).getErrorMessage() : "";
            showSingleProductView(productInfoListBeans.get(0), hasError, hasPriceChange, errorMessage);
        } else if (productInfoListBeans != null && productInfoListBeans.size() > 1) {//两个或以上的商品时显示多个商品
            showMultiProductView(productInfoListBeans, hasError, hasPriceChange);
        } else {
            exitCurActivityDialog();
        }
        // These queries run even when the exit dialog has just been shown for an empty list.
        mPresenter.queryNmps(productInfoListBeans);
        mPresenter.queryAddressAndInvoice();
        mPresenter.queryAuditProcess(data.getProcessDefId());
    }

    /**
     * 组合展示的商品数据
     */
    private OftenBuyInitBean.DataBean getComponentList(OftenBuyInitBean.DataBean dataBean, boolean hasError, boolean hasPriceChange) {
        try {
            List<OftenBuyInitBean.DataBean.ProductInfoErrorListBean> errorListBeans = dataBean.getProductInfoErrorList();
            List<OftenBuyInitBean.DataBean.ProductInfoListBean> productInfoListBeans = dataBean.getProductInfoList();
            List<OftenBuyInitBean.DataBean.PriceChangeListBean> priceChangeListBeans = dataBean.getPriceChangeList();
            if (hasError) {
                for (int k = 0; k < errorListBeans.size(); k++) {
                    for (int i = 0; i < productInfoListBeans.size(); i++) {
                        if (errorListBeans.get(k).getCommdtyCode().equals(productInfoListBeans.get(i).getPartNumber())) {
                            productInfoListBeans.get(i).setInvalid(true);
                            productInfoListBeans.get(i).setInvalidMsg(errorListBeans.get(k).getErrorMessage());
                            break;
                        }
                    }
                }
            }
            if (hasPriceChange) {
                for (int j = 0; j < priceChangeListBeans.size(); j++) {
                    for (int i = 0; i < productInfoListBeans.size(); i++) {
                        if (priceChangeListBeans.get(j).getPartNumber().equals(productInfoListBeans.get(i).getPartNumber())) {
                            productInfoListBeans.get(i).setPriceChange(true);
                            break;
                        }
                    }
                }
            }
            return dataBean;
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
        return null;
    }

    @Override
    public void jumpToOrderSuccessPage(String orderNo, boolean payStatus) {
        Intent intent = new Intent(this, OrderSuccessActivity.class);
        intent.putExtra("extra_order_no", orderNo);
        intent.putExtra("payStatus", payStatus);
        intent.putExtra("e_sn_card", false);
        intent.putExtra("extra_from_page", "cart");
        startActivity(intent);
        finish();
    }

    @Override
    public void showDoInfo(OftenBuyShowBean.Cart2SeparteCommonParamBean paramBean) {
        mConfigBean = paramBean;
        if ("1".equals(paramBean.getGeneralRemarkFlag())) {// 走备注修改逻辑
            mPresenter.queryGeneralRemark();
        }
    }

    /**
     * Attaches purchase-start and promotion data to matching products; empty or null lists are
     * skipped.
     */
    @Override
    public void queryNmpsInfo(QueryNmpsBean queryNmpsBean) {
        List<QigouBean> qigou = queryNmpsBean.getQigou();
        List<DajuhuiBean> dajuhui = queryNmpsBean.getDajuhui();
        if (qigou != null && qigou.size() > 0) {
            insertQiGouBean(qigou);
        }
        if (dajuhui != null && dajuhui.size() > 0) {
            insertDaJuHuiBean(dajuhui);
        }
    }

    @Override
    public void showPayPasswordTip(PayPswdConfigDto dto) {
        currentConfigDto = dto;
    }

    @Override
    public void updatePayPswdLayout(boolean success, String message, PayPswdConfigDto dto) {
        if (mPayDialog != null && dialogTipTv != null && dialogAdapter != null) {
            if (!success) {//密码校验失败
                if (dto != null) {
                    if (dto.getPayPasswordErrorStatus() == 0) {
                        DialogManager.canInputNumber = true;
                    } else {//锁定时，支付密码键盘变灰。
                        DialogManager.canInputNumber = false;
                        if (dto.getPayPasswordErrorStatus() == 2) {
                            mPresenter.queryProtectionQuestion();
                        }
                    }
                }
                dialogTipTv.setText(TextUtils.isEmpty(message) ? "" : message);
                dialogAdapter.clearInputWords();
            } else {
                dialogAdapter.notifyDataSetChanged();
                mPayDialog.dismiss();
                mPayDialog = null;
                // The dialog is cleared before submitOrderFinal so later callbacks see no open pay
                // dialog.
                submitOrderFinal();
            }
        }
    }

    @Override
    public void showJumpToChangeDialog() {
        // Choosing to change opens the change-password page under request 1011, so on return
        // onActivityResult re-queries the password config.
        DialogManager.showYesOrNoDialog(this, R.string.cart2_pay_change_password_title, R.string.cart2_pay_cancel, R.string.cart2_pay_go_to_change, new DialogManager.YesOrNoDialogListener() {

            @Override
            public void selectYes() {
                ARouterUtils.navigation("/activity/changePayPswdConfig", null, OftenBuySubmitOrderActivity.this, 1011);
            }

            @Override
            public void selectNo() {

            }
        });
    }

    @Override
    public void submitOrder() {
        submitOrderFinal();
    }

    @Override
    public void showGeneralRemarkView(GeneralRemarkBean generalRemarkBean) {
        mGeneralRemarkList = generalRemarkBean.getRemarks();
        if (mGeneralRemarkList != null && !mGeneralRemarkList.isEmpty()) {
            mRemarkRecyclerView.setVisibility(View.VISIBLE);
            mRemarksRecycleAdapter.setRemarksItemBeanList(mGeneralRemarkList);
            mRemarksRecycleAdapter.notifyDataSetChanged();
        } else {
            mRemarkRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showCompanyRemitDialog() {
        // The dialog is only created while the activity is alive; the entered phone number is
        // stored and the order submitted straight away.
        if (!isFinishing()) {//当前页面未finish时，弹窗，防止present崩溃
            CorporateRemitDialog corporateRemitDialog = new CorporateRemitDialog(this);
            corporateRemitDialog.setRemitMethodInterface(new CorporateRemitDialog.RemitMethodInterface() {
                @Override
                public void setPhoneNumber(String phoneNumber) {
                    OftenBuySubmitOrderActivity.this.phoneNumber = phoneNumber;
                    submitOrderFinal();
                }
            });
            corporateRemitDialog.showDialog();
        }

    }

    @Override
    public void jumpToForgetPage(JSONObject jsonObject) {
        if (mPayDialog != null && !isFinishing() && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
            mPayDialog = null;
        }
        if (jsonObject != null) {
            Bundle bundle = new Bundle();
            bundle.putString("questNum", jsonObject.optString("questNum"));
            bundle.putString("questDesc", jsonObject.optString("questDesc"));
            ARouterUtils.navigation("/activity/forgetPayPswdConfig", bundle, this, 1011);
        } else {
            showJumpToSetProtectionDialog();
        }
    }

    @Override
    public void isAccountFreezeFlag(String content) {
        showAccountFreezeDialog(content);
    }

    /**
     * Informs the user only: the close icon is hidden and confirming does nothing else.
     */
    private void showAccountFreezeDialog(String content) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ConfirmDialogFragment confirmDiaolog = new ConfirmDialogFragment();
        confirmDiaolog.setCloseIvVisibility(false);
        confirmDiaolog.setContentText(content);
        confirmDiaolog.setDialogSubmitListener(new ConfirmDialogFragment.DialogSubmitListener() {
            @Override
            public void submit() {
            }
        });
        transaction.add(confirmDiaolog, "confirmDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    private void showJumpToSetProtectionDialog() {
        // Confirming opens a web page at the protection URL, flagged as coming from the protection
        // flow.
        DialogManager.showYesOrNoDialog(this, R.string.cart2_pay_need_set_protection_title, R.string.cart2_pay_need_set_cancel, R.string.cart2_pay_need_set, new DialogManager.YesOrNoDialogListener() {

            @Override
            public void selectYes() {
                Intent intent = new Intent(OftenBuySubmitOrderActivity.this, WebViewActivity.class);
                intent.putExtra("background", SuningUrl.getInstance().mProtectionUrl);
                intent.putExtra("fromProtection", true);
                OftenBuySubmitOrderActivity.this.startActivity(intent);
            }

            @Override
            public void selectNo() {
            }
        });
    }

    /**
     * 提交订单拼串逻辑，处理订单的提交
     */
    public void submitOrderFinal() {
        List<GeneralRemarkBean.RemarksBean> remarksBeans = new ArrayList<>();
        if (mConfigBean != null && "1".equals(mConfigBean.getGeneralRemarkFlag())) {// 走备注修改逻辑
            if (mGeneralRemarkList != null && !mGeneralRemarkList.isEmpty()) {//筛选用户已经填写过的备注字段
                for (GeneralRemarkBean.RemarksBean remarksBean : mGeneralRemarkList) {
                    if (!TextUtils.isEmpty(remarksBean.getChoosedContent())) {
                        // This changes the shared remark beans themselves, so their content field
                        // stays set after the call.
                        remarksBean.setContent(remarksBean.getChoosedContent());
                        remarksBeans.add(remarksBean);
                    }
                }
            }
        }
        String extenseRemark = !remarksBeans.isEmpty() ? GsonUtil.gsonString(remarksBeans) : "";
        showProgress(getString(R.string.loading), false);
        String orderRemark = "";
        if (!TextUtils.isEmpty(mRemarkEt.getText().toString().trim())) {
            orderRemark = mRemarkEt.getText().toString().trim();
        }
        mPresenter.submitOrderData(orderRemark,phoneNumber, supplierRemarkArray,
                "", "", extenseRemark,mProcessId);
    }

    /**
     * 给产品设置大聚惠东西
     *
     * @param dajuhuiList
     */
    private void insertDaJuHuiBean(List<DajuhuiBean> dajuhuiList) {
        List<OftenBuyInitBean.DataBean.ProductInfoListBean> productInfoListBeans = mDataBean.getProductInfoList();
        for (int i = 0; i < dajuhuiList.size(); i++) {
            for (int j = 0; j < productInfoListBeans.size(); j++) {
                if (dajuhuiList.get(i).getItemNo().equals(String.valueOf(productInfoListBeans.get(j).getItemNo()))) {
                    mDataBean.getProductInfoList().get(j).setDajuhuiBean(dajuhuiList.get(i));
                    break;
                }
            }
        }
    }

    /**
     * 给产品设置起购Bean
     *
     * @param qigouList
     */
    private void insertQiGouBean(List<QigouBean> qigouList) {
        List<OftenBuyInitBean.DataBean.ProductInfoListBean> productInfoListBeans = mDataBean.getProductInfoList();
        for (int i = 0; i < qigouList.size(); i++) {
            for (int j = 0; j < productInfoListBeans.size(); j++) {
                if (qigouList.get(i).getPartNumber().equals(productInfoListBeans.get(j).getPartNumber())) {
                    mDataBean.getProductInfoList().get(j).setQigouBean(qigouList.get(i));
                    break;
                }
            }
        }
    }

    /**
     * 所有金额统一计算,包含有问题的商品数量
     */
    private void setTotalAmount(OftenBuyInitBean.DataBean data) {
        List<OftenBuyInitBean.DataBean.ProductInfoErrorListBean> errorListBeans = data.getProductInfoErrorList();
        boolean hasError = errorListBeans == null || errorListBeans.size() <= 0 ? false : true;
        String totalProductAmt = !TextUtils.isEmpty(data.getTotalProductAmt()) ? data.getTotalProductAmt() : "";
        String shipFree = !TextUtils.isEmpty(data.getShipFree()) ? data.getShipFree() : "0";
        shipFree = StringUtils.getInputFormatePrice(shipFree);
        String payAmount = !TextUtils.isEmpty(data.getTotalOrderAmt()) ? data.getTotalOrderAmt() : "";
        if (hasError) {
            mProductPriceTv.setText("");
            mShipTv.setText("");
            mTotalPriceTv.setText("");
            mSubmitBtn.setEnabled(false);
        } else {
            mProductPriceTv.setText(StringUtils.getInputFormatePrice(totalProductAmt));
            mShipTv.setText(shipFree);
            mTotalPriceTv.setText(StringUtils.getInputFormatePrice(payAmount));
            mSubmitBtn.setEnabled(true);
        }
        // An empty total leaves showRemittanceChannel at its previous value; a total that
        // BigDecimal cannot parse throws NumberFormatException.
        if (!TextUtils.isEmpty(payAmount)) {
            BigDecimal decimal = new BigDecimal(payAmount);
            // The two comparisons together mean strictly above 50000: 50000 gives true (channel
            // shown), 50000.01 gives false, and 49999.99 gives true.
            if (decimal.compareTo(new BigDecimal(50000)) >= 0 && decimal.compareTo(new BigDecimal(50000)) != 0) {
                showRemittanceChannel = false;
            } else {
                showRemittanceChannel = true;
            }
        }
        showRemittanceChannelView();
        mPresenter.getFreezeFlag();
    }

    /**
     * 显示单个商品的布局
     *
     * @param productInfoListBean
     * @param hasError
     * @param showChangeLable
     */
    private void showSingleProductView(OftenBuyInitBean.DataBean.ProductInfoListBean productInfoListBean, boolean hasError, boolean showChangeLable, String errorMessage) {
        mSingleLayout.setVisibility(View.VISIBLE);
        mMultiLayout.setVisibility(View.GONE);
        mMultiTipsLayout.setVisibility(View.GONE);
        // Uses the product's main image URL when present; otherwise builds an image URI from the
        // supplier code and part number.
        ImageLoaderUtil.display(!TextUtils.isEmpty(productInfoListBean.getMainImageUrl()) ? ImageURIBuilder.buildProductImgURI(productInfoListBean.getMainImageUrl(), "200") : ImageURIBuilder.buildProductImgURITimeStamp(this, productInfoListBean.getSupplierCode(), productInfoListBean.getPartNumber(), 1, "200", null), mSingleProductImg, false, this.getClass().getSimpleName());
        mProductNameTv.setText(!TextUtils.isEmpty(productInfoListBean.getCmmdtyName()) ? productInfoListBean.getCmmdtyName() : "");
        if (hasError) {
            mSinglePriceTv.setText(TextUtils.isEmpty(errorMessage) ? getString(R.string.shangpinshixiao) : errorMessage);
            mSinglePriceTv.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_999999));
            mProductNameTv.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_999999));
        } else {
            mSingleRateTv.setText(!TextUtils.isEmpty(productInfoListBean.getTaxRate()) ? productInfoListBean.getTaxRate() : "");
            mSinglePriceTv.setText(!TextUtils.isEmpty(productInfoListBean.getWebPrice()) ? String.format(getString(R.string.price_mark), productInfoListBean.getWebPrice()) : "");
            mSinglePriceTv.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_EC1C1C));
            mProductNameTv.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_333333));
            mSingleQuantityTv.setText(!TextUtils.isEmpty(String.valueOf(productInfoListBean.getQuantity())) ? String.format(getString(R.string.quantity_mark), productInfoListBean.getQuantity()) : "");
            mPriceLabelTv.setVisibility(showChangeLable ? View.VISIBLE : View.GONE);
        }
        showDeliveryAndInstallTime(productInfoListBean);
    }

    /**
     * 展示送货和安装时间布局
     *
     * @param productInfoListBean
     */
    private void showDeliveryAndInstallTime(OftenBuyInitBean.DataBean.ProductInfoListBean productInfoListBean) {
        //到货时间
        deliveryTime = productInfoListBean.getDeliveryTime();
        installNotNow = "1".equals(productInfoListBean.getNoInstall());
        if (productInfoListBean.isFactorySend()) {
            mFactorySendLayout.setVisibility(View.VISIBLE);
        } else {
            mFactorySendLayout.setVisibility(View.GONE);
            if ("1".equals(productInfoListBean.getStockStatus())) {
                commodityArrivalTimeTv.setVisibility(View.GONE);
                commdityArrivalLy.setEnabled(false);
                Calendar calendar = DateUtils.getCalendar(productInfoListBean.getArrivalDate());
                if (calendar == null) {
                    commodityArrivalTimeShipTv.setText((R.string.product_on_way_no_time));
                } else {
                    // Calendar months start at 0, so 1 is added: a March 5 arrival gives MONTH 2,
                    // printed as 3 with day 5.
                    String value = String.format(getString(R.string.product_on_way_logistics), calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH));
                    commodityArrivalTimeShipTv.setText(value);
                }
                orderLogisiicsLy.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(deliveryTime)) {
                    commodityArrivalTimeTv.setText(DateUtils.getCurrentDateAndTime(deliveryTime, 1));
                    orderLogisiicsLy.setVisibility(View.VISIBLE);
                }
                // installTime is only stored on this path, so it keeps its old value for
                // factory-sent or on-the-way products.
                installTime = productInfoListBean.getInstallTime();
                String unableServerTime = productInfoListBean.getUnableServerTime();
                showInstallTimeView(productInfoListBean, installTime, unableServerTime);
            }
        }
    }

    /**
     * 展示安装时间布局
     *
     * @param cartProductBean
     * @param installTime
     * @param unableServerTime
     */
    private void showInstallTimeView(OftenBuyInitBean.DataBean.ProductInfoListBean cartProductBean, String installTime, String unableServerTime) {
        String isNeedInstall = cartProductBean.getNeedInstall();
        boolean isFactorySend = cartProductBean.isFactorySend();
        String providerFlag = cartProductBean.getProviderFlag();
        if (installNotNow) {
            commodityInstallShipTv.setText(R.string.has_select_install_not);
            commodityInstallTimeTv.setText("");
        } else {
            //安装时间
            commodityInstallShipTv.setText(R.string.commodity_sn_install);
            if (!TextUtils.isEmpty(installTime) && !TextUtils.isEmpty(unableServerTime)) {
                if ("1".equals(isNeedInstall) && !isFactorySend) {
                    commdityInstallLy.setVisibility(View.VISIBLE);
                    commodityInstallTimeTv.setText(DateUtils.getCurrentDateAndTime(installTime, 2));
                    orderLogisiicsLy.setVisibility(View.VISIBLE);
                } else if ("2".equals(isNeedInstall) && "Y".equals(providerFlag) && !isFactorySend) {
                    commdityInstallLy.setVisibility(View.VISIBLE);
                    commodityInstallTimeTv.setText(DateUtils.getCurrentDateAndTime(installTime, 2));
                    orderLogisiicsLy.setVisibility(View.VISIBLE);
                } else if ("3".equals(isNeedInstall)) {
                    commdityInstallLy.setVisibility(View.VISIBLE);
                    commodityInstallTimeTv.setText(DateUtils.getCurrentDateAndTime(installTime, 2));
                    orderLogisiicsLy.setVisibility(View.VISIBLE);
                } else {
                    commdityInstallLy.setVisibility(View.GONE);
                }
            } else {
                commdityInstallLy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示多个商品的布局
     *
     * @param productInfoListBeanList
     * @param hasError
     * @param showChangeLable
     */
    private void showMultiProductView(List<OftenBuyInitBean.DataBean.ProductInfoListBean> productInfoListBeanList, boolean hasError, boolean showChangeLable) {
        mSingleLayout.setVisibility(View.GONE);
        mMultiLayout.setVisibility(View.VISIBLE);
        mMultiTipsLayout.setVisibility(View.VISIBLE);
        mPriceChangeTv.setVisibility(showChangeLable ? View.VISIBLE : View.GONE);
        mInvalidProductTv.setVisibility(hasError ? View.VISIBLE : View.GONE);
        int quantity = 0;//计算商品数量
        for (int i = 0; productInfoListBeanList != null && i < productInfoListBeanList.size(); i++) {
            // Quantities are summed across products: 2 and 3 show a total of 5.
            quantity = quantity + productInfoListBeanList.get(i).getQuantity();
        }
        mMultiNumber.setText(String.format(getString(R.string.order_total_product_count), quantity));
        List<OrderProductShowItem> productShowItemList = mPresenter.getOrderProductShowItems(productInfoListBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mOrderProductRecycler.setLayoutManager(linearLayoutManager);
        // A new adapter is built on every call, so a reload replaces the whole strip.
        OrderProductRecycleAdapter mProductRecycleAdapter = new OrderProductRecycleAdapter(productShowItemList, this, new OrderProductRecycleAdapter.OrderClickListener() {
            @Override
            public void onClick() {
                jumpToProductList();
            }
        });
        mOrderProductRecycler.setAdapter(mProductRecycleAdapter);

    }

    /**
     * Maps the pay method code to its label; for code "01" the platform picks Alipay ("02"),
     * WeChat ("03") or generic online, and unknown codes give an empty string.
     */
    private String getPayWayStr(String payWay, String platform) {
        String payWayStr = "";
        switch (payWay) {
            case "01":
                if (TextUtils.equals(platform, "02")) {
                    payWayStr = getString(R.string.paymethod_alipay);
                } else if (TextUtils.equals(platform, "03")) {
                    payWayStr = getString(R.string.paymethod_wx);
                } else {
                    payWayStr = getString(R.string.paymethod_online);
                }
                break;
            case "03":
                payWayStr = getString(R.string.paymethod_cash);
                break;
            case "04":
                payWayStr = getString(R.string.paymethod_pos);
                break;
            case "08":
                payWayStr = getString(R.string.paymethod_period);
                break;
            case "09":
                payWayStr = getString(R.string.paymethod_deposit);
                break;
            case "10":
                payWayStr = getString(R.string.paymethod_transfer);
                break;
            case "11":
                payWayStr = getString(R.string.paymethod_thirdpay);
                break;
            case "12":
                payWayStr = getString(R.string.paymethod_corporate);
                break;
            case "20":
                payWayStr = getString(R.string.paymethod_mix);
                break;
        }
        return payWayStr;
    }

    /**
     * 通过地址对象，获得页面上展示的详细地址
     *
     * @param addressAndInvoiceBean
     * @return
     */
    public String getDetailAddress(QueryAddressAndInvoiceBean.DataBean addressAndInvoiceBean) {
        return (TextUtils.isEmpty(addressAndInvoiceBean.getProvName()) ? "" : addressAndInvoiceBean.getProvName())
                + (TextUtils.isEmpty(addressAndInvoiceBean.getCityName()) ? "" : addressAndInvoiceBean.getCityName())
                + (TextUtils.isEmpty(addressAndInvoiceBean.getDistrictName()) ? "" : addressAndInvoiceBean.getDistrictName())
                + (TextUtils.isEmpty(addressAndInvoiceBean.getTownName()) ? "" : addressAndInvoiceBean.getTownName())
                + (TextUtils.isEmpty(addressAndInvoiceBean.getAddrDetail()) ? "" : addressAndInvoiceBean.getAddrDetail());
    }

    //跳转商品列表
    private void jumpToProductList() {
        Intent intent = new Intent(OftenBuySubmitOrderActivity.this, OftenBuyCommodityListActivity.class);
        if (mDataBean != null) {
            intent.putExtra(EXTRA_ORDER_COMMODITY, mDataBean);
            intent.putExtra("delivery_flag", mConfigBean != null && "1".equals(mConfigBean.getDeliveryRemarkFlag()));
            String supplierRemark = TextUtils.isEmpty(supplierRemarkArray) ? "" : supplierRemarkArray;
            intent.putExtra("supplier_remark", supplierRemark);
            startActivityForResult(intent, 8);
        }

    }

    /**
     * timeType 2 builds install-time options from the unavailable-service time and need-install
     * flag; any other value builds arrival options from the unavailable-ship time. When the user
     * confirms, the listener adds the part number and time type to the returned bundle and saves
     * it for the item number; a null bundle saves nothing.
     */
    private void selectTimeDialog(OftenBuyInitBean.DataBean.ProductInfoListBean cartProductBean, String date, final int timeType) {
        String isInstall = cartProductBean.getNeedInstall();
        String unableServerTime = cartProductBean.getUnableServerTime();
        final String itemNo = String.valueOf(cartProductBean.getItemNo());
        Map<String, List<String>> availableTime;
        // timeType 2 为安装时间，其他为到货时间
        if (timeType == 2) {
            availableTime = mPresenter.getAvailableInstallTime(date, unableServerTime, isInstall);
        } else {
            availableTime = mPresenter.getAvailableArrivalTime(date, cartProductBean.getUnableShipTime());
        }
        final DialogManager.SelectOverListener listener = new DialogManager.SelectOverListener() {
            @Override
            public void selectOver(Bundle bundle) {
                if (bundle != null) {
                    bundle.putString("commdityCode", cartProductBean.getPartNumber());
                    bundle.putString("timeType", String.valueOf(timeType));
                    mPresenter.saveDeliveryTime(bundle, itemNo);
                }

            }
        };
        if (timeType == 2) {
            // The install dialog also gets installType, the chosen option (2 when install is not
            // needed now, else 1) and the factory phone.
            new DialogManager(this).createDateDialogWithOption(date, String.valueOf(timeType), installType, installNotNow ? 2 : 1, availableTime, cartProductBean.getFacTel(), listener);
        } else {
            new DialogManager(this).createDateDialog(date, String.valueOf(timeType), availableTime, listener, "");
        }
    }

    /**
     * One-button notice; closing it does nothing else.
     */
    public void showPromotDialog(String message) {
        DialogManager.showOneButtonAlertMessageDialog(this,
                message, R.string.dialog_btn_for_know,
                new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                    }

                    @Override
                    public void selectNo() {
                    }
                });
    }

    @Override
    public void showPaypswdInputDialog() {
        mPayDialog = DialogManager.showPayPswdDialog(isFinishing(), this, new DialogManager.PayPswdOverListener() {

            @Override
            public void inputWords(String pswd, TextView dialogText, DialogManager.InputPswdRecyclerAdapter adapter) {
                dialogTipTv = dialogText;
                dialogAdapter = adapter;
                mPresenter.checkPswd(pswd);
            }

            @Override
            public void checkProtection() {
                mPresenter.queryUserBindingInfo();
            }
        });
    }

    @Override
    public void showPayTenTimesDialog(boolean hasProtection) {
        if (mPayDialog != null && !isFinishing() && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
            mPayDialog = null;
        }
        DialogManager.showPayTenTimesProtectionMessageDialog(this, hasProtection, new DialogManager.YesOrNoDialogListener() {

            @Override
            public void selectYes() {
                if (hasProtection) {
                    Intent intent = new Intent(OftenBuySubmitOrderActivity.this, VerifyMibaoActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(OftenBuySubmitOrderActivity.this, SetMibaoActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void selectNo() {
            }
        });
    }

    @Override
    public void showCmsTimeOfDateDialog() {
        mPresenter.queryManageInfo();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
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

    @Override
    public void showProcessNameView(List<AuditProcessListBean> auditProcessListBeanList) {
        if (auditProcessListBeanList != null && !auditProcessListBeanList.isEmpty()) {
            mAuditProcessLayout.setVisibility(View.VISIBLE);
            mAuditProcessListBeanList = auditProcessListBeanList;
        } else {
            mAuditProcessLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the prompt from the call text, the manager number and "?"; it falls back to a fixed
     * number when Constants.MANAGE_TEL is empty, and confirming dials the number shown.
     */
    public void showCallCustomerManageTelDialog() {
        StringBuilder builder = new StringBuilder();
        final String custservTel = TextUtils.isEmpty(Constants.MANAGE_TEL) ? "4000-000-000" : Constants.MANAGE_TEL;
        DialogManager.showYesOrNoDialog(this, builder.append(getString(R.string.home_dialog_call_promot)).append(custservTel).append("?").toString(), R.string.pub_cancel, R.string.home_dialog_call, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                DeviceUtil.actionDialPhone(OftenBuySubmitOrderActivity.this, custservTel);
            }

            @Override
            public void selectNo() {
            }
        });
    }

    @Override
    public void showApplyDialog(String status, String managerName,String managerTel) {
        if (TextUtils.equals("1", status)) {
            DialogManager.showCommonYesOrNoDialog(this, "沉睡用户自动冻结，您可以在提交解冻申请后联系管理员" + managerName + "(" + managerTel + ")确认状态",
                    R.string.app_dialog_cancel, R.string.submit_apply_tip, new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            mPresenter.applyUnFreeze();
                        }

                        @Override
                        public void selectNo() {
                        }
                    });
        } else if (TextUtils.equals("2", status)) {
            DialogManager.showCommonYesOrNoDialog(this, "您提交的解冻申请已被驳回，您可以再次提交申请后联系管理员" + managerName + "(" + managerTel + ")确认状态",
                    R.string.app_dialog_cancel, R.string.submit_apply_tip, new DialogManager.YesOrNoDialogListener() {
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
    public void refreshBtn(boolean enable) {
        mSubmitBtn.setEnabled(enable);
    }

    @Override
    public Context getMyContext() {
        return this;
    }


}
