/*
 * Shows one order's detail page. processLogic sends the detail query through
 * CenterPresenterNewImpl, and the presenter calls back through the IOrderDetailNewView methods.
 * updateOrderDetail then passes the OrderBean to helpers that fill the status header, prices,
 * receiver, invoice, product list and remarks, and finally bottomBtn and showBottomLayout build
 * the action buttons. Taps on the generated buttons, and OrderDetailBtn events posted on EventBus,
 * reach OnBtnClick, which dispatches by button number to dialogs, other activities or presenter
 * requests. Helpers share mOrderBean, orderDetailBtnList, fromReview, mPageType and
 * invoiceModifyType, so the order of steps in updateOrderDetail matters; EventBus and the local
 * receiver are released in onDestroy.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.OneButtonTwoMessageDialog;
import com.mivaro.proprietary.common.model.centerorder.CorporateRemittanceDto;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.centerorder.OrgInfoBean;
import com.mivaro.proprietary.common.model.centerorder.SelfDeliveryBean;
import com.mivaro.proprietary.common.model.order.MixOnlineElecOuterDTO;
import com.mivaro.proprietary.common.model.order.OrderAuditProcess;
import com.mivaro.proprietary.common.model.order.OrderProductBean;
import com.mivaro.proprietary.common.model.order.OrderResultInfo;
import com.mivaro.proprietary.common.model.order.Remark;
import com.mivaro.proprietary.common.model.orderdetail.OrderDetailBtn;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.utils.statusbar.StatusBarCompat;
import com.mivaro.proprietary.common.view.PopupWindowView;
import com.mivaro.proprietary.ui.adapter.centerorder.OrderDetailProductNewAdapter;
import com.mivaro.proprietary.ui.adapter.order.OrderdetailRemarkAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.presenter.CenterPresenterNewImpl;
import com.mivaro.proprietary.ui.centerorder.reject.RejectDetailFragment;
import com.mivaro.proprietary.ui.centerorder.view.OrderRemitDialog;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.order.FlutterSignActivity;
import com.mivaro.proprietary.ui.order.RemittanceChannelActivity;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;
import com.mivaro.proprietary.ui.order.view.CorporateRemitDialog;
import com.mivaro.proprietary.ui.order.view.IOrderDetailNewView;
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
import org.greenrobot.eventbus.Subscribe;

/**
 * Base detail screen that also serves as the presenter's view and as the product adapter's
 * reject-detail callback. jumpToMoreOrderPage, auditFile and jumpToRejectPage are public hooks
 * with empty or minimal bodies here, so subclasses can supply their behavior.
 */
public class OrderDetailBaseActivity extends BaseAppcompatActivity implements IOrderDetailNewView, NestedScrollView.OnScrollChangeListener, OrderDetailProductNewAdapter.OnRejectDetailListener {
    private static final int PIT_GO_TO_DETAIL = 111; // 进入详情页
    private static final int PIT_BUY_AGAIN = 112; // 再次购买
    private static final int PIT_GO_TO_PAY = 113; // 去支付
    private static final int PIT_DELIVER_DETAIL = 114; // 物流详情
    private static final int PIT_DELIVER_BACK = 115; // 退换售后
    private static final int PIT_CANCEL_ORDER = 116; // 取消订单
    private static final int PIT_CONFIRM_CANCEL = 117; // 弹框确认收货取消
    private static final int PIT_CANCEL_CANCEL = 118; // 取消取消订单
    private static final int PIT_CONFIRM_DELIVER = 119; // 确认收货
    private static final int PIT_CONFIRM_CONFIRM = 120; // 弹框确认收货
    private static final int PIT_CANCEL_CONFIRM = 121; // 弹框取消订单

    private static final int PIT_ADUIT_PROCESS = 122; // 审批流程
    private static final int PIT_ADUIT_PASS = 123; // 审核通过
    private static final int PIT_ADUIT_NOT_PASS = 124; // 审核不通过

    /**
     * Query-parameter prefix appended to the after-sales web URL in jumpToReturnWebPage. The value
     * "ZQDD" is concatenated directly after it.
     */
    private static final String SRCFLAG = "&srcFlag=";

    /**
     * Created once in processLogic. Every network action and most state decisions go through it,
     * so it must exist before any click handler or callback runs.
     */
    public CenterPresenterNewImpl iCenterPresenter;
    /**
     * Read only by the online-service click. When true, the chat opens with this order's numbers
     * and the first item's OMS item number; otherwise a general chat opens.
     */
    protected boolean currentBuy;
    private OrderDetailProductNewAdapter orderProductAdapter;
    /**
     * 是否显示再次购买按钮
     */
    boolean isShowAllBuyAgain;

    /**
     * 是否是预警订单
     */
    protected boolean isAuditOrder;
    //是待审订单
    public boolean fromReview;
    /**
     * Raw "pageFrom" intent extra. Its only use here is to derive fromReview, which is true when
     * the extra equals "review".
     */
    private String pageFrom;
    private String abandoned;
    private String nextAuditStatus;
    /**
     * Set as a side effect of getInvoiceTypeContent to "0", "2" or "6", or left unchanged.
     * showInvoiceRemark reads it to decide whether the auto-filled invoice remark switch hides the
     * remark row; it stays null until an invoice type has been processed.
     */
    private String invoiceModifyType;
    /**
     * Switches for auto-filled invoice remarks, read from shared preferences in processLogic. Each
     * one applies to a single invoiceModifyType value: normal to "0", elec to "2", add to "6".
     */
    private boolean isAddAutoInvoiceRemarkOpen;
    private boolean isElecAutoInvoiceRemarkOpen;
    private boolean isNormalAutoInvoiceRemarkOpen;
    /**
     * True when the intent carried extra_from_href. Back navigation then opens MainActivity before
     * finishing, unless this is the only activity on the stack.
     */
    private boolean isFromHref;
    /**
     * Set just before a payWay "20" payment request in showWaitPayOrderDialog and cleared at the
     * start of each pay tap. When the detail reloads with payStatus "2" and pageOrderStatus "3"
     * while it is set, updateOrderDetail hides the cancel and confirm buttons.
     */
    private boolean isMixPay;
    private boolean isRailUser;
    /**
     * Both flags need isGenerateBuy "1" and differ only in whether generateCustNo equals the
     * logged-in account. isTakenBuyType is true when it matches, generateBuy when it does not, so
     * at most one of them is true.
     */
    private boolean isTakenBuyType;
    private boolean generateBuy;
    /**
     * Copy of the presenter's service-card check from the last detail update. It chooses the
     * logistics versus service button label and is passed to the logistics page as is_service.
     */
    private boolean service;
    private ImageView backImage;
    private TextView orderTitleTv;
    private TextView pageStatusTv;
    private ImageView backIv;
    public NestedScrollView mOrderDetailSv;
    private RelativeLayout orderDetailTitleRlyt;
    private LinearLayout mOrderDetailWaitReceiptLy;
    private TextView mOrderDetailWaitReceiptTimeTv;
    private TextView mOrderDetailServiceTv;
    private TextView orderTipTv;
    private LinearLayout orderNoLlyt;
    private TextView mOrderDetailNoTv;
    private TextView orderNoTitleTv;
    private TextView mOrderDetailReceiverNameTv;
    private TextView mOrderDetaillReceiverAddressTv;
    private TextView mOrderDetailShopName;
    private XRecyclerView mOrderDetailProductLv;
    private TextView mOrderDetailMoreTxt;
    private LinearLayout mOrderDetailTaxLy;
    private TextView mOrderDetailTax;
    private ImageView mOrderDetailTaxArrow;
    public LinearLayout mOrderDetailReviewInfoLy;
    public LinearLayout mOrderDetailRemarkLy;
    public TextView mOrderDetailRemarkContentTv;
    public RelativeLayout mOrderDetailRemarkPicLayout;
    public TextView mOrderDetailContentTv;
    private RelativeLayout mOrderDetailPicDetailLy;
    public TextView mOrderDetailPicnameTv;
    private TextView generateTv;
    private TextView mOrderDetailTimeTv;
    private TextView mOrderDetailShouldPayTv;
    private TextView mOrderDetailPayshipTv;
    private TextView mOrderDetailUnitPriceTv;
    private TextView mOrderDetailPriceTv;
    private TextView mOrderDetailTitlePriceTv;
    public RelativeLayout mOrderDetailActionLayout;
    private ImageView auditIv;
    public LinearLayout detailContentLayout;
    private TextView mOrderRemitTypeTv;
    private TextView mOrderDetailRemitMoneyTv;
    private LinearLayout mOrderDetailRemitLy;
    private ImageView mixOnlineArrow;
    private TextView mixOnlineSub;
    private TextView mixOnlineTitle;
    private ImageView moreBtnIv;
    private TextView verticalLine;
    private LinearLayout auditCenterLlyt;
    private TextView auditStatusCenterTv;
    private LinearLayout auditLlyt;
    private TextView auditStatusTv;
    private TextView auditAccountTv;
    private TextView auditInvalidTv;
    protected LinearLayout kefuLayout;
    private LinearLayout mAccountStatusLl;
    private LinearLayout mReturnStatusLl;
    private TextView mAccountStatusTv;
    private TextView mReturnStatusTv;
    private ImageView mReturnTipIv;

    private TextView mOrderDetailRemitPaycodeTv;
    private TextView mOrderRemitAccountNameTv;
    private TextView mOrderRemitBankNameTv;
    private TextView mOrderRemitAccountNumberTv;
    private TextView orderRemitLineNumTv;
    private LinearLayout orderDetailPeriodPriceLlyt;
    private TextView mixPeriodPriceTv;
    private TextView mixPeriodTitle;
    private LinearLayout mixPeriodLayout;
    private LinearLayout orderRemitTypeLlyt;
    private LinearLayout orderRemitMoneyLlyt;
    private TextView mElectronicNum;
    private LinearLayout mElectronicTaxLy;
    private LinearLayout electronicNumLlyt;
    private TextView regAddrTv;
    private LinearLayout regAddrLlyt;
    private TextView regBankTv;
    private LinearLayout regBankTvLlyt;
    private TextView regTelTv;
    private LinearLayout regTelLlyt;
    private TextView regAccountTv;
    private LinearLayout regAccountLlyt;
    private LinearLayout poLlyt;
    private EditText poEdv;
    private TextView saveTv;
    private TextView poVerticalLine;
    private TextView snCartPassportTipTv;
    private LinearLayout addressLlyt;
    private EditText invoiceDetailRemarkEdtv;
    private TextView saveRemarkTv;
    private LinearLayout invoiceDetailRemarkLlyt;
    private TextView orderDetailTaxContent;
    private TextView deliveryRemarkTv;
    private LinearLayout deliveryRemarkLlyt;
    private RelativeLayout remitWarnRlyt;
    private XRecyclerView detailRemarkRecycleview;
    private LinearLayout upLlyt;
    private LinearLayout contentLlyt;
    private View mixOnlineDivider;
    private RelativeLayout mixOnlinePartLayout;
    private LinearLayout rejectCancelPriceLlyt;
    private TextView rejectCancelPriceTv;
    /**
     * mOrderBean comes from the detail query and drives nearly all rendering and actions.
     * orderBean is a separate instance supplied later by showPoNoOrRemark and is read only by the
     * PO revert and the audit-invalid dialog.
     */
    public OrderBean mOrderBean;
    private OrderBean orderBean;
    public String mOrderNo;
    public String mSubCustNo;
    /**
     * Action buttons in display order, rebuilt by bottomBtn. The last three are drawn inline and
     * any earlier ones go into the more-button popup.
     */
    public List<OrderDetailBtn> orderDetailBtnList;
    private ImageView copyOrderNumIv;
    private LinearLayout mSupperAccountPayTipLayout;
    private TextView mSupperAccountPayTipTv;
    private LinearLayout ordersBtnLlyt;
    private LinearLayout mHelpBuyCompanyLayout;
    private TextView mTakenBuyCompanyNameTv;

    /**
     * Pickup data taken from each detail result before orderNo() runs. orderNo() uses it to choose
     * the receiver line, and the product adapter also receives it.
     */
    protected SelfDeliveryBean mSelfDeliveryBean;
    /**
     * Preference switch read in processLogic. The pickup receiver text in orderNo() is used only
     * when this is on and mSelfDeliveryBean is non-null.
     */
    boolean bigSelfTakeSwitch;

    /**
     * Binds views and applies the starting UI state. Registering with EventBus here is what lets
     * updateDetail and OnBtnClick receive posted events; onDestroy unregisters, and the two calls
     * must stay paired.
     */
    @Override
    protected void findViewById() {
        StatusBarCompat.setStatusBarColor(this, ZSThem.getThemColor());
        EventBus.getDefault().register(this);

        auditInvalidTv = findViewById(R.id.audit_invalid_tv);
        upLlyt = findViewById(R.id.up_llyt);
        contentLlyt = findViewById(R.id.content_llyt);
        copyOrderNumIv = findViewById(R.id.copy_order_num_iv);

        orderDetailTitleRlyt = findViewById(R.id.order_detail_title_rlyt);
        backImage = findViewById(R.id.back_image);
        orderTitleTv = findViewById(R.id.order_title_tv);
        pageStatusTv = findViewById(R.id.page_status_tv);
        backIv = findViewById(R.id.back_iv);
        mOrderDetailSv = findViewById(R.id.order_detail_sv);
        mOrderDetailWaitReceiptLy = findViewById(R.id.order_detail_wait_receipt_ly);
        mOrderDetailWaitReceiptTimeTv = findViewById(R.id.order_detail_wait_receipt_time_tv);
        mOrderDetailServiceTv = findViewById(R.id.order_detail_service_tv);
        orderTipTv = findViewById(R.id.order_tip_tv);
        orderNoLlyt = findViewById(R.id.order_no_llyt);
        mOrderDetailNoTv = findViewById(R.id.order_no_tv);
        orderNoTitleTv = findViewById(R.id.order_no_title_tv);
        mOrderDetailReceiverNameTv = findViewById(R.id.order_detail_receiver_name_tv);
        mOrderDetaillReceiverAddressTv = findViewById(R.id.order_detail_receiver_address_tv);
        mOrderDetailShopName = findViewById(R.id.order_detail_shop_name);
        mOrderDetailProductLv = findViewById(R.id.order_detail_product_xRecyclerView);
        // The product list sits inside the NestedScrollView. Turning off pull refresh and vertical
        // scrolling in the layout manager makes the list lay out at full height and move with the
        // page instead of scrolling on its own.
        mOrderDetailProductLv.setPullRefreshEnabled(false);
        // 1,创建布局管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // 2,设置layoutManager，并且垂直排列
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mOrderDetailProductLv.setLayoutManager(linearLayoutManager);
        // The list has no footer, so its height is zeroed to leave no empty gap under the last
        // item.
        mOrderDetailProductLv.setFooterViewHeightZero();
        mOrderDetailMoreTxt = findViewById(R.id.order_detail_showmore_tv);
        mOrderDetailTaxLy = findViewById(R.id.order_detail_tax_info_ly);
        mOrderDetailTax = findViewById(R.id.order_detail_tax);
        mOrderDetailTaxArrow = findViewById(R.id.order_detail_tax_arrow);
        mElectronicTaxLy = findViewById(R.id.electronic_tax_ly);
        mElectronicNum = findViewById(R.id.electronic_num_tv);
        electronicNumLlyt = findViewById(R.id.electronic_num_llyt);
        regAddrTv = findViewById(R.id.reg_addr_tv);
        regAddrLlyt = findViewById(R.id.reg_addr_llyt);

        regBankTv = findViewById(R.id.reg_bank_tv);
        regBankTvLlyt = findViewById(R.id.reg_bank_tv_llyt);
        regTelTv = findViewById(R.id.reg_tel_tv);
        regTelLlyt = findViewById(R.id.reg_tel_llyt);
        regAccountTv = findViewById(R.id.reg_account_tv);
        regAccountLlyt = findViewById(R.id.reg_account_llyt);

        // The four registration rows start hidden; showInvoiceInfo makes all of them visible
        // together when invoice() finds a matching invoice type.
        regAddrLlyt.setVisibility(View.GONE);
        regBankTvLlyt.setVisibility(View.GONE);
        regTelLlyt.setVisibility(View.GONE);
        regAccountLlyt.setVisibility(View.GONE);
        mOrderDetailReviewInfoLy = findViewById(R.id.order_detail_review_info_ly);

        mOrderDetailRemarkLy = findViewById(R.id.orders_detail_uploadremark_ly);
        mOrderDetailRemarkContentTv = findViewById(R.id.orders_detail_remark_content_tv);
        mOrderDetailRemarkPicLayout = findViewById(R.id.orders_detail_remark_pic_rl);
        mOrderDetailContentTv = findViewById(R.id.order_detail_content_tv);
        mOrderDetailPicDetailLy = findViewById(R.id.order_detail_pic_detail_ly);
        mOrderDetailPicnameTv = findViewById(R.id.order_detail_picname_tv);
        mHelpBuyCompanyLayout = findViewById(R.id.order_helpbuy_ly);
        mTakenBuyCompanyNameTv = findViewById(R.id.tv_order_helpbuy_company_name);
        generateTv = findViewById(R.id.generate_tv);
        mOrderDetailTimeTv = findViewById(R.id.orderd_detail_time_tv);
        mOrderDetailShouldPayTv = findViewById(R.id.order_should_pay_tv);
        mOrderDetailPayshipTv = findViewById(R.id.order_detail_payship_tv);
        mOrderDetailUnitPriceTv = findViewById(R.id.order_detail_unitprice_tv);
        mOrderDetailPriceTv = findViewById(R.id.order_detail_price_tv);
        mOrderDetailTitlePriceTv = findViewById(R.id.order_detail_price_title_tv);
        mOrderDetailActionLayout = findViewById(R.id.orders_detail_action_layout);
        auditIv = findViewById(R.id.audit_iv);
        detailContentLayout = findViewById(R.id.order_detail_content_layout);

        mOrderDetailRemitLy = findViewById(R.id.order_detail_remit_ly);
        mOrderDetailRemitMoneyTv = findViewById(R.id.order_remit_money_tv);
        orderRemitMoneyLlyt = findViewById(R.id.order_remit_money_llyt);
        // Remittance type and amount rows start visible, but their parent mOrderDetailRemitLy is
        // shown or hidden by showRemitView.
        orderRemitMoneyLlyt.setVisibility(View.VISIBLE);
        mOrderRemitTypeTv = findViewById(R.id.order_remit_type_tv);
        orderRemitTypeLlyt = findViewById(R.id.order_remit_type_llyt);
        orderRemitTypeLlyt.setVisibility(View.VISIBLE);
        mOrderDetailRemitPaycodeTv = findViewById(R.id.order_remit_paycode_tv);
        mOrderRemitAccountNameTv = findViewById(R.id.order_remit_account_name_tv);
        orderRemitLineNumTv = findViewById(R.id.order_remit_line_num_tv);
        mOrderRemitBankNameTv = findViewById(R.id.order_remit_bank_name_tv);
        mOrderRemitAccountNumberTv = findViewById(R.id.order_remit_account_number_tv);

        mixPeriodLayout = findViewById(R.id.mix_period_layout);
        mixPeriodTitle = findViewById(R.id.mix_period_part_title);
        mixOnlineDivider = findViewById(R.id.mix_online_part_line);
        mixOnlinePartLayout = findViewById(R.id.mix_online_part_layout);
        mixOnlineSub = findViewById(R.id.mix_online_part_titlesub);
        mixOnlineTitle = findViewById(R.id.mix_online_part_title);
        mixOnlineArrow = findViewById(R.id.mix_online_part_arrow);
        mixPeriodPriceTv = findViewById(R.id.order_detail_period_price_tv);
        orderDetailPeriodPriceLlyt = findViewById(R.id.order_detail_period_price_llyt);
        // The period-price row is hidden until orderAndProductPrice sees payWay "20".
        orderDetailPeriodPriceLlyt.setVisibility(View.GONE);

        poLlyt = findViewById(R.id.po_llyt);
        poEdv = findViewById(R.id.po_no_et);
        saveTv = findViewById(R.id.save_tv);
        poVerticalLine = findViewById(R.id.po_vertical_line); //保存的分割线
        snCartPassportTipTv = findViewById(R.id.sn_cart_passport_tip_tv);
        addressLlyt = findViewById(R.id.address_llyt);

        // The PO save button starts greyed and disabled; textWatcher enables it once the field has
        // text, and revertPoEdit disables it again.
        saveTv.setSelected(false);
        saveTv.setTextColor(ContextCompat.getColor(OrderDetailBaseActivity.this, R.color.zsapp_color_999999));
        saveTv.setEnabled(false);


        invoiceDetailRemarkEdtv = findViewById(R.id.invoice_detail_remark_et);
        saveRemarkTv = findViewById(R.id.save_remark_tv);
        saveRemarkTv.setEnabled(false);
        invoiceDetailRemarkLlyt = findViewById(R.id.invoice_detail_remark_llyt);
        orderDetailTaxContent = findViewById(R.id.order_detail_tax_content); //发票的Content
        //表情过滤器
        LimitSpecialClass limitSpecial = new LimitSpecialClass();
        // Remark input allows at most 50 characters and passes through the emoji filter from
        // LimitSpecialClass. Blocked input never reaches remarkTextWatcher or the URL-encoded
        // save.
        invoiceDetailRemarkEdtv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), limitSpecial.getEmojiFilter()});

        deliveryRemarkTv = findViewById(R.id.delivery_remark_tv);
        deliveryRemarkLlyt = findViewById(R.id.delivery_remark_llyt);
        remitWarnRlyt = findViewById(R.id.remit_warn_rlyt);
        detailRemarkRecycleview = findViewById(R.id.detail_remark_recycleview);
        detailRemarkRecycleview.setFooterViewHeightZero();
        detailRemarkRecycleview.setPullRefreshEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getMyContext());
        detailRemarkRecycleview.setLayoutManager(manager);
        // Nested scrolling is disabled for the remark list so that it scrolls with the outer
        // NestedScrollView like the product list.
        detailRemarkRecycleview.setNestedScrollingEnabled(false);

        mSupperAccountPayTipLayout = findViewById(R.id.supper_account_pay_tips_layout);
        mSupperAccountPayTipTv = findViewById(R.id.supper_account_pay_tips_tv);

        moreBtnIv = findViewById(R.id.more_btn_iv);
        ordersBtnLlyt = findViewById(R.id.orders_btn_llyt);
        verticalLine = findViewById(R.id.vertical_line); //保存的分割线

        auditCenterLlyt = findViewById(R.id.audit_center_llyt);
        auditStatusCenterTv = findViewById(R.id.audit_status_center_tv);
        auditLlyt = findViewById(R.id.audit_llyt);
        auditStatusTv = findViewById(R.id.audit_status_tv);
        auditAccountTv = findViewById(R.id.audit_account_tv);
        kefuLayout = findViewById(R.id.order_detail_kefuLayout);
        rejectCancelPriceTv = findViewById(R.id.reject_cancel_price_tv);
        rejectCancelPriceLlyt = findViewById(R.id.reject_cancel_price_llyt);

        // The online-service entry appears only when the "showYunxinKefu" preference is true; a
        // missing preference counts as false.
        boolean isYunxinKefuShow = ZSGlobleData.getInstance().getmSharePref().getBoolean("showYunxinKefu", false);
        if (isYunxinKefuShow) {
            // 显示云信
            kefuLayout.setVisibility(View.VISIBLE);
        } else {
            kefuLayout.setVisibility(View.GONE);
        }

        // 账期账户状态
        mAccountStatusLl = findViewById(R.id.account_status_layout);
        mReturnStatusLl = findViewById(R.id.return_status_layout);
        mAccountStatusTv = findViewById(R.id.account_status_tv);
        mReturnStatusTv = findViewById(R.id.return_status_tv);
        mReturnTipIv = findViewById(R.id.return_tip_iv);

        // With the "zsThemType" preference set, the service icon, its label color and the top
        // background switch to red-theme resources. createItemTextView checks the same preference
        // for filled buttons.
        boolean isRedThem = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",
                false);
        if (isRedThem) {
            ImageView imageView = kefuLayout.findViewById(R.id.zaixiankefu_image);
            Drawable drawable = ContextCompat.getDrawable(getBaseContext(), R.drawable.zaixiankefu_red);
            imageView.setImageDrawable(drawable);
            TextView textView = kefuLayout.findViewById(R.id.zaixiankefu_image_name);
            textView.setTextColor(ZSThem.getFontLightBlackColor());
            LinearLayout bgLayout = findViewById(R.id.order_detail_bg_id_1);
            bgLayout.setBackgroundResource(R.drawable.order_detail_bg_red);
        }
    }

    /**
     * Supplies the layout that all the findViewById lookups above resolve against.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_detail_new);
    }

    /**
     * The activity is the click handler for the static views. Dynamic bottom buttons get it in
     * createItemTextView, and the electronic-invoice row gets it only inside
     * getInvoiceTypeContent.
     */
    @Override
    protected void setListener() {
        auditInvalidTv.setOnClickListener(this);
        pageStatusTv.setOnClickListener(this);
        copyOrderNumIv.setOnClickListener(this);

        mOrderDetailSv.setOnScrollChangeListener(this);
        backImage.setOnClickListener(this);
        moreBtnIv.setOnClickListener(this);
        remitWarnRlyt.setOnClickListener(this);
        mOrderDetailRemarkLy.setOnClickListener(this);

        backIv.setOnClickListener(this);
        mOrderDetailReviewInfoLy.setOnClickListener(this);
        mOrderDetailMoreTxt.setOnClickListener(this);
        mixOnlinePartLayout.setOnClickListener(this);

        // Long-press on the invoice tax number copies mOrderBean's tax number, not the displayed
        // text, to the clipboard.
        mElectronicNum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    cmb.setText(mOrderBean.getInvoiceTaxNo());
                }
                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });
        saveTv.setOnClickListener(this);
        saveRemarkTv.setOnClickListener(this);
        auditStatusCenterTv.setOnClickListener(this);
        auditAccountTv.setOnClickListener(this);
        kefuLayout.setOnClickListener(this);
        mReturnTipIv.setOnClickListener(this);
    }

    /**
     * Fades the floating title in as the page scrolls. The title bar is made visible and recolored
     * on every scroll event.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        orderDetailTitleRlyt.setVisibility(View.VISIBLE);
        orderTitleTv.setBackgroundColor(ZSThem.getThemColor());
        orderTitleTv.setVisibility(View.VISIBLE);
        // Alpha rises linearly up to 145 px: scrollY 0 gives 0, 72 gives about 0.50, 145 gives
        // 1.0, and anything further stays fully opaque.
        if (scrollY <= 145) {
            float alpha = (float) scrollY / 145;
            orderTitleTv.setAlpha(alpha);
        } else {
            orderTitleTv.setAlpha(1);
        }
    }

    /**
     * Dispatches taps on the static views by id. Ids with no case fall to default, which is meant
     * for the generated action buttons that carry an OrderDetailBtn tag.
     */
    @Override
    protected void onClickEvent(View view) {
        int viewId = view.getId();
        switch (viewId) {
            //点击返回按钮
            case R.id.back_image:
            case R.id.back_iv:
                // Returns the current bean to the caller only when an action has changed state
                // (mActionType > 0), a page type is set and a bean exists, so the list page can
                // refresh that entry.
                if (mActionType > 0 && !TextUtils.isEmpty(mPageType) && mOrderBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("orderBean", mOrderBean);
                    setResult(RESULT_OK, intent);
                }
                // When this is the only activity on the stack, finishing would leave nothing
                // behind it, so the splash InitialActivity is started first. Otherwise
                // MainActivity is started only for href launches.
                if (ActManager.getInstance().getActivityStackNum() == 1) {
                    startActivity(new Intent(this, InitialActivity.class));
                } else {
                    if (isFromHref) {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                }
                finish();
                break;
            // 拷贝订单号
            case R.id.copy_order_num_iv:
                // Copies the GC order number and shows a toast; it does nothing when that number
                // is empty.
                if (!TextUtils.isEmpty(mOrderBean.getGcOrderNo())) {
                    CommonUtils.clipToBoard(this, mOrderBean.getGcOrderNo());
                    ToastUtils.show(this, getString(R.string.copy_clipboard));
                }
                break;
            case R.id.page_status_tv:
                // The explanation dialog opens only when the bean from showPoNoOrRemark reports
                // auditInvalid "1". commitAllowingStateLoss avoids an exception if the tap lands
                // after state has been saved.
                if (orderBean != null && TextUtils.equals(orderBean.getAuditInvalid(), "1")) {
                    final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    OneButtonTwoMessageDialog oneButtonTwoMessageDialog = new OneButtonTwoMessageDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("dialogTile", getString(R.string.audit_change));
                    bundle.putString("dialogMessage", getString(R.string.audit_failure_message));
                    oneButtonTwoMessageDialog.setArguments(bundle);
                    transaction.add(oneButtonTwoMessageDialog, "oneButtonTwoMessageDialog");
                    transaction.commitAllowingStateLoss();
                }
                break;
            case R.id.electronic_tax_ly:
                jumpToElecPage();
                break;
            case R.id.mix_online_part_layout:
                // The mixed-online invoice row opens the invoice page only when showElecList
                // supplied a non-empty list; jumpToElecPage reads that list for payWay "20".
                if (outerDTO != null && outerDTO.getDtoList() != null && !outerDTO.getDtoList().isEmpty()) {
                    jumpToElecPage();
                }
                break;
            case R.id.more_btn_iv:
                // The popup lists every button except the last three, which are already inline.
                // For 5 buttons, subList(0, 2) gives the first two. The icon is shown only when
                // there are more than three buttons.
                PopupWindowView popupWindowView = new PopupWindowView(getMyContext(), orderDetailBtnList.subList(0, orderDetailBtnList.size() - 3));
                popupWindowView.showUp(moreBtnIv);
                break;
            case R.id.order_detail_kefuLayout:
                // The click is counted before the network and double-tap checks, so even aborted
                // attempts are recorded. A missing network or a repeat tap returns without opening
                // chat.
                CommonUtils.setComClick(getString(R.string.ssa_online_order_pageid), getString(R.string.ssa_online_order_modid), getString(R.string.ssa_online_order_eleid));
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(this.getApplicationContext(), R.string.network_exception);
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // Chat needs at least one order item. Without one, a toast appears and nothing
                // opens, because the order-specific chat reads the first item's OMS item number.
                if (mOrderBean != null && mOrderBean.getOrderItemList() != null && !mOrderBean.getOrderItemList().isEmpty()) {
                    if (currentBuy) {
                        //云信客服系统
                        YunXinUtils.launchChatActiviyByOrder(this, mOrderBean.getGcOrderNo(), mOrderBean.getOmsOrderNo(), mOrderBean.getOrderItemList().get(0).getOmsItemNo());
                    } else {
                        //云信客服系统
                        YunXinUtils.launchChatActivity(this);
                    }
                } else {
                    ToastUtils.show(this.getApplicationContext(), "订单信息异常");
                    return;
                }
                break;
            case R.id.audit_account_tv:
            case R.id.audit_status_center_tv:
                List<OrderProductBean> orderItemList = mOrderBean.getOrderItemList();
                StringBuilder builder = new StringBuilder();
                if (orderItemList != null && !orderItemList.isEmpty()) {
                    for (int i = 0; i < orderItemList.size(); i++) {
                        builder.append(orderItemList.get(i).getCommdtyCode());
                        builder.append(",");
                    }
                }
                // Both audit views open the audit schedule page for this order's GC number.
                iCenterPresenter.jumpToAduitSchedulePage(mOrderBean.getGcOrderNo());
                break;
            case R.id.order_detail_showmore_tv:
                jumpToMoreOrderPage();
                break;
            case R.id.order_detail_review_info_ly:
            case R.id.orders_detail_uploadremark_ly:
                // The analytics id depends on isNowState. With the default IS_NOW_AUDIT neither
                // branch fires, but the upload-detail page still opens.
                if (isNowState == IS_NOW_CHECK) {
                    CommonUtils.setComClick("037", "004", "212004007");
                } else if (isNowState == IS_NOW_UPLOAD) {
                    CommonUtils.setComClick("037", "004", "212004006");
                }
                iCenterPresenter.jumpToUploadDetail(mOrderBean, "detail", mPageType);
                // The receiver is registered after opening the upload page so a later
                // "update_order_detail" broadcast reloads this order when the user returns.
                registerReceiver();
                break;
            case R.id.return_tip_iv:
                DialogManager.showOneButtonAlertMessageDialog(OrderDetailBaseActivity.this, getString(R.string.account_return_tip), R.string.i_know, null);
                break;
            case R.id.remit_warn_rlyt:
                Intent intentremit = new Intent(OrderDetailBaseActivity.this, RemittanceChannelActivity.class);
                intentremit.putExtra("warnTip", true);
                startActivity(intentremit);
                break;
            case R.id.save_tv:
                // Closes the keyboard and asks the presenter whether the PO can be saved; it does
                // not save directly. savePoNo is the view method that sends the text.
                CommonUtils.closeKeybord(poEdv, getMyContext());
                iCenterPresenter.canSavePoNo(mOrderBean.getGcOrderNo());
                CommonUtils.setComClick("037", "004", "212013009");
                break;
            case R.id.save_remark_tv:
                CommonUtils.closeKeybord(invoiceDetailRemarkEdtv, getMyContext());
                CommonUtils.setComClick("035", "002", "035002018");
                // The trimmed remark is URL-encoded as UTF-8 before sending: "a b" becomes "a+b".
                // An all-space or empty remark is sent as "", and an encoding failure is only
                // logged and nothing is saved.
                String remark = "";
                try {
                    if (!TextUtils.isEmpty(invoiceDetailRemarkEdtv.getText().toString().trim())) {
                        remark = URLEncoder.encode(invoiceDetailRemarkEdtv.getText().toString().trim(), "UTF-8");
                    }
                    iCenterPresenter.saveInvoiceRemark(mOrderBean.getGcOrderNo(), remark);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    CommonUtils.setExceptionData(e);
                }
                break;
            // Only views built by createItemTextView carry an OrderDetailBtn tag. The fast-click
            // guard drops rapid repeat taps before the cast and dispatch.
            default:
                if (!CommonUtils.isFastClick()) {
                    OnBtnClick((OrderDetailBtn) view.getTag());
                }
                break;
        }
    }

    /**
     * Reads feature switches and creates the presenter, then starts loading only when the intent
     * has "extra_order_no". Without it, no query is issued and the page stays unfilled.
     */
    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_order_detail));
        orderDetailBtnList = new ArrayList<>();
        isRailUser = ZSGlobleData.getInstance().mSharePref.getBoolean("is_user_trail", false);
        iCenterPresenter = new CenterPresenterNewImpl(this);
        bigSelfTakeSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("bigSelfTakeSwitch", false);
        isNormalAutoInvoiceRemarkOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("autoInvoiceRemark_normal", false);
        isAddAutoInvoiceRemarkOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("autoInvoiceRemark_add", false);
        isElecAutoInvoiceRemarkOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("autoInvoiceRemark_elec", false);
        Intent intent = getIntent();
        // A progress dialog is shown before the query and is closed later through closePorgress.
        if (null != intent && intent.getStringExtra("extra_order_no") != null) {
            showProgress(getString(R.string.loading), false);
            mOrderNo = intent.getStringExtra("extra_order_no");
            String clickNo = intent.getStringExtra("clickNo");
            if (!TextUtils.isEmpty(clickNo)) {
                CommonUtils.setCustomEvent(this, clickNo);
            }
            // mPageType, pageFrom and fromReview are assigned after this call, but
            // updateOrderDetail, bottomBtn and the adapter setup all read them. Result handling
            // therefore relies on these fields being set by the time the detail arrives.
            queryOrderDetailFromNet(mOrderNo);
            isFromHref = intent.getBooleanExtra("extra_from_href", false);
            mPageType = intent.getStringExtra("pageType");
            pageFrom = intent.getStringExtra("pageFrom");
            fromReview = TextUtils.equals(pageFrom, "review");
            setAllBuyAgainVisible();
        }
    }

    /**
     * EventBus entry point: any posted OrderResultInfo re-renders the page as if it came from the
     * presenter, with hasSign false.
     */
    @Subscribe
    public void updateDetail(OrderResultInfo orderResultInfo) {
        updateOrderDetail(orderResultInfo, false);
    }

    /**
     * Called for the first load and again for reloads: the update broadcast and result code 200.
     * The 0 argument is passed through to the presenter unchanged.
     */
    @Override
    public void queryOrderDetailFromNet(String orderNo) {
        iCenterPresenter.queryOrderDetail(orderNo, 0);
    }

    /**
     * Main render path. With a null result, an empty bean is stored and an error dialog is shown;
     * otherwise flags are derived and the helpers run in a fixed order. orderNo() needs
     * mSelfDeliveryBean set above, and invoice() must run before showPoNoOrRemark so
     * invoiceModifyType is current. showBottomLayout must follow bottomBtn.
     */
    @Override
    public void updateOrderDetail(final OrderResultInfo orderResultInfo, boolean hasSign) {
        String loginAccount = ZSGlobleData.getInstance().mSharePref.getString("user", "");
        OrderBean orderBean = orderResultInfo.getOrderResult();
        // The discount flag is saved to shared preferences before the null check, so only a real
        // result updates it.
        if (orderBean != null) {
            ZSGlobleData.getInstance().mSharePref.setBoolean("spDiscountFlag", orderBean.isDiscountFlag());
        }
        mSelfDeliveryBean = orderResultInfo.getSelfDeliveryBean();
        // 操作结果异常
        if (orderBean == null) {
            mOrderBean = new OrderBean();
            iCenterPresenter.showPromotDialog(getString(R.string.query_order_detail_exception), R.string.dialog_btn_for_know, 2);
            return;
        }
        mOrderBean = orderBean;
        mSubCustNo = orderBean.getCustNo();
        // 是否是赠送订单
        isTakenBuyType = TextUtils.equals(mOrderBean.getIsGenerateBuy(), "1") && TextUtils.equals(mOrderBean.getGenerateCustNo(), loginAccount);
        // 是否是代购订单
        generateBuy = TextUtils.equals(mOrderBean.getIsGenerateBuy(), "1") && !TextUtils.equals(mOrderBean.getGenerateCustNo(), loginAccount);
        String payWay = mOrderBean.getPayWay();
        // The presenter returns the bean with its button visibility flags set from payWay and page
        // type. Every later step uses this returned instance.
        mOrderBean = iCenterPresenter.showOrderStateButton(payWay, mOrderBean, mPageType);
        List<OrderProductBean> orderItemList = mOrderBean.getOrderItemList();

        String category = null;
        if (mOrderBean.getOrderItemList() != null && !mOrderBean.getOrderItemList().isEmpty()) {
            category = mOrderBean.getOrderItemList().get(0).getCmmdtyFlag();
        }
        // Flags derived from the first item and the order: pageOrderStatus "3", status and payWay
        // both "12", item flag "01"/"02" (noteCategory) or "03"/"04" (cardCategory). An empty item
        // list leaves both category flags false.
        boolean pageOrderStatus = ("3").equals(mOrderBean.getPageOrderStatus());
        boolean orderStatus = ("12").equals(mOrderBean.getStatus()) && ("12").equals(mOrderBean.getPayWay());
        boolean noteCategory = !TextUtils.isEmpty(category) && (("01").equals(category) || ("02").equals(category));
        boolean cardCategory = !TextUtils.isEmpty(category) && (("03").equals(category) || ("04").equals(category));
        // Runs when returning from a payWay "20" payment started on this page: with payStatus "2"
        // and pageOrderStatus "3", update type 2 clears the cancel and confirm flags before the
        // buttons are built below.
        if (isMixPay && "2".equals(mOrderBean.getPayStatus()) && "3".equals(mOrderBean.getPageOrderStatus())) {
            iCenterPresenter.setUpdateType(2);
            updateOrderState(2);
        }
        // 是否是服务卡
        boolean isService = iCenterPresenter.isBooleanService(orderItemList);
        // service selects the service wording: the receipt prompt uses service_value instead of
        // sending, and bottomBtn uses the service label for the logistics button.
        service = isService;
        String sending = (isService ? getString(R.string.service_value) : getString(R.string.sending));

        // The audit process is queried only for orders with a process id; its result arrives
        // through showAuditView.
        if (!TextUtils.isEmpty(mOrderBean.getProcessId())) {
            //查询订单审批流程
            iCenterPresenter.queryOrderAuditProcess(mOrderBean.getGcOrderNo());
        }

        orderStatusShow(orderResultInfo, mOrderBean, pageOrderStatus, orderStatus, noteCategory);
        orderAndProductPrice(orderItemList);
        orderNo();
        invoice();
        orderProductDetail(noteCategory, cardCategory, orderItemList, sending, pageOrderStatus);
        generalRemark(orderResultInfo.getGeneralRemark());
        showSupperAccountPayTip(orderBean.getPayWay(), orderResultInfo.getOrgInfo());
        auditFile(mOrderBean);
        bottomBtn(orderResultInfo.getOrderResult());
        showBottomLayout();
    }

    /**
     * Empty hook called with the current bean after the remarks and pay tip are rendered;
     * subclasses may fill in audit attachments.
     */
    public void auditFile(OrderBean mOrderBean) {

    }

    /**
     * A new adapter is created on every detail update, so the remark list always reflects the
     * latest result. It is given the result's general remarks directly, including null.
     */
    private void generalRemark(List<Remark> generalRemark) {
        OrderdetailRemarkAdapter adaptr = new OrderdetailRemarkAdapter(generalRemark);
        detailRemarkRecycleview.setAdapter(adaptr);
    }

    /**
     * Chooses one of three header states. Waiting-for-receipt (page status "3", not an electronic
     * card) shows the update time, falling back to the create time. Remittance-pending (status and
     * payWay "12") shows a deadline tip. Any other state hides the panel.
     */
    private void orderStatusShow(OrderResultInfo orderResultInfo, OrderBean orderBean, boolean pageOrderStatus, boolean orderStatus, boolean noteCategory) {
        String createTime1 = orderBean.getCreateTime();
        String updateTime1 = orderBean.getUpdateTime();
        if (pageOrderStatus && !noteCategory) {
            mOrderDetailWaitReceiptLy.setVisibility(View.VISIBLE);
            mOrderDetailWaitReceiptTimeTv.setText(!TextUtils.isEmpty(updateTime1) ? DateUtils.formateDate(updateTime1, "yyyy-MM-dd HH:mm:ss") : !TextUtils.isEmpty(createTime1) ? DateUtils.formateDate(createTime1, "yyyy-MM-dd HH:mm:ss") : "");
        } else if (orderStatus) {
            mOrderDetailWaitReceiptLy.setVisibility(View.GONE);
            mOrderDetailWaitReceiptTimeTv.setVisibility(View.GONE);
            int orderTime = orderResultInfo.getOrderTime();
            // orderTime 0 is treated as 14, so the tip is formatted with 14 instead of 0. Any
            // other value is used as given.
            orderTipTv.setText(String.format(getString(R.string.order_detail_remit_success_tip), orderTime == 0 ? 14 : orderTime));
            orderTipTv.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLlyt.getLayoutParams();
            // The tip needs room, so the content block is pushed down 123 dp converted to pixels;
            // at screen density 3.0 the top margin becomes 369 px.
            params.topMargin = (int) (123 * Constants.screenDensity);
            contentLlyt.setLayoutParams(params);
        } else {
            mOrderDetailWaitReceiptLy.setVisibility(View.GONE);
        }
        //银行汇款时展示汇款信息
        if (!TextUtils.isEmpty(orderBean.getPayWay())) {
            if ("12".equals(orderBean.getPayWay())) {
                showRemitView(orderResultInfo.getRemittanceDto(), orderResultInfo.getOrderTime());
            }
        }
    }

    /**
     * success is the page-status-"3" flag. The shop name and receipt prompt use the supplier only
     * when the first item's supplier code starts with "007"; otherwise the receipt prompt names
     * the self-operated shop. An empty or null item list skips the adapter update.
     */
    private void orderProductDetail(boolean noteCategory, boolean cardCategory, List<OrderProductBean> orderItemList, String sending, boolean success) {
        if (noteCategory) {
            snCartPassportTipTv.setVisibility(View.VISIBLE);
            mOrderDetailShopName.setText(R.string.suning_card_electronic);
            addressLlyt.setVisibility(View.GONE);
        } else if (cardCategory) {
            mOrderDetailShopName.setText(R.string.suning_card_physical);
        }
        if (orderItemList != null && !orderItemList.isEmpty()) {
            // Only the receipt prompt depends on the waiting-for-receipt state; the product
            // adapter is refreshed for any non-empty list.
            if (success) {
                String supplierCode = orderItemList.get(0).getSupplierCode();
                String supplierName = orderItemList.get(0).getSupplierName();
                // A null supplier name becomes "", so the shop line and prompt show an empty name
                // instead of the text "null".
                if (!TextUtils.isEmpty(supplierCode) && supplierCode.startsWith("007")) {
                    if (TextUtils.isEmpty(supplierName)) {
                        supplierName = "";
                    }
                    mOrderDetailShopName.setText(supplierName);
                    mOrderDetailServiceTv.setText(String.format(getString(R.string.wait_receipt_promot), sending, supplierName));
                } else {
                    mOrderDetailServiceTv.setText(String.format(getString(R.string.wait_receipt_promot), sending, getString(R.string.self_shop_name)));
                }
            }
            initOrderProductAdapter(orderItemList);
        }
    }

    /**
     * Fills the price block, buyer or agent company, order time, pay method and, for payWay "08",
     * account and repayment status. All amounts go through StringUtils.getInputFormatePriceBlank.
     */
    private void orderAndProductPrice(List<OrderProductBean> orderItemList) {
        String totalPricValue = mOrderBean.getTotalPrice();
        String productCancelPrice = mOrderBean.getRejectionGoodsAmount();
        // This compares strings, not numbers: "12.50" sorts after "0.00", so the rejected-amount
        // row shows, while "0.00" or an empty value hides it and shows plain totalAmt.
        if (!TextUtils.isEmpty(productCancelPrice) && productCancelPrice.compareTo("0.00") > 0) {
            rejectCancelPriceLlyt.setVisibility(View.VISIBLE);
            rejectCancelPriceTv.setVisibility(View.VISIBLE);
            rejectCancelPriceTv.setText(!TextUtils.isEmpty(productCancelPrice) ? StringUtils.getInputFormatePriceBlank("-" + productCancelPrice) : "");

            // 订单原金额 = 总额 + 退订商品金额
            String mTotalAmcValue = mOrderBean.getTotalAmt();
            // The original amount adds the rejected amount back onto totalAmt: 100.00 + 20.50
            // gives 120.50. Both strings must parse as BigDecimal or the constructor throws
            // NumberFormatException.
            BigDecimal origReqAmountValue = new BigDecimal(mTotalAmcValue).add(new BigDecimal(productCancelPrice));
            mOrderDetailUnitPriceTv.setText(!TextUtils.isEmpty(origReqAmountValue.toString()) ? StringUtils.getInputFormatePriceBlank(origReqAmountValue.toString()) : "");
        } else {
            rejectCancelPriceLlyt.setVisibility(View.GONE);
            rejectCancelPriceTv.setVisibility(View.GONE);
            String totalAmcValue = mOrderBean.getTotalAmt();
            mOrderDetailUnitPriceTv.setText(!TextUtils.isEmpty(totalAmcValue) ? StringUtils.getInputFormatePriceBlank(totalAmcValue) : "");
        }
        String shipPriceValue = mOrderBean.getTotalFreight();
        mOrderDetailPayshipTv.setText(!TextUtils.isEmpty(shipPriceValue) ? StringUtils.getInputFormatePriceBlank(shipPriceValue) : "");

        // payWay "20" splits the price into a period part (companyPayAmount) and an online part
        // (onlinePayAmount), each defaulting to "¥0.00". Other pay ways show totalPrice under the
        // regular price title.
        if ("20".equals(mOrderBean.getPayWay())) {
            String periodPrice = !TextUtils.isEmpty(mOrderBean.getCompanyPayAmount()) ? StringUtils.getInputFormatePriceBlank(mOrderBean.getCompanyPayAmount()) : "¥0.00";
            String onlinePrice = !TextUtils.isEmpty(mOrderBean.getOnlinePayAmount()) ? StringUtils.getInputFormatePriceBlank(mOrderBean.getOnlinePayAmount()) : "¥0.00";
            orderDetailPeriodPriceLlyt.setVisibility(View.VISIBLE);
            mixPeriodPriceTv.setText(periodPrice);
            mOrderDetailTitlePriceTv.setText(getString(R.string.order_online_price_new));
            mOrderDetailPriceTv.setText(onlinePrice);
        } else {
            orderDetailPeriodPriceLlyt.setVisibility(View.GONE);
            mOrderDetailTitlePriceTv.setText(getString(R.string.order_price_new));
            mOrderDetailPriceTv.setText(!TextUtils.isEmpty(totalPricValue) ? StringUtils.getInputFormatePriceBlank(totalPricValue) : "¥ 0.00");
        }
        //代购赠送
        String takenBuy = mOrderBean.getPurchaseMethod();
        String takenCompanyName = mOrderBean.getPurchaseCompany();
        // A company name with purchaseMethod "2" shows the agent company, unless this account is
        // the gift buyer. Gift buyers with a buyer name see that name under the buy-company label;
        // everyone else has the row hidden.
        if (!isTakenBuyType && !TextUtils.isEmpty(takenCompanyName) && "2".equals(takenBuy)) {
            orderNoTitleTv.setText(getString(R.string.order_no_take_buy));
            mHelpBuyCompanyLayout.setVisibility(View.VISIBLE);
            mTakenBuyCompanyNameTv.setText(takenCompanyName);
            generateTv.setText(getString(R.string.order_takenbuy_company_new));
        } else {
            orderNoTitleTv.setText(getString(R.string.order_no_new));
            String buyerName = mOrderBean.getBuyerName();
            if (!isTakenBuyType || TextUtils.isEmpty(buyerName)) {
                mHelpBuyCompanyLayout.setVisibility(View.GONE);
            } else {
                mHelpBuyCompanyLayout.setVisibility(View.VISIBLE);
                mTakenBuyCompanyNameTv.setText(buyerName);
                generateTv.setText(getString(R.string.order_buy_company_new));
            }
        }
        String createTime = mOrderBean.getCreateTime();
        mOrderDetailTimeTv.setText(!TextUtils.isEmpty(createTime) ? DateUtils.formateDate(createTime, "yyyy-MM-dd HH:mm:ss") : "");
        String payMethodName = mOrderBean.getPayMethodName();
        mOrderDetailShouldPayTv.setText(!TextUtils.isEmpty(payMethodName) ? payMethodName : "");
        //支付方式是账期 显示账期订单账户状态和还款状态
        if (TextUtils.equals("08", mOrderBean.getPayWay())) {
            mAccountStatusLl.setVisibility(View.VISIBLE);
            mReturnStatusLl.setVisibility(View.VISIBLE);
            String periodAccountStauts = mOrderBean.getPeriodAccountStauts();
            if (TextUtils.equals("1", periodAccountStauts)) {
                mAccountStatusTv.setText("已入账");
            } else if (TextUtils.equals("2", periodAccountStauts)) {
                mAccountStatusTv.setText("部分入账");
            } else if (TextUtils.equals("3", periodAccountStauts)) {
                mAccountStatusTv.setText("未入账");
            }
            String periodPaymentStatus = mOrderBean.getPeriodPaymentStatus();
            if (TextUtils.equals("1", periodPaymentStatus)) {
                mReturnStatusTv.setText("已还款");
            } else if (TextUtils.equals("2", periodPaymentStatus)) {
                mReturnStatusTv.setText("部分还款");
            } else if (TextUtils.equals("3", periodPaymentStatus)) {
                mReturnStatusTv.setText("未还款");
            }
        } else {
            mAccountStatusLl.setVisibility(View.GONE);
            mReturnStatusLl.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the status text, order number and receiver line. The receiver line depends on
     * mSelfDeliveryBean and bigSelfTakeSwitch, so updateOrderDetail must set mSelfDeliveryBean
     * first.
     */
    private void orderNo() {
        pageStatusTv.setText(iCenterPresenter.showPageOrderStatus(mOrderBean));
        // With auditInvalid "1", a question-mark icon is drawn at the text's right. setBounds to
        // its intrinsic size is needed because setCompoundDrawables does not size drawables
        // itself.
        if (TextUtils.equals("1", mOrderBean.getAuditInvalid())) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.white_question_mark);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            auditInvalidTv.setCompoundDrawables(null, null, drawable, null);
            auditInvalidTv.setCompoundDrawablePadding(9);
            auditInvalidTv.setText(R.string.auditInvalid);
        }
        String gcOrderNo = mOrderBean.getGcOrderNo();
        // An empty GC order number hides the whole order-number row, including its copy icon.
        if (!TextUtils.isEmpty(gcOrderNo)) {
            mOrderDetailNoTv.setText(gcOrderNo);
        } else {
            orderNoLlyt.setVisibility(View.GONE);
        }

        String mobile = TextUtils.isEmpty(mOrderBean.getLinkerMobile()) ? "" : mOrderBean.getLinkerMobile();
        mobile = StringUtils.phoneFormat(mobile);
        String receritementName = mOrderBean.getLinkerName();
        String address = mOrderBean.getAddrDetail();
        String receiverStr = String.format(getString(R.string.order_detail_receiver), TextUtils.isEmpty(receritementName) ? "" : receritementName, TextUtils.isEmpty(mobile) ? "" : mobile);
        //大件自提变更
        if (mSelfDeliveryBean != null && bigSelfTakeSwitch) {
            // state等于1 大件自提
            String state = mSelfDeliveryBean.getState();
            String name = mSelfDeliveryBean.getName();
            String phone = mSelfDeliveryBean.getMobilePhoneNum();
            phone = StringUtils.phoneFormat(phone);
            String deliveryReceiverStr = String.format(getString(R.string.order_detail_receiver), TextUtils.isEmpty(name) ? "" : name,
                    TextUtils.isEmpty(phone) ? "" : phone);
            if ("1".equals(state)) {
                mOrderDetailReceiverNameTv.setText(getString(R.string.order_detail_self_delivery_name));
            } else if ("2".equals(state)) {
                mOrderDetailReceiverNameTv.setText(deliveryReceiverStr);
            } else {
                mOrderDetailReceiverNameTv.setText(receiverStr);
            }
        } else {
            mOrderDetailReceiverNameTv.setText(receiverStr);
        }
        mOrderDetaillReceiverAddressTv.setText(address);
    }

    /**
     * Fills the invoice section. payWay "20" uses the mixed period layout and hides the electronic
     * row; other pay ways show the type and title in the regular rows. The tax number and
     * registration rows follow.
     */
    private void invoice() {
        /**
         * 发票信息
         */
        String payWay = mOrderBean.getPayWay();
        String invoiceType = mOrderBean.getInvoiceType();
        mOrderDetailTaxLy.setVisibility(View.VISIBLE);
        String invoiceTitle = mOrderBean.getInvoiceTitle();
        // getInvoiceTypeContent has side effects: arrow visibility, invoiceModifyType, and
        // possibly a click listener. Calling it again below repeats them with the same input.
        String invoiceTypeContent = getInvoiceTypeContent(invoiceType);
        if (!TextUtils.isEmpty(payWay) && "20".equals(payWay)) {
            mElectronicTaxLy.setVisibility(View.GONE);
            mixPeriodLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(invoiceTitle)) {
                String mixPeriodText = String.format(getString(R.string.mix_content), getInvoiceTypeContent(invoiceType), invoiceTitle);
                // The first span covers the type text plus one more character, and the second
                // covers the rest. For a type text of length 4, the spans are [0,5) and [5,end).
                mixPeriodTitle.setText(getSpannableStringBuilder(mixPeriodText, 0, getInvoiceTypeContent(invoiceType).length() + 1,
                        getInvoiceTypeContent(invoiceType).length() + 1, mixPeriodText.length()));
            } else {
                String mixPeriodText = String.format(getString(R.string.tax_content), getInvoiceTypeContent(invoiceType));
                mixPeriodTitle.setText(getSpannableStringBuilder(mixPeriodText, 0, getInvoiceTypeContent(invoiceType).length() + 1,
                        getInvoiceTypeContent(invoiceType).length() + 1, mixPeriodText.length()));
            }
            mixOnlineDivider.setVisibility(View.GONE);
        } else {
            mElectronicTaxLy.setVisibility(View.VISIBLE);
            mixPeriodLayout.setVisibility(View.GONE);
            // With only a type, only the type is shown; with only a title, only the title. With
            // neither, the tax_no_need text is shown. With both, the title goes into its own row
            // except for type "5".
            if (TextUtils.isEmpty(invoiceTitle) || TextUtils.isEmpty(invoiceTypeContent)) {
                if (TextUtils.isEmpty(invoiceTitle) && !TextUtils.isEmpty(invoiceTypeContent)) {
                    // 显示发票类型
                    mOrderDetailTax.setText(invoiceTypeContent);
                } else if (!TextUtils.isEmpty(invoiceTitle) && TextUtils.isEmpty(invoiceTypeContent)) {
                    // 显示发票抬头
                    mOrderDetailTax.setText(invoiceTitle);
                } else {
                    mOrderDetailTax.setText(getString(R.string.tax_no_need));
                }
            } else {
                // Type "5" maps to the tax_no_need text in getInvoiceTypeContent, so the title row
                // is not filled for it.
                if (!"5".equals(invoiceType)) {
                    // 显示发票类型、发票抬头
                    mOrderDetailTax.setText(invoiceTypeContent);
                    orderDetailTaxContent.setText(invoiceTitle);
                } else {
                    mOrderDetailTax.setText(invoiceTypeContent);
                }
            }
        }
        String invoiceTaxNo = mOrderBean.getInvoiceTaxNo();
        // The tax-number row is shown only outside payWay "20", where the electronic row itself is
        // hidden.
        if (!TextUtils.isEmpty(invoiceTaxNo) && !"20".equals(payWay)) {
            electronicNumLlyt.setVisibility(View.VISIBLE);
            mElectronicNum.setText(invoiceTaxNo);
        } else {
            electronicNumLlyt.setVisibility(View.GONE);
        }
        String regAddr = TextUtils.isEmpty(mOrderBean.getRegAddr()) ? "" : mOrderBean.getRegAddr();
        String regBank = TextUtils.isEmpty(mOrderBean.getRegBank()) ? "" : mOrderBean.getRegBank();
        String regTel = TextUtils.isEmpty(mOrderBean.getRegTel()) ? "" : mOrderBean.getRegTel();
        String regAccount = TextUtils.isEmpty(mOrderBean.getRegAccount()) ? "" : mOrderBean.getRegAccount();
        // For types "0", "2", "4", "7", "8" and "9", the registration rows appear only if at least
        // one field is non-empty. Types "1", "6" and "10" below always show them, even when all
        // four fields are empty.
        if (("0").equals(invoiceType) || ("2").equals(invoiceType) || ("4").equals(invoiceType) || ("7").equals(invoiceType) || ("8").equals(invoiceType) || ("9").equals(invoiceType)) {
            if (!TextUtils.isEmpty(regAddr) || !TextUtils.isEmpty(regBank) || !TextUtils.isEmpty(regTel) || !TextUtils.isEmpty(regAccount)) {
                showInvoiceInfo(regAddr, regBank, regTel, regAccount);
            }
        }
        if (("1").equals(invoiceType) || ("6").equals(invoiceType) || ("10").equals(invoiceType)) {
            showInvoiceInfo(regAddr, regBank, regTel, regAccount);
        }
    }

    /**
     * 底部按钮
     */
    public void bottomBtn(OrderBean orderBean) {
        // The list is emptied before rebuilding, so repeated calls from updateOrderState do not
        // duplicate buttons.
        if (!orderDetailBtnList.isEmpty()) {
            orderDetailBtnList.clear();
        }
        //底部操作按钮是否显示
        if (mOrderBean.isHiddenAll() && !mOrderBean.isBuyAgainBtnIsShow()) {
            mOrderDetailActionLayout.setVisibility(View.GONE);
            return;
        } else {
            mOrderDetailActionLayout.setVisibility(View.VISIBLE);
        }
        // 退换售后
        boolean SelfReturnBtnIsShow = TextUtils.equals("1", orderBean.getReturnBtnIsShow());
        // Buttons are appended left-to-right in a fixed order, and the third number passed in is
        // what OnBtnClick switches on. Type 0 buttons are drawn as grey outlines and type 1 as
        // filled theme buttons.
        if (!fromReview && SelfReturnBtnIsShow) {
            OrderDetailBtn bottomBtnLeft = new OrderDetailBtn("退换售后", 0, 1);
            orderDetailBtnList.add(bottomBtnLeft);
        }
        //驳回
        boolean checkBtnIsShow = orderBean.isCheckBtnIsShow();
        if (checkBtnIsShow) {
            OrderDetailBtn checkBtnIsShowBtnLeft = new OrderDetailBtn("驳回", 0, 2);
            orderDetailBtnList.add(checkBtnIsShowBtnLeft);
        }
        //取消订单
        boolean cancelBtnIsShow = orderBean.isCancelBtnIsShow();
        if (!fromReview && cancelBtnIsShow) {
            OrderDetailBtn bottomBtnLeft = new OrderDetailBtn("取消订单", 0, 4);
            orderDetailBtnList.add(bottomBtnLeft);
        }
        //删除订单
        boolean deleteBtnIsShow = orderBean.isDeleteBtnIsShow();
        if (!fromReview && deleteBtnIsShow) {
            OrderDetailBtn bottomBtnLeft = new OrderDetailBtn("删除订单", 0, 5);
            orderDetailBtnList.add(bottomBtnLeft);
        }
        //查看物流
        String deleveryBtnName = service ? getString(R.string.order_item_query_service) : getString(R.string.order_item_query_logistic);
        boolean deleveryBtnIsShow = orderBean.isDeleveryBtnIsShow();
        if (!fromReview && deleveryBtnIsShow) {
            OrderDetailBtn bottomBtnLeft = new OrderDetailBtn(deleveryBtnName, 0, 6);
            orderDetailBtnList.add(bottomBtnLeft);
        }
        //审批通过
        if (checkBtnIsShow) {
            OrderDetailBtn checkBtnIsShowBtnRight = new OrderDetailBtn("审批通过", 1, 7);
            orderDetailBtnList.add(checkBtnIsShowBtnRight);
        }
        //去支付
        boolean payBtnIsShow = orderBean.isPayBtnIsShow();
        if (!fromReview && payBtnIsShow) {
            OrderDetailBtn payBtnIsShowBtnRight = new OrderDetailBtn("去支付", 1, 8);
            orderDetailBtnList.add(payBtnIsShowBtnRight);
        }
        //再次购买
        if (!fromReview) {
            OrderDetailBtn buyBtnRight = new OrderDetailBtn("再次购买", 1, 9);
            orderDetailBtnList.add(buyBtnRight);
        }
        //确认收货
        boolean confirmBtnIsShow = orderBean.isConfirmBtnIsShow();
        if (!fromReview && confirmBtnIsShow) {
            OrderDetailBtn bottomBtnRight = new OrderDetailBtn("确认收货", 1, 10);
            orderDetailBtnList.add(bottomBtnRight);
        }
    }

    /**
     * 底部按钮，最多直接显示三个
     */
    private void showBottomLayout() {
        // Draws at most the last three buttons, oldest first. With 5 buttons, btnNum becomes 3 and
        // indices 2, 3 and 4 are created; the first two are reached through the more icon.
        // Previous views are removed first so a rebuild replaces them.
        int btnNum = orderDetailBtnList.size();
        if (btnNum > 3) {
            moreBtnIv.setVisibility(View.VISIBLE);
            btnNum = 3;
        }
        ordersBtnLlyt.removeAllViews();
        // index counts down from btnNum, so size - index walks the list upward: for size 2 this
        // yields indices 0 then 1.
        for (int index = btnNum; index > 0; --index) {
            TextView textView = createItemTextView(orderDetailBtnList.size() - index);
            ordersBtnLlyt.addView(textView);
        }
    }

    /**
     * Builds one button for the given list index and tags it with its OrderDetailBtn, which
     * onClickEvent's default branch reads back. Width and height are set in pixels.
     */
    private TextView createItemTextView(int index) {
        TextView textView = new TextView(getMyContext());
        textView.setText(orderDetailBtnList.get(index).getName());
        textView.setTextSize(13);
        textView.setWidth(200);
        textView.setHeight(100);
        textView.setTag(orderDetailBtnList.get(index));
        // The left margin depends on the list index, not the position in the bar. With 5 buttons
        // the first inline one (index 2) also gets the 15 dp margin; only index 0 goes without.
        if (index > 0) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); //创建LinearLayout.LayoutParams对象
            linearParams.setMargins((int) (15 * Constants.screenDensity), 0, 0, 0);
            textView.setLayoutParams(linearParams); //将按钮的布局参数设置为linearParams
        }
        if (orderDetailBtnList.get(index).getBtnType() == 0) {
            textView.setTextColor(ContextCompat.getColor(getMyContext(), R.color.zsapp_color_999999));
            textView.setBackgroundResource(R.drawable.rectangle_4radius_stroke_999999);
        } else {
            textView.setTextColor(ContextCompat.getColor(getMyContext(), R.color.zsapp_color_FFFFFF));
            boolean isRedThem = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",
                    false);
            if (isRedThem) {
                textView.setBackgroundResource(R.drawable.blue_btn_date_select_red);
            } else {
                textView.setBackgroundResource(R.drawable.blue_btn_date_select);
            }
        }
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(this);
        return textView;
    }

    /**
     * Shows all four registration rows at once, including empty fields, so the rows keep a fixed
     * shape.
     */
    private void showInvoiceInfo(String regAddr, String regBank, String regTel, String regAccount) {
        regAddrLlyt.setVisibility(View.VISIBLE);
        regBankTvLlyt.setVisibility(View.VISIBLE);
        regTelLlyt.setVisibility(View.VISIBLE);
        regAccountLlyt.setVisibility(View.VISIBLE);
        regAddrTv.setText(regAddr);
        regBankTv.setText(regBank);
        regTelTv.setText(regTel);
        regAccountTv.setText(regAccount);
    }

    @Override
    public void showRemitView(CorporateRemittanceDto remittanceDto, int orderTime) {
        if (remittanceDto != null) {
            mOrderDetailRemitLy.setVisibility(View.VISIBLE);
            mOrderDetailRemitPaycodeTv.setText(!TextUtils.isEmpty(remittanceDto.getRemitCode()) ? remittanceDto.getRemitCode() : "");
            mOrderRemitAccountNameTv.setText(!TextUtils.isEmpty(remittanceDto.getAccountName()) ? remittanceDto.getAccountName() : "");
            mOrderRemitBankNameTv.setText(!TextUtils.isEmpty(remittanceDto.getBankName()) ? remittanceDto.getBankName() : "");
            mOrderRemitAccountNumberTv.setText(!TextUtils.isEmpty(remittanceDto.getAccount()) ? remittanceDto.getAccount() : "");
            orderRemitLineNumTv.setText(!TextUtils.isEmpty(remittanceDto.getUnitCode()) ? remittanceDto.getUnitCode() : "");
            mOrderDetailRemitMoneyTv.setText(!TextUtils.isEmpty(remittanceDto.getMoneyAmount()) ? StringUtils.getInputFormatePriceBlank(remittanceDto.getMoneyAmount()) : "");
            // 汇款金额超过50000时不展示汇款提醒
            if (!TextUtils.isEmpty(remittanceDto.getMoneyAmount())) {
                BigDecimal moneyAmount = new BigDecimal(remittanceDto.getMoneyAmount());
                BigDecimal classify = new BigDecimal(50000);
                // The two comparisons together mean strictly greater than 50000. 50000 keeps the
                // warning visible, 50000.01 hides it, and an empty amount hides it.
                if (moneyAmount.compareTo(classify) >= 0 && moneyAmount.compareTo(classify) != 0) {
                    remitWarnRlyt.setVisibility(View.GONE);
                } else {
                    remitWarnRlyt.setVisibility(View.VISIBLE);
                }
            } else {
                remitWarnRlyt.setVisibility(View.GONE);
            }
            // remitMoneyType "1" and "2" select fixed labels; anything else clears the text so a
            // value from an earlier order does not remain.
            String remitMoneyType = TextUtils.isEmpty(remittanceDto.getRemitMoneyType()) ? "" : remittanceDto.getRemitMoneyType();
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

    @Subscribe
    public void OnBtnClick(OrderDetailBtn event) {
        switch (event.getBtnNum()) {
            case 1:
                jumpToReturnWebPage();
                setPitEvent(PIT_DELIVER_BACK);
                break;
            case 2:
                if (!CommonUtils.isFastClick()) {
                    // With rejectFlag "1", only jumpToRejectPage runs, and here that just records
                    // the numbers. Otherwise RejectReasonActivity opens with request code 100. The
                    // analytics event fires in both cases.
                    if (TextUtils.equals(mOrderBean.getRejectFlag(), "1")) {
                        jumpToRejectPage(mOrderNo, mSubCustNo);
                    } else {
                        // 驳回
                        Intent rejectBut = new Intent(getMyContext(), RejectReasonActivity.class);
                        rejectBut.putExtra("orderNo", mOrderNo);
                        rejectBut.putExtra("subOrderNo", mSubCustNo);
                        startActivityForResult(rejectBut, 100);
                    }
                    setPitEvent(PIT_ADUIT_NOT_PASS);
                }
                break;
            case 4:
                // && binds tighter than ||, so this reads (pageType "4") OR (pageOrderStatus "3").
                // Either one routes cancel through the presenter's cancel page; otherwise a
                // confirmation dialog is shown.
                if (!TextUtils.isEmpty(mPageType) && "4".equals(mPageType) || "3".equals(mOrderBean.getPageOrderStatus())) {
                    iCenterPresenter.jumpToCancelOrderPage();
                } else {
                    showCancelOrderDialog();
                    setPitEvent(PIT_CANCEL_ORDER);
                }
                break;
            case 5:
                // The dialog is skipped while finishing so it is not attached to a closing window.
                // Only confirming sends the delete request; success comes back through
                // deleteOrderSuccess.
                if (!isFinishing()) {
                    DialogManager.showYesOrNoDialog(this, getString(R.string.delete_dialog_title), R.string.clear_invalid_product_cancel,
                            R.string.clear_invalid_product_confirm, new DialogManager.YesOrNoDialogListener() {
                                @Override
                                public void selectYes() {
                                    iCenterPresenter.deleteOrder(mOrderBean.getGcOrderNo());
                                }

                                @Override
                                public void selectNo() {

                                }
                            });
                }
                break;
            case 6:
                jumpToLogisticsPage();
                setPitEvent(PIT_DELIVER_DETAIL);
                break;
            case 7:
                if (!CommonUtils.isFastClick()) {
                    jumpToAgreePage(mOrderBean.getGcOrderNo(), mSubCustNo);
                    setPitEvent(PIT_ADUIT_PASS);
                }
                break;
            case 8:
                // Pay handling depends on payWay; see showWaitPayOrderDialog.
                showWaitPayOrderDialog();
                break;
            case 9:
                // The first item's shop code is sent with the buy-again request; it stays "" when
                // there are no items. isTakenBuyType is passed so gift orders are handled as such.
                setPitEvent(PIT_BUY_AGAIN);
                OrderBean orderBean = mOrderBean;
                String shopCode = "";
                if (orderBean != null && orderBean.getOrderItemList() != null && orderBean.getOrderItemList().size() > 0) {
                    shopCode = orderBean.getOrderItemList().get(0).getShopCode();
                }
                iCenterPresenter.shopAgain(mOrderBean.getGcOrderNo(), isTakenBuyType, shopCode);
                break;
            case 10:
                showConfirmOrderDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void updateOrderState(int actionType) {
        mActionType = actionType;
        switch (actionType) {
            case 1:
                mOrderBean.setCheckBtnIsShow(false);
                mOrderBean.setCancelBtnIsShow(false);
                mOrderBean.setConfirmBtnIsShow(false);
                bottomBtn(mOrderBean);
                showBottomLayout();
                break;
            case 2:
                mOrderBean.setCancelBtnIsShow(false);
                mOrderBean.setConfirmBtnIsShow(false);
                bottomBtn(mOrderBean);
                showBottomLayout();
                break;
            case 3:
                // 审批处理完成，返回结果并关闭页面
                mOrderBean.setCheckBtnIsShow(false);
                if (mActionType > 0 && !TextUtils.isEmpty(mPageType)) {
                    Intent intent = new Intent();
                    intent.putExtra("orderBean", mOrderBean);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case 4:
                mOrderBean.setConfirmBtnIsShow(false);
                break;
        }
    }

    @Override
    public void showElecList(MixOnlineElecOuterDTO outerDTO) {
        this.outerDTO = outerDTO;
        if (outerDTO == null) {
            mixOnlineDivider.setVisibility(View.GONE);
            mixOnlinePartLayout.setVisibility(View.GONE);
        } else {
            mixOnlineDivider.setVisibility(View.VISIBLE);
            mixOnlinePartLayout.setVisibility(View.VISIBLE);
            String mixContent = String.format(getString(R.string.mix_content), getString(R.string.tax_dianzi),
                    !TextUtils.isEmpty(outerDTO.getInvoiceTitle()) ? outerDTO.getInvoiceTitle() : "");
            // Same span layout as the period invoice title: the electronic-type label plus one
            // character in the darker color, the rest in the lighter one.
            mixOnlineTitle.setText(getSpannableStringBuilder(mixContent, 0, getString(R.string.tax_dianzi).length() + 1,
                    getString(R.string.tax_dianzi).length() + 1, mixContent.length()));

            if (outerDTO.getDtoList() != null && !outerDTO.getDtoList().isEmpty()) {
                mixOnlineArrow.setVisibility(View.VISIBLE);
            } else {
                mixOnlineArrow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPoNoOrRemark(OrderBean orderBean) {
        this.orderBean = orderBean;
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

        // The supplier remark row shows only with non-empty text; a null bean hides it.
        if (orderBean != null && !TextUtils.isEmpty(orderBean.getSupplierRemark())) {
            deliveryRemarkTv.setText(orderBean.getSupplierRemark());
            deliveryRemarkLlyt.setVisibility(View.VISIBLE);
        } else {
            deliveryRemarkLlyt.setVisibility(View.GONE);
        }

    }

    /**
     * Colors up to two ranges of content. A range is skipped unless begin < end and end fits in
     * the text, so bad indices leave that part uncolored instead of throwing. Empty content is
     * returned without spans.
     */
    private SpannableStringBuilder getSpannableStringBuilder(String content, int style1Begin, int style1End, int style2Begin, int style2End) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        if (TextUtils.isEmpty(content)) {
            return style;
        }
        int contentLength = content.length();
        if (style1Begin < style1End && style1End <= contentLength) {
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getMyContext(), R.color.zsapp_color_333333)), style1Begin, style1End,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (style2Begin < style2End && style2End <= contentLength) {
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getMyContext(), R.color.zsapp_color_666666)), style2Begin, style2End,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * The remark is editable only when the page is not opened from review and
     * invoiceRemarkEditable equals the passed value ("1" from showPoNoOrRemark). Otherwise an
     * existing remark is shown read-only, or the row is hidden when there is none.
     */
    private void showInvoiceRemark(OrderBean orderBean, String influenceCustomer) {
        if (fromReview || TextUtils.isEmpty(orderBean.getInvoiceRemarkEditable()) || !orderBean.getInvoiceRemarkEditable().equals(influenceCustomer)) {
            if (!TextUtils.isEmpty(orderBean.getInvoiceRemark())) {
                invoiceDetailRemarkLlyt.setVisibility(View.VISIBLE);
                invoiceDetailRemarkEdtv.setText(orderBean.getInvoiceRemark());
                saveRemarkTv.setVisibility(View.GONE);
                verticalLine.setVisibility(View.GONE);
                invoiceDetailRemarkEdtv.setEnabled(false);
            } else {
                invoiceDetailRemarkLlyt.setVisibility(View.GONE);
            }
        } else {
            invoiceDetailRemarkLlyt.setVisibility(View.VISIBLE);
            saveRemarkTv.setVisibility(View.VISIBLE);
            verticalLine.setVisibility(View.VISIBLE);
            invoiceDetailRemarkEdtv.setEnabled(true);
            if (!TextUtils.isEmpty(orderBean.getInvoiceRemark())) {
                invoiceDetailRemarkEdtv.setText(orderBean.getInvoiceRemark());
            }
            // remarkTextWatcher enables the save button once the field has text. An existing
            // remark is set before the listener is attached, so it does not enable saving by
            // itself.
            invoiceDetailRemarkEdtv.addTextChangedListener(remarkTextWatcher);
        }
        //自动填充发票备注的开关
        if ((("0").equals(invoiceModifyType) && isNormalAutoInvoiceRemarkOpen) || ("2".equals(invoiceModifyType) && isElecAutoInvoiceRemarkOpen) || ("6".equals(invoiceModifyType) && isAddAutoInvoiceRemarkOpen)) {
            invoiceDetailRemarkLlyt.setVisibility(View.GONE);
        }
    }

    /**
     * Editable only with the audit permission flag, an order customer number different from the
     * logged-in account, and a page not opened from review. Otherwise an existing PO is shown
     * read-only and a missing one hides the row. The second parameter is not read.
     */
    private void showPoNo(OrderBean orderBean, String isHitEductPO) {
        poLlyt.setVisibility(View.VISIBLE);
        String loginAccount = ZSGlobleData.getInstance().mSharePref.getString("user", "");
        // When these conditions hold but the page is from review, the field is disabled. The row
        // then stays only if a PO exists.
        if (Constants.HASADUITPOWER && !TextUtils.isEmpty(orderBean.getCustNo()) && !loginAccount.equals(orderBean.getCustNo())) {
            boolean isOptional = false;
            if (!fromReview) {
                isOptional = true;
            }
            if (isOptional) {
                saveTv.setVisibility(View.VISIBLE);
                poVerticalLine.setVisibility(View.VISIBLE);
                poEdv.setEnabled(true);
            } else {
                saveTv.setVisibility(View.GONE);
                poVerticalLine.setVisibility(View.GONE);
                poEdv.setEnabled(false);
            }
            if (!TextUtils.isEmpty(orderBean.getPoNo())) {
                poEdv.setText(orderBean.getPoNo());
            } else if (!isOptional) {
                poLlyt.setVisibility(View.GONE);
            }
            poEdv.addTextChangedListener(textWatcher);
        } else {
            if (!TextUtils.isEmpty(orderBean.getPoNo())) {
                poEdv.setText(orderBean.getPoNo());
                saveTv.setVisibility(View.GONE);
                poVerticalLine.setVisibility(View.GONE);
                poEdv.setEnabled(false);
            } else {
                poLlyt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These accessors let the presenter read the PO and remark inputs and switch their save
     * buttons.
     */
    @Override
    public EditText getPoEditText() {
        return poEdv;
    }

    @Override
    public EditText getInvoiceDetailRemarkEdtv() {
        return invoiceDetailRemarkEdtv;
    }

    @Override
    public TextView getSavePoTv() {
        return saveTv;
    }

    @Override
    public TextView getSaveInvoiceDetailRemarkTv() {
        return saveRemarkTv;
    }

    @Override
    public void deleteOrderSuccess() {
        if (mOrderBean != null) {
            ToastUtils.show(getApplicationContext(), R.string.delete_order_success);
            EventBus.getDefault().post(new UpdateOrderMessageEvent(mOrderBean.getGcOrderNo(), 6));
            finish();
        }
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public OrderBean getOrderBean() {
        return mOrderBean;
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public String getOrderNo() {
        return null;
    }

    @Override
    public void savePoNo() {
        String poNo = poEdv.getText().toString();
        iCenterPresenter.savePoNo(mOrderBean.getGcOrderNo(), poNo);
    }

    @Override
    public void showAuditView(OrderAuditProcess.DataBean data) {
        String auditStatus = data.getActivityAuditStatus();
        // 顶部审批状态中心
        boolean hasDeleteBtn = mOrderBean.isDeleveryBtnIsShow();
        if (hasDeleteBtn) {
            auditCenterLlyt.setVisibility(View.VISIBLE);
            auditLlyt.setVisibility(View.GONE);
            auditStatusCenterTv.setText(getOrderStatusStr(auditStatus));
        } else {
            List<OrderAuditProcess.DataBean.AuditPersonsBean> auditPersons = data.getAuditPersons();
            auditCenterLlyt.setVisibility(View.GONE);
            auditLlyt.setVisibility(View.VISIBLE);
            auditStatusTv.setText(getOrderStatusStr(auditStatus));

            // processInvalid "1" replaces the auditor line with a fixed message for dealStatus "0"
            // or "1"; other statuses leave it unchanged.
            if (TextUtils.equals("1", data.getProcessInvalid())) {
                String status = data.getDealStatus();
                if (TextUtils.equals("0", status)) {
                    auditAccountTv.setText("您的订单已生成，审核流程缺失，已帮您联系客户经理处理！");
                } else if (TextUtils.equals("1", status)) {
                    auditAccountTv.setText("客户经理已完成审核流程配置，等待超管确认流程，确认后会进入正常订单审核环节！");
                }
            } else {
                // The auditor line needs a non-null first person with both a name and an account;
                // otherwise the previous text stays.
                if (auditPersons != null && !auditPersons.isEmpty() && auditPersons.get(0) != null && !TextUtils.isEmpty(auditPersons.get(0).getAuditorName()) && !TextUtils.isEmpty(auditPersons.get(0).getAuditAccount())) {
                    auditAccountTv.setText(String.format(getString(R.string.audit_auditor), auditPersons.get(0).getAuditorName(), auditPersons.get(0).getAuditAccount()));
                }
            }
        }
        // The whole upper block collapses only when the wait-receipt panel, the address and the
        // audit block are all hidden, so no empty frame remains.
        if (mOrderDetailWaitReceiptLy.getVisibility() == View.GONE && addressLlyt.getVisibility() == View.GONE && auditLlyt.getVisibility() == View.GONE) {
            upLlyt.setVisibility(View.GONE);
        }
    }

    /**
     * Maps audit status codes to labels. Codes "1", "2" and "3" get their own strings; "0" and any
     * unknown code share the auditing label through the default that falls into case "0".
     */
    private String getOrderStatusStr(String status) {
        switch (status) {
            case "0": //未审批
            default:
                return getString(R.string.auditing_status);
            case "1": //审核通过
                return getString(R.string.audit_agree_status);
            case "2": //驳回
                return getString(R.string.audit_reject_status);
            case "3": //审批异常
                return getString(R.string.audit_error_status);
        }
    }

    @Override
    public void revertPoEdit() {
        if (!TextUtils.isEmpty(orderBean.getPoNo())) {
            poEdv.setText(orderBean.getPoNo());
        } else {
            poEdv.setText("");
        }
        poEdv.clearFocus();
        saveTv.setSelected(false);
        saveTv.setEnabled(false);
        saveTv.setTextColor(ContextCompat.getColor(OrderDetailBaseActivity.this, R.color.zsapp_color_999999));
    }

    /**
     * Keeps the remark save button enabled and blue only while the field holds at least one
     * character. A field cleared to empty disables it again.
     */
    private TextWatcher remarkTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (invoiceDetailRemarkEdtv.getText().toString().length() > 0) {
                saveRemarkTv.setSelected(true);
                saveRemarkTv.setEnabled(true);
                saveRemarkTv.setTextColor(ContextCompat.getColor(OrderDetailBaseActivity.this, R.color.zsapp_color_007AFF));
            } else {
                saveRemarkTv.setSelected(false);
                saveRemarkTv.setEnabled(false);
                saveRemarkTv.setTextColor(ContextCompat.getColor(OrderDetailBaseActivity.this, R.color.zsapp_color_999999));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Validates pasted or typed PO text. beforeTextChanged records the cursor and the old text,
     * and onTextChanged checks only the inserted characters with poNumCheked. On failure the old
     * text is restored with the cursor at its end.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private String inputAfterText;
        private int cursorPos;
        private boolean resetText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Skipped during a reset, so the restore done in onTextChanged does not overwrite the
            // saved text with the rejected input.
            if (!resetText) {
                cursorPos = poEdv.getSelectionStart();
                inputAfterText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (poEdv.getText().toString().length() > 0) {
                saveTv.setSelected(true);
                saveTv.setEnabled(true);
                saveTv.setTextColor(ContextCompat.getColor(OrderDetailBaseActivity.this, R.color.zsapp_color_4792EC));
            } else {
                saveTv.setSelected(false);
                saveTv.setEnabled(false);
                saveTv.setTextColor(ContextCompat.getColor(OrderDetailBaseActivity.this, R.color.zsapp_color_999999));
            }
            try {
                // count is the number of inserted characters, measured from the saved cursor. In
                // "AB" with the cursor at 2, pasting "C#" checks "C#". The restore re-enters this
                // method with resetText true, and the else branch clears the flag.
                if (!resetText && count != 0
                        && !StringUtils.poNumCheked(s.subSequence(cursorPos, cursorPos + count).toString())) {
                    resetText = true;
                    ToastUtils.show(getMyContext(), R.string.po_check);
                    // setText triggers the watcher again, which is why resetText is set first;
                    // without it the restore would be checked as new input.
                    poEdv.setText(inputAfterText);
                    CharSequence text = poEdv.getText();
                    if (text != null) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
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
     * The tip appears only when userType is "1", payWay is "01", pageOrderStatus is "2" and
     * payStatus is "1"; any mismatch hides it. A null orgInfo or bean returns without changing
     * visibility.
     */
    private void showSupperAccountPayTip(String payWay, OrgInfoBean orgInfo) {
        if (orgInfo == null || mOrderBean == null) {
            return;
        }
        if (TextUtils.isEmpty(orgInfo.getUserType()) || !"1".equals(orgInfo.getUserType()) || !"01".equals(payWay)
                || !"2".equals(mOrderBean.getPageOrderStatus()) || !"1".equals(mOrderBean.getPayStatus())) {
            mSupperAccountPayTipTv.setVisibility(View.GONE);
            mSupperAccountPayTipLayout.setVisibility(View.GONE);
            return;
        }
        mSupperAccountPayTipTv.setText(String.format(getString(R.string.supper_account_pay_tips_2), TextUtils.isEmpty(orgInfo.getOrgName()) ? "" : orgInfo.getOrgName()));
        mSupperAccountPayTipTv.setVisibility(View.VISIBLE);
        mSupperAccountPayTipLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Shows at most five items and reveals the show-more link when there are more; for 7 items the
     * first 5 are passed. The adapter is created once and reused, and its order-level settings are
     * pushed again on every call.
     */
    private void initOrderProductAdapter(List<OrderProductBean> orderProducts) {
        if (orderProducts.size() > 5) {
            orderProducts = orderProducts.subList(0, 5);
            mOrderDetailMoreTxt.setVisibility(View.VISIBLE);
        } else {
            mOrderDetailMoreTxt.setVisibility(View.GONE);
        }
        // setShowStatusRlyt and setFromReview run only at creation, so a later change to
        // fromReview does not reach an existing adapter.
        if (orderProductAdapter == null) {
            orderProductAdapter = new OrderDetailProductNewAdapter(this);
            orderProductAdapter.setShowStatusRlyt(!fromReview);
            orderProductAdapter.setmOrderItemList(orderProducts);
            orderProductAdapter.setFromReview(fromReview);
            mOrderDetailProductLv.setAdapter(orderProductAdapter);
        } else {
            orderProductAdapter.setmOrderItemList(orderProducts);
            orderProductAdapter.notifyDataSetChanged();
        }
        // These setters run after the data is set, and the adapter is not notified again, so their
        // effect shows when rows are next bound.
        orderProductAdapter.setOnRejectDetailListener(this);
        orderProductAdapter.setShipMode(mOrderBean.getShipMode());
        orderProductAdapter.setPageOrderStatus(mOrderBean.getPageOrderStatus());
        orderProductAdapter.setOrderStatus(mOrderBean.getStatus());
        orderProductAdapter.setSameLogisticsNo(mOrderBean.getSameExpressCode());
        orderProductAdapter.setPageType(mPageType);
        orderProductAdapter.setiCenterPresenter(iCenterPresenter);
        orderProductAdapter.setSelfDeliveryBean(mSelfDeliveryBean);

    }

    @Override
    public void showProgress(String message, boolean cancelable) {
        showProgressDialog(message, cancelable);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    /**
     * 展现对应的发票类型，并返回发票类型的Action
     */
    public String getInvoiceTypeContent(String invoiceType) {
        // Maps an invoice type to its display text and, as side effects, sets the tax arrow and
        // invoiceModifyType. "0"/"2" map to "0"; "1"/"6"/"10" to "6"; "4"/"04"/"9" and "11" to
        // "2"; "5" keeps the old action type; unknown types map to "0". An empty type returns ""
        // and changes nothing.
        String invoice = "";
        String invoiceActionType = invoiceModifyType;
        if (TextUtils.isEmpty(invoiceType)) {
            return invoice;
        }
        if (!TextUtils.isEmpty(invoiceType)) {
            if ("0".equals(invoiceType) || "2".equals(invoiceType)) {
                invoiceActionType = "0";
                invoice = getString(R.string.tax_common);
                mOrderDetailTaxArrow.setVisibility(View.GONE);
            } else if ("1".equals(invoiceType) || "6".equals(invoiceType) || "10".equals(invoiceType)) {
                invoiceActionType = "6";
                invoice = getString(R.string.tax_add);
                mOrderDetailTaxArrow.setVisibility(View.GONE);
            } else if ("5".equals(invoiceType)) {
                invoice = getString(R.string.tax_no_need);
                mOrderDetailTaxArrow.setVisibility(View.GONE);
            } else if ("4".equals(invoiceType) || "04".equals(invoiceType) || "9".equals(invoiceType)) {
                invoiceActionType = "2";
                invoice = getString(R.string.tax_dianzi);
                // Only electronic invoices can open the invoice page, and only when some item
                // already has electronic invoice status "1". In that case the arrow shows and the
                // row gets its click listener.
                boolean hasDone = orderItemStatusHasDone();
                //判断是否任一商品有电子发票
                if (hasDone) {
                    mOrderDetailTaxArrow.setVisibility(View.VISIBLE);
                    mElectronicTaxLy.setOnClickListener(this);
                } else {
                    mOrderDetailTaxArrow.setVisibility(View.GONE);
                }
            } else if ("11".equals(invoiceType)) {
                invoice = getString(R.string.car_unify_ticket);
                mOrderDetailTaxArrow.setVisibility(View.GONE);
                invoiceActionType = "2";
            } else {
                invoiceActionType = "0";
                invoice = getString(R.string.tax_common);
                mOrderDetailTaxArrow.setVisibility(View.GONE);
            }
        } else {
            invoiceActionType = "0";
            invoice = getString(R.string.tax_common);
            mOrderDetailTaxArrow.setVisibility(View.GONE);
        }
        this.invoiceModifyType = invoiceActionType;
        return invoice;
    }

    /**
     * 订单商品列表中有一个商品生成电子发票即可有下一步
     */
    private boolean orderItemStatusHasDone() {
        // Returns true when at least one item has electronic invoice status "1"; a null or empty
        // list gives false. The single-item branch and the loop give the same answer for one item.
        boolean hasDone = false;
        if (mOrderBean.getOrderItemList() == null || mOrderBean.getOrderItemList().isEmpty()) {
            return hasDone;
        }
        if (1 == mOrderBean.getOrderItemList().size()) {
            String electronicInvoiceStatus = mOrderBean.getOrderItemList().get(0).getElectronicInvoiceStatus();
            if (TextUtils.isEmpty(electronicInvoiceStatus)) {
                return hasDone;
            }
            if ("1".equals(electronicInvoiceStatus)) {
                hasDone = true;
            }
        } else {
            for (OrderProductBean item : mOrderBean.getOrderItemList()) {
                String electronicInvoiceStatus = item.getElectronicInvoiceStatus();
                if (TextUtils.isEmpty(electronicInvoiceStatus)) {
                    continue;
                }
                if ("1".equals(electronicInvoiceStatus)) {
                    hasDone = true;
                }
            }
        }
        return hasDone;
    }

    /**
     * 刷新订单详情的广播
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        // Registered by registerReceiver. "update_order_detail" reloads this order and
        // "cancel_update_order" only stops listening; both unregister, so each registration
        // handles at most one broadcast.
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("update_order_detail".equals(intent.getAction())) {
                queryOrderDetailFromNet(mOrderNo);
                unregisterReceiver();
            } else if ("cancel_update_order".equals(intent.getAction())) {
                unregisterReceiver();
            }
        }
    };

    @Override
    public void showPromotDialog(String msg, boolean flag) {
    }

    @Override
    public void showYfbPayDialog(String payUrl) {
    }

    /**
     * States that select the analytics event for the upload and review views; isNowState starts as
     * IS_NOW_AUDIT, which sends no event.
     */
    public final int IS_NOW_AUDIT = -1;
    public final int IS_NOW_UPLOAD = 0;
    public final int IS_NOW_CHECK = 1;
    public int isNowState = IS_NOW_AUDIT;
    /**
     * Zero until updateOrderState runs. A positive value makes back navigation return the bean as
     * RESULT_OK.
     */
    int mActionType = 0;

    /**
     * A non-null manager marks the receiver as registered, so repeated calls (upload tap, mixed
     * pay) register at most once.
     */
    private void registerReceiver() {
        if (manager == null) {
            manager = LocalBroadcastManager.getInstance(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("update_order_detail");
            intentFilter.addAction("cancel_update_order");
            manager.registerReceiver(updateReceiver, intentFilter);
        }
    }

    /**
     * Holds the LocalBroadcastManager only while updateReceiver is registered; unregisterReceiver
     * sets it back to null.
     */
    LocalBroadcastManager manager;

    /**
     * Safe to call more than once, including from onDestroy when nothing is registered, because of
     * the null guard.
     */
    private void unregisterReceiver() {
        if (manager != null) {
            manager.unregisterReceiver(updateReceiver);
            manager = null;
        }
    }

    /**
     * Dialog path for remittance above 50000 or with no total. The phone number entered goes to
     * doRemitPayRequest with mOrderNo. Rapid repeats and a finishing activity are ignored.
     */
    private void showRemitDialog() {
        if (CommonUtils.isFastClick() || isFinishing()) {
            return;
        }
        OrderRemitDialog dialog = new OrderRemitDialog(OrderDetailBaseActivity.this);
        dialog.setRemitMethodInterface(new CorporateRemitDialog.RemitMethodInterface() {
            @Override
            public void setPhoneNumber(String telphone) {
                iCenterPresenter.doRemitPayRequest(mOrderNo, telphone);
            }
        });
        dialog.showDialog();
    }

    /**
     * Opens the remittance channel page for this order with request code 0, under the same
     * repeat-tap and finishing guards as the dialog.
     */
    private void showRemitActivity() {
        if (CommonUtils.isFastClick() || isFinishing()) {
            return;
        }
        Intent remitActivity = new Intent(this, RemittanceChannelActivity.class);
        remitActivity.putExtra("pageFrom", "detail");
        remitActivity.putExtra("gcOrderNum", mOrderNo);
        startActivityForResult(remitActivity, 0);
    }

    /**
     * Routes the pay button by payWay. "01" uses the presenter unless the platform is "00", and
     * "20" does the same after registering the reload receiver and setting isMixPay. "12" picks
     * the remittance dialog or page by amount; other values show a not-supported toast. isMixPay
     * is reset first so only a "20" tap leaves it set.
     */
    private void showWaitPayOrderDialog() {
        isMixPay = false;
        if (null != mOrderBean) {
            if (!TextUtils.isEmpty(mOrderBean.getPayWay())) {
                String payWay = mOrderBean.getPayWay();
                String payPlatform = mOrderBean.getPayPlatform();
                if ("01".equals(payWay) && !"00".equals(payPlatform)) {
                    iCenterPresenter.requestPayInfoWay(mOrderBean.getOrderNo(), mOrderBean.getGcOrderNo(), mOrderBean.getPayWay(), mOrderBean.getPayPlatform());
                    setPitEvent(PIT_GO_TO_PAY);
                } else if ("20".equals(payWay)) {
                    registerReceiver();
                    isMixPay = true;
                    iCenterPresenter.requestPayInfoWay(mOrderBean.getOrderNo(), mOrderBean.getGcOrderNo(), mOrderBean.getPayWay(), mOrderBean.getPayPlatform());
                } else if ("12".equals(payWay)) {
                    // Strictly above 50000 opens the dialog: 50000 itself goes to the channel page
                    // and 50000.01 to the dialog. An empty total also goes to the dialog.
                    if (!mOrderBean.getTotalPrice().isEmpty()) {
                        BigDecimal totalAmounts = new BigDecimal(mOrderBean.getTotalPrice());
                        BigDecimal classify = new BigDecimal(50000);
                        if (totalAmounts.compareTo(classify) >= 0 && totalAmounts.compareTo(classify) != 0) {
                            showRemitDialog();
                        } else {
                            showRemitActivity();
                        }
                    } else {
                        showRemitDialog();
                    }
                } else {
                    ToastUtils.show(this, getString(R.string.btn_paymethod_not_support_tip));
                }
            }
        }
    }

    /**
     * Opens the after-sales web page with a query built from the base URL. For OMS number 5 and
     * order 7 the URL is base?omsOrderId=5&orderId=7&srcFlag=ZQDD; values are appended without URL
     * encoding.
     */
    private void jumpToReturnWebPage() {
        String selfReturnUrl = SuningUrl.getInstance().mSelfReturnUrl;
        String omsOrderNo = mOrderBean.getOmsOrderNo();
        String orderNo = mOrderBean.getOrderNo();
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("gcOrderNo", mOrderBean.getGcOrderNo());
        intent.putExtra("fromOrderReturn", true);
        intent.putExtra("background", selfReturnUrl + "?" + "omsOrderId=" + omsOrderNo +
                "&" + "orderId=" + orderNo + SRCFLAG + "ZQDD");
        startActivity(intent);
    }

    /**
     * Set only by showElecList. jumpToElecPage uses it for payWay "20" without its own null check,
     * which is why the mixed-online click checks it first.
     */
    private MixOnlineElecOuterDTO outerDTO;

    /**
     * Mixed payWay "20" orders pass the DTO's invoice list; all others pass the whole bean for the
     * page to read.
     */
    private void jumpToElecPage() {
        Intent intent = new Intent(this, ElecInvoiceActivity.class);
        if ("20".equals(mOrderBean.getPayWay())) {
            intent.putExtra("extra_mix_online_invoice_list", outerDTO.getDtoList());
        } else {
            intent.putExtra("orderBean", mOrderBean);
        }
        startActivity(intent);
    }

    /**
     * Kept so onDestroy can dismiss the receipt dialog if it is still showing when the activity is
     * destroyed.
     */
    private Dialog showYesOrNoDialog;

    /**
     * Wording depends on whether the user is a trial user on a non-C-shop order. On yes, the
     * network is checked and then, only for trial users, the eligible item codes are collected and
     * confirmed.
     */
    private void showConfirmOrderDialog() {
        String confirmReceiptTip;
        int cancel;
        int confirm;
        if (isRailUser && !mOrderBean.isCshop()) {
            confirmReceiptTip = getString(R.string.dialog_trail_confirm_title);
            cancel = R.string.app_dialog_cancel;
            confirm = R.string.app_dialog_confirm;
        } else {
            confirmReceiptTip = getString(R.string.dialog_confirm_tip);
            cancel = R.string.dialog_confirm_no_receipt;
            confirm = R.string.dialog_confirm_has_receipt;
        }
        showYesOrNoDialog = DialogManager.showYesOrNoDialog(this, confirmReceiptTip, cancel, confirm,
                new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        if (!iCenterPresenter.hasNetConnected()) {
                            return;
                        }
                        if (isRailUser) {
                            List<OrderProductBean> orderProductBeans = mOrderBean.getOrderItemList();
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < orderProductBeans.size(); i++) {
                                boolean isFactoryFlag = false;
                                boolean SuningDelivery = false;
                                String supplierCode = orderProductBeans.get(i).getSupplierCode();
                                if (!TextUtils.isEmpty(supplierCode) && supplierCode.startsWith("007")) {
                                    SuningDelivery = true;
                                }
                                // An item is eligible with storage "0" and either factorySend "1"
                                // with item status "05" or factorySend not "1" with status "06".
                                if ("0".equals(orderProductBeans.get(i).getOrderStorage())) {
                                    if (("1").equals(orderProductBeans.get(i).getFactorySend()) && ("05").equals(orderProductBeans.get(i).getOrderItemStatus())
                                            || !("1").equals(orderProductBeans.get(i).getFactorySend()) && ("06").equals(orderProductBeans.get(i).getOrderItemStatus())) {
                                        isFactoryFlag = true;
                                    }
                                }
                                boolean isOutFlag = false;
                                // With the factoryDelayFlag preference on, a non-"007" supplier
                                // item with factorySend "1", status "06" and storage "0" is also
                                // eligible.
                                if (ZSGlobleData.getInstance().mSharePref.getBoolean("factoryDelayFlag", false)) {
                                    if (!SuningDelivery) {
                                        if (("1").equals(orderProductBeans.get(i).getFactorySend()) && ("06").equals(orderProductBeans.get(i).getOrderItemStatus()) && "0".equals(orderProductBeans.get(i).getOrderStorage())) {
                                            isOutFlag = true;
                                        }
                                    }
                                }

                                // 可确认收货的商品
                                if (isFactoryFlag || isOutFlag) {
                                    builder.append(orderProductBeans.get(i).getCommdtyCode());
                                    builder.append(",");
                                }
                            }
                            // Each code is followed by a comma, so length > 1 means at least one
                            // code. For items A and B the builder holds "A,B,", and the trailing
                            // comma is removed before sending.
                            if (builder.length() > 1) {
                                boolean isSign = ZSGlobleData.getInstance().getmSharePref().getBoolean(Constants.ORDER_SIGN_SWITCH, false);
                                // With the sign switch on and receiveSignFlag not "1", the signing
                                // screen opens with request 300 and the still-comma-terminated
                                // codes. onActivityResult strips the comma when that screen
                                // returns result 300.
                                if (isSign && !mOrderBean.getReceiveSignFlag().equals("1")) {
                                    Intent sign = new Intent();
                                    sign.putExtra("from", "listOrder");
                                    sign.putExtra("param", builder.toString());
                                    sign.setClass(getApplicationContext(), FlutterSignActivity.class);
                                    startActivityForResult(sign, 300);
                                } else {
                                    iCenterPresenter.selfConfirmBatchReceipt(mOrderBean.getGcOrderNo(), builder.substring(0, builder.length() - 1), "-1".equals(mPageType), "");
                                }
                            } else {
                                ToastUtils.show(getApplicationContext(), R.string.order_no_need_confirm);
                            }
                        }
                    }

                    @Override
                    public void selectNo() {
                    }
                });
    }

    private Dialog showYesOrNoDialogTwo;

    /**
     * Kept in a field for dismissal in onDestroy. Yes sends the cancel request and records the
     * confirm event; no records only the cancel-cancel event.
     */
    private void showCancelOrderDialog() {
        showYesOrNoDialogTwo = DialogManager.showYesOrNoDialog(this, getString(R.string.cancel_order_dialog),
                R.string.app_dialog_cancel, R.string.app_dialog_confirm,
                new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        iCenterPresenter.cancelSelfSupportOrder(mOrderBean.getGcOrderNo());
                        setPitEvent(PIT_CANCEL_CONFIRM);
                    }

                    @Override
                    public void selectNo() {
                        setPitEvent(PIT_CANCEL_CANCEL);
                    }
                });

    }

    /**
     * Mirrors the back-image click, but each branch finishes explicitly. Returning false after
     * handling KEYCODE_BACK keeps the framework's default back handling from running as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mActionType > 0 && !TextUtils.isEmpty(mPageType) && mOrderBean != null) {
                Intent intent = new Intent();
                intent.putExtra("orderBean", mOrderBean);
                setResult(RESULT_OK, intent);
                finish();
            }
            if (ActManager.getInstance().getActivityStackNum() == 1) {
                startActivity(new Intent(this, InitialActivity.class));
                finish();
            } else {
                if (isFromHref) {
                    startActivity(new Intent(this, MainActivity.class));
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
     * 进入驳回页面
     */
    public void jumpToRejectPage(String mOrderNo, String mSubCustNo) {
        // Here it only records the order and sub-customer numbers; the reject button calls it when
        // rejectFlag is "1".
        this.mOrderNo = mOrderNo;
        this.mSubCustNo = mSubCustNo;
    }

    /**
     * Stores the numbers and opens ReviewRemarkActivity with request 101. Its result codes 100 or
     * 101 then close this page through updateOrderState(3).
     */
    public void jumpToAgreePage(String mOrderNo, String mSubCustNo) {
        this.mOrderNo = mOrderNo;
        this.mSubCustNo = mSubCustNo;
        Intent agreeIntent = new Intent(this, ReviewRemarkActivity.class);
        agreeIntent.putExtra("orderNo", mOrderNo);
        agreeIntent.putExtra("subOrderNo", mSubCustNo);
        startActivityForResult(agreeIntent, 101);
    }

    /**
     * Filled by getProductCodes for the logistics page: valueList gets one image URL per listed
     * product, in the same order as the codes.
     */
    ArrayList<String> keyList = new ArrayList<>();
    ArrayList<String> valueList = new ArrayList<>();

    /**
     * Collects the codes of items whose commodityType is not "1" and whose rejectionItemStatus is
     * "0", comma-joined without a trailing comma: items X and Y give "X,Y". It returns "" for no
     * items, and both lists are cleared first so repeated calls do not accumulate.
     */
    private String getProductCodes() {
        keyList.clear();
        valueList.clear();
        StringBuilder builder = new StringBuilder();
        List<OrderProductBean> orderItemList = mOrderBean.getOrderItemList();
        if (orderItemList == null || orderItemList.isEmpty()) {
            return builder.toString();
        }
        for (int i = 0; i < orderItemList.size(); i++) {
            OrderProductBean productBean = orderItemList.get(i);
            if (!"1".equals(productBean.getCommodityType())) {
                if (TextUtils.equals(productBean.getRejectionItemStatus(), "0")) {
                    builder.append(productBean.getCommdtyCode());
                    builder.append(",");
                    String mainUrl = productBean.getMainImageUrl();
                    if (TextUtils.isEmpty(mainUrl)) {
                        mainUrl = "";
                    }
                    valueList.add(mainUrl);
                }
            }
        }
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * getProductCodes must run before the two list extras are added, because it refills those
     * lists; the extras are evaluated in this order.
     */
    private void jumpToLogisticsPage() {
        Intent intent = new Intent(this, LogisticsDetailActivity.class);
        intent.putExtra("extra_order_id", mOrderBean.getOrderNo());
        intent.putExtra("extra_gc_order_id", mOrderBean.getGcOrderNo());
        intent.putExtra("extra_shopcode", mOrderBean.getShopCode());
        intent.putExtra("extra_product_code", getProductCodes());
        intent.putExtra("is_service", service);
        intent.putStringArrayListExtra("Flag", keyList);
        intent.putStringArrayListExtra("MainUrl", valueList);
        intent.putExtra("isTakenBuy", isTakenBuyType);
        startActivity(intent);
    }

    /**
     * 查看更多
     */
    public void jumpToMoreOrderPage() {
    }


    /**
     * Page-type code from the intent. It selects analytics events, the buy-again visibility, the
     * cancel route and whether a result is returned on exit.
     */
    public String mPageType;

    /**
     * Depends on fromReview and mPageType, so processLogic calls it only after both are read from
     * the intent.
     */
    private void setAllBuyAgainVisible() {
        if (fromReview) {
            isShowAllBuyAgain = false;
        } else {
            if ("5".equals(mPageType) || "6".equals(mPageType) || "7".equals(mPageType) || "8".equals(mPageType)) {
                isShowAllBuyAgain = false;
            } else {
                isShowAllBuyAgain = true;
            }
        }
    }

    //埋点统计
    private void setPitEvent(int num) {
        // Sends an analytics event for the pair of page type and action constant. A null page type
        // becomes "" and falls to default, and pairs with no branch send nothing.
        switch (mPageType == null ? "" : mPageType) {
            case "1":
                if (num == PIT_BUY_AGAIN) {
                    CommonUtils.setCustomEvent(this, "212002012");
                } else if (num == PIT_CANCEL_ORDER) {
                    CommonUtils.setCustomEvent(this, "212002001");
                } else if (num == PIT_CANCEL_CONFIRM) {
                    CommonUtils.setCustomEvent(this, "212002002");
                } else if (num == PIT_CANCEL_CANCEL) {
                    CommonUtils.setCustomEvent(this, "212002003");
                } else if (num == PIT_CONFIRM_DELIVER) {
                    CommonUtils.setCustomEvent(this, "212002008");
                } else if (num == PIT_CONFIRM_CONFIRM) {
                    CommonUtils.setCustomEvent(this, "212002009");
                } else if (num == PIT_CONFIRM_CANCEL) {
                    CommonUtils.setCustomEvent(this, "212002010");
                } else if (num == PIT_GO_TO_PAY) {
                    CommonUtils.setCustomEvent(this, "212002004");
                } else if (num == PIT_DELIVER_DETAIL) {
                    CommonUtils.setCustomEvent(this, "212002011");
                } else if (num == PIT_DELIVER_BACK) {
                    CommonUtils.setCustomEvent(this, "212002013");
                }
                break;
            case "2":
                if (num == PIT_CANCEL_ORDER) {
                    CommonUtils.setCustomEvent(this, "212004005");
                }
                break;
            case "3":
                if (num == PIT_GO_TO_PAY) {
                    CommonUtils.setCustomEvent(this, "212006001");
                } else if (num == PIT_CANCEL_ORDER) {
                    CommonUtils.setCustomEvent(this, "212006002");
                }
                break;
            case "4":
                if (num == PIT_DELIVER_DETAIL) {
                    CommonUtils.setCustomEvent(this, "212008004");
                } else if (num == PIT_CONFIRM_DELIVER) {
                    CommonUtils.setCustomEvent(this, "212008001");
                } else if (num == PIT_CONFIRM_CONFIRM) {
                    CommonUtils.setCustomEvent(this, "212008002");
                } else if (num == PIT_CONFIRM_CANCEL) {
                    CommonUtils.setCustomEvent(this, "212008003");
                }
                break;
            //审批
            case "6":
                if (num == PIT_ADUIT_PROCESS) {
                    CommonUtils.setCustomEvent(this, "212013003");
                } else if (num == PIT_ADUIT_PASS) {
                    CommonUtils.setCustomEvent(this, "212013001");
                } else if (num == PIT_ADUIT_NOT_PASS) {
                    CommonUtils.setCustomEvent(this, "212013002");
                }
                break;
            case "-1":
                if (num == PIT_DELIVER_DETAIL) {
                    CommonUtils.setCustomEvent(this, "212015004");
                } else if (num == PIT_CONFIRM_DELIVER) {
                    CommonUtils.setCustomEvent(this, "212015001");
                } else if (num == PIT_CONFIRM_CONFIRM) {
                    CommonUtils.setCustomEvent(this, "212015002");
                } else if (num == PIT_CONFIRM_CANCEL) {
                    CommonUtils.setCustomEvent(this, "212015003");
                }
                break;
            default:
                break;

        }


    }

    /**
     * Releases what the activity acquired: presenter messages, open dialogs, the progress dialog,
     * the local receiver and the EventBus registration. All of this happens before super.onDestroy
     * so none of them outlive the activity.
     */
    @Override
    protected void onDestroy() {
        if (iCenterPresenter != null) {
            iCenterPresenter.recycleMessage();
        }
        if (showYesOrNoDialog != null) {
            showYesOrNoDialog.dismiss();
        }
        if (showYesOrNoDialogTwo != null) {
            showYesOrNoDialogTwo.dismiss();
        }
        closePorgress();
        unregisterReceiver();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Branches on resultCode, not requestCode, so each code maps to one action whichever screen
     * returned it. It assumes the returned Intent is non-null for codes 300 and 301.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100 || resultCode == 101) {
            updateOrderState(3);
        }
        // The signing screen sends the comma-terminated codes back as param; the last character is
        // dropped before batch confirmation together with the returned signId.
        if (resultCode == 300) {
            String signId = data.getStringExtra("signId");
            String param = data.getStringExtra("param");
            iCenterPresenter.selfConfirmBatchReceipt(mOrderBean.getGcOrderNo(), param.substring(0, param.length() - 1), "-1".equals(mPageType), signId);
        }
        // Result 301 hands the returned map to the product adapter, so the adapter must already
        // exist from initOrderProductAdapter.
        if (resultCode == 301) {
            String signId = data.getStringExtra("signId");
            Map param = (Map) data.getSerializableExtra("param");
            orderProductAdapter.sendSign(param);
        }
        // Result 200 reloads the whole detail for mOrderNo.
        if (resultCode == 200) {
            queryOrderDetailFromNet(mOrderNo);
        }
    }

    /**
     * Adapter callback for one item's reject details: adds a RejectDetailFragment with the GC
     * order and item numbers as arguments.
     */
    @Override
    public void OnRejectDetail(String orderNo, String itemNo) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        RejectDetailFragment rejectDetailFragment = new RejectDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gcOrderNo", orderNo);
        bundle.putString("gcItemNo", itemNo);
        rejectDetailFragment.setArguments(bundle);
        transaction.add(rejectDetailFragment, "OnRejectDetail");
        // commitAllowingStateLoss lets the fragment be added even after onSaveInstanceState; a
        // plain commit would throw an IllegalStateException at that point.
        transaction.commitAllowingStateLoss();
    }
}
