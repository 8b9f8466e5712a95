package com.mivaro.proprietary.ui.order;
import android.graphics.Typeface;
import android.view.ViewStub;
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
	 * Starts false, so the first slideAnimation call takes the "not selected" branch.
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


	private TextView.OnEditorActionListener editorActionListener;

	/**
	 * Slides helpbuySlideIv by one width over 100 ms, in the direction chosen by
	 * currentSelectHelpPurchase. It only reads the flag and never flips it, so the caller must
	 * update the flag to keep it in step with the thumb position.
	 */
	private void slideAnimation() {
		ObjectAnimator mObjectAnimator;
		// Not selected: "x" runs from getRight() to getRight() - getWidth(), which equals
		// getLeft(), so the thumb returns to its laid-out spot. With left 0 and width 100 it goes
		// from 100 to 0.
		if (!currentSelectHelpPurchase) {
			// getLeft() and getRight() are layout positions that translation does not change, so
			// repeated toggles always start from the same base values.
			mObjectAnimator = ObjectAnimator.ofFloat(helpbuySlideIv, "x", helpbuySlideIv.getRight(),
					helpbuySlideIv.getRight() - helpbuySlideIv.getWidth()).setDuration(100L);
		} else {
			mObjectAnimator = ObjectAnimator.ofFloat(helpbuySlideIv, "x", helpbuySlideIv.getLeft(),
					helpbuySlideIv.getWidth() + helpbuySlideIv.getLeft() - 5).setDuration(100L);
		}
		mObjectAnimator.start();

	}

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
		// The custom face may be unavailable. When it is null the price view keeps its layout
		// font.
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
		// Makes the keyboard show a done action for the remark field, which is the action
		// editorActionListener receives.
		mOrderRemarkEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

		// 照片上传
		mOderPicUploadLy = (LinearLayout) findViewById(R.id.order_pic_upload_ly);
		mOderPicUpDescriptionloadLy = (LinearLayout) findViewById(R.id.annex_descrption_tv_id);
		mOrderPicNumTv = (TextView) findViewById(R.id.order_pic_num_tv);

		// 质保金
		mWarrantyLayout = (ViewStub) findViewById(R.id.warranty_viewStub);
		mOrderProductRecycler = (ZsRecyclerView) findViewById(R.id.order_product_recyclerView);

		selectAddressTv = (TextView) findViewById(R.id.order_no_address_hint_txt);
		// The theme block below may recolour this view, so its bold face and any theme colour both
		// apply.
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
		// The manager has to be set before the adapter so the remark list can lay out its rows.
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
		// This block runs last because it needs selectAddressTv, mOrderSubmitOrderBtn and
		// mOrderNoAddressHintLL to be assigned already.
		if (zsThemType) {
			// The add-address icon is looked up inside the no-address hint layout, not across the
			// whole activity.
			ImageView viewById = (ImageView) mOrderNoAddressHintLL.findViewById(R.id.order_no_address_need_add);
			viewById.setBackgroundResource(R.drawable.cart2_add_address_red);
			mOrderSubmitOrderBtn.setBackgroundResource(R.drawable.blue_grey_btn_cornor_red);
			selectAddressTv.setTextColor(ZSThem.getFontBlackColor());
		}

	}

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
		// Passes the value editorActionListener holds at this moment. Assigning the field after
		// setListener has run does not reach the edit text.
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

		// The pay title row and mOrderPayMethodLL are separate click targets that both go to the
		// same onClick.
		payLayout.setOnClickListener(this);
		materialLayout.setOnClickListener(this);
		mAuditProcessLayout.setOnClickListener(this);
	}

}
