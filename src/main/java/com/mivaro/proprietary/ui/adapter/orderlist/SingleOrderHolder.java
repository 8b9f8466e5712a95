/*
 * Binds one order, shown through its first order item, into a list row: product, prices, status,
 * shop, order number, remark and audit notes, and a row of action buttons. The two setData
 * overloads share setOrderItemData for the product and status area, then differ in how bottomBtn
 * is used. The preview overload builds the buttons with isPreview true and hides the button bar
 * when none remain. The list overload wires checkbox and label clicks and builds the full button
 * set. Every click is forwarded to the ClickEventListener together with the order, the page type
 * and the adapter position read at click time.
 */
package com.mivaro.proprietary.ui.adapter.orderlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavex.net.cn.common.SpConstants;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.orderdetail.ModifyOrderHeaderDto;
import com.mivaro.proprietary.common.model.orderdetail.ModifyOrderItemDto;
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

public class SingleOrderHolder extends AbstractRecycleViewHolder<OrderListPageItemDto> {

    private final LinearLayout singleBtnLlyt;
    private final LinearLayout orderItemBtnLlyt;
    private final ImageView moreBtnIv;
    private final TextView rejectionStatusTv;
    private TextView shopNameTv;
    private TextView productNameTv;
    private TextView charNameTv;
    private TextView unitPriceTv;
    private TextView totalPriceTv;
    private TextView cntTv;
    private SimpleDraweeView productImg;
    private TextView statusTv;
    private TextView orderNoTv;
    private TextView generateBuyTv;
    /**
     * Receives every click from this row. Only the list setData checks it for null, so set it
     * before a row can be clicked.
     */
    private ClickEventListener eventListener;
    private TextView ordersActivatedTv;
    private TextView ordersConfirmOverTv;
    /**
     * Label text taken from the layout at construction. It is restored on every bind, because a
     * recycled holder may still show the virtual-order notice in the same TextView.
     */
    private final CharSequence confirmOverLabel;
    /**
     * Page type passed with every click and popup. The value "3" also clears a stale checkbox
     * selection in the list setData.
     */
    private String pageType;
    private CheckedImageView orderAdapterCheckBox;
    private final RelativeLayout uploadRemarkRlyt;
    private final TextView remarkContentTv;
    private final ImageView remarkIv;
    private final TextView aduitRemarkTv;
    private LinearLayout aduitRemarkLy;
    private TextView mSupperAccountPayTipTv;
    /**
     * Read once per holder from shared preferences, defaulting to "". When it is "1", the pay tip
     * replaces the pay button; setData and bottomBtn test the same condition.
     */
    private String mUserType;
    private TextView wuliaoTv;
    private TextView mNoTaxPrice;
    private TextView mReturnTv;

    /**
     * Looks up all child views once so that each bind only sets their content. It also applies the
     * red theme variants when the "zsThemType" preference is true.
     */
    public SingleOrderHolder(View rootView) {
        super(rootView);
        singleBtnLlyt = (LinearLayout) rootView.findViewById(R.id.single_btn_llyt);
        orderItemBtnLlyt = (LinearLayout) rootView.findViewById(R.id.order_item_btn_llyt);
        moreBtnIv = (ImageView) rootView.findViewById(R.id.more_btn_iv);
        rejectionStatusTv = (TextView) rootView.findViewById(R.id.rejection_status_tv);
        shopNameTv = (TextView) rootView.findViewById(R.id.orderDetailItem_shopName);
        productNameTv = (TextView) rootView.findViewById(R.id.orderDetailItem_productName);
        charNameTv = (TextView) rootView.findViewById(R.id.orderDetailItem_charName);
        unitPriceTv = (TextView) rootView.findViewById(R.id.orderDetailItem_unitPrice);
        totalPriceTv = (TextView) rootView.findViewById(R.id.orderDetailItem_totalPrice);
        cntTv = (TextView) rootView.findViewById(R.id.orderDetailItem_count);
        productImg = (SimpleDraweeView) rootView.findViewById(R.id.orderDetailItem_productImg);
        statusTv = (TextView) rootView.findViewById(R.id.orderDetailItem_status);
        orderNoTv = (TextView) rootView.findViewById(R.id.orderDetailItem_orderNo);
        generateBuyTv = (TextView) rootView.findViewById(R.id.orderDetailItem_generateBuy);
        //激活
        ordersActivatedTv = (TextView) rootView.findViewById(R.id.orders_activated_tv);
        ordersConfirmOverTv = (TextView) rootView.findViewById(R.id.orders_confirm_over_tv);
        // Must run right after the lookup and before any bind changes the text; otherwise the
        // original label is lost.
        confirmOverLabel = ordersConfirmOverTv.getText();
        orderAdapterCheckBox = (CheckedImageView) rootView.findViewById(R.id.order_adapter_check_box);
        uploadRemarkRlyt = (RelativeLayout) rootView.findViewById(R.id.orders_adapter_uploadremark_ly);
        remarkContentTv = (TextView) rootView.findViewById(R.id.orders_adapter_remark_content_tv);
        remarkIv = (ImageView) rootView.findViewById(R.id.orders_adapter_remark_pic_tv);
        aduitRemarkTv = (TextView) rootView.findViewById(R.id.orders_adapter_aduitremark_txt);
        aduitRemarkLy = (LinearLayout) rootView.findViewById(R.id.orders_adapter_aduitremark_ly);
        mSupperAccountPayTipTv = (TextView) rootView.findViewById(R.id.supper_account_pay_tips_tv);
        // Read here rather than per bind, so a holder keeps the value it saw when it was created.
        mUserType = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_USER_TYPE, "");
        wuliaoTv = (TextView) rootView.findViewById(R.id.orderDetailItem_wuliaoTv);
        // The characteristic name is hidden for the holder's lifetime, and no bind makes it
        // visible again.
        charNameTv.setVisibility(View.GONE);

        /*银企直连无税单价 & 退货数量&退货金额*/
        mNoTaxPrice = (TextView) rootView.findViewById(R.id.no_tax_price);
        mReturnTv = (TextView) rootView.findViewById(R.id.return_count_amount_tv);

        // The theme affects only the generate-buy label and the checkbox image here;
        // createItemTextView applies the theme to filled buttons separately.
        if (ZSGlobleData.getInstance().getmSharePref()
                .getBoolean("zsThemType", false)) {
            generateBuyTv.setBackgroundResource(R.drawable.blue_borderline_corner_unselect_red);
            generateBuyTv.setTextColor(ZSThem.getThemColor());
            orderAdapterCheckBox.setImageResource(R.drawable.shopping_child_check_box_red);
        }
    }

    /**
     * Holds one listener per holder; a later call replaces the earlier one.
     */
    public void setEventListener(ClickEventListener listener) {
        eventListener = listener;
    }

    /**
     * Set before binding so that clicks and the popup carry the right page type.
     */
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Preview bind: the checkbox is always hidden and the upload remark area is filled in, which
     * the list overload does not do. Buttons are built in preview mode, and the returned list
     * decides whether the whole button bar shows. The order must hold at least one item, because
     * only index 0 is read.
     */
    @Override
    public void setData(Context context, OrderListPageItemDto orderListPageItemDto) {
        // Only the first item is rendered; an empty item list throws IndexOutOfBoundsException.
        final OrderItemDto orderItemDto = orderListPageItemDto.getOrderItemList().get(0);
        ModifyOrderItemDto modifyOrderItemDto = orderItemDto.getModifyOrderItemDto();
        ModifyOrderHeaderDto modifyOrderHeaderDto = orderListPageItemDto.getModifyOrderHeaderDto();
        // Preview rows never show the selection checkbox, whatever the header's checkbox
        // visibility says.
        orderAdapterCheckBox.setVisibility(View.GONE);
        ordersConfirmOverTv.setVisibility(modifyOrderHeaderDto.getInStorageVisibleValue());
        ordersActivatedTv.setVisibility(modifyOrderHeaderDto.isActivated() ? View.VISIBLE : View.GONE);
        //联创计数器 标记和工厂直供 标记,工厂直供V2名称透传
        if (TextUtils.equals(orderItemDto.getFactorySend(), "1")) {
            if (ZSGlobleData.getInstance().mSharePref.getBoolean(SpConstants.SP_INVESTMENT_USER, false)) {
                if ("5".equals(orderItemDto.getSupplierShipMode())) {
                    //联创计数器供应商直发
                } else if ("3".equals(orderItemDto.getSupplierShipMode())) {
                    //联创计数器苏宁配送

                }
            }

        }
        ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitch", false);

        // The audit remark row shows only for a non-empty remark and is hidden otherwise, so
        // recycled rows don't keep old text.
        String aduitRemark = orderListPageItemDto.getAuditRemark();
        if (!TextUtils.isEmpty(aduitRemark)) {
            aduitRemarkLy.setVisibility(View.VISIBLE);
            aduitRemarkTv.setText(aduitRemark);
        } else {
            aduitRemarkLy.setVisibility(View.GONE);
        }

        String orderUploadRemark = orderListPageItemDto.getOrderRemark();
        String orderFileName = orderListPageItemDto.getFileName();
        String orderFilePath = orderListPageItemDto.getFilePath();
        // The remark area hides only when there is no text and no complete file. A file counts
        // only when both name and path are present. For example, a name without a path and an
        // empty remark hides it, while a remark alone shows it.
        if (TextUtils.isEmpty(orderUploadRemark)
                && (TextUtils.isEmpty(orderFilePath) || TextUtils.isEmpty(orderFileName))) {
            uploadRemarkRlyt.setVisibility(View.GONE);
        } else {
            uploadRemarkRlyt.setVisibility(View.VISIBLE);
            uploadRemarkRlyt.setOnClickListener(new ViewClickListener(orderListPageItemDto));
            // With no remark text, the content is set to "" so a recycled row doesn't keep the
            // previous order's remark.
            remarkContentTv.setText(!TextUtils.isEmpty(orderUploadRemark) ? String.format(context.getString(R.string.uploadpic_remark_content), orderUploadRemark) : "");
            // The file icon needs both the name and the path; a remark without a file hides the
            // icon.
            if (!TextUtils.isEmpty(orderFileName) && !TextUtils.isEmpty(orderFilePath)) {
                remarkIv.setVisibility(View.VISIBLE);
                showThumb(orderFileName, remarkIv);
            } else {
                remarkIv.setVisibility(View.GONE);
            }

        }
        // Runs after the visibility of the confirm label was set from the header, and before the
        // virtual-order check overrides that label.
        setOrderItemData(context, orderListPageItemDto, orderItemDto, modifyOrderItemDto, modifyOrderHeaderDto);

        // Virtual orders force the label visible with a fixed notice. Other orders get the
        // layout's label back but keep the header's visibility.
        if (orderListPageItemDto.isVirtualGoodsOrder()) {
            ordersConfirmOverTv.setVisibility(View.VISIBLE);
            ordersConfirmOverTv.setText("虚拟会员类订单仅支持在PC端操作及查看");
        } else {
            ordersConfirmOverTv.setText(confirmOverLabel);
        }

        // In preview only buttons that ignore isPreview can appear (supplementary signature,
        // export sign, audit progress). An empty result hides the whole bar, and a virtual order
        // always yields an empty list.
        List<OrderDetailBtn> btnList = bottomBtn(context, true, orderListPageItemDto);
        if (btnList.isEmpty()) {
            singleBtnLlyt.setVisibility(View.GONE);
        } else {
            singleBtnLlyt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks an icon by file extension. The checks are case-sensitive: only all-lowercase and
     * all-uppercase forms of the image types match, and document, sheet, pdf and archive types
     * match lowercase only. Anything unmatched, such as "a.Pdf", falls back to the picture icon.
     */
    private void showThumb(String fileName, ImageView iv) {
        if (fileName.endsWith(".jpg")
                || fileName.endsWith(".jpeg")
                || fileName.endsWith(".png")
                || fileName.endsWith(".bmp")
                || fileName.endsWith(".JPG")
                || fileName.endsWith(".JPEG")
                || fileName.endsWith(".PNG")
                || fileName.endsWith(".BMP")) {
            iv.setImageResource(R.drawable.upload_detail_pic);
        } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
            iv.setImageResource(R.drawable.upload_detail_word);
        } else if (fileName.endsWith(".xlsx") || fileName.endsWith(".xls")) {
            iv.setImageResource(R.drawable.upload_detail_xsl);
        } else if (fileName.endsWith(".pdf")) {
            iv.setImageResource(R.drawable.upload_detail_pdf);
        } else if (fileName.endsWith(".zip") || fileName.endsWith(".rar") || fileName.endsWith(".7z")) {
            iv.setImageResource(R.drawable.upload_detail_zip);
        } else {
            iv.setImageResource(R.drawable.upload_detail_pic);
        }
    }

    /**
     * List bind: sets selection, pay tip, rejection flag, labels and their click listeners, then
     * the product area, then the full button row. The position indexes the shared collection, so
     * the collection must be the adapter's current data.
     */
    @Override
    public void setData(Context context, final int position, final List<OrderListPageItemDto> collection) {
        final OrderListPageItemDto orderListPageItemDto = collection.get(position);
        final OrderItemDto orderItemDto = orderListPageItemDto.getOrderItemList().get(0);
        ModifyOrderItemDto modifyOrderItemDto = orderItemDto.getModifyOrderItemDto();
        ModifyOrderHeaderDto modifyOrderHeaderDto = orderListPageItemDto.getModifyOrderHeaderDto();
        String payWay = orderListPageItemDto.getPayWay();
        orderAdapterCheckBox.setVisibility(modifyOrderHeaderDto.getModifyCheckboxVisibleValue());
        // The selection is read from this order's model, not the recycled checkbox. On page
        // type "3", a selection whose pay button has since gone is cleared in the model before the
        // checkbox is set from it.
        if ("3".equals(pageType) && modifyOrderHeaderDto.isSelect() && modifyOrderHeaderDto.getPayVisibleValue() == View.GONE) {
            //待付款选中状态待支付按钮消失后还原选中状态
            modifyOrderHeaderDto.setSelect(false);
        }
        orderAdapterCheckBox.setChecked(modifyOrderHeaderDto.isSelect());
        // Shows the tip under the same condition that makes bottomBtn leave out the pay button.
        // For example, user type "1", pay visible and payWay "10" give the tip and no pay button,
        // while payWay "12" gives the pay button and no tip.
        if (!TextUtils.isEmpty(mUserType)
                && "1".equals(mUserType)
                && modifyOrderHeaderDto.getPayVisibleValue() == View.VISIBLE
                && !"12".equals(payWay)) {
            mSupperAccountPayTipTv.setVisibility(View.VISIBLE);
        } else {
            mSupperAccountPayTipTv.setVisibility(View.GONE);
        }

        // Shows only when the rejection status is "1" and the audit-invalid flag is not "1".
        rejectionStatusTv.setVisibility(TextUtils.equals(orderListPageItemDto.getRejectionStatus(), "1")
                && !TextUtils.equals("1", orderListPageItemDto.getAuditInvalid()) ? View.VISIBLE : View.GONE);

        ordersConfirmOverTv.setVisibility(modifyOrderHeaderDto.getInStorageVisibleValue());
        ordersActivatedTv.setVisibility(modifyOrderHeaderDto.isActivated() ? View.VISIBLE : View.GONE);
        // Listeners are attached only when a listener exists. The checkbox and shop name also pass
        // the checkbox, so the receiver can toggle it.
        if (eventListener != null) {
            ordersActivatedTv.setOnClickListener(new ViewClickListener(orderListPageItemDto));
            ordersConfirmOverTv.setOnClickListener(new ViewClickListener(orderListPageItemDto));
            orderAdapterCheckBox.setOnClickListener(new ViewClickListener(orderListPageItemDto, orderAdapterCheckBox));
            shopNameTv.setOnClickListener(new ViewClickListener(orderListPageItemDto, orderAdapterCheckBox));
        }
        // Shared with the preview bind, so product, price and status rendering stay the same in
        // both modes.
        setOrderItemData(context, orderListPageItemDto, orderItemDto, modifyOrderItemDto, modifyOrderHeaderDto);

        // Same virtual-order override as the preview bind, applied after the header visibility set
        // above.
        if (orderListPageItemDto.isVirtualGoodsOrder()) {
            ordersConfirmOverTv.setVisibility(View.VISIBLE);
            ordersConfirmOverTv.setText("虚拟会员类订单仅支持在PC端操作及查看");
        } else {
            ordersConfirmOverTv.setText(confirmOverLabel);
        }

        // The returned list is ignored, so the button bar's own visibility is left as it was;
        // bottomBtn still fills the row and the more icon.
        bottomBtn(context, false, orderListPageItemDto);
    }

    /**
     * With a resource id, the drawable is drawn inline before the title through Html.fromHtml. The
     * id travels as the img source text and is parsed back in the ImageGetter. Passing -1 sets the
     * plain title.
     */
    public void showProductTitle(final Context context, TextView tv, String title, @DrawableRes int resId) {
        //resId 为 -1 时只显示名称，否则在名称前插入图标
        if (-1 == resId) {
            tv.setText(title);
        } else {
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = null;
                    // The source is the decimal resource id written into the img tag, so parseInt
                    // recovers exactly the value passed as resId.
                    drawable = ContextCompat.getDrawable(context, Integer.parseInt(source));
                    if (drawable != null) {
                        // Bounds start at 1,1, so the drawn image is one pixel smaller than
                        // intrinsic size in each direction.
                        drawable.setBounds(1, 1, drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight());
                    }
                    return drawable;

                }
            };
            // The title is HTML-escaped, so characters like "<" or "&" in a product name show
            // literally rather than being parsed as markup.
            String temp = "<img src=\"" + resId + "\"> " + TextUtils.htmlEncode(title);
            tv.setText(Html.fromHtml(temp, imageGetter, null));
        }
    }

    /**
     * Carries the order for its row, and optionally the checkbox, into the shared listener
     * callback. Inner, so it reads the holder's current pageType and position when clicked.
     */
    private class ViewClickListener implements OnClickListener {

        OrderListPageItemDto orderListPageItemDto;
        CheckedImageView checkedImageView;

        private ViewClickListener(OrderListPageItemDto orderListPageItemDto) {
            this.orderListPageItemDto = orderListPageItemDto;
        }

        private ViewClickListener(OrderListPageItemDto orderListPageItemDto, CheckedImageView checkedImageView) {
            this.orderListPageItemDto = orderListPageItemDto;
            this.checkedImageView = checkedImageView;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at click time, so the position reflects moves made after
            // binding.
            eventListener.onItemClick(v, orderListPageItemDto, pageType, getAdapterPosition(), checkedImageView);
        }
    }

    /**
     * Builds the order's actions in a fixed order, low-priority buttons first, each entry holding
     * a label, a style type (0 outlined, 1 filled) and a third value. isPreview drops most
     * actions. The last three entries go into the row and any earlier ones go to a popup.
     */
    public List<OrderDetailBtn> bottomBtn(final Context context, boolean isPreview, final OrderListPageItemDto orderListPageItemDto) {
        final List<OrderDetailBtn> orderDetailBtnList = new ArrayList<>();
        ModifyOrderHeaderDto modifyOrderHeaderDto = orderListPageItemDto.getModifyOrderHeaderDto();
        // Every action guarded by !isPreview appears only in the list bind; the signature, export
        // and audit entries appear in both modes.
        if (!isPreview && modifyOrderHeaderDto.isAfterMarketVisible()) {
            orderDetailBtnList.add(new OrderDetailBtn("退换/售后", 0, 1));
        }

        if (!isPreview && modifyOrderHeaderDto.isShowEvaluate()) {
            orderDetailBtnList.add(new OrderDetailBtn("评价", 0, 0));
        }

        if (orderListPageItemDto.showSupplementarySignature()) {
            orderDetailBtnList.add(new OrderDetailBtn("补签", 0, 20));
        }

        if (orderListPageItemDto.showExportSign()) {
            orderDetailBtnList.add(new OrderDetailBtn("导出签收单", 0, 21));
        }

        if (modifyOrderHeaderDto.getAuditProgressVisibleValue() == View.VISIBLE) {
            orderDetailBtnList.add(new OrderDetailBtn("审核进度", 0, 2));
        }

        if (!isPreview && modifyOrderHeaderDto.getCancelOrderVisibleValue() == View.VISIBLE) {
            orderDetailBtnList.add(new OrderDetailBtn("取消订单", 0, 3));
        }

        if (!isPreview && modifyOrderHeaderDto.isShowDeleteBtn()) {
            orderDetailBtnList.add(new OrderDetailBtn("删除订单", 0, 4));

        }

        if (!isPreview && modifyOrderHeaderDto.isShowElectronicInvoice()) {
            orderDetailBtnList.add(new OrderDetailBtn("电子发票", 0, 5));
        }

        if (!isPreview && modifyOrderHeaderDto.getLogisticsVisibleValue() == View.VISIBLE) {
            orderDetailBtnList.add(new OrderDetailBtn("查看物流", 0, 6));
        }

        String payWay = orderListPageItemDto.getPayWay();
        // The pay button is added unless the pay-tip condition from setData holds. An empty user
        // type always allows it, and then only visibility and preview decide.
        if (TextUtils.isEmpty(mUserType) ||
                !("1".equals(mUserType)
                        && modifyOrderHeaderDto.getPayVisibleValue() == View.VISIBLE
                        && !"12".equals(payWay))) {
            if (!isPreview && modifyOrderHeaderDto.getPayVisibleValue() == View.VISIBLE) {
                orderDetailBtnList.add(new OrderDetailBtn("去支付", 1, 7));
            }
        }

        // Repurchase is added for every non-preview, non-virtual order, so a list row always has
        // at least one button.
        if (!isPreview) {
            orderDetailBtnList.add(new OrderDetailBtn("再次购买", 1, 8));
        }

        if (!isPreview && modifyOrderHeaderDto.getConfirmReceiptVisibleValue() == View.VISIBLE) {
            orderDetailBtnList.add(new OrderDetailBtn("确认收货", 1, 9));
        }

        if (!isPreview && modifyOrderHeaderDto.isToActivate()) {
            orderDetailBtnList.add(new OrderDetailBtn("去激活", 1, 10));
        }

        // Self-pickup appears only when the preference switch is on. A self-delivery value of "1"
        // and "2" give different labels with the same third value, and any other value adds
        // nothing.
        boolean bigSelfTakeSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("bigSelfTakeSwitch", false);
        //预约自提
        if (!isPreview && bigSelfTakeSwitch) {
            if ("1".equals(modifyOrderHeaderDto.getSelfDelivery())) {
                orderDetailBtnList.add(new OrderDetailBtn("预约自提", 1, 11));
            } else if ("2".equals(modifyOrderHeaderDto.getSelfDelivery())) {
                orderDetailBtnList.add(new OrderDetailBtn("提货单", 1, 11));
            }
        }

        // Clearing comes after all additions, so a virtual order ends with no buttons, no more
        // icon and an empty row.
        if (orderListPageItemDto.isVirtualGoodsOrder()) {
            orderDetailBtnList.clear();
        }

        int btnCnt = orderDetailBtnList.size();
        int itemCnt;

        // For example, 5 buttons: the row shows indexes 2 to 4, and the popup gets subList(0, 2),
        // meaning indexes 0 and 1. With 3 or fewer, everything sits in the row and the more icon
        // hides.
        if (btnCnt > 3) {
            moreBtnIv.setVisibility(View.VISIBLE);
            itemCnt = 3;
            moreBtnIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is captured by the closure, so the popup shows this bind's buttons
                    // even if the holder is later rebound; getAdapterPosition is read when
                    // clicked.
                    new PopupWindowView(context,
                            orderDetailBtnList.subList(0, orderDetailBtnList.size() - 3)
                            , orderListPageItemDto, pageType, getAdapterPosition()).showUp(moreBtnIv);
                }
            });

        } else {
            moreBtnIv.setVisibility(View.GONE);
            itemCnt = btnCnt;
        }

        // Clears buttons left from the previous bind of this recycled holder before adding new
        // ones.
        orderItemBtnLlyt.removeAllViews();
        // Counting i down from itemCnt walks the last itemCnt entries in order. With 5 buttons, i
        // = 3, 2, 1 gives indexes 2, 3, 4, so the list order is kept left to right.
        for (int i = itemCnt; i > 0; i--) {
            TextView item = createItemTextView(context, orderDetailBtnList.size() - i, orderDetailBtnList);
            item.setOnClickListener(new ViewClickListener(orderListPageItemDto));
            orderItemBtnLlyt.addView(item);
        }
        return orderDetailBtnList;
    }

    /**
     * Fills the product and status area shared by both binds, and attaches the order-number and
     * whole-row clicks. Each branch sets or clears its view, so a recycled holder shows nothing
     * from the previous order.
     */
    private void setOrderItemData(Context context, final OrderListPageItemDto orderListPageItemDto, final OrderItemDto orderItemDto, ModifyOrderItemDto modifyOrderItemDto, ModifyOrderHeaderDto modifyOrderHeaderDto) {
        wuliaoTv.setVisibility(orderListPageItemDto.getModifyOrderHeaderDto().getModifyWuliaoVisibleValue());
        wuliaoTv.setText(modifyOrderItemDto.getModifyMaterialCode());
        // Factory-send marking is true for factorySend "1" only when the investment-user flag is
        // false; for investment users the ship mode decides instead.
        boolean factorySend = false;
        if (TextUtils.equals("1", orderItemDto.getFactorySend())
                && !ZSGlobleData.getInstance().mSharePref.getBoolean(SpConstants.SP_INVESTMENT_USER, false)) {
            factorySend = true;
        }
        //供应商直发，苏宁配送,标识与工厂直供一致，只要有其中一个就显示工厂直供标识，联创计数器默认不显示云商V2标识
        boolean isZSTYShow = false;
        // For investment users, ship modes "5" and "3" take the same marking as factory send.
        if (ZSGlobleData.getInstance().mSharePref.getBoolean(SpConstants.SP_INVESTMENT_USER, false)) {
            if ("5".equals(orderItemDto.getSupplierShipMode()) || "3".equals(orderItemDto.getSupplierShipMode())) {
                isZSTYShow = true;
            }
        }
        boolean isShowFactorySupply = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitchV2", false);
        // The icon needs a qualifying order and the "factorySendSwitch" preference. Even then it
        // is left out when "factorySendSwitchV2" is on or the credible flag is "1", so only the
        // last branch adds it.
        if ((factorySend || isZSTYShow) && ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitch", false)) {
            if (isShowFactorySupply) {
                productNameTv.setText(!TextUtils.isEmpty(orderItemDto.getCommdtyName()) ?
                        orderItemDto.getCommdtyName() : "");
            } else if (TextUtils.equals("1", orderItemDto.getCredibleProductFlag())) {
                //可靠商品
                productNameTv.setText(!TextUtils.isEmpty(orderItemDto.getCommdtyName()) ?
                        orderItemDto.getCommdtyName() : "");
            } else {
                showProductTitle(context, productNameTv, !TextUtils.isEmpty(orderItemDto.getCommdtyName()) ?
                        orderItemDto.getCommdtyName() : "", R.drawable.cart1_factory_icon);
            }

        } else {
            productNameTv.setText(!TextUtils.isEmpty(orderItemDto.getCommdtyName()) ?
                    orderItemDto.getCommdtyName() : "");
        }
        // The quantity is prefixed with "x", for example quantity 2 shows "x2".
        cntTv.setText("x" + orderItemDto.getQuantiy());
        unitPriceTv.setText(modifyOrderItemDto.getModifyUnitPrice());

        String imgUrl;
        // Commodity type "1" always shows a fixed resource image; any other type uses the item's
        // image URL.
        if (!TextUtils.isEmpty(orderItemDto.getCommodityType()) && "1".equals(orderItemDto.getCommodityType())) {
            imgUrl = "res://com.mivaro.proprietary/2131230871";
        } else {
            imgUrl = modifyOrderItemDto.getModifyImageUrl();
        }
        ImageLoaderUtil.display(imgUrl, productImg, false);
        // The total comes from the order, not the item, so it covers the whole order.
        totalPriceTv.setText(StringUtils.getInputFormatePriceBlank(orderListPageItemDto.getTotalPrice()));
        statusTv.setText(modifyOrderHeaderDto.getModifyOrderStatus());
        // Cleared first, because the holder may carry the question-mark icon from a previously
        // bound order.
        statusTv.setCompoundDrawables(null, null, null, null);
        if (TextUtils.equals(orderListPageItemDto.getProcessChange(), "1")) {
            Drawable rightDrawable = ContextCompat.getDrawable(context, R.drawable.blue_question_mark);
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            statusTv.setCompoundDrawables(null, null, rightDrawable, null);
            statusTv.setCompoundDrawablePadding(10);
        }

        // Either flag adds the same right-hand icon; when both are "1" the second simply sets it
        // again.
        if (TextUtils.equals(orderListPageItemDto.getAuditInvalid(), "1")) {
            Drawable rightDrawable = ContextCompat.getDrawable(context, R.drawable.blue_question_mark);
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            statusTv.setCompoundDrawables(null, null, rightDrawable, null);
            statusTv.setCompoundDrawablePadding(10);
        }
        // Attached for every order, with or without the icon, so the status is always clickable.
        statusTv.setOnClickListener(new ViewClickListener(orderListPageItemDto));
        shopNameTv.setText(modifyOrderHeaderDto.getModifyShopName());
        generateBuyTv.setVisibility(modifyOrderHeaderDto.getModifyGenerateVisibleValue());
        orderNoTv.setText(orderListPageItemDto.getGcOrderNo());
        // Calls eventListener without a null check, so a listener must be set before this label is
        // clicked.
        orderNoTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.showOrderNo(orderNoTv, orderListPageItemDto.getGcOrderNo());
            }
        });
        // The whole row opens order details. Virtual orders return early, matching their emptied
        // buttons and notice text.
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListPageItemDto.isVirtualGoodsOrder()) {
                    return;
                }
                eventListener.jumpToOrderDetail(orderListPageItemDto.getGcOrderNo());
            }
        });

        // The pre-tax price shows only with the "abcBankSwitch" preference on and a non-empty
        // value; otherwise it is hidden, so recycled rows drop old prices.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("abcBankSwitch", false)
                && !TextUtils.isEmpty(orderItemDto.getNoTaxUnitPrice())) {
            mNoTaxPrice.setText("不含税单价：¥" + orderItemDto.getNoTaxUnitPrice());
            mNoTaxPrice.setVisibility(View.VISIBLE);
        } else {
            mNoTaxPrice.setVisibility(View.GONE);
        }
        //单品退货展示
        if (TextUtils.equals("1", orderListPageItemDto.getRefundFlag())) {
            // Both values are inserted as returned by their getters, with no formatting applied.
            mReturnTv.setText("退货数量：" + orderListPageItemDto.getTotalRefundNum() + "    退货金额：¥" + orderListPageItemDto.getTotalRefundPrice());
            mReturnTv.setVisibility(View.VISIBLE);
        } else {
            mReturnTv.setVisibility(View.GONE);
        }
    }

    /**
     * Creates one button view for the entry at position in the full list. The entry is stored as
     * the view's tag, so a click handler can tell which action was pressed.
     */
    public TextView createItemTextView(Context context, int position, List<OrderDetailBtn> orderDetailBtnList) {
        TextView tv = new TextView(context);
        tv.setText(orderDetailBtnList.get(position).getName());
        tv.setTextSize(13);
        // Width and height are fixed pixel sizes, not density-scaled, unlike the margin below.
        tv.setWidth(200);
        tv.setHeight(100);
        tv.setTag(orderDetailBtnList.get(position));
        // Only index 0 gets no left margin. When more than 3 buttons exist, the leftmost row
        // button has an index above 0 and therefore still gets the 15-unit density-scaled margin.
        if (position > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) (Constants.screenDensity * 15), 0, 0, 0);
            tv.setLayoutParams(params);
        }
        // Type 0 gives grey text on an outlined background; any other type gives white text on a
        // filled background, red-themed when "zsThemType" is on.
        if (orderDetailBtnList.get(position).getBtnType() == 0) {
            tv.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_999999));
            tv.setBackgroundResource(R.drawable.rectangle_4radius_stroke_999999);
        } else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_FFFFFF));
            if (ZSGlobleData.getInstance().getmSharePref()
                    .getBoolean("zsThemType", false)) {
                tv.setBackgroundResource(R.drawable.blue_btn_date_select_red);
            } else {
                tv.setBackgroundResource(R.drawable.blue_btn_date_select);
            }
        }
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
