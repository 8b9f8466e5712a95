/*
 * Binds each product row of an order detail list: the caller hands over the product list, the
 * presenter and page flags through setters, and onBindViewHolder passes each row to
 * setDetailProductData. Each bind reads one OrderProductBean, together with switches held in
 * ZSGlobleData's shared preferences, to set texts, icons, visibility and click handlers. Taps lead
 * either to presenter calls (return page, receipt confirmation), to other activities (product
 * page, invoice views, signing screen), or to the OnRejectDetailListener. pageType picks the
 * analytics codes recorded around the confirm dialog and the isPurchased flag passed to the
 * presenter.
 */
package com.mivaro.proprietary.ui.adapter.centerorder;

import android.app.Activity;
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
import com.mivaro.proprietary.ui.centerorder.presenter.ICenterNewPresenter;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;
import com.mivaro.proprietary.ui.order.FlutterSignActivity;
import com.mivaro.proprietary.ui.order.invoice.InvoiceSendActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailProductNewAdapter extends RecyclerView.Adapter<OrderDetailProductNewHolder> {

    /**
     * Told about taps on the rejection label; when it is null such taps do nothing.
     */
    private OnRejectDetailListener onRejectDetailListener;

    /**
     * Held by reference, not copied, so changes to the caller's list show on the next bind; null
     * counts as an empty list.
     */
    private List<OrderProductBean> mOrderItemList;
    private LayoutInflater mInflater;
    /**
     * Receives the refund and receipt-confirmation calls; it has to be set before any of those
     * buttons is tapped.
     */
    private ICenterNewPresenter iCenterPresenter;
    private boolean factoryDelay;
    private String sameLogisticsNo;
    /**
     * "-1" makes the isPurchased argument true in every presenter call; "-1", "1" and "4" each
     * select their own set of analytics codes in setPitEvent.
     */
    private String pageType;
    /**
     * When this is "4", the split-order tip stays hidden.
     */
    private String pageOrderStatus;
    private String orderStatus;
    /**
     * Shows the status row unless a caller turns it off.
     */
    private boolean showStatusRlyt = true;
    private String shipMode;
    private SelfDeliveryBean selfDeliveryBean;
    /**
     * When shipMode equals this code, the expected-time title uses the pickup wording.
     */
    private final String SHIP_MODE_PICKUP = "02";
    private Context mContext;
    /**
     * Tags passed to setPitEvent for dialog shown, confirmed and cancelled; their values only need
     * to differ from each other.
     */
    private static final int PIT_CONFIRM_DELIVER = 99;
    private static final int PIT_CONFIRM_CONFIRM = 100;
    private static final int PIT_CANCEL_CONFIRM = 101;
    private boolean fromReview;
    /**
     * Read once in the constructor, so a later change to the preference does not reach an adapter
     * that already exists.
     */
    private boolean isRailUser;

    public OrderDetailProductNewAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        isRailUser = ZSGlobleData.getInstance().mSharePref.getBoolean("is_user_trail", false);
    }

    public void setFromReview(boolean fromReview) {
        this.fromReview = fromReview;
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
    public OrderDetailProductNewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, whatever getItemViewType returns.
        return new OrderDetailProductNewHolder(mInflater.inflate(R.layout.adapter_order_new_product, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderDetailProductNewHolder holder, int position) {
        setDetailProductData(holder, position);
    }

    @Override
    public int getItemCount() {
        return mOrderItemList == null ? 0 : mOrderItemList.size();
    }

    /**
     * Fills one row in a fixed order: status row and supplier remark, then the item fields, image,
     * expected time, state label, tips, title, prices, refund, confirm and invoice parts. It is
     * public and can also be called directly with a holder and a position in the current list.
     */
    public void setDetailProductData(final OrderDetailProductNewHolder holder, final int position) {
        holder.statusRlyt.setVisibility(showStatusRlyt ? View.VISIBLE : View.GONE);
        final OrderProductBean orderProductBean = mOrderItemList.get(position);
        String supplierRemark = orderProductBean.getSupplierRemark();
        if (!TextUtils.isEmpty(supplierRemark)) {
            holder.leaveMessageLlyt.setVisibility(View.VISIBLE);
            holder.leaveMessageTv.setText(supplierRemark);
        } else {
            holder.leaveMessageLlyt.setVisibility(View.GONE);
        }

        if (orderProductBean != null) {
            boolean isServiceProduct = false;
            String cmmdtyTypeValue = orderProductBean.getCmmdtyTypeValue();
            // Only the type values ZSRV and ZSRW mark a service item, which changes the state
            // wording and the finished check used for refunds.
            if (!TextUtils.isEmpty(cmmdtyTypeValue) && (cmmdtyTypeValue.equals("ZSRV") || cmmdtyTypeValue.equals("ZSRW")))
                isServiceProduct = true;
            String commdtyCode = orderProductBean.getCommdtyCode();
            String supplierCode = orderProductBean.getSupplierCode();
            String commdtyName = orderProductBean.getCommdtyName();
            String unitPrice = orderProductBean.getUnitPrice();
            int quantiy = orderProductBean.getQuantiy();
            // An absent value becomes "" so it can be compared safely later; it is then turned
            // into the isFactory argument of the confirm dialog: "0" when it is "1", otherwise
            // "1".
            String factorySend = !TextUtils.isEmpty(orderProductBean.getFactorySend())
                    ? orderProductBean.getFactorySend() : "";
            String orderItemStatus;
            if (!TextUtils.isEmpty(orderProductBean.getOrderItemStatus()))
                orderItemStatus = orderProductBean.getOrderItemStatus();
            else
                orderItemStatus = "";

            List<CharactorItemDto> charactorItemList = orderProductBean.getCharactorList();
            // Builds "name:value " pairs and skips entries whose name is empty or the literal text
            // "null". For example, Color/Red and Size/L give "Color:Red Size:L ".
            if (charactorItemList != null && !charactorItemList.isEmpty()) {
                StringBuilder char_sb = new StringBuilder();
                for (int index = 0; index < charactorItemList.size(); index++) {
                    if (!TextUtils.isEmpty(charactorItemList.get(index).getCharactorName())
                            && !"null".equalsIgnoreCase(charactorItemList.get(index).getCharactorName())) {
                        char_sb.append(charactorItemList.get(index).getCharactorName()).append(":").append(charactorItemList.get(index).getCharactorValue()).append(" ");
                    }
                }
                holder.charTxt.setText(char_sb.toString());
                holder.charTxt.setVisibility(View.VISIBLE);
            } else {
                holder.charTxt.setText("");
                holder.charTxt.setVisibility(View.GONE);
            }

            // The factory badge applies to two groups. For users without the SP_INVESTMENT_USER
            // flag it needs factorySend "1". For users with the flag it needs supplierShipMode "5"
            // or "3". For example, an investment user with ship mode "3" gets the badge even when
            // factorySend is "0".
            boolean isShowFactory = TextUtils.equals(orderProductBean.getFactorySend(), "1");
            boolean isInvestmentV2 = ZSGlobleData.getInstance().mSharePref.getBoolean(SpConstants.SP_INVESTMENT_USER, false);
            boolean needShowFactoryAd = !isInvestmentV2 && isShowFactory;
            boolean needShowFactoryInvestment = isInvestmentV2 && ("5".equals(orderProductBean.getSupplierShipMode()) || "3".equals(orderProductBean.getSupplierShipMode()));
            boolean needShowFactoryAdd = (needShowFactoryAd || needShowFactoryInvestment);
            // Only supplier codes that start with "007" get the split-order tip and the refund
            // entry.
            boolean isSupplierAdd = (!TextUtils.isEmpty(supplierCode) && supplierCode.startsWith("007"));
            //期望
            if (SHIP_MODE_PICKUP.equals(shipMode)) {
                holder.exceptTimeTitleTv.setText(R.string.expect_pickup_time_new);
            } else {
                holder.exceptTimeTitleTv.setText(R.string.expect_time_new);
            }
            //物料
            String materialCode = orderProductBean.getMaterialCode();
            // The literal check runs first; "null".equalsIgnoreCase(null) is false, so a null code
            // still falls through to the isEmpty test and the line is hidden.
            if (!"null".equalsIgnoreCase(materialCode) && !TextUtils.isEmpty(materialCode)) {
                holder.wuliaoTv.setVisibility(View.VISIBLE);
                holder.wuliaoTv.setText(BaseApplication.getInstance().getString(R.string.material_code_title_2) + materialCode);
            } else {
                holder.wuliaoTv.setVisibility(View.GONE);
            }

            // Items with cmmdtyFlag "01" or "02", or with commodityType "1", never show a
            // delivery-time date. Items with commodityType "1" also get a bundled image, no
            // product link and no refund button.
            boolean isCmmdtyFlag = !TextUtils.isEmpty(orderProductBean.getCmmdtyFlag()) && (orderProductBean.getCmmdtyFlag().equals("01") || orderProductBean.getCmmdtyFlag().equals("02"));
            boolean isCommodityType = !TextUtils.isEmpty(orderProductBean.getCommodityType()) && (orderProductBean.getCommodityType().equals("1"));
            String imgPath;
            // Image source in order of preference: the bundled resource, then the main image URL
            // at size "200", then a URI built from the supplier and product codes with no
            // timestamp.
            if (isCommodityType) {
                imgPath = "res://com.mivaro.proprietary/2131230871";
            } else if (!TextUtils.isEmpty(orderProductBean.getMainImageUrl())) {
                imgPath = ImageURIBuilder.buildProductImgURI(orderProductBean.getMainImageUrl(), "200");
            } else {
                String startDateStamp = null;
                imgPath = ImageURIBuilder.buildProductImgURITimeStamp(mContext, supplierCode, commdtyCode, 1, "200", startDateStamp);
            }

            String deliveryTime = orderProductBean.getDeliveryTime();

            // With the factory badge, the expected-time text is fixed wording rather than a date.
            // Only when factorySendSwitch is on and factorySendSwitchV2 is off does a credible
            // flag other than "1" switch it to the second wording.
            if (needShowFactoryAdd) {
                boolean isFactorySendSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitch", false);
                boolean isFactorySendSwitchV2 = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitchV2", false);
                if (isFactorySendSwitch && !isFactorySendSwitchV2){
                    if (TextUtils.equals("1", orderProductBean.getCredibleProductFlag()))
                    {
                        holder.expectTimeTv.setText(mContext.getString(R.string.delivery_fac_send));
                    } else {
                        holder.expectTimeTv.setText(mContext.getString(R.string.delivery_fac_send_2));
                    }
                }else {
                    holder.expectTimeTv.setText(mContext.getString(R.string.delivery_fac_send));

                }
                holder.expectTimeLy.setVisibility(View.VISIBLE);
            } else if(!TextUtils.isEmpty(deliveryTime) && !isCmmdtyFlag && !isCommodityType) {
                holder.expectTimeTv.setText(DateUtils.formateDate(deliveryTime, "yyyy-MM-dd HH:mm:ss"));
                boolean isBigAudiSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("bigSelfTakeSwitch", false);
                if (isBigAudiSwitch) {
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
            // The hosting activity's simple class name is passed as a tag only for the two known
            // order activities; any other context loads the image without a tag.
            if (mContext instanceof OrderDetailBaseActivity) {
                ImageLoaderUtil.display(imgPath, holder.orderAdpterItemImage, false,
                        ((OrderDetailBaseActivity) mContext).getClass().getSimpleName());
            } else if (mContext instanceof MoreOrderListActivity) {
                ImageLoaderUtil.display(imgPath, holder.orderAdpterItemImage, false,
                        ((MoreOrderListActivity) mContext).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(imgPath, holder.orderAdpterItemImage, false);
            }

            String productState = getProductState(orderItemStatus, isServiceProduct);

            // A partial return with item status 6 (as "6" or "06") relabels the state as partly
            // finished. The return count falls back to "0" and the amount to "0.00" when they are
            // empty.
            if ("1".equals(orderProductBean.getPortionReturnStatus())) {
                if (Integer.parseInt(orderItemStatus) == 6) {
                    productState = mContext.getString(R.string.order_part_finished);
                }
                holder.rebackLayout.setVisibility(View.VISIBLE);
                String returnNum = orderProductBean.getPortionReturnNum();
                holder.rebackNumTv.setText(TextUtils.isEmpty(returnNum) ? "0" : returnNum);
                String returnAmount = StringUtils.getInputFormatePrice(orderProductBean.getPortionReturnAmount());
                holder.rebackPriceTv.setText(TextUtils.isEmpty(returnAmount) ? "0.00" : returnAmount);
            } else {
                holder.rebackLayout.setVisibility(View.GONE);
            }

            // A rejected item gets red text on a grey background and a clickable label that
            // reports the gc order and item numbers. In that case productState is not written to
            // the label.
            if (TextUtils.equals(orderProductBean.getRejectionItemStatus(), "1")) {
                holder.orderAdapterProductState.setTextColor(mContext.getResources().getColor(R.color.zsapp_color_EC1C1C));
                holder.orderAdapterProductState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.grey_btn_has_cornor));
                holder.orderAdapterProductState.setText(mContext.getString(R.string.rejection_item_status));
                holder.orderAdapterProductState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRejectDetailListener != null) {
                            onRejectDetailListener.OnRejectDetail(orderProductBean.getGcOrderNo(), orderProductBean.getGcItemNo());
                        }
                    }
                });
            } else {
                holder.orderAdapterProductState.setText(productState);
            }

            //007拆单订单提示文案
            if (!fromReview
                    && isSupplierAdd
                    && !"4".equals(pageOrderStatus)
                    && ("12".equals(orderItemStatus) || "06".equals(orderItemStatus))) {
                holder.orderAdapterTipTv.setVisibility(View.VISIBLE);
                holder.orderAdapterConfirmTxt.setVisibility(View.GONE);
            } else {
                holder.orderAdapterTipTv.setVisibility(View.GONE);
            }

            // The title gets the factory icon only when the badge applies, factorySendSwitch is
            // on, V2 is off and the credible flag is not "1".
            boolean isFactorySendSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitch", false);
            boolean isFactorySendSwitchV2 = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitchV2", false);
            if(needShowFactoryAdd && isFactorySendSwitch && !isFactorySendSwitchV2){
                if (TextUtils.equals("1", orderProductBean.getCredibleProductFlag()))
                {
                    holder.orderAdapterProductName.setText(TextUtils.isEmpty(commdtyName)? "":commdtyName);
                }else{
                    showProductTitle(mContext, holder.orderAdapterProductName, TextUtils.isEmpty(commdtyName)? "":commdtyName, R.drawable.cart1_factory_icon);
                }
            }else {
                holder.orderAdapterProductName.setText(TextUtils.isEmpty(commdtyName) ? "" : commdtyName);
            }
            holder.orderAdapterGoodsPriceTv.setText(!TextUtils.isEmpty(unitPrice) ? StringUtils.getInputFormatePriceBlank(unitPrice) : "");
            // The quantity is shown with a multiplication sign, for example 3 becomes "×3".
            holder.orderAdapterGoodsQuantityTv.setText("×" + String.valueOf(quantiy));
            final String taxRate = orderProductBean.getTaxRate();
            boolean isSpDiscountFlag = ZSGlobleData.getInstance().mSharePref.getBoolean("spDiscountFlag", false);
            // The tax-exclusive unit price is shown as received, without price formatting, and
            // only while abcBankSwitch is on.
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("abcBankSwitch", false)
                    && !TextUtils.isEmpty(orderProductBean.getNoTaxUnitPrice())) {
                holder.orderAdapterNoTaxPrice.setText("不含税单价：" + '¥' + orderProductBean.getNoTaxUnitPrice());
                holder.orderAdapterNoTaxPrice.setVisibility(View.VISIBLE);
            } else {
                holder.orderAdapterNoTaxPrice.setVisibility(View.GONE);
            }
            // The tax line stays visible with spDiscountFlag on even when there is no tax rate, so
            // that the discount text below has a place to appear.
            if (TextUtils.isEmpty(taxRate) && !isSpDiscountFlag) {
                holder.orderAdapterGoodsTaxTv.setVisibility(View.GONE);
            } else {
                holder.orderAdapterGoodsTaxTv.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(taxRate)) {
                holder.orderAdapterGoodsTaxTv.setText(
                        String.format(mContext.getString(R.string.tax_rate_no_money), taxRate));
            } else {
                holder.orderAdapterGoodsTaxTv.setText("");
            }
            final String productPrice = orderProductBean.getSnPrice();
            final String productSettlementPrice = orderProductBean.getUnitPrice();
            // Reads the tax text back from the view, so it must run after the tax text is set.
            // With a tax text present the line becomes "<tax>/<discount>"; with none it is just
            // the discount. A zero settlement price adds no discount text.
            if (isSpDiscountFlag && !StringUtils.isZeroPrice(productSettlementPrice)) {
                String discountStr = String.format(mContext.getString(R.string.discount_rate_no_money), StringUtils.getDiscountRateStr(productPrice, productSettlementPrice));
                String notaxString = holder.orderAdapterGoodsTaxTv.getText().toString();
                if (TextUtils.isEmpty(notaxString)) {
                    holder.orderAdapterGoodsTaxTv.setText(discountStr);
                } else {
                    holder.orderAdapterGoodsTaxTv.setText(notaxString + "/" + discountStr);
                }
            }

            // Compares localized labels, so the has_finished, order_part_finished and
            // has_receipt_product strings must stay different from each other for this check to
            // work.
            boolean alreadyFinish = (isServiceProduct && mContext.getString(R.string.has_finished).equals(productState))
                    || mContext.getString(R.string.order_part_finished).equals(productState);
            // Received or finished items outside review show the refund entry only for "007"
            // suppliers. Status "05" shows it for those suppliers even in review. Commodity-type
            // items never show it.
            if (!fromReview &&
                    (mContext.getString(R.string.has_receipt_product).equals(productState)
                            || alreadyFinish) && !isCommodityType) {
                holder.exchangeTv.setVisibility(isSupplierAdd ? View.VISIBLE : View.GONE);
                holder.exchangeTv.setText(mContext.getString(R.string.order_refund));
            } else if ("05".equals(orderItemStatus) && isSupplierAdd && !isCommodityType) {
                holder.exchangeTv.setVisibility(View.VISIBLE);
                holder.exchangeTv.setText(mContext.getString(R.string.order_refund));
            } else {
                holder.exchangeTv.setVisibility(View.GONE);
            }

            // The handler is attached whatever the button's visibility, and it uses the B2C item
            // number rather than the gc number.
            holder.exchangeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iCenterPresenter.jumpToReturnWap(orderProductBean.getOrderNo(), orderProductBean.getB2cItemNo(),
                            orderProductBean.getSupplierCode());
                    CommonUtils.setCustomEvent(mContext, "212002013");
                }
            });

            String currentUserName = ZSGlobleData.getInstance().mSharePref.getString("user", "");
            String itemCustNo = !TextUtils.isEmpty(orderProductBean.getCustNo()) ? orderProductBean.getCustNo() : "";
            // Compares the item's custNo with the stored "user" value; a missing custNo becomes ""
            // and so differs from any stored user that is not empty.
            if (Constants.HASADUITPOWER && !itemCustNo.equals(currentUserName)) {//子帐号不具备确认收货权限
                holder.orderAdapterConfirmTxt.setVisibility(View.GONE);
            } else {
                // sureOrderStatus "1", "2" or "3" enables confirmation. The tap passes the gc
                // order and item numbers and the product code. isDelayConfirm is false; isFactory
                // is derived from factorySend; the factory-delay confirm is true only for item
                // status "06".
                if ("1".equals(orderProductBean.getSureOrderStatus())
                        || "2".equals(orderProductBean.getSureOrderStatus())
                        || "3".equals(orderProductBean.getSureOrderStatus())) {
                    if (orderProductBean.getReceivingIntervalFlag() != null && orderProductBean.getReceivingIntervalFlag().equals("2")) {
                        holder.orderAdapterConfirmTxt.setVisibility(View.VISIBLE);
                    } else {
                        holder.orderAdapterConfirmTxt.setVisibility(View.VISIBLE);
                    }
                    holder.orderAdapterConfirmTxt.setSelected(true);
                    holder.orderAdapterConfirmTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final String orderNo = orderProductBean.getGcOrderNo();
                            showConfirmOrderDialog(orderNo, orderProductBean.getGcItemNo(),
                                    commdtyCode, false, "1".equals(factorySend) ? "0" : "1", "06".equals(orderItemStatus), orderProductBean.getReceiveSignFlag());
                        }
                    });
                } else {
                    holder.orderAdapterConfirmTxt.setVisibility(View.GONE);
                }

                // A null orderStorage counts as not "0", so it also shows the confirmed-over label
                // for such users.
                if (isRailUser && !"0".equals(orderProductBean.getOrderStorage())) {
                    holder.confirmOverTxt.setVisibility(View.VISIBLE);
                } else {
                    holder.confirmOverTxt.setVisibility(View.GONE);
                }
            }

            // Commodity-type items do not get a product-page click handler.
            if (!isCommodityType) {
                holder.orderAdapterProductLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpToProduct(supplierCode, commdtyCode);
                    }
                });
            }

            OrderInvoiceStateBean stateBean = orderProductBean.getInvoiceMailStatusDTO();
            // Commodity-type items still show the invoice state when the invoice is digital.
            if (!isCommodityType || (stateBean != null && stateBean.getDigitalFlag())) {
                showInvoiceStateView(holder, stateBean);
            }
        }
    }

    /**
     * Starts from the "delivered" hint and a hidden state. A digital invoice shows the look-up
     * hint. Otherwise a response flag makes the state visible and takes the send time from
     * responseMessage and the mode from mailType. A non-empty send time switches the hint to "with
     * goods". For example, responseFlag true with a message and an empty mailType ends with the
     * "with goods" hint and both button and arrow visible. A null bean ends with the button
     * hidden.
     */
    private void showInvoiceStateView(OrderDetailProductNewHolder holder, final OrderInvoiceStateBean stateBean) {
        boolean stateVisible = false;
        String invoiceStateHint = mContext.getString(R.string.invoice_has_delivery);
        String sendTime = null;
        String sendMode = null;
        if (stateBean != null && stateBean.getDigitalFlag()) {
            stateVisible = true;
            invoiceStateHint = mContext.getString(R.string.lookup_no_invoice);
        } else if (stateBean != null && stateBean.isResponseFlag()) {
            stateVisible = true;
            sendTime = stateBean.getResponseMessage();
            sendMode = stateBean.getMailType();
        }
        if (!TextUtils.isEmpty(sendTime)) {
            stateVisible = true;
            invoiceStateHint = mContext.getString(R.string.invoice_with_goods);
            holder.invoiceStateBtn.setVisibility(View.VISIBLE);
            holder.invoiceStateArrow.setVisibility(View.GONE);
        }
        // The click handler is set only here, and reaching this line requires a non-null
        // stateBean, which checkJumpToSendDetail relies on.
        if (!TextUtils.isEmpty(sendMode) || stateVisible) {
            holder.invoiceStateBtn.setVisibility(View.VISIBLE);
            holder.invoiceStateArrow.setVisibility(View.VISIBLE);
            holder.invoiceStateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkJumpToSendDetail(stateBean);
                }
            });
        }
        if (!TextUtils.isEmpty(invoiceStateHint)) {
            holder.invoiceStateBtn.setText(invoiceStateHint);
        } else
            holder.invoiceStateBtn.setVisibility(View.GONE);
        // Applied last so that a state that is not visible hides the button even after text was
        // set.
        if (!stateVisible)
            holder.invoiceStateBtn.setVisibility(View.GONE);
    }

    /**
     * A digital invoice opens its PDF reader. A paper invoice opens the mailing details only when
     * all six fields are present; otherwise it just logs and nothing opens.
     */
    private void checkJumpToSendDetail(OrderInvoiceStateBean stateBean) {
        if (stateBean.getDigitalFlag()) {
            Intent intent = new Intent(mContext, ElecInvoiceReadActivity.class);
            String invoiceUrl = stateBean.getPdfUrl();
            intent.putExtra("invoiceUrl", invoiceUrl);
            mContext.startActivity(intent);
        } else {
            String invoiceSn = stateBean.getInvoiceSn();
            String invoiceNo = stateBean.getInvoiceNo();
            String invoiceDate = stateBean.getInvoiceDate();
            String mailNumber = stateBean.getMailNumber();
            String mailType = stateBean.getMailType();
            String mailTime = stateBean.getMailTime();
            if (!TextUtils.isEmpty(invoiceSn)
                    && !TextUtils.isEmpty(invoiceNo) && !TextUtils.isEmpty(invoiceDate)
                    && !TextUtils.isEmpty(mailNumber) && !TextUtils.isEmpty(mailType)
                    && !TextUtils.isEmpty(mailTime)) {
                Intent intent = new Intent(mContext, InvoiceSendActivity.class);
                intent.putExtra("invoice_code", invoiceSn);
                intent.putExtra("invoice_number", invoiceNo);
                intent.putExtra("invoice_date", invoiceDate);
                intent.putExtra("invoice_mail_number", mailNumber);
                intent.putExtra("invoice_mail_type", mailType);
                intent.putExtra("invoice_mail_time", mailTime);
                mContext.startActivity(intent);
                CommonUtils.setCustomEvent(mContext, "212002014");
            } else {
                LogUtils.e("Invoice_btn_click: ", "has empty argument");
            }
        }
    }

    /**
     * Records the "dialog shown" event first. A rail user who is not on the delayed path gets a
     * different title with cancel/confirm buttons. On yes there are three paths: the factory-delay
     * presenter call, the signing screen, or a direct receipt confirmation with an empty sign id.
     */
    private void showConfirmOrderDialog(final String orderNo, final String itemNo,
                                        final String partNumber, final boolean
                                                isDelayConfirm, final String isFactory,
                                        final boolean factoryDelayConfirm,
                                        final String signFlag) {
        setPitEvent(PIT_CONFIRM_DELIVER);
        String tipMessage = mContext.getString(R.string.dialog_confirm_tip);
        int leftBtnText = R.string.dialog_confirm_no_receipt;
        int rightBtnText = R.string.dialog_confirm_has_receipt;
        if (isRailUser && !isDelayConfirm) {
            tipMessage = mContext.getString(R.string.dialog_trail_confirm_title);
            leftBtnText = R.string.app_dialog_cancel;
            rightBtnText = R.string.app_dialog_confirm;
        }
        DialogManager.showYesOrNoDialog(mContext, tipMessage, leftBtnText,
                rightBtnText, new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        // factoryDelay is read from the field, while factoryDelayConfirm comes
                        // from the item's "06" status; all three conditions must hold.
                        if (isRailUser && factoryDelay && factoryDelayConfirm) {
                            iCenterPresenter.confirmOrderFactoryDelay(orderNo,
                                    partNumber, "-1".equals(pageType));
                        } else {
                            // Signing is required when ORDER_SIGN_SWITCH is on and the item's sign
                            // flag is not "1". The sign screen is opened for result 301, which
                            // needs mContext to be an Activity. Its parameters carry the keys that
                            // sendSign reads back.
                            if (ZSGlobleData.getInstance().getmSharePref().getBoolean(Constants.ORDER_SIGN_SWITCH, false)
                                    && !"1".equals(signFlag)) {
                                HashMap<String, String> paramsMap = new HashMap<>();
                                paramsMap.put("orderNo", orderNo);
                                paramsMap.put("isPurchased", String.valueOf("-1".equals(pageType)));
                                paramsMap.put("version", "2");
                                paramsMap.put("commdtyFlag", isFactory);
                                paramsMap.put("commdtyCode", partNumber);
                                paramsMap.put("callback", "_jsonp3voybxoc5kd");
                                Intent intent = new Intent(mContext, FlutterSignActivity.class);
                                intent.putExtra("from", "orderDetail");
                                intent.putExtra("param", paramsMap);
                                ((Activity) mContext).startActivityForResult(intent, 301);
                            } else {
                                iCenterPresenter.selfConfirmReceipt(orderNo, partNumber,
                                        isFactory, "-1".equals(pageType), "");
                            }
                        }
                        // Recorded on every yes path, including the sign-screen path before any
                        // signing has happened.
                        setPitEvent(PIT_CONFIRM_CONFIRM);
                    }

                    @Override
                    public void selectNo() {
                        setPitEvent(PIT_CANCEL_CONFIRM);
                    }
                });
    }


    /**
     * Finishes a signed receipt confirmation using the keys that were put in the sign parameters,
     * plus signId. A missing key is passed on as null.
     */
    public void sendSign(Map<String, String> map) {
        iCenterPresenter.selfConfirmReceipt(map.get("orderNo"), map.get("commdtyCode"),
                map.get("commdtyFlag"), "-1".equals(pageType), map.get("signId"));
    }

    /**
     * FourPagerController sets the intent's target before the product and shop code extras are
     * added.
     */
    private void jumpToProduct(String supplierCode, String commdtyCode) {
        Intent intent;
        CommonUtils.setCustomEvent(mContext, "203001006");
        intent = new Intent();
        FourPagerController.getInstance(mContext).switchFourPagerActivity(intent);
        intent.putExtra("extra_product_code", commdtyCode);
        intent.putExtra("extra_shopcode", supplierCode);
        mContext.startActivity(intent);
    }

    /**
     * Normalizes the status first: empty or "00" becomes "0", and other values lose leading zeros
     * through parseInt, so "06" maps to "6" and "12" stays "12". The status must therefore be
     * empty or numeric text. Service items get service wording for states 5, 6, 7, 8, 10 and 12;
     * unknown numbers fall back to the pending label.
     */
    private String getProductState(String productState, boolean isServiceProduct) {
        String stateStr;
        String stateTypeStr = (TextUtils.isEmpty(productState) || "00".equals(productState))
                ? "0" : String.valueOf(Integer.parseInt(productState));
        switch (stateTypeStr) {
            case "0":
                stateStr = mContext.getString(R.string.wait_deal_order);
                break;
            case "1":
                stateStr = mContext.getString(R.string.wait_deal_order);
                break;
            case "5":
                stateStr = isServiceProduct ? mContext.getString(R.string.wait_service)
                        : mContext.getString(R.string.wait_receipt_product);
                break;
            case "6":
                stateStr = isServiceProduct ? mContext.getString(R.string.has_finished)
                        : mContext.getString(R.string.has_receipt_product);
                break;
            case "9":
                stateStr = mContext.getString(R.string.wait_cancel_order);
                break;
            case "8":
                stateStr = isServiceProduct ? mContext.getString(R.string.has_cancel_service)
                        : mContext.getString(R.string.has_return_product);
                break;
            case "7":
                stateStr = isServiceProduct ? mContext.getString(R.string.has_cancel_service)
                        : mContext.getString(R.string.has_return_product);
                break;
            case "10":
                stateStr = isServiceProduct ? mContext.getString(R.string.has_cancel_service)
                        : mContext.getString(R.string.has_return_product);
                break;
            case "11":
                stateStr = mContext.getString(R.string.wait_deal_order);
                break;
            case "12":
                stateStr = isServiceProduct ? mContext.getString(R.string.has_finished)
                        : mContext.getString(R.string.has_receipt_product);
                break;
            case "13":
                stateStr = mContext.getString(R.string.wait_cancel_order);
                break;
            default:
                stateStr = mContext.getString(R.string.wait_deal_order);
                break;
        }
        return stateStr;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the item id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for a non-null item and 0 for a null one; both types create the same holder.
        return mOrderItemList.get(position) != null ? 1 : 0;
    }

    public void setmOrderItemList(List<OrderProductBean> list) {
        this.mOrderItemList = list;
    }

    public void setiCenterPresenter(ICenterNewPresenter iCenterPresenter) {
        this.iCenterPresenter = iCenterPresenter;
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

    public void setPageOrderStatus(String orderStatus) {
        this.pageOrderStatus = orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Maps each tag to an analytics code for page types "-1", "1" and "4"; any other page type
     * records nothing.
     */
    private void setPitEvent(int event) {
        switch (pageType) {
            case "-1":
                if (event == PIT_CONFIRM_DELIVER) {
                    CommonUtils.setCustomEvent(mContext, "212014002");
                } else if (event == PIT_CONFIRM_CONFIRM) {
                    CommonUtils.setCustomEvent(mContext, "212014003");
                } else if (event == PIT_CANCEL_CONFIRM) {
                    CommonUtils.setCustomEvent(mContext, "212014004");
                }
                break;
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
        }
    }

    /**
     * 显示商品title 图标。
     *
     * @param context     context
     * @param textView    titleview
     * @param productName 商品名称
     * @param imgSource   图片资源
     */
    public void showProductTitle(final Context context, TextView textView, String productName, int imgSource) {
        // An imgSource of -1 means plain text with no icon.
        if (-1 != imgSource) {

            // The resource id travels as the image src and is parsed back to an int here; the
            // bounds start at 1 rather than 0.
            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id = Integer.parseInt(source);
                    Drawable drawable = ContextCompat.getDrawable(context, id);
                    if (drawable != null) {
                        drawable.setBounds(1, 1, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                    return drawable;
                }
            };
            // The name is HTML-encoded, so characters such as "<" or "&" in a product name are
            // shown literally and are not read as markup.
            textView.setText(Html.fromHtml("<img src=\"" + imgSource + "\"> " + TextUtils.htmlEncode(productName), imgGetter, null));
        } else {
            textView.setText(productName);
        }

    }

    public void setOnRejectDetailListener(OnRejectDetailListener onRejectDetailListener) {
        this.onRejectDetailListener = onRejectDetailListener;
    }


    /**
     * Implemented by the host to open rejection details for one gc order and item number.
     */
    public interface OnRejectDetailListener {
        void OnRejectDetail(String orderNo, String itemNo);
    }

}
