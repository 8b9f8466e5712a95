/*
 * Drives the order-confirmation screen: it shows a ShowOrderBean (goods, delivery address,
 * invoice, pay method, delivery and install times, approver and cost center, remarks,
 * attachments), lets the user change each part, and validates everything before the order is
 * submitted and paid. The presenter is built with this activity as its view. The activity asks it
 * for order data, saves and checks, and the ISubOrderView overrides such as showOrderView,
 * lastCheck and submitOrder are where results come back. Each loaded order flows through
 * showCart2Data into the address, goods, invoice and pay-method views. Those views share fields
 * such as mOrderBean, selectPaymethodNo, savedInvoiceType, addressNo and helpBuyMethod, which the
 * submit checks read later. Child pages report back through onActivityResult by request code (1 to
 * 10, and 1011), and most of them trigger a fresh requestOrderData.
 */
package com.mivaro.proprietary.ui.order;

import android.graphics.Typeface;
import android.view.ViewStub;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.view.FixedCursorEditText;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.order.RemarksRecycleAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.order.view.ISubOrderView;
import android.content.Intent;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.PackageSubItemBean;
import com.mivaro.proprietary.common.model.order.ApproverListBean;
import com.mivaro.proprietary.common.model.order.AudiUserDtosBean;
import com.mivaro.proprietary.common.model.order.AuditProcessListBean;
import com.mivaro.proprietary.common.model.order.CostCenterUsersBean;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.SelectAuditProcessDialogFragment;
import com.mivaro.proprietary.ui.order.presenter.ISubOrderPresenter;
import com.mivaro.proprietary.ui.order.presenter.SubOrderPresenterImpl;
import java.util.List;
import java.util.Map;
import com.mivaro.proprietary.common.manager.PrivacyGrantManager;
import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.common.model.order.InvoiceOrderBean;
import com.mivaro.proprietary.common.model.order.OrderDeliveryBean;
import com.mivaro.proprietary.common.model.order.RemarksItemBean;
import com.mivaro.proprietary.common.model.order.SelectPaymethodBean;
import com.mivaro.proprietary.common.model.order.UploadBean;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.ui.address.EditAddressActivity;
import com.mivaro.proprietary.ui.oftenbuy.ConfirmDialogFragment;
import com.mivaro.proprietary.ui.order.invoice.InvoiceActivity;
import com.mivaro.proprietary.ui.order.view.CorporateRemitDialog;
import com.mivaro.proprietary.ui.order.view.PaymethodPopupWindow;
import com.mivaro.proprietary.ui.order.view.UploadPicDialog;
import java.math.BigDecimal;
import java.util.regex.Pattern;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.order.OrderCommodityBean;
import com.mivaro.proprietary.common.model.order.OrderErrorDto;
import com.mivaro.proprietary.common.model.order.OrderPayMethodBean;
import com.mivaro.proprietary.common.model.order.ProErrorItemDTO;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.ui.address.AddressListActivity;
import com.mivaro.proprietary.ui.main.MainActivity;
import org.json.JSONObject;
import android.graphics.Color;
import com.valvavex.net.cn.common.SpConstants;
import com.mivaro.proprietary.common.model.cart.CartWarrantyBean;
import com.mivaro.proprietary.common.model.product.CharactorItemDto;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.ui.adapter.cart.CartWarrantyAdapter;
import java.util.Calendar;
import com.mivaro.proprietary.common.utils.Constants;
import java.util.ArrayList;
import android.app.Dialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.OrientationHelper;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.model.order.OrderProductShowItem;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.widget.CmsDialogFragment;
import com.mivaro.proprietary.ui.adapter.order.OrderProductRecycleAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OrderListActivity;
import com.mivaro.proprietary.ui.protection.mibao.SetMibaoActivity;
import com.mivaro.proprietary.ui.protection.mibao.VerifyMibaoActivity;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import com.valvavex.net.cn.common.upload.PictureModel;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.proprietary.common.model.order.CategoryDataBean;
import com.mivaro.proprietary.common.model.order.RemarkMulItemBean;
import java.io.File;

/**
 * State is kept in fields spread through the class body. onClickEvent handles every row registered
 * in setListener. The ISubOrderView overrides are the only way the presenter updates the page.
 * Most of these fields are rewritten on each order reload, so values picked by the user survive a
 * reload only when the reloaded data carries them back.
 */
public class SubmitOrderActivity extends BaseAppcompatActivity implements ISubOrderView {
	private TextView freightTv;
	private TextView mOrderTitileTv;
	/** 地址区域 */
	private RelativeLayout mOrderAddressLL;
	/** 商品区域 */
	private RelativeLayout mOrderProductListLy;
	/** 发票区域 */
	private RelativeLayout mOrderInvoiceLy;
	/** 线上混合发票区域 */
	private RelativeLayout olInvoiceRlayout;
	private TextView olInvoiceTitleTv;
	private TextView olInvoiceContentTv;
	// 多商品的物流区域
	private LinearLayout materialLayout, orderLogisiicsLy,commdityArrivalLy,mFactorySendTip,commdityInstallLy;
	private TextView commodityArrivalTimeTv, commodityArrivalTimeShipTv, commodityInstallShipTv,
			commodityInstallTimeTv,mFactorySendTipTv;

	private LinearLayout mTwcodeLayout;

	private FixedCursorEditText mOrderRemarkEdit, mTvcodeEdit;

	private RemarksRecycleAdapter remarksRecycleAdapter;

	private Button mOrderSubmitOrderBtn;

	private LinearLayout mOrderNoAddressHintLL;

	private TextView mOrderNameTV;
	private TextView mOrderPhoneTV;
	private TextView mOrderAddressTV;
	/** 结算方式 */
	private LinearLayout mOrderPayMethodLL, mOutSideOrderNumberLl;
	private TextView mOrderPayMethodTV, mOrderPeriodTV, mOrderInvoiceContentTv,
			mixDiscountTv,mSupperAccountPayTipTv;
	private FixedCursorEditText mOutSideOrderNumberEt;

	private ImageView mOrderArrowIv, helpbuySlideIv;
	private TextView mOrderProductNumTxt, mOrderProductPriceTV, mOrderTotalShipPriceTV,
			mOrderTotalPriceTV;

	private LinearLayout mOderPicUploadLy, mOderPicUpDescriptionloadLy;
	private ViewStub mWarrantyLayout;
	private TextView mOrderPicNumTv;
	private FrameLayout addressFlyt;
	private RelativeLayout helpbuyLayout, settingPhoneNumRlyt, payLayout,
			remitArrowRlyt;// 子公司购货layout,自提手机信息栏 ,remitArrowLayout
	// 已汇款是箭头布局
	private RelativeLayout sonCompanyLayout;
	/**
	 * False while the zicai side of the toggle is active and true for daicai. It changes only in
	 * the two toggle branches of onClickEvent. slideAnimation reads it to pick a direction, and
	 * setPickupTip reads it to hide the pickup tip.
	 */
	private boolean currentSelectHelpPurchase = false;

	private ZsRecyclerView mOrderProductRecycler;

	private TextView selectAddressTv, zicaiTv, daicaiTv, putPhoneNumTv,
			pickupTipTv, remitArrowTv, selectCompanyTv, defaultTagTv;


	private ZsRecyclerView remarkRecycleview;
	private TextView invoiceTt, onlineInvoiceTt;
	private LinearLayout mixDiscountll;
	// 单品
	private RelativeLayout mOrderSingleProductListLy;
	private SimpleDraweeView mOrderSingleProductImage;
	private TextView mOrderProductNameTv;
	private TextView mSingleProductTotalPriceTv;
	private TextView cartSCSPTv;
	private TextView mOrderBhsdjTv;
	private TextView materialCodeTv, materialStatusTv, materialLineTv;
	private TextView productTitleTv;

	private TextView cmmdtyNumTv;
	private TextView cmmdtyPriceTv;
	private TextView cmmdtyDiscountTv;
	private TextView orderProductTypeTv;
	private TextView orderProductMoreTypeTv;
	private TextView deliveryTv;

	private TextView charTv;

	/** 审批人布局相关 start * */
	private RelativeLayout mApproverLayout, mAuditProcessLayout;
	private TextView mApproverNameTv, mAuditProcessTitleTv;
	/** 审批人布局相关 end * */
	/** 成本中心布局相关 start * */
	private RelativeLayout mCostCenterLayout;
	private TextView mCostCenterNameTv;
	/** 成本中心布局相关 end * */


	/** The remark field's done key closes the keyboard. */
	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				CommonUtils.hideKeyboard(SubmitOrderActivity.this);
				return true;
			}
			return false;
		}
	};

	/**
	 * Slides the toggle thumb by one thumb width within 100 ms, based on the flag's value at the
	 * time of the call. Example: with left 140, right 200 and width 60, the zicai side animates x
	 * from 200 to 140, and the daicai side animates from 140 to 195 (140 + 60 − 5).
	 */
	private void slideAnimation() {
		ObjectAnimator mObjectAnimator;
		if (!currentSelectHelpPurchase) {
			mObjectAnimator = ObjectAnimator.ofFloat(helpbuySlideIv, "x", helpbuySlideIv.getRight(),
					helpbuySlideIv.getRight() - helpbuySlideIv.getWidth()).setDuration(100L);
		} else {
			mObjectAnimator = ObjectAnimator.ofFloat(helpbuySlideIv, "x", helpbuySlideIv.getLeft(),
					helpbuySlideIv.getWidth() + helpbuySlideIv.getLeft() - 5).setDuration(100L);
		}
		mObjectAnimator.start();

	}

	/**
	 * Binds every view field. setListener and all the display methods dereference these fields, so
	 * this must have run before them. Two extra setups happen here: the remark list gets a layout
	 * manager and adapter, and the themed drawables are applied when the preference is on.
	 */
	@Override
	protected void findViewById() {

		freightTv = (TextView) findViewById(R.id.freight_tv);

		// 地址区域
		mOrderNoAddressHintLL = (LinearLayout) findViewById(R.id.order_no_address_hint_ly);
		mOrderAddressLL = (RelativeLayout) findViewById(R.id.order_address_ly);
		mOrderNameTV = (TextView) findViewById(R.id.order_name_tv);
		mOrderPhoneTV = (TextView) findViewById(R.id.order_phone_tv);
		mOrderAddressTV = (TextView) findViewById(R.id.order_address_tv);
		mOrderPayMethodLL = (LinearLayout) findViewById(R.id.order_pay_method_ly);
		mOrderPayMethodTV = (TextView) findViewById(R.id.order_pay_method_tv);
		mOrderPeriodTV = (TextView) findViewById(R.id.order_period_account_tv);

		// 发票区域
		mOrderInvoiceLy = (RelativeLayout) findViewById(R.id.order_invoice_type_ly);
		mOrderTitileTv = (TextView) findViewById(R.id.order_invoice_title_tv);
		mOrderInvoiceContentTv = (TextView) findViewById(R.id.order_invoice_content_tv);
		mOrderArrowIv = (ImageView) findViewById(R.id.order_arrow_iv);
		// 算钱
		mOrderProductNumTxt = (TextView) findViewById(R.id.order_product_num_txt);
		mOrderProductListLy = (RelativeLayout) findViewById(R.id.order_product_list_ly);

		mOrderProductPriceTV = (TextView) findViewById(R.id.order_product_price_tv);
		mSingleProductTotalPriceTv = (TextView) findViewById(R.id.order_single_product_total_price_txt);
		mOrderTotalShipPriceTV = (TextView) findViewById(R.id.order_total_ship_tv);
		mOrderTotalPriceTV = (TextView) findViewById(R.id.order_total_price_tv);
		// StringUtils may return no typeface. In that case the total price keeps the default font.
		Typeface mTypeface = StringUtils.getDinTypeface();
		if (null != mTypeface) {
			mOrderTotalPriceTV.setTypeface(mTypeface);
			mOrderTotalPriceTV.setTypeface(mTypeface);
		}
		// 提交区域
		mOrderSubmitOrderBtn = (Button) findViewById(R.id.order_submit_btn);
		mOrderRemarkEdit = (FixedCursorEditText) findViewById(R.id.order_remark_edit);
		mTwcodeLayout = (LinearLayout) findViewById(R.id.layout_twcode);
		mTvcodeEdit = (FixedCursorEditText) findViewById(R.id.order_twcode_edit);

		// 一个商品区域
		mOrderProductNameTv = (TextView) findViewById(R.id.order_product_name_txt);
		mOrderSingleProductListLy = (RelativeLayout) findViewById(R.id.order_single_product_list_ly);
		mOrderSingleProductImage = (SimpleDraweeView) findViewById(R.id.order_single_product_image);
		cartSCSPTv = (TextView) findViewById(R.id.cart_scsp_tv);
		mOrderBhsdjTv = (TextView) findViewById(R.id.order_single_product_bhsdj_txt);
		// 物料编码
		materialLayout = (LinearLayout) findViewById(R.id.order_product_wuliao_layout);
		materialCodeTv = (TextView) findViewById(R.id.order_product_wuliao_tv);
		materialLineTv = (TextView) findViewById(R.id.order_product_wuliao_linetv);
		materialStatusTv = (TextView) findViewById(R.id.order_product_wuliao_status);
		// 物流

		orderLogisiicsLy = (LinearLayout) findViewById(R.id.order_logisiics_ly);
		commdityArrivalLy = (LinearLayout) findViewById(R.id.commodity_arrival_time_ly);
		mFactorySendTip = (LinearLayout)findViewById(R.id.commodity_arrival_special_ly);
		mFactorySendTipTv = (TextView)findViewById(R.id.commdity_arrival_specialTv);
		commodityArrivalTimeTv = (TextView) findViewById(R.id.commodity_arrival_time_tv);
		commodityArrivalTimeShipTv = (TextView) findViewById(R.id.order_delivery_ship_tv);

		commdityInstallLy = (LinearLayout) findViewById(R.id.commodity_install_time_ly);
		commodityInstallShipTv = (TextView) findViewById(R.id.order_install_ship_tv);
		commodityInstallTimeTv = (TextView) findViewById(R.id.commodity_install_time_tv);
		// Sets the remark field's action to Done, so the keyboard sends IME_ACTION_DONE and
		// editorActionListener closes it.
		mOrderRemarkEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

		// 照片上传
		mOderPicUploadLy = (LinearLayout) findViewById(R.id.order_pic_upload_ly);
		mOderPicUpDescriptionloadLy = (LinearLayout) findViewById(R.id.annex_descrption_tv_id);
		mOrderPicNumTv = (TextView) findViewById(R.id.order_pic_num_tv);

		// 质保金
		mWarrantyLayout = (ViewStub) findViewById(R.id.warranty_viewStub);
		mOrderProductRecycler = (ZsRecyclerView) findViewById(R.id.order_product_recyclerView);

		selectAddressTv = (TextView) findViewById(R.id.order_no_address_hint_txt);
		selectAddressTv.setTypeface(Typeface.DEFAULT_BOLD);

		// 子公司购货相关
		helpbuyLayout = (RelativeLayout) findViewById(R.id.layout_helpbuy);
		sonCompanyLayout = (RelativeLayout) findViewById(R.id.submitOrder_sonCompanyLayout);
		helpbuySlideIv = (ImageView) findViewById(R.id.cart2HelpBuy_slideImg);
		zicaiTv = (TextView) findViewById(R.id.cart2HelpBuy_zicai);
		daicaiTv = (TextView) findViewById(R.id.cart2HelpBuy_daicai);
		selectCompanyTv = (TextView) findViewById(R.id.tv_helpbuy_select_son);

		charTv = (TextView) findViewById(R.id.order_product_char_txt);
		// 是否混合的单价和优惠
		cmmdtyPriceTv = (TextView) findViewById(R.id.order_single_product_price_txt);
		cmmdtyDiscountTv = (TextView) findViewById(R.id.order_single_product_discount_txt);
		cmmdtyNumTv = (TextView) findViewById(R.id.order_single_product_number_txt);


		// 线上混合发票
		olInvoiceRlayout = (RelativeLayout) findViewById(R.id.order_mix_invoice_type_ly);
		olInvoiceTitleTv = (TextView) findViewById(R.id.order_mix_invoice_title_tv);
		olInvoiceContentTv = (TextView) findViewById(R.id.order_mix_invoice_content_tv);
		invoiceTt = (TextView) findViewById(R.id.order_invoice_type_title);
		onlineInvoiceTt = (TextView) findViewById(R.id.order_mix_invoice_type_title);

		mixDiscountll = (LinearLayout) findViewById(R.id.mix_discount_ll);
		mixDiscountTv = (TextView) findViewById(R.id.mix_discount_money);

		settingPhoneNumRlyt = (RelativeLayout) findViewById(R.id.setting_phone_num_rlyt);
		putPhoneNumTv = (TextView) findViewById(R.id.put_phone_num_tv);
		orderProductTypeTv = (TextView) findViewById(R.id.order_product_type_tv);
		orderProductMoreTypeTv = (TextView) findViewById(R.id.order_product_more_type_tv);
		// 相应发货的layout
		addressFlyt = (FrameLayout) findViewById(R.id.address_flyt);
		pickupTipTv = (TextView) findViewById(R.id.order_pickup_tip_text);

		remitArrowRlyt = (RelativeLayout) findViewById(R.id.remit_arrow_rlyt);
		remitArrowTv = (TextView) findViewById(R.id.remit_arrow_tv);

		mApproverLayout = (RelativeLayout) findViewById(R.id.order_approver_ly);
		mApproverNameTv = (TextView) findViewById(R.id.order_approver_title_tv);

		mCostCenterLayout = (RelativeLayout) findViewById(R.id.order_cost_center_ly);
		mCostCenterNameTv = (TextView) findViewById(R.id.order_cost_center_title_tv);

		remarkRecycleview = (ZsRecyclerView) findViewById(R.id.remark_recycleview);
		// 备注列表不自行纵向滚动
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMyContext()) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		// The layout manager's canScrollVertically returns false, so the remark list never scrolls
		// by itself and moves with the outer page instead.
		remarkRecycleview.setLayoutManager(linearLayoutManager);
		remarksRecycleAdapter = new RemarksRecycleAdapter(getMyContext());
		remarkRecycleview.setAdapter(remarksRecycleAdapter);
		productTitleTv = (TextView) findViewById(R.id.cart2_product_title);

		payLayout = (RelativeLayout) findViewById(R.id.order_pay_titleLayout);
		deliveryTv = (TextView) findViewById(R.id.cart2_delivery_method);
		defaultTagTv = (TextView) findViewById(R.id.cart2_default_tagTv);

		mSupperAccountPayTipTv = (TextView) findViewById(R.id.supper_account_pay_tips_tv);

		mAuditProcessLayout = (RelativeLayout) findViewById(R.id.order_audit_process_ly);
		mAuditProcessTitleTv = (TextView) findViewById(R.id.order_audit_process_title_tv);

		mOutSideOrderNumberLl = (LinearLayout) findViewById(R.id.layout_outside_order_number);
		mOutSideOrderNumberEt = (FixedCursorEditText) findViewById(R.id.outside_order_number_edit);

		// 主题开关打开时，重设按钮与图标资源
		boolean zsThemType = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
		// The boolean preference "zsThemType" switches the add-address icon, the submit button
		// background and the hint text color to the alternate theme resources. When it is off, the
		// layout defaults stay.
		if (zsThemType) {
			ImageView viewById = (ImageView) mOrderNoAddressHintLL.findViewById(R.id.order_no_address_need_add);
			viewById.setBackgroundResource(R.drawable.cart2_add_address_red);
			mOrderSubmitOrderBtn.setBackgroundResource(R.drawable.blue_grey_btn_cornor_red);
			selectAddressTv.setTextColor(ZSThem.getFontBlackColor());
		}

	}

	/**
	 * Every row and button here routes to onClickEvent through this activity. The remark field
	 * gets editorActionListener instead. Some rows are hidden or shown later by the display
	 * methods, but their listeners stay attached.
	 */
	@Override
	protected void setListener() {
		freightTv.setOnClickListener(this);
		remitArrowRlyt.setOnClickListener(this);
		mOrderNoAddressHintLL.setOnClickListener(this);
		mOrderSubmitOrderBtn.setOnClickListener(this);
		mOrderProductListLy.setOnClickListener(this);
		mOrderSingleProductListLy.setOnClickListener(this);
		mOrderInvoiceLy.setOnClickListener(this);
		mOrderAddressLL.setOnClickListener(this);
		mOrderRemarkEdit.setOnEditorActionListener(editorActionListener);
		mOderPicUploadLy.setOnClickListener(this);
		commdityArrivalLy.setOnClickListener(this);
		commdityInstallLy.setOnClickListener(this);
		mApproverLayout.setOnClickListener(this);
		mCostCenterLayout.setOnClickListener(this);
		zicaiTv.setOnClickListener(this);
		daicaiTv.setOnClickListener(this);
		olInvoiceRlayout.setOnClickListener(this);
		settingPhoneNumRlyt.setOnClickListener(this);

		// 切换到子公司购货
		sonCompanyLayout.setOnClickListener(this);

		// 结算方式选择
		mOrderPayMethodLL.setOnClickListener(this);

		payLayout.setOnClickListener(this);
		materialLayout.setOnClickListener(this);
		mAuditProcessLayout.setOnClickListener(this);
	}

    /**
     * The current pay-method code. An empty value means nothing is chosen. showPayMethodView, the
     * popup listener and getCheckPaymethod set it. lastCheck, getCheckPaymethod and showPeriodView
     * clear it when the choice is not valid. Submit checks, invoice rules and the mixed-invoice
     * row compare it with codes such as "01", "08", "09", "12" and "20".
     */
    private String selectPaymethodNo;

    /**
     * Process id picked in the audit-process dialog. checkSubmitOrder requires it when the order
     * has multi-level audit with a non-empty list, and submitOrder passes it through.
     */
    private String mProcessId;

    /**
     * The address number of the shown delivery. It is "" when the order has none. Together with
     * eSnCard it decides whether the submit button is enabled: if the order is not eSnCard and
     * addressNo is empty, the button is off.
     */
    private String addressNo = "";
    /**
     * The user account of the picked approver. When a different approver is picked, the chosen
     * cost center is cleared, because cost centers belong to one approver.
     */
    private String approver;
    private AudiUserDtosBean audiUserDtosBean;
    private CostCenterUsersBean costCenterUsersBean;
    private String center;
    /**
     * The index of the picked approver in the presenter's approver list. The cost-center click
     * reads the cost-center users at this index.
     */
    private int selectedPosition;
    /**
     * The freight label opens the freight dialog only while this flag is true. When it is false,
     * the click returns at once.
     */
    private boolean freightRuleSwitch;
    /**
     * 是否为代采,1-自采；2-代采
     */
    private String helpBuyMethod;
    /**
     * 代采的时候子公司编号
     */
    private String sonCompanyNo;
    /**
     * 代采的时候，代采子公司的名称
     */
    private String sonCompanyName;    //是否选择的是代采
    /**
     * Created in processLogic with this activity as its view. All loading, saving and submitting
     * goes through it. setOnlineRequest is always set just before a requestOrderData call, so each
     * reload carries the mode chosen by its caller.
     */
    private ISubOrderPresenter subOrderPresenter;

    /**
     * The last order accepted from showOrderView or lastCheck. It is null until the first response
     * arrives, which is why most click branches check it for null first.
     */
    private ShowOrderBean mOrderBean;

    /**
     * The remittance channel result. It starts at 0. Request 10 sets it from the "checked" extra,
     * which defaults to −1. A value of 1 or 0 picks the label text. A value of −1, with pay method
     * "12" and showRemittanceChannel on, blocks submit.
     */
    private int checked;
    /**
     * Set by showDeliveryAndInstallTime from the product, or from its first sub-item for a single
     * package. The arrival-time click uses it when the product has no earliest arrival date.
     */
    String deliveryTime;
    /**
     * Passed unchanged to the install-date dialog as its install type.
     */
    private int installType = 1;

    /**
     * The audit processes most recently offered by showProcessNameView. The selection dialog and
     * the multi-audit submit check both read it.
     */
    List<AuditProcessListBean> mAuditProcessListBeanList;

    /**
     * Dispatches clicks by view id. Most branches first guard against a missing order or an
     * unchosen daicai company, and show a toast or dialog instead of acting.
     */
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.order_product_wuliao_layout: // 修改物料码
                // Needs at least one product, because the material code is read from the first
                // product only.
                if (mOrderBean == null || mOrderBean.getCommodityVO() == null || mOrderBean.getCommodityVO().getProductInfoList() == null || mOrderBean.getCommodityVO().getProductInfoList().isEmpty()) {
                    return;
                }
                // Ignores rapid repeat taps, so the input dialog cannot stack.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                String partNumber;
                String materialCode;
                // For a package, the material code belongs to the first sub-item. Otherwise it
                // belongs to the product itself. The dialog opens with that code, and its
                // "materialCode" result goes to the presenter under the same part number.
                if (mOrderBean.getCommodityVO().getProductInfoList().get(0).getSubItems() != null &&
                        !mOrderBean.getCommodityVO().getProductInfoList().get(0).getSubItems().isEmpty()) { // 套餐
                    partNumber = mOrderBean.getCommodityVO().getProductInfoList().get(0).getSubItems().get(0).getPartNumber();
                    materialCode = mOrderBean.getCommodityVO().getProductInfoList().get(0).getSubItems().get(0).getMaterialCode();
                } else {
                    partNumber = mOrderBean.getCommodityVO().getProductInfoList().get(0).getPartNumber();
                    materialCode = mOrderBean.getCommodityVO().getProductInfoList().get(0).getMaterialCode();
                }
                DialogManager.showInputMaterialCodeDialog(SubmitOrderActivity.this, materialCode, new DialogManager.SelectOverListener() {

                    @Override
                    public void selectOver(Bundle result) {
                        subOrderPresenter.modifyMaterialCode(partNumber, result.getString("materialCode"));
                    }

                });
                break;
            case R.id.order_audit_process_ly: //选择审批流方式
                // Does nothing until showProcessNameView has stored a process list.
                showSelectAuditProcessDialog();
                break;
            case R.id.submitOrder_sonCompanyLayout: // 代采子公司选择
                // Opens the company picker. The answer comes back as request 5.
                gotoSelectCompany();
                break;
            // 运费
            case R.id.freight_tv:
                // With the switch off, the freight label is inert. Otherwise the dialog gets the
                // commodity data only when the order has it.
                if (!freightRuleSwitch) {
                    return;
                }

                if (mOrderBean != null && mOrderBean.getCommodityVO() != null) {
                    DialogManager.showFreightDialog(this, mOrderBean.getCommodityVO(), null);

                }
                break;
            case R.id.order_address_ly://收货地址
                // 收货地址占位布局不会响应此方法
                CommonUtils.setComClick("012", "001", "012001001");
                // Opens the address list only when the order carries addresses. Otherwise it falls
                // back to showNoAddress.
                reSelectAddress();
                break;
            case R.id.order_no_address_hint_ly://底部收货地址占位布局
                // The daicai mode needs a chosen company before an address can be picked. The same
                // guard protects the pay-method and invoice rows and the submit checks.
                if ("2".equals(helpBuyMethod) && TextUtils.isEmpty(sonCompanyName)) {
                    Toast.makeText(this, getString(R.string.select_takenbuy_company_tip), Toast.LENGTH_SHORT).show();
                    return;
                }
                CommonUtils.setComClick("012", "001", "012001001");
                showAddressHintLy();
                break;
            case R.id.order_pay_titleLayout://支付方式标题布局
            case R.id.order_pay_method_ly://支付方式
                // Both the pay title row and the pay-method row open the same popup.
                if ("2".equals(helpBuyMethod) && TextUtils.isEmpty(sonCompanyName)) {
                    Toast.makeText(this, getString(R.string.select_takenbuy_company_tip), Toast.LENGTH_SHORT).show();
                    return;
                }
                showPayMethodDialog();
                break;
            case R.id.remit_arrow_rlyt: // 搜索汇款
                // Request 10. The result is read outside the RESULT_OK switch, because this page
                // answers with result code 200.
                Intent intent = new Intent(this, RemittanceChannelActivity.class);
                intent.putExtra("checked", checked);
                intent.putExtra("pageFrom", "submit");
                startActivityForResult(intent, 10);
                break;
            case R.id.order_invoice_type_ly:// 发票类型
                CommonUtils.setComClick("012", "008", "012008001");
                if ("2".equals(helpBuyMethod) && TextUtils.isEmpty(sonCompanyName)) {
                    Toast.makeText(this, getString(R.string.select_takenbuy_company_tip), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The checks run in this order: a missing delivery asks for an address, and a
                // missing invoice VO shows the invoice error. isCshop orders open nothing.
                // Non-card orders get the full invoice page. eSnCard orders without
                // electronic-invoice support get the unsupported prompt. All other card orders get
                // the electronic-invoice page.
                if (mOrderBean == null || mOrderBean.getDeliveryVO() == null) {
                    //请选择收货地址信息
                    showPromotDialog(getString(R.string.select_address_info), R.string.pub_confirm);
                    return;
                }
                //发票异常
                if (mOrderBean.getInvoiceVO() == null) {
                    showPromotDialog(getString(R.string.invoice_exception), R.string.pub_confirm);
                    return;
                }
                if (!isCshop) {
                    if (!eSnCard && !rSnCard) {
                        jumpToInvoice();
                    } else {
                        if (eSnCard && !mOrderBean.getCommodityVO().isSupportElectronicInvoice()) {
                            showUnSupportPop();
                        } else {
                            jumpToElectronicInvoice();
                        }
                    }
                }
                break;

            case R.id.order_mix_invoice_type_ly:
                // With delivery and commodity present, the online invoice page opens only when the
                // order is not isCshop, the pay method is "20" and the goods support the personal
                // electronic invoice. Otherwise the tap does nothing.
                if (mOrderBean != null && mOrderBean.getDeliveryVO() != null && mOrderBean.getCommodityVO() != null) {
                    if (!isCshop && "20".equals(selectPaymethodNo) && mOrderBean.getCommodityVO().isSupportPersonEleInvoice()) {
                        jumpToOnlineInvoice();
                    }
                } else {
                    showPromotDialog(getString(R.string.select_address_info), R.string.pub_confirm);
                }
                break;

            case R.id.order_single_product_list_ly://单品
            case R.id.order_product_list_ly://多品
                jumpToProductList();
                break;
            case R.id.setting_phone_num_rlyt://设置通知手机号
                intent = new Intent(this, SettingPhoneNumActivity.class);
                startActivityForResult(intent, 7);
                break;
            case R.id.commodity_arrival_time_ly://配送时间
                // A product list is required before the single-product check.
                if (mOrderBean == null || mOrderBean.getCommodityVO() == null || mOrderBean.getCommodityVO().getProductInfoList() == null) {
                    return;
                }
                // Only a single product that is neither factory-sent nor a package gets the time
                // picker here. Factory-sent items, packages and multi-product orders go to the
                // product list page instead.
                if (mOrderBean.getCommodityVO().getProductInfoList().size() == 1) {
                    CartProductBean cartProductBean = mOrderBean.getCommodityVO().getProductInfoList().get(0);
                    if (cartProductBean != null) {
                        boolean isPackage = cartProductBean.getSubItems() != null && !cartProductBean.getSubItems().isEmpty();
                        if (cartProductBean.isFactorySend() || isPackage) {
                            jumpToProductList();
                        } else {
                            // The earliest arrival date is preferred. If it is empty, the
                            // deliveryTime field kept by showDeliveryAndInstallTime is used.
                            String deliveryTime = cartProductBean.getEarlestArrivalDate();
                            if (TextUtils.isEmpty(deliveryTime)) {
                                deliveryTime = this.deliveryTime;
                            }
                            selectTimeDialog(cartProductBean, deliveryTime, 1);
                        }
                    }
                } else {
                    jumpToProductList();
                }
                break;
            case R.id.commodity_install_time_ly://安装时间
                if (mOrderBean == null || mOrderBean.getCommodityVO() == null || mOrderBean.getCommodityVO().getProductInfoList() == null) {
                    return;
                }
                if (mOrderBean.getCommodityVO().getProductInfoList().size() == 1) {
                    CartProductBean cartProductBean = mOrderBean.getCommodityVO().getProductInfoList().get(0);
                    String deliveryInstall;
                    // The install date comes from, in order: the first sub-item's earliest install
                    // date for a package, the product's earliest install date, and then its plain
                    // installTime.
                    if (cartProductBean.getSubItems() != null && !cartProductBean.getSubItems().isEmpty()) {
                        deliveryInstall = cartProductBean.getSubItems().get(0).getEarlestInstallDate();
                    } else if (!TextUtils.isEmpty(cartProductBean.getEarlestInstallDate())) {
                        deliveryInstall = cartProductBean.getEarlestInstallDate();
                    } else {
                        deliveryInstall = cartProductBean.getInstallTime();
                    }
                    selectTimeDialog(cartProductBean, deliveryInstall, 2);
                } else {
                    jumpToProductList();
                }
                break;
            case R.id.order_pic_upload_ly://上传附件
                CommonUtils.setCustomEvent(SubmitOrderActivity.this, "204005002");
                jumpToUploadDetail();
                break;
            // 选择审批人
            case R.id.order_approver_ly:
                // The approver list comes from the presenter. A null or empty list shows
                // approver_error, and the picker does not open.
                ApproverListBean approverListBean = subOrderPresenter.getApproverListBean();
                if (approverListBean == null || approverListBean.getAudiUserDtos() == null || approverListBean.getAudiUserDtos().isEmpty()) {
                    ToastUtils.show(getMyContext(), R.string.approver_error);
                    return;
                }
                approverWheelDialogShow(approverListBean.getAudiUserDtos(), null, 1);
                break;
            // 选择成本中心
            case R.id.order_cost_center_ly:
                // A cost center can be picked only after an approver is set, and while the
                // approver label is not still the placeholder text.
                if (TextUtils.isEmpty(approver) || this.getString(R.string.act_goods_detail_pleace_choice).equals(mApproverNameTv.getText().toString())) {
                    ToastUtils.show(getMyContext(), R.string.choose_approver_error);
                    return;
                }
                approverListBean = subOrderPresenter.getApproverListBean();
                // The cost-center users come from the approver at selectedPosition. An empty user
                // list shows center_error.
                if (approverListBean == null || approverListBean.getAudiUserDtos().isEmpty() ||
                        approverListBean.getAudiUserDtos().get(selectedPosition) == null ||
                        approverListBean.getAudiUserDtos().get(selectedPosition).getCostCenterUsers().isEmpty()) {
                    ToastUtils.show(getMyContext(), R.string.center_error);
                    return;
                }
                approverWheelDialogShow(null, approverListBean.getAudiUserDtos().get(selectedPosition).getCostCenterUsers(), 2);
                break;
            case R.id.order_submit_btn://提交订单
                CommonUtils.setComClick(getString(R.string.ssa_cart2_pageid), getString(R.string.ssa_cart2_submit_modid), getString(R.string.ssa_cart2_submit_eleid));
                // The connectivity check comes before the fast-click filter, so an offline tap
                // still shows the toast.
                if (!JudgeNetwork.isNetWorkAvailable(SubmitOrderActivity.this)) {
                    ToastUtils.show(getApplicationContext(), R.string.network_exception);// 网络异常
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // checkSubmitOrder runs the full validation chain and starts the submit request
                // only if every check passes.
                checkSubmitOrder();
                break;
            case R.id.cart2HelpBuy_zicai://自采
                // Acts only when switching away from daicai. It resets the toggle colors and hides
                // the company row, then reloads with the online request on.
                if (currentSelectHelpPurchase) {
                    currentSelectHelpPurchase = false;
                    slideAnimation();
                    helpBuyMethod = "1";
                    zicaiTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_333333));
                    daicaiTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_999999));
                    sonCompanyLayout.setVisibility(View.GONE);
                    //切换刷新
                    subOrderPresenter.setOnlineRequest(true);
                    // The button state set below follows the state before the reload.
                    // showCart2Data sets it again when the new order arrives.
                    subOrderPresenter.requestOrderData();
                    if (!eSnCard && TextUtils.isEmpty(addressNo)) {
                        mOrderSubmitOrderBtn.setEnabled(false);
                    } else {
                        mOrderSubmitOrderBtn.setEnabled(true);
                    }

                }
                break;
            case R.id.cart2HelpBuy_daicai://代采
                // Acts only when switching to daicai. Without a chosen company, it strips
                // delivery, invoice and pay data from the cached order, empties those views,
                // disables submit and returns without reloading.
                if (!currentSelectHelpPurchase) {
                    currentSelectHelpPurchase = true;
                    slideAnimation();
                    helpBuyMethod = "2";
                    zicaiTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_999999));
                    daicaiTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_333333));
                    sonCompanyLayout.setVisibility(View.VISIBLE);
                    // Example: tapping daicai before any company is picked leaves the order with
                    // no delivery, invoice or pay method. This is why the later click guards check
                    // sonCompanyName.
                    if (TextUtils.isEmpty(sonCompanyName)) {//清除 订单信息
                        //点击的时候 修改选取公司
                        selectCompanyTv.setText(getString(R.string.select_helpbuy_company));
                        sonCompanyNo = "";
                        if (mOrderBean != null) {
                            mOrderBean.setDeliveryVO(null);
                            mOrderBean.setInvoiceVO(null);
                            mOrderBean.setPayModeVO(null);
                        }
                        if (eSnCard) {
                            addressFlyt.setVisibility(View.GONE);
                        } else {
                            showAddressView(null);
                        }
                        mOrderSubmitOrderBtn.setEnabled(false);
                        showInvoiceView(null, null);
                        showPayMethodView(null, null);
                        orderLogisiicsLy.setVisibility(View.GONE);
                        return;
                    }
                    // With a company already chosen, the button follows eSnCard or a known
                    // addressNo, and the order reloads with the online request off.
                    if (eSnCard || !TextUtils.isEmpty(addressNo)) {
                        mOrderSubmitOrderBtn.setEnabled(true);
                    } else {
                        mOrderSubmitOrderBtn.setEnabled(false);
                    }
                    //换过来的时候也要重新获取订单数据,只是底部的也要刷新
                    subOrderPresenter.setOnlineRequest(false);
                    // The company label is restored before the reload, so the row shows the
                    // company right away.
                    selectCompanyTv.setText(sonCompanyName);
                    subOrderPresenter.requestOrderData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 代采子公司选择
     */
    private void gotoSelectCompany() {
        // Passes the stored "user" preference as the MotherCode extra. Request 5 brings back
        // companyName and companyCode.
        SharePreferenceUtil sp = ZSGlobleData.getInstance().getmSharePref();
        Intent intent = new Intent(this, SelectCompanyActivity.class);
        intent.putExtra("MotherCode", sp.getString("user", ""));
        startActivityForResult(intent, 5);
    }



    /**
     * 审核流选择dialog
     */
    private void showSelectAuditProcessDialog() {
        // No process list means nothing to show. showProcessNameView fills the list.
        if (mAuditProcessListBeanList == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SelectAuditProcessDialogFragment fragment = new SelectAuditProcessDialogFragment();
        fragment.setProcessData(mAuditProcessListBeanList);
        fragment.setOnDialogSelectProcessListener(new SelectAuditProcessDialogFragment.onDialogSelectProcessListener() {
            @Override
            public void onSelectProcess(String auditProcessName, String processId) {
                if (!TextUtils.isEmpty(auditProcessName)) {
                    mAuditProcessTitleTv.setText(auditProcessName);
                    mProcessId = processId;
                }
            }
        });
        transaction.add(fragment, "selectAuditProcessDialogFragment");
        // commitAllowingStateLoss lets the dialog be added even after the activity state was
        // saved. In that case the dialog may be lost on restore, but no exception is thrown.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 审批人、成本中心滚轮dialog // 审批人传1，成本中心传2
     */
    private void approverWheelDialogShow(final List<AudiUserDtosBean> audiUserDtosBeans, final List<CostCenterUsersBean> costCenterUsersBeans, final int type) {
        // One listener serves both pickers, and type tells them apart: 1 for approver, 2 for cost
        // center. Both read the "picked" parcelable, and the approver picker also returns
        // "selectedPosition".
        DialogManager.SelectOverListener selectOverListener = new DialogManager.SelectOverListener() {
            @Override
            public void selectOver(Bundle result) {
                if (result != null) {

                    if (type == 1) {
                        audiUserDtosBean = result.getParcelable("picked");
                        selectedPosition = result.getInt("selectedPosition");
                        // Example: with approver "a1" already set, picking "b2" clears center and
                        // resets the cost-center label. Picking "a1" again keeps the cost center.
                        if (!TextUtils.isEmpty(approver) && !approver.equals(audiUserDtosBean.getUserAccount())) {
                            center = null;
                            mCostCenterNameTv.setText(getString(R.string.act_goods_detail_pleace_choice));
                        }
                        if (audiUserDtosBean != null) {
                            approver = audiUserDtosBean.getUserAccount();
                        }
                        if (!TextUtils.isEmpty(approver)) {
                            mApproverNameTv.setText(approver);
                        }
                    } else if (type == 2) {
                        costCenterUsersBean = result.getParcelable("picked");
                        if (costCenterUsersBean != null) {
                            center = costCenterUsersBean.getUserAccount();
                        }
                        if (!TextUtils.isEmpty(center)) {
                            mCostCenterNameTv.setText(center);
                        }
                    }
                }

            }
        };
        // The picker's item type follows the list that was passed. The argument for the other type
        // is null, and this branch never reads it.
        if (type == 1) {
            new DialogManager<AudiUserDtosBean>(this).createPickerDialog(selectOverListener, audiUserDtosBeans, type);
        } else if (type == 2) {
            new DialogManager<CostCenterUsersBean>(this).createPickerDialog(selectOverListener, costCenterUsersBeans, type);
        }
    }


    /**
     * 选择安装或者配送时间dialog
     */
    private void selectTimeDialog(final CartProductBean cartProductBean, final String deliveryOrInstallTime, final int timeType) {
        // The analytics click is sent only for delivery time, which is type 1. Install time is
        // type 2.
        if (timeType == 1) {//配送
            CommonUtils.setComClick(getString(R.string.ssa_cart2_pageid), getString(R.string.ssa_cart2_goodlist_modid), getString(R.string.ssa_cart2_goodlist_eleid_peisongshijian));
        }//套餐
        // For a package, all service fields come from the first sub-item. The delivery range still
        // reads the product's own unable-ship time.
        final List<PackageSubItemBean> subItems = cartProductBean.getSubItems();
        final boolean isPackage = subItems != null && !subItems.isEmpty();
        final String deliveryOrInstallTime1;
        final String pointMode;
        final String productCode;
        if (isPackage) {
            // 套餐取主件数据
            pointMode = subItems.get(0).getUnableServerTime();
            deliveryOrInstallTime1 = subItems.get(0).getNeedInstall();
            productCode = String.valueOf(subItems.get(0).getItemNo());
        } else {//单品
            pointMode = cartProductBean.getUnableServerTime();
            deliveryOrInstallTime1 = cartProductBean.getNeedInstall();
            productCode = String.valueOf(cartProductBean.getItemNo());
        }
        Map<String, List<String>> availableTime;
        // The presenter computes the selectable dates. Install dates depend on the unable-service
        // mode and the need-install value. Arrival dates depend only on the base time and the
        // unable-ship time.
        if (timeType == 2) {
            availableTime = subOrderPresenter.getAvailableInstallTime(deliveryOrInstallTime, pointMode, deliveryOrInstallTime1);
        } else {
            availableTime = subOrderPresenter.getAvailableArrivalTime(deliveryOrInstallTime, cartProductBean.getUnableShipTime());
        }

        DialogManager.SelectOverListener selectOverListener = new DialogManager.SelectOverListener() {
            @Override
            public void selectOver(Bundle result) {
                if (result != null) {
                    // The result bundle is extended with isPackage, the product's part number and
                    // the type as a string. The presenter then saves it under the item number
                    // picked above.
                    result.putBoolean("isPackage", isPackage);
                    result.putString("commdityCode", cartProductBean.getPartNumber());
                    result.putString("timeType", String.valueOf(timeType));
                    subOrderPresenter.saveDeliveryTime(result, productCode);
                }
            }
        };
        // The install picker also gets installType, a mode of 2 when installNotNow is set (1
        // otherwise), and the factory phone. The delivery picker gets only the date data.
        if (timeType == 2) {
            new DialogManager<String>(this).createDateDialogWithOption(deliveryOrInstallTime, String.valueOf(timeType), installType, installNotNow ? 2 : 1, availableTime, cartProductBean.getFacTel(), selectOverListener);
        } else {
            new DialogManager<String>(this).createDateDialog(deliveryOrInstallTime, String.valueOf(timeType), availableTime, selectOverListener, "");
        }
    }

    /**
     * 上传附件
     */
    private void jumpToUploadDetail() {
        // Request 4. The page returns picCount, which drives the attachment label and the
        // required-attachment check.
        Intent intent = new Intent(this, Cart2UploadDetailActivity.class);
        startActivityForResult(intent, 4);
    }
    /**
     * The pay platform that goes with selectPaymethodNo. For method "01", getCheckPaymethod uses
     * it to pick the matching list entry.
     */
    private String selectPayPlatform;
    /**
     * The general remarks of the order, filled by showRemarkList. The remark adapter edits these
     * same objects, and checkSubmitOrder and submitOrder read their chosen content.
     */
    private List<RemarksItemBean> remarks;
    /**
     * True once the invoice page reports a saved invoice in request 1. showSaveInvoiceInfo or
     * lastCheck reset it when the saved invoice no longer fits.
     */
    private boolean isSaveInvoice; // 保存的发票类型
    /**
     * Mirrors designAudiUserFlag "Y". When true, the approver and cost-center rows are shown and
     * checkSubmitOrder requires both to be set.
     */
    private boolean showApprover;
    /**
     * Set by the corporate remit dialog. submitOrder sends it, and jumpToOrderSuccessPage uses it
     * to pick order state "1" or "2".
     */
    private String phoneNumber;
    /**
     * The online mixed-pay invoice. The online invoice page edits it, and it is reset to null
     * whenever an address change or an unsaved invoice triggers an online reload.
     */
    private InvoiceOrderBean currentInvoiceDto;
    private PrivacyGrantManager mManager;
    private String permissionName;
    /**
     * Created on first use and reused. Each opening feeds it fresh data through its setters, and
     * onDestroy dismisses it and releases its handler.
     */
    PaymethodPopupWindow paymethondPopwindowNew;
    private String permissionArray[];
    private PrivacyGrantManager.NotifyListenterImpl notifyListenter;
    /**
     * Records whether the camera (true) or the gallery (false) was chosen in the picture-source
     * dialog.
     */
    private boolean selectTakePhone;
    private String mCameraArray[], mGalleryArray[];
    boolean isShowUpFile;
    UploadBean mUploadFlieBean;
    /**
     * The attachment count from request 4. When the order's review-file flag is "1", submit
     * requires at least one.
     */
    private int picCount;
    /** A pay method saved by the popup becomes the selection; the order is shown again with it. */
    private PaymethodPopupWindow.PaymentMethodListener paymethodListener = new PaymethodPopupWindow.PaymentMethodListener() {
        @Override
        public void selectOn(String name, String payId, String payPlatform) {
            // Stores the popup's choice. The reload that follows runs showPayMethodView, which
            // overwrites both fields with the saved pay model of the reloaded order.
            selectPaymethodNo = payId;
            selectPayPlatform = payPlatform;
            mOrderPayMethodTV.setText(name);
            doRequest();
        }

        @Override
        public void doRequest() {
            // Off-line mode reload: the order is fetched again with the online request off.
            subOrderPresenter.setOnlineRequest(false);
            subOrderPresenter.requestOrderData();
        }
    };
    /** "Add an address?" when the order has none: yes opens the new-address page. */
    private DialogManager.YesOrNoDialogListener addressListener = new DialogManager.YesOrNoDialogListener() {
        @Override
        public void selectYes() {
            // Only the yes button acts. No closes the dialog without changing anything.
            jumpToNewAddress();
        }

        @Override
        public void selectNo() {
        }
    };

    /**
     * Asks for the permission matching the chosen source. Type 1 (camera) uses the permission
     * array, and type 2 (gallery) uses storage read. Both fill the permission prompt with four
     * texts from the matching string array before calling grantPermission.
     */
    private void showSelectPicDialog() {
        UploadPicDialog uploadPicDialog = new UploadPicDialog(this, new UploadPicDialog.UploadTypeSelectListener() {
            @Override
            public void selectPicType(int type) {
                if (type == 1) {
                    selectTakePhone = true;
                    //拍照
                    permissionName = permissionArray[0];
                    notifyListenter.updateDialogContent(mCameraArray[0], mCameraArray[1], mCameraArray[2],
                            mCameraArray[3]);
                    grantPermission(mManager, SubmitOrderActivity.this.getClass().getSimpleName(), "cart2",
                            permissionArray,
                            notifyListenter);
                } else if (type == 2) {
                    selectTakePhone = false;
                    //从相册选取
                    permissionName = "android.permission.READ_EXTERNAL_STORAGE";
                    notifyListenter.updateDialogContent(mGalleryArray[0], mGalleryArray[1], mGalleryArray[2],
                            mGalleryArray[3]);
                    grantPermission(mManager, SubmitOrderActivity.this.getClass().getSimpleName(), "cart2",
                            permissionName,
                            notifyListenter);
                }
            }
        });
        uploadPicDialog.showDialog();
    }

    /**
     * A non-null upload bean marks attachments as present. Null switches the label back to the
     * select prompt.
     */
    @Override
    public void updateUpFilePath(UploadBean filePath) {
        if (filePath != null) {
            mUploadFlieBean = filePath;
            isShowUpFile = true;
            mOrderPicNumTv.setText(getString(R.string.order_has_select_pic_num));
        } else {
            isShowUpFile = false;
            mOrderPicNumTv.setText("选择附件");
        }
    }

    /**
     * The checks run in a fixed order, and the first failure shows its message and stops. If all
     * pass, a confirmation may be shown, then the progress dialog appears and the presenter's
     * beforeSubmitRequest starts the server-side checks that come back through lastCheck.
     */
    private void checkSubmitOrder() {
        if (!NetworkUtil.isNetworkConnected(this)) {
            showPromotDialog(getString(R.string.network_exception), false);
            return;
        }
        // A review-file flag of "1" means at least one attachment from request 4 is required.
        if (mOrderBean.getCheckReviewFileFlag().equals("1") && picCount < 1) {
            ToastUtils.show(getMyContext(), "请上传附件");
            return;
        }
        // This balance check runs only while the switch is on and no pay method is chosen. The
        // order's period setup then decides: no period, or period pay supported, skips it.
        // Otherwise credit and a large enough balance are required.
        if (abcbankSwitch) {
            if (TextUtils.isEmpty(selectPaymethodNo)) {
                if (mOrderBean == null || mOrderBean.getPayModeVO() == null || !mOrderBean.getPayModeVO().isConfigPeriod()) {
                    //未配置账期
                } else if (mOrderBean.getPayModeVO().isSupportPeriodPay()) {
                    //支持账期支付，无需检查余额
                } else {
                    // Both amounts must parse as numbers before BigDecimal is built from them.
                    // Non-numeric or missing values count as an insufficient balance.
                    if (!mOrderBean.getPayModeVO().isSupportCredit()
                            || !StringUtils.isDoubleOrFloat(mOrderBean.getPayModeVO().getLeftPeriodAccount())
                            || !StringUtils.isDoubleOrFloat(mOrderBean.getPayModeVO().getOrderTotalAmount())) {
                        showPromotDialog(getString(R.string.cart2_period_money_not_enough), false);
                        return;
                    }
                    BigDecimal leftPeriodAccount = new BigDecimal(mOrderBean.getPayModeVO().getLeftPeriodAccount());
                    BigDecimal orderTotalAmount = new BigDecimal(mOrderBean.getPayModeVO().getOrderTotalAmount());
                    // Example: a balance of 800.00 against an order of 1000.00 gives compareTo <
                    // 0, so the insufficient-balance dialog shows the formatted 800.00.
                    if (leftPeriodAccount.compareTo(orderTotalAmount) < 0) {
                        showPromotDialog("您的可用余额：" + StringUtils.getInputFormatePrice(mOrderBean.getPayModeVO().getLeftPeriodAccount()) + "，不足支付当前订单", false);
                        return;
                    }
                }
            }
        }
        //代买
        if ("2".equals(helpBuyMethod) && TextUtils.isEmpty(sonCompanyName)) {
            Toast.makeText(this, getString(R.string.select_takenbuy_company_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        //E卡通
        if(eSnCard && !StringUtils.checkingPhone(putPhoneNumTv.getText().toString())){
            Toast.makeText(this, getString(R.string.please_set_phone), Toast.LENGTH_LONG).show();
            return;
        }

        // Both checks also close the progress dialog, in case one is still showing from an earlier
        // step.
        if(showApprover) {
            // The label test catches an approver text that is still the placeholder, even though
            // the approver field is set.
            if (TextUtils.isEmpty(approver)
                    || getString(R.string.act_goods_detail_pleace_choice).equals(mApproverNameTv.getText().toString())) {
                ToastUtils.show(getMyContext(), R.string.choose_approver_error);
                closePorgress();
                return;
            } else if (TextUtils.isEmpty(center)
                    || getString((R.string.act_goods_detail_pleace_choice)).equals(mCostCenterNameTv.getText().toString())) {
                ToastUtils.show(getMyContext(), R.string.choose_center_error);
                closePorgress();
                return;
            }
        }
        //通用备注
        if ("1".equals(generalRemarkFlag)) {
            //必填项检查
            if (remarks != null && !remarks.isEmpty()) {
                // Example: a remark with mustFill 1 and no chosen content stops submit with a
                // toast naming that remark. Remarks with mustFill 0 can stay empty.
                for (RemarksItemBean bean : remarks) {
                    if (bean.getMustFill() == 1 && TextUtils.isEmpty(bean.getChoosedContent())) {
                        ToastUtils.show(getMyContext(), String.format(getString(R.string.remark_tip), bean.getRemarkName()));
                        return;
                    }
                }
            }
        }


        // 如果isCshop 是false，则继续判断如果没有保存发票信息，或者发票类型没有选择，则提示
        if (!isCshop && (!isSaveInvoice || TextUtils.isEmpty(savedInvoiceType))) {
            // A non-isCshop order needs an invoice saved through the invoice page, with a saved
            // invoice type.
            showPromotDialog(getString(R.string.shopping_order_invoice_error), false);
            return;
        }
        
        // The list is rebuilt whenever the pay popup opens, lastCheck runs or showPayMethodView
        // runs. An empty list means the order offers no way to pay.
        if (mPaymethodList == null || mPaymethodList.isEmpty()) {
            showPromotDialog(getString(R.string.cart2_need_pay_method), false);
            return;
        }
        // Both the code and the label must show a real choice. The label can still be the
        // placeholder after getCheckPaymethod found no name.
        if (TextUtils.isEmpty(selectPaymethodNo) || getString(R.string.shoppingorder_paymethod_hint_info).equals(mOrderPayMethodTV
                .getText().toString().trim())) {
            showPromotDialog(getString(R.string.shoppingorder_paymethod_hint_info), false);
            return;
        }
        // Pay method "20" with personal electronic invoice support also needs the online invoice
        // saved through request 6.
        if ("20".equals(selectPaymethodNo) && mOrderBean != null && mOrderBean.getCommodityVO() != null && mOrderBean.getCommodityVO()
                .isSupportPersonEleInvoice() && !hasSavedOlInvoice) {
            showPromotDialog(getString(R.string.shopping_order_invoice_error), false);
            return;
        }

        //电汇付款
        if ("12".equals(selectPaymethodNo) && showRemittanceChannel && checked == -1) {
            // Remittance pay "12" needs a channel when the channel row applies. showCommView turns
            // showRemittanceChannel on for totals up to 50000.
            showPromotDialog(getString(R.string.remit_channel_error), false);
            return;
        }
        //多级审批检查
        if (mOrderBean != null && "1".equals(mOrderBean.getMuchAuditFlow())
                && mAuditProcessListBeanList != null && !mAuditProcessListBeanList.isEmpty()
                && TextUtils.isEmpty(mProcessId)) {
            // Multi-level audit ("1") with offered processes requires one to be picked in the
            // audit dialog.
            showPromotDialog(getString(R.string.select_audit_process_name), false);
            return;
        }

        // An out-of-date contract ("1") stops submit and opens the contract dialog instead.
        if(mOrderBean!=null && "1".equals(mOrderBean.getContractOutOfDate())){
            showCmsTimeOfDateDialog();
            return;
        }
        
        //外部单号
        String outsideNumber = mOutSideOrderNumberEt.getText().toString().trim();
        // A filled outside number must be 1 to 50 letters, digits or underscores. Example:
        // "PO_2024" passes, while "PO-2024" or any 51-character value shows the error.
        if ((mOutSideOrderNumberLl.getVisibility() == View.VISIBLE) && !TextUtils.isEmpty(outsideNumber)
                && (outsideNumber.length() >= 51 || !Pattern.matches
                ("^[0-9a-zA-Z_]{1,50}$", outsideNumber))) {
            showPromotDialog(getString(R.string.outside_order_number_wrong), false);
            return;
        }
        //码长度须为5位
        if (mTwcodeLayout.getVisibility() == View.VISIBLE) {
            // Example: an empty code or "12345" passes, while "1234" shows the error. The value is
            // trimmed first.
            String tplusnCode = mTvcodeEdit.getText().toString().trim();
            if(!TextUtils.isEmpty(tplusnCode) && tplusnCode.length() != 5) {
                showPromotDialog(getString(R.string.twcode_error_tip), false);
                return;
            }
        }
        //账期提交弹窗
        if (mOrderBean != null && TextUtils.equals("1", mOrderBean.getRfFlag()) &&
                "08".equals(selectPaymethodNo) && mOrderBean.getPayModeVO().isSupportPeriodPay()) {
            // For an order with rfFlag "1", pay method "08" and period pay support, the user must
            // confirm the repayment notice first. A missing responsible person or phone shows the
            // placeholder text instead.
            String rfResponsible;
            rfResponsible = !TextUtils.isEmpty(mOrderBean.getRfResponsible()) ? mOrderBean.getRfResponsible() : "暂无";
            String rfPhoneNum;
            rfPhoneNum = !TextUtils.isEmpty(mOrderBean.getRfPhoneNum()) ? mOrderBean.getRfPhoneNum() : "暂无";
            String toastStr;
            toastStr = "您正在使用账期支付，需在收到货后45日内及时还款，此账号责任人为：" + rfResponsible + "，手机号码是：" + rfPhoneNum + "，请确认为本人操作。";
            // Confirming starts the same progress plus beforeSubmitRequest path as the else
            // branch. Cancelling leaves the page unchanged.
            DialogManager.showYesOrNoDialog(this, toastStr, R.string.dialog_log_out_cancel,
                    R.string.dialog_log_out_confirm, new DialogManager.YesOrNoDialogListener() {
                @Override
                public void selectYes() {
                    showProgressDialog("", false);
                    subOrderPresenter.beforeSubmitRequest();
                }

                @Override
                public void selectNo() {

                }
            });
        } else {
            //提交订单
            showProgressDialog("", false);
            // The progress dialog stays until a later step such as lastCheck or a validation
            // failure closes it.
            subOrderPresenter.beforeSubmitRequest();
        }
    }

    /**
     * 账户冻结提示
     */
    private void showAccountFreezeDialog(String tvMsg) {
        // The dialog has no close icon, and its submit button does nothing. It is only a notice.
        // commitAllowingStateLoss lets it be added after the state was saved.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
        confirmDialog.setCloseIvVisibility(false);
        confirmDialog.setContentText(tvMsg);
        confirmDialog.setDialogSubmitListener(new ConfirmDialogFragment.DialogSubmitListener() {

            @Override
            public void submit() {

            }
        });
        ft.add(confirmDialog, "confirmDialogFragment");
        //允许在状态保存后提交
        ft.commitAllowingStateLoss();
    }

    //企业汇款弹窗
    @Override
    public void showCompanyRemitDialog() {
        // Skipped while the activity is finishing. The phone entered in the dialog is kept and the
        // order is submitted right away.
        if (!isFinishing()) {
            CorporateRemitDialog remitDialog = new CorporateRemitDialog(SubmitOrderActivity.this);
            remitDialog.setRemitMethodInterface(new CorporateRemitDialog.RemitMethodInterface() {
                @Override
                public void setPhoneNumber(String phoneNumber) {
                    // jumpToOrderSuccessPage later reads this phone to pick the success page
                    // state.
                    SubmitOrderActivity.this.phoneNumber = phoneNumber;
                    submitOrder();
                }
            });
            remitDialog.showDialog();
        }
    }
    
    /**
     * Rebuilds the pay list from the current order each time, so the popup always shows methods
     * for the latest totals and delivery.
     */
    private void showPayMethodDialog() {
        if (mOrderBean != null && mOrderBean.getCommodityVO() != null) {
            String totalAmount = "";
            if (!TextUtils.isEmpty(mOrderBean.getCommodityVO().getTotalOrderAmt())) {
                totalAmount = mOrderBean.getCommodityVO().getTotalOrderAmt();
            }
            // The total passed to the popup is "" when the order has no total amount.
            mPaymethodList = subOrderPresenter.getPayMethodList(isCshop, mOrderBean.getPayModeVO(), mOrderBean.getCommodityVO());
            // The popup is built once with the first list and delivery. Later openings refresh its
            // list and parameters through the setters below.
            if (paymethondPopwindowNew == null) {
                paymethondPopwindowNew = new PaymethodPopupWindow(SubmitOrderActivity.this, mPaymethodList, paymethodListener,
                        mOrderBean.getDeliveryVO());
            }
            // The checks skip fast repeat taps, a popup that is already showing and a finishing
            // activity. The popup also receives the saved delivery state of the current order.
            if (!CommonUtils.isFastClick() && !paymethondPopwindowNew.isShowing() && !isFinishing()) {
                paymethondPopwindowNew.setOrderPayMethodBean(mOrderBean.getPayModeVO());
                paymethondPopwindowNew.setmTotalAmout(totalAmount);
                paymethondPopwindowNew.setmPaymethodList(mPaymethodList);
                paymethondPopwindowNew.setPayParams(selectPaymethodNo, selectPayPlatform, mOrderBean.getPayModeVO()
                        .getCashPosDeliveryDTO(),mOrderBean.getDeliveryVO().isHasSavedInfo());
                paymethondPopwindowNew.showDialog();
            }
        }
    }

    /**
     * 重新选择收货地址
     */
    private void reSelectAddress() {
        // Does nothing while there is no order or delivery data. With delivery data, either the
        // address list opens or the no-address flow starts.
        if (mOrderBean != null) {
            OrderDeliveryBean orderDelivery = mOrderBean.getDeliveryVO();
            if (orderDelivery != null) {
                List<AddressBean> addressList = orderDelivery.getAddressList();
                if (addressList != null && !addressList.isEmpty()) {
                    jumpToAddress();
                } else {
                    showNoAddress();
                }
            }
        }
    }

    /**
     * 新增订单处的选择地址
     */
    private void showAddressHintLy() {
        // Unlike reSelectAddress, a missing order or delivery also leads to the no-address flow.
        // This lets the placeholder row work before any address exists.
        if (mOrderBean != null) {
            OrderDeliveryBean orderDelivery = mOrderBean.getDeliveryVO();
            if (orderDelivery != null) {
                List<AddressBean> addressList = orderDelivery.getAddressList();
                if (addressList != null && !addressList.isEmpty()) {
                    jumpToAddress();
                } else {
                    showNoAddress();
                }
            } else {
                showNoAddress();
            }
        } else {
            showNoAddress();
        }
    }

    /**
     * 没有配置收货地址时的处理
     */
    private void showNoAddress() {
        // Orders with the permanent-address flag open the address list in its empty state with no
        // result expected. Other orders are asked whether to add an address.
        if (mOrderBean != null && mOrderBean.isPermanentAddressFlag()) {
            jumpToEmptyAddress();
        } else {
            showNoAddressPromotDialog();
        }
    }

    /**
     * 地址缺省时，用户选择是否需要进行新增操作
     */
    private void showNoAddressPromotDialog() {
        // The yes button goes through addressListener to jumpToNewAddress.
        DialogManager.showYesOrNoDialog(this, getString(R.string.shoppingcart_add_deliver_address),
                R.string.pub_cancel, R.string.shoppingcart_add_address, addressListener);
    }

    /**
     * 地址缺省时跳转到新增收货地址页
     */
    private void jumpToNewAddress() {
        // Request 1. In daicai mode, the page also gets the company number, and it always gets the
        // commodity data for the new address.
        if (mOrderBean != null && mOrderBean.getCommodityVO() != null) {
            Intent intent = new Intent(this, EditAddressActivity.class);
            if ("2".equals(helpBuyMethod)) {
                intent.putExtra("isHelpBuy", true);
                intent.putExtra("companyNo", sonCompanyNo);
            }
            intent.putExtra("commodityVO", mOrderBean.getCommodityVO());
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 跳转新增发票页面
     */
    private void jumpToInvoice() {
        // Request 1. This passes the cached invoice VO, electronic support, the current save
        // state, whether "no invoice" is allowed (only when showNoInvoiceFlag is "1"), the daicai
        // mode and company, and the current pay method.
        Intent intent = new Intent(this, InvoiceActivity.class);
        intent.putExtra("invoiceModel", mOrderBean.getInvoiceVO());
        intent.putExtra("isSupportElectronicInvoice", mOrderBean.getCommodityVO().isSupportElectronicInvoice());
        intent.putExtra("isSaveInvoice", isSaveInvoice);
        // An empty flag gives false and "1" gives true. Any other value also gives false.
        intent.putExtra("isSupportNoNeed", TextUtils.isEmpty(mOrderBean.getShowNoInvoiceFlag()) ? false : "1"
                .equals(mOrderBean.getShowNoInvoiceFlag()) ? true : false);
        intent.putExtra("isHelpBuyMethod", helpBuyMethod);
        intent.putExtra("helpBuyCompanyNo", sonCompanyNo);
        //支付方式
        intent.putExtra("payway", selectPaymethodNo);
        intent.putExtra("poConfigFlag", mOrderBean.getPoConfigFlag());
        intent.putExtra("zsForegroundInvoice", mOrderBean.getZsForegroundInvoice());
        startActivityForResult(intent, 1);
    }

    /**
     * The card-order invoice page. "invoice" is 2, and electronic invoice support is forced on.
     * The result also comes back as request 1.
     */
    private void jumpToElectronicInvoice() {
        Intent intent = new Intent(this, InvoiceActivity.class);
        intent.putExtra("invoiceModel", mOrderBean.getInvoiceVO());
        intent.putExtra("isSupportElectronicInvoice", true);
        intent.putExtra("poConfigFlag", mOrderBean.getPoConfigFlag());
        intent.putExtra("invoice", 2);
        startActivityForResult(intent, 1);
    }

    /**
     * Request 6. An empty invoice object is created when none exists, because the request 6
     * handler accepts a result only while currentInvoiceDto is non-null.
     */
    private void jumpToOnlineInvoice() {
        Intent intent = new Intent(this, InvoiceActivity.class);
        if(currentInvoiceDto == null){
            currentInvoiceDto  = new InvoiceOrderBean();
        }
        intent.putExtra("poConfigFlag", "1");
        intent.putExtra("isSupportElectronicInvoice", true);
        intent.putExtra("invoiceModel", currentInvoiceDto);
        intent.putExtra("invoice", 1);
        startActivityForResult(intent, 6);
    } //选择的支付通道
    /**
     * "1" enables the general remark list, its required-field check and its inclusion in
     * submitOrder. showRemarkList sets it.
     */
    private String generalRemarkFlag;
    //领料卡需要的数据
    private boolean isShowWuliao;
    /**
     * True when the address page reports that the shown address was deleted. showAddressView then
     * shows the empty placeholder even if the order still carries that address.
     */
    private boolean isAddressDelete = false; //地址是否删除
    /**
     * Reset to false at the start of each showAddressView, and set by setPickupTip when the ship
     * mode is "02". It drives the ship text and is passed to the product list.
     */
    private boolean hasSelectPickup;//是否选择自提
    /**
     * The remark returned by the product list page (request 8). It is sent at submit, with "" when
     * none.
     */
    private String remark; //商服备注信息

    /**
     * Set once the freeze dialog has been shown, so showCart2Data stops asking the presenter for
     * the freeze flag on later reloads.
     */
    private boolean isShowAccountFreezeDialog;//是否有弹出风险提示
    /**
     * Whether the product list page saved a remark. It is passed back to that page on the next
     * visit.
     */
    private boolean saveRemark;//是否有保存备注


    /**
     * Lets the presenter show the base activity's progress dialog.
     */
    @Override
    public void showProgress(String content, boolean cancelable) {
        showProgressDialog(content, cancelable);
    }
    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    /**
     * The analytics click fires on every call. The product list page (request 8) opens only when
     * commodity data exists.
     */
    private void jumpToProductList(){
        CommonUtils.setComClick(getString(R.string.ssa_cart2_pageid), getString(R.string.ssa_cart2_goodlist_modid), getString(R.string.ssa_cart2_goodlist_eleid_qingdan));

        Intent startIntent = new Intent(this, CommodityListActivity.class);
        // The product list page receives the pickup state, whether the material-code row is shown,
        // the delivery-remark flag and the current remark, so it can show and edit them.
        if (mOrderBean != null && mOrderBean.getCommodityVO() != null) {
            startIntent.putExtra("orderCommodity", mOrderBean.getCommodityVO());
            startIntent.putExtra("hasSelectPickup", hasSelectPickup);
            startIntent.putExtra("material_code", isShowWuliao);
            startIntent.putExtra("delivery_flag", mOrderBean.isDeliveryRemarkFlag());
            startIntent.putExtra("supplier_remark",remark);
            startIntent.putExtra("saveRemark", saveRemark);
            startActivityForResult(startIntent, 8);
        }
    }

    /**
     * 提交订单时候的提示
     */
    protected void showPromotDialog(String title, int buttonText) {
        // No listener is attached, so the button only closes the dialog. The overload taking a
        // boolean can jump to the order list instead.
        DialogManager.showOneButtonAlertMessageDialog(this, title, buttonText, null);
    }

    /**
     * 跳入到已选中的收货地址
     */
    private void jumpToAddress() {

        // Request 1. The list opens with the current address preselected, plus the daicai mode and
        // company.
        Intent intent = new Intent(this, AddressListActivity.class);
        intent.putExtra("address_no", addressNo);
        intent.putExtra("isHelpBuyMethod", helpBuyMethod);
        intent.putExtra("companyNo", sonCompanyNo);
        startActivityForResult(intent, 1);

    }
    /**
     * 跳转到空的收货地址
     */
    private void jumpToEmptyAddress() {
        // Uses startActivity, so this page gets no result back from it. New addresses come back
        // through the update-address broadcast instead.
        Intent intent = new Intent(SubmitOrderActivity.this, AddressListActivity.class);
        intent.putExtra("extra_address_empty", true);
        startActivity(intent);
    }


    /**
     * Sets the visibility of sections that depend only on order flags. showOrderView and lastCheck
     * call it after mOrderBean has been replaced.
     */
    private void displayOrderView() {
        if (mOrderBean.isHasHelpPurchase()) {
            helpbuyLayout.setVisibility(View.VISIBLE);
        } else {
            helpbuyLayout.setVisibility(View.GONE);
        }
        // Purchase method "2" shows the company row, and the label shows the company only when
        // both its name and number are known.
        if("2".equals(mOrderBean.getPurchaseMethod())){
            sonCompanyLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(sonCompanyName) && !TextUtils.isEmpty(sonCompanyNo)) {
                selectCompanyTv.setText(sonCompanyName);
            }
        }else{
            sonCompanyLayout.setVisibility(View.GONE);
        }
        // "Y" turns on the approver and cost-center rows and makes them required at submit.
        if (mOrderBean.getDesignAudiUserFlag() != null && "Y".equals(mOrderBean.getDesignAudiUserFlag())) {
            showApprover = true;
        } else {
            showApprover = false;
        }
        if (showApprover) {
            mApproverLayout.setVisibility(View.VISIBLE);
            mCostCenterLayout.setVisibility(View.VISIBLE);
        } else {
            mApproverLayout.setVisibility(View.GONE);
            mCostCenterLayout.setVisibility(View.GONE);
        }

        //显示上传附件说明
        if(mOrderBean.getReviewFileTips().length()>0){
            // Non-empty review-file tips are shown above the attachment row. Otherwise the
            // description row is hidden.
            mOderPicUpDescriptionloadLy.setVisibility(View.VISIBLE);
            TextView view = (TextView) mOderPicUpDescriptionloadLy.findViewById(R.id.annex_descrption_tv);
            view.setText(mOrderBean.getReviewFileTips());
        }else{
            mOderPicUpDescriptionloadLy.setVisibility(View.GONE);
        }
    }




    /**
     * Entry point for each loaded order. A null bean leaves the page as it was.
     */
    @Override
    public void showOrderView(ShowOrderBean showOrderBean, boolean isShowRemarks) {
        // The code row is hidden first, and showCart2Data shows it again when the commodity flag
        // is "1".
        mTwcodeLayout.setVisibility(View.GONE);
        if (showOrderBean != null) {
            mOrderBean = showOrderBean;
            displayOrderView();
            showCart2Data(mOrderBean.getCommodityVO(), mOrderBean.getDeliveryVO(), mOrderBean.getPayModeVO(), mOrderBean.getInvoiceVO());
            //外部订单号
            mOutSideOrderNumberLl.setVisibility(TextUtils.equals("1", showOrderBean.getExternalOrderFlag()) ? View.VISIBLE : View.GONE);

            //显示备注
            if (isShowRemarks) {
                // Remarks are refreshed only when the caller asks, so reloads that pass false keep
                // the user's chosen remark content.
                showRemarkList(showOrderBean);
            }
        }
    }


    /**
     * The final server-side check after beforeSubmitRequest. It replaces the order, rechecks
     * errors, invoice and pay method, and either stops with a dialog or continues with
     * verifyInfoBeforeSubmit. Every stop closes the progress dialog.
     */
    @Override
    public void lastCheck(boolean getOrderSuc, boolean hasDataInService, boolean isCalSucc, boolean isShopModeChanged, ShowOrderBean showOrderBean, JSONObject saveInvoice) {
        // Only a successful fetch with data on the service side is handled. Otherwise this method
        // changes nothing.
        if (getOrderSuc && hasDataInService) {
            if (!isCalSucc) {
                ToastUtils.show(getApplicationContext(), "校验数据失败");
                closePorgress();
                return;
            }
            // All four VOs are required, because the checks below dereference each of them.
            if (showOrderBean == null || showOrderBean.getCommodityVO() == null
                    || showOrderBean.getDeliveryVO() == null || showOrderBean.getInvoiceVO() == null
                    || showOrderBean.getPayModeVO() == null) {
                ToastUtils.show(getApplicationContext(), "信息异常");
                closePorgress();
                return;
            }

            // 赋值
            mOrderBean = showOrderBean;

            // Section visibility is refreshed from the new order before any error dialog is shown.
            displayOrderView();
            OrderDeliveryBean orderDeliveryBean = showOrderBean.getDeliveryVO();
            OrderCommodityBean commodityBean = showOrderBean.getCommodityVO();
            InvoiceOrderBean invoiceOrderBean = showOrderBean.getInvoiceVO();
            OrderPayMethodBean payMethodBeans = showOrderBean.getPayModeVO();
            OrderErrorDto orderErrorDto = commodityBean.getOrderErrorDto();
            // "1" means an error message must be shown. The delivery fields are copied into an
            // AddressBean for the exception report.
            if (orderErrorDto != null &&
                    "1".equals(orderErrorDto.getIsShowMsg())) {

                AddressBean bean = new AddressBean();
                bean.setProvinceName(orderDeliveryBean.getProvinceName());
                bean.setProvWCSCode(orderDeliveryBean.getProvinceCode());
                bean.setCityName(orderDeliveryBean.getCityName());
                bean.setCityWCSCode(orderDeliveryBean.getCityCode());
                bean.setDistrictName(orderDeliveryBean.getDistrictName());
                bean.setDistWCSCode(orderDeliveryBean.getDistrictCode());
                bean.setTownName(orderDeliveryBean.getTownName());
                bean.setTownWCSCode(orderDeliveryBean.getTownCode());
                bean.setReciverDetailAddress(orderDeliveryBean.getDetailAddress());

                if (commodityBean != null) {
                    ExceptionUtils.setAddressBusiExceptionData(this, getString(R.string.submit_order_module), getString(R.string.cart2_page), SuningUrl.getInstance().mShowOrderUrl, commodityBean.getProductInfoList(), orderErrorDto, bean, "SubmitOrderActivity", 2);
                }
                // Product-level errors are listed with a button back to the cart tab, which also
                // closes this page. Otherwise a non-empty error message alone stops submit.
                if ("1".equals(orderErrorDto.getIsShowProductInfoMsg()) && orderErrorDto.getProductInfoErrorList() != null && !orderErrorDto.getProductInfoErrorList().isEmpty()) {
                    DialogManager.showListDialog(this, orderErrorDto.getErrorMessage(), getString(R.string.return_shop_cart), getString(R.string.close), orderErrorDto.getProductInfoErrorList(), new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            Intent intent = new Intent(getMyContext(), MainActivity.class);
                            intent.putExtra("tabPosition", MainActivity.TAB_CART);
                            startActivity(intent);
                            finishPage();
                        }

                        @Override
                        public void selectNo() {
                        }
                    });
                    closePorgress();
                    return;
                } else {
                    String err = orderErrorDto.getErrorMessage();
                    if (!err.isEmpty()) {
                        DialogManager.showOneButtonAlertMessageDialog(this, err, R.string.pub_confirm, null);
                        closePorgress();
                        return;
                    }

                }
            }


            //发票信息校验
            boolean validInvoice = isInvoiceInfoAvalid(showOrderBean, invoiceOrderBean, commodityBean);
            // Invalid invoice data on a non-isCshop order drops the saved state, so the user must
            // pick an invoice again.
            if (!isCshop && !validInvoice) {
                showPromotDialog(getString(R.string.select_invoicetype_error), R.string.pub_confirm);
                isSaveInvoice = false;
                savedInvoiceType = null;
                mOrderTitileTv.setText(R.string.shoppingcart_order_invoice_txt);
                mOrderTitileTv.setVisibility(View.VISIBLE);
                mOrderInvoiceContentTv.setVisibility(View.GONE);
                closePorgress();
                return;
            }


            //支付校验
            if (payMethodBeans != null) {
                // The user's pay method is kept only if it equals the saved pay model of the new
                // order. Example: "20" picked locally with "08" saved clears the choice and stops
                // here.
                mPaymethodList = subOrderPresenter.getPayMethodList(isCshop, payMethodBeans, commodityBean);
                // When the codes match, getCheckPaymethod runs only for its side effects: it can
                // clear selectPaymethodNo and refresh the mixed-pay amounts. Its returned label is
                // not used.
                if (!TextUtils.isEmpty(selectPaymethodNo) && !selectPaymethodNo.equals(payMethodBeans.getSavedPayModel())) {
                    selectPaymethodNo = "";
                }else {
                    getCheckPaymethod(selectPaymethodNo, selectPayPlatform);
                }
            } else {
                selectPaymethodNo = "";
            }
            // An empty pay method after those checks stops submit, resets the labels and hides the
            // remittance, period and online-invoice rows.
            if (TextUtils.isEmpty(selectPaymethodNo)) {
                remitArrowRlyt.setVisibility(View.GONE);
                showPromotDialog(getString(R.string.select_paymethod_error), R.string.pub_confirm);
                mOrderPayMethodTV.setText(R.string.shoppingorder_paymethod_hint_info);
                mOrderPeriodTV.setVisibility(View.GONE);
                olInvoiceRlayout.setVisibility(View.GONE);
                closePorgress();
                return;
            }

            // Pay method "09" is allowed only when the order supports deposit.
            if (payMethodBeans != null && "09".equals(selectPaymethodNo) && !payMethodBeans.isSupportDeposit()) {
                showPromotDialog(getString(R.string.pop_deposit_extra), R.string.pub_confirm);
                closePorgress();
                return;
            }

            // Continues only when the shop mode changed and an invoice-save response exists. The
            // nested JSON "response" object decides what happens.
            if (isShopModeChanged && saveInvoice != null) {
                JSONObject responseJson = saveInvoice.optJSONObject("response");
                // The response counts as successful only if it is present and its "success" is
                // true. Otherwise the network error dialog is shown.
                boolean success = responseJson != null && responseJson.optBoolean("success");
                if (responseJson != null && success) {
                    String respCode = responseJson.optString("responseCode");
                    String respMsg = responseJson.optString("responseMsg");
                    String productInfoList = responseJson.optString("productInfoList");
                    List<ProErrorItemDTO> productInfoListSave = null;
                    if (!TextUtils.isEmpty(productInfoList)) {
                        productInfoListSave = GsonUtil.jsonToList(productInfoList, ProErrorItemDTO.class);
                    }
                    // "VT02" and "VT03" list the affected products. Only VT03's second button
                    // closes the page, and neither button continues the submit.
                    if ("VT02".equals(respCode)) {
                        DialogManager.showListDialog(this, respMsg, getString(R.string.change_invoice_type), getString(R.string.submit_order_module), productInfoListSave, new DialogManager.YesOrNoDialogListener() {
                            @Override
                            public void selectYes() {
                                //no thing
                            }

                            @Override
                            public void selectNo() {
                            }
                        });
                        closePorgress();
                    } else if ("VT03".equals(respCode)) {
                        // The dialog's yes button does nothing. No finishes the activity.
                        DialogManager.showListDialog(this, respMsg, getString(R.string.change_invoice_type), getString(R.string.return_shop_cart), productInfoListSave, new DialogManager.YesOrNoDialogListener() {
                            @Override
                            public void selectYes() {
                                //no thing
                            }

                            @Override
                            public void selectNo() {
                                finishActivity();
                            }
                        });
                        closePorgress();
                    } else {
                        // An empty response code, "NO_VAT_INVOICE" or "VT01" lets the submit
                        // continue with the presenter's final check for the chosen pay method.
                        // Other codes take none of these paths.
                        if (respCode.isEmpty() || TextUtils.equals(respCode, "NO_VAT_INVOICE") || TextUtils.equals(respCode, "VT01")) {
                            //继续正常流程
                            subOrderPresenter.verifyInfoBeforeSubmit(selectPaymethodNo);
                        }
                    }
                } else {
                    DialogManager.showOneButtonAlertMessageDialog(this, getString(R.string.network_exception), R.string.pub_confirm, null);
                    closePorgress();
                }

            } else {
                DialogManager.showOneButtonAlertMessageDialog(this, getString(R.string.network_exception), R.string.pub_confirm, null);
                closePorgress();
            }
        }
    }


    /**
     * 备注赋值
     */
    private void showRemarkList(ShowOrderBean showOrderBean) {
        // Overwrites the remark state with the new order's data. The adapter gets the same list
        // objects that checkSubmitOrder and submitOrder later read.
        generalRemarkFlag = showOrderBean.getGeneralRemarkFlag();
        remarks = showOrderBean.getRemarks();
        if ("1".equals(generalRemarkFlag) && remarks != null && !remarks.isEmpty()) {
            remarkRecycleview.setVisibility(View.VISIBLE);
            remarksRecycleAdapter.setRemarksItemBeanList(remarks);
            remarksRecycleAdapter.notifyDataSetChanged();
        } else {
            remarkRecycleview.setVisibility(View.GONE);
        }
    }


    /**
     * Shows a loaded order. First it derives the card and virtual flags from the first product,
     * then it redraws address, goods, invoice and pay method. These flags must be set before the
     * display calls, because each of them reads them.
     */
    private void showCart2Data(OrderCommodityBean orderCommodityBean, OrderDeliveryBean orderDeliveryBean, OrderPayMethodBean orderPayMethodBean, InvoiceOrderBean invoiceOrderBean) {
        if (orderCommodityBean != null) {

            List<CartProductBean> cartProductBeans = orderCommodityBean.getProductInfoList();
            // Example: flag "01" or "02" sets eSnCard, "03" or "04" sets rSnCard, and any other
            // value leaves both false. Type "ZSRV" or "ZSRW" marks the order as virtual.
            String typeflag = cartProductBeans.get(0).getCmmdtyFlag(); //商品标示
            String cmmdtyType = orderCommodityBean.getProductInfoList().get(0).getCmmdtyType(); //商品类型
            eSnCard = !TextUtils.isEmpty(typeflag) && ("01".equals(typeflag) || "02".equals(typeflag)); //判断电子卡券
            rSnCard = !TextUtils.isEmpty(typeflag) && ("03".equals(typeflag) || "04".equals(typeflag));
            isVitural = !TextUtils.isEmpty(cmmdtyType) && ("ZSRV".equals(cmmdtyType) || "ZSRW".equals(cmmdtyType));  //虚拟商品

            //电子卡券不显示收货地址
            if (eSnCard) {
                // A success flag of "N" on a card order asks the presenter to show its return
                // prompt. Card orders then hide the address block entirely.
                String isFrozen = orderCommodityBean.getSuccessFlag();
                if (!TextUtils.isEmpty(isFrozen) && "N".equals(isFrozen)) {
                    subOrderPresenter.showPromotDialog(getString(R.string.car2_return), 2, R.string.pay_return_opt);
                }
                addressFlyt.setVisibility(View.GONE);
            } else {
                showAddressView(orderDeliveryBean);
            }
            //商品（更新）
            showCommView(orderCommodityBean, orderDeliveryBean);

            //发票（更新）
            showInvoiceView(invoiceOrderBean, orderCommodityBean);

            //支付方式
            showPayMethodView(orderPayMethodBean, orderCommodityBean);

            // Submit is enabled for card orders, or when showAddressView found an address number.
            if (eSnCard || !TextUtils.isEmpty(addressNo)) {
                mOrderSubmitOrderBtn.setEnabled(true);
            } else {
                mOrderSubmitOrderBtn.setEnabled(false);
            }
            // The freeze flag is requested only until a freeze dialog has been shown once.
            if (!isShowAccountFreezeDialog) {
                subOrderPresenter.getFreezeFlag();
            }

            // Commodity flag "1" shows the five-character code field that checkSubmitOrder
            // validates.
            mTwcodeLayout.setVisibility(
                    TextUtils.equals("1", orderCommodityBean.getShowTwcode()) ? View.VISIBLE : View.GONE
            );
        }
    }

    /**
     * 配送方式及收货地址展示
     */
    private void showAddressView(OrderDeliveryBean orderDeliveryBean) {
        // Rebuilds the delivery block. hasSelectPickup starts false and only setPickupTip can set
        // it again. A null delivery clears addressNo, which disables submit for non-card orders.
        hasSelectPickup = false;

        if (orderDeliveryBean != null) {
            String province = "";
            String area = "";
            String city = "";
            String street = "";
            String detailAddress = "";
            // 存在地址信息
            boolean isHasSavedInfo = orderDeliveryBean.isHasSavedInfo();
            boolean isHasDefaultAddress = orderDeliveryBean.isHasDefaultAddress();
            // The address number is taken before any visibility decision, so it stays set even
            // when the block ends up showing the empty placeholder.
            addressNo = orderDeliveryBean.getAddressNo();//地址编号
            // Ship mode "02" gets the pickup label, and all others get the delivery label.
            // setPickupTip may restyle it.
            if ("02".equals(orderDeliveryBean.getShipMode())) {
                //自提
                deliveryTv.setText(R.string.cart2_ziti);
            } else {
                //配送
                deliveryTv.setText(R.string.cart2_peisong);
            }
            defaultTagTv.setVisibility(View.GONE);
            deliveryTv.setBackgroundResource(R.drawable.cart2_peisong_tag);
            // The default tag is considered only when the order has a default address and daicai
            // is not chosen. In daicai mode without a company, saved info is ignored and the
            // placeholder shows.
            if (orderDeliveryBean.isHasDefaultAddress() && !"2".equals(helpBuyMethod)) {
                //有默认地址的话就查找这个地址
                List<AddressBean> addressList = orderDeliveryBean.getAddressList();
                if (addressList != null && !addressList.isEmpty()) {
                    for (int i = 0; i < addressList.size(); i++) {
                        if (!TextUtils.isEmpty(addressNo) && addressNo.equals(addressList.get(i).getAddressID())) {
                            if ("1".equals(addressList.get(i).getPreferFlag())) {
                                defaultTagTv.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                    // 已保存的默认地址
                    if (isHasDefaultAddress) {
                        defaultTagTv.setVisibility(View.VISIBLE);
                    }
                }
            } else if ("2".equals(helpBuyMethod) && TextUtils.isEmpty(sonCompanyNo)){
                // Forces the placeholder path below, so an address stored for the buyer is not
                // shown before a company is chosen.
                isHasSavedInfo = false;
            }
            // 收货地址信息
            if (isHasSavedInfo || isHasDefaultAddress) {
                // Missing address parts become "", so the joined text below never contains "null".
                mOrderAddressLL.setVisibility(View.VISIBLE);
                mOrderNoAddressHintLL.setVisibility(View.GONE);

                province = (!TextUtils.isEmpty(orderDeliveryBean.getProvinceName()) ? orderDeliveryBean.getProvinceName() : province);

                area = (!TextUtils.isEmpty(orderDeliveryBean.getDistrictName()) ? orderDeliveryBean.getDistrictName() : area);
                city = (!TextUtils.isEmpty(orderDeliveryBean.getCityName()) ? orderDeliveryBean.getCityName() : city);
                street = (!TextUtils.isEmpty(orderDeliveryBean.getTownName()) ? orderDeliveryBean.getTownName() : street);
                detailAddress = (!TextUtils.isEmpty(orderDeliveryBean.getDetailAddress()) ? orderDeliveryBean.getDetailAddress() : detailAddress);

                // The parts are joined as province, city, district, then the town and the detail
                // address after spaces. See getReceiverAddress.
                setAddressInfo(orderDeliveryBean.getReceiverName(), orderDeliveryBean.getReceiverMobile(), getReceiverAddress(province, city, area, street, detailAddress));

                setPickupTip(orderDeliveryBean);
            } else {
                showEmptyAddressView();
            }


            //地址已删除时显示空地址
            if (isAddressDelete) {
                // A deleted address wins over the data just shown.
                showEmptyAddressView();
            }
        } else {
            // Without delivery data, the address number is cleared. Together with eSnCard false,
            // this disables submit.
            showEmptyAddressView();
            addressNo = "";
        }

        // Runs last, so the ship text reflects hasSelectPickup as set by setPickupTip.
        setDefaultShipText(hasSelectPickup);
    }

    /**
     * Swaps the address card for the add-address placeholder and hides the pickup tip, which only
     * applies to a shown address.
     */
    private void showEmptyAddressView() {
        mOrderAddressLL.setVisibility(View.GONE);
        mOrderNoAddressHintLL.setVisibility(View.VISIBLE);
        pickupTipTv.setVisibility(View.GONE);
    }

    /**
     * Shows the pickup tip only when the order supports self-take ("Y"), daicai is not active, and
     * the self-take response exists with code "00".
     */
    private void setPickupTip(OrderDeliveryBean orderDeliveryBean) {
        if (mOrderBean != null) {
            // selfTakeFlag 不为Y代表不支持
            if (!"Y".equals(mOrderBean.getSelfTakeFlag())) {
                // When unsupported, the tip is hidden and hasSelectPickup stays false.
                pickupTipTv.setVisibility(View.GONE);
                return;
            }
            //选中代客下单只要支持自提都不提示
            if (mOrderBean.isHasHelpPurchase() && currentSelectHelpPurchase) {
                pickupTipTv.setVisibility(View.GONE);
                return;
            }
            if (mOrderBean.getSelfTakeRespDto() == null) {
                pickupTipTv.setVisibility(View.GONE);
                return;
            }
            // A self-take response with any code other than "00" also hides the tip.
            if (mOrderBean.getSelfTakeRespDto() != null && !"00".equals(mOrderBean.getSelfTakeRespDto().getCode())) {
                pickupTipTv.setVisibility(View.GONE);
                return;
            }
            pickupTipTv.setVisibility(View.VISIBLE);
            // Ship mode "02" marks pickup as chosen and restyles the delivery tag. Other modes
            // show the delivery variant of the tip.
            if ("02".equals(orderDeliveryBean.getShipMode())) {
                hasSelectPickup = true;
                pickupTipTv.setText(R.string.cart2_pickupservice_tip_pickup);
                deliveryTv.setText(R.string.cart2_ziti);
                deliveryTv.setBackgroundResource(R.drawable.ziti_corner_select);
            } else {
                pickupTipTv.setText(R.string.cart2_pickupservice_tip_delivery);
            }
        } else {
            pickupTipTv.setVisibility(View.GONE);
        }
    }
    /**
     * Inflated from mWarrantyLayout on first use and reused afterwards.
     */
    private ZsRecyclerView mWarrantyRecyclerView;
    /**
     * Together with factorySendSwitchV2, this picks the factory-send wording: when this is on and
     * V2 is off, the credible-product flag chooses between two texts.
     */
    private boolean factorySendSwitch;
    private boolean factorySendSwitchV2;
    /**
     * The install time last passed to showInstallTimeView.
     */
    String installTime;

    /**
     * Set by showCart2Data from the first product's commodity type. showCommView uses it for the
     * title text.
     */
    private boolean isVitural; // 订单中商品类型
    private boolean eSnCard; // 是否电子卡 默认为false
    private boolean rSnCard; // 是否实体卡 默认为false
    /**
     * Turned on by showCommView when the order total is at most 50000. It makes the remittance
     * channel required for pay method "12".
     */
    private boolean showRemittanceChannel = false; // 显示汇款账号信息

    /**
     * When on, the pay title row is hidden, the untaxed unit price is shown, and period pay "08"
     * is saved automatically in showPeriodView.
     */
    private boolean abcbankSwitch; // 订单中商品类型
    /**
     * Set from the product's, or first sub-item's, no-install flag "1". It makes the install row
     * say install is skipped, and switches the date dialog mode to 2.
     */
    private boolean installNotNow = false; // 该订单存在可自提商品

    /**
     * Lets the presenter know whether the order holds electronic cards.
     */
    @Override
    public boolean isESnCard() {
        return eSnCard;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * 设置商品配送默认时效文案
     *
     * @param isPickup 是否有自提商品
     */
    private void setDefaultShipText(boolean isPickup) {
        // The pickup text replaces the arrival-time text when pickup is chosen.
        if (isPickup) {
            commodityArrivalTimeShipTv.setText(R.string.cart2_pickup_shiptext);
        } else {
            commodityArrivalTimeShipTv.setText(R.string.commodity_arrival_time);
        }
    }

    /**
     * 展示商品信息，根据商品分为单个商品展示，和多个商品展示
     */
    private void showCommView(OrderCommodityBean mSubmitOrderModel, final OrderDeliveryBean bean) {
        // Stores the discount flag in shared preferences under "spDiscountFlag". Then it draws
        // either the single-product card or the horizontal product list, followed by totals and
        // freight.
        ZSGlobleData.getInstance().mSharePref.setBoolean("spDiscountFlag", mSubmitOrderModel.isDiscountFlag());
        List<CartProductBean> productInfoList = mSubmitOrderModel.getProductInfoList();
        // The single or multi decision uses the item count. The multi branch also requires a
        // non-empty product list.
        int productCount = mSubmitOrderModel.getItemsSize();

        // The title follows a fixed priority: virtual first, then electronic card, then physical
        // card, then the default title.
        if (isVitural) {
            productTitleTv.setText(R.string.cart2_type_suning_virtual);
        } else if (eSnCard) {
            productTitleTv.setText(R.string.cart2_type_suning_dianzika);
        } else if (rSnCard) {
            productTitleTv.setText(R.string.cart2_type_suning_shitika);
        } else {
            productTitleTv.setText(R.string.cart2_type_suningziying);
        }

        // A delivery without saved info hides the logistics block before the product branches run.
        if (bean != null && !bean.isHasSavedInfo()) {
            orderLogisiicsLy.setVisibility(View.GONE);
        }

        CartProductBean productBean = null;
        if (productCount == 1) {
            mOrderSingleProductListLy.setVisibility(View.VISIBLE);
            mOrderProductListLy.setVisibility(View.GONE);

            productBean = productInfoList.get(0);

            String vendorCode = productBean.getSupplierCode(); // 商家编号
            String cmmdtyUrl = productBean.getPartNumber(); // 商品编码
            String mainImageUrl = productBean.getMainImageUrl(); // 商品图片
            // The main image URL is used at size "200" when present. Otherwise an image URI is
            // built from the supplier code and part number.
            ImageLoaderUtil.display(!TextUtils.isEmpty(mainImageUrl) ? ImageURIBuilder.buildProductImgURI(mainImageUrl, "200") :
                            ImageURIBuilder.buildProductImgURITimeStamp(this, vendorCode, cmmdtyUrl, 1, "200", null)
                    , mOrderSingleProductImage, false,this.getClass().getSimpleName());

            String cmmdtyName = productBean.getCmmdtyName();  // 商品名称
            mOrderProductNameTv.setText(cmmdtyName);

            String cmmdtyCount; // 商品数量
            String webPrice;
            String webTaxPrice;
            // For a package, the quantity and prices come from the first sub-item. Otherwise they
            // come from the product.
            if (productBean.getSubItems() != null && !productBean.getSubItems().isEmpty()) {
                //数量
                cmmdtyCount = String.valueOf(productBean.getSubItems().get(0).getQuantity());
                // 最终售价
                webPrice = productBean.getSubItems().get(0).getWebPrice();
                // 最终售价不含税价
                webTaxPrice = productBean.getSubItems().get(0).getNoTaxWebPrice();
            } else {
                //数量
                cmmdtyCount = String.valueOf(productBean.getQuantity());
                // 最终售价
                webPrice = productBean.getWebPrice();
                // 最终售价不含税价
                webTaxPrice = productBean.getNoTaxWebPrice();
            }
            // The quantity is formatted into the blank-padded quantity string, and the unit price
            // goes through the blank price formatter.
            cmmdtyNumTv.setText(String.format(getString(R.string.quantity_mark_blank),cmmdtyCount));
            cmmdtyPriceTv.setText(StringUtils.getInputFormatePriceBlank(webPrice));

            // 商品总金额
            String snPrice;
            // The product total uses the product's own amount, even for a package.
            mSingleProductTotalPriceTv.setText(StringUtils.getInputFormatePriceBlank(productBean.getPrdAmount()));

            /** 计算商品的折扣 */
            snPrice = productBean.getSnPrice();
            String webPrice1 = productBean.getWebPrice();
            // The discount is shown only when the order flags discounts and the product's web
            // price is not zero. The rate comes from the product's sn price over its web price.
            if (mSubmitOrderModel.isDiscountFlag() && !StringUtils.isZeroPrice(webPrice1)) {
                cmmdtyDiscountTv.setVisibility(View.VISIBLE);
                String donationRate = getString(R.string.discount_rate_no_money);
                cmmdtyDiscountTv.setText(String.format(donationRate, StringUtils.getDiscountRateStr(snPrice, webPrice1)));
            } else {
                cmmdtyDiscountTv.setVisibility(View.GONE);
            }

            //商品属性
            List<CharactorItemDto> items = productBean.getCharactorList();
            if (items != null && !items.isEmpty()) {
                StringBuilder languaueaesf = new StringBuilder();

                for (int i = 0; i < items.size(); i++) {
                    // Skips attributes whose name is empty or the text "null". Example: Color/Red
                    // and Size/L give "Color:Red Size:L ".
                    if ((!TextUtils.isEmpty(items.get(i).getCharactorName())) && !"null".equalsIgnoreCase(items.get(i).getCharactorName())) {
                        languaueaesf.append(items.get(i).getCharactorName())
                                .append(":").append(items.get(i).getCharactorValue())
                                .append(" ");
                    }
                }
                charTv.setVisibility(View.VISIBLE);
                charTv.setText(languaueaesf.toString());
            } else {
                charTv.setText("");
                charTv.setVisibility(View.GONE);
            }

            // A supplier code starting with "007" hides logistics and returns early. This skips
            // warranty, untaxed price, warehouse tag, totals and freight for that order.
            if (!TextUtils.isEmpty(vendorCode) && vendorCode.startsWith("007")) {
                orderLogisiicsLy.setVisibility(View.GONE);
                return;
            } else {
                // Delivery and install rows are drawn before the warranty list.
                showDeliveryAndInstallTime(productBean, true, null);
                //显示商品质保
                List<CartWarrantyBean> warrantyBeanList = productBean.getWarrantyList();
                if (warrantyBeanList != null && !warrantyBeanList.isEmpty()) {
                    // The stub is inflated only once. A later call with warranties replaces only
                    // the adapter.
                    if (mWarrantyRecyclerView == null) {
                        mWarrantyRecyclerView = mWarrantyLayout.inflate().findViewById(R.id.recview_cart_warranty);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mWarrantyRecyclerView.setLayoutManager(linearLayoutManager);
                    }
                    CartWarrantyAdapter warrantyAdapter = new CartWarrantyAdapter(this, warrantyBeanList, true);
                    mWarrantyRecyclerView.setAdapter(warrantyAdapter);
                }

                // The untaxed unit price is shown only with abcbankSwitch on and a numeric value.
                if (abcbankSwitch && StringUtils.isDoubleOrFloat(webTaxPrice)) {
                    mOrderBhsdjTv.setVisibility(View.VISIBLE);
                    mOrderBhsdjTv.setText(getString(R.string.bhsdj_cart2_str) + StringUtils.getInputFormatePrice(webTaxPrice));
                } else {
                    mOrderBhsdjTv.setVisibility(View.GONE);
                }

                String warehouseTag = productBean.getWarehouseTag(); // 仓库标签
                // A warehouse tag shows in the theme color at 70% opacity. Without one, the view
                // is reset to a translucent background and hidden.
                if (warehouseTag != null && !warehouseTag.isEmpty()) {
                    cartSCSPTv.setText(warehouseTag);
                    cartSCSPTv.setTextColor(Color.WHITE);
                    cartSCSPTv.setBackgroundColor(ZSThem.getThemColor());
                    cartSCSPTv.setVisibility(View.VISIBLE);
                    cartSCSPTv.setAlpha(0.7f);
                } else {
                    cartSCSPTv.setTextColor(Color.WHITE);
                    cartSCSPTv.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.color.zsapp_color_55000000));
                    cartSCSPTv.setVisibility(View.GONE);
                }

            }

        } else if (productInfoList != null && !productInfoList.isEmpty()) {
            // The multi branch uses the first product for the supplier check and for the delivery
            // rows of the whole list.
            if (productInfoList.get(0) != null) {
                productBean = productInfoList.get(0);
            }

            if (productBean == null) {
                orderLogisiicsLy.setVisibility(View.GONE);
                mOrderSingleProductListLy.setVisibility(View.GONE);
                mOrderProductListLy.setVisibility(View.GONE);
                return;
            } else {
                String vendorCode = productBean.getSupplierCode(); // 商家编号
                // With a "007" supplier, the multi branch also returns before the totals.
                if (!TextUtils.isEmpty(vendorCode) && vendorCode.startsWith("007")) {
                    orderLogisiicsLy.setVisibility(View.GONE);
                    mOrderSingleProductListLy.setVisibility(View.GONE);
                    return;
                } else {
                    mOrderSingleProductListLy.setVisibility(View.GONE);
                    mOrderProductListLy.setVisibility(View.VISIBLE);
                    // The adapter is built only once. See initOrderProductAdapter.
                    initOrderProductAdapter(productInfoList);

                    showDeliveryAndInstallTime(productBean, false, productInfoList);

                    // Packages count the sum of their sub-item quantities, and plain items count
                    // their own quantity. Example: a package with sub-items of 2 and 3, plus a
                    // plain item of 4, gives 9.
                    int totalCount = 0;
                    for (int i = 0; i < productInfoList.size(); i++) {
                        if (productInfoList.get(i).getSubItems() != null && !productInfoList.get(i).getSubItems().isEmpty()) {
                            int subCount = 0;
                            for (int j = 0; j < productInfoList.get(i).getSubItems().size(); j++) {
                                subCount = subCount + productInfoList.get(i).getSubItems().get(j).getQuantity();
                            }
                            totalCount = totalCount + subCount;
                        } else {
                            totalCount = totalCount + productInfoList.get(i).getQuantity();
                        }
                    }

                    mOrderProductNumTxt.setText(String.format(getString(R.string.order_total_product_count), totalCount));

                }
            }
        }

        // Example: a total of "49999.99" or "50000" turns the remittance-channel requirement on. A
        // higher total does not change it here.
        if (!TextUtils.isEmpty(mSubmitOrderModel.getTotalOrderAmt())) {
            String balanceAmount = mSubmitOrderModel.getTotalOrderAmt();
            if (!balanceAmount.isEmpty() && new BigDecimal(balanceAmount).compareTo(new BigDecimal("50000")) <= 0) {
                showRemittanceChannel = true;
            }
        }

//        商品总额
        String produtAmount = "";
        // The goods total falls back to "" when missing and is shown through the price formatter.
        if (!TextUtils.isEmpty(mSubmitOrderModel.getTotalProductAmt())) {
            produtAmount = mSubmitOrderModel.getTotalProductAmt();
        }
        mOrderProductPriceTV.setText(StringUtils.getInputFormatePrice(produtAmount));

//        配送费
        String freight = "0";
        // The freight defaults to "0" when the order gives none.
        if (!TextUtils.isEmpty(mSubmitOrderModel.getShipFree())) {
            freight = mSubmitOrderModel.getShipFree();
        }

        String originalPrice = "";
        // Pay method "20" skips this, because showPeriodView writes the online share of the mixed
        // payment into the same total label.
        if (!"20".equals(selectPaymethodNo)) {
            String orderTotalPrice = "";
            if (!TextUtils.isEmpty(mSubmitOrderModel.getTotalOrderAmt())) {
                orderTotalPrice = mSubmitOrderModel.getTotalOrderAmt();
            }
            mOrderTotalPriceTV.setText(StringUtils.getInputFormatePriceBlank(orderTotalPrice));
        }
        // The freight is shown with a leading "+". Example: "12" becomes "+" followed by the
        // formatted 12.
        originalPrice = "+" + StringUtils.getInputFormatePrice(freight);
        mOrderTotalShipPriceTV.setText(originalPrice);
    }

    /**
     * 显示配送时间和安装时间
     */
    private void showDeliveryAndInstallTime(CartProductBean productBean, boolean isSingle, List<CartProductBean> productInfoList) {
        // Chooses one delivery layout, in this priority: electronic card, physical card, virtual
        // product, single package, single product by shipping mode, then multi-product. Last, it
        // hides the arrival row for large pickup items.
        boolean hasPorduceSubItem = false;
        // 是否包含子商品
        if (productBean.getSubItems() != null && !productBean.getSubItems().isEmpty()) {
            hasPorduceSubItem = true;
        }
        // The product's delivery time is read first. The single-package branch replaces it with
        // the first sub-item's time.
        deliveryTime = productBean.getDeliveryTime();//含子商品时，这个值需要重新赋值
        boolean isVirtualProduct = productBean.isVirtualProduct();
        // Electronic cards have no shipping. The card type label is shown, the notification phone
        // row becomes visible, and the logistics block is hidden.
        if (eSnCard) {
            //电子卡没有发货时间
            if (isSingle) {
                orderProductTypeTv.setVisibility(View.VISIBLE);
                orderProductTypeTv.setText(R.string.suning_card_electronic);
            } else {
                orderProductMoreTypeTv.setVisibility(View.VISIBLE);
                orderProductMoreTypeTv.setText(R.string.suning_card_electronic);
            }
            settingPhoneNumRlyt.setVisibility(View.VISIBLE);
            orderLogisiicsLy.setVisibility(View.GONE);
        } else if (rSnCard) {
            // Physical cards show a fixed logistics text with a disabled arrival row, and only
            // when a delivery time exists.
            if (isSingle) {
                orderProductTypeTv.setVisibility(View.VISIBLE);
                orderProductTypeTv.setText(R.string.suning_card_physical);
            } else {
                orderProductMoreTypeTv.setVisibility(View.VISIBLE);
                orderProductMoreTypeTv.setText(R.string.suning_card_physical);
            }
            if (!TextUtils.isEmpty(deliveryTime)) {
                orderLogisiicsLy.setVisibility(View.VISIBLE);
                commodityArrivalTimeTv.setVisibility(View.GONE);
                commodityArrivalTimeShipTv.setText(getString(R.string.commodity_logist_send));
                commdityArrivalLy.setEnabled(false);
                commdityArrivalLy.setVisibility(View.VISIBLE);
            } else {
                orderLogisiicsLy.setVisibility(View.GONE);
            }
        } else if (isVirtualProduct) {
            // A single virtual product shows its formatted service time. The multi-product virtual
            // case changes only the ship text, and only while the address card is visible.
            if (isSingle) {
                if (!TextUtils.isEmpty(deliveryTime)) {
                    orderLogisiicsLy.setVisibility(View.VISIBLE);
                    commodityArrivalTimeTv.setText(DateUtils.getCurrentDateAndTime(deliveryTime, 1));
                    commodityArrivalTimeShipTv.setText(R.string.commodity_arrival_time_service);
                    commdityArrivalLy.setVisibility(View.VISIBLE);
                } else {
                    orderLogisiicsLy.setVisibility(View.GONE);
                }
            } else {
                if (mOrderAddressLL.getVisibility() == View.VISIBLE) {
                    commodityArrivalTimeShipTv.setText(R.string.commodity_send_time_tip_services);
                }
            }
        } else if (hasPorduceSubItem && isSingle) { // 含子商品时，取第一个子商品的发货时间
            // The logistics block is hidden first and shown again only if a factory-send or
            // delivery-time row applies.
            orderLogisiicsLy.setVisibility(View.GONE);
            deliveryTime = productBean.getSubItems().get(0).getDeliveryTime();
            // A factory-sent first sub-item has no date. Its text depends on the two factory
            // switches and the credible-product flag.
            if (productBean.getSubItems().get(0).isFactorySend()) {
                commodityArrivalTimeTv.setVisibility(View.GONE);
                // Example: with factorySendSwitch on and V2 off, a credible flag of "1" shows the
                // first text and any other value shows the second. All other switch states show
                // the first text.
                if (factorySendSwitch && !factorySendSwitchV2) {
                    if (TextUtils.equals("1", productBean.getSubItems().get(0).getCredibleProductFlag())) {
                        commodityArrivalTimeShipTv.setText(getString(R.string.commodity_fac_send));
                    } else {
                        commodityArrivalTimeShipTv.setText(getString(R.string.commodity_fac_send_2));
                    }
                } else {
                    commodityArrivalTimeShipTv.setText(getString(R.string.commodity_fac_send));
                }
                commdityArrivalLy.setVisibility(View.VISIBLE);
                orderLogisiicsLy.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(deliveryTime)) {
                    commodityArrivalTimeTv.setText(DateUtils.getCurrentDateAndTime(deliveryTime, 1));
                    commdityArrivalLy.setVisibility(View.VISIBLE);
                    orderLogisiicsLy.setVisibility(View.VISIBLE);
                }
            }

            // The install row of a package is driven by the first sub-item's install time,
            // no-install flag and unable-service time.
            installTime = (productBean.getSubItems().get(0).getInstallTime());
            installNotNow = "1".equals(productBean.getSubItems().get(0).getNoInstall()) ;
            String unableServerTime = productBean.getSubItems().get(0).getUnableServerTime();
            showInstallTimeView(productBean, installTime, unableServerTime);
        } else {
            // For a single product, business field "20" always shows the factory-send tip.
            // Otherwise the branch depends on the investment-user preference and the supplier ship
            // mode.
            if (isSingle) {
                installNotNow = "1".equals(productBean.getNoInstall());
                // The boolean preference SP_INVESTMENT_USER selects which of the shipping-mode
                // rules below apply.
                boolean investmentUser = ZSGlobleData.getInstance().mSharePref.getBoolean(SpConstants.SP_INVESTMENT_USER, false);
                if ("20".equals(productBean.getBusinessField1())) {
                    commodityArrivalTimeShipTv.setText(getString(R.string.commodity_fac_send));
                    commdityArrivalLy.setVisibility(View.GONE);
                    mFactorySendTip.setVisibility(View.VISIBLE);
                } else if (!investmentUser && productBean.isFactorySend() || investmentUser && "3".equals(productBean.getSupplierShipMode())) { // 工厂配送
                    // Reached when the product is factory-sent for a non-investment user, or when
                    // an investment user's supplier ship mode is "3". It hides the arrival row and
                    // shows the factory tip, with the same switch rule for both texts.
                    if (factorySendSwitch && !factorySendSwitchV2) {
                        if (TextUtils.equals("1", productBean.getCredibleProductFlag())) {
                            commodityArrivalTimeShipTv.setText(getString(R.string.commodity_fac_send));
                        } else {
                            commodityArrivalTimeShipTv.setText(getString(R.string.commodity_fac_send_2));
                        }
                    } else {
                        commodityArrivalTimeShipTv.setText(getString(R.string.commodity_fac_send));
                    }
                    commdityArrivalLy.setVisibility(View.GONE);
                    mFactorySendTip.setVisibility(View.VISIBLE);
                    if (factorySendSwitch && !factorySendSwitchV2) {
                        if (TextUtils.equals("1", productBean.getCredibleProductFlag())) {
                            mFactorySendTipTv.setText(getString(R.string.invest_deliverable_changsong));
                        } else {
                            mFactorySendTipTv.setText(getString(R.string.invest_deliverable_changsong_2));
                        }
                    } else {
                        mFactorySendTipTv.setText(getString(R.string.invest_deliverable_changsong));
                    }
                } else if (investmentUser && "2".equals(productBean.getSupplierShipMode())) {
                    // Ship mode "2" for an investment user shows a fixed, disabled arrival row and
                    // the install row.
                    commdityArrivalShow(productBean, R.string.commodity_suning_send);
                    commdityArrivalLy.setVisibility(View.VISIBLE);
                } else if (investmentUser && "5".equals(productBean.getSupplierShipMode())) {
                    // Ship mode "5" keeps the arrival row but uses the factory-send wording.
                    if (factorySendSwitch && !factorySendSwitchV2) {
                        if (TextUtils.equals("1", productBean.getCredibleProductFlag())) {
                            commodityArrivalTimeShipTv.setText(getString(R.string.commodity_fac_send));
                        } else {
                            commodityArrivalTimeShipTv.setText(getString(R.string.commodity_fac_send_2));
                        }
                    } else {
                        commodityArrivalTimeShipTv.setText(getString(R.string.commodity_fac_send));
                    }
                    commdityArrivalLy.setVisibility(View.VISIBLE);
                } else if ("1".equals(productBean.getStockStatus())) {
                    // Stock status "1" shows a disabled arrival row with the expected arrival date
                    // instead of a selectable time.
                    commodityArrivalTimeTv.setVisibility(View.GONE);
                    commdityArrivalLy.setEnabled(false);
                    Calendar c = DateUtils.getCalendar(productBean.getArrivalDate());
                    if (c == null) {
                        commodityArrivalTimeShipTv.setText(R.string.product_on_way_no_time);
                        commdityArrivalLy.setVisibility(View.VISIBLE);
                    } else {
                        // Calendar.MONTH counts from 0, hence the + 1. Example: an arrival date in
                        // March gives month 2 + 1 = 3.
                        commodityArrivalTimeShipTv.setText(String.format(getString(R.string.product_on_way_logistics), (c.get(Calendar.MONTH) + 1), c.get(Calendar.DATE)));
                        commdityArrivalLy.setVisibility(View.VISIBLE);
                    }
                    orderLogisiicsLy.setVisibility(View.VISIBLE);
                } else {
                    // The normal case shows the formatted delivery time when one exists, and then
                    // the install row.
                    if (!TextUtils.isEmpty(deliveryTime)) {
                        commodityArrivalTimeTv.setText(DateUtils.getCurrentDateAndTime(deliveryTime, 1));
                        orderLogisiicsLy.setVisibility(View.VISIBLE);
                        commdityArrivalLy.setVisibility(View.VISIBLE);
                    }
                    installTime = productBean.getInstallTime();
                    String unableServerTime = productBean.getUnableServerTime();
                    showInstallTimeView(productBean, installTime, unableServerTime);
                }
            } else {
                // Counts plain items that are in stock state "1" and not factory-sent. Packages
                // are never counted.
                int onWayCount = 0;
                for (int i = 0; i < productInfoList.size(); i++) {
                    if (productInfoList.get(i).getSubItems() == null || productInfoList.get(i).getSubItems().isEmpty()) {
                        if ("1".equals(productInfoList.get(i).getStockStatus()) && !productInfoList.get(i).isFactorySend()) {
                            onWayCount++;
                        }
                    }
                }

                // The multi-product layout has no install row and no per-item time. The arrival
                // row becomes a disabled summary.
                commdityInstallLy.setVisibility(View.GONE);
                commodityArrivalTimeTv.setVisibility(View.GONE);
                orderLogisiicsLy.setVisibility(View.VISIBLE);
                commdityArrivalLy.setEnabled(false);
                // Example: three plain items that all qualify give onWayCount 3, which equals the
                // list size, so the all-on-way text is shown while the address is visible.
                if (onWayCount == productInfoList.size() && mOrderAddressLL.getVisibility() == View.VISIBLE) {
                    commodityArrivalTimeShipTv.setText(R.string.commodity_send_time_tip_all_on_way);
                } else {
                    if (mOrderAddressLL.getVisibility() == View.VISIBLE) {
                        commodityArrivalTimeShipTv.setText(R.string.commodity_send_time_tip);
                    }
                }
            }
        }

        // 大家电自提时隐藏配送时间
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("bigSelfTakeSwitch", false)
                && hasSelectPickup && "01".equals(productBean.getGoodSize())) {
            // With the "bigSelfTakeSwitch" preference on, pickup chosen and goods size "01", the
            // arrival row is hidden.
            commdityArrivalLy.setVisibility(View.GONE);
        }
    }

    /**
     * Fixed-text arrival row: it hides the install row and the time, then lets showInstallTimeView
     * decide about install again from the product's install data.
     */
    private void commdityArrivalShow(CartProductBean productBean, int shipText) {
        commdityInstallLy.setVisibility(View.GONE);
        commodityArrivalTimeTv.setVisibility(View.GONE);
        commodityArrivalTimeShipTv.setText(getString(shipText));
        orderLogisiicsLy.setVisibility(View.VISIBLE);
        commdityArrivalLy.setVisibility(View.VISIBLE);
        commdityArrivalLy.setEnabled(false);
        installTime = productBean.getInstallTime();
        String unableServerTime = productBean.getUnableServerTime();
        showInstallTimeView(productBean, installTime, unableServerTime);
    }
    /**
     * 选择支付方式列表
     */
    private List<SelectPaymethodBean> mPaymethodList;

    /**
     * 是否和顺店购买
     */
    private boolean isCshop;
    /**
     * The saved invoice's send type, from the request 1 result. isInvoiceInfoAvalid matches it
     * against what the contract allows.
     */
    private String savedInvoiceSendType;
    /**
     * The period part and online part of a mixed "20" payment. getCheckPaymethod resets both to
     * "0.00" and refills them from the matching list entry.
     */
    private String mixPeriodMoney;
    private String mixOlMoney;
    /**
     * Refreshed from the commodity data each time a saved ordinary invoice is shown. An electronic
     * send type needs it to be true.
     */
    boolean isSupportElcFlag;

	/**
	 * Takes the saved pay model and platform of the order as the current choice. It then rebuilds
	 * the method list, shows the name or the placeholder, sets the pay title padding and refreshes
	 * the account tip.
	 */
	private void showPayMethodView(OrderPayMethodBean orderPayMethodBean, OrderCommodityBean
			orderCommodityBean) {
        //显示支付方式
        if (orderPayMethodBean != null) {
            // This overwrites any choice made locally, so after a reload the saved model always
            // wins.
            selectPaymethodNo = orderPayMethodBean.getSavedPayModel();
            selectPayPlatform = orderPayMethodBean.getPayPlatform();
            mPaymethodList = subOrderPresenter.getPayMethodList(isCshop, orderPayMethodBean,
					orderCommodityBean);
            // No saved model, or platform "00", shows the placeholder and hides the period,
            // discount and detail rows.
            if (TextUtils.isEmpty(selectPaymethodNo) || "00".equals(selectPayPlatform)) {
                mOrderPayMethodTV.setText(R.string.shoppingorder_paymethod_hint_info);
                mOrderPeriodTV.setVisibility(View.GONE);
                mixDiscountll.setVisibility(View.GONE);
                mOrderPayMethodLL.setVisibility(View.GONE);
            } else {
                // getCheckPaymethod runs before showPeriodView, because it fills the mixed amounts
                // that showPeriodView displays.
                mOrderPayMethodTV.setText(getCheckPaymethod(selectPaymethodNo, selectPayPlatform));
                showPeriodView();

            }
        } else {
            selectPaymethodNo = "";
            selectPayPlatform = "";
            mOrderPayMethodTV.setText(R.string.shoppingorder_paymethod_hint_info);
            mOrderPeriodTV.setVisibility(View.GONE);
            mOrderPayMethodLL.setVisibility(View.GONE);
            mixDiscountll.setVisibility(View.GONE);

        }

        // Example: on a screen density of 2, each padding side is 30 px. With the switch on, the
        // top padding is 0, because the pay title row is hidden.
        if (abcbankSwitch) {
            payLayout.setVisibility(View.GONE);
            mOrderInvoiceLy.setPadding((int) (15 * Constants.screenDensity), 0, (int) (15 * Constants.screenDensity), (int)
				(15 * Constants.screenDensity));
        } else {
            payLayout.setVisibility(View.VISIBLE);
            mOrderInvoiceLy.setPadding((int) (15 * Constants.screenDensity), (int) (15 * Constants.screenDensity), (int) (15 * Constants.screenDensity), (int)
				(15 * Constants.screenDensity));
        }
        showSupperAccountPayTip();

    }
    private void showInvoiceView(InvoiceOrderBean orderInvoiceBean, OrderCommodityBean
			orderCommodityBean) {
        //显示发票信息
        if (orderInvoiceBean != null) {
            // isCshop orders get a fixed no-invoice message and an invisible arrow.
            if (!isCshop) {//和顺店不支持发票
                // The invoice type is normalized before it is shown. isSaveInvoice then chooses
                // between the saved summary and the plain select prompt.
                resetInvoiceType(orderInvoiceBean);
                if (isSaveInvoice) {
                    showSaveInvoiceInfo(orderInvoiceBean);

                } else {
                    savedInvoiceType = null;
                    mOrderTitileTv.setText(R.string.shoppingcart_order_invoice_txt);
                    mOrderTitileTv.setVisibility(View.VISIBLE);
                    mOrderInvoiceContentTv.setVisibility(View.GONE);
                }
            } else {
                savedInvoiceType = null;
                mOrderInvoiceContentTv.setVisibility(View.VISIBLE);
                mOrderTitileTv.setVisibility(View.GONE);
                mOrderArrowIv.setVisibility(View.INVISIBLE);
                mOrderInvoiceContentTv.setText(R.string.gotobuy_error_by_only_cshop);
            }
        } else {
            savedInvoiceType = null;
            if (isCshop) {
                mOrderInvoiceContentTv.setVisibility(View.VISIBLE);
                mOrderTitileTv.setVisibility(View.GONE);
                mOrderArrowIv.setVisibility(View.INVISIBLE);
                mOrderInvoiceContentTv.setText(R.string.gotobuy_error_by_only_cshop);
            } else {
                mOrderTitileTv.setText(R.string.shoppingcart_order_invoice_txt);
                mOrderTitileTv.setVisibility(View.VISIBLE);
                mOrderInvoiceContentTv.setVisibility(View.GONE);
            }
        }
        // Personal electronic invoice support with pay method "20" uses the partial-tax title. All
        // other orders use the plain tax title.
        if (orderCommodityBean != null && orderCommodityBean.isSupportPersonEleInvoice() && "20".equals(selectPaymethodNo)) {
            invoiceTt.setText(R.string.tax_info_period_part);
        } else {
            invoiceTt.setText(R.string.order_tax_info);
        }

    }

    /**
     * Requires a pay method and, for non-isCshop orders, a saved invoice type. A missing one shows
     * a toast and closes the progress dialog.
     */
    public void checkValTax() {
        if (TextUtils.isEmpty(selectPaymethodNo) || (!isCshop && TextUtils.isEmpty(savedInvoiceType))) {
            ToastUtils.show(this, R.string.submit_order_exception);
            closePorgress();
            return;
        }
        // Daicai orders always go on to the VAT invoice check. Other orders do so only when they
        // are a card order or have an address number.
        if("2".equals(helpBuyMethod)){
            subOrderPresenter.checkVatInvoiceTax();
        }else if(!eSnCard && TextUtils.isEmpty(addressNo)){

        }else{
            subOrderPresenter.checkVatInvoiceTax();
        }

    }

	@Override
	public void submitOrder() {
		// Gathers every free-text and picked value into the presenter's submit call. Empty values
		// are sent as "".
		String remarkInfoStr = "";
		String mRemarkInfoStr = mOrderRemarkEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(mRemarkInfoStr)) {
			remarkInfoStr = mOrderRemarkEdit.getText().toString().trim();
		}
		phoneNumber = !TextUtils.isEmpty(phoneNumber) ? phoneNumber : "";
		remark = !TextUtils.isEmpty(remark) ? remark : "";
		String userCard = "";
		if (audiUserDtosBean != null && !TextUtils.isEmpty(audiUserDtosBean.getUserCode())) {
			userCard = audiUserDtosBean.getUserCode();
		}
        String centerCode = !TextUtils.isEmpty(center) ? center : "";


		String paytradeRemark = "";
		List<RemarksItemBean> remarkList = new ArrayList<>();
		// Only remarks with chosen content are sent. Each one gets that content copied into its
		// content field before being serialized to JSON.
		if ("1".equals(generalRemarkFlag)) {
			if (remarks != null && !remarks.isEmpty()) {
				for (RemarksItemBean remarksItemBean : remarks) {
					if (!TextUtils.isEmpty(remarksItemBean.getChoosedContent())) {
						remarksItemBean.setContent(remarksItemBean.getChoosedContent());
						remarkList.add(remarksItemBean);
					}
				}
			}
		}
		// An empty remark list sends "" instead of "[]".
		if (!remarkList.isEmpty()) {
			paytradeRemark = GsonUtil.gsonString(remarkList);
		}

		String mRoutingInfoStr = "";
		String outSideOrderNo = mOutSideOrderNumberEt.getText().toString().trim();
		if (!TextUtils.isEmpty(outSideOrderNo)) {
			mRoutingInfoStr = mOutSideOrderNumberEt.getText().toString().trim();
		}

		// The code is trimmed. Its length was checked in checkSubmitOrder only while the code row
		// was visible.
		String taxCode = "";
		String mTvcodeStr = mTvcodeEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(mTvcodeStr)) {
			taxCode = mTvcodeEdit.getText().toString().trim();
		}

		// The argument order matters: the order remark, phone number, product remark, approver
		// code, cost center, remark JSON, process id, code and outside number go positionally to
		// the presenter.
		subOrderPresenter.submitOrderData(remarkInfoStr, phoneNumber, remark, userCard, centerCode,
                paytradeRemark, mProcessId, taxCode, mRoutingInfoStr);
	}

    /**
     * Checks that the saved invoice fits the order. It returns true only for the accepted
     * combinations below, and false for missing input, an empty saved type or any mismatch.
     */
    private boolean isInvoiceInfoAvalid(ShowOrderBean orderBean, InvoiceOrderBean orderInvoiceBean,
										OrderCommodityBean orderCommodityBean) {
        if (orderBean != null && orderInvoiceBean != null && orderCommodityBean != null) {
            if (TextUtils.isEmpty(savedInvoiceType)) {
                return false;
            }
            String showNoInvoiceFlag = orderBean.getShowNoInvoiceFlag();
            // A saved type "5" is valid only when the order allows no invoice ("1"). It then
            // returns true through the end of the method.
            if ("5".equals(savedInvoiceType) && "1".equals(showNoInvoiceFlag)) {

            } else if (rSnCard || eSnCard) {//电子供货商商品的处理
                // Card orders accept only send type "2".
                if ("2".equals(savedInvoiceSendType)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                // Types "1" and "0" must appear in the order's allowed types string. This is a
                // substring test: allowed "0,1" accepts both.
                if (("1".equals(savedInvoiceType) || "0".equals(savedInvoiceType)) && !TextUtils.isEmpty(orderInvoiceBean.getInvoiceTypeNew()) && orderInvoiceBean.getInvoiceTypeNew().contains(savedInvoiceType)) {
                    if ("1".equals(savedInvoiceType)) {
                        if (orderInvoiceBean.isHasCertifiedAddTax()) {
                        } else {
                            return false;
                        }
                    } else if ("0".equals(savedInvoiceType)) {
                        // For type "0", the contract must allow the saved send type. Send type "0"
                        // fails with a designated delivery company "1", and send type "2" fails
                        // without electronic support.
                        if (TextUtils.isEmpty(orderInvoiceBean.getContractInvoiceSendType()) || TextUtils.isEmpty(savedInvoiceSendType)) {
                            return false;
                        } else if (orderInvoiceBean.getContractInvoiceSendType().contains(savedInvoiceSendType)) {
                            if ("0".equals(savedInvoiceSendType)) {//快递指定公司配送的购物车不支持
                                if ("1".equals(orderInvoiceBean.getInvoiceDesignatedCompany())) {
                                    return false;
                                }
                            } else if ("2".equals(savedInvoiceSendType)) {
                                if (!orderCommodityBean.isSupportElectronicInvoice()) {
                                    return false;
                                }
                            }
                        } else {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
        // Example: type "0", allowed types "0,1", contract send types "0,2", saved send type "2"
        // and electronic support give true.
        return true;
    }

    private void showPeriodView() {

        // Shows the period or mixed-pay details for the current choice, and can cancel a period
        // choice that the balance cannot cover.
        OrderPayMethodBean mOrderPayMethodVO = mOrderBean.getPayModeVO();

        if (mOrderPayMethodVO != null) {
            // The "periodHideFlag" preference hides the period text without checking the balance.
            if ("08".equals(selectPaymethodNo) && mOrderPayMethodVO.isConfigPeriod()) {
                boolean isHidePeriod = ZSGlobleData.getInstance().getmSharePref().getBoolean("periodHideFlag", false);
                if (isHidePeriod) {
                    mOrderPeriodTV.setVisibility(View.GONE);
                    return;
                } else {
                    mOrderPeriodTV.setVisibility(View.VISIBLE);
                    String inputPriceStr = "0.00";
                    if (!TextUtils.isEmpty(mOrderPayMethodVO.getLeftPeriodAccount())) {
                        inputPriceStr = mOrderPayMethodVO.getLeftPeriodAccount();
                    }
                    String targetPrice = "0.00";
                    if (mOrderBean != null && mOrderBean.getCommodityVO() != null && !TextUtils.isEmpty(mOrderBean.getCommodityVO().getTotalOrderAmt())) {
                        targetPrice = mOrderBean.getCommodityVO().getTotalOrderAmt();
                    }
                    BigDecimal payPriceSub = null;
                    try {
                        // Example: a total of 120.00 minus a balance of 100.00 gives 20 > 0, so
                        // the choice is cleared and the placeholder shows. A balance of 150.00
                        // shows the 150.00 line instead.
                        payPriceSub = new BigDecimal(targetPrice).subtract(new BigDecimal(inputPriceStr));
                        if (payPriceSub.doubleValue() > 0d) {
                            selectPaymethodNo = "";
                            mOrderPayMethodTV.setText(R.string.shoppingorder_paymethod_hint_info);
                            mOrderPeriodTV.setVisibility(View.GONE);
                            mixDiscountll.setVisibility(View.GONE);
                            mOrderPayMethodLL.setVisibility(View.GONE);
                        } else {
                            mOrderPeriodTV.setText(String.format(getString(R.string.period_paymethod_extra), inputPriceStr));
                            mixDiscountll.setVisibility(View.GONE);
                            mOrderPayMethodLL.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // An amount that does not parse as a number is handled like an
                        // insufficient balance: the choice is cleared.
                        CommonUtils.setExceptionData(e);
                        selectPaymethodNo = "";
                        mOrderPayMethodTV.setText(R.string.shoppingorder_paymethod_hint_info);
                        mOrderPeriodTV.setVisibility(View.GONE);
                        mixDiscountll.setVisibility(View.GONE);
                        mOrderPayMethodLL.setVisibility(View.GONE);
                    }

                }
            }else if ("20".equals(selectPaymethodNo) && mOrderPayMethodVO.isSupportMixedPay()) {
                // Mixed pay "20" shows both parts, and the online part replaces the total price
                // label that showCommView skipped.
                mOrderPeriodTV.setText(String.format(getString(R.string.pay_method_all_amount),
                        mixPeriodMoney, mixOlMoney));
                mOrderPeriodTV.setVisibility(View.VISIBLE);
                mixDiscountll.setVisibility(View.VISIBLE);
                mixDiscountTv.setText(StringUtils.getInputFormatePrice(mixPeriodMoney));
                mOrderTotalPriceTV.setText(StringUtils.getInputFormatePrice(mixOlMoney));
                mOrderPayMethodLL.setVisibility(View.VISIBLE);

            } else {
                mOrderPeriodTV.setVisibility(View.GONE);
                mixDiscountll.setVisibility(View.GONE);
                mOrderPayMethodLL.setVisibility(View.GONE);

            }
        } else {
            mOrderPeriodTV.setVisibility(View.GONE);
            mixDiscountll.setVisibility(View.GONE);
            mOrderPayMethodLL.setVisibility(View.GONE);

        }

        if (abcbankSwitch) {
            mOrderPayMethodLL.setVisibility(View.GONE);
            // With abcbankSwitch on, a configured period that the order can pay with is saved as
            // "08" through the presenter when the saved model differs.
            if (mOrderPayMethodVO != null && !"08".equals(mOrderPayMethodVO.getSavedPayModel()) && mOrderPayMethodVO.isConfigPeriod() && mOrderPayMethodVO.isSupportPeriodPay()) {
                subOrderPresenter.saveABCBankPaymethod("08");
            }
        }
    }


    /**
     * Maps the raw invoice type to a display type, tab title and tab position, and stores the
     * result back into the order.
     */
    private void resetInvoiceType(InvoiceOrderBean orderInvoiceBean) {
        String invoiceType = orderInvoiceBean.getInvoiceType();
        if (!TextUtils.isEmpty(invoiceType)) {
            // Example: "2" becomes "0" on tab 1 and "6" becomes "1" on tab 2. "5" stays "5" on tab
            // 3 only if showNoInvoiceFlag is "1". Anything else, or an empty value, falls back to
            // "0" on tab 1.
            if ("0".equals(invoiceType) || "2".equals(
                    invoiceType)) {
                orderInvoiceBean.setInvoiceType("0");
                orderInvoiceBean.setInvoiceTabTitle(getString(R.string.tax_common));
                orderInvoiceBean.setTabPosition(1);
            } else if ("1".equals(invoiceType) || "6".equals(
                    invoiceType)) {
                orderInvoiceBean.setInvoiceType("1");
                orderInvoiceBean.setInvoiceTabTitle(getString(R.string.tax_add));
                orderInvoiceBean.setTabPosition(2);
            } else if ("5".equals(invoiceType) && !TextUtils.isEmpty(mOrderBean.getShowNoInvoiceFlag()) && "1".equals(mOrderBean.getShowNoInvoiceFlag())) {
                orderInvoiceBean.setInvoiceType("5");
                orderInvoiceBean.setInvoiceTabTitle(getString(R.string.tax_no_need));
                orderInvoiceBean.setTabPosition(3);
            } else {
                orderInvoiceBean.setInvoiceType("0");
                orderInvoiceBean.setInvoiceTabTitle(getString(R.string.tax_common));
                orderInvoiceBean.setTabPosition(1);
            }
        } else {
            orderInvoiceBean.setInvoiceType("0");
            orderInvoiceBean.setInvoiceTabTitle(getString(R.string.tax_common));
            orderInvoiceBean.setTabPosition(1);
        }
        mOrderBean.setInvoiceVO(orderInvoiceBean);
    }

    private void showSaveInvoiceInfo(InvoiceOrderBean orderInvoiceBean) {
        // 获取配送和抬头方式
        String invoiceSendType = orderInvoiceBean.getInvoiceSendType();
        // Send types are tested in the order "0", "1", then "2". Since contains is used, "02"
        // matches "0" first.
        String invoiceTitleType = orderInvoiceBean.getInvoiceTitleType();
        String companyName = orderInvoiceBean.getCompanyName();
        String title = orderInvoiceBean.getInvoiceTitle();
        if ("0".equals(orderInvoiceBean.getInvoiceType())) {
            mOrderTitileTv.setVisibility(View.VISIBLE);

            mOrderInvoiceContentTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("0")) {
                mOrderTitileTv.setText(getNormalOrderInvoiceTitle(getString(R.string.tax_common), invoiceTitleType));
            } else if (!TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("1")) {
                mOrderTitileTv.setText(getNormalOrderInvoiceTitle(getString(R.string.tax_common), invoiceTitleType));
            } else if (!TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("2")) {
                mOrderTitileTv.setText(getNormalOrderInvoiceTitle(getString(R.string.tax_dianzi), invoiceTitleType));
            } else {
                mOrderTitileTv.setText("");
            }
            isSupportElcFlag = mOrderBean.getCommodityVO().isSupportElectronicInvoice();
            // An electronic send type saved on goods without electronic support clears
            // isSaveInvoice, so submit asks for an invoice again.
            if (!TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("2") && !isSupportElcFlag) {
                isSaveInvoice = false;
                mOrderTitileTv.setText(R.string.shoppingcart_order_invoice_txt);
                mOrderTitileTv.setVisibility(View.VISIBLE);
                mOrderInvoiceContentTv.setVisibility(View.GONE);
            } else {
                mOrderInvoiceContentTv.setText(title);
            }
            // The content text is set to the invoice title on both paths.
            mOrderInvoiceContentTv.setText(title);
        } else if ("1".equals(orderInvoiceBean.getInvoiceType())) {
            mOrderInvoiceContentTv.setVisibility(View.VISIBLE);
            mOrderTitileTv.setText(R.string.tax_add);
            mOrderTitileTv.setVisibility(View.VISIBLE);
            mOrderInvoiceContentTv.setText(TextUtils.isEmpty(companyName) ? "" : companyName);
        } else if ("5".equals(orderInvoiceBean.getInvoiceType())) {
            mOrderTitileTv.setText(R.string.tax_no_need);
            mOrderTitileTv.setVisibility(View.VISIBLE);
            mOrderInvoiceContentTv.setVisibility(View.GONE);
        }

    }

    private String getNormalOrderInvoiceTitle(String invoiceType, String invoiceTitleType) {
        boolean isPerson = true;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(invoiceType);
        stringBuilder.append("-");
        // An empty title type gives only the type and "-". "0" means personal, and any other value
        // means company, both inserted through the title-type format.
        if (!TextUtils.isEmpty(invoiceTitleType)) {
            if (!"0".equals(invoiceTitleType)) {
                isPerson = false;
            }
            String tempStr = isPerson ? getString(R.string.invoice_title_personal) : getString(R.string
                    .invoice_title_company);
            stringBuilder.append(String.format(getString(R.string.invoice_titletype_format), tempStr));
        }
        return StringUtils.stringFilter(stringBuilder.toString());
    }

    /**
     * Returns the name of the saved pay method from mPaymethodList, or the placeholder. As side
     * effects, it resets and refills the mixed amounts and clears selectPaymethodNo when no name
     * is found.
     */
    private String getCheckPaymethod(String savePayModel, String payPlatform) {
        mixOlMoney = "0.00";
        mixPeriodMoney = "0.00";
        String paymethodName = "";
        // A match does not stop the loop, so for most codes the last matching entry gives the
        // name.
        for (int i = 0; i < mPaymethodList.size(); i++) {
            if (mPaymethodList.get(i).getPaymethodNo().equals(savePayModel)) {
                paymethodName = mPaymethodList.get(i).getPaymethodName();
                if ("20".equals(savePayModel)) {
                    mixOlMoney = mPaymethodList.get(i).getOnlineAmount();
                    mixPeriodMoney = mPaymethodList.get(i).getLeftPeriodAccount();
                }
				// For "01" the loop stops at the first entry whose platform matches, or at the
				// first "01" entry when no platform is known.
				if ("01".equals(savePayModel) && (TextUtils.isEmpty(payPlatform) || (!TextUtils.isEmpty(payPlatform) && payPlatform.equals(mPaymethodList.get(i).getPayPlatform())))) {
					break;
				}
            }
        }

        // isCshop orders cannot use "20" or "08". Their name is dropped, so the selection is
        // cleared below.
        if (isCshop && ("20".equals(savePayModel) || "08".equals(savePayModel))) {
            paymethodName = "";
        }
        if (TextUtils.isEmpty(paymethodName)) {
            selectPaymethodNo = "";
        }
        if (TextUtils.isEmpty(paymethodName)) {
            return getString(R.string.shoppingorder_paymethod_hint_info);
        }
        return paymethodName;
    }

    private Dialog mPayDialog;
    private TextView dialogTipTv;//支付密码错误提示控件
    private DialogManager.InputPswdRecyclerAdapter dialogAdapter;
    private String mOrderResultInfo;
    private String mOrderNo;//展示物料号码标记
    private List<OrderProductShowItem> showItems;//暂不安装标记

    /**
     * 展示产品安装时间视图
     */
    private void showInstallTimeView(CartProductBean itemBean, String serviceInstallDate, String serviceInstallRegion) {
        // For packages, need-install, factory-send and provider flags come from the first
        // sub-item. The date and the second string (callers pass the unable-service time) must
        // both be non-empty for the row to show.
        boolean isSubItems = itemBean.getSubItems() != null && !itemBean.getSubItems().isEmpty();
        String needInstall = isSubItems ? itemBean.getSubItems().get(0).getNeedInstall() : itemBean.getNeedInstall();
        boolean isFactorySend = isSubItems ? itemBean.getSubItems().get(0).isFactorySend() : itemBean.isFactorySend();
        String serviceFlag = isSubItems ? itemBean.getSubItems().get(0).getProviderFlag() : itemBean.getProviderFlag();

        // When install is skipped, the row shows the skip text, and its visibility stays as it
        // was.
        if (installNotNow) {
            commodityInstallShipTv.setText(R.string.has_select_install_not);
            commodityInstallTimeTv.setText("");
        } else {
            commodityInstallShipTv.setText(R.string.commodity_sn_install);
            if (TextUtils.isEmpty(serviceInstallDate) || TextUtils.isEmpty(serviceInstallRegion)) {
                commdityInstallLy.setVisibility(View.GONE);
            } else if ("1".equals(needInstall) && !isFactorySend) {
                // Need-install "1" shows a date unless the item is factory-sent. "2" also needs
                // provider flag "Y". "3" shows it regardless of factory sending. Any other value
                // hides the row.
                commdityInstallLy.setVisibility(View.VISIBLE);
                commodityInstallTimeTv.setText(DateUtils.getCurrentDateAndTime(serviceInstallDate, 2));
                orderLogisiicsLy.setVisibility(View.VISIBLE);
            } else if ("2".equals(needInstall) && "Y".equals(serviceFlag) && !isFactorySend) {
                commdityInstallLy.setVisibility(View.VISIBLE);
                commodityInstallTimeTv.setText(DateUtils.getCurrentDateAndTime(serviceInstallDate, 2));
                orderLogisiicsLy.setVisibility(View.VISIBLE);
            } else if ("3".equals(needInstall)) {
                commdityInstallLy.setVisibility(View.VISIBLE);
                commodityInstallTimeTv.setText(DateUtils.getCurrentDateAndTime(serviceInstallDate, 2));
                orderLogisiicsLy.setVisibility(View.VISIBLE);
            } else {
                commdityInstallLy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获得收货地址
     *
     * @param province
     * @param city
     * @param area
     * @param address
     */
    private String getReceiverAddress(String province, String city, String area, String address, String remark) {

        // Example: "Prov", "City", "Dist", "Town" and "No. 5" give "ProvCityDist Town No. 5".
        return province + city + area + " " + address + " " + remark;
    }

    /**
     * 设置地址信息
     *
     * @param name
     * @param phone
     * @param address
     */
    private void setAddressInfo(String name, String phone, String address) {
        mOrderNameTV.setText(name);
        // The phone goes through StringUtils.phoneFormat before display.
        mOrderPhoneTV.setText(StringUtils.phoneFormat(phone));
        mOrderAddressTV.setText(address);
        mOrderAddressLL.setVisibility(View.VISIBLE);
        mOrderNoAddressHintLL.setVisibility(View.GONE);
    }

    /**
     * Opens the success page and closes this one.
     */
    @Override
    public void jumpToOrderSuccessPage(String orderNo, boolean payStatus) {
        Intent intent = new Intent(this, OrderSuccessActivity.class);
        intent.putExtra("extra_order_no", orderNo);
        intent.putExtra("payStatus", payStatus);
        intent.putExtra("e_sn_card", eSnCard);
        intent.putExtra("extra_from_page", "cart");
        // State "1" is sent when the remit dialog provided a phone, and "2" otherwise.
        intent.putExtra("extra_order_state", !TextUtils.isEmpty(phoneNumber) ? "1" : "2");
        startActivity(intent);
        finish();
    }

    @Override
    public void showYfbPayDialog(String data, String orderNo) {
        // The order info and number are kept so the abort dialog can start the same payment again.
        mOrderResultInfo = data;
        mOrderNo = orderNo;
        // A device token is handed to the pay kernel only when the global fingerprint interface
        // exists.
        if (ZSGlobleData.getInstance().fpInter != null)
            PayKernelApplication.setDfpToken(ZSGlobleData.getInstance().fpInter.getToken());
        SNPay.getInstance().setCashierInterface(new CashierInterface() {
            @Override
            public void onCashierUpdate(SNPay.SDKResult sdkResult, Map<String, Object> map) {
                // A null map gives empty error strings. This sends ERROR or FAILURE straight to
                // the order list.
                String mSdkError = map == null ? "" : (String) map.get("payErrorMsg");
                String mSdkErrorCode = map == null ? "" : (String) map.get("payErrorCode");
                switch (sdkResult) {
                    // ABORT asks whether to keep paying: yes repeats showYfbPayDialog with the
                    // same data, and no opens the order list.
                    case ABORT:
                        showAbortPayDialog();
                        break;
                    case SUCCESS:
                        jumpToOrderList(0);
                        break;
                    // ERROR and FAILURE are both reported with the order number. With a message,
                    // the dialog leads to the order list on confirm. Without one, the order list
                    // opens directly.
                    case ERROR:
                    case FAILURE:
                        if (!TextUtils.isEmpty(mSdkError)) { //非空则展示SDK回调信息
                            CommonUtils.setOrderError(mOrderNo, mSdkErrorCode, mSdkError);
                            showPromotDialog(mSdkError, true);
                        } else { //空则无提示
                            jumpToOrderList(0);
                            CommonUtils.setOrderError(mOrderNo, mSdkErrorCode, "");
                        }
                        break;
                    default:
                        break;
                }
            }

            private void showAbortPayDialog() {
                DialogManager.showYesOrNoDialog(SubmitOrderActivity.this, R.string.dialog_abort_order, R.string.dialog_abort_order_confirm, R.string.dialog_abort_order_cancel, new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        showYfbPayDialog(mOrderResultInfo, mOrderNo);
                    }

                    @Override
                    public void selectNo() {
                        jumpToOrderList(0);
                    }
                });
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", mOrderResultInfo);
        bundle.putString("appId", SuningUrl.getInstance().APPID);
        // The bundle carries the order info and the configured app id. The pay SDK answers through
        // the cashier callback set above.
        SNPay.getInstance().pay(bundle, this);
    }

    @Override
    public void finishOrderPage() {
        // Sends a local broadcast with the "myfragment" action, then closes every other activity
        // except MainActivity and finishes this one.
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("android.intent.action.proprietary.myfragment"));
        ActManager.getInstance().closeAllOtherActivity(MainActivity.class);
        finish();
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void jumpToOrderList(int type) {
        Intent intent;
        // The "order_search_switch" preference picks which order list page opens. type is passed
        // as its state, and this page finishes.
        if (ZSGlobleData.getInstance().mSharePref.getBoolean("order_search_switch", false))
            intent = new Intent(this, OrderListActivity.class);
        else
            intent = new Intent(this, CenterOrderListActivity.class);
        intent.putExtra("extra_order_state", type);
        startActivity(intent);
        finish();
    }

    @Override
    public void updatePayPswdLayout(boolean success, String errorString, PayPswdConfigDto dto) {
        // Needs the dialog and the tip and adapter captured by showPaypswdInputDialog. Without
        // them the result is ignored.
        if (mPayDialog == null || dialogTipTv == null || dialogAdapter == null)
            return;
        if (!success) {
            if (dto != null) {
                // Error status 0 still allows typing. Any other status blocks input, and status 2
                // also queries the protection question.
                if (dto.getPayPasswordErrorStatus() == 0) { //未输错
                    DialogManager.canInputNumber = true;
                } else { //输错
                    DialogManager.canInputNumber = false;
                    if (dto.getPayPasswordErrorStatus() == 2)
                        subOrderPresenter.queryProtectionQuestion();
                }
            }
            // On failure, the error text is shown and the typed characters are cleared. On
            // success, the dialog is dismissed and released.
            dialogTipTv.setText(TextUtils.isEmpty(errorString) ? "" : errorString);
            //清空字符
            dialogAdapter.clearInputWords();
        } else {
            dialogAdapter.notifyDataSetChanged();
            mPayDialog.dismiss();
            mPayDialog = null;
        }
    }

    @Override
    public void jumpToForgetPage(JSONObject data) {
        // Closes a showing password dialog before leaving.
        if (mPayDialog != null && !isFinishing() && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
            mPayDialog = null;
        }

        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putString("questNum", data.optString("questNum"));
            bundle.putString("questDesc", data.optString("questDesc"));
            // Request 1011. On return, onActivityResult queries the pay password config again
            // whatever the result.
            ARouterUtils.navigation("/activity/forgetPayPswdConfig", bundle, this, 1011);
        }
    }

    @Override
    public void isAccountFreezeFlag(String freezeFlagValue) {
        // Marks the dialog as shown, so showCart2Data stops requesting the freeze flag.
        isShowAccountFreezeDialog = true;
        // 账户冻结弹窗提醒
        showAccountFreezeDialog(freezeFlagValue);
    }

    @Override
    public void updateMaterialCode(JSONObject data) {
        //物料号码设置
        if (mOrderBean == null || mOrderBean.getCommodityVO() == null || mOrderBean.getCommodityVO().getProductInfoList() == null || mOrderBean.getCommodityVO().getProductInfoList().isEmpty() || data == null) {
            return;
        }
        // The data maps part numbers to material codes. A single-item order updates only the first
        // product, or its first sub-item, and redraws the material row.
        if (mOrderBean.getCommodityVO().getItemsSize() == 1) {//单个订单产品list里面只有一个产品
            String materialCode;
            //订单第一个产品子产品不为空则设置第一个子产品的物料号码
            if (mOrderBean.getCommodityVO().getProductInfoList().get(0).getSubItems() != null && !mOrderBean.getCommodityVO().getProductInfoList().get(0).getSubItems().isEmpty()) {
                materialCode = data.optString(mOrderBean.getCommodityVO().getProductInfoList().get(0).getSubItems().get(0).getPartNumber());
                mOrderBean.getCommodityVO().getProductInfoList().get(0).getSubItems().get(0).setMaterialCode(materialCode);
            } else {
                materialCode = data.optString(mOrderBean.getCommodityVO().getProductInfoList().get(0).getPartNumber());
                mOrderBean.getCommodityVO().getProductInfoList().get(0).setMaterialCode(materialCode);
            }
            // An empty code shows the add state with a bare title. Otherwise the title includes
            // the code, and the status shows edit.
            if (TextUtils.isEmpty(materialCode)) {
                // 空 - 添加 添加    设置空标题
                materialStatusTv.setText(BaseApplication.getInstance().getString(R.string.material_code_add));
                materialCodeTv.setText(BaseApplication.getInstance().getString(R.string.material_code_title_2));
            } else {
                materialCodeTv.setText(BaseApplication.getInstance().getString(R.string.material_code_title_2) + materialCode);
                materialStatusTv.setText(BaseApplication.getInstance().getString(R.string.material_code_edit));
            }
        } else {//订单产品list里面多个产品
            // For multi-item orders, every sub-item and plain product gets its code from the data.
            // A part number missing from the data gives "".
            for (int j = 0; j < mOrderBean.getCommodityVO().getProductInfoList().size(); j++) {
                if (mOrderBean.getCommodityVO().getProductInfoList().get(j).getSubItems() != null && !mOrderBean.getCommodityVO().getProductInfoList().get(j).getSubItems().isEmpty()) {
                    for (int k = 0; k < mOrderBean.getCommodityVO().getProductInfoList().get(j).getSubItems().size(); k++) {
                        mOrderBean.getCommodityVO().getProductInfoList().get(j).getSubItems().get(k).setMaterialCode(data.optString(mOrderBean.getCommodityVO().getProductInfoList().get(j).getSubItems().get(k).getPartNumber()));
                    }
                } else {
                    mOrderBean.getCommodityVO().getProductInfoList().get(j).setMaterialCode(data.optString(mOrderBean.getCommodityVO().getProductInfoList().get(j).getPartNumber()));
                }
            }
        }
    }

    @Override
    public void showCmsTimeOfDateDialog() {
        // 获取cms管家信息
        subOrderPresenter.queryManageInfo();
        // The manager info query is started before the dialog shows. Confirming opens the call
        // dialog.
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

    @Override
    public void showProcessNameView(List<AuditProcessListBean> auditProcessListBeans) {
        // An empty list hides the row. Only a non-empty list replaces the stored one.
        if (auditProcessListBeans == null || auditProcessListBeans.isEmpty()) {
            mAuditProcessLayout.setVisibility(View.GONE);
        } else {
            mAuditProcessLayout.setVisibility(View.VISIBLE);
            this.mAuditProcessListBeanList = auditProcessListBeans;
        }
    }

    @Override
    public void updateMaterialLayout(boolean isShow) {
        // isShowWuliao is passed to the product list page as "material_code".
        if (isShow) {
            isShowWuliao = true;
            materialLayout.setVisibility(View.VISIBLE);
        } else {
            isShowWuliao = false;
            materialLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAccountFreezeView(String freezeFlagValue) {
        showAccountFreezeDialog(freezeFlagValue);
    }

    // 拨打客户管家电话弹框
    public void showCallCustomerManageTelDialog() {
        // Dials Constants.MANAGE_TEL when set, and a fixed fallback number otherwise. The number
        // is shown in the question, and the yes button opens the dialer.
        final String phone = TextUtils.isEmpty(Constants.MANAGE_TEL) ? "4000-000-000" : Constants.MANAGE_TEL;
        DialogManager.showYesOrNoDialog(this, getString(R.string.home_dialog_call_promot) + phone + "?", R.string.pub_cancel, R.string.home_dialog_call
                , new DialogManager.YesOrNoDialogListener() {

                    @Override
                    public void selectYes() {
                        DeviceUtil.actionDialPhone(SubmitOrderActivity.this, phone);
                    }

                    @Override
                    public void selectNo() {
                    }
                });
    }

    /**
     * 单按钮提示弹窗，确认后可跳转订单列表
     */
    public void showPromotDialog(String string, final boolean isJump) {
        // One-button dialog. When isJump is true, confirming opens the order list and finishes
        // this page.
        DialogManager.showOneButtonAlertMessageDialog(this, string, R.string.dialog_btn_for_know, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                if (isJump) {
                    jumpToOrderList(0);
                }
            }

            @Override
            public void selectNo() {
            }
        });
    }

    @Override
    public void showJumpToChangeDialog() {
        // Yes opens the change-password page as request 1011.
        DialogManager.showYesOrNoDialog(this, R.string.cart2_pay_change_password_title, R.string.cart2_pay_cancel
                , R.string.cart2_pay_go_to_change, new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        ARouterUtils.navigation("/activity/changePayPswdConfig", null, SubmitOrderActivity.this, 1011);
                    }

                    @Override
                    public void selectNo() {
                    }
                });
    }

    @Override
    public void showPaypswdInputDialog() {
        // Each input hands the dialog's tip view and adapter to the activity, so
        // updatePayPswdLayout can answer that input, and the presenter then checks the password.
        mPayDialog = DialogManager.showPayPswdDialog(isFinishing(), SubmitOrderActivity.this, new DialogManager.PayPswdOverListener() {
            @Override
            public void inputWords(String input, TextView dialogTipTv, DialogManager.InputPswdRecyclerAdapter dialogAdapter) {
                SubmitOrderActivity.this.dialogTipTv = dialogTipTv;
                SubmitOrderActivity.this.dialogAdapter = dialogAdapter;
                //判断支付密码
                subOrderPresenter.checkPswd(input);
            }

            @Override
            public void checkProtection() {
                //查询是否已经有密保信息
                subOrderPresenter.queryUserbindingInfo();
            }
        });
    }

    @Override
    public void showPayTenTimesDialog(final boolean isVerify) {
        // Closes the password dialog first, then offers to verify (isVerify) or set up security
        // questions.
        if (mPayDialog != null && !isFinishing() && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
            mPayDialog = null;
        }
        DialogManager.showPayTenTimesProtectionMessageDialog(this, isVerify, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                if (isVerify) {
                    Intent it = new Intent(SubmitOrderActivity.this, VerifyMibaoActivity.class);
                    startActivity(it);
                } else {
                    Intent it = new Intent(SubmitOrderActivity.this, SetMibaoActivity.class);
                    startActivity(it);
                }
            }

            @Override
            public void selectNo() {
            }
        });
    }

    /**
     * 初始化商品adapter的Item信息
     *
     * @param list
     */
    private void initOrderProductAdapter(List<CartProductBean> list) {
        // The adapter and layout manager are built on the first call only. After that, showItems
        // is non-null and later lists are not shown here.
        if (showItems == null) {
            // The presenter turns products into show items. The card flag changes how items are
            // prepared.
            showItems = subOrderPresenter.getOrderProductShowItems(list, eSnCard || rSnCard);
            LinearLayoutManager layoutManager = new LinearLayoutManager(SubmitOrderActivity.this);
            layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            mOrderProductRecycler.setLayoutManager(layoutManager);
            mOrderProductRecycler.setAdapter(new OrderProductRecycleAdapter(showItems, this, new OrderProductRecycleAdapter.OrderClickListener() {
                @Override
                public void onClick() {
                    jumpToProductList();
                }
            }));
        }
    }
    /**
     * The address number the address page reports as deleted. If it equals addressNo, the shown
     * address is treated as deleted.
     */
    private String deleteAddressNo = "" ;  //是否保存了在线预存订单
    /**
     * Set only by request 6. Pay method "20" with personal electronic invoices needs it at submit.
     */
    private boolean hasSavedOlInvoice ; //保存有在线预存订单的发票信息
    /**
     * The invoice type saved by the invoice page. lastCheck and showInvoiceView clear it when the
     * invoice is not valid.
     */
    private String savedInvoiceType;

    /**
     * Pictures picked for upload. Request 2 replaces the list, request 3 adds the camera shot, and
     * updatePictureList clears it after an upload.
     */
    public ArrayList<PictureModel> mSelectPicturePathList;
    private int remarkMulPosition;
    private String selectedName;
    private ArrayList<RemarkMulItemBean> contentList;
    protected LocalBroadcastManager mLocalBroadcastManager;
    private String phoneNum;
    private CategoryDataBean mCategoryDataBean;

    /**
     * Handles child-page results by request code. Only RESULT_OK is handled in the switch.
     * Remittance (10) expects 200, and 1011 is handled for any result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 1 serves the address pages and the invoice pages.
                case 1:
                    //配送地址页面回传数据
                    if (null != data) {
                        deleteAddressNo = data.getStringExtra("addressNo");
                        isAddressDelete = data.getBooleanExtra("addressDelete", false);
                        // The address counts as deleted if the page says so or returns the shown
                        // number as deleted.
                        if (!TextUtils.isEmpty(deleteAddressNo) && deleteAddressNo.equals(addressNo)) {
                            isAddressDelete = true;
                        }
                        boolean hasSelectAddress = data.getBooleanExtra("hasSelectAddress", false);
                        // A newly chosen address resets the online invoice and reloads with the
                        // online request on, skipping the invoice fields.
                        if (hasSelectAddress) {
                            currentInvoiceDto = null ;
                            hasSavedOlInvoice = false ;
                            subOrderPresenter.setOnlineRequest(true);
                            subOrderPresenter.requestOrderData();
                            return;
                        }
                        // Any returned deleted address number marks the address as deleted.
                        if(!TextUtils.isEmpty(deleteAddressNo)){
                            isAddressDelete = true;
                        }

                        // Invoice results: a missing "success" extra clears isSaveInvoice, so
                        // submit asks for an invoice again.
                        isSaveInvoice = data.getBooleanExtra("success", false);
                        savedInvoiceType = data.getStringExtra("savedInvoiceType");
                        savedInvoiceSendType = data.getStringExtra("savedInvoiceSendType");

                    }
                    // Offline, the dialog stops the reload. The invoice fields above are already
                    // updated.
                    if (!subOrderPresenter.hasNetConnected()) {
                        showPromotDialog(getString(R.string.network_exception), false);
                        return;
                    }

                    // A saved invoice reloads with the online request off. Otherwise the online
                    // invoice is reset and the reload runs online.
                    if(isSaveInvoice){
                        subOrderPresenter.setOnlineRequest(false);
                    }else {
                        currentInvoiceDto = null ;
                        hasSavedOlInvoice = false ;
                        subOrderPresenter.setOnlineRequest(true);
                    }

                    subOrderPresenter.requestOrderData();

                    break;
                case 2: {
                    if (null != data) {
                        ArrayList<PictureModel> arrayList = data.getParcelableArrayListExtra("SELECTED_PICTURE_LIST");
                        if (arrayList != null && !arrayList.isEmpty()) {
                            mSelectPicturePathList = arrayList;
                        }
                    }
                    // Uploads whatever list is current, even when the result carried no pictures.
                    subOrderPresenter.uploadPicToNet(mSelectPicturePathList);
                    break;
                }
                case 3: {
                    String tempPicPath = null;
                    if (data != null) {
                        tempPicPath = data.getStringExtra("tempPicPath");
                    }
                    // The camera path comes from the result or, failing that, from the
                    // "tempPicPath" preference, which is then cleared.
                    if (tempPicPath == null || TextUtils.isEmpty(tempPicPath)) {
                        tempPicPath = ZSGlobleData.getInstance().getmSharePref().getString("tempPicPath", "");

                    }
                    File file = new File(tempPicPath);
                    ZSGlobleData.getInstance().getmSharePref().setString("tempPicPath", "");
                    if (file.exists()) {
                        Uri selectedCameraImageUri = Uri.fromFile(file);
                        PictureModel pictureModel = new PictureModel();
                        pictureModel.setFilePath(selectedCameraImageUri.getPath());
                        pictureModel.setTargetUpLoadPath(SuningUrl.getInstance().mUploadFileUrl);
                        // The shot is added to the list, cached with a timestamp and uploaded
                        // together with the earlier pictures.
                        mSelectPicturePathList.add(pictureModel);
                        SuningUrl.getInstance().setCacheData("CACHE_SELECTED_PICTURE_LIST", mSelectPicturePathList);
                        SuningUrl.getInstance().setCacheData("CACHE_SELECTED_PICTURE_DATA_TIME", System.currentTimeMillis());
                        subOrderPresenter.uploadPicToNet(mSelectPicturePathList);
                    } else {
                        ToastUtils.show(this, R.string.toast_no_picture_found);
                    }
                    break;
                }
                case 4:
                    if (null != data) {
                        // A missing count gives 0 and the select label. Any positive count shows
                        // the selected label.
                        picCount = data.getIntExtra("picCount", 0);
                        if (picCount > 0) {
                            mOrderPicNumTv.setText(getString(R.string.order_has_select_pic_num));
                        } else {
                            mOrderPicNumTv.setText(getString(R.string.select_file));
                        }
                    }
                    break;
                case 5:
                    if (null != data) {
                        sonCompanyName = data.getStringExtra("companyName");
                        sonCompanyNo = data.getStringExtra("companyCode");
                    }
                    // Without both a company name and a code, the label returns to the prompt and
                    // no reload happens.
                    if (TextUtils.isEmpty(sonCompanyName) || TextUtils.isEmpty(sonCompanyNo)) {
                        selectCompanyTv.setText(getString(R.string.select_helpbuy_company));
                        sonCompanyNo = "";
                    } else {
                        subOrderPresenter.setOnlineRequest(false);
                        subOrderPresenter.requestOrderData();
                    }
                    break;
                case 6:
                    // Accepted only when an online invoice object exists. jumpToOnlineInvoice
                    // creates one before opening the page.
                    if (null != data && null != currentInvoiceDto) {
                        currentInvoiceDto = data.getParcelableExtra("onlineInvoiceModel");
                        hasSavedOlInvoice = true;
                        showMixOnlineInvoiceView(currentInvoiceDto);
                    }
                    break;
                case 7:
                    // The phone is shown in the row that checkSubmitOrder validates for card
                    // orders.
                    if (null != data) {
                        phoneNum = data.getStringExtra("phoneNum");
                        putPhoneNumTv.setText(phoneNum);
                    }
                    break;
                //返回商品备注页面
                case 8:
                    if (null != data) {
                        boolean edit = data.getBooleanExtra("edit", false);
                        saveRemark = data.getBooleanExtra("saveRemark", false);
                        remark = data.getStringExtra("remark");
                        // Only an edited product list reloads the order. The online request keeps
                        // its last setting.
                        if (edit) {
                            subOrderPresenter.requestOrderData();
                        }
                    }
                    break;
                case 9:
                    // Writes the multi-choice result into the remark at the returned position and
                    // refreshes that single row.
                    remarkMulPosition = data.getIntExtra("position", 0);
                    selectedName = data.getStringExtra("selectedName");
                    contentList = data.getParcelableArrayListExtra("contentList");
                    remarks.get(remarkMulPosition).setChoosedContent(selectedName);
                    remarks.get(remarkMulPosition).setRemarkMulItemBeans(contentList);
                    //多选备注的已选数量
                    int selectedCount = data.getIntExtra("selectedCount", 0);
                    remarks.get(remarkMulPosition).setSelectedCount(selectedCount);
                    if (remarksRecycleAdapter != null) {
                        remarksRecycleAdapter.notifyItemChanged(remarkMulPosition);
                    }
                    break;
                default:
                    break;
            }
        }
        //选择支付方式
        if (resultCode == 200 && 10 == requestCode) {
            // Result 200 from the remittance page. 1 and 0 set the channel label, and other values
            // leave it unchanged.
            checked = data.getIntExtra("checked", -1);
            if (checked == 1) {
                remitArrowTv.setText(R.string.on_line_channel);
            } else if (checked == 0) {
                remitArrowTv.setText(R.string.off_line_channel);
            }

        }
        // Any return from the password pages refreshes the pay password config.
        if (requestCode == 1011) {
            if (subOrderPresenter != null) {
                subOrderPresenter.queryPayPswdConfig();
            }
        }
    }



    /**
     * 接收地址更改广播: an address edited or added elsewhere reloads the order (online invoice
     * included), as a chosen address does in onActivityResult.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only once the presenter exists.
            if (subOrderPresenter != null) {
                subOrderPresenter.setOnlineRequest(true);
                subOrderPresenter.requestOrderData();
            }
        }
    };

    @Override
    protected void loadViewLayout() {
        // Sets the layout. The view-binding methods run against it.
        setContentView(R.layout.activity_submit_order);
    }

    /**
     * Reads the starters' extras (isContainCshop from cart, product detail; fromShare from a shared
     * product), then asks for the order to show.
     */
    @Override
    protected void processLogic() {
        // Sets the page title and reads the starter extras before the first reload.
        initBase(getString(R.string.cart2_page), "", null, null, true, false);
        setNewPageTitle(getString(R.string.ssa_cart2_pageid));
        // isCshop must be known before the first reload, because the invoice and pay-method views
        // read it.
        isCshop = getIntent().getBooleanExtra("isContainCshop", false);
        // The presenter is created before registerReceivers, so an address broadcast always finds
        // it.
        subOrderPresenter = new SubOrderPresenterImpl(this);
        subOrderPresenter.setFromShare(getIntent().getBooleanExtra("fromShare", false));
        registerReceivers();
        // The first load always uses the online request mode.
        subOrderPresenter.setOnlineRequest(true);
        subOrderPresenter.requestOrderData();
    }

    public void registerReceivers() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter broadcastFilter = new IntentFilter();
        // Listens for the local "updateaddress" action. onDestroy unregisters the same receiver.
        broadcastFilter.addAction("android.intent.action.proprietary.updateaddress");
        mLocalBroadcastManager.registerReceiver(receiver, broadcastFilter);
    }

    @Override
    protected void onDestroy() {
        // The pay popup and presenter messages are released before the broadcast receiver is
        // unregistered.
        if(paymethondPopwindowNew != null) {
            paymethondPopwindowNew.dialogDismiss();
            paymethondPopwindowNew.recycleHanlder();
        }
        if(subOrderPresenter != null) {
            subOrderPresenter.recycleMessage();
        }
        if(mLocalBroadcastManager != null) {
            mLocalBroadcastManager.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Exposes the daicai mode to the presenter. null is treated like zicai wherever "2" is
     * compared.
     */
    @Override
    public String getHelpBuyMethod() {
        return helpBuyMethod;
    }

    /**
     * The daicai company number, or "" after a cleared choice.
     */
    @Override
    public String getSonCompanyNo() {
        return sonCompanyNo;
    }

    /**
     * 图片上传成功清空数据
     */
    @Override
    public void updatePictureList() {
        // Clears the picture list after a successful upload, so the next upload does not send the
        // same files again.
        if(mSelectPicturePathList != null){
            mSelectPicturePathList.clear();
        }
    }

    @Override
    public void showMixOnlineInvoiceView(InvoiceOrderBean invoiceOrderBean) {
        currentInvoiceDto = invoiceOrderBean;
        // A non-null invoice with pay method "20" shows the online invoice row. Saved data shows
        // company or personal title text, and unsaved data shows the select prompt.
        if (invoiceOrderBean != null && "20".equals(selectPaymethodNo)) {
            olInvoiceRlayout.setVisibility(View.VISIBLE);
            olInvoiceTitleTv.setVisibility(View.VISIBLE);
            if (hasSavedOlInvoice) {
                String invoiceTitleType = invoiceOrderBean.getInvoiceTitleType();
                if ("1".equals(invoiceTitleType)) {
                    olInvoiceTitleTv.setText(R.string.cart2_invoice_elec_company);
                    olInvoiceContentTv.setText(!TextUtils.isEmpty(invoiceOrderBean.getCompanyInvoiceTitle()) ? invoiceOrderBean.getCompanyInvoiceTitle() : "");
                } else {
                    olInvoiceTitleTv.setText(R.string.cart2_invoice_elec_person);
                    olInvoiceContentTv.setText(!TextUtils.isEmpty(invoiceOrderBean.getPersonalInvoiceTitle()) ? invoiceOrderBean.getPersonalInvoiceTitle() : "");
                }
                olInvoiceContentTv.setVisibility(View.VISIBLE);
            } else {
                olInvoiceContentTv.setVisibility(View.GONE);
                olInvoiceTitleTv.setText(R.string.shoppingcart_order_invoice_txt);
                olInvoiceContentTv.setText("");
            }

        } else {
            // Without an invoice, the row still shows its empty prompt when pay "20" and personal
            // electronic invoices apply. Otherwise it is hidden.
            if (currentInvoiceDto == null && mOrderBean != null && mOrderBean.getCommodityVO() != null && mOrderBean.getCommodityVO().isSupportPersonEleInvoice() && "20".equals(selectPaymethodNo)) {
                olInvoiceContentTv.setVisibility(View.GONE);
                olInvoiceRlayout.setVisibility(View.VISIBLE);
                olInvoiceTitleTv.setText(R.string.shoppingcart_order_invoice_txt);
                olInvoiceTitleTv.setVisibility(View.VISIBLE);
                olInvoiceContentTv.setText("");
            } else {
                olInvoiceRlayout.setVisibility(View.GONE);
            }
        }

    }

    private void showSupperAccountPayTip() {
        String userType = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_USER_TYPE, "");
        // The account tip shows only for user type "1" paying with "01".
        if(!TextUtils.isEmpty(userType) && "1".equals(userType) && "01".equals(selectPaymethodNo)){
            mSupperAccountPayTipTv.setVisibility(View.VISIBLE);
        }else{
            mSupperAccountPayTipTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAccountLimitDialog(CategoryDataBean categoryDataBean) {
        // The category data is kept so the detail page can receive it when the user chooses to
        // look.
        mCategoryDataBean = categoryDataBean;
        DialogManager.showYesOrNoDialog(this, getString(R.string.order_submit_fail),getString(R.string.account_limit_tip), R.string.dialog_cancel, R.string.check_detail,
                new DialogManager.YesOrNoDialogListener() {

                    @Override
                    public void selectYes() {
                        Intent intent =new Intent(SubmitOrderActivity.this,CategoryQuotaDetailActivity.class);
                        intent.putExtra("categoryDataBean",mCategoryDataBean);
                        startActivity(intent);
                    }

                    @Override
                    public void selectNo() {

                    }
                });
    }
    //解冻申请
    @Override
    public void showApplyDialog(String status, String managerName, String managerCode) {
        // Status "1" and "2" each offer to submit an unfreeze request through the presenter, with
        // the manager's name and code in the text. Other statuses show nothing.
        if (TextUtils.equals("1", status)) {
            DialogManager.showCommonYesOrNoDialog(this, "沉睡用户自动冻结，您可以在提交解冻申请后联系管理员" + managerName + "(" + managerCode + ")确认状态", R.string.app_dialog_cancel, R.string.submit_apply_tip,
                    new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            subOrderPresenter.applyUnFreeze();
                        }

                        @Override
                        public void selectNo() {

                        }
                    });
        } else if (TextUtils.equals("2", status)) {
            DialogManager.showCommonYesOrNoDialog(this, "您提交的解冻申请已被驳回，您可以再次提交申请后联系管理员" + managerName + "(" + managerCode + ")确认状态", R.string.app_dialog_cancel, R.string.submit_apply_tip,
                    new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            subOrderPresenter.applyUnFreeze();
                        }

                        @Override
                        public void selectNo() {
                        }
                    });
        }
    }

    @Override
    public void refreshBtn(boolean isEnable) {
        // Lets the presenter turn the submit button on or off outside the address rules.
        mOrderSubmitOrderBtn.setEnabled(isEnable);
    }

    /**
     * 提示不支持电子发票，电子卡无添加权限
     */
    private void showUnSupportPop() {
        // Confirming opens the customer chat with a preset message about the missing invoice type.
        DialogManager.showCommonYesOrNoDialog(this, "电子卡商品仅支持开具普通电子发票，您尚未开通该类型发票的开通权限，如需开通可联系在线客服", R.string.dialog_cancel, R.string.contact_kefu, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                YunXinUtils.launchChatActivityWithMsg(SubmitOrderActivity.this,"下单时,无可用发票类型:礼品卡商品未配置电子发票");
            }

            @Override
            public void selectNo() {

            }
        });
    }

    /**
     * 电子卡商品提示
     */
    private void showSendMessageWithContact() {
        // Same chat entry as showUnSupportPop, opened from the dialog's link.
        DialogManager.showOnlineContactWithMessage(this, "电子卡商品仅支持开具普通电子发票，您尚未开通该类型发票的开通权限，如需开通可联系", " 在线客服", new DialogManager.DialogCancelListener() {
            @Override
            public void cancel() {
                YunXinUtils.launchChatActivityWithMsg(SubmitOrderActivity.this,"下单时,无可用发票类型:礼品卡商品未配置电子发票");
            }
        });
    }

    /**
     * The presenter and adapters use this activity as their context.
     */
    @Override
    public Context getMyContext() {
        return this;
    }}
