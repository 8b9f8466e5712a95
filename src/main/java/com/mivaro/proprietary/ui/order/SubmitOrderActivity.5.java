package com.mivaro.proprietary.ui.order;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavex.net.cn.common.SpConstants;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.CartWarrantyBean;
import com.mivaro.proprietary.common.model.cart.PackageSubItemBean;
import com.mivaro.proprietary.common.model.order.OrderCommodityBean;
import com.mivaro.proprietary.common.model.order.OrderDeliveryBean;
import com.mivaro.proprietary.common.model.product.CharactorItemDto;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.cart.CartWarrantyAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.order.view.ISubOrderView;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

/**
 * Fills the submit-order screen. Views are changed only in some branches, so what shows depends on
 * earlier calls as well.
 */
public class SubmitOrderActivity extends BaseAppcompatActivity implements ISubOrderView {

    private RelativeLayout mOrderAddressLL;
    private SimpleDraweeView mOrderSingleProductImage;
    private TextView mSingleProductTotalPriceTv;
    private TextView mOrderProductNameTv;
    private TextView cmmdtyNumTv;
    private TextView cartSCSPTv;

    private TextView cmmdtyDiscountTv;
    private TextView cmmdtyPriceTv;

    private RelativeLayout mOrderSingleProductListLy;
    private TextView mOrderTotalPriceTV;
    private TextView mOrderTotalShipPriceTV;
    private TextView mOrderProductPriceTV;
    private ZsRecyclerView mWarrantyRecyclerView;
    private ViewStub mWarrantyLayout;

    private TextView mOrderBhsdjTv;
    private String selectPaymethodNo;// 支付方式

    private LinearLayout commdityArrivalLy, commdityInstallLy;
    private TextView productTitleTv; // 商品类型
    // 到货时间
    private TextView commodityArrivalTimeTv;

    private LinearLayout orderLogisiicsLy;
    private TextView commodityArrivalTimeShipTv;
    private boolean factorySendSwitch;
    private boolean factorySendSwitchV2;
    String deliveryTime;
    String installTime;

    private LinearLayout mFactorySendTip;// 工厂配送提示
    private TextView mFactorySendTipTv;

    private boolean isVitural; //是否为虚拟商品
    private RelativeLayout settingPhoneNumRlyt;
    private TextView charTv; // 商品属性

    private TextView orderProductTypeTv; // 订单中商品类型
    private boolean eSnCard; // 是否电子卡 默认为false
    private boolean rSnCard; // 是否实体卡 默认为false
    private boolean showRemittanceChannel = false; // 显示汇款账号信息

    private boolean abcbankSwitch;

    private RelativeLayout mOrderProductListLy;
    private TextView mOrderProductNumTxt; //多种商品商品数量
    private TextView orderProductMoreTypeTv; // 订单中商品类型
    private boolean installNotNow = false; // 稍后安装服务

    private boolean hasSelectPickup; // 该订单存在可自提商品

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
        // Pickup orders get the pickup text, all others the arrival-time text.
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
        // Saved before any early return, so the flag is stored even when the views are not filled.
        ZSGlobleData.getInstance().mSharePref.setBoolean("spDiscountFlag", mSubmitOrderModel.isDiscountFlag());
        List<CartProductBean> productInfoList = mSubmitOrderModel.getProductInfoList();
        // Single or multi layout is chosen by getItemsSize(), not by the list length. When it is 1
        // the list is read at index 0 with no null or empty check, so it must hold at least one
        // item.
        int productCount = mSubmitOrderModel.getItemsSize();

        // Label order: virtual wins over electronic card, which wins over physical card.
        if (isVitural) {
            productTitleTv.setText(R.string.cart2_type_suning_virtual);
        } else if (eSnCard) {
            productTitleTv.setText(R.string.cart2_type_suning_dianzika);
        } else if (rSnCard) {
            productTitleTv.setText(R.string.cart2_type_suning_shitika);
        } else {
            productTitleTv.setText(R.string.cart2_type_suningziying);
        }

        // A null bean leaves logistics as it is. Calls to showDeliveryAndInstallTime below may
        // make it visible again.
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
            // With no main image the URL is built from supplier and part number, at size "200".
            ImageLoaderUtil.display(!TextUtils.isEmpty(mainImageUrl) ? ImageURIBuilder.buildProductImgURI(mainImageUrl, "200") :
                            ImageURIBuilder.buildProductImgURITimeStamp(this, vendorCode, cmmdtyUrl, 1, "200", null)
                    , mOrderSingleProductImage, false,this.getClass().getSimpleName());

            String cmmdtyName = productBean.getCmmdtyName();  // 商品名称
            mOrderProductNameTv.setText(cmmdtyName);

            String cmmdtyCount; // 商品数量
            String webPrice;
            String webTaxPrice;
            // For a package only the first sub item's quantity and prices are shown. Later sub
            // items are ignored in the single view.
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
            cmmdtyNumTv.setText(String.format(getString(R.string.quantity_mark_blank),cmmdtyCount));
            cmmdtyPriceTv.setText(StringUtils.getInputFormatePriceBlank(webPrice));

            // 商品总金额
            String snPrice;
            // The total comes from the product amount, not from quantity times price.
            mSingleProductTotalPriceTv.setText(StringUtils.getInputFormatePriceBlank(productBean.getPrdAmount()));

            /** 计算商品的折扣 */
            snPrice = productBean.getSnPrice();
            String webPrice1 = productBean.getWebPrice();
            // The discount uses the product-level web price even for packages, not the sub item's
            // price read above. The rate is skipped when that price is zero.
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
                    // Names that are empty or the literal "null" in any case are skipped. Each
                    // kept pair is written as "name:value " with a trailing space.
                    if ((!TextUtils.isEmpty(items.get(i).getCharactorName())) && !"null".equalsIgnoreCase(items.get(i).getCharactorName())) {
                        languaueaesf.append(items.get(i).getCharactorName())
                                .append(":").append(items.get(i).getCharactorValue())
                                .append(" ");
                    }
                }
                // If every name was skipped, the view is still shown, with empty text.
                charTv.setVisibility(View.VISIBLE);
                charTv.setText(languaueaesf.toString());
            } else {
                charTv.setText("");
                charTv.setVisibility(View.GONE);
            }

            // A supplier code starting with "007" hides logistics and returns at once. Warranty,
            // tax-free price, warehouse tag and every total below (remittance flag, product
            // amount, freight, order total) keep whatever they showed before.
            if (!TextUtils.isEmpty(vendorCode) && vendorCode.startsWith("007")) {
                orderLogisiicsLy.setVisibility(View.GONE);
                return;
            } else {
                showDeliveryAndInstallTime(productBean, true, null);
                //显示商品质保
                List<CartWarrantyBean> warrantyBeanList = productBean.getWarrantyList();
                if (warrantyBeanList != null && !warrantyBeanList.isEmpty()) {
                    // A ViewStub can be inflated only once. A second inflate() throws
                    // IllegalStateException, so the found RecyclerView is kept and reused on later
                    // calls.
                    if (mWarrantyRecyclerView == null) {
                        mWarrantyRecyclerView = mWarrantyLayout.inflate().findViewById(R.id.recview_cart_warranty);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mWarrantyRecyclerView.setLayoutManager(linearLayoutManager);
                    }
                    CartWarrantyAdapter warrantyAdapter = new CartWarrantyAdapter(this, warrantyBeanList, true);
                    mWarrantyRecyclerView.setAdapter(warrantyAdapter);
                }

                // The tax-free unit price shows only with the switch on and a value that parses as
                // a decimal.
                if (abcbankSwitch && StringUtils.isDoubleOrFloat(webTaxPrice)) {
                    mOrderBhsdjTv.setVisibility(View.VISIBLE);
                    mOrderBhsdjTv.setText(getString(R.string.bhsdj_cart2_str) + StringUtils.getInputFormatePrice(webTaxPrice));
                } else {
                    mOrderBhsdjTv.setVisibility(View.GONE);
                }

                String warehouseTag = productBean.getWarehouseTag(); // 仓库标签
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
            // In the multi-product path the first item alone decides the delivery text and the
            // "007" rule. A null first item hides all three blocks and returns before the totals.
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
                // Here the multi-product list is not hidden, only the single block and logistics.
                if (!TextUtils.isEmpty(vendorCode) && vendorCode.startsWith("007")) {
                    orderLogisiicsLy.setVisibility(View.GONE);
                    mOrderSingleProductListLy.setVisibility(View.GONE);
                    return;
                } else {
                    mOrderSingleProductListLy.setVisibility(View.GONE);
                    mOrderProductListLy.setVisibility(View.VISIBLE);
                    initOrderProductAdapter(productInfoList);

                    showDeliveryAndInstallTime(productBean, false, productInfoList);

                    // The count sums every sub item's quantity for packages and the plain quantity
                    // otherwise. Item A with sub items of 2 and 1 plus item B of 3 gives 6.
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

        // The remittance flag turns on when the order total is at most 50000, inclusive:
        // "50000.00" compares equal and qualifies, "50000.01" does not. It is never set back to
        // false here. A non-numeric total makes BigDecimal throw NumberFormatException.
        if (!TextUtils.isEmpty(mSubmitOrderModel.getTotalOrderAmt())) {
            String balanceAmount = mSubmitOrderModel.getTotalOrderAmt();
            if (!balanceAmount.isEmpty() && new BigDecimal(balanceAmount).compareTo(new BigDecimal("50000")) <= 0) {
                showRemittanceChannel = true;
            }
        }

//        商品总额
        String produtAmount = "";
        if (!TextUtils.isEmpty(mSubmitOrderModel.getTotalProductAmt())) {
            produtAmount = mSubmitOrderModel.getTotalProductAmt();
        }
        mOrderProductPriceTV.setText(StringUtils.getInputFormatePrice(produtAmount));

//        配送费
        String freight = "0";
        // Freight defaults to "0", so the label reads "+" and a formatted zero.
        if (!TextUtils.isEmpty(mSubmitOrderModel.getShipFree())) {
            freight = mSubmitOrderModel.getShipFree();
        }

        String originalPrice = "";
        // With payment method "20" the order total label is left untouched and keeps its previous
        // text.
        if (!"20".equals(selectPaymethodNo)) {
            String orderTotalPrice = "";
            if (!TextUtils.isEmpty(mSubmitOrderModel.getTotalOrderAmt())) {
                orderTotalPrice = mSubmitOrderModel.getTotalOrderAmt();
            }
            mOrderTotalPriceTV.setText(StringUtils.getInputFormatePriceBlank(orderTotalPrice));
        }
        originalPrice = "+" + StringUtils.getInputFormatePrice(freight);
        mOrderTotalShipPriceTV.setText(originalPrice);
    }

    /**
     * 显示配送时间和安装时间
     */
    private void showDeliveryAndInstallTime(CartProductBean productBean, boolean isSingle, List<CartProductBean> productInfoList) {
        boolean hasPorduceSubItem = false;
        // 是否包含子商品
        if (productBean.getSubItems() != null && !productBean.getSubItems().isEmpty()) {
            hasPorduceSubItem = true;
        }
        // This field is overwritten on every call. For a single package it is replaced again by
        // the first sub item's delivery time.
        deliveryTime = productBean.getDeliveryTime();//含子商品时，这个值需要重新赋值
        boolean isVirtualProduct = productBean.isVirtualProduct();
        // An electronic card has no shipping, so the phone number row replaces the logistics
        // block.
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
                // The arrival row is shown but disabled for physical cards.
                commdityArrivalLy.setEnabled(false);
                commdityArrivalLy.setVisibility(View.VISIBLE);
            } else {
                orderLogisiicsLy.setVisibility(View.GONE);
            }
        } else if (isVirtualProduct) {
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
                // For several virtual items the tip text changes only while the address row is
                // visible.
                if (mOrderAddressLL.getVisibility() == View.VISIBLE) {
                    commodityArrivalTimeShipTv.setText(R.string.commodity_send_time_tip_services);
                }
            }
        } else if (hasPorduceSubItem && isSingle) { // 含子商品时，取第一个子商品的发货时间
            // Logistics starts hidden. It shows again only for a factory-sent first sub item or a
            // non-empty delivery time.
            orderLogisiicsLy.setVisibility(View.GONE);
            deliveryTime = productBean.getSubItems().get(0).getDeliveryTime();
            if (productBean.getSubItems().get(0).isFactorySend()) {
                commodityArrivalTimeTv.setVisibility(View.GONE);
                // The credible-product text variant applies only when factorySendSwitch is on and
                // factorySendSwitchV2 is off. Otherwise the factory-send text is always used.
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

            installTime = (productBean.getSubItems().get(0).getInstallTime());
            // Only the exact string "1" means install later. Any other value, null included,
            // clears the flag.
            installNotNow = "1".equals(productBean.getSubItems().get(0).getNoInstall()) ;
            String unableServerTime = productBean.getSubItems().get(0).getUnableServerTime();
            showInstallTimeView(productBean, installTime, unableServerTime);
        } else {
            if (isSingle) {
                installNotNow = "1".equals(productBean.getNoInstall());
                // Missing preference means not an investment user.
                boolean investmentUser = ZSGlobleData.getInstance().mSharePref.getBoolean(SpConstants.SP_INVESTMENT_USER, false);
                // Business field "20" is checked before factory send. It shows the tip row but
                // leaves the tip text as it was.
                if ("20".equals(productBean.getBusinessField1())) {
                    commodityArrivalTimeShipTv.setText(getString(R.string.commodity_fac_send));
                    commdityArrivalLy.setVisibility(View.GONE);
                    mFactorySendTip.setVisibility(View.VISIBLE);
                } else if (!investmentUser && productBean.isFactorySend() || investmentUser && "3".equals(productBean.getSupplierShipMode())) { // 工厂配送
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
                    commdityArrivalShow(productBean, R.string.commodity_suning_send);
                    commdityArrivalLy.setVisibility(View.VISIBLE);
                } else if (investmentUser && "5".equals(productBean.getSupplierShipMode())) {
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
                    commodityArrivalTimeTv.setVisibility(View.GONE);
                    commdityArrivalLy.setEnabled(false);
                    // With no parsable arrival date the undated on-way text is used.
                    // Calendar.MONTH is zero-based, so a date of March 5 shows as 3 and 5.
                    Calendar c = DateUtils.getCalendar(productBean.getArrivalDate());
                    if (c == null) {
                        commodityArrivalTimeShipTv.setText(R.string.product_on_way_no_time);
                        commdityArrivalLy.setVisibility(View.VISIBLE);
                    } else {
                        commodityArrivalTimeShipTv.setText(String.format(getString(R.string.product_on_way_logistics), (c.get(Calendar.MONTH) + 1), c.get(Calendar.DATE)));
                        commdityArrivalLy.setVisibility(View.VISIBLE);
                    }
                    orderLogisiicsLy.setVisibility(View.VISIBLE);
                } else {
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
                // Only items without sub items that have stock status "1" and are not factory sent
                // count as on the way. With three such items the all-on-way tip shows. Any package
                // item keeps the count below the list size, so the general tip is used.
                int onWayCount = 0;
                for (int i = 0; i < productInfoList.size(); i++) {
                    if (productInfoList.get(i).getSubItems() == null || productInfoList.get(i).getSubItems().isEmpty()) {
                        if ("1".equals(productInfoList.get(i).getStockStatus()) && !productInfoList.get(i).isFactorySend()) {
                            onWayCount++;
                        }
                    }
                }

                commdityInstallLy.setVisibility(View.GONE);
                commodityArrivalTimeTv.setVisibility(View.GONE);
                orderLogisiicsLy.setVisibility(View.VISIBLE);
                commdityArrivalLy.setEnabled(false);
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
            commdityArrivalLy.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the given ship text with the arrival row disabled and no date, hides the install row,
     * then fills install time from the product.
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
}
