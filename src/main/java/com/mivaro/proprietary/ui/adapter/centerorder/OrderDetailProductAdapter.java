/*
 * Binds the product rows of an order to the views of a RecyclerView. Each row shows an image,
 * name, price, quantity, characteristics, tax and discount text, return details and a status
 * string, plus action buttons chosen from the item status, page fields and user flags read from
 * shared preferences. The host must supply the list, the presenter and the page fields through the
 * setters before rows bind, because binding and the click handlers read them. Clicks add items to
 * the cart, open the return page, the product screen or the invoice-send screen, or show a yes/no
 * receipt dialog whose steps setPitEvent records as custom events keyed by pageType. Every method
 * first offers its call to PatchProxy.proxy and, when the result is supported, returns that result
 * instead of running its own body.
 */
package com.mivaro.proprietary.ui.adapter.centerorder;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valvavex.net.cn.common.SpConstants;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.order.OrderInvoiceStateBean;
import com.mivaro.proprietary.common.model.order.OrderProductBean;
import com.mivaro.proprietary.common.model.product.CharactorItemDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.MoreOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OrderDetailActivity;
import com.mivaro.proprietary.ui.centerorder.presenter.ICenterPresenter;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;
import com.mivaro.proprietary.ui.order.invoice.InvoiceSendActivity;

import java.util.List;

/**
 * Adapter whose rows all use one layout. The fields below are page-level context set by the host
 * and shared by every row's binding and click handlers.
 */
public class OrderDetailProductAdapter extends RecyclerView.Adapter<OrderDetailProductHolder> {
    /**
     * Static handle passed to every PatchProxy.proxy call in this class; each method passes its
     * own distinct int alongside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LayoutInflater mInflater;
    private Context mContext;
    private ICenterPresenter iCenterPresenter;
    private List<OrderProductBean> mOrderItemList;
    /**
     * Page code parsed to an int for curPage, compared with "-1" when confirming receipt, and
     * switched on in setPitEvent, which only acts on "1", "4" and "-1".
     */
    private String pageType;
    /**
     * Must be "1" before a supplier row whose code starts with "007" can show the confirm-receipt
     * button.
     */
    private String sameLogisticsNo;
    /**
     * Page order status: "4" suppresses the tip text, and "5" together with orderStatus "4" makes
     * returnPage true.
     */
    private String pageOrderStatus;
    private String orderStatus;
    /**
     * Refreshed from the "factoryDelayFlag" preference only while binding a trial-user row whose
     * order storage is "0". The dialog's yes handler reads it later, so it holds the value from
     * the last such bind.
     */
    private boolean factoryDelay;
    /**
     * Read once in the constructor from the "is_user_trail" preference; a later change to that
     * preference is not seen by this instance.
     */
    private boolean isRailUser;
    private static String TAXRATEFORMAT;
    /**
     * Defaults to true, so the status area is visible unless the host turns it off.
     */
    private boolean showStatusRlyt = true;

    /**
     * Event kinds passed to setPitEvent: dialog shown, receipt confirmed, and receipt declined.
     */
    private static final int PIT_CONFIRM_DELIVER = 99;
    private static final int PIT_CONFIRM_CONFIRM = 100;
    private static final int PIT_CANCEL_CONFIRM = 101;

    /**
     * Caches an inflater for onCreateViewHolder and reads the trial flag. TAXRATEFORMAT is static,
     * so each new instance overwrites the value every instance sees.
     */
    public OrderDetailProductAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        TAXRATEFORMAT = this.mContext.getString(R.string.tax_rate_with_money);
        isRailUser = ZSGlobleData.getInstance().getmSharePref().getBoolean("is_user_trail", false);
    }

    /**
     * Only takes effect when rows next bind; the host must trigger a rebind to update rows already
     * on screen.
     */
    public void setShowStatusRlyt(boolean isShowStatusRlyt) {
        this.showStatusRlyt = isShowStatusRlyt;
    }

    @Override
    public OrderDetailProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3911, new Class[]{ViewGroup.class, int.class}, OrderDetailProductHolder.class);
        if (result.isSupported) {
            return (OrderDetailProductHolder) result.result;
        }
        return new OrderDetailProductHolder(mInflater.inflate(R.layout.adapter_order_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailProductHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 3912, new Class[]{OrderDetailProductHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        setDetailProductData(holder, position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3913, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (mOrderItemList == null) {
            return 0;
        } else {
            return mOrderItemList.size();
        }
    }

    /**
     * Holders are recycled, so every view's visibility, text and listener is set on each path;
     * otherwise a previous row's state would show. For a null bean, only the status area and the
     * remark are updated, and the other views keep their earlier values.
     */
    public void setDetailProductData(OrderDetailProductHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 3914, new Class[]{OrderDetailProductHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.statusRlyt.setVisibility(showStatusRlyt ? View.VISIBLE : View.GONE);
        final OrderProductBean productBean = mOrderItemList.get(position);
        // A non-empty supplier remark shows the message block; an empty or absent one hides it.
        String supplierRemark = productBean != null ? productBean.getSupplierRemark() : null;
        if (!TextUtils.isEmpty(supplierRemark)) {
            holder.leaveMessageLlyt.setVisibility(View.VISIBLE);
            holder.leaveMessageTv.setText(supplierRemark);
        } else {
            holder.leaveMessageLlyt.setVisibility(View.GONE);
        }

        if (null != productBean) {
            String cmmdtyTypeValue = productBean.getCmmdtyTypeValue();
            // Commodity type "ZSRV" or "ZSRW" marks a service row, which changes the status
            // strings returned by getProductState.
            boolean isService = (!TextUtils.isEmpty(cmmdtyTypeValue) && (cmmdtyTypeValue.equals
                    ("ZSRV") || cmmdtyTypeValue.equals
                    ("ZSRW")));
            final String partNumber = productBean.getCommdtyCode();
            final String supplierCode = productBean.getSupplierCode();
            final String productName = productBean.getCommdtyName();
            String price = productBean.getUnitPrice();
            final String shopCode = productBean.getShopCode();
            int num = productBean.getQuantiy();
            // Null or empty values become "", so the later "1".equals and "05".equals checks never
            // receive null.
            final String factorySend = (!TextUtils.isEmpty(productBean.getFactorySend())) ?
                    productBean.getFactorySend() : "";
            final String orderItemStatus = (!TextUtils.isEmpty(productBean.getOrderItemStatus())) ?
                    productBean.getOrderItemStatus() : "";
            final List<CharactorItemDto> charactorList = productBean.getCharactorList();
            // 特征属性拼装
            if (charactorList != null && !charactorList.isEmpty()) {
                StringBuilder charactorName = new StringBuilder();
                for (int index = 0; index < charactorList.size(); index++) {
                    if (!TextUtils.isEmpty(charactorList.get(index).getCharactorName()) && !"null".equalsIgnoreCase
                            (charactorList.get(index).getCharactorName())) {
                        charactorName.append(charactorList.get(index).getCharactorName());
                        charactorName.append(":");
                        charactorName.append(charactorList.get(index).getCharactorValue());
                        charactorName.append(" ");
                    }
                }
                holder.charTxt.setText(charactorName.toString());
            } else {
                holder.charTxt.setText("");
            }

            // The factory flag image is hidden when the credible flag is "1". Otherwise it shows
            // unless isFactoryShow is true and isCraftSend is false. Example: an investment user
            // with ship mode "3" has isCraftSend true, so the image shows; a non-investment user
            // with factorySend "1" has isFactoryShow false, so it also shows.
            boolean isFactorySend = TextUtils.equals(productBean.getFactorySend(), "1");
            boolean isInvestmentUser = ZSGlobleData.getInstance().getmSharePref()
                    .getBoolean(SpConstants.SP_INVESTMENT_USER, false);
            boolean isFactoryShow = isInvestmentUser || !isFactorySend;
            boolean isCraftSend = isInvestmentUser && ("5".equals(productBean.getSupplierShipMode()) ||
                    "3".equals(productBean.getSupplierShipMode()));

            if (TextUtils.equals(productBean.getCredibleProductFlag(), "1")) {
                holder.factoryFlagImg.setVisibility(View.GONE);
            } else {
                holder.factoryFlagImg.setVisibility(isFactoryShow && !isCraftSend ? View.GONE : View.VISIBLE);
            }

            // Supplier codes starting with "007" take their own paths for the tip, the refund
            // button and the confirm-receipt button below.
            boolean isFourPager = !TextUtils.isEmpty(supplierCode) && supplierCode.startsWith( "007");
            String url = null;
            // Commodity type "1" marks a customized row. Such rows use a fixed resource URI, open
            // no product page, offer no buy-again or refund button and show no invoice tag.
            boolean isCustomizedType = !TextUtils.isEmpty(productBean.getCommodityType()) && "1".equals(productBean
                    .getCommodityType());
            if (isCustomizedType) {
                url = "res://com.mivaro.proprietary/2130837632";
            } else {
                // Uses the main image at size "200" when present; otherwise builds the URI from
                // the supplier code and part number.
                if (!TextUtils.isEmpty(productBean.getMainImageUrl())) {
                    url = ImageURIBuilder.buildProductImgURI(productBean.getMainImageUrl(), "200");
                } else {
                    url = ImageURIBuilder.buildProductImgURITimeStamp(mContext, supplierCode, partNumber, 1, "200", null);
                }
            }

            // Inside either of the two order activities, the loader also receives the activity's
            // simple class name; any other context uses the three-argument call.
            if (mContext instanceof OrderDetailActivity) {
                ImageLoaderUtil.display(url, holder.orderAdpterItemImage, false, ((OrderDetailActivity) mContext)
                        .getClass().getSimpleName());
            } else if (mContext instanceof MoreOrderListActivity) {
                ImageLoaderUtil.display(url, holder.orderAdpterItemImage, false, ((MoreOrderListActivity) mContext)
                        .getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(url, holder.orderAdpterItemImage, false);
            }

            // Flags "01" and "02" keep the confirm-receipt button hidden on the 007-supplier and
            // non-trial paths below.
            boolean isMatchBinding = !TextUtils.isEmpty(productBean.getCmmdtyFlag()) && ("01"
                    .equals(productBean.getCmmdtyFlag()) || "02".equals(productBean.getCmmdtyFlag()));
            String status = getProductState(orderItemStatus, isService);

            // When portion-return status is "1", an item status that parses to 6 (for example
            // "06") replaces the status with the part-finished string. The return count defaults
            // to "0" and the formatted amount to "0.00".
            if ("1".equals(productBean.getPortionReturnStatus())) {
                if (!TextUtils.isEmpty(orderItemStatus) && Integer.parseInt(orderItemStatus) == 6) {
                    // 部分完成
                    status = mContext.getString(R.string.order_part_finished);
                }

                String returnNum = productBean.getPortionReturnNum();
                holder.rebackNumTv.setText(TextUtils.isEmpty(returnNum) ? "0" : returnNum);
                String returnPrice = StringUtils.getInputFormatePrice(productBean.getPortionReturnAmount());
                holder.rebackPriceTv.setText(TextUtils.isEmpty(returnPrice) ? "0.00" : returnPrice);
                holder.rebackLayout.setVisibility(View.VISIBLE);
            } else {
                holder.rebackLayout.setVisibility(View.GONE);
            }

            holder.orderAdapterProductState.setText(status);
            // The tip appears for 007-supplier rows with item status "12" or "06", unless the page
            // order status is "4".
            if (isFourPager && !"4".equals(pageOrderStatus) && ("12".equals(orderItemStatus) ||
                    "06".equals(orderItemStatus))) {
                holder.orderAdapterTipTv.setVisibility(View.VISIBLE);
                holder.orderAdapterConfirmTxt.setVisibility(View.GONE);
            } else {
                holder.orderAdapterTipTv.setVisibility(View.GONE);
            }
            holder.orderAdapterProductName.setText(TextUtils.isEmpty(productName) ? "" : productName);
            holder.orderAdapterGoodsPriceTv.setText(!TextUtils.isEmpty(price) ? StringUtils
                    .getInputFormatePrice(price) : "");
            // Shows the quantity with a multiplication sign, so 3 becomes "×3".
            holder.orderAdapterGoodsQuantityTv.setText("×" + String.valueOf(num));
            // An empty pageType gives 0. "-1" gives -1, which still passes the curPage <= 4 checks
            // below.
            int curPage = !TextUtils.isEmpty(pageType) ? Integer.valueOf(pageType) : 0;
            // Both checks must hold; pageOrderStatus "5" with orderStatus "4" counts as a return
            // page and makes the buy-again button eligible.
            boolean returnPage = !TextUtils.isEmpty(pageOrderStatus) && pageOrderStatus.equals("5")
                    && orderStatus.equals("4");
            String taxRate = productBean.getTaxRate();
            boolean discountFlag = ZSGlobleData.getInstance().getmSharePref().getBoolean("spDiscountFlag", false);
            // The tax view is hidden only when there is no tax rate and the discount preference is
            // off. When the discount flag alone is on, the view stays visible so the discount text
            // can fill it.
            if (TextUtils.isEmpty(taxRate) && !discountFlag) {
                holder.orderAdapterGoodsTaxTv.setVisibility(View.GONE);
            } else {
                holder.orderAdapterGoodsTaxTv.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(taxRate)) {
                holder.orderAdapterGoodsTaxTv.setText(String.format(mContext.getString(R.string.tax_rate_no_money), taxRate));
            } else {
                holder.orderAdapterGoodsTaxTv.setText("");
            }
            String snPrice = productBean.getSnPrice(); // 销售价
            String unitPrice = productBean.getUnitPrice(); // 成交价
            // Runs after the tax text is set. With a non-zero unit price, the discount text either
            // fills the empty view or is appended after a slash, so a row with both shows the tax
            // text, "/", then the discount text.
            if (discountFlag && !StringUtils.isZeroPrice(unitPrice)) {
                String discountRate = StringUtils.getDiscountRateStr(snPrice, unitPrice);
                String rate = String.format(mContext.getString(R.string.tax_discount_rate_no_money), discountRate);
                String hasTax = holder.orderAdapterGoodsTaxTv.getText().toString();
                if (TextUtils.isEmpty(hasTax)) {
                    holder.orderAdapterGoodsTaxTv.setText(rate);
                } else {
                    holder.orderAdapterGoodsTaxTv.setText(hasTax + "/" + rate);
                }
            }
            // 判断是否是已完成或者部分完成
            boolean isItemStatusFinish = isService && mContext.getString(R.string.has_finished).equals(status) || mContext
                    .getString(R.string
                            .order_part_finished).equals(status) ? true : false;
            boolean isProductSignStatu = mContext.getString(R.string.has_receipt_product).equals(status)
                    || isItemStatusFinish;
            // The first matching case sets the buttons. Signed rows get buy-again when curPage <=
            // 4, plus refund for 007 suppliers. Otherwise, cancelled or returned statuses, or
            // returnPage, give buy-again alone. Otherwise, item status "05" on a 007-supplier row
            // gives refund alone. Every other row hides both buttons.
            if (isProductSignStatu && !isCustomizedType) {
                holder.buyAgainTv.setVisibility(curPage <= 4 ? View.VISIBLE : View.GONE);
                holder.exchangeTv.setVisibility(isFourPager ? View.VISIBLE : View.GONE);
                holder.exchangeTv.setText(mContext.getString(R.string.order_refund));
            } else {
                if ((curPage <= 4) && !isCustomizedType && (mContext.getString(R.string.wait_cancel_order).equals(status)
                        || mContext.getString(R.string.has_cancel_service).equals(status) || returnPage ||
                        mContext.getString(R.string.has_return_product).equals(status))) {
                    holder.buyAgainTv.setVisibility(View.VISIBLE);
                    holder.exchangeTv.setVisibility(View.GONE);
                } else {
                    if ("05".equals(orderItemStatus) && isFourPager && !isCustomizedType) {
                        holder.buyAgainTv.setVisibility(View.GONE);
                        holder.exchangeTv.setVisibility(View.VISIBLE);
                        holder.exchangeTv.setText(mContext.getString(R.string.order_refund));
                    } else {
                        holder.buyAgainTv.setVisibility(View.GONE);
                        holder.exchangeTv.setVisibility(View.GONE);
                    }
                }
            }

            // The listeners are replaced on every bind, whether or not the buttons are visible, so
            // each click uses the final values captured from this row and not those of a recycled
            // one.
            holder.buyAgainTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3928, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // iCenterPresenter must be set through setiCenterPresenter before any click.
                    iCenterPresenter.addtoCart(partNumber, supplierCode, shopCode);
                    CommonUtils.setCustomEvent(mContext, "212002012");
                }
            });
            holder.exchangeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3929, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Opens the return page using the order number, the B2C item number and the
                    // supplier code.
                    iCenterPresenter.jumpToReturnWap(productBean.getOrderNo(), productBean.getB2cItemNo(),
                            productBean.getSupplierCode());
                    CommonUtils.setCustomEvent(mContext, "212002013");
                }
            });

            // Chooses one confirm-receipt path, and the first match wins. With audit power on,
            // rows created by another customer (custNo differs from the stored "user") hide both
            // buttons. Next, 007 suppliers use the cshop confirm, non-trial users use the
            // factory-send confirm, and trial users depend on order storage.
            String custNo = ZSGlobleData.getInstance().getmSharePref().getString("user", "");
            final String createbyId = !TextUtils.isEmpty(productBean.getCustNo()) ? productBean.getCustNo() : "";
            if (Constants.HASADUITPOWER && !createbyId.equals(custNo)) {
                holder.confirmOverTxt.setVisibility(View.GONE);
                holder.orderAdapterConfirmTxt.setVisibility(View.GONE);
            } else if (isFourPager) {
                holder.confirmOverTxt.setVisibility(View.GONE);
                // Needs all of the following: no match binding, same logistics "1", item status
                // "05", cshop confirm status "0", and not customized.
                if (!isMatchBinding && isFourPager && "1".equals(sameLogisticsNo) &&
                        "05".equals(orderItemStatus) && "0".equals(productBean.getCshopConfirmStatus()) && !isCustomizedType) {
                    holder.orderAdapterConfirmTxt.setVisibility(View.VISIBLE);
                    holder.orderAdapterConfirmTxt.setSelected(true);
                    holder.orderAdapterConfirmTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3932, new
                                    Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            String gcOrderNo = productBean.getGcOrderNo();
                            String gcOrderItemNo = productBean.getGcItemNo();
                            // isCshopOrder is true and isfactorySend is null, so selectYes goes to
                            // confirmCshopOrder.
                            showConfirmOrderDialog(gcOrderNo, gcOrderItemNo, partNumber, true, null, false);
                        }
                    });
                } else {
                    holder.orderAdapterConfirmTxt.setVisibility(View.GONE);
                }
            } else if (!isRailUser) {
                holder.confirmOverTxt.setVisibility(View.GONE);
                // Non-trial users can confirm only factory-sent rows ("1") at item status "05".
                if (!isMatchBinding && "1".equals(factorySend) && "05".equals(orderItemStatus)) {
                    holder.orderAdapterConfirmTxt.setVisibility(View.VISIBLE);
                    holder.orderAdapterConfirmTxt.setSelected(true);
                    holder.orderAdapterConfirmTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3931,
                                    new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            String gcOrderNo = productBean.getGcOrderNo();
                            String gcOrderItemNo = productBean.getGcItemNo();
                            showConfirmOrderDialog(gcOrderNo, gcOrderItemNo, partNumber, false, "0", false);
                        }
                    });
                } else {
                    holder.orderAdapterConfirmTxt.setVisibility(View.GONE);
                }
            } else {
                // Trial users can confirm only when order storage is "0"; any other value shows
                // the confirm-over text.
                if ("0".equals(productBean.getOrderStorage())) {
                    holder.confirmOverTxt.setVisibility(View.GONE);
                    // Three cases show the button: factory-sent at "05", not factory-sent at "06",
                    // or factory-sent at "06" with the factory delay preference on.
                    boolean show = "1".equals(factorySend) && "05".equals(orderItemStatus);
                    boolean delayShow = !"1".equals(factorySend) && "06".equals(orderItemStatus);
                    factoryDelay = ZSGlobleData.getInstance().getmSharePref().getBoolean("factoryDelayFlag", false);
                    boolean showDelayFactory = factoryDelay && !isFourPager && "1".equals(factorySend) &&
                            "06".equals(orderItemStatus);
                    if (showDelayFactory || show || delayShow) {
                        holder.orderAdapterConfirmTxt.setVisibility(View.VISIBLE);
                        holder.orderAdapterConfirmTxt.setSelected(true);
                        holder.orderAdapterConfirmTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3930,
                                        new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                String gcOrderNo = productBean.getGcOrderNo();
                                showConfirmOrderDialog(gcOrderNo, productBean.getGcItemNo(), partNumber,
                                        false, "1".equals(factorySend) ? "0" : "1", "06".equals(orderItemStatus));
                            }
                        });
                    } else {
                        holder.orderAdapterConfirmTxt.setVisibility(View.GONE);
                    }
                } else {
                    holder.confirmOverTxt.setVisibility(View.VISIBLE);
                    holder.orderAdapterConfirmTxt.setVisibility(View.GONE);
                }
            }

            // 定制商品不跳转
            if (!isCustomizedType) {
                holder.orderAdapterProductLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3933,
                                new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        jumpToProduct(supplierCode, partNumber);
                    }
                });
            } else {
                holder.orderAdapterProductLayout.setOnClickListener(null);
            }

            // 定制化商品不显示发票状态标签
            if (!isCustomizedType) {
                showInvoiceStateView(holder, productBean.getInvoiceMailStatusDTO());
            } else {
                holder.invoiceStateBtn.setVisibility(View.GONE);
                holder.invoiceStateArrow.setVisibility(View.GONE);
                holder.invoiceStateLayout.setOnClickListener(null);
            }
        }
    }


    /**
     * @param holder           发票状态item
     * @param invoiceStateItem 发票信息
     * @Description 设置发票状态管控
     */
    private void showInvoiceStateView(OrderDetailProductHolder holder, final OrderInvoiceStateBean invoiceStateItem) {
        // The listener and arrow are reset first because the holder may come from another row. A
        // null item, or a false response flag, hides the tag. A non-empty response message shows
        // the with-goods label. A non-empty mail type then overrides it with the delivered label,
        // the arrow and a click handler. When neither is set, the tag is hidden.
        if (PatchProxy.proxy(new Object[]{holder, invoiceStateItem}, this, changeQuickRedirect, false, 3915, new Class[]{OrderDetailProductHolder.class, OrderInvoiceStateBean.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.invoiceStateLayout.setOnClickListener(null);
        holder.invoiceStateArrow.setVisibility(View.GONE);
        if (invoiceStateItem == null || !invoiceStateItem.isResponseFlag()) {
            holder.invoiceStateBtn.setVisibility(View.GONE);
            return;
        }
        String responseMessage = invoiceStateItem.getResponseMessage();
        String mailType = invoiceStateItem.getMailType();
        String stateString = null;
        if (!TextUtils.isEmpty(responseMessage)) {
            stateString = mContext.getString(R.string.invoice_with_goods);
            holder.invoiceStateBtn.setVisibility(View.VISIBLE);
            holder.invoiceStateArrow.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mailType)/*配送方式字段*/) {
            stateString = mContext.getString(R.string.invoice_has_delivery);
            holder.invoiceStateBtn.setVisibility(View.VISIBLE);
            holder.invoiceStateArrow.setVisibility(View.VISIBLE);
            holder.invoiceStateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3934, new
                            Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // 查看配送方式
                    checkJumpToSendDetail(invoiceStateItem);
                }
            });
        }
        //标签文字描述显示
        if (!TextUtils.isEmpty(stateString)) {
            holder.invoiceStateBtn.setText(stateString);
        } else {
            holder.invoiceStateBtn.setVisibility(View.GONE);//标签都不显示时，整个标签隐藏
        }
    }

    /**
     * @param invoiceStateItem mInvoiceStateBean
     * @Description 查看配送方式
     */
    private void checkJumpToSendDetail(OrderInvoiceStateBean invoiceStateItem) {
        // All six invoice fields must be non-empty. If any is empty, it logs and returns without
        // navigating or recording the event.
        if (PatchProxy.proxy(new Object[]{invoiceStateItem}, this, changeQuickRedirect, false, 3916, new Class[]{OrderInvoiceStateBean.class}, Void.TYPE).isSupported) {
            return;
        }
        String invoiceSn = invoiceStateItem.getInvoiceSn();
        String invoiceNo = invoiceStateItem.getInvoiceNo();
        String invoiceDate = invoiceStateItem.getInvoiceDate();
        String mailNumber = invoiceStateItem.getMailNumber();
        String mailType = invoiceStateItem.getMailType();
        String mailTime = invoiceStateItem.getMailTime();
        if (TextUtils.isEmpty(invoiceSn) || TextUtils.isEmpty(invoiceNo) || TextUtils.isEmpty(invoiceDate) ||
                TextUtils.isEmpty(mailNumber) || TextUtils.isEmpty(mailType) || TextUtils.isEmpty(mailTime)) {
            LogUtils.e("Invoice_btn_click: ", "has empty argument");
            return;
        }
        // The extras use these exact keys, which the invoice-send screen reads.
        Intent intent = new Intent(mContext, InvoiceSendActivity.class);
        intent.putExtra("invoice_code", invoiceSn);
        intent.putExtra("invoice_number", invoiceNo);
        intent.putExtra("invoice_date", invoiceDate);
        intent.putExtra("invoice_mail_number", mailNumber);
        intent.putExtra("invoice_mail_type", mailType);
        intent.putExtra("invoice_mail_time", mailTime);
        mContext.startActivity(intent);
        CommonUtils.setCustomEvent(mContext, "212002014");
    }

    /**
     * Records the dialog-shown event first. Trial users on non-cshop rows see the trial title with
     * generic confirm and cancel labels; all others see the receipt labels. The second label id is
     * passed before the first. On yes, cshop rows call confirmCshopOrder. Trial users with
     * factoryDelay and a delay confirm call confirmOrderFactoryDelay. All other rows call
     * selfConfirmReceipt. The last boolean of the latter two calls is true when pageType is "-1".
     * The confirmed or declined event is recorded after the choice.
     */
    private void showConfirmOrderDialog(final String orderItemNo, final String gcItemNo, final String commdtyCode,
                                        final boolean isCshopOrder, final String isfactorySend, final boolean
                                                factoryDelayConfirm) {
        if (PatchProxy.proxy(new Object[]{orderItemNo, gcItemNo, commdtyCode, new Byte(isCshopOrder ? (byte) 1 : (byte) 0), isfactorySend, new Byte(factoryDelayConfirm ? (byte) 1 : (byte) 0)
        }, this, changeQuickRedirect, false, 3917, new Class[]{String.class, String.class, String.class, boolean.class, String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        setPitEvent(PIT_CONFIRM_DELIVER);
        String title;
        int left;
        int right;
        if (isRailUser && !isCshopOrder) {
            title = mContext.getString(R.string.dialog_trail_confirm_title);
            left = R.string.app_dialog_confirm;
            right = R.string.app_dialog_cancel;
        } else {
            title = mContext.getString(R.string.dialog_confirm_tip);
            left = R.string.dialog_confirm_has_receipt;
            right = R.string.dialog_confirm_no_receipt;
        }
        DialogManager.showYesOrNoDialog(mContext, title, right, left, new DialogManager
                .YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3935, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (isCshopOrder) {
                    //cshop统一的二次确认收货接口
                    iCenterPresenter.confirmCshopOrder(gcItemNo, orderItemNo, false);
                } else {
                    if (isRailUser && factoryDelay && factoryDelayConfirm) {
                        iCenterPresenter.confirmOrderFactoryDelay(orderItemNo, commdtyCode, "-1"
                                .equals(pageType));
                    } else {
                        iCenterPresenter.selfConfirmReceipt(orderItemNo, commdtyCode, isfactorySend,
                                "-1".equals(pageType));
                    }
                }
                setPitEvent(PIT_CONFIRM_CONFIRM);
            }

            @Override
            public void selectNo() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3936, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                setPitEvent(PIT_CANCEL_CONFIRM);
            }
        });
    }

    /**
     * @param shopCode   // 供应商商铺code
     * @param commdtyCode// 商品编码
     * @Description 跳转到商品详情页
     */
    private void jumpToProduct(String shopCode, String commdtyCode) {
        if (PatchProxy.proxy(new Object[]{shopCode, commdtyCode}, this, changeQuickRedirect, false, 3918, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CommonUtils.setCustomEvent(mContext, "203001006");
        Intent intent = new Intent();
        FourPagerController.getInstance(mContext).switchFourPagerActivity(intent);
        intent.putExtra("extra_product_code", commdtyCode);
        intent.putExtra("extra_shopcode", shopCode);
        mContext.startActivity(intent);
    }

    /**
     * 获取订单状态
     *
     * @param orderItemStatus
     * @param isService
     * @return
     */
    private String getProductState(String orderItemStatus, boolean isService) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderItemStatus, new Byte(isService ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3919, new Class[]{String.class, boolean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int state = 0;
        if (!TextUtils.isEmpty(orderItemStatus) && !"00".equals
                (orderItemStatus)) {
            state = Integer.parseInt(orderItemStatus);
        }
        String status;
        switch (state) {
            //待处理
            case 0:
            case 1:
                status = mContext.getString(R.string.wait_deal_order);
                break;
            case 5:
                status = isService ? mContext.getString(R
                        .string.wait_service) : mContext.getString(R.string.wait_receipt_product);
                break;
            case 9:
            case 13:
                status = mContext.getString(R.string.wait_cancel_order);
                break;
            case 6:
            case 12:
                status = isService ? mContext.getString(R.string.has_finished) : mContext
                        .getString(R.string.has_receipt_product);
                break;
            case 7:
            case 8:
                status = isService ? mContext.getString(R.string.has_cancel_service) : mContext
                        .getString(R.string.has_return_product);
                break;
            case 10:
                status = isService ? mContext.getString(R.string.has_cancel_service) : mContext
                        .getString(R.string.has_return_product);
                break;
            case 11:
            default:
                status = mContext.getString(R.string.wait_deal_order);
                break;
        }
        return status;
    }

    /**
     * 获取指定位置的Item类型
     *
     * @param position Item位置
     * @return Item类型
     */
    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3920, new Class[]{int.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mOrderItemList.get(position) == null ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the caller's list by reference and does not refresh; the caller must notify the
     * adapter after setting it.
     */
    public void setmOrderItemList(List<OrderProductBean> mOrderItemList) {
        this.mOrderItemList = mOrderItemList;
    }

    public void setiCenterPresenter(ICenterPresenter iCenterPresenter) {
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

    public void setPageOrderStatus(String pageOrderStatus) {
        this.pageOrderStatus = pageOrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    private void setPitEvent(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 3921, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // For pageType "1", "4" and "-1", each of the three event kinds maps to its own event id.
        // Any other page type records nothing.
        switch (pageType) {
            case "1":
                //快速确认收货 弹框出现
                if (type == PIT_CONFIRM_DELIVER) {
                    CommonUtils.setCustomEvent(mContext, "212001010");
                } else if (type == PIT_CONFIRM_CONFIRM) {
                    //快速确认收货
                    CommonUtils.setCustomEvent(mContext, "212001011");
                } else if (type == PIT_CANCEL_CONFIRM) {
                    //快速确认未收货
                    CommonUtils.setCustomEvent(mContext, "212001012");
                }
                break;
            case "4":
                //快速确认收货 弹框出现
                if (type == PIT_CONFIRM_DELIVER) {
                    CommonUtils.setCustomEvent(mContext, "212007002");
                } else if (type == PIT_CONFIRM_CONFIRM) {
                    //快速确认收货
                    CommonUtils.setCustomEvent(mContext, "212007003");
                } else if (type == PIT_CANCEL_CONFIRM) {
                    //快速确认未收货
                    CommonUtils.setCustomEvent(mContext, "212007004");
                }
                break;
            case "-1":
                //快速确认收货 弹框出现
                if (type == PIT_CONFIRM_DELIVER) {
                    CommonUtils.setCustomEvent(mContext, "212014002");
                } else if (type == PIT_CONFIRM_CONFIRM) {
                    //快速确认收货
                    CommonUtils.setCustomEvent(mContext, "212014003");
                } else if (type == PIT_CANCEL_CONFIRM) {
                    //快速确认未收货
                    CommonUtils.setCustomEvent(mContext, "212014004");
                }
                break;
            default:
                break;
        }
    }

}
