/*
 * Binds one multi-product order into a recycled list row: the header status, shop name and order
 * number, a horizontal strip of product thumbnails, the total price and quantity, a
 * remark/attachment area and a row of action buttons. Two setData overloads fill the same views.
 * The position-based one sets most button visibilities from ModifyOrderHeaderDto and attaches
 * listeners, while the single-item one hides most buttons and uses bottomBtn only to decide
 * whether the action bar shows. Both go through setOrderReviewData for the shared header and
 * totals, then bottomBtn rebuilds the button row with at most three buttons and moves any extra
 * ones to a popup. Clicks are forwarded to the ClickEventListener together with pageType, so both
 * setters must run before the row is bound or clicked.
 */
package com.mivaro.proprietary.ui.adapter.orderlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavex.net.cn.common.SpConstants;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.orderdetail.ModifyOrderHeaderDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderDetailBtn;
import com.mivaro.proprietary.common.model.orderdetail.OrderItemDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.view.PopupWindowView;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表中多商品订单的viewholder
 *
 */
public class MulitOrderHolder extends AbstractRecycleViewHolder<OrderListPageItemDto> {

    private TextView multiPriceTv;
    private TextView multiCountTv;
    private final TextView multiRejectionStatusTv;
    private final LinearLayout orderItemBtnLlyt;
    /**
     * Overflow icon, shown by bottomBtn only when more than three buttons qualify; its click opens
     * a popup holding the extra buttons.
     */
    private final ImageView moreBtnIv;
    private final TextView moreElectricInvoiceTv;
    private TextView generateBuyTv;

    //头部的订单状态
    private TextView statusTv;
    //头部的订单编号
    private TextView orderNoTv;
    //头部的商店名称
    private TextView shopNameTv;
    //头部的商品图片展示区域
    private LinearLayout picLayout;
    /**
     * Whole action bar; only the single-item setData toggles it, based on whether bottomBtn
     * returns any buttons.
     */
    private final LinearLayout ordersMoreAdapterAction;
    private final TextView ordersMoreLogisticTv, ordersMoreConfirmTv, ordersMorePayTv, ordersMoreActivationTv,
            ordersMoreExchangeTv, ordersMoreCancelTv, ordersMoreDeleteTv, ordersMoreScheduleTv,
            ordersMoreBuyAgainTv, ordersMoreConfirmOverTv, ordersMoreActivatedTv, ordersMoreEvaluateTv;
    private final TextView aduitRemarkTv, remarkContentTv;
    private final ImageView remarkPicIv;
    private LinearLayout aduitremarkLlyt;
    private RelativeLayout uploadremarkRlyt;
    /**
     * Read once from shared preferences in the constructor, so this holder keeps the value it saw
     * when it was created; the value "1" replaces the pay button with a tip unless the pay way is
     * "12".
     */
    private String mUserType;
    private ClickEventListener eventListener;
    private CheckedImageView orderMultiCheckBox;
    private HorizontalScrollView scrollView;
    /**
     * Passed to every click and to the popup; the value "3" also lets binding clear the order's
     * selection.
     */
    private String pageType;
    private TextView mReturnTv;
    private TextView mSupperAccountPayTipTv;
    /**
     * The confirm-over view's text as inflated from the layout, captured so binding can restore it
     * after a virtual-goods order has overwritten it on this recycled view.
     */
    private final CharSequence confirmOverLabel;

    public void setEventListener(ClickEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Looks up every child view once, so each bind only updates content and visibility.
     */
    public MulitOrderHolder(View itemView) {
        super(itemView);
        ordersMoreAdapterAction = (LinearLayout) itemView.findViewById(R.id.orders_more_adapter_action_layout);
        multiPriceTv = (TextView) itemView.findViewById(R.id.multi_price_tv);
        multiCountTv = (TextView) itemView.findViewById(R.id.multi_count_tv);
        orderItemBtnLlyt = (LinearLayout) itemView.findViewById(R.id.order_item_btn_llyt);
        moreBtnIv = (ImageView) itemView.findViewById(R.id.more_multi_btn_iv);
        moreElectricInvoiceTv = itemView.findViewById(R.id.more_electric_invoice_tv);
        multiRejectionStatusTv = itemView.findViewById(R.id.multi_rejection_status_tv);
        shopNameTv = (TextView) itemView.findViewById(R.id.orderDetailItem_shopName);
        picLayout = (LinearLayout) itemView.findViewById(R.id.orderDetailItem_multiProductLayout);
        picLayout.setOrientation(LinearLayout.HORIZONTAL);
        statusTv = (TextView) itemView.findViewById(R.id.orderDetailItem_status);
        orderNoTv = (TextView) itemView.findViewById(R.id.orderDetailItem_orderNo);
        generateBuyTv = (TextView) itemView.findViewById(R.id.orderDetailItem_generateBuy);

        ordersMoreConfirmOverTv = (TextView) itemView.findViewById(R.id.orders_more_confirm_over_tv);
        // Read before any setData runs, so it holds the layout text and not text from a previous
        // order.
        confirmOverLabel = ordersMoreConfirmOverTv.getText();
        ordersMoreDeleteTv = (TextView) itemView.findViewById(R.id.orders_more_delete);
        ordersMoreActivatedTv = (TextView) itemView.findViewById(R.id.orders_more_activated_tv);
        ordersMoreExchangeTv = itemView.findViewById(R.id.orders_more_exchange);
        ordersMoreCancelTv = itemView.findViewById(R.id.orders_more_cancel_txt);
        ordersMoreEvaluateTv = itemView.findViewById(R.id.orders_more_evaluate);
        ordersMoreScheduleTv = itemView.findViewById(R.id.orders_more_schedule_txt);
        ordersMoreLogisticTv = itemView.findViewById(R.id.orders_more_logistic_txt);
        ordersMoreActivationTv = (TextView) itemView.findViewById(R.id.orders_more_activation_tv);
        ordersMorePayTv = (TextView) itemView.findViewById(R.id.orders_more_pay_tv);
        ordersMoreConfirmTv = itemView.findViewById(R.id.orders_more_confirm_txt);
        ordersMoreBuyAgainTv = (TextView) itemView.findViewById(R.id.orders_more_buy_again);
        ordersMoreBuyAgainTv.setTextColor(ZSThem.getThemColor());
        orderMultiCheckBox = (CheckedImageView) itemView.findViewById(R.id.order_multi_check_box);

        aduitremarkLlyt = (LinearLayout) itemView.findViewById(R.id.orders_adapter_more_aduitremark_ly);
        aduitRemarkTv = (TextView) itemView.findViewById(R.id.orders_adapter_more_aduitremark_txt);
        uploadremarkRlyt = (RelativeLayout) itemView.findViewById(R.id.orders_adapter_more_uploadremark_ly);
        remarkContentTv = (TextView) itemView.findViewById(R.id.orders_adapter_more_remark_content_tv);
        remarkPicIv = (ImageView) itemView.findViewById(R.id.orders_adapter_more_remark_pic_tv);
        mSupperAccountPayTipTv = (TextView) itemView.findViewById(R.id.supper_account_pay_tips_tv);
        // An empty default means that only an explicit "1" takes the super-account pay path in
        // binding and in bottomBtn.
        mUserType = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_USER_TYPE, "");
        scrollView = (HorizontalScrollView) itemView.findViewById(R.id.adapterMultiOrder_horizontal);
        // Replaces the scroll view's layout params with wrap-content size and right gravity.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT;
        scrollView.setLayoutParams(layoutParams);
        mReturnTv = itemView.findViewById(R.id.return_count_amount_tv);
        // The "zsThemType" preference switches the checkbox to the red drawable;
        // createItemTextView reads the same flag for filled buttons.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            orderMultiCheckBox.setBackgroundResource(R.drawable.shopping_child_check_box_red);
        }
    }

    /**
     * Binds a single order with a reduced button set: it hides the checkbox and most actions,
     * shows the remark and attachment area when there is content, and fills the header through
     * setOrderReviewData.
     */
    @Override
    public void setData(final Context context, OrderListPageItemDto orderResMuti) {
        final List<OrderItemDto> mList = orderResMuti.getOrderItemList();
        final ModifyOrderHeaderDto modifyOrderHeader = orderResMuti.getModifyOrderHeaderDto();
        // The second setData starts by hiding all buttons, except schedule and activated, which
        // follow the model.
        orderMultiCheckBox.setVisibility(View.GONE);
        ordersMoreExchangeTv.setVisibility(View.GONE);
        ordersMorePayTv.setVisibility(View.GONE);
        ordersMoreConfirmTv.setVisibility(View.GONE);   //确认收货
        ordersMoreLogisticTv.setVisibility(View.GONE);
        ordersMoreConfirmOverTv.setVisibility(View.GONE);
        ordersMoreScheduleTv.setVisibility(modifyOrderHeader.getAuditProgressVisibleValue());
        ordersMoreCancelTv.setVisibility(View.GONE);
        ordersMoreEvaluateTv.setVisibility(View.GONE);
        ordersMoreActivatedTv.setVisibility(modifyOrderHeader.isActivated() ? View.VISIBLE : View.GONE);
        ordersMoreActivationTv.setVisibility(View.GONE);
        ordersMoreBuyAgainTv.setVisibility(View.GONE);
        ordersMoreScheduleTv.setOnClickListener(new ViewClickListener(orderResMuti));
        ordersMoreDeleteTv.setVisibility(View.GONE);
        String aduitremark = orderResMuti.getAuditRemark();
        // An empty or null audit remark collapses the whole audit-remark block instead of showing
        // an empty label.
        if (!TextUtils.isEmpty(aduitremark)) {
            aduitremarkLlyt.setVisibility(View.VISIBLE);
            aduitRemarkTv.setText(aduitremark);
        } else {
            aduitremarkLlyt.setVisibility(View.GONE);
        }

        String remark = orderResMuti.getOrderRemark();
        String fileName = orderResMuti.getFileName();
        String filePath = orderResMuti.getFilePath();
        // The block is hidden only when there is no remark and the attachment lacks either a name
        // or a path; for example, an empty remark with fileName "a.pdf" and an empty path is
        // hidden.
        if (TextUtils.isEmpty(remark) && (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName))) {
            uploadremarkRlyt.setVisibility(View.GONE);
        } else {
            uploadremarkRlyt.setVisibility(View.VISIBLE);
            uploadremarkRlyt.setOnClickListener(new ViewClickListener(orderResMuti));

            // With no remark the text is cleared, not left over from a previous order, so only the
            // attachment icon shows.
            remarkContentTv.setText(TextUtils.isEmpty(remark) ? "" :
                    String.format(context.getString(R.string.uploadpic_remark_content), remark));
            // The icon needs both name and path, the same pair the outer check uses to decide
            // whether an attachment exists.
            if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(filePath)) {
                remarkPicIv.setVisibility(View.GONE);
            } else {
                remarkPicIv.setVisibility(View.VISIBLE);
                showThumb(fileName, remarkPicIv);
            }

        }

        setOrderReviewData(context, orderResMuti, mList, modifyOrderHeader);
        // 虚拟会员类订单仅支持在PC端操作及查看
        if (orderResMuti.isVirtualGoodsOrder()) {
            ordersMoreConfirmOverTv.setVisibility(View.VISIBLE);
            ordersMoreConfirmOverTv.setText("\u865a\u62df\u4f1a\u5458\u7c7b\u8ba2\u5355\u4ec5\u652f\u6301\u5728PC\u7aef\u64cd\u4f5c\u53ca\u67e5\u770b");
        }
        // With flag true, bottomBtn can only add supplementary signature, export sign and audit
        // progress, and it returns an empty list for virtual orders. The bar shows only if one of
        // these applies, and bottomBtn also rebuilds the button row as a side effect.
        if (bottomBtn(context, true, orderResMuti).isEmpty()) {
            ordersMoreAdapterAction.setVisibility(View.GONE);
        } else {
            ordersMoreAdapterAction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示缩略图
     *
     * @param fileName
     */
    private void showThumb(String fileName, ImageView picImagView) {
        //获取文件类型(由于目前支持文件格式有限)
        if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")
                || fileName.endsWith(".png") || fileName.endsWith(".bmp")
                || fileName.endsWith(".JPG") || fileName.endsWith(".JPEG")
                || fileName.endsWith(".PNG") || fileName.endsWith(".BMP")) {
            // Picks an attachment icon by file-name suffix. Image suffixes are listed in both
            // cases, while the others match lowercase only; any unmatched name gets the picture
            // icon.
            picImagView.setImageResource(R.drawable.upload_detail_pic);
        } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
            picImagView.setImageResource(R.drawable.upload_detail_word);
        } else if (fileName.endsWith(".xlsx") || fileName.endsWith(".xls")) {
            picImagView.setImageResource(R.drawable.upload_detail_xsl);
        } else if (fileName.endsWith(".pdf")) {
            picImagView.setImageResource(R.drawable.upload_detail_pdf);
        } else if (fileName.endsWith(".zip") || fileName.endsWith(".rar") || fileName.endsWith(".7z")) {
            picImagView.setImageResource(R.drawable.upload_detail_zip);
        } else {
            picImagView.setImageResource(R.drawable.upload_detail_pic);
        }
    }

    /**
     * Full bind for a list row: checkbox state, the pay button or super-account tip, per-action
     * visibilities from the header DTO, click listeners, the shared header, and finally the button
     * row built by bottomBtn.
     */
    @Override
    public void setData(final Context context, int position, final List<OrderListPageItemDto> resMutiList) {
        final OrderListPageItemDto orderResMuti = resMutiList.get(position);
        final List<OrderItemDto> mList = orderResMuti.getOrderItemList();
        // An order without items returns before any view is touched, so the recycled row keeps
        // what the previous bind set.
        if (mList == null || mList.isEmpty()) {
            return;
        }

        final ModifyOrderHeaderDto modifyOrderHeader = orderResMuti.getModifyOrderHeaderDto();
        final String payway = orderResMuti.getPayWay();
        // The checkbox's visibility comes from the header DTO, while its checked state comes from
        // the model selection after the page-type check below.
        orderMultiCheckBox.setVisibility(modifyOrderHeader.getModifyCheckboxVisibleValue());
        // This must run before the setChecked call below. It clears the model's selection when the
        // order is selected but paying is hidden on page type "3", and the box then picks up the
        // cleared state.
        if ("3".equals(pageType)) {
            if (modifyOrderHeader.isSelect()) {   // 如果已经选中
                if (modifyOrderHeader.getPayVisibleValue() == View.GONE) {    // 去支付变不可见，取消选中
                    modifyOrderHeader.setSelect(false);
                }
            }
        }
        orderMultiCheckBox.setChecked(modifyOrderHeader.isSelect());
        // Same rule as the pay entry in bottomBtn. For user type "1" with pay visible and a pay
        // way other than "12", the tip shows and the pay button stays hidden; in every other case
        // the pay button follows the DTO and the tip is hidden.
        if (!TextUtils.isEmpty(mUserType) && "1".equals(mUserType)) {
            if (modifyOrderHeader.getPayVisibleValue() == View.VISIBLE && !"12".equals(payway)) {
                mSupperAccountPayTipTv.setVisibility(View.VISIBLE);
                ordersMorePayTv.setVisibility(View.GONE);
            } else {
                mSupperAccountPayTipTv.setVisibility(View.GONE);
                ordersMorePayTv.setVisibility(modifyOrderHeader.getPayVisibleValue());
                ordersMorePayTv.setSelected(true);
            }
        } else {
            mSupperAccountPayTipTv.setVisibility(View.GONE);
            ordersMorePayTv.setVisibility(modifyOrderHeader.getPayVisibleValue());
            ordersMorePayTv.setSelected(true);
        }
        // The rejection marker needs rejection status "1" and an audit-invalid value other than
        // "1"; for example, rejection "1" with audit-invalid "1" stays hidden.
        multiRejectionStatusTv.setVisibility(TextUtils.equals(orderResMuti.getRejectionStatus(), "1")
                && !TextUtils.equals("1", orderResMuti.getAuditInvalid()) ? View.VISIBLE : View.GONE);
        ordersMoreConfirmTv.setVisibility(modifyOrderHeader.getConfirmReceiptVisibleValue());   //确认收货
        ordersMoreLogisticTv.setVisibility(modifyOrderHeader.getLogisticsVisibleValue());
        // The logistics label text comes from a resource id on the DTO, so the same view can carry
        // different labels.
        ordersMoreLogisticTv.setText(modifyOrderHeader.getVirtualServiceResId());
        ordersMoreConfirmOverTv.setVisibility(modifyOrderHeader.getInStorageVisibleValue());
        ordersMoreScheduleTv.setVisibility(modifyOrderHeader.getAuditProgressVisibleValue());
        ordersMoreCancelTv.setVisibility(modifyOrderHeader.getCancelOrderVisibleValue());
        ordersMoreEvaluateTv.setVisibility(modifyOrderHeader.isShowEvaluate() ? View.VISIBLE : View.GONE);
        ordersMoreActivatedTv.setVisibility(modifyOrderHeader.isActivated() ? View.VISIBLE : View.GONE);
        ordersMoreActivationTv.setVisibility(modifyOrderHeader.isToActivate() ? View.VISIBLE : View.GONE);
        ordersMoreDeleteTv.setVisibility(modifyOrderHeader.isShowDeleteBtn() ? View.VISIBLE : View.GONE);
        ordersMoreExchangeTv.setVisibility(modifyOrderHeader.isAfterMarketVisible() ? View.VISIBLE : View.GONE);
        moreElectricInvoiceTv.setVisibility(modifyOrderHeader.isShowElectronicInvoice() ? View.VISIBLE : View.GONE);
        //add listener
        ordersMoreExchangeTv.setOnClickListener(new ViewClickListener(orderResMuti));
        ordersMorePayTv.setOnClickListener(new ViewClickListener(orderResMuti));
        ordersMoreEvaluateTv.setOnClickListener(new ViewClickListener(orderResMuti));
        ordersMoreConfirmTv.setOnClickListener(new ViewClickListener(orderResMuti));  //确认收货
        ordersMoreLogisticTv.setOnClickListener(new ViewClickListener(orderResMuti));
        ordersMoreScheduleTv.setOnClickListener(new ViewClickListener(orderResMuti));
        ordersMoreCancelTv.setOnClickListener(new ViewClickListener(orderResMuti));
        ordersMoreActivatedTv.setOnClickListener(new ViewClickListener(orderResMuti));
        ordersMoreConfirmTv.setOnClickListener(new ViewClickListener(orderResMuti));
        ordersMoreBuyAgainTv.setOnClickListener(new ViewClickListener(orderResMuti));
        ordersMoreActivationTv.setOnClickListener(new ViewClickListener(orderResMuti));
        // Only the checkbox and shop-name listeners carry the checkbox, so onItemClick receives
        // it; the others pass null.
        orderMultiCheckBox.setOnClickListener(new ViewClickListener(orderResMuti, orderMultiCheckBox));
        ordersMoreDeleteTv.setOnClickListener(new ViewClickListener(orderResMuti));
        moreElectricInvoiceTv.setOnClickListener(new ViewClickListener(orderResMuti));
        shopNameTv.setOnClickListener(new ViewClickListener(orderResMuti, orderMultiCheckBox));

        // Runs after the visibilities above, and the virtual-order check below then overrides the
        // confirm-over view's visibility and text.
        setOrderReviewData(context, orderResMuti, mList, modifyOrderHeader);

        if (orderResMuti.isVirtualGoodsOrder()) {
            ordersMoreConfirmOverTv.setVisibility(View.VISIBLE);
            ordersMoreConfirmOverTv.setText("\u865a\u62df\u4f1a\u5458\u7c7b\u8ba2\u5355\u4ec5\u652f\u6301\u5728PC\u7aef\u64cd\u4f5c\u53ca\u67e5\u770b");
        } else {
            // Restores the layout text, because a virtual order bound earlier to this recycled row
            // may have replaced it.
            ordersMoreConfirmOverTv.setText(confirmOverLabel);
        }

        // The returned list is not used here; the call rebuilds the button row, the overflow icon
        // and the popup listener.
        bottomBtn(context, false, orderResMuti);
    }

    /**
     * Builds the ordered action list for an order. With flag false it includes every action the
     * DTO allows, plus buy-again in every case. With flag true only supplementary signature,
     * export sign and audit progress can appear. Virtual orders end up with an empty list. The
     * last three entries become inline buttons in list order, any earlier ones go to the overflow
     * popup, and the full list is returned.
     */
    public List<OrderDetailBtn> bottomBtn(final Context context, boolean flag, final OrderListPageItemDto listPageItemDto) {

        List<OrderDetailBtn> orderDetailBtnList = new ArrayList<>();
        final ModifyOrderHeaderDto modifyOrderHeaderDto = listPageItemDto.getModifyOrderHeaderDto();
        //售后
        if (!flag && modifyOrderHeaderDto.isAfterMarketVisible()) {
            // The second argument is the style that createItemTextView reads: 0 for the outlined
            // grey button and 1 for the filled themed one.
            orderDetailBtnList.add(new OrderDetailBtn("\u9000\u6362/\u552e\u540e", 0, 1));
        }
        //评价
        if (!flag && modifyOrderHeaderDto.isShowEvaluate()) {
            orderDetailBtnList.add(new OrderDetailBtn("\u8bc4\u4ef7", 0, 0));
        }
        //补签
        if (listPageItemDto.showSupplementarySignature()) {
            orderDetailBtnList.add(new OrderDetailBtn("\u8865\u7b7e", 0, 20));
        }
        //导出签收单
        if (listPageItemDto.showExportSign()) {
            orderDetailBtnList.add(new OrderDetailBtn("\u5bfc\u51fa\u7b7e\u6536\u5355", 0, 21));
        }
        //审核进度
        if (modifyOrderHeaderDto.getAuditProgressVisibleValue() == View.VISIBLE) {
            orderDetailBtnList.add(new OrderDetailBtn("\u5ba1\u6838\u8fdb\u5ea6", 0, 2));
        }
        //取消订单
        if (!flag && modifyOrderHeaderDto.getCancelOrderVisibleValue() == View.VISIBLE) {
            orderDetailBtnList.add(new OrderDetailBtn("\u53d6\u6d88\u8ba2\u5355", 0, 3));
        }
        //删除订单
        if (!flag && modifyOrderHeaderDto.isShowDeleteBtn()) {
            orderDetailBtnList.add(new OrderDetailBtn("\u5220\u9664\u8ba2\u5355", 0, 4));
        }
        //电子发票
        if (!flag && modifyOrderHeaderDto.isShowElectronicInvoice()) {
            orderDetailBtnList.add(new OrderDetailBtn("\u7535\u5b50\u53d1\u7968", 0, 5));
        }
        //查看物流
        if (!flag && modifyOrderHeaderDto.getLogisticsVisibleValue() == View.VISIBLE) {
            orderDetailBtnList.add(new OrderDetailBtn("\u67e5\u770b\u7269\u6d41", 0, 6));
        }
        String payWay = listPageItemDto.getPayWay();
        //去支付  用户类型为"1"且可支付时，仅支付方式"12"显示
        if ((TextUtils.isEmpty(mUserType) || !"1".equals(mUserType)
                || modifyOrderHeaderDto.getPayVisibleValue() != View.VISIBLE || "12".equals(payWay)) && !flag &&
                modifyOrderHeaderDto.getPayVisibleValue() == View.VISIBLE) {
            orderDetailBtnList.add(new OrderDetailBtn("\u53bb\u652f\u4ed8", 1, 7));
        }
        // Buy-again has no condition of its own, so in the full bind every non-virtual order gets
        // at least one button.
        if (!flag) {
            //再次购买
            orderDetailBtnList.add(new OrderDetailBtn("\u518d\u6b21\u8d2d\u4e70", 1, 8));
        }
        //确认收货
        if (!flag && modifyOrderHeaderDto.getConfirmReceiptVisibleValue() == View.VISIBLE) {
            orderDetailBtnList.add(new OrderDetailBtn("\u786e\u8ba4\u6536\u8d27", 1, 9));
        }
        //去激活
        if (!flag && modifyOrderHeaderDto.isToActivate()) {
            orderDetailBtnList.add(new OrderDetailBtn("\u53bb\u6fc0\u6d3b", 1, 10));
        }
        //大家电预约自提
        boolean isOpenBigSelfTake = ZSGlobleData.getInstance().getmSharePref().getBoolean("bigSelfTakeSwitch", false);
        if (!flag && isOpenBigSelfTake) {
            if ("1".equals(modifyOrderHeaderDto.getSelfDelivery())) {
                orderDetailBtnList.add(new OrderDetailBtn("\u9884\u7ea6\u81ea\u63d0", 1, 11));
            } else if ("2".equals(modifyOrderHeaderDto.getSelfDelivery())) {
                orderDetailBtnList.add(new OrderDetailBtn("\u63d0\u8d27\u5355", 1, 11));
            }
        }

        // Clearing after all checks overrides every rule above, so a virtual order shows no inline
        // buttons and no overflow icon.
        if (listPageItemDto.isVirtualGoodsOrder()) {
            orderDetailBtnList.clear();
        }
        // Example: five buttons show the overflow icon, count becomes 3, the popup gets indices 0
        // and 1, and the row shows indices 2, 3 and 4.
        int count = orderDetailBtnList.size();
        if (count > 3) {
            moreBtnIv.setVisibility(View.VISIBLE);
            moreBtnIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sublist is taken at click time from the list captured by this listener,
                    // so it reflects the bind that created the listener.
                    PopupWindowView view = new PopupWindowView(context, orderDetailBtnList.subList(0, orderDetailBtnList.size() - 3),
                            listPageItemDto, pageType, getAdapterPosition());
                    view.showUp(moreBtnIv);
                }
            });
            count = 3;
        } else {
            moreBtnIv.setVisibility(View.GONE);
        }

        // The row is cleared first, because recycled rows would otherwise add buttons on top of
        // the previous order's buttons.
        orderItemBtnLlyt.removeAllViews();
        while (count > 0) {
            // size minus count walks upward through the last count entries, so buttons keep their
            // list order from left to right.
            TextView tv = createItemTextView(context, orderDetailBtnList.size() - count, orderDetailBtnList);
            // Inline buttons go to the same listener path as the fixed buttons; each one's
            // OrderDetailBtn is in its tag for the handler to read.
            tv.setOnClickListener(new ViewClickListener(listPageItemDto));
            orderItemBtnLlyt.addView(tv);
            count--;
        }
        return orderDetailBtnList;
    }

    /**
     * Fills the header, thumbnails, totals and refund line shared by both setData overloads, and
     * sets the status, order-number and whole-row click handlers.
     */
    private void setOrderReviewData(final Context context, final OrderListPageItemDto orderResMuti, final List<OrderItemDto> mList,
                                    final ModifyOrderHeaderDto modifyOrderHeaderDto) {

        // Thumbnails from a previously bound order are removed before the new ones are added.
        picLayout.removeAllViews();
        addMulitProductView(context, picLayout, mList, modifyOrderHeaderDto.isOverSize());
        statusTv.setText(modifyOrderHeaderDto.getModifyOrderStatus());
        // The status drawable is reset first, so the question mark appears only when one of the
        // two conditions below holds for this order.
        statusTv.setCompoundDrawables(null, null, null, null);
        // A process change of "1" or an audit-invalid value of "1" gives the status text a
        // trailing question-mark icon, with bounds set to its intrinsic size because
        // setCompoundDrawables needs explicit bounds.
        if (TextUtils.equals(orderResMuti.getProcessChange(), "1")) {
            statusTv.setText(modifyOrderHeaderDto.getModifyOrderStatus());
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.blue_question_mark);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            statusTv.setCompoundDrawables(null, null, drawable, null);
            statusTv.setCompoundDrawablePadding(10);
        }
        if (TextUtils.equals(orderResMuti.getAuditInvalid(), "1")) {
            statusTv.setText(modifyOrderHeaderDto.getModifyOrderStatus());
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.blue_question_mark);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            statusTv.setCompoundDrawables(null, null, drawable, null);
            statusTv.setCompoundDrawablePadding(10);
        }
        // Tapping the status goes through onItemClick like the other actions, so the handler
        // decides what the question mark opens.
        statusTv.setOnClickListener(new ViewClickListener(orderResMuti));

        shopNameTv.setText(modifyOrderHeaderDto.getModifyShopName());
        generateBuyTv.setVisibility(modifyOrderHeaderDto.getModifyGenerateVisibleValue());
        orderNoTv.setText(orderResMuti.getGcOrderNo());
        // Order-number taps go to showOrderNo with the text view as an anchor, and taps elsewhere
        // on the row open the order detail; both read eventListener when clicked.
        orderNoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventListener.showOrderNo(orderNoTv, orderResMuti.getGcOrderNo());
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.jumpToOrderDetail(orderResMuti.getGcOrderNo());
            }
        });

        // 设置订单总价及商品总数
        multiPriceTv.setText(StringUtils.getInputFormatePriceBlank(orderResMuti.getTotalPrice()));
        // The count is the sum of item quantities, not the number of lines; for example, items
        // with quantities 2 and 3 give 5.
        int sum = 0;
        for (OrderItemDto orderRes : mList) {
            sum += orderRes.getQuantiy();
        }
        multiCountTv.setText(String.format(context.getString(R.string.product_package_total_count), sum));
        // The refund line shows only for refund flag "1" and joins the refund count and amount
        // from the DTO into one text.
        if (TextUtils.equals("1", orderResMuti.getRefundFlag())) {
            mReturnTv.setText("\u9000\u8d27\u6570\u91cf\uff1a" + orderResMuti.getTotalRefundNum()
                    + "    \u9000\u8d27\u91d1\u989d\uff1a\u00a5" + orderResMuti.getTotalRefundPrice());
            mReturnTv.setVisibility(View.VISIBLE);
        } else {
            mReturnTv.setVisibility(View.GONE);
        }
    }

    /**
     * @param context
     * @param layout        子view容器
     * @param datas         数据data
     * @param sizeMultiGoods 是否超过3个商品
     */
    private void addMulitProductView(Context context, LinearLayout layout, List<OrderItemDto> datas, boolean sizeMultiGoods) {
        // When the DTO marks the order as oversize, exactly three thumbnails are drawn, followed
        // by a trailing "more" icon; otherwise one thumbnail is drawn for each item.
        int length = datas.size();
        if (sizeMultiGoods) {
            length = 3;
        }
        for (int i = 0; i < length; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_order_detail_multi_product_item, null);
            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The 12 dp gap is converted with the stored screen density; for example, a density of
            // 2.0 gives 24 px.
            itemParam.rightMargin = (int) (12 * Constants.screenDensity);
            SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.adapter_multi_item_image);
            // 供应商配送
            boolean isOn = TextUtils.equals(datas.get(i).getFactorySend(), "1");
            // The factory-send badge shows only when all of these hold: the item's credible flag
            // is not "1"; either a non-investment user has factory-send "1" or an investment user
            // has ship mode "5" or "3"; "factorySendSwitch" is on; and "factorySendSwitchV2" is
            // off.
            boolean isInvestMent = ZSGlobleData.getInstance().mSharePref.getBoolean(SpConstants.SP_INVESTMENT_USER, false);
            boolean isShowFacy = !isInvestMent && isOn;
            boolean isSupplyment = isInvestMent && ("5".equals(datas.get(i).getSupplierShipMode()) || "3".equals(datas.get(i).getSupplierShipMode()));

            boolean isShopping = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitch", false);
            boolean isHideSupplyment = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitchV2", false);
            ImageView iv_factroySend = (ImageView) view.findViewById(R.id.factory_send_iv);

            if (TextUtils.equals("1", datas.get(i).getCredibleProductFlag())) {
                iv_factroySend.setVisibility(View.GONE);
            } else {
                iv_factroySend.setVisibility((isShowFacy || isSupplyment) && isShopping && !isHideSupplyment ? View.VISIBLE : View.GONE);
            }
            // 虚拟商品图片
            if (!TextUtils.isEmpty(datas.get(i).getCommodityType()) && "1".equals(datas.get(i).getCommodityType())) {

                // Items with commodity type "1" show a fixed resource URI instead of the item's
                // own image URL.
                ImageLoaderUtil.display("res://com.mivaro.proprietary/2131230871", image, false);
            } else {
                ImageLoaderUtil.display(datas.get(i).getModifyOrderItemDto().getModifyImageUrl(), image, false);
            }
            layout.addView(view, itemParam);
        }
        // The "more" icon is added after the loop, so it always sits to the right of the three
        // thumbnails.
        if (sizeMultiGoods) {
            LinearLayout.LayoutParams moreParam = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            moreParam.gravity = Gravity.CENTER;
            moreParam.leftMargin = (int) (8 * Constants.screenDensity);
            ImageView iv = new ImageView(context);
            iv.setImageResource(R.mipmap.gengduo);
            layout.addView(iv, moreParam);
        }
    }

    /**
     * Creates one action button for the entry at the given index; the index is a position in the
     * full list, not in the row.
     */
    public TextView createItemTextView(final Context context, int position, final List<OrderDetailBtn> list) {
        TextView textView = new TextView(context);
        textView.setText(list.get(position).getName());
        textView.setTextSize(13);
        // setWidth and setHeight take pixels, so the size is the same on every screen density,
        // unlike the dp-scaled margins.
        textView.setWidth(200);
        textView.setHeight(100);
        textView.setTag(list.get(position));
        // The left margin depends on the list index, so a row that starts at index 2 also gives
        // its first button the margin.
        if (position > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins((int) (15 * Constants.screenDensity), 0, 0, 0);
            textView.setLayoutParams(layoutParams);
        }
        // Type 0 gets grey text with an outlined background; any other type gets white text on the
        // red or default filled background, chosen by the "zsThemType" preference.
        if (list.get(position).getBtnType() == 0) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_999999));
            textView.setBackgroundResource(R.drawable.rectangle_4radius_stroke_999999);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_FFFFFF));
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                textView.setBackgroundResource(R.drawable.blue_btn_date_select_red);
            } else {
                textView.setBackgroundResource(R.drawable.blue_btn_date_select);
            }
        }
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Shared click handler that forwards the clicked view, its order, pageType and an optional
     * checkbox to the ClickEventListener.
     */
    private class ViewClickListener implements View.OnClickListener {

        OrderListPageItemDto orderListPageItemDto;
        CheckedImageView checkedImageView;

        private ViewClickListener(OrderListPageItemDto orderListPageItemDto) {
            this.orderListPageItemDto = orderListPageItemDto;
        }

        private ViewClickListener(OrderListPageItemDto orderResMuti,
                                  CheckedImageView checkedImageView) {
            this.orderListPageItemDto = orderResMuti;
            this.checkedImageView = checkedImageView;
        }

        @Override
        public void onClick(View v) {
            // The adapter position is read when the click happens, not at bind time, so it stays
            // correct after items above this row are inserted or removed.
            eventListener.onItemClick(v, orderListPageItemDto, pageType, getAdapterPosition(), checkedImageView);
        }

    }


}
