/*
 * An order-detail screen. processLogic reads the order number and page context from the launching
 * Intent and asks an ICenterPresenter to load the order. The loaded data comes back through the
 * IOrderDetailView callbacks this class implements, mainly updateOrderDetail. That method stores
 * the OrderBean in mOrderBean and sets text, colored spans and visibility for the page's sections
 * and action buttons. Clicks arrive in onClickEvent, which opens another screen or web page, shows
 * a confirm dialog whose yes-branch calls the presenter, or starts SDK, remittance-dialog or
 * remittance-activity payment. Changes come back through onActivityResult, a one-shot local
 * broadcast receiver and the payment callback; each reloads the detail or calls updateOrderState
 * to retire finished actions.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.centerorder.CorporateRemittanceDto;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.centerorder.OrgInfoBean;
import com.mivaro.proprietary.common.model.order.MixOnlineElecOuterDTO;
import com.mivaro.proprietary.common.model.order.OrderProductBean;
import com.mivaro.proprietary.common.model.order.OrderResultInfo;
import com.mivaro.proprietary.common.model.order.Remark;
import com.mivaro.proprietary.common.model.order.UploadFileDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.adapter.centerorder.OrderDetailProductAdapter;
import com.mivaro.proprietary.ui.adapter.order.OrderdetailRemarkAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.presenter.CenterPresenterImpl;
import com.mivaro.proprietary.ui.centerorder.presenter.ICenterPresenter;
import com.mivaro.proprietary.ui.centerorder.view.OrderRemitDialog;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.order.RemittanceChannelActivity;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;
import com.mivaro.proprietary.ui.order.view.CorporateRemitDialog;
import com.mivaro.proprietary.ui.order.view.IOrderDetailView;
import com.mivaro.proprietary.ui.orderlist.event.UpdateOrderMessageEvent;
import com.mivaro.proprietary.ui.splash.InitialActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;
import com.xrecycle.XRecyclerView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情界面
 */
public class OrderDetailActivity extends BaseAppcompatActivity implements IOrderDetailView {
    /**
     * Patch hook read at the top of most methods. When it is non-null, PatchProxy.proxy is
     * consulted with the method's arguments. If the returned result reports isSupported, the
     * method returns at once, handing back proxyResult.result where a value is expected, and none
     * of the body below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private NestedScrollView mOrderDetailSv;
    private LinearLayout mOrderDetailWaitReceiptLy;
    private TextView mOrderDetailWaitReceiptTimeTv;    // 待收货时间
    private TextView mOrderDetailServiceTv;
    private TextView mOrderDetailNoTv;
    private TextView mOrderDetailGSorderNoTv;
    private TextView mOrderDetailReceiverNameTv;
    private TextView mOrderDetaillReceiverAddressTv;
    private TextView mOrderDetailShopName;
    private TextView mOrderDetailCshopName;
    /**
     * Product list: it uses a LinearLayoutManager that refuses vertical scrolling, set up in
     * findViewById, and initOrderProductAdapter gives it at most five items.
     */
    private XRecyclerView mOrderDetailProductLv;
    /**
     * Shown only when the order has more than five items; its click opens MoreOrderListActivity
     * with the whole bean.
     */
    private TextView mOrderDetailMoreTxt;
    private LinearLayout mOrderDetailTaxLy;
    private TextView mOrderDetailTax;
    /**
     * Arrow beside the invoice line; getInvoiceTypeContent shows it only for electronic invoice
     * types that have at least one item with electronic invoice status "1".
     */
    private ImageView mOrderDetailTaxArrow;

    //电子税号
    private RelativeLayout mElectronicTaxLy;
    /**
     * Invoice tax number line. Long-pressing it copies mOrderBean.getInvoiceTaxNo() to the
     * clipboard. updateOrderDetail hides it for an empty number or for pay way "20".
     */
    private TextView mElectronicNum;
    //注册信息
    private TextView regAddrTv;   // 注册地址
    private TextView regBankTv;   // 开户银行
    private TextView regTelTv;    // 注册电话
    private TextView regAccountTv;    // 银行账号

    private LinearLayout mOrderDetailReviewInfoLy;
    private TextView mOrderDetailContentTv;
    private RelativeLayout mOrderDetailPicDetailLy;
    private TextView mOrderDetailPicnameTv;
    private TextView mTakenBuyCompanyNameTv;//帮我买的公司名称

    private TextView mOrderDetailTimeTv;
    //预出库时间
    private TextView mExpectTimeTv;
    private LinearLayout mExpectTimeLy;
    private TextView mOrderDetailShouldPayTv;
    private TextView mOrderDetailUnitPriceTv;
    private TextView mOrderDetailPayshipTv;
    private TextView mOrderDetailPriceTv;
    private LinearLayout mOrderDetailActionLayout;
    private TextView mOrderDetailConfirmTxt;    // 确认收货
    private TextView mOrderDetailLogisticTxt;   // 查询物流
    private TextView mOrderDetailCancelTxt;     // 取消订单
    private TextView mOrderDetailAduitTxt;      // 审核通过
    private TextView mOrderDetailRejectTxt;     // 驳回
    private TextView mOrderDetailPayTxt;        // 去支付
    /**
     * allBuyAgainTxt's visibility is decided once, by setAllBuyAgainVisible from processLogic;
     * mOrderDetailReturnTxt is decided again on every load in updateOrderDetail.
     */
    private TextView allBuyAgainTxt, mOrderDetailReturnTxt;
    private LinearLayout mOrderDetailRemarkLy;
    private TextView mOrderDetailRemarkContentTv;
    private RelativeLayout mOrderDetailRemarkPicLayout;
    private ImageView auditIv;
    private TextView mOrderDetailScheduleTxt;       // 审核进度
    /**
     * Remittance block, filled or hidden by showRemitView, which updateOrderDetail calls only for
     * pay way "12".
     */
    private LinearLayout mOrderDetailRemitLy; // 汇款码布局
    private TextView mOrderDetailRemitMoneyTv;
    private LinearLayout orderRemitMoneyLlyt;
    private TextView mOrderRemitTypeTv;               // 汇款类型文字显示
    private LinearLayout orderRemitTypeLlyt;
    private TextView mOrderDetailRemitPaycodeTv;
    private TextView mOrderRemitAccountNameTv;
    private TextView orderRemitLineNumTv;
    private TextView mOrderRemitBankNameTv;
    private TextView mOrderRemitAccountNumberTv;

    private LinearLayout mixPeriodLayout;
    private TextView mixPeriodTitle, mixPeriodPriceTv;
    private View mixOnlineDivider;
    private RelativeLayout mixOnlinePartLayout;
    private TextView mixOnlineTitle, mixOnlineSub;
    private ImageView mixOnlineArrow;

    /**
     * PO block. showPoNoOrRemark and showPoNo decide whether it shows and whether poEdv can be
     * edited. saveTv stays disabled until textWatcher sees text.
     */
    private LinearLayout poLlyt;        // po单号
    private EditText poEdv;
    private TextView saveTv;
    private TextView snCartPassportTipTv;
    private LinearLayout addressLlyt;
    /**
     * Invoice remark input. findViewById limits it to 50 characters plus the getEmojiFilter
     * filter, and onClickEvent URL-encodes it before saving.
     */
    private EditText invoiceDetailRemarkEdtv;        // 发票备注
    private TextView saveRemarkTv;
    private LinearLayout invoiceDetailRemarkLlyt;
    private TextView orderDetailTaxContent;
    private TextView deliveryRemarkTv;
    /**
     * Remittance warning row: showRemitView shows it for amounts up to 50000 and hides it above
     * that or when the amount is empty; its click opens RemittanceChannelActivity with warnTip.
     */
    private RelativeLayout remitWarnRlyt;       // 汇款提示
    private TextView exceptTimeTitleTv;

    /**
     * 审批留言列表
     */
    private XRecyclerView detailRemarkRecycleview;

    /* 供应商留言*/
    private LinearLayout deliveryRemarkLlyt;
    /**
     * 超级账号支付提示
     */
    private LinearLayout mSupperAccountPayTipLayout;
    private TextView mSupperAccountPayTipTv;
    /**
     * 删除订单
     */
    private TextView deleteOrderTv;
    boolean isShowAllBuyAgain;

    /**
     * Event keys for setPitEvent, which turns a key into a tracking code only for the page types
     * that list it; a key with no entry for the current mPageTpye sends nothing.
     */
    private final static int PIT_GO_TO_DETAIL = 111;        // 查看详情
    private final static int PIT_BUY_AGAIN = 112;           // 再次购买
    private final static int PIT_GO_TO_PAY = 113;           // 去支付
    private final static int PIT_DELIVER_DETAIL = 114;      // 配送详情
    private final static int PIT_DELIVER_BACK = 115;        // 退货退款
    private final static int PIT_CANCEL_ORDER = 116;        // 取消订单
    private final static int PIT_CONFIRM_CANCEL = 117;      // 确认收货--放弃收货
    private final static int PIT_CANCEL_CANCEL = 118;       // 取消订单--放弃取消
    private final static int PIT_CONFIRM_DELIVER = 119;     // 确认收货
    private final static int PIT_CONFIRM_CONFIRM = 120;     // 收货--确认收货
    private final static int PIT_CANCEL_CONFIRM = 121;      // 取消订单--确认取消
    private final static int PIT_ADUIT_PROCESS = 122;       // 审批进度查询
    private final static int PIT_ADUIT_PASS = 123;          // 审核通过
    private final static int PIT_ADUIT_NOT_PASS = 124;      // 审核驳回

    /**
     * Compared with getShipMode() in updateOrderDetail; a match switches the expected-time title
     * to the pickup wording.
     */
    private final String SHIP_MODE_PICKUP = "02";    // 配送方式的门店自提
    /**
     * Created in processLogic with this view. Loads, saves, cancels, confirms, payments and
     * several navigations go through it, and onDestroy calls recycleMessage on it.
     */
    private ICenterPresenter iCenterPresenter;
    /**
     * mOrderNo comes from the extra_order_no extra and is the number every reload queries;
     * jumpToRejectPage and jumpToAgreePage overwrite it with their argument. mPageTpye is the
     * pageType extra, read by button, delete and tracking logic. mSubCustNo is copied from
     * getCustNo() on each load.
     */
    private String mOrderNo, mPageTpye, mSubCustNo;    // 订单编号，订单类型，子订单编号

    /**
     * States for the attachment area, stored in isNowState by updateOrderDetail. A click on the
     * upload or review layout sends a tracking code for CHECK and UPLOAD and none for AUDIT, the
     * starting value.
     */
    private final int IS_NOW_AUDIT = -1;   // 正在审批流程
    private final int IS_NOW_UPLOAD = 0;   // 可上传附件
    private final int IS_NOW_CHECK = 1;    // 可查看附件

    private int isNowState = IS_NOW_AUDIT;

    /**
     * Latest order given to updateOrderDetail, after the presenter's showOrderStateButton has set
     * its button flags. It is null until the first load. Click handlers and updateOrderState
     * dereference it without checks, so they rely on a load having completed, and updateOrderState
     * edits its flags in place.
     */
    private OrderBean mOrderBean;
    private OrderDetailProductAdapter orderProductAdapter;
    /** 是否从审核页进入 */
    private boolean fromReview;
    /**
     * The pageFrom extra; the value "review" sets fromReview. That flag hides most action buttons
     * and makes the PO and invoice remark read-only.
     */
    private String pageFrom;
    /**
     * Result of isBooleanService on the latest product list. It chooses the service or logistics
     * wording and is passed to LogisticsDetailActivity as is_service.
     */
    private boolean service;
    /**
     * These four dialog references are kept so onDestroy can dismiss whichever is still open; each
     * is overwritten when its dialog is shown again.
     */
    private Dialog showOneButtonAlertMessageDialog;
    private Dialog showYesOrNoDialog;
    private Dialog showOneButtonAlertMessageDialogTwo;
    private Dialog showYesOrNoDialogTwo;
    /**
     * The abandoned and next-audit-status extras; updateOrderDetail copies them into the bean only
     * for page types 5 to 8.
     */
    private String abandoned;//暂不处理标记
    private String nextAuditStatus;//下一个审核状态
    /**
     * The extra_from_href extra. When true, leaving by back starts MainActivity before finishing,
     * unless the activity stack holds only this screen.
     */
    private boolean isFromHref;
    /**
     * Read from the is_user_trail preference in processLogic. For orders that are not isCshop, it
     * picks the confirm-dialog wording and gates the batch confirm in showConfirmOrderDialog.
     * updateOrderDetail manages the confirm button for these orders only when it is set.
     */
    private boolean isRailUser;
    /**
     * True for pageType "-1". It hides the help-buy company, cancel and after-sales buttons; the
     * same test is passed as the last argument of selfConfirmBatchReceipt.
     */
    private boolean isTakenBuyType;
    private LinearLayout detailContentLayout;
    /**
     * Non-null exactly while updateReceiver is registered. registerReceiver registers only when it
     * is null and unregisterReceiver sets it back to null, so repeated register calls never add a
     * second registration.
     */
    LocalBroadcastManager manager;

    /**
     * Binds the layout's views to the fields and sets their starting state. Both XRecyclerViews
     * lose pull-to-refresh and footer height. The register rows, period price and delete button
     * start GONE, the PO save button starts grey and disabled, and the remark input gets its
     * filters. processLogic and setListener use these fields, so this must have run first.
     */
    @Override
    public void findViewById() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5518, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        mOrderDetailSv = (NestedScrollView) findViewById(R.id.order_detail_sv);
        mOrderDetailWaitReceiptLy = (LinearLayout) findViewById(R.id.order_detail_wait_receipt_ly);
        mOrderDetailWaitReceiptTimeTv = (TextView) findViewById(R.id.order_detail_wait_receipt_time_tv);
        mOrderDetailServiceTv = (TextView) findViewById(R.id.order_detail_service_tv);
        mOrderDetailNoTv = (TextView) findViewById(R.id.order_no_tv);
        mOrderDetailGSorderNoTv = (TextView) findViewById(R.id.gs_order_no_tv);
        // mOrderHelpBuyTv and mHelpBuyCompanyLayout are declared near the end of the class but
        // bound here.
        mOrderHelpBuyTv = (TextView) findViewById(R.id.tv_order_helpbuy);
        mOrderDetailReceiverNameTv = (TextView) findViewById(R.id.order_detail_receiver_name_tv);
        mOrderDetaillReceiverAddressTv = (TextView) findViewById(R.id.order_detail_receiver_address_tv);
        mOrderDetailShopName = (TextView) findViewById(R.id.order_detail_shop_name);
        mOrderDetailCshopName = (TextView) findViewById(R.id.order_detail_cshop_name);
        mOrderDetailProductLv = (XRecyclerView) findViewById(R.id.order_detail_product_xRecyclerView);
        mOrderDetailProductLv.setPullRefreshEnabled(false);
        // Vertical scrolling is turned off for the product list, so drags are left to the
        // surrounding NestedScrollView.
        LinearLayoutManager nearbyLayoutManager = new LinearLayoutManager(OrderDetailActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        nearbyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mOrderDetailProductLv.setLayoutManager(nearbyLayoutManager);
        mOrderDetailProductLv.setFooterViewHeightZero();
        mOrderDetailMoreTxt = (TextView) findViewById(R.id.order_detail_showmore_tv);
        mOrderDetailTaxLy = (LinearLayout) findViewById(R.id.order_detail_tax_info_ly);
        mOrderDetailTax = (TextView) findViewById(R.id.order_detail_tax);
        mOrderDetailTaxArrow = (ImageView) findViewById(R.id.order_detail_tax_arrow);
        //电子税号
        mElectronicTaxLy = (RelativeLayout) findViewById(R.id.electronic_tax_ly);
        mElectronicNum = (TextView) findViewById(R.id.electronic_num_tv);

        //通用发票展示增值税信息
        regAddrTv = (TextView) findViewById(R.id.reg_addr_tv);
        regBankTv = (TextView) findViewById(R.id.reg_bank_tv);
        regTelTv = (TextView) findViewById(R.id.reg_tel_tv);
        regAccountTv = (TextView) findViewById(R.id.reg_account_tv);

        // Hidden until showInvoiceInfo finds that the invoice type calls for register details.
        regAddrTv.setVisibility(View.GONE);
        regBankTv.setVisibility(View.GONE);
        regTelTv.setVisibility(View.GONE);
        regAccountTv.setVisibility(View.GONE);

        mOrderDetailReviewInfoLy = (LinearLayout) findViewById(R.id.order_detail_review_info_ly);
        mOrderDetailContentTv = (TextView) findViewById(R.id.order_detail_content_tv);
        mOrderDetailPicDetailLy = (RelativeLayout) findViewById(R.id.order_detail_pic_detail_ly);
        mOrderDetailPicnameTv = (TextView) findViewById(R.id.order_detail_picname_tv);

        mHelpBuyCompanyLayout = (LinearLayout) findViewById(R.id.order_helpbuy_ly);
        mTakenBuyCompanyNameTv = (TextView) findViewById(R.id.tv_order_helpbuy_company_name);

        mOrderDetailTimeTv = (TextView) findViewById(R.id.orderd_detail_time_tv);
        mExpectTimeLy = (LinearLayout) findViewById(R.id.expect_time_ly);
        mExpectTimeTv = (TextView) findViewById(R.id.expect_time_tv);

        mOrderDetailShouldPayTv = (TextView) findViewById(R.id.order_should_pay_tv);
        mOrderDetailUnitPriceTv = (TextView) findViewById(R.id.order_detail_unitprice_tv);
        mOrderDetailPayshipTv = (TextView) findViewById(R.id.order_detail_payship_tv);
        mOrderDetailPriceTv = (TextView) findViewById(R.id.order_detail_price_tv);
        mOrderDetailActionLayout = (LinearLayout) findViewById(R.id.orders_detail_action_layout);
        mOrderDetailConfirmTxt = (TextView) findViewById(R.id.orders_detail_confirm_txt);
        mOrderDetailLogisticTxt = (TextView) findViewById(R.id.orders_detail_logistic_txt);
        mOrderDetailCancelTxt = (TextView) findViewById(R.id.orders_detail_cancel_txt);
        mOrderDetailAduitTxt = (TextView) findViewById(R.id.orders_detail_aduit_txt);
        mOrderDetailRejectTxt = (TextView) findViewById(R.id.orders_detail_reject_txt);
        mOrderDetailPayTxt = (TextView) findViewById(R.id.orders_detail_paytxt);
        allBuyAgainTxt = (TextView) findViewById(R.id.orders_detail_allbuyagain_txt);
        mOrderDetailReturnTxt = (TextView) findViewById(R.id.orders_detail_return_txt);
        mOrderDetailRemarkLy = (LinearLayout) findViewById(R.id.orders_detail_uploadremark_ly);
        mOrderDetailRemarkContentTv = (TextView) findViewById(R.id.orders_detail_remark_content_tv);
        mOrderDetailRemarkPicLayout = (RelativeLayout) findViewById(R.id.orders_detail_remark_pic_rl);
        auditIv = (ImageView) findViewById(R.id.audit_iv);
        mOrderDetailScheduleTxt = (TextView) findViewById(R.id.orders_detail_schedule_txt);
        detailContentLayout = (LinearLayout) findViewById(R.id.order_detail_content_layout);

        mOrderDetailRemitLy = (LinearLayout) findViewById(R.id.order_detail_remit_ly);
        ((ImageView) findViewById(R.id.order_remit_icon_iv)).setVisibility(View.VISIBLE);
        mOrderDetailRemitMoneyTv = (TextView) findViewById(R.id.order_remit_money_tv);
        orderRemitMoneyLlyt = (LinearLayout) findViewById(R.id.order_remit_money_llyt);
        orderRemitMoneyLlyt.setVisibility(View.VISIBLE);
        mOrderRemitTypeTv = (TextView) findViewById(R.id.order_remit_type_tv);
        orderRemitTypeLlyt = (LinearLayout) findViewById(R.id.order_remit_type_llyt);
        orderRemitTypeLlyt.setVisibility(View.VISIBLE);
        mOrderDetailRemitPaycodeTv = (TextView) findViewById(R.id.order_remit_paycode_tv);
        mOrderRemitAccountNameTv = (TextView) findViewById(R.id.order_remit_account_name_tv);
        orderRemitLineNumTv = (TextView) findViewById(R.id.order_remit_line_num_tv);
        mOrderRemitBankNameTv = (TextView) findViewById(R.id.order_remit_bank_name_tv);
        mOrderRemitAccountNumberTv = (TextView) findViewById(R.id.order_remit_account_number_tv);

        // The back button and the two header text views are not declared in this class, so they
        // are inherited fields. The title text is set in processLogic.
        mBackImgBtn = (TextView) findViewById(R.id.backImageButton);
        mRightTextV = (TextView) findViewById(R.id.headRightTv);
        mHeadTitleTextV = (TextView) findViewById(R.id.headTitleTv);

        mBackImgBtn = (TextView) findViewById(R.id.backImageButton);
        mBackImgBtn.setVisibility(View.VISIBLE);

        mHeadTitleTextV.setVisibility(View.VISIBLE);
        mRightTextV.setVisibility(View.VISIBLE);


        mixPeriodLayout = (LinearLayout) findViewById(R.id.mix_period_layout);
        mixPeriodTitle = (TextView) findViewById(R.id.mix_period_part_title);

        mixOnlineDivider = findViewById(R.id.mix_online_part_line);
        mixOnlinePartLayout = (RelativeLayout) findViewById(R.id.mix_online_part_layout);
        mixOnlineSub = (TextView) findViewById(R.id.mix_online_part_titlesub);
        mixOnlineTitle = (TextView) findViewById(R.id.mix_online_part_title);
        mixOnlineArrow = (ImageView) findViewById(R.id.mix_online_part_arrow);

        mixPeriodPriceTv = (TextView) findViewById(R.id.order_detail_period_price_tv);
        mixPeriodPriceTv.setVisibility(View.GONE);

        poLlyt = (LinearLayout) findViewById(R.id.po_llyt);
        poEdv = (EditText) findViewById(R.id.po_no_et);
        saveTv = (TextView) findViewById(R.id.save_tv);
        snCartPassportTipTv = (TextView) findViewById(R.id.sn_cart_passport_tip_tv);
        addressLlyt = (LinearLayout) findViewById(R.id.address_llyt);
        // The PO save button starts unselected, grey and disabled; textWatcher switches all three
        // once poEdv holds text.
        saveTv.setSelected(false);
        saveTv.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_999999));
        saveTv.setEnabled(false);

        invoiceDetailRemarkEdtv = (EditText) findViewById(R.id.invoice_detail_remark_et);
        saveRemarkTv = (TextView) findViewById(R.id.save_remark_tv);
        // The remark save button also starts disabled; remarkTextWatcher enables it once the
        // remark field is non-empty.
        saveRemarkTv.setEnabled(false);
        invoiceDetailRemarkLlyt = (LinearLayout) findViewById(R.id.invoice_detail_remark_llyt);
        orderDetailTaxContent = (TextView) findViewById(R.id.order_detail_tax_content);
        LimitSpecialClass lsc = new LimitSpecialClass();
        // LengthFilter(50) stops input beyond 50 characters, and the getEmojiFilter filter from
        // LimitSpecialClass runs alongside it.
        invoiceDetailRemarkEdtv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), lsc.getEmojiFilter()});

        deliveryRemarkTv = (TextView) findViewById(R.id.delivery_remark_tv);
        deliveryRemarkLlyt = (LinearLayout) findViewById(R.id.delivery_remark_llyt);
        remitWarnRlyt = (RelativeLayout) findViewById(R.id.remit_warn_rlyt);
        exceptTimeTitleTv = (TextView) findViewById(R.id.expect_time_title_tv);

        detailRemarkRecycleview = (XRecyclerView) findViewById(R.id.detail_remark_recycleview);
        detailRemarkRecycleview.setFooterViewHeightZero();
        detailRemarkRecycleview.setPullRefreshEnabled(false);
        // The approval-remark list uses a plain vertical LinearLayoutManager with nested scrolling
        // off, so it moves with the page instead of scrolling on its own.
        LinearLayoutManager suggestManager = new LinearLayoutManager(getMyContext());
        detailRemarkRecycleview.setLayoutManager(suggestManager);
        detailRemarkRecycleview.setNestedScrollingEnabled(false);
        mSupperAccountPayTipLayout = (LinearLayout) findViewById(R.id.supper_account_pay_tips_layout);
        mSupperAccountPayTipTv = (TextView) findViewById(R.id.supper_account_pay_tips_tv);

        deleteOrderTv = (TextView) findViewById(R.id.orders_detail_delete_txt);
        // The delete button starts hidden; updateOrderDetail decides on each load whether it
        // shows.
        deleteOrderTv.setVisibility(View.GONE);
    }

    /**
     * Sets the titles, reads the is_user_trail preference and creates the presenter. When the
     * Intent carries extra_order_no, it also shows a progress dialog, records an optional clickNo
     * tracking event, requests the order detail and copies the page-context extras into fields.
     * Without that extra nothing is loaded, and the page stays as findViewById left it.
     */
    @Override
    public void processLogic() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5519, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        setNewPageTitle(getString(R.string.ssa_order_detail));
        isRailUser = ZSGlobleData.getInstance().getmSharePref().getBoolean("is_user_trail", false);
        mHeadTitleTextV.setText(R.string.order_detail_title);
        iCenterPresenter = new CenterPresenterImpl(this);
        Intent intent = getIntent();
        iCenterPresenter.setOrderStringRes();
        if (intent != null) {
            if (intent.getStringExtra("extra_order_no") != null) {
                showProgress(getString(R.string.loading), false);
                mOrderNo = intent.getStringExtra("extra_order_no");

                // 外部传入的埋点编号
                String ebuyNo = intent.getStringExtra("clickNo");
                // clickNo is optional; an empty or absent value sends no event.
                if (!TextUtils.isEmpty(ebuyNo)) {
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, ebuyNo);
                }

                iCenterPresenter.queryOrderDetail(mOrderNo);

                isFromHref = intent.getBooleanExtra("extra_from_href", false);
                mPageTpye = intent.getStringExtra("pageType");
                pageFrom = intent.getStringExtra("pageFrom");
                // fromReview is true only for pageFrom exactly "review"; TextUtils.equals also
                // accepts a null extra without throwing.
                fromReview = TextUtils.equals(pageFrom, "review");
                isTakenBuyType = "-1".equals(mPageTpye);
                abandoned = intent.getStringExtra("extra_order_abandoned");
                nextAuditStatus = intent.getStringExtra("extra_order_next_audit_status");
                // Must come after mPageTpye and fromReview are set, because setAllBuyAgainVisible
                // reads both. It hides buy-again when coming from review or for page types 5 to 8.
                setAllBuyAgainVisible(true);
            }
        }
    }

    /**
     * Registers this activity as click listener for the remittance warning, every action button,
     * the back button, both attachment layouts, the more-items text, the mixed-online invoice row,
     * delete and both save buttons; the handling is in onClickEvent. It also adds a long-press
     * that copies the invoice tax number. The electronic invoice row is wired separately, in
     * getInvoiceTypeContent.
     */
    @Override
    public void setListener() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5537, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        remitWarnRlyt.setOnClickListener(this);
        mOrderDetailConfirmTxt.setOnClickListener(this);
        mOrderDetailLogisticTxt.setOnClickListener(this);
        mOrderDetailCancelTxt.setOnClickListener(this);
        mOrderDetailAduitTxt.setOnClickListener(this);
        mOrderDetailRejectTxt.setOnClickListener(this);
        mOrderDetailPayTxt.setOnClickListener(this);

        allBuyAgainTxt.setOnClickListener(this);
        mBackImgBtn.setOnClickListener(this);
        mOrderDetailReturnTxt.setOnClickListener(this);
        mOrderDetailRemarkLy.setOnClickListener(this);
        mOrderDetailReviewInfoLy.setOnClickListener(this);
        mOrderDetailScheduleTxt.setOnClickListener(this);
        mOrderDetailMoreTxt.setOnClickListener(this);
        mixOnlinePartLayout.setOnClickListener(this);
        deleteOrderTv.setOnClickListener(this);
        mElectronicNum.setOnLongClickListener(new View.OnLongClickListener() {
                                                  @Override
                                                  public boolean onLongClick(View view) {
                                                      if (changeQuickRedirect != null) {
                                                          PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5574, new Class[]{View.class}, Boolean.TYPE);
                                                          if (proxyResult.isSupported) {
                                                              return (Boolean) proxyResult.result;
                                                          }
                                                      }
                                                      ClipboardManager cm = (ClipboardManager) OrderDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                                                      if (cm != null) {
                                                          // Reads mOrderBean at press time; the line is
                                                          // visible only after a load. Returning false leaves
                                                          // the long click unconsumed.
                                                          cm.setText(mOrderBean.getInvoiceTaxNo());
                                                      }
                                                      return false;
                                                  }
                                              }
        );
        saveTv.setOnClickListener(this);
        saveRemarkTv.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's id. Most branches read mOrderBean and hand work to the
     * presenter or start another screen. Several pair the action with setPitEvent or a CommonUtils
     * click code, and the approve, reject and remittance paths are debounced with
     * CommonUtils.isFastClick.
     */
    @Override
    public void onClickEvent(View view) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5538, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
        }
        switch (view.getId()) {
            case R.id.orders_detail_confirm_txt:  // 确认收货
                showConfirmOrderDialog();
                break;
            case R.id.orders_detail_logistic_txt: // 配送查询
                jumpToLogisticsPage();
                setPitEvent(PIT_DELIVER_DETAIL);
                break;
            case R.id.orders_detail_cancel_txt:   // 取消订单
                // && binds tighter than ||, so the web cancel page opens when the page type is "4"
                // or when the bean's page order status is "3". For example, page type "1" with
                // status "2" shows the in-app cancel dialog instead.
                if (!TextUtils.isEmpty(mPageTpye) && "4".equals(mPageTpye) || "3".equals(mOrderBean.getPageOrderStatus())) {
                    jumpToCancelOrderPage();
                } else {
                    showCancelOrderDialog();
                    setPitEvent(PIT_CANCEL_ORDER);
                }
                break;
            case R.id.orders_detail_delete_txt:   // 删除订单
                // No dialog is shown while the activity is finishing. On yes the presenter deletes
                // by GC order number, and deleteOrderSuccess handles the success.
                if (!isFinishing()) {
                    DialogManager.showYesOrNoDialog(OrderDetailActivity.this, getString(R.string.delete_dialog_title), R.string.clear_invalid_product_cancel, R.string.clear_invalid_product_confirm, new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            if (changeQuickRedirect != null) {
                                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5575, new Class[]{}, Void.TYPE).isSupported) {
                                    return;
                                }
                            }
                            iCenterPresenter.deleteOrder(mOrderBean.getGcOrderNo());
                        }

                        @Override
                        public void selectNo() {
                        }
                    });
                }
                break;
            case R.id.orders_detail_aduit_txt:    // 审核通过
                if (!CommonUtils.isFastClick()) {
                    // Approve and reject both pass mSubCustNo, set from the bean's custNo on load.
                    // Approve sends the GC order number and reject sends mOrderNo; either call
                    // stores the number it receives into mOrderNo.
                    jumpToAgreePage(mOrderBean.getGcOrderNo(), mSubCustNo);
                    setPitEvent(PIT_ADUIT_PASS);
                }
                break;
            case R.id.orders_detail_reject_txt:   // 审核驳回
                if (!CommonUtils.isFastClick()) {
                    jumpToRejectPage(mOrderNo, mSubCustNo);
                    setPitEvent(PIT_ADUIT_NOT_PASS);
                }
                break;
            case R.id.orders_detail_schedule_txt: {
                // 审核进度
                List<OrderProductBean> productBeanList = mOrderBean.getOrderItemList();
                StringBuilder iMeiCodes = new StringBuilder();
                if (productBeanList != null && !productBeanList.isEmpty()) {
                    for (int i = 0; i < productBeanList.size(); i++) {
                        iMeiCodes.append(productBeanList.get(i).getCommdtyCode()).append(",");
                    }
                }
                // Only the GC order number is handed to the presenter for the schedule page.
                iCenterPresenter.jumpToAduitSchedulePage(mOrderBean.getGcOrderNo());
                break;
            }
            case R.id.orders_detail_paytxt:       // 去支付

                showWaitPayOrderDialog();
                break;
            case R.id.orders_detail_allbuyagain_txt:  // 再次购物
                setPitEvent(PIT_BUY_AGAIN);
                // Buy-again works from the GC order number, with false as the second argument.
                iCenterPresenter.shopAgain(mOrderBean.getGcOrderNo(), false);
                break;
            case R.id.orders_detail_return_txt: // 退货退款
                jumpToReturnWebPage();
                setPitEvent(PIT_DELIVER_BACK);
                break;
            case R.id.backImageButton:
                // A RESULT_OK result carrying the bean is set only after an action has run
                // (mActionType > 0), a page type was given and a bean exists.
                if (mActionType > 0 && !TextUtils.isEmpty(mPageTpye) && mOrderBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("orderBean", mOrderBean);
                    setResult(RESULT_OK, intent);
                }
                // When ActManager reports a single activity, InitialActivity is started so another
                // screen opens before this one finishes. Otherwise MainActivity is started only
                // when isFromHref is set. The page finishes in every case.
                if (ActManager.getInstance().getActivityStackNum() == 1) {
                    Intent splashIntent = new Intent(this, InitialActivity.class);
                    startActivity(splashIntent);
                } else {
                    if (isFromHref) {
                        Intent mainIntent = new Intent(this, MainActivity.class);
                        startActivity(mainIntent);
                    }
                }
                finish();
                break;
            case R.id.orders_detail_uploadremark_ly:  // 上传附件
            case R.id.order_detail_review_info_ly:  // 上传附件
                // Both layouts open the upload detail page. The tracking code depends on
                // isNowState, and none is sent in the AUDIT state.
                if (isNowState == IS_NOW_CHECK) {
                    CommonUtils.setComClick("037", "004", "212004007");//埋点可查看附件
                } else if (isNowState == IS_NOW_UPLOAD) {
                    CommonUtils.setComClick("037", "004", "212004006");//埋点可上传附件
                }
                iCenterPresenter.jumpToUploadDetail(mOrderBean, "detail", mPageTpye);
                // Registered after the jump, so a later local broadcast update_order_detail
                // reloads this page; cancel_update_order only unregisters.
                registerReceiver();
                break;
            case R.id.order_detail_showmore_tv:
                jumpToMoreOrderPage();
                break;
            case R.id.mix_online_part_layout:
                // The mixed-online row opens the invoice page only when showElecList stored a DTO
                // whose list is non-empty.
                if (outerDTO != null && (outerDTO.getDtoList() != null && !outerDTO.getDtoList().isEmpty())) {
                    jumpToElecPage();
                }

                break;
            case R.id.save_tv:
                //保存po单号
                CommonUtils.closeKeybord(poEdv, getMyContext());
                String po = poEdv.getText().toString();
                iCenterPresenter.savePoNo(mOrderBean.getGcOrderNo(), po);
                CommonUtils.setComClick("037", "004", "212013009");
                break;
            case R.id.save_remark_tv:
                //保存发票备注
                CommonUtils.closeKeybord(invoiceDetailRemarkEdtv, getMyContext());
                CommonUtils.setComClick("035", "002", "035002018");
                try {
                    // The trimmed remark is URL-encoded as UTF-8, so "a b&c" is sent as "a+b%26c".
                    // A blank field is sent as the empty string.
                    String remark = !TextUtils.isEmpty(invoiceDetailRemarkEdtv.getText().toString().trim()) ? URLEncoder.encode(invoiceDetailRemarkEdtv.getText().toString().trim(), "UTF-8") : "";
                    iCenterPresenter.saveInvoiceRemark(mOrderBean.getGcOrderNo(), remark);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();

                    CommonUtils.setExceptionData(e);
                }
                break;
            // Receives clicks only after getInvoiceTypeContent has set this activity as the row's
            // listener, which happens for an electronic invoice with at least one finished item.
            case R.id.electronic_tax_ly:
                jumpToElecPage();
                break;
            case R.id.remit_warn_rlyt:
                // Opened with warnTip set and without a result request.
                Intent intent = new Intent(OrderDetailActivity.this, RemittanceChannelActivity.class);
                intent.putExtra("warnTip", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 注册receiver
     */
    private void registerReceiver() {
        // Registers updateReceiver through LocalBroadcastManager for update_order_detail and
        // cancel_update_order. The null test lets the upload click and the mixed-pay path both
        // call this while only the first call registers.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5539, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        if (manager == null) {
            manager = LocalBroadcastManager.getInstance(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("update_order_detail");
            filter.addAction("cancel_update_order");
            manager.registerReceiver(updateReceiver, filter);
        }
    }

    /**
     * 注销receiver
     */
    private void unregisterReceiver() {
        // Does nothing when not registered. Setting manager to null lets a later registerReceiver
        // register again.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5540, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        if (manager != null) {
            manager.unregisterReceiver(updateReceiver);
            manager = null;
        }
    }

    /**
     * One-shot listener on local broadcasts. Either action unregisters it, and only
     * update_order_detail also reloads the detail for mOrderNo.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 5576, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
            }
            if ("update_order_detail".equals(intent.getAction())) {  // 刷新详情页
                iCenterPresenter.queryOrderDetail(mOrderNo);
                unregisterReceiver();

            } else if ("cancel_update_order".equals(intent.getAction())) {
                unregisterReceiver();
            }
        }
    };

    private void showRemitDialog() {
        // Used for remittance totals above 50000 or with no total. It is skipped on a fast repeat
        // click or while finishing. The phone number entered in OrderRemitDialog is sent with
        // mOrderNo to doRemitPayRequest.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5541, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        if (!CommonUtils.isFastClick() && !isFinishing()) {
            OrderRemitDialog remitDialog = new OrderRemitDialog(OrderDetailActivity.this);
            remitDialog.setRemitMethodInterface(new CorporateRemitDialog.RemitMethodInterface() {
                @Override
                public void setPhoneNumber(String mobile) {
                    if (changeQuickRedirect != null) {
                        if (PatchProxy.proxy(new Object[]{mobile}, this, changeQuickRedirect, false, 5577, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                    }
                    iCenterPresenter.doRemitPayRequest(mOrderNo, mobile);
                }
            });
            remitDialog.showDialog();
        }
    }


    /**
     *  进入汇款界面
     */
    private void showRemitActivity() {
        // Opens RemittanceChannelActivity for the detail flow with request code 0.
        // onActivityResult reloads when any child returns result code 200, whatever its request
        // code.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5542, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        if (!CommonUtils.isFastClick() && !isFinishing()) {
            Intent intent = new Intent(OrderDetailActivity.this, RemittanceChannelActivity.class);
            intent.putExtra("pageFrom", "detail");
            intent.putExtra("gcOrderNum", mOrderNo);
            startActivityForResult(intent, 0);
        }
    }

    /**
     *  去付款
     */
    private void showWaitPayOrderDialog() {
        // Chooses the payment route from payWay. "01" with a platform other than "00" requests pay
        // info. "20" marks a mixed payment, registers the receiver and requests pay info. "12"
        // picks the remittance dialog or the remittance activity. Anything else, including "01"
        // with platform "00", shows the unsupported toast. Nothing happens when no bean is loaded
        // or payWay is empty.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5543, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        // Reset on every pay click, so updateOrderDetail treats a paid reload as a mixed-pay
        // completion only when the last attempt used pay way "20".
        isMixPay = false;
        if (mOrderBean != null && !TextUtils.isEmpty(mOrderBean.getPayWay())) {
            String payWay = mOrderBean.getPayWay();
            String platFomr = mOrderBean.getPayPlatform();
            // 在线支付
            if ("01".equals(payWay) && !"00".equals(platFomr)) {
                iCenterPresenter.requestPayInfoWay(mOrderBean.getOrderNo(), mOrderBean.getGcOrderNo(), mOrderBean.getPayWay(), mOrderBean.getPayPlatform());
                setPitEvent(PIT_GO_TO_PAY);
                // 混合支付
            } else if ("20".equals(payWay)) {
                registerReceiver();
                isMixPay = true;
                iCenterPresenter.requestPayInfoWay(mOrderBean.getOrderNo(), mOrderBean.getGcOrderNo(), mOrderBean.getPayWay(), mOrderBean.getPayPlatform());
            } else if ("12".equals(payWay)) {
                if (!TextUtils.isEmpty(mOrderBean.getTotalPrice())) {
                    BigDecimal price = new BigDecimal(mOrderBean.getTotalPrice());

                    BigDecimal bigDecimal = new BigDecimal(50000.0);
                    // The two comparisons together mean strictly greater. "60000" goes to the
                    // dialog, while "50000", "50000.00" (compareTo ignores scale) and "49999.99"
                    // go to the activity. new BigDecimal needs a plain numeric string and throws
                    // NumberFormatException for anything else.
                    if (price.compareTo(bigDecimal) >= 0 && price.compareTo(bigDecimal) != 0) {
                        showRemitDialog();
                    } else {
                        showRemitActivity();
                    }
                } else {
                    // A missing total also takes the dialog route.
                    showRemitDialog();
                }
            } else {
                ToastUtils.show(OrderDetailActivity.this, getString(R.string.btn_paymethod_not_support_tip));
            }
        }
    }

    /**
     * 跳转至所有订单列表页
     */
    private void jumpToMoreOrderPage() {
        // Passes the page type and the whole bean, so the list page gets every item even though
        // this screen shows at most five.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5544, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        Intent moreIntent = new Intent(OrderDetailActivity.this, MoreOrderListActivity.class);
        moreIntent.putExtra("pageType", mPageTpye);
        moreIntent.putExtra("orderBean", mOrderBean);
        startActivity(moreIntent);
    }

    /**
     * 退货退款跳转
     */
    private void jumpToReturnWebPage() {
        // Builds the web URL by plain concatenation, without encoding. With base B, omsOrderNo
        // "O1" and orderNo "N1", the page loads "B?omsOrderId=O1&orderId=N1&srcFlag=ZQDD". A null
        // number appears as the text "null".
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5545, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        String background = SuningUrl.getInstance().mSelfReturnUrl;
        String omsOrderNo = mOrderBean.getOmsOrderNo();
        String orderNo = mOrderBean.getOrderNo();
        // 跳转H5页面
        Intent intent = new Intent(OrderDetailActivity.this, WebViewActivity.class);
        intent.putExtra("gcOrderNo", mOrderBean.getGcOrderNo());
        intent.putExtra("fromOrderReturn", true);
        intent.putExtra("background", background + "?omsOrderId=" + omsOrderNo + "&orderId=" + orderNo + "&srcFlag=ZQDD");
        startActivity(intent);
    }

    /**
     *  跳转至电子发票界面
     */
    private void jumpToElecPage() {
        // For pay way "20" it sends the mixed-online invoice list from outerDTO, otherwise the
        // bean. The mixed path reads outerDTO without a null check. The electronic tax row that
        // also calls this is hidden for pay way "20", and the mixed-online row checks outerDTO
        // first.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5546, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        Intent elecIntent = new Intent(OrderDetailActivity.this, ElecInvoiceActivity.class);
        if ("20".equals(mOrderBean.getPayWay())) {
            elecIntent.putExtra("extra_mix_online_invoice_list", outerDTO.getDtoList());
        } else {
            elecIntent.putExtra("orderBean", mOrderBean);
        }
        startActivity(elecIntent);
    }

    /**
     * 确认收货
     */
    private void showConfirmOrderDialog() {
        // For isRailUser on orders that are not isCshop, the dialog uses the generic
        // cancel/confirm wording; everyone else gets the receipt wording. The dialog is kept in
        // showYesOrNoDialog for onDestroy. On yes, and only with a network, isCshop orders are
        // confirmed as a whole. For isRailUser, qualifying items are confirmed in one batch. Other
        // orders get no action.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5547, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }

        String tipText;
        int noAckStr, hasAckStr;
        if (isRailUser && !mOrderBean.isCshop()) {
            tipText = getString(R.string.dialog_trail_confirm_title);
            noAckStr = R.string.app_dialog_cancel;
            hasAckStr = R.string.app_dialog_confirm;
        } else {
            tipText = getString(R.string.dialog_confirm_tip);
            noAckStr = R.string.dialog_confirm_no_receipt;
            hasAckStr = R.string.dialog_confirm_has_receipt;
        }
        showYesOrNoDialog = DialogManager.showYesOrNoDialog(OrderDetailActivity.this, tipText, noAckStr, hasAckStr, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                if (changeQuickRedirect != null) {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5578, new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                }
                if (iCenterPresenter.hasNetConnected()) {
                    if (mOrderBean.isCshop()) {      // C店确认收货
                        iCenterPresenter.confirmCshopOrder(mOrderBean.getGcOrderNo(), mOrderNo, true);

                    } else if (isRailUser) {    // 自营确认收货
                        List<OrderProductBean> mProductBeans = mOrderBean.getOrderItemList();
                        StringBuilder iMeiCodes = new StringBuilder();
                        // Collects commodity codes of qualifying items. isFactorySendGoods needs
                        // storage "0" and either factory-send "1" with item status "05", or
                        // factory-send not "1" with status "06". isFcatoryDelayGoods needs the
                        // factoryDelayFlag preference, a supplier code not starting with "007",
                        // factory-send "1", status "06" and storage "0". So factory-send "1",
                        // status "06", storage "0" qualifies only through the second test, meaning
                        // only when the preference is on.
                        for (int i = 0; i < mProductBeans.size(); i++) {
                            String supplierCode = mProductBeans.get(i).getSupplierCode();
                            // 有可能从网络接口获取到null类型字段名
                            boolean isCshopSupplier = !TextUtils.isEmpty(supplierCode) && supplierCode.startsWith("007");
                            boolean isFactorySendGoods = "0".equals(mProductBeans.get(i).getOrderStorage()) && (("1".equals(mProductBeans.get(i).getFactorySend()) && "05".equals(mProductBeans.get(i).getOrderItemStatus())) || (!"1".equals(mProductBeans.get(i).getFactorySend()) && "06".equals(mProductBeans.get(i).getOrderItemStatus())));
                            boolean isFcatoryDelayGoods = ZSGlobleData.getInstance().getmSharePref().getBoolean("factoryDelayFlag", false)
                                    && !isCshopSupplier
                                    && "1".equals(mProductBeans.get(i).getFactorySend())
                                    && ("06".equals(mProductBeans.get(i).getOrderItemStatus()))
                                    && "0".equals(mProductBeans.get(i).getOrderStorage());

                            if (isFactorySendGoods || isFcatoryDelayGoods) {
                                iMeiCodes.append(mProductBeans.get(i).getCommdtyCode()).append(",");
                            }
                        }

                        // Each code is followed by a comma, so a length above 1 means at least one
                        // code was added; substring drops the last comma, turning "A1,B2," into
                        // "A1,B2". With no qualifying item, a toast says nothing needs confirming.
                        if (iMeiCodes.length() > 1) {
                            iCenterPresenter.selfConfirmBatchReceipt(mOrderBean.getGcOrderNo(), iMeiCodes.substring(0, iMeiCodes
                                    .length() - 1), "-1".equals(mPageTpye));
                        } else {
                            ToastUtils.show(getApplicationContext(), R.string.order_no_need_confirm);
                        }
                    }
                }
            }

            @Override
            public void selectNo() {

            }
        });
    }


    /**
     * 取消订单跳转网页
     */
    private void jumpToCancelOrderPage() {
        // Builds the cancel URL for the web page. With a network, isCshop orders use
        // mCshopReturnUrl with the order number as both orderId and orderItemId plus the shop
        // code. Other orders use mSelfReturnUrl with the OMS order number. Both end with
        // &srcFlag=ZQDD. Without a network a prompt is shown and nothing opens; its false flag
        // leaves the page open.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5548, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        StringBuilder parameters = new StringBuilder();

        if (iCenterPresenter.hasNetConnected() && mOrderBean.isCshop()) {
            parameters.append(SuningUrl.getInstance().mCshopReturnUrl).append("?orderId=").append(mOrderBean.getOrderNo()).append("&orderItemId=").append(mOrderBean.getOrderNo()).append("&supplierCode=").append(mOrderBean.getShopCode()).append(SRCFLAG).append("ZQDD");
        } else if (iCenterPresenter.hasNetConnected() && !mOrderBean.isCshop()) {
            parameters.append(SuningUrl.getInstance().mSelfReturnUrl).append("?omsOrderId=").append(mOrderBean.getOmsOrderNo()).append("&orderId=").append(mOrderBean.getOrderNo()).append(SRCFLAG).append("ZQDD");

        } else {
            showPromotDialog(getString(R.string.network_message), false);
            return;
        }
        Intent intent = new Intent(OrderDetailActivity.this, WebViewActivity.class);
        intent.putExtra("fromOrderCancel", true);
        intent.putExtra("gcOrderNo", mOrderBean.getGcOrderNo());
        intent.putExtra("background", parameters.toString());
        startActivity(intent);
    }

    /**
     * 取消订单
     */
    private void showCancelOrderDialog() {
        // Both answers are tracked, and only yes asks the presenter to cancel, by GC order number.
        // The dialog is kept in showYesOrNoDialogTwo so onDestroy can dismiss it.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5549, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        showYesOrNoDialogTwo = DialogManager.showYesOrNoDialog(OrderDetailActivity.this, getString(R.string.cancel_order_dialog), R.string.app_dialog_cancel, R.string.app_dialog_confirm, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                if (changeQuickRedirect != null) {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5566, new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                }
                iCenterPresenter.cancelSelfSupportOrder(mOrderBean.getGcOrderNo());
                setPitEvent(PIT_CANCEL_CONFIRM);
            }

            @Override
            public void selectNo() {
                if (changeQuickRedirect != null) {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5567, new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                }
                setPitEvent(PIT_CANCEL_CANCEL);
            }
        });
    }

    public void jumpToRejectPage(String orderNo, String subOrderNo) {
        // Stores both numbers in fields, so later reloads query the number given here, then opens
        // RejectReasonActivity with request code 100.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{orderNo, subOrderNo}, this, changeQuickRedirect, false, 5550, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
        }
        mOrderNo = orderNo;
        mSubCustNo = subOrderNo;
        Intent intent = new Intent(OrderDetailActivity.this, RejectReasonActivity.class);
        intent.putExtra("orderNo", mOrderNo);
        intent.putExtra("subOrderNo", mSubCustNo);
        startActivityForResult(intent, 100);
    }

    public void jumpToAgreePage(String orderNo, String subOrderNo) {
        // Does the same for approval, opening ReviewRemarkActivity with request code 101.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{orderNo, subOrderNo}, this, changeQuickRedirect, false, 5551, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
        }
        mOrderNo = orderNo;
        mSubCustNo = subOrderNo;
        Intent intent = new Intent(OrderDetailActivity.this, ReviewRemarkActivity.class);
        intent.putExtra("orderNo", mOrderNo);
        intent.putExtra("subOrderNo", mSubCustNo);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 5552, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100 || resultCode == 101) {
            updateOrderState(3);  // 审核完成
        }
        if (resultCode == 200) {
            iCenterPresenter.queryOrderDetail(mOrderNo);
        }
    }

    /**
     * 获取所有商品编码
     *
     * @return
     */
    private String getProductCodes() {
        // Returns the comma-joined codes of items whose commodity type is not "1". It refills
        // valueList with their main image URLs in the same order, using "" where an item has none.
        // For example, items A (type "0"), B (type "1") and C (type "0", no URL) give "A,C" and
        // valueList [urlA, ""]. The trailing comma is removed when anything was added; a null or
        // empty list gives "".
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5553, new Class[]{}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        valueList.clear();
        StringBuilder productCodes = new StringBuilder();
        List<OrderProductBean> abgProductList = mOrderBean.getOrderItemList();
        if (abgProductList != null && !abgProductList.isEmpty()) {
            for (int i = 0; i < abgProductList.size(); i++) {
                OrderProductBean orderProductBean = abgProductList.get(i);
                if (!"1".equals(orderProductBean.getCommodityType())) {
                    productCodes.append(orderProductBean.getCommdtyCode()).append(",");

                    String urlMain = orderProductBean.getMainImageUrl();
                    if (TextUtils.isEmpty(urlMain)) {
                        urlMain = "";
                    }
                    valueList.add(urlMain);
                }
            }
            if (productCodes.length() > 1) {
                productCodes.deleteCharAt(productCodes.length() - 1);
            }
        }
        return productCodes.toString();
    }

    /**
     * 跳转至物流查询界面
     */
    private void jumpToLogisticsPage() {
        // getProductCodes runs first because it refills valueList, which is then attached as
        // MainUrl alongside the codes it matches.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5554, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        Intent logisticsIntent = new Intent(OrderDetailActivity.this, LogisticsDetailActivity.class);
        logisticsIntent.putExtra("extra_order_id", mOrderBean.getOrderNo());
        logisticsIntent.putExtra("extra_shopcode", mOrderBean.getShopCode());
        String productCodes = getProductCodes();
        logisticsIntent.putExtra("extra_product_code", productCodes);
        logisticsIntent.putExtra("is_service", service);
        logisticsIntent.putStringArrayListExtra("MainUrl", valueList);
        startActivity(logisticsIntent);
    }


    @Override
    public void loadViewLayout() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5536, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        setContentView(R.layout.activity_order_detail);
    }

    /**
     * Receives a loaded order and redraws the page from it; a null order result instead leaves an
     * empty bean and a prompt that closes the page. Otherwise the bean is stored and run through
     * showOrderStateButton for its button flags. It then drives the status banner, remittance
     * block, order numbers, receiver, shop name, products, invoice lines, register info, help-buy
     * company, times, prices, action buttons, the remark/attachment state and focus, in that
     * order. The approval-remark list and the super-account tip come last.
     */
    @Override
    public void updateOrderDetail(OrderResultInfo orderResultInfo, boolean isWaitReceipt) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{orderResultInfo, new Byte(isWaitReceipt ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5520, new Class[]{OrderResultInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
        }
        OrderBean orderBeanData = orderResultInfo.getOrderResult();
        // mOrderBean becomes an empty bean rather than null. The prompt's true flag finishes the
        // page when its button is pressed.
        if (orderBeanData == null) {
            mOrderBean = new OrderBean();
            showPromotDialog(getString(R.string.query_order_detail_exception), true);
            return;
        }
        // Writes the order's discount flag to shared preferences under spDiscountFlag on every
        // successful load.
        ZSGlobleData.getInstance().getmSharePref().setBoolean("spDiscountFlag", orderBeanData.isDiscountFlag());
        // 页面类型为5~8时不展示删除订单
        boolean isShowDelete;
        // For page types 5 to 8, the abandoned and next-audit-status extras are written into the
        // bean, and delete is never offered.
        if ("5".equals(mPageTpye) || "6".equals(mPageTpye) || "7".equals(mPageTpye) || "8".equals(mPageTpye)) {
            orderBeanData.setAbandoned(abandoned);
            orderBeanData.setNextAuditStatus(nextAuditStatus);
            isShowDelete = false;
        } else {
            isShowDelete = true;
        }

        mOrderBean = orderBeanData;
        // After a mixed payment was started here, a reload showing pay status "2" and page status
        // "3" counts as paid. The presenter's update type is set to 2, and updateOrderState(2)
        // hides pay and cancel.
        if (isMixPay && "2".equals(mOrderBean.getPayStatus()) && "3".equals(mOrderBean.getPageOrderStatus())) {
            iCenterPresenter.setUpdateType(2);
            updateOrderState(2);
        }

        String isGenerateBuy = orderBeanData.getIsGenerateBuy();// 该字段等于1时隐藏删除按钮
        // Delete shows only when the page type is not "-1" and not 5 to 8, isGenerateBuy is not
        // "1", and the page order status is "4", "5" or "6". For example, type "1", status "5" and
        // isGenerateBuy "0" show it.
        if (!"-1".equals(mPageTpye) && isShowDelete && !"1".equals(isGenerateBuy) && ("4".equals(mOrderBean.getPageOrderStatus()) || "5".equals(orderBeanData.getPageOrderStatus()) || "6".equals(mOrderBean.getPageOrderStatus()))) {
            deleteOrderTv.setVisibility(View.VISIBLE);
        } else {
            deleteOrderTv.setVisibility(View.GONE);
        }

        mSubCustNo = mOrderBean.getCustNo();
        String payWay = mOrderBean.getPayWay();
        // mOrderBean is replaced by the presenter's return value; its button flags, such as
        // isCancelBtnIsShow and isPayBtnIsShow, are what the button code below reads.
        mOrderBean = iCenterPresenter.showOrderStateButton(payWay, mOrderBean, mPageTpye);

        // 从orderBean中获取各种信息
        String gcOrderNo = mOrderBean.getGcOrderNo();
        String orderNo = mOrderBean.getOrderNo();
        String purchaseMethod = mOrderBean.getPurchaseMethod();
        String purchaseCompany = mOrderBean.getPurchaseCompany();
        String mPrice = mOrderBean.getTotalPrice();
        String mName = mOrderBean.getLinkerName();
        String mAddress = mOrderBean.getAddrDetail();
        String mOrderTime = mOrderBean.getCreateTime();
        // updateTime is preferred over createTime for the receipt banner time.
        String acctualPayTime = mOrderBean.getUpdateTime();

        //预出库
        if (SHIP_MODE_PICKUP.equals(mOrderBean.getShipMode())) {
            exceptTimeTitleTv.setText(R.string.expect_pickup_time);
        } else {
            exceptTimeTitleTv.setText(R.string.expect_time);
        }

        List<OrderProductBean> productBeanList = mOrderBean.getOrderItemList();

        /** 待收货状态 **/
        boolean isWaitReceiptStatus = "3".equals(mOrderBean.getPageOrderStatus());
        // The remittance banner needs both the order status and the pay way to be "12".
        boolean isRemittance = "12".equals(mOrderBean.getStatus()) && "12".equals(payWay);

        /** 当前商品是否为卡类商品 **/
        boolean isElectronicCard = false;
        String cmmdtyFlag = "";
        // The card type comes from the first item only. Flag "01" or "02" sets isElectronicCard,
        // which shows the card tip and hides the address, the receipt banner and the logistics
        // button. "03" or "04" sets isNetCard, which only changes the shop name text.
        if (mOrderBean.getOrderItemList() != null && !mOrderBean.getOrderItemList().isEmpty()) {
            cmmdtyFlag = mOrderBean.getOrderItemList().get(0).getCmmdtyFlag();
        }

        if (!TextUtils.isEmpty(cmmdtyFlag) && ("01".equals(cmmdtyFlag) || "02".equals(cmmdtyFlag))) {
            isElectronicCard = true;
        }

        boolean isNetCard = false;
        if (!TextUtils.isEmpty(cmmdtyFlag) && ("03".equals(cmmdtyFlag) || "04".equals(cmmdtyFlag))) {
            isNetCard = true;
        }

        /** 是否为服务类商品 **/
        service = isBooleanService(productBeanList);

        /** 待收货状态订单的文字显示 **/
        String chineseWord;
        String queryStr;
        // service picks both the banner word and the logistics button label used further down.
        if (service) {
            chineseWord = getString(R.string.service_value);
            queryStr = getString(R.string.order_item_query_service);
        } else {
            chineseWord = getString(R.string.sending);
            queryStr = getString(R.string.order_item_query_logistic);
        }

        if (isElectronicCard) {
            snCartPassportTipTv.setVisibility(View.VISIBLE);
            mOrderDetailShopName.setText(R.string.suning_card_electronic);
            addressLlyt.setVisibility(View.GONE);
        } else if (isNetCard) {
            mOrderDetailShopName.setText(R.string.suning_card_physical);
        }

        // The receipt banner shows updateTime, else createTime, formatted as yyyy-MM-dd HH:mm:ss,
        // or blank when both are empty. The remittance banner instead puts the integer orderTime
        // into its tip and hides the time line.
        if (isWaitReceiptStatus && !isElectronicCard) {
            // 待收货
            mOrderDetailWaitReceiptLy.setVisibility(View.VISIBLE);
            mOrderDetailWaitReceiptTimeTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(acctualPayTime)) {
                String cancelTime = DateUtils.formateDate(acctualPayTime, "yyyy-MM-dd HH:mm:ss");
                mOrderDetailWaitReceiptTimeTv.setText(cancelTime);
            } else if (!TextUtils.isEmpty(mOrderTime)) {
                String cancelTime = DateUtils.formateDate(mOrderTime, "yyyy-MM-dd HH:mm:ss");
                mOrderDetailWaitReceiptTimeTv.setText(cancelTime);
            } else {
                mOrderDetailWaitReceiptTimeTv.setText("");
            }
        } else if (isRemittance) {
            mOrderDetailWaitReceiptLy.setVisibility(View.VISIBLE);
            mOrderDetailWaitReceiptTimeTv.setVisibility(View.GONE);
            int data = orderResultInfo.getOrderTime();// 时间
            mOrderDetailServiceTv.setText(String.format(getString(R.string.remit_one_order_success_tip), data));
        } else {
            mOrderDetailWaitReceiptLy.setVisibility(View.GONE);
        }

        // showRemitView is called only for pay way "12", so for other pay ways the remittance
        // block keeps its layout visibility.
        if (!TextUtils.isEmpty(payWay) && "12".equals(payWay)) {
            showRemitView(orderResultInfo.getRemittanceDto(), orderResultInfo.getOrderTime());
        }
        // 生成特定格式的String：订单编号：xxxxxxxxxxxxxxxx
        if (!TextUtils.isEmpty(orderNo)) {
            String orderNoFormat = String.format(getString(R.string.order_no), orderNo);
            // The span splits at 4, so a four-character label as in the format noted above is dark
            // (333333) and the rest lighter (666666); the GS line below splits at 6.
            mOrderDetailNoTv.setText(getSpannableStringBuilder(orderNoFormat, 0, 4, 4, orderNoFormat.length()));
        } else {
            mOrderDetailNoTv.setVisibility(View.GONE);
        }
        // 生成特定格式的String：GS订单号：xxxxxxxxxxxxxxxx
        if (!TextUtils.isEmpty(gcOrderNo)) {
            String gcOrderNoFormat = String.format(getString(R.string.gs_order_no), gcOrderNo);
            mOrderDetailGSorderNoTv.setText(getSpannableStringBuilder(gcOrderNoFormat, 0, 6, 6, gcOrderNoFormat.length()));
        } else {
            mOrderDetailGSorderNoTv.setVisibility(View.GONE);
        }

        // 收货人：xxxx  xxxxxxxxxxx
        String phoneNumber = StringUtils.phoneFormat((!TextUtils.isEmpty(mOrderBean.getLinkerMobile())) ? mOrderBean.getLinkerMobile() : "");
        String receiverDetail = String.format(getString(R.string.order_receiver), TextUtils.isEmpty(mName) ? "" : mName, TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber);
        mOrderDetailReceiverNameTv.setText(getSpannableStringBuilder(receiverDetail, 0, 4, 4, receiverDetail.length()));
        // 收货地址：xxxxxxxxxxxxxx
        String address = String.format(getString(R.string.order_receiver_address), TextUtils
                .isEmpty(mAddress) ? "" : mAddress);
        mOrderDetaillReceiverAddressTv.setText(getSpannableStringBuilder(address, 0, 5, 5, address.length()));
        // The shop name is switched only while awaiting receipt. A first-item supplier code
        // starting with "007" puts the supplier name in the C-shop view and in the banner;
        // otherwise the self-shop name goes into the banner.
        if (productBeanList != null && !productBeanList.isEmpty()) {
            if (isWaitReceiptStatus) {
                // 供应商编码以007开头为C店
                String supplierCode = productBeanList.get(0).getSupplierCode();
                String supplierName = productBeanList.get(0).getSupplierName();
                if (!TextUtils.isEmpty(supplierCode) && supplierCode.startsWith("007")) {
                    mOrderDetailShopName.setVisibility(View.GONE);
                    mOrderDetailCshopName.setVisibility(View.VISIBLE);
                    supplierName = TextUtils.isEmpty(supplierName) ? "" : supplierName;
                    mOrderDetailCshopName.setText(supplierName);
                    mOrderDetailServiceTv.setText(String.format(getString(R.string.wait_receipt_promot), chineseWord, supplierName));
                } else {
                    mOrderDetailCshopName.setVisibility(View.GONE);
                    mOrderDetailShopName.setVisibility(View.VISIBLE);
                    mOrderDetailServiceTv.setText(String.format(getString(R.string.wait_receipt_promot), chineseWord, getString(R.string.self_shop_name)));

                }

            }
            // The adapter is refreshed only for a non-empty list; an empty list leaves the
            // previous rows.
            initOrderProductAdapter(productBeanList);
        }

        // 发票信息
        String texInfo = mOrderBean.getInvoiceType();
        // For isCshop orders only the fixed text is written into mOrderDetailTax, and the invoice
        // layout's visibility is left as it was.
        if (mOrderBean.isCshop()) {                 // C店商品
            String noTip = getString(R.string.gotobuy_error_by_only_cshop);
            mOrderDetailTax.setText(noTip);
        } else {                                    // 自营商品
            mOrderDetailTaxLy.setVisibility(View.VISIBLE);
            String taxTitle = mOrderBean.getInvoiceTitle();
            // getInvoiceTypeContent also sets the tax arrow and may register the electronic row's
            // click, so each call in this branch repeats that work.
            String invoiceType = getInvoiceTypeContent(texInfo);
            if (!TextUtils.isEmpty(payWay) && "20".equals(payWay)) {
                mElectronicTaxLy.setVisibility(View.GONE);
                // Mixed pay swaps the electronic tax row for the period layout. The dark span
                // covers the type text plus one character; for a four-character type, characters 0
                // to 4 are dark and the rest lighter. The mixed-online divider stays hidden until
                // showElecList shows it.
                mixPeriodLayout.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(taxTitle)) {
                    String mixTaxDetail = String.format(getString(R.string.mix_content), getInvoiceTypeContent(texInfo), taxTitle);
                    mixPeriodTitle.setText(getSpannableStringBuilder(mixTaxDetail, 0, getInvoiceTypeContent(texInfo)
                            .length() + 1, getInvoiceTypeContent(texInfo).length() + 1, mixTaxDetail.length()));
                } else {
                    String mixTaxNotDetail = String.format(getString(R.string.tax_content), getInvoiceTypeContent(texInfo));
                    mixPeriodTitle.setText(getSpannableStringBuilder(mixTaxNotDetail, 0, getInvoiceTypeContent(texInfo)
                            .length() + 1, getInvoiceTypeContent(texInfo).length() + 1, mixTaxNotDetail.length()));
                }
                mixOnlineDivider.setVisibility(View.GONE);
            } else {
                mElectronicTaxLy.setVisibility(View.VISIBLE);
                mixPeriodLayout.setVisibility(View.GONE);
                // Four cases. Title and type both present show the formatted type plus the title,
                // except type "5", which shows only the type text. Only a type shows the type
                // text, only a title shows the title, and neither shows tax_no_need.
                if (!TextUtils.isEmpty(taxTitle) && !TextUtils.isEmpty(invoiceType)) {
                    // 判断是否是无需发票
                    if (!"5".equals(texInfo)) {
                        String taxContent = String.format(getString(R.string.tax_content), invoiceType);
                        mOrderDetailTax.setText(taxContent);
                        orderDetailTaxContent.setText(taxTitle);
                    } else {
                        mOrderDetailTax.setText(invoiceType);
                    }
                } else if (TextUtils.isEmpty(taxTitle) && !TextUtils.isEmpty(invoiceType)) {
                    mOrderDetailTax.setText(invoiceType);
                } else if (!TextUtils.isEmpty(taxTitle) && TextUtils.isEmpty(invoiceType)) {
                    mOrderDetailTax.setText(taxTitle);
                } else {
                    mOrderDetailTax.setText(getString(R.string.tax_no_need));
                }
            }
        }

        /**电子税号**/
        String electronic = mOrderBean.getInvoiceTaxNo();
        // Hidden for an empty number and for mixed pay; otherwise the first five characters are
        // dark.
        if (TextUtils.isEmpty(electronic) || "20".equals(payWay)) {
            mElectronicNum.setVisibility(View.GONE);
        } else {
            mElectronicNum.setVisibility(View.VISIBLE);
            String electronicFormate = getString(R.string.electro_no, electronic);
            mElectronicNum.setText(getSpannableStringBuilder(electronicFormate, 0, 5, 5, electronicFormate.length()));
        }

        //注册信息
        String addr = !TextUtils.isEmpty(mOrderBean.getRegAddr()) ? mOrderBean.getRegAddr() : "";
        String bank = !TextUtils.isEmpty(mOrderBean.getRegBank()) ? mOrderBean.getRegBank() : "";
        String tel = !TextUtils.isEmpty(mOrderBean.getRegTel()) ? mOrderBean.getRegTel() : "";
        String account = !TextUtils.isEmpty(mOrderBean.getRegAccount()) ? mOrderBean.getRegAccount() : "";

        // 普通及电子发票在有注册信息时展示
        if ("0".equals(texInfo) || "2".equals(texInfo) || "4".equals(texInfo) || "7".equals(texInfo) || "8".equals(texInfo) || "9".equals(texInfo)) {
            if (!(TextUtils.isEmpty(addr) && TextUtils.isEmpty(bank) && TextUtils.isEmpty(tel) && TextUtils.isEmpty(account))) {
                showInvoiceInfo(addr, bank, tel, account);
            }
        }

        // 增值税发票,展示注册信息
        if ("1".equals(texInfo) || "6".equals(texInfo)) {
            showInvoiceInfo(addr, bank, tel, account);
        }


        // 帮我买的公司信息
        if (!isTakenBuyType && !TextUtils.isEmpty(purchaseCompany) && "2".equals(purchaseMethod)) {
            mOrderHelpBuyTv.setVisibility(View.VISIBLE);
            mHelpBuyCompanyLayout.setVisibility(View.VISIBLE);
            mTakenBuyCompanyNameTv.setText(purchaseCompany);

        } else {
            mOrderHelpBuyTv.setVisibility(View.GONE);
            mHelpBuyCompanyLayout.setVisibility(View.GONE);
        }
        //订单产生时间
        String orderTime = mOrderBean.getCreateTime();
        if (!TextUtils.isEmpty(orderTime)) {
            String finalTime = DateUtils.formateDate(orderTime, "yyyy-MM-dd HH:mm:ss");
            mOrderDetailTimeTv.setText(finalTime);
        } else {
            mOrderDetailTimeTv.setText("");
        }
        // 支付方式：在线支付
        String paymethod = mOrderBean.getPayMethodName();

        // Span prefix lengths differ per label: 5 for pay method, product amount and freight, and
        // 7 for the two mixed-pay amount lines.
        String payStr = String.format(getString(R.string.pay_method), TextUtils
                .isEmpty(paymethod) ? "" : paymethod);
        mOrderDetailShouldPayTv.setText(getSpannableStringBuilder(payStr, 0, 5, 5, payStr.length()));

        // 预出库
        if (productBeanList != null && !productBeanList.isEmpty()) {
            String deliveTime = productBeanList.get(0).getDeliveryTime();
            if (!TextUtils.isEmpty(deliveTime)) {
                deliveTime = DateUtils.formateDate(deliveTime, "yyyy-MM-dd HH:mm:ss");
                mExpectTimeTv.setText(deliveTime);
                mExpectTimeLy.setVisibility(View.VISIBLE);
            } else {
                mExpectTimeLy.setVisibility(View.GONE);
            }
        } else {
            mExpectTimeLy.setVisibility(View.GONE);
        }

        String unitPrice = mOrderBean.getTotalAmt();
        String unitFormate = String.format(getString(R.string.pay_product_money), TextUtils
                .isEmpty(unitPrice) ? "" : StringUtils.getInputFormatePrice(unitPrice));
        mOrderDetailUnitPriceTv.setText(getSpannableStringBuilder(unitFormate, 0, 5, 5, unitFormate.length()));
        String freightPrice = mOrderBean.getTotalFreight();
        String freightFormate = String.format(getString(R.string.pay_ship), TextUtils
                .isEmpty(freightPrice) ? "" : StringUtils.getInputFormatePrice(freightPrice));
        mOrderDetailPayshipTv.setText(getSpannableStringBuilder(freightFormate, 0, 5, 5, freightFormate.length()));

        // Pay way "20" shows two amounts: getCompanyPayAmount in mixPeriodPriceTv and
        // getOnlinePayAmount in the main price line, each "¥0.00" when empty. Other pay ways show
        // the formatted getTotalPrice and hide the period line.
        if ("20".equals(mOrderBean.getPayWay())) {
            String online = TextUtils.isEmpty(mOrderBean.getOnlinePayAmount()) ? "¥0.00" : StringUtils.getInputFormatePrice(mOrderBean.getOnlinePayAmount());
            String period = TextUtils.isEmpty(mOrderBean.getCompanyPayAmount()) ? "¥0.00" : StringUtils.getInputFormatePrice(mOrderBean.getCompanyPayAmount());
            mixPeriodPriceTv.setVisibility(View.VISIBLE);
            String periodTitle = String.format(getString(R.string.order_period_price), period);
            mixPeriodPriceTv.setText(getSpannableStringBuilder(periodTitle, 0, 7, 7, periodTitle.length()));
            String priceTitle = String.format(getString(R.string.order_online_price), online);
            mOrderDetailPriceTv.setText(getSpannableStringBuilder(priceTitle, 0, 7, 7, priceTitle.length()));

        } else {
            mixPeriodPriceTv.setVisibility(View.GONE);
            String price = String.format(getString(R.string.order_price), TextUtils
                    .isEmpty(mPrice) ? "" : StringUtils.getInputFormatePrice(mPrice));
            mOrderDetailPriceTv.setText(getSpannableStringBuilder(price, 0, 5, 5, price.length()));
        }


        // 显示状态按钮
        if (mOrderBean != null) {
            // The whole action bar hides only when isHiddenAll is set and buy-again is not shown.
            // Otherwise each button applies its own rule, most of them off when fromReview is set.
            if (mOrderBean.isHiddenAll() && !mOrderBean.isBuyAgainBtnIsShow()) {
                mOrderDetailActionLayout.setVisibility(View.GONE);
            } else {
                mOrderDetailActionLayout.setVisibility(View.VISIBLE);
                boolean isHelpBuy = "2".equals(mOrderBean.getPurchaseMethod());
                if (mOrderBean.isCshop()) {   // C店的按钮
                    // The isCshop confirm button needs the confirm flag and sameExpressCode "0",
                    // and must be neither from review nor help-buy (purchase method "2").
                    boolean isSameExpressCodeCase = (mOrderBean.isConfirmBtnIsShow() && "0".equals(mOrderBean
                            .getSameExpressCode()));    // 同包裹时才展示确认收货
                    if (!fromReview && isSameExpressCodeCase && !isHelpBuy) {
                        mOrderDetailConfirmTxt.setVisibility(View.VISIBLE);
                        mOrderDetailConfirmTxt.setSelected(true);
                    } else {
                        mOrderDetailConfirmTxt.setVisibility(View.GONE);
                    }
                } else {    // 自营的按钮
                    // For orders that are not isCshop, the confirm button is managed only when
                    // isRailUser is set; otherwise its visibility is left as the layout had it.
                    if (isRailUser) {
                        boolean chickBoolean = mOrderBean.isConfirmBtnIsShow();
                        if (!fromReview && chickBoolean && !isHelpBuy) {
                            mOrderDetailConfirmTxt.setVisibility(View.VISIBLE);
                            mOrderDetailConfirmTxt.setSelected(true);
                        } else {
                            mOrderDetailConfirmTxt.setVisibility(View.GONE);
                        }
                    }
                }

                // The logistics button uses the service or logistics label chosen earlier, and is
                // hidden for electronic-card orders.
                if (!fromReview && !isElectronicCard && mOrderBean.isDeleveryBtnIsShow()) {
                    mOrderDetailLogisticTxt.setVisibility(View.VISIBLE);
                    mOrderDetailLogisticTxt.setText(queryStr);
                    mOrderDetailLogisticTxt.setSelected(true);
                } else {
                    mOrderDetailLogisticTxt.setVisibility(View.GONE);
                }

                if (!fromReview && mOrderBean.isCancelBtnIsShow() && !isTakenBuyType) {
                    mOrderDetailCancelTxt.setVisibility(View.VISIBLE);
                } else {
                    mOrderDetailCancelTxt.setVisibility(View.GONE);
                }
                // Approve and reject share one rule, so they always appear together.
                mOrderDetailAduitTxt.setVisibility((!fromReview && mOrderBean.isCheckBtnIsShow()) ? View.VISIBLE : View
                        .GONE);
                mOrderDetailRejectTxt.setVisibility((!fromReview && mOrderBean.isCheckBtnIsShow()) ? View.VISIBLE : View
                        .GONE);
                mOrderDetailPayTxt.setVisibility(!fromReview && mOrderBean.isPayBtnIsShow() ? View.VISIBLE : View.GONE);
                mOrderDetailPayTxt.setSelected(true);
                // The schedule button ignores fromReview.
                mOrderDetailScheduleTxt.setVisibility(mOrderBean.isAduitSchBtnIsShow() ? View.VISIBLE : View.GONE);
                String returnOrder = mOrderBean.getReturnBtnIsShow();
                // After-sales shows for orders that are not isCshop, with returnBtnIsShow "2",
                // outside review and page type "-1".
                if (!fromReview && !mOrderBean.isCshop() && !TextUtils.isEmpty(returnOrder) && "2".equals(returnOrder) && !isTakenBuyType) {
                    mOrderDetailReturnTxt.setVisibility(View.VISIBLE);
                    mOrderDetailReturnTxt.setText(getString(R.string.order_custom_service));
                } else {
                    mOrderDetailReturnTxt.setVisibility(View.GONE);
                }
            }

            List<UploadFileDto> uploadFiles = mOrderBean.getUploadFiles();
            String remark = mOrderBean.getOrderRemark();
            boolean hasRemark = !TextUtils.isEmpty(remark);
            boolean hasUpload = uploadFiles != null && !uploadFiles.isEmpty();
            // >>>>>>>>>>>>>>>>>>>>>>>>>>正在处理 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<
            if (fromReview || mOrderBean.isCheckBtnIsShow()) {    // 审核返回之后，及正在处理的情况下
                isNowState = IS_NOW_AUDIT;    // 等于 -1
                if (!hasRemark && !hasUpload) {
                    mOrderDetailRemarkLy.setVisibility(View.GONE);
                } else {
                    mOrderDetailRemarkLy.setVisibility(View.VISIBLE);
                    mOrderDetailRemarkContentTv.setText(!TextUtils.isEmpty(remark) ? String.format(getString(R
                            .string.uploadpic_remark_content), remark) : "审核备注信息：");
                    if (hasUpload) {
                        mOrderDetailRemarkPicLayout.setVisibility(View.VISIBLE);
                        // Only the first file's icon is shown, chosen by extension in showThumb.
                        showThumb(uploadFiles.get(0), auditIv);
                    } else {
                        mOrderDetailRemarkPicLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // >>>>>>>>>>>>>>>>>>>>>>>>>审核结果<<<<<<<<<<<<<<<<<<<<<<<<<<<<
                if (!hasRemark && !hasUpload) { // 无备注，无文件
                    if (mOrderBean.isCanEditFiles()) {  // 可上传附件
                        isNowState = IS_NOW_UPLOAD;  // 等于 0
                        mOrderDetailReviewInfoLy.setVisibility(View.VISIBLE);
                        detailContentLayout.setVisibility(View.VISIBLE);
                        mOrderDetailContentTv.setText(TextUtils.isEmpty(remark) ? "" : remark);
                        mOrderDetailPicnameTv.setText(R.string.file_upload);
                    } else {
                        mOrderDetailReviewInfoLy.setVisibility(View.GONE);
                    }
                } else {
                    mOrderDetailReviewInfoLy.setVisibility(View.VISIBLE);
                    detailContentLayout.setVisibility(View.VISIBLE);
                    mOrderDetailContentTv.setText(TextUtils.isEmpty(remark) ? "" : remark);
                    // 可编辑时根据是否已有附件切换上传/查看
                    if (mOrderBean.isCanEditFiles()) {
                        if (hasUpload) {
                            isNowState = IS_NOW_CHECK;  // 等于 1
                            mOrderDetailPicnameTv.setText(R.string.file_check);
                        } else {
                            isNowState = IS_NOW_UPLOAD;  // 等于 0
                            mOrderDetailPicnameTv.setText(R.string.file_upload);
                        }
                    } else {
                        isNowState = IS_NOW_CHECK;  // 等于 1
                        mOrderDetailPicnameTv.setText(R.string.file_check);

                    }
                }
            }

            // Scrolls close to the top, then gives focus to the banner when one is shown, else to
            // the order number line.
            mOrderDetailSv.smoothScrollTo(0, 20);

            if (isWaitReceiptStatus || isRemittance) {
                mOrderDetailWaitReceiptLy.setFocusable(true);
                mOrderDetailWaitReceiptLy.setFocusableInTouchMode(true);
                mOrderDetailWaitReceiptLy.requestFocus();
            } else {
                mOrderDetailNoTv.setFocusable(true);
                mOrderDetailNoTv.setFocusableInTouchMode(true);
                mOrderDetailNoTv.requestFocus();

            }
        }
        // A new remark adapter is built on every load from getGeneralRemark.
        List<Remark> remarks = orderResultInfo.getGeneralRemark();
        OrderdetailRemarkAdapter orderdetailRemarkAdapter = new OrderdetailRemarkAdapter(remarks);
        detailRemarkRecycleview.setAdapter(orderdetailRemarkAdapter);
        // Passes the pay way of the bean received from the server; the tip reads mOrderBean for
        // its statuses.
        showSupperAccountPayTip(orderBeanData.getPayWay(),orderResultInfo.getOrgInfo());
    }

    private void showThumb(UploadFileDto dto, ImageView auditIv) {
        // Picks an icon by the file name's ending. Images, .doc/.docx, .xls/.xlsx, .pdf and
        // .zip/.rar/.7z each get their own drawable. Anything else, or a missing name, uses the
        // picture icon. Upper-case endings are matched only for images, so "a.PDF" gets the
        // picture icon.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{dto, auditIv}, this, changeQuickRedirect, false, 5521, new Class[]{UploadFileDto.class, ImageView.class}, Void.TYPE).isSupported) {
                return;
            }
        }
        if (dto == null || TextUtils.isEmpty(dto.getFileName())) {
            auditIv.setImageResource(R.drawable.upload_detail_pic);
            return;
        }
        if (dto.getFileName().endsWith(".jpg") || dto.getFileName().endsWith(".jpeg") || dto.getFileName().endsWith(".png") || dto.getFileName().endsWith(".bmp") || dto.getFileName().endsWith(".JPG") || dto.getFileName().endsWith(".JPEG") || dto.getFileName().endsWith(".PNG") || dto.getFileName().endsWith(".BMP")) {
            auditIv.setImageResource(R.drawable.upload_detail_pic);
        } else if (dto.getFileName().endsWith(".doc") || dto.getFileName().endsWith(".docx")) {
            auditIv.setImageResource(R.drawable.upload_detail_word);
        } else if (dto.getFileName().endsWith(".xlsx") || dto.getFileName().endsWith(".xls")) {
            auditIv.setImageResource(R.drawable.upload_detail_xsl);
        } else if (dto.getFileName().endsWith(".pdf")) {
            auditIv.setImageResource(R.drawable.upload_detail_pdf);
        } else if (dto.getFileName().endsWith(".zip") || dto.getFileName().endsWith(".rar") || dto.getFileName()
                .endsWith(".7z")) {
            auditIv.setImageResource(R.drawable.upload_detail_zip);
        } else {
            auditIv.setImageResource(R.drawable.upload_detail_pic);   // 其他类型没有缩略图
        }
    }

    /**
     * 展示注册信息
     */
    private void showInvoiceInfo(String regAddr, String regBank, String regTel, String regAccount) {
        // Shows the four register rows and formats each value into its label, coloring the first
        // five characters dark; an empty value leaves the label with nothing after it.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{regAddr, regBank, regTel, regAccount}, this, changeQuickRedirect, false, 5522, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
        }
        regAddrTv.setVisibility(View.VISIBLE);
        regBankTv.setVisibility(View.VISIBLE);
        regTelTv.setVisibility(View.VISIBLE);
        regAccountTv.setVisibility(View.VISIBLE);
        String address = getString(R.string.reg_add, regAddr);
        regAddrTv.setText(getSpannableStringBuilder(address, 0, 5, 5, address.length()));
        String bank = getString(R.string.reg_bank, regBank);
        regBankTv.setText(getSpannableStringBuilder(bank, 0, 5, 5, bank.length()));
        String tel = getString(R.string.reg_tel, regTel);
        regTelTv.setText(getSpannableStringBuilder(tel, 0, 5, 5, tel.length()));
        String accountNumber = getString(R.string.reg_account, regAccount);
        regAccountTv.setText(getSpannableStringBuilder(accountNumber, 0, 5, 5, accountNumber.length()));
    }

    /**
     * 根据第一个商品判断是否为服务类商品
     *
     * @param productList
     * @return
     */
    private boolean isBooleanService(List<OrderProductBean> productList) {
        // Only the first product decides: type value "ZSRV" or "ZSRW" means service. A null or
        // empty list, or an empty type, gives false.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productList}, this, changeQuickRedirect, false, 5523, new Class[]{List.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (productList != null && !productList.isEmpty()) {
            String itemType = productList.get(0).getCmmdtyTypeValue();
            return !TextUtils.isEmpty(itemType) && (itemType.equals("ZSRV") || itemType.equals("ZSRW"));
        }
        return false;
    }


    /**
     * Fills the remittance block from the DTO, using "" for missing fields, or hides the block for
     * a null DTO. The warning row hides for amounts strictly above 50000, so "50000.00" (equal
     * under compareTo, which ignores scale) shows it, and an empty amount hides it. Remit type "1"
     * and "2" get their labels; anything else leaves the type blank.
     */
    @Override
    public void showRemitView(CorporateRemittanceDto dto, int time) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{dto, new Integer(time)}, this, changeQuickRedirect, false, 5524, new Class[]{CorporateRemittanceDto.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
        }
        if (dto != null) { // 如果数据为null，隐藏此布局
            mOrderDetailRemitLy.setVisibility(View.VISIBLE);
            String remitCode = !TextUtils.isEmpty(dto.getRemitCode()) ? dto.getRemitCode() : "";
            mOrderDetailRemitPaycodeTv.setText(remitCode);
            mOrderRemitAccountNameTv.setText(!TextUtils.isEmpty(dto.getAccountName()) ? dto.getAccountName() : "");
            mOrderRemitBankNameTv.setText(!TextUtils.isEmpty(dto.getBankName()) ? dto.getBankName() : "");
            mOrderRemitAccountNumberTv.setText(!TextUtils.isEmpty(dto.getAccount()) ? dto.getAccount() : "");
            orderRemitLineNumTv.setText(!TextUtils.isEmpty(dto.getUnitCode()) ? dto.getUnitCode() : "");
            mOrderDetailRemitMoneyTv.setText(!TextUtils.isEmpty(dto.getMoneyAmount()) ? StringUtils.getInputFormatePrice(dto.getMoneyAmount()) : "");
            if (!TextUtils.isEmpty(dto.getMoneyAmount())) {

                BigDecimal price = new BigDecimal(dto.getMoneyAmount());
                BigDecimal bigDecimals = new BigDecimal(50000.0);
                int res = price.compareTo(bigDecimals);
                if (res >= 0 && price.compareTo(bigDecimals) != 0) {
                    remitWarnRlyt.setVisibility(View.GONE);
                } else {
                    remitWarnRlyt.setVisibility(View.VISIBLE);
                }
            } else {
                remitWarnRlyt.setVisibility(View.GONE);
            }
            // 汇款类型
            String remitMoneyType = !TextUtils.isEmpty(dto.getRemitMoneyType()) ? dto.getRemitMoneyType() : "";
            if ("1".equals(remitMoneyType)) {
                mOrderRemitTypeTv.setText(getString(R.string.remit_for_one));
            } else if ("2".equals(remitMoneyType)) {
                mOrderRemitTypeTv.setText(getString(R.string.remit_merge));
            } else {
                mOrderRemitTypeTv.setText("");
            }
        } else {
            mOrderDetailRemitLy.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a one-button failure dialog whose confirm finishes the page; the dialog is kept for
     * onDestroy.
     */
    @Override
    public void queryFailure() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5525, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        showOneButtonAlertMessageDialog = DialogManager.showOneButtonAlertMessageDialog(OrderDetailActivity.this, getString(R.string.query_failure), R.string.app_dialog_confirm, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                if (changeQuickRedirect != null) {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5571, new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                }
                finish();
            }

            @Override
            public void selectNo() {

            }

        });
    }

    /**
     * 跳转至易付宝支付界面
     */
    @Override
    public void showYfbPayDialog(String orderInfo) {
        // Starts SDK payment with the order info string. The device token is set first when
        // ZSGlobleData has a provider, and the cashier callback is set before pay() is called. On
        // SUCCESS the detail reloads, the update type becomes 2 and an UpdateOrderMessageEvent
        // with type 2 is posted on EventBus. Other outcomes show payErrorMsg in a prompt when the
        // map has one, and are silent otherwise.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 5526, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
        }
        if (ZSGlobleData.getInstance().fpInter != null) {
            PayKernelApplication.setDfpToken(ZSGlobleData.getInstance().fpInter.getToken());// 设置支付SDK的设备指纹Token
        }
        SNPay.getInstance().setCashierInterface(new CashierInterface() {

            @Override
            public void onCashierUpdate(SNPay.SDKResult sdkResult, Map<String, Object> map) {
                if (changeQuickRedirect != null) {
                    if (PatchProxy.proxy(new Object[]{sdkResult, map}, this, changeQuickRedirect, false, 5572, new Class[]{SNPay.SDKResult.class, Map.class}, Void.TYPE).isSupported) {
                        return;
                    }
                }
                switch (sdkResult) {
                    case SUCCESS:
                        iCenterPresenter.queryOrderDetail(mOrderNo);
                        iCenterPresenter.setUpdateType(2);
                        if (mOrderBean != null) {
                            EventBus.getDefault().post(new UpdateOrderMessageEvent(mOrderBean.getGcOrderNo(), 2));
                        }
                        break;
                    case FAILURE:
                        if (map != null && !TextUtils.isEmpty((String) map.get("payErrorMsg"))) {
                            // 易付宝支付失败
                            showPromotDialog((String) map.get("payErrorMsg"), false);
                        }
                        break;
                    case ABORT:
                        if (map != null && !TextUtils.isEmpty((String) map.get("payErrorMsg"))) {
                            // 易付宝被用户终止支付
                            showPromotDialog((String) map.get("payErrorMsg"), false);
                        }
                        break;
                    case NEEDLOGON:
                        if (map != null && !TextUtils.isEmpty((String) map.get("payErrorMsg"))) {
                            // 登陆失败
                            showPromotDialog((String) map.get("payErrorMsg"), false);
                        }
                        break;
                    case ERROR:
                        if (map != null && !TextUtils.isEmpty((String) map.get("payErrorMsg"))) {
                            // 访问过程中有异常
                            showPromotDialog((String) map.get("payErrorMsg"), false);

                        }
                        break;
                    default:
                        break;
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", orderInfo);   // 必传参数
        bundle.putString("appId", SuningUrl.getInstance().APPID);     // 必传参
        SNPay.getInstance().pay(bundle, OrderDetailActivity.this);
    }

    /**
     * Last action passed to updateOrderState, 0 until then. The back handlers return the bean as a
     * result only while it is above 0.
     */
    int mActionType;

    @Override
    public void updateOrderState(int actionType) {
        // Applies a finished action to the buttons and the bean's flags. 1 (cancel) clears cancel,
        // approve/reject and pay. 2 (pay) clears pay and cancel. 3 (audit) clears approve/reject
        // and the remark area, sets a RESULT_OK result with the bean when a page type exists, and
        // finishes. 4 only clears the confirm flag. Cases 1 to 4 need a loaded mOrderBean; other
        // values only update mActionType.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{new Integer(actionType)}, this, changeQuickRedirect, false, 5527, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
        }
        mActionType = actionType;
        switch (actionType) {
            case 1:   // 取消完成
                mOrderDetailCancelTxt.setVisibility(View.GONE);
                mOrderDetailAduitTxt.setVisibility(View.GONE);
                mOrderDetailRejectTxt.setVisibility(View.GONE);
                mOrderDetailPayTxt.setVisibility(View.GONE);
                mOrderBean.setCancelBtnIsShow(false);
                mOrderBean.setCheckBtnIsShow(false);
                mOrderBean.setPayBtnIsShow(false);
                break;
            case 2:   // 支付完成
                mOrderDetailPayTxt.setVisibility(View.GONE);
                mOrderDetailCancelTxt.setVisibility(View.GONE);
                mOrderBean.setCancelBtnIsShow(false);
                mOrderBean.setPayBtnIsShow(false);
                break;
            case 3:   // 审核完成
                mOrderDetailAduitTxt.setVisibility(View.GONE);
                mOrderDetailRejectTxt.setVisibility(View.GONE);
                mOrderBean.setCheckBtnIsShow(false);
                mOrderDetailRemarkLy.setVisibility(View.GONE);
                // mActionType was just set to 3, so only the page-type test can skip the result.
                if (mActionType > 0 && !TextUtils.isEmpty(mPageTpye)) {
                    Intent intent = new Intent();
                    intent.putExtra("orderBean", mOrderBean);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case 4:   // 确认收货完成
                mOrderBean.setConfirmBtnIsShow(false);
                break;
            default:
                break;
        }
    }

    /**
     *  提示框
     *
     * @param prompt
     * @param isQueryOrder true--确认后关闭页面
     */
    @Override
    public void showPromotDialog(String prompt, final boolean isQueryOrder) {
        // One-button prompt kept in showOneButtonAlertMessageDialogTwo. With isQueryOrder true its
        // button finishes the page; otherwise this class does nothing more on the press.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{prompt, new Byte(isQueryOrder ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5528, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
        }
        showOneButtonAlertMessageDialogTwo = DialogManager.showOneButtonAlertMessageDialog(OrderDetailActivity.this, prompt, R.string.dialog_btn_for_know, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                if (changeQuickRedirect != null) {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5573, new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                }
                if (isQueryOrder) {
                    finish();
                }
            }

            @Override
            public void selectNo() {
            }
        });
    }

    /**
     * Buffer shared with getProductCodes, which clears and refills it with one image URL per
     * listed code; jumpToLogisticsPage sends it as MainUrl.
     */
    ArrayList<String> valueList = new ArrayList<>();
    /**
     * 构建前后两段不同颜色的字符串
     *
     * @param string
     * @param color0Start
     * @param color0End
     * @param color1Start
     * @param color1End
     * @return
     */
    @NonNull
    private SpannableStringBuilder getSpannableStringBuilder(String string, int color0Start, int color0End, int color1Start,
                                                             int color1End) {
        // Colors [color0Start, color0End) with 333333 and [color1Start, color1End) with 666666. A
        // range that is empty, reversed or runs past the text is skipped instead of throwing. For
        // example, "Price: 9" with (0, 6, 6, 8) colors "Price:" dark and " 9" lighter; with 12 as
        // the last end, the second span would be skipped. An empty string comes back without
        // spans.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{string, new Integer(color0Start), new Integer(color0End), new Integer(color1Start), new Integer(color1End)}, this, changeQuickRedirect, false, 5531, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, SpannableStringBuilder.class);
            if (proxyResult.isSupported) {
                return (SpannableStringBuilder) proxyResult.result;
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        if (TextUtils.isEmpty(string)) {
            return builder;
        }
        int fullLength = string.length();
        if (color0Start < color0End && color0End <= fullLength) {
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(OrderDetailActivity.this, R.color.zsapp_color_333333)), color0Start, color0End, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (color1Start < color1End && color1End <= fullLength) {
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(OrderDetailActivity.this, R.color.zsapp_color_666666)), color1Start, color1End, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }


    @Override
    public void showElecList(MixOnlineElecOuterDTO dto) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{dto}, this, changeQuickRedirect, false, 5529, new Class[]{MixOnlineElecOuterDTO.class}, Void.TYPE).isSupported) {
                return;
            }
        }
        outerDTO = dto;// 最外层电子发票信息
        if (dto == null) {
            mixOnlineDivider.setVisibility(View.GONE);
            mixOnlinePartLayout.setVisibility(View.GONE);
        } else {
            mixOnlineDivider.setVisibility(View.VISIBLE);
            mixOnlinePartLayout.setVisibility(View.VISIBLE);
            String mixOnlineContent = String.format(getString(R.string.mix_content), getString(R.string.tax_dianzi), !TextUtils.isEmpty(dto.getInvoiceTitle()) ? dto.getInvoiceTitle() : "");
            mixOnlineTitle.setText(getSpannableStringBuilder(mixOnlineContent, 0, getString(R.string.tax_dianzi).length() + 1, getString(R.string.tax_dianzi).length() + 1, mixOnlineContent.length()));
            if (dto.getDtoList() != null && !dto.getDtoList().isEmpty()) {
                mixOnlineArrow.setVisibility(View.VISIBLE);
            } else {
                mixOnlineArrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示po单信息
     *
     * @param orderBean
     */
    @Override
    public void showPoNoOrRemark(OrderBean orderBean) {
        // Chooses by poConfigFlag: "1" shows the PO block, "0" the invoice remark block, and "-1"
        // hides both. Any other value, or a null bean or flag, leaves them unchanged. Both show
        // calls pass "1" as the editable flag. A non-empty supplier remark is shown here but never
        // hidden again.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{orderBean}, this, changeQuickRedirect, false, 5530, new Class[]{OrderBean.class}, Void.TYPE).isSupported) {
                return;
            }
        }
        if (orderBean != null && orderBean.getPoConfigFlag() != null && !orderBean.getPoConfigFlag().isEmpty()) {
            if (orderBean.getPoConfigFlag().equals("1")) {
                showPoNo(orderBean, "1");
            } else if (orderBean.getPoConfigFlag().equals("0")) {
                showInvoiceRemark(orderBean, "1");
            } else if (orderBean.getPoConfigFlag().equals("-1")) {
                poLlyt.setVisibility(View.GONE);
                invoiceDetailRemarkLlyt.setVisibility(View.GONE);
            }
        }
        if (orderBean != null && !TextUtils.isEmpty(orderBean.getSupplierRemark())) {
            deliveryRemarkTv.setText(orderBean.getSupplierRemark());
            deliveryRemarkLlyt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示po单信息
     *
     * @param orderBean
     * @param flag      可编辑标记
     */
    private void showPoNo(OrderBean orderBean, String flag) {
        // Editing is possible only when Constants.HASADUITPOWER is set and the order's custNo is
        // non-empty and differs from the "user" preference. Then it also needs fromReview false
        // and getPoEditable equal to flag. An editable block always shows, while a read-only one
        // shows only when a PO number exists. textWatcher is attached after the stored number is
        // written, so on first show that text skips its check.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{orderBean, flag}, this, changeQuickRedirect, false, 5533, new Class[]{OrderBean.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
        }
        poLlyt.setVisibility(View.VISIBLE);
        boolean poEditable;
        // The current user's customer number from the "user" preference, "" when absent.
        String custNo = ZSGlobleData.getInstance().getmSharePref().getString("user", "");

        if (Constants.HASADUITPOWER && !TextUtils.isEmpty(orderBean.getCustNo()) && !custNo.equals(orderBean.getCustNo())) {
            boolean isPaoEditAble = !fromReview && !TextUtils.isEmpty(orderBean.getPoEditable()) && orderBean.getPoEditable().equals(flag);
            if (isPaoEditAble) {
                poEditable = true;
            } else {
                poEditable = false;
            }
            if (poEditable) {
                saveTv.setVisibility(View.VISIBLE);
                poEdv.setEnabled(true);
            } else {
                saveTv.setVisibility(View.GONE);
                poEdv.setEnabled(false);
            }

            if (!TextUtils.isEmpty(orderBean.getPoNo())) {
                poEdv.setText(orderBean.getPoNo());
            } else {
                if (!poEditable) {
                    poLlyt.setVisibility(View.GONE);
                }
            }
            poEdv.addTextChangedListener(textWatcher);
        } else {
            if (!TextUtils.isEmpty(orderBean.getPoNo())) {
                poEdv.setText(orderBean.getPoNo());
                saveTv.setVisibility(View.GONE);
                poEditable = false;
                poEdv.setEnabled(poEditable);
            } else {
                poLlyt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示发票备注信息
     *
     * @param orderBean
     * @param flag
     */
    private void showInvoiceRemark(OrderBean orderBean, String flag) {
        // Editable when not from review and getInvoiceRemarkEditable equals flag. The block and
        // save button then show with any stored remark, and remarkTextWatcher is attached after
        // that text is written. Otherwise a stored remark shows read-only, and without one the
        // block hides.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{orderBean, flag}, this, changeQuickRedirect, false, 5532, new Class[]{OrderBean.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
        }
        boolean remarkEditable;
        if (!fromReview && !TextUtils.isEmpty(orderBean.getInvoiceRemarkEditable()) && orderBean.getInvoiceRemarkEditable().equals(flag)) {
            invoiceDetailRemarkLlyt.setVisibility(View.VISIBLE);
            saveRemarkTv.setVisibility(View.VISIBLE);
            invoiceDetailRemarkEdtv.setEnabled(true);
            remarkEditable = true;
            if (!TextUtils.isEmpty(orderBean.getInvoiceRemark())) {
                invoiceDetailRemarkEdtv.setText(orderBean.getInvoiceRemark());

            }
            invoiceDetailRemarkEdtv.addTextChangedListener(remarkTextWatcher);
        } else if (!TextUtils.isEmpty(orderBean.getInvoiceRemark())) {
            invoiceDetailRemarkLlyt.setVisibility(View.VISIBLE);
            invoiceDetailRemarkEdtv.setText(orderBean.getInvoiceRemark());
            saveRemarkTv.setVisibility(View.GONE);
            remarkEditable = false;
            invoiceDetailRemarkEdtv.setEnabled(remarkEditable);
        } else {
            invoiceDetailRemarkLlyt.setVisibility(View.GONE);
        }
    }

    /**
     * 发票备注输入监听，有内容时才可保存
     */
    private TextWatcher remarkTextWatcher = new TextWatcher() {
        // Keeps the remark save button in step with the field: selected, enabled and blue (4792EC)
        // when it holds any character, and grey and disabled when empty.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 5568, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
            }
            if (invoiceDetailRemarkEdtv.getText().toString().length() > 0) {
                saveRemarkTv.setSelected(true);
                saveRemarkTv.setEnabled(true);
                saveRemarkTv.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.zsapp_color_4792EC));
            } else {
                saveRemarkTv.setSelected(false);
                saveRemarkTv.setEnabled(false);
                saveRemarkTv.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.zsapp_color_999999));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * po单号输入监听，校验新输入的字符，不合法时还原
     */
    private TextWatcher textWatcher = new TextWatcher() {
        // Rollback state. cursorPos and inputAfterText hold the cursor and text from just before
        // each user edit. resetText marks the change made by restoring that text, so the restore
        // is neither captured nor checked.
        private int cursorPos;
        private String inputAfterText;
        private boolean resetText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 5569, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
            }
            // Skipped during a restore, so the saved text stays the last accepted one.
            if (!resetText) {
                cursorPos = poEdv.getSelectionStart();
                inputAfterText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 5570, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
            }
            // The save button follows the text length exactly as in remarkTextWatcher.
            if (poEdv.getText().toString().length() > 0) {
                saveTv.setSelected(true);
                saveTv.setEnabled(true);
                saveTv.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.zsapp_color_4792EC));
            } else {
                saveTv.setSelected(false);
                saveTv.setEnabled(false);
                saveTv.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.zsapp_color_999999));
            }
            try {
                // Checks only the characters just inserted, read from the old cursor position. For
                // example, text "AB" with the cursor at 2 plus a typed "#" gives count 1 and input
                // "#". If StringUtils.poNumCheked rejects it, a toast shows, "AB" is put back and
                // the cursor moves to the end. Deletions have count 0 and only clear resetText.
                if (!resetText && count != 0) {
                    String input = s.subSequence(cursorPos, cursorPos + count).toString();
                    if (!StringUtils.poNumCheked(input)) {
                        resetText = true;
                        ToastUtils.show(getMyContext(), R.string.po_check);
                        // setText fires this watcher again; resetText sends that pass to the else
                        // branch, which clears the flag.
                        poEdv.setText(inputAfterText);
                        CharSequence text = poEdv.getText();
                        if (text != null) {
                            Selection.setSelection((Spannable) text, text.length());
                        }
                    }
                } else {
                    resetText = false;
                }
            } catch (IndexOutOfBoundsException e) {
                CommonUtils.setExceptionData(e);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 获取发票备注当前编辑框EditText
     *
     * @return
     */
    @Override
    public EditText getInvoiceDetailRemarkEdtv() {
        // The four getters hand out the remark and PO inputs and their save buttons through
        // IOrderDetailView.
        return invoiceDetailRemarkEdtv;
    }

    /**
     * 获取发票备注保存当前按钮
     *
     * @return
     */
    @Override
    public TextView getSaveInvoiceDetailRemarkTv() {
        return saveRemarkTv;
    }

    /**
     * 获取当前po单编辑框EditText
     *
     * @return
     */
    @Override
    public EditText getPoEditText() {
        return poEdv;
    }

    /**
     * 获取当前po单保存按钮
     *
     * @return
     */
    @Override
    public TextView getSavePoTv() {
        return saveTv;
    }

    /**
     * 删除订单成功
     */
    @Override
    public void deleteOrderSuccess() {
        // With a loaded bean, it toasts, posts an UpdateOrderMessageEvent with the GC order number
        // and type 6 on EventBus, and finishes. With no bean nothing happens.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5534, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        if (mOrderBean != null) {
            ToastUtils.show(getApplicationContext(), R.string.delete_order_success);
            //删除成功之后通知列表页删除对应的card
            EventBus.getDefault().post(new UpdateOrderMessageEvent(mOrderBean.getGcOrderNo(), 6));
            finish();
        }
    }

    /**
     * Bound in findViewById and switched together by the help-buy check in updateOrderDetail.
     */
    private LinearLayout mHelpBuyCompanyLayout;
    private TextView mOrderHelpBuyTv;

    /**
     * 更新adapter
     *
     * @param orderItemList
     */
    private void initOrderProductAdapter(List<OrderProductBean> orderItemList) {
        // Shows at most the first five items, taken as a subList view of the caller's list, and
        // shows the more text only when items were cut. The adapter is created once, so
        // setShowStatusRlyt applies only at creation. The list, statuses, page type and presenter
        // are set again on every call.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{orderItemList}, this, changeQuickRedirect, false, 5535, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
        }
        if (orderItemList.size() > 5) {
            orderItemList = orderItemList.subList(0, 5);
            mOrderDetailMoreTxt.setVisibility(View.VISIBLE);
        } else {
            mOrderDetailMoreTxt.setVisibility(View.GONE);
        }
        if (orderProductAdapter == null) {
            orderProductAdapter = new OrderDetailProductAdapter(this);
            orderProductAdapter.setShowStatusRlyt(!fromReview);
            orderProductAdapter.setmOrderItemList(orderItemList);
            mOrderDetailProductLv.setAdapter(orderProductAdapter);
        } else {
            orderProductAdapter.setmOrderItemList(orderItemList);
            orderProductAdapter.notifyDataSetChanged();
        }
        orderProductAdapter.setPageOrderStatus(mOrderBean.getPageOrderStatus());
        orderProductAdapter.setOrderStatus(mOrderBean.getStatus());
        orderProductAdapter.setSameLogisticsNo(mOrderBean.getSameExpressCode());
        orderProductAdapter.setPageType(mPageTpye);
        orderProductAdapter.setiCenterPresenter(iCenterPresenter);
    }

    /**
     * 获取发票类型对应展示文字
     *
     * @param invoiceType
     * @return
     */
    public String getInvoiceTypeContent(String invoiceType) {
        // Maps the invoice type code to a label: "0"/"2" tax_common, "1"/"6" tax_add, "5"
        // tax_no_need, "4", "04" and "9" tax_dianzi, and anything else tax_common; empty gives "".
        // It also sets the tax arrow. For electronic types with a finished item
        // (orderItemStatusHasDone) it shows the arrow and makes the electronic row clickable, a
        // listener this class never removes.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{invoiceType}, this, changeQuickRedirect, false, 5557, new Class[]{String.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (TextUtils.isEmpty(invoiceType)) {
            return "";
        } else {
            String typeString = null;
            if (!TextUtils.isEmpty(invoiceType)) {
                if ("0".equals(invoiceType) || "2".equals(invoiceType)) {
                    typeString = getString(R.string.tax_common);
                    mOrderDetailTaxArrow.setVisibility(View.GONE);
                } else if ("1".equals(invoiceType) || "6".equals(invoiceType)) {
                    typeString = getString(R.string.tax_add);
                    mOrderDetailTaxArrow.setVisibility(View.GONE);
                } else if ("5".equals(invoiceType)) {
                    typeString = getString(R.string.tax_no_need);
                    mOrderDetailTaxArrow.setVisibility(View.GONE);
                } else if ("4".equals(invoiceType) || "04".equals(invoiceType) || "9".equals(invoiceType)) {
                    typeString = getString(R.string.tax_dianzi);
                    if (orderItemStatusHasDone()) {
                        mOrderDetailTaxArrow.setVisibility(View.VISIBLE);
                        mElectronicTaxLy.setOnClickListener(this);
                    } else {
                        mOrderDetailTaxArrow.setVisibility(View.GONE);
                    }
                } else {
                    typeString = getString(R.string.tax_common);
                    mOrderDetailTaxArrow.setVisibility(View.GONE);
                }

            }
            return typeString;
        }
    }

    /**
     * 判断是否存在电子发票有详情可以查询
     *
     * @return
     */
    private boolean orderItemStatusHasDone() {
        // True when any item has electronic invoice status "1"; the one-item branch and the loop
        // give the same answer. A null or empty list gives false. It reads mOrderBean, so it needs
        // a loaded bean.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5558, new Class[]{}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (mOrderBean.getOrderItemList() == null || mOrderBean.getOrderItemList().isEmpty()) {
            return false;
        }
        boolean jumpDetailStatus = false;
        if (1 == mOrderBean.getOrderItemList().size()) {
            String itemStatus = mOrderBean.getOrderItemList().get(0).getElectronicInvoiceStatus();
            if (!TextUtils.isEmpty(itemStatus) && "1".equals(itemStatus)) {
                return true;
            }
        } else {
            for (OrderProductBean bean : mOrderBean.getOrderItemList()) {
                String itemStatus = bean.getElectronicInvoiceStatus();
                if (!TextUtils.isEmpty(itemStatus) && "1".equals(itemStatus)) {
                    jumpDetailStatus = true;
                    break;
                }
            }
        }
        return jumpDetailStatus;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key it finishes the page itself and returns false without calling
        // super.onKeyDown. As with the back button, the result is set first. It then starts
        // InitialActivity when this is the only activity, or MainActivity when isFromHref is set.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 5559, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mActionType > 0 && !TextUtils.isEmpty(mPageTpye) && mOrderBean != null) {
                Intent intent = new Intent();
                intent.putExtra("orderBean", mOrderBean);
                setResult(RESULT_OK, intent);
                finish();
            }
            if (ActManager.getInstance().getActivityStackNum() == 1) {
                Intent splashIntent = new Intent(this, InitialActivity.class);
                startActivity(splashIntent);
                finish();
            } else {
                if (isFromHref) {
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                } else {
                    finish();
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示更多的再次购物按钮
     */
    private void setAllBuyAgainVisible(boolean isHasVisible) {
        // Buy-again shows only when the argument is true, the page is not from review and the page
        // type is not 5 to 8; processLogic calls this once.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{new Byte(isHasVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5560, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
        }
        if (!fromReview && isHasVisible) {
            if ("5".equals(mPageTpye) || "6".equals(mPageTpye) || "7".equals(mPageTpye) || "8".equals(mPageTpye)) {
                allBuyAgainTxt.setVisibility(View.GONE);
            } else {
                allBuyAgainTxt.setVisibility(View.VISIBLE);
            }
        } else {
            allBuyAgainTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Lets the presenter recycle its messages, dismisses whichever of the four tracked dialogs
        // exist, closes the progress dialog and unregisters updateReceiver before super.onDestroy.
        // Unregistering here covers a receiver still waiting for its one-shot broadcast.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5561, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        if (iCenterPresenter != null) {
            iCenterPresenter.recycleMessage();
        }
        if (showOneButtonAlertMessageDialog != null) {
            showOneButtonAlertMessageDialog.dismiss();
        }
        if (showYesOrNoDialog != null) {
            showYesOrNoDialog.dismiss();
        }
        if (showOneButtonAlertMessageDialogTwo != null) {
            showOneButtonAlertMessageDialogTwo.dismiss();
        }
        if (showYesOrNoDialogTwo != null) {
            showYesOrNoDialogTwo.dismiss();
        }
        closePorgress();
        unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public void showProgress(String message, boolean isShow) {
        // showProgress and closePorgress pass straight through to showProgressDialog and
        // closeProgressDialog.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{message, new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5555, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
        }
        showProgressDialog(message, isShow);
    }

    @Override
    public void closePorgress() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5556, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
        }
        closeProgressDialog();
    }

    /**
     * These remaining IOrderDetailView callbacks do nothing on this page; getOrderBean and
     * getOrderNo return null, not mOrderBean or mOrderNo.
     */
    @Override
    public void finishPage() {
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public OrderBean getOrderBean() {
        return null;
    }

    @Override
    public String getOrderNo() {
        return null;
    }

    @Override
    public void isShowCGBtn(boolean isShow) {
    }

    @Override
    public void saveOftenBuySuccess() {
    }

    /**
     * Query fragment that jumpToCancelOrderPage appends before its source value.
     */
    private final static String SRCFLAG = "&srcFlag=";

    /**
     * Set by showWaitPayOrderDialog for pay way "20"; updateOrderDetail reads it to spot a
     * completed mixed payment.
     */
    private boolean isMixPay;
    /**
     * Set by showElecList and null until then; the mixed-online click checks it before use.
     */
    private MixOnlineElecOuterDTO outerDTO;

    private void setPitEvent(int event) {
        // Sends a CommonUtils custom event whose code depends on both the page type and the event
        // key. Page types "-1", "1", "2", "3", "4" and "6" each accept their own subset of keys.
        // For example, PIT_GO_TO_PAY is tracked only for "1" and "3", and PIT_DELIVER_DETAIL only
        // for "-1", "1" and "4".
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{new Integer(event)}, this, changeQuickRedirect, false, 5562, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
        }
        // A missing page type matches no case. Events not listed for a page type are dropped.
        switch (mPageTpye == null ? "" : mPageTpye) {
            case "-1":
                if (event == PIT_DELIVER_DETAIL) { // 配送详情
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212015004");
                } else if (event == PIT_CONFIRM_DELIVER) { // 确认收货
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212015001");
                } else if (event == PIT_CONFIRM_CONFIRM) { // 确认收货--确认收货
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212015002");
                } else if (event == PIT_CONFIRM_CANCEL) { // 确认收货--放弃收货
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212015003");
                }
                break;
            case "1":
                if (event == PIT_BUY_AGAIN) { // 再次购买
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212002012");
                } else if (event == PIT_CANCEL_ORDER) { // 取消订单
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212002001");
                } else if (event == PIT_CANCEL_CONFIRM) { // 取消订单--确认取消
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212002002");
                } else if (event == PIT_CANCEL_CANCEL) { // 取消订单--放弃取消
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212002003");
                } else if (event == PIT_CONFIRM_DELIVER) { // 确认收货
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212002008");
                } else if (event == PIT_CONFIRM_CONFIRM) { // 确认收货--确认收货
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212002009");
                } else if (event == PIT_CONFIRM_CANCEL) { // 确认收货--放弃收货
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212002010");
                } else if (event == PIT_GO_TO_PAY) { // 去支付
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212002004");
                } else if (event == PIT_DELIVER_DETAIL) { // 配送详情
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212002011");
                } else if (event == PIT_DELIVER_BACK) { // 退货退款
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212002013");
                }
                break;

            case "2":
                if (event == PIT_CANCEL_ORDER) { // 取消订单
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212004005");
                }
                break;
            case "3":
                if (event == PIT_GO_TO_PAY) { // 去支付
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212006001");
                } else if (event == PIT_CANCEL_ORDER) { // 取消订单
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212006002");
                }
                break;
            case "4":
                if (event == PIT_DELIVER_DETAIL) { // 配送详情
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212008004");
                } else if (event == PIT_CONFIRM_DELIVER) { // 确认收货
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212008001");
                } else if (event == PIT_CONFIRM_CONFIRM) { // 确认收货--确认收货
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212008002");
                } else if (event == PIT_CONFIRM_CANCEL) { // 确认收货--放弃收货
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212008003");
                }
                break;
            case "6":
                if (event == PIT_ADUIT_PROCESS) { // 审批进度查询
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212013003");
                } else if (event == PIT_ADUIT_PASS) { // 审核通过
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212013001");
                } else if (event == PIT_ADUIT_NOT_PASS) { // 审核驳回
                    CommonUtils.setCustomEvent(OrderDetailActivity.this, "212013002");
                }
                break;
            default:
                break;
        }
    }

    private void showSupperAccountPayTip(String payWay, OrgInfoBean orgInfoBean){
        // Shows the tip, with the organisation name formatted in, when the org user type is "1",
        // pay way "01", page order status "2" and pay status "1"; other combinations hide it. With
        // a null org info or bean nothing changes, and the tip keeps its previous state.
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{payWay, orgInfoBean}, this, changeQuickRedirect, false, 5563, new Class[]{String.class, OrgInfoBean.class}, Void.TYPE).isSupported) {
                return;
            }
        }
       if (orgInfoBean!=null&&mOrderBean!=null){
           if (!TextUtils.isEmpty(orgInfoBean.getUserType())&&"1".equals(orgInfoBean.getUserType())&&"01".equals(payWay)
                   &&"2".equals(mOrderBean.getPageOrderStatus())&&"1".equals(mOrderBean.getPayStatus())){
               String tipStr = getString(R.string.supper_account_pay_tips_2);
               tipStr= String.format(tipStr,!TextUtils.isEmpty(orgInfoBean.getOrgName())?orgInfoBean.getOrgName():"");
               mSupperAccountPayTipTv.setText(tipStr);
               mSupperAccountPayTipTv.setVisibility(View.VISIBLE);
               mSupperAccountPayTipLayout.setVisibility(View.VISIBLE);
           }else {
               mSupperAccountPayTipTv.setVisibility(View.GONE);
               mSupperAccountPayTipLayout.setVisibility(View.GONE);
           }
       }
    }

}
