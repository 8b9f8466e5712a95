/*
 * Binds each OrderProductBean of an order into one product row, covering name, image, attributes,
 * price, tax and discount text, item status badge, refund button, receipt confirmation and invoice
 * entry. Page-level settings such as page type, ship mode, same-logistics flag, pickup data,
 * presenter and reject listener come in through setters. They are read on every bind, together
 * with switches from the shared preferences held by ZSGlobleData. setDetailProductData derives
 * per-row flags and installs click handlers that lead to showConfirmOrderDialog, jumpToProduct and
 * checkJumpToSendDetail, which call the presenter, start activities or report events through
 * setPitEvent. The list and setters must be set before binding, and the presenter and page type
 * before any button is tapped.
 */
package com.mivaro.proprietary.ui.adapter.centerorder.moreorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavex.net.cn.common.SpConstants;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.centerorder.SelfDeliveryBean;
import com.mivaro.proprietary.common.model.order.OrderInvoiceStateBean;
import com.mivaro.proprietary.common.model.order.OrderProductBean;
import com.mivaro.proprietary.common.model.product.CharactorItemDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.ElecInvoiceReadActivity;
import com.mivaro.proprietary.ui.centerorder.MoreOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OrderDetailBaseActivity;
import com.mivaro.proprietary.ui.centerorder.presenter.moreorder.IMoreOrderPresenter;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;
import com.mivaro.proprietary.ui.order.invoice.InvoiceSendActivity;

import java.util.List;

/**
 * desc : orderproductadapter
 */
public class MoreOrderProductAdapter extends RecyclerView.Adapter<MoreOrderProductHolder> {

    /**
     * Event identifiers passed to setPitEvent for opening the receipt confirmation dialog,
     * confirming it and cancelling it; each known page type maps them to its own custom event
     * codes.
     */
    private static final int PIT_CONFIRM_DELIVER = 99;
    private static final int PIT_CONFIRM_CONFIRM = 100;
    private static final int PIT_CANCEL_CONFIRM = 101;
    /**
     * Rows to display; a null list counts as empty because getItemCount returns 0 for it.
     */
    private List<OrderProductBean> mOrderItemList;
    private IMoreOrderPresenter moreOrderPresenter;
    /**
     * Entry page identifier. setPitEvent recognises "1", "4" and "-1", and "-1" also makes the
     * last argument of the presenter's receipt confirmation calls true.
     */
    private String pageType;
    /**
     * Order-level flag; only the value "1" lets items whose supplier code starts with "007" offer
     * receipt confirmation.
     */
    private String sameLogisticsNo;
    /**
     * Order status of the hosting page; the value "4" suppresses the tip shown for "007" supplier
     * items in status "12" or "06".
     */
    private String pageOrderStatus;
    private String orderStatus;
    /**
     * Compared with SHIP_MODE_PICKUP ("02") to choose between the pickup title and the delivery
     * title for the expected time row.
     */
    private String shipMode;
    private final String SHIP_MODE_PICKUP = "02";
    private LayoutInflater mInflater;
    private Context mContext;
    private static String TAXRATEFORMAT;
    /**
     * Read once in the constructor, so a preference change made later is not seen by this adapter
     * instance.
     */
    private boolean isRailUser;
    /**
     * Written during binding in the isRailUser branch and read when the confirm dialog's yes
     * button fires, so the dialog sees the value from the most recent bind that reached that
     * branch.
     */
    private boolean factoryDelay;
    /**
     * Defaults to true; it must be set before binding because every bind applies it to the status
     * row.
     */
    private boolean showStatusRlyt = true;
    /**
     * Pickup data. When the big self-take switch is on, the expected time row stays visible only
     * if this is null or its state is "2".
     */
    private SelfDeliveryBean selfDeliveryBean;
    private OnRejectDetailListener onRejectDetailListener;
    /**
     * Caches the inflater and a formatted tax string and reads the isRailUser preference once. The
     * context is also used for string lookups, dialogs and starting activities, and its class
     * decides which image loader overload is used.
     */
    public MoreOrderProductAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        TAXRATEFORMAT = mContext.getString(R.string.tax_rate_with_money);
        isRailUser = ZSGlobleData.getInstance().mSharePref.getBoolean("is_user_trail", false);
    }

    public void setShowStatusRlyt(boolean showStatusRlyt) {
        this.showStatusRlyt = showStatusRlyt;
    }

    public void setShipMode(String shipMode) {
        this.shipMode = shipMode;
    }

    public void setSelfDeliveryBean(SelfDeliveryBean selfDeliveryBean) {
        this.selfDeliveryBean = selfDeliveryBean;
    }

    @Override
    public MoreOrderProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same layout whatever the view type, so the 0 or 1 returned by
        // getItemViewType never changes the row layout.
        View view = mInflater.inflate(R.layout.adapter_order_new_product, parent, false);
        return new MoreOrderProductHolder(view);
    }

    @Override
    public void onBindViewHolder(MoreOrderProductHolder holder, int position) {
        setDetailProductData(holder, position);
    }

    @Override
    public int getItemCount() {
        return mOrderItemList == null ? 0 : mOrderItemList.size();
    }

    /**
     * Fills one row and is also public for direct calls. Because holders are recycled, nearly
     * every view is set in both branches of each condition so nothing from a previously bound item
     * remains.
     */
    public void setDetailProductData(MoreOrderProductHolder holder, int position) {
        holder.statusRlyt.setVisibility(showStatusRlyt ? View.VISIBLE : View.GONE);
        final OrderProductBean productBean = mOrderItemList.get(position);
        String supplierRemark = productBean.getSupplierRemark();
        // The supplier remark row shows only for non-empty text.
        if (!TextUtils.isEmpty(supplierRemark)) {
            holder.leaveMessageLlyt.setVisibility(View.VISIBLE);
            holder.leaveMessageTv.setText(supplierRemark);
        } else {
            holder.leaveMessageLlyt.setVisibility(View.GONE);
        }

        if (null != productBean) {
            // 商品是否是服务商品
            boolean isService = false;
            String cmmdtyTypeValue = productBean.getCmmdtyTypeValue();
            if (!TextUtils.isEmpty(cmmdtyTypeValue)) {
                // Items with type value "ZSRV" or "ZSRW" count as service items, and
                // getProductState then uses service wording such as has_finished instead of
                // has_receipt_product.
                if (cmmdtyTypeValue.equals("ZSRV") || cmmdtyTypeValue.equals("ZSRW")) {
                    isService = true;
                }
            }

            final String commdtyCode = productBean.getCommdtyCode();
            final String supplierCode = productBean.getSupplierCode();
            String commdtyName = productBean.getCommdtyName();
            String unitPrice = productBean.getUnitPrice();
            int quantiy = productBean.getQuantiy();
            // The empty-string defaults let later equals checks on factorySend and orderItemStatus
            // run without null checks. The final copies are what the click listeners capture.
            String factorySendValue = "";
            if (!TextUtils.isEmpty(productBean.getFactorySend())) {
                factorySendValue = productBean.getFactorySend();
            }
            final String factorySend = factorySendValue;
            String orderItemStatusValue = "";
            if (!TextUtils.isEmpty(productBean.getOrderItemStatus())) {
                orderItemStatusValue = productBean.getOrderItemStatus();
            }
            final String orderItemStatus = orderItemStatusValue;

            // The material code row hides both for an empty code and for the literal text "null"
            // in any letter case.
            if (!"null".equalsIgnoreCase(productBean.getMaterialCode()) && !TextUtils
                    .isEmpty(productBean.getMaterialCode())) {
                holder.wuliaoTv.setVisibility(View.VISIBLE);
                holder.wuliaoTv.setText(
                        BaseApplication.getInstance().getString(R.string.material_code_title_2)
                                + productBean.getMaterialCode());
            } else {
                holder.wuliaoTv.setVisibility(View.GONE);
            }
            List<CharactorItemDto> charactors = productBean.getCharactorList();
            if (null == charactors || charactors.isEmpty()) {
                holder.charTxt.setText("");
                holder.charTxt.setVisibility(View.GONE);
            } else {
                // Builds "name:value " pairs. For example, names Color and Size with values Red
                // and L give "Color:Red Size:L ". Entries with an empty or "null" name are
                // skipped, and the trailing space is kept.
                StringBuilder charText = new StringBuilder();
                for (int jj = 0; jj < charactors.size(); jj++) {
                    if (!TextUtils.isEmpty(charactors.get(jj).getCharactorName())
                            && !"null".equalsIgnoreCase(charactors.get(jj)
                            .getCharactorName())) {
                        charText.append(charactors.get(jj).getCharactorName());
                        charText.append(":");
                        charText.append(charactors.get(jj).getCharactorValue());
                        charText.append(" ");
                    }
                }

                String charactor = charText.toString();
                holder.charTxt.setText(charactor);
                holder.charTxt.setVisibility(View.VISIBLE);
            }
            // Example: a non-investment user with factorySend "1" gets a factory product. An
            // investment user qualifies through supplier ship mode "5" or "3" instead, whatever
            // factorySend holds.
            boolean isFactory = TextUtils.equals(productBean.getFactorySend(), "1");
            boolean isInvest = ZSGlobleData.getInstance().mSharePref
                    .getBoolean(SpConstants.SP_INVESTMENT_USER, false);
            boolean investSell = !isInvest && isFactory;
            // 投资用户且供货方式为5或3时为投资商品
            boolean investProduct = isInvest && ("5".equals(productBean.getSupplierShipMode())
                    || "3".equals(productBean.getSupplierShipMode()));
            // 该商品属于厂直或投资商品
            boolean factoryProduct = investSell || investProduct;
            // 供应商编码以007开头的商品
            boolean expProduct = !TextUtils.isEmpty(supplierCode) && supplierCode.startsWith("007");
            // 自提与普通配送的预计时间标题
            if (SHIP_MODE_PICKUP.equals(shipMode)) {
                holder.exceptTimeTitleTv.setText(R.string.expect_pickup_time_new);
            } else {
                holder.exceptTimeTitleTv.setText(R.string.expect_time_new);
            }

            // 判断是否是预约挂号还是挂号 如果是直接隐藏预计达时间
            boolean isYRegister = !TextUtils.isEmpty(productBean.getCmmdtyFlag()) && ("01"
                    .equals(productBean.getCmmdtyFlag()) || "02"
                    .equals(productBean.getCmmdtyFlag()));
            // 如果是虚拟商品  直接隐藏预计达时间
            boolean isVirtualMerchandiseType = !TextUtils.isEmpty(productBean.getCommodityType()) && "1"
                    .equals(productBean.getCommodityType());
            // Virtual items (commodity type "1") use a fixed local resource URI. Otherwise the
            // main image URL is built at size "200", and without one the URL is built from the
            // supplier and commodity codes.
            String url;
            if(isVirtualMerchandiseType){
                url = "res://com.mivaro.proprietary/2131230871";
            }else if (!TextUtils.isEmpty(productBean.getMainImageUrl())) {
                url = ImageURIBuilder.buildProductImgURI(productBean.getMainImageUrl(), "200");
            } else {
                url = ImageURIBuilder.buildProductImgURITimeStamp(mContext, supplierCode,
                        commdtyCode, 1, "200", null);
            }
            String deliveryTime = productBean.getDeliveryTime();
            // Factory products always show a factory-send text in the expected time row, with no
            // date. The choice of text depends on the preference switches below.
            if (factoryProduct) {
                boolean newTag = ZSGlobleData.getInstance().getmSharePref()
                        .getBoolean("factorySendSwitch", false);
                boolean newCap = ZSGlobleData.getInstance().getmSharePref()
                        .getBoolean("factorySendSwitchV2", false);
                // Only factorySendSwitch on with factorySendSwitchV2 off tells credible items
                // ("1"), which get delivery_fac_send, apart from the rest, which get
                // delivery_fac_send_2. Every other switch combination uses delivery_fac_send.
                if (newTag && !newCap) {
                    if (TextUtils.equals("1", productBean.getCredibleProductFlag())) {
                        holder.expectTimeTv.setText(mContext.getString(R.string.delivery_fac_send));
                    } else {
                        holder.expectTimeTv.setText(mContext.getString(R.string.delivery_fac_send_2));

                    }

                } else {
                    holder.expectTimeTv.setText(mContext.getString(R.string.delivery_fac_send));
                }
                holder.expectTimeLy.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(deliveryTime) && !isYRegister && !isVirtualMerchandiseType) {
                holder.expectTimeTv.setText(DateUtils.formateDate(deliveryTime,
                        "yyyy-MM-dd HH:mm:ss"));
                //大件自提开关
                boolean selfTakeSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("bigSelfTakeSwitch", false);
                // With the big self-take switch on, a pickup record whose state is anything other
                // than "2" hides the row, while a null record keeps it visible.
                if (selfTakeSwitch) {
                    if (selfDeliveryBean == null || "2".equals(selfDeliveryBean.getState())) {
                        holder.expectTimeLy.setVisibility(View.VISIBLE);
                    } else {
                        holder.expectTimeLy.setVisibility(View.GONE);
                    }
                } else {
                    holder.expectTimeLy.setVisibility(View.VISIBLE);
                }
            } else {
                holder.expectTimeLy.setVisibility(View.GONE);
            }
            // For the two known host activities, the activity's simple class name goes to the
            // image loader as an extra argument. Any other context uses the three-argument
            // overload.
            if (mContext instanceof OrderDetailBaseActivity) {
                ImageLoaderUtil.display(url, holder.orderAdpterItemImage, false,
                        ((OrderDetailBaseActivity) mContext).getClass().getSimpleName());
            } else if (mContext instanceof MoreOrderListActivity) {
                ImageLoaderUtil.display(url, holder.orderAdpterItemImage, false,
                        ((MoreOrderListActivity) mContext).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(url, holder.orderAdpterItemImage, false);
            }
            String orderItemStatusterm = orderItemStatus;
            String stateContext;

            stateContext = getProductState(orderItemStatusterm, isService);
            // For partial returns, status 6 ("06" or "6") is relabelled order_part_finished, and
            // the return count and amount are shown with "0" and "0.00" as fallbacks. The status
            // must be a numeric string for Integer.parseInt.
            if ("1".equals(productBean.getPortionReturnStatus())) {
                if (!TextUtils.isEmpty(orderItemStatusterm) && Integer.parseInt(orderItemStatusterm) == 6) {
                    stateContext = mContext.getString(
                            R.string.order_part_finished);
                }
                String rebackNum = productBean.getPortionReturnNum();
                holder.rebackNumTv.setText(TextUtils.isEmpty(rebackNum) ? "0" : rebackNum);
                String price = StringUtils
                        .getInputFormatePrice(productBean.getPortionReturnAmount());
                holder.rebackPriceTv.setText(TextUtils.isEmpty(price) ? "0.00" : price);
                holder.rebackLayout.setVisibility(View.VISIBLE);
            } else {
                holder.rebackLayout.setVisibility(View.GONE);
            }

            // Rejected items ("1") turn the status badge into a red tappable button that passes
            // the getGcOrderNo and getGcItemNo values to onRejectDetailListener. The else branch
            // clears the background and listener so a recycled holder does not keep them.
            if (TextUtils.equals(productBean.getRejectionItemStatus(),"1")){
                holder.orderAdapterProductState.setTextColor(mContext.getResources().getColor(R.color.zsapp_color_EC1C1C));
                holder.orderAdapterProductState.setBackground(ContextCompat.getDrawable(mContext,R.drawable.grey_btn_has_cornor));
                holder.orderAdapterProductState.setText(mContext.getString(R.string.rejection_item_status));
                holder.orderAdapterProductState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRejectDetailListener != null){
                            onRejectDetailListener.OnRejectDetail(productBean.getGcOrderNo(), productBean.getGcItemNo());
                        }
                    }
                });
            }else{
                holder.orderAdapterProductState.setTextColor(mContext.getResources().getColor(R.color.zsapp_color_007AFF));
                holder.orderAdapterProductState.setBackground(null);
                holder.orderAdapterProductState.setOnClickListener(null);
                holder.orderAdapterProductState.setText(stateContext);
            }

            // The tip is shown for "007" supplier items in status "12" or "06" unless the page
            // order status is "4". The confirmation block below sets the confirm button's
            // visibility again on every path.
            if (expProduct && !"4".equals(pageOrderStatus) && ("12"
                    .equals(orderItemStatusterm) || "06".equals(orderItemStatusterm))) {
                holder.orderAdapterTipTv.setVisibility(View.VISIBLE);
                holder.orderAdapterConfirmTxt.setVisibility(View.GONE);
            } else {
                holder.orderAdapterTipTv.setVisibility(View.GONE);
            }

            // These are the same two switches read in the expected time block. Only
            // factorySendSwitch on, factorySendSwitchV2 off and a non-credible factory item prefix
            // the name with the factory icon.
            boolean factorySendSwitch = ZSGlobleData.getInstance().getmSharePref()
                    .getBoolean("factorySendSwitch", false);
            boolean factorySendSwitchV2 = ZSGlobleData.getInstance().getmSharePref()
                    .getBoolean("factorySendSwitchV2", false);
            if (factoryProduct && factorySendSwitch && !factorySendSwitchV2) {
                if (TextUtils.equals("1", productBean
                        .getCredibleProductFlag())) {
                    holder.orderAdapterProductName.setText(
                            TextUtils.isEmpty(commdtyName) ? "" : commdtyName);

                } else {
                    showProductTitle(mContext, holder.orderAdapterProductName,
                            TextUtils.isEmpty(commdtyName) ? "" : commdtyName,
                            R.drawable.cart1_factory_icon);
                }
            } else {
                holder.orderAdapterProductName
                        .setText(TextUtils.isEmpty(commdtyName) ? "" : commdtyName);
            }

            // An empty unit price gives empty text, not a formatted zero. The quantity is shown as
            // "×" followed by the count, for example "×3".
            String price = TextUtils.isEmpty(unitPrice) ? "" : StringUtils
                    .getInputFormatePriceBlank(unitPrice);
            holder.orderAdapterGoodsPriceTv.setText(price);
            holder.orderAdapterGoodsQuantityTv.setText("×" + String.valueOf(quantiy));
            if (!TextUtils.isEmpty(pageType)) {
                Integer.valueOf(pageType).intValue();
            }
            if (!TextUtils.isEmpty(pageOrderStatus) && pageOrderStatus.equals("5")) {
                orderStatus.equals("4");
            }

            // 税率和折扣率的逻辑
            String taxRate = productBean.getTaxRate();
            boolean discountFlag = ZSGlobleData.getInstance().mSharePref
                    .getBoolean("spDiscountFlag", false);
            // The tax view is visible when a tax rate exists or the discount flag is on. So with
            // the flag on, no tax rate and a zero price, it stays visible with empty text.
            if (TextUtils.isEmpty(taxRate) && !discountFlag) {
                holder.orderAdapterGoodsTaxTv.setVisibility(View.GONE);
            } else {
                holder.orderAdapterGoodsTaxTv.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(taxRate)) {
                String taxRateStr = String.format(mContext.getString(R.string.tax_rate_no_money),taxRate);
                holder.orderAdapterGoodsTaxTv.setText(taxRateStr);
            } else {
                holder.orderAdapterGoodsTaxTv.setText("");
            }

            String snPrice = productBean.getSnPrice();
            String unitPriceterm = productBean.getUnitPrice();
            // The discount text is appended after the tax text with "/" between them, or stands
            // alone when there is no tax text. A zero unit price skips the discount entirely.
            if (discountFlag && !StringUtils.isZeroPrice(unitPriceterm)) {
                String discountRateStr = String.format(mContext.getString(R.string.discount_rate_no_money),
                        StringUtils.getDiscountRateStr(snPrice, unitPriceterm));
                String tax = holder.orderAdapterGoodsTaxTv.getText().toString();
                if (TextUtils.isEmpty(tax)) {
                    holder.orderAdapterGoodsTaxTv.setText(discountRateStr);
                } else {
                    holder.orderAdapterGoodsTaxTv.setText(tax + "/" + discountRateStr);
                }
            }

            // Java binds && tighter than ||, so this is true for a service item whose state is
            // has_finished, or for any item whose state is order_part_finished.
            boolean hasServiceFinished = isService && mContext.getString(R.string.has_finished).equals(stateContext)
                    || mContext.getString(R.string.order_part_finished).equals(stateContext);

            // The refund button appears for "007" supplier items that are received,
            // service-finished or partly finished, and for such items in status "05". Virtual
            // items never show it.
            if (mContext.getString(R.string.has_receipt_product).equals(stateContext)
                    || hasServiceFinished) {
                if (isVirtualMerchandiseType){
                    holder.exchangeTv.setVisibility(View.GONE);
                }else{
                    holder.exchangeTv.setVisibility(expProduct ? View.VISIBLE : View.GONE);
                    String orderRefund = mContext.getString(R.string.order_refund);
                    holder.exchangeTv.setText(orderRefund);
                }
            } else if ("05".equals(orderItemStatusterm) && expProduct && !isVirtualMerchandiseType) {
                String orderRefund = mContext.getString(R.string.order_refund);
                holder.exchangeTv.setText(orderRefund);
                holder.exchangeTv.setVisibility(View.VISIBLE);
            } else {
                holder.exchangeTv.setVisibility(View.GONE);
            }
            // The listener is installed whatever the button's visibility, and it needs the
            // presenter set through setPresenter before a tap.
            holder.exchangeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreOrderPresenter
                            .jumpToReturnWap(productBean.getOrderNo(), productBean.getB2cItemNo(),
                                    productBean.getSupplierCode());
                    CommonUtils.setCustomEvent(mContext, "212002013");
                }
            });

            // Customer number of the logged-in user from preferences, compared below with the
            // item's own customer number.
            String mCustNo = ZSGlobleData.getInstance().mSharePref
                    .getString("user",
                            "");
            String custNo = "";
            if (!TextUtils.isEmpty(productBean.getCustNo())) {
                custNo = productBean.getCustNo();
            }

            holder.confirmOverTxt.setVisibility(View.GONE);
            // When Constants.HASADUITPOWER is set and the item's customer number differs from the
            // stored one, no confirm button is offered.
            if (Constants.HASADUITPOWER && !custNo.equals(mCustNo)) {
                holder.orderAdapterConfirmTxt.setVisibility(View.GONE);
            } else if (!expProduct) {

                // In the isRailUser branch, an order storage of "0" may offer confirmation, and
                // any other value shows the already-confirmed label instead.
                if (isRailUser) {
                    // 未确认(0)时可确认收货,否则显示已确认
                    if ("0".equals(productBean.getOrderStorage())) {
                        holder.confirmOverTxt.setVisibility(View.GONE);
                        //判断是否有厂直商品的标识
                        boolean factorySendMark = "1".equals(factorySend) && "05".equals(orderItemStatus);
                        // 非厂直商品标识
                        boolean selfProductMark = !"1".equals(factorySend) && "06".equals(orderItemStatus);

                        // 厂直延迟开关开启时,厂直商品06状态可确认
                        factoryDelay = ZSGlobleData.getInstance().mSharePref
                                .getBoolean("factoryDelayFlag", false);
                        boolean factoryDelayMark = factoryDelay && !expProduct && "1".equals(factorySend) && "06"
                                .equals(orderItemStatus);

                        // Example: factorySend "1" with status "05" matches factorySendMark, and
                        // factorySend "0" with "06" matches selfProductMark. factorySend "1" with
                        // "06" matches only when factoryDelayFlag is on. The dialog receives "0"
                        // for factory-sent items and "1" otherwise, plus a flag for status "06".
                        if (factoryDelayMark || factorySendMark || selfProductMark) {
                            holder.orderAdapterConfirmTxt.setVisibility(View.VISIBLE);
                            holder.orderAdapterConfirmTxt.setSelected(true);
                            holder.orderAdapterConfirmTxt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String orderIdNew = productBean.getGcOrderNo();
                                    showConfirmOrderDialog(orderIdNew, productBean.getGcItemNo(), commdtyCode, false,
                                            "1".equals(factorySend) ? "0" : "1",
                                            "06".equals(orderItemStatus));
                                }
                            });
                        } else {
                            holder.orderAdapterConfirmTxt.setVisibility(View.GONE);
                        }
                    } else {
                        holder.confirmOverTxt.setVisibility(View.VISIBLE);
                        holder.orderAdapterConfirmTxt.setVisibility(View.GONE);
                    }
                } else {
                    holder.confirmOverTxt.setVisibility(View.GONE);
                    // Outside isRailUser, only factory-sent items in status "05" that are not
                    // register items can be confirmed.
                    if (!isYRegister && "1".equals(factorySend) && "05".equals(orderItemStatus)) {
                        holder.orderAdapterConfirmTxt.setVisibility(View.VISIBLE);
                        holder.orderAdapterConfirmTxt.setSelected(true);
                        holder.orderAdapterConfirmTxt.setOnClickListener(new View.OnClickListener
                                () {
                            @Override
                            public void onClick(View v) {
                                String orderIdNew = productBean.getGcOrderNo();
                                showConfirmOrderDialog(orderIdNew, productBean.getGcItemNo(), commdtyCode, false, "0", false);
                            }
                        });
                    } else {
                        holder.orderAdapterConfirmTxt.setVisibility(View.GONE);
                    }
                }
            } else {
                // For "007" supplier items, all of these are needed: same-logistics flag "1",
                // status "05", a getCshopConfirmStatus value of "0", and not a register or virtual
                // item. The dialog then opens with isSameLogistics true and a null factory value.
                if(!isYRegister && expProduct && "1".equals(sameLogisticsNo) && "05"
                        .equals(orderItemStatus) && "0".equals(productBean
                        .getCshopConfirmStatus()) && !isVirtualMerchandiseType) {
                    holder.orderAdapterConfirmTxt.setVisibility(View.VISIBLE);
                    holder.orderAdapterConfirmTxt.setSelected(true);
                    holder.orderAdapterConfirmTxt.setOnClickListener(new View.OnClickListener
                            () {
                        @Override
                        public void onClick(View v) {
                            String orderIdNew = productBean.getGcOrderNo();
                            String b2cItemNoNew = productBean.getGcItemNo();
                            showConfirmOrderDialog(orderIdNew, b2cItemNoNew, commdtyCode, true, null, false);
                        }
                    });
                } else {
                    holder.orderAdapterConfirmTxt.setVisibility(View.GONE);
                }

            }
            // Virtual items have no product detail link, and the listener is cleared so a recycled
            // holder does not keep one.
            if(!isVirtualMerchandiseType){
                holder.orderAdapterProductLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String shopCode = supplierCode;
                        String code = commdtyCode;
                        jumpToProduct(shopCode, code);

                    }
                });
            } else {
                holder.orderAdapterProductLayout.setOnClickListener(null);
            }


            OrderInvoiceStateBean invoiceMailStatusDTO = productBean.getInvoiceMailStatusDTO();
            // Non-virtual items always go through showInvoiceStateView, which hides the button
            // when no invoice applies. Virtual items go through it only for a digital invoice.
            if (!isVirtualMerchandiseType
                    || (invoiceMailStatusDTO != null && invoiceMailStatusDTO.getDigitalFlag())) {
                showInvoiceStateView(holder, invoiceMailStatusDTO);
            } else {
                holder.invoiceStateBtn.setVisibility(View.GONE);
                holder.invoiceStateArrow.setVisibility(View.GONE);
                holder.invoiceStateLayout.setOnClickListener(null);
            }
        }
    }

    /**
     * Sets the invoice button text, the arrow and the click target. The priority is digital
     * invoice (lookup_no_invoice), then a response message (invoice_with_goods), then the default
     * invoice_has_delivery. For a null bean, isLookupInvoice stays false, so the arrow and button
     * end hidden and the click is cleared.
     */
    private void showInvoiceStateView(MoreOrderProductHolder holder,
                                      final OrderInvoiceStateBean invoiceStateBean) {
        boolean isLookupInvoice = false;
        String mailType = null;
        String invoiceBtnInfo = mContext.getString(R.string.invoice_has_delivery);
        String responseMessage = null;

        //判断显示文案 优先级 电子发票>邮寄物流类型>默认
        if (invoiceStateBean != null && invoiceStateBean.getDigitalFlag()) {//电子发票
            isLookupInvoice = true;
            invoiceBtnInfo = mContext.getString(R.string.lookup_no_invoice);
        } else if (invoiceStateBean != null && invoiceStateBean.isResponseFlag()) {
            isLookupInvoice = true;
            responseMessage = invoiceStateBean.getResponseMessage();
            mailType = invoiceStateBean.getMailType();
        }

        // A response message is only read in the branch that also sets isLookupInvoice, so the
        // check below passes too and the arrow ends up visible.
        if (!TextUtils.isEmpty(responseMessage)) {
            invoiceBtnInfo = mContext.getString(R.string.invoice_with_goods);
            holder.invoiceStateBtn.setVisibility(View.VISIBLE);
            holder.invoiceStateArrow.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mailType) || isLookupInvoice) {
            holder.invoiceStateBtn.setVisibility(View.VISIBLE);
            holder.invoiceStateArrow.setVisibility(View.VISIBLE);
            holder.invoiceStateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkJumpToSendDetail(invoiceStateBean);
                }
            });
        } else {
            holder.invoiceStateArrow.setVisibility(View.GONE);
            holder.invoiceStateLayout.setOnClickListener(null);
        }

        if (!TextUtils.isEmpty(invoiceBtnInfo)) {//显示有发票状态文案
            holder.invoiceStateBtn.setText(invoiceBtnInfo);
        } else {
            holder.invoiceStateBtn.setVisibility(View.GONE);
        }
        // Final gate: without a digital or response-flagged invoice the button is hidden, even
        // though default text was set above.
        if (!isLookupInvoice) {
            holder.invoiceStateBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 根据状态跳转
     * 验证数据完整性
     * 跳转发票信息详情页 InvoiceSendActivity
     */

    private void checkJumpToSendDetail(OrderInvoiceStateBean invoiceStateBean) {
        //电子发票跳转电子发票详情页
        if (invoiceStateBean.getDigitalFlag()) {
            // Digital invoices open the reader with the PDF URL and skip the paper invoice field
            // checks.
            Intent intent = new Intent(mContext, ElecInvoiceReadActivity.class);
            intent.putExtra("invoiceUrl", invoiceStateBean.getPdfUrl());
            mContext.startActivity(intent);
            return;
        }



        String invoiceCode = invoiceStateBean.getInvoiceSn();
        String invoiceNumber = invoiceStateBean.getInvoiceNo();
        String invoiceDate = invoiceStateBean.getInvoiceDate();
        String invoiceMailNo = invoiceStateBean.getMailNumber();
        String invoiceMailType = invoiceStateBean.getMailType();
        String invoiceMailTime = invoiceStateBean.getMailTime();

        // A paper invoice opens InvoiceSendActivity only if code, number, date, mail number, mail
        // type and mail time are all non-empty. Otherwise the method only logs and returns.
        if (TextUtils.isEmpty(invoiceCode) ||
                TextUtils.isEmpty(invoiceNumber) ||
                TextUtils.isEmpty(invoiceDate) ||
                TextUtils.isEmpty(invoiceMailNo) ||
                TextUtils.isEmpty(invoiceMailType) ||
                TextUtils.isEmpty(invoiceMailTime)) {
            LogUtils.e("Invoice_btn_click: ", "has empty argument");
            return;
        }

        Intent sendIntent = new Intent(mContext, InvoiceSendActivity.class);
        sendIntent.putExtra("invoice_code", invoiceCode);
        sendIntent.putExtra("invoice_number", invoiceNumber);
        sendIntent.putExtra("invoice_date", invoiceDate);
        sendIntent.putExtra("invoice_mail_number", invoiceMailNo);
        sendIntent.putExtra("invoice_mail_type", invoiceMailType);
        sendIntent.putExtra("invoice_mail_time", invoiceMailTime);
        mContext.startActivity(sendIntent);

        // The event is reported only after the send-detail page has been started.
        CommonUtils.setCustomEvent(mContext, "212002014");
    }

    private void showConfirmOrderDialog(final String orderId, String b2cItemNo,
                                        final String productCode,
                                        final boolean isSameLogistics, final String isFactory,
                                        final boolean factoryDelayConfirm) {

        // Reports the open event before showing the dialog. The trailing events report confirm or
        // cancel, and all of them go through setPitEvent with the current pageType.
        setPitEvent(PIT_CONFIRM_DELIVER);
        // 试用用户且非同物流时使用确认/取消文案
        String message = null;
        int noReceipt;
        int hasReceipt;

        // isRailUser without same logistics uses the generic confirm and cancel wording; all other
        // cases use the receipt wording for message and buttons.
        if (!isRailUser || isSameLogistics) {
            message = mContext.getString(R.string.dialog_confirm_tip);
            noReceipt = R.string.dialog_confirm_no_receipt;
            hasReceipt = R.string.dialog_confirm_has_receipt;
        } else {
            message = mContext.getString(R.string.dialog_trail_confirm_title);
            noReceipt = R.string.app_dialog_cancel;
            hasReceipt = R.string.app_dialog_confirm;
        }
        DialogManager.showYesOrNoDialog(mContext, message,
                noReceipt, hasReceipt, new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        // For isRailUser with the factoryDelay field set and a status "06"
                        // confirmation, the delayed factory call is used. Every other case calls
                        // selfConfirmReceipt with the isFactory value. The last argument is true
                        // only on page type "-1", and the confirm event is reported after the
                        // presenter call.
                        if (isRailUser) {
                            if (factoryDelay && factoryDelayConfirm) {
                                moreOrderPresenter.confirmOrderFactoryDelay(orderId, productCode, "-1".equals(pageType));
                            } else {
                                moreOrderPresenter.selfConfirmReceipt(orderId, productCode, isFactory, "-1".equals(pageType));
                            }
                        } else {
                            moreOrderPresenter
                                    .selfConfirmReceipt(orderId, productCode, isFactory, "-1".equals(pageType));
                        }
                        setPitEvent(PIT_CONFIRM_CONFIRM);
                    }

                    @Override
                    public void selectNo() {
                        setPitEvent(PIT_CANCEL_CONFIRM);
                    }
                });
    }

    private void jumpToProduct(String shopCode, String code) {

        // Reports the click event, hands the bare intent to FourPagerController, and only then
        // adds the product and shop codes and starts it from mContext.
        CommonUtils.setCustomEvent(mContext, "203001006");

        Intent intent = new Intent();
        FourPagerController.getInstance(mContext).switchFourPagerActivity(intent);
        intent.putExtra("extra_product_code", code);
        intent.putExtra("extra_shopcode", shopCode);
        mContext.startActivity(intent);
    }

    private String getProductState(String orderState, boolean isService) {
        String stateContext = null;
        int itemStatus = 0;
        // Maps item status text to a label. Empty or "00" gives 0; other values go through
        // Integer.parseInt, so "05" becomes 5 and "12" becomes 12, and non-numeric text throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(orderState)) {
            //如果状态码为00时，不解析为int,状态当做待处理
            if ("00".equals(orderState)){
                itemStatus = 0;
            }else{
                itemStatus = Integer.parseInt(orderState);
            }
        }

        // Example: "06" gives has_finished for a service item and has_receipt_product for goods.
        // Numbers without a case, such as 2, fall to wait_deal_order.
        switch (itemStatus) {
            case 0:
            case 1:
                stateContext = mContext.getString(R.string.wait_deal_order);
                break;
            case 5:
                stateContext = isService ? mContext.getString(R.string.wait_service) : mContext.getString(R.string.wait_receipt_product);
                break;
            case 6:
                stateContext = isService ? mContext.getString(R.string.has_finished) : mContext.getString(R.string.has_receipt_product);
                break;
            // Statuses 7, 8 and 10 all give the same cancelled-service or returned-goods label.
            case 7:
            case 10:
                stateContext = isService ? mContext.getString(R.string.has_cancel_service) : mContext.getString(R.string.has_return_product);
                break;
            case 8:
                stateContext = isService ? mContext.getString(R.string.has_cancel_service) : mContext.getString(R.string.has_return_product);
                break;
            case 9:
            case 13:
                stateContext = mContext.getString(R.string.wait_cancel_order);
                break;
            case 11:
                stateContext = mContext.getString(R.string.wait_deal_order);
                break;
            case 12:
                stateContext = isService ? mContext.getString(R.string.has_finished) : mContext.getString(R.string.has_receipt_product);
                break;
            default:
                stateContext = mContext.getString(R.string.wait_deal_order);
                break;
        }
        return stateContext;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id follows the slot rather than the bean when the
        // list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for a non-null bean and 0 for a null one; onCreateViewHolder ignores the
        // value.
        return mOrderItemList.get(position) != null ? 1 : 0;
    }

    public void setmOrderItemList(List<OrderProductBean> mOrderItemList) {
        // Stores the caller's list reference; no change notification is sent here.
        this.mOrderItemList = mOrderItemList;
    }

    public void setPresenter(IMoreOrderPresenter presenter) {
        this.moreOrderPresenter = presenter;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setSameLogisticsNo(String sameLogisticsNo) {
        this.sameLogisticsNo = sameLogisticsNo;
    }

    public void setPageOrderStatus(String pageOrderStatus) {
        this.pageOrderStatus = pageOrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }


    /**
     * 各入口页面列表项的PIT事件处理
     */
    private void setPitEvent(int event) {
        // pageType must be non-null here, since switching on a null String throws
        // NullPointerException. Page types other than "1", "4" and "-1" report nothing.
        switch (pageType) {
            case "1":
                if (event == PIT_CONFIRM_DELIVER) {
                    CommonUtils.setCustomEvent(mContext, "212001010");
                } else if (event == PIT_CONFIRM_CONFIRM) {
                    CommonUtils.setCustomEvent(mContext, "212001011");
                } else if (event == PIT_CANCEL_CONFIRM) {
                    CommonUtils.setCustomEvent(mContext, "212001012");
                }
                break;
            case "4":
                if (event == PIT_CONFIRM_DELIVER) {
                    CommonUtils.setCustomEvent(mContext, "212007002");
                } else if (event == PIT_CONFIRM_CONFIRM) {
                    CommonUtils.setCustomEvent(mContext, "212007003");
                } else if (event == PIT_CANCEL_CONFIRM) {
                    CommonUtils.setCustomEvent(mContext, "212007004");
                }
                break;
            case "-1":
                if (event == PIT_CONFIRM_DELIVER) {
                    CommonUtils.setCustomEvent(mContext, "212014002");
                } else if (event == PIT_CONFIRM_CONFIRM) {
                    CommonUtils.setCustomEvent(mContext, "212014003");
                } else if (event == PIT_CANCEL_CONFIRM) {
                    CommonUtils.setCustomEvent(mContext, "212014004");
                }
                break;
            default:
                break;
        }
    }


    /**
     * 显示商品标题及图标
     */
    public void showProductTitle(final Context context, TextView tv, String title, int icon) {
        // An icon of -1 means plain text. Otherwise the resource id is written as the img source
        // and parsed back to an int by the ImageGetter, and the title is HTML-encoded so
        // characters like < or & in it show literally.
        if (-1 != icon) {
            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int draLabelRId = Integer.parseInt(source); // 获得图片资源id

                    Drawable draLabel = ContextCompat.getDrawable(context, draLabelRId);

                    if (draLabel != null) {
                        // Bounds run from 1 to the intrinsic width and height, so the drawn image
                        // is one pixel smaller than intrinsic in each direction.
                        draLabel.setBounds(1, 1, draLabel.getIntrinsicWidth(),
                                draLabel.getIntrinsicHeight());
                    }
                    return draLabel;
                }
            };
            CharSequence charSequence = Html.fromHtml("<img src=\"" + icon + "\"> " + TextUtils.htmlEncode(title),
                    imgGetter, null); // 加载文本
            tv.setText(charSequence);
        } else {
            tv.setText(title);
        }
    }

    public void setOnRejectDetailListener(OnRejectDetailListener onRejectDetailListener) {
        // Receives taps on the rejection badge; without a listener the badge tap does nothing.
        this.onRejectDetailListener = onRejectDetailListener;
    }

    /**
     * Callback invoked with the getGcOrderNo and getGcItemNo values of a rejected item.
     */
    public interface OnRejectDetailListener{
        void OnRejectDetail(String orderId ,String b2cItemNo);
    }
}
