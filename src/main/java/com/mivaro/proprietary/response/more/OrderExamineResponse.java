/*
 * Turns an order-examine list response into display-ready orders and reports the outcome to the
 * Handler with a message code. On success, onResponse walks each list group, records a ReviewBean
 * per group and passes each group's orders to modifyOrderInfo. modifyOrderInfo attaches a
 * ModifyOrderHeaderDto to each order and a ModifyOrderItemDto to each item, so the same bean
 * reaches the Handler already carrying View.VISIBLE/View.GONE values, status text and formatted
 * prices. The header values depend on the order fields, on the user-role flags read from shared
 * preferences when the dispatcher is created, and on pageType, which must be set before the
 * response arrives.
 */
package com.mivaro.proprietary.response.more;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.ListBean;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.more.OrderExamineBean;
import com.mivaro.proprietary.common.model.more.ReviewBean;
import com.mivaro.proprietary.common.model.orderdetail.ModifyOrderHeaderDto;
import com.mivaro.proprietary.common.model.orderdetail.ModifyOrderItemDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderItemDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.List;

public class OrderExamineResponse extends BaseResponseDispatcher<OrderExamineBean> {
    /**
     * Read while building each header: "-1" hides the generate-buy, after-sale and most cancel
     * entries and lets generate-buy orders keep confirm receipt, while "1" and "3" decide the
     * selection checkbox.
     */
    private String pageType;
    private boolean fromSearch;
    private List<ReviewBean> reviewBeanList;
    /**
     * The application context serves every string lookup and image URI build in this class.
     */
    private Context mContext = BaseApplication.getInstance();
    /**
     * These role flags are read once, when the dispatcher is constructed, so a later change to
     * these preferences only affects dispatchers created after it.
     */
    private  boolean isBgy = ZSGlobleData.getInstance().mSharePref.getBoolean("is_bgy",false);
    /**
     * A company user is one whose stored user type is "0"; a missing entry also defaults to "0",
     * so it counts as a company user.
     */
    private  boolean isCurrentUserCompany = "0".equals(ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_USER_TYPE, "0"));
    private boolean isInvestmentUser = ZSGlobleData.getInstance().mSharePref.getBoolean(SpConstants.SP_INVESTMENT_USER,false);
    private boolean isTrailUser = ZSGlobleData.getInstance().mSharePref.getBoolean("is_user_trail",false);

    /**
     * Has to be called before the response is delivered, because modifyOrderInfo reads pageType
     * for every order.
     */
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public OrderExamineResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The base class handles the error first; the Handler then gets ORDER_EXAMINE_FAIL with no
        // payload.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.ORDER_EXAMINE_FAIL);
    }

    @Override
    public void onResponse(OrderExamineBean orderExamineBean) {
        if (orderExamineBean == null) {
            sendEmptyMessage(ZsHandleMessage.ORDER_EXAMINE_FAIL);
            return;
        }

        // Only a status of exactly "success" goes on; an empty or missing group list is also
        // reported as failure, so a success message always carries at least one group.
        if (TextUtils.equals("success", orderExamineBean.getStatus())) {
            List<ListBean> orderBooleanList = orderExamineBean.getList();
            if (null != orderBooleanList && !orderBooleanList.isEmpty()) {
                // Rebuilt on each response: one ReviewBean of type 1 per group wraps that group's
                // total-amount summary, and it is added even when the group has no orders.
                reviewBeanList = new ArrayList<>();
                for (int i = 0; i < orderBooleanList.size(); i++) {
                    ListBean orderItemList = orderBooleanList.get(i);
                    ListBean.OrderSearchTotalAmountDTOBean orderSearchTotalAmountDTO = orderItemList.getOrderSearchTotalAmountDTO();
                    ReviewBean reviewBean = new ReviewBean(1, orderSearchTotalAmountDTO);
                    reviewBeanList.add(reviewBean);
                    List<OrderListPageItemDto> pageItemDtos = orderItemList.getOrderListPageDTOList();
                    // A group without an order list keeps its ReviewBean but gets no display
                    // decoration.
                    if(pageItemDtos==null){
                        continue;
                    }
                    for(OrderListPageItemDto pageItemDto:pageItemDtos){
                        // Runs on every order of the group before its display fields are computed.
                        pageItemDto.initVirtualGoodsOrder();
                    }
                    modifyOrderInfo(pageItemDtos);

                }
                // The bean is posted as received, with the header and item DTOs now attached to
                // its orders in place.
                sendMessage(orderExamineBean, ZsHandleMessage.ORDER_EXAMINE_SUC);
            } else {
                sendEmptyMessage(ZsHandleMessage.ORDER_EXAMINE_FAIL);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.ORDER_EXAMINE_FAIL);
        }
    }

    /**
     * 修改订单信息显示内容
     */
    private void modifyOrderInfo(List<OrderListPageItemDto> orderItemDtoList) {
        if (null == orderItemDtoList) {
            return;
        }
        for (int i = 0; i < orderItemDtoList.size(); i++) {
        OrderListPageItemDto orderListPageItemDto = orderItemDtoList.get(i);
        // Null entries are skipped and get no header DTO.
        if (null != orderListPageItemDto) {
            List<OrderItemDto> orderItemList = orderListPageItemDto.getOrderItemList();
            String payWay = orderListPageItemDto.getPayWay();
            String payPlatform = orderListPageItemDto.getPayPlatform();
            String payStatus = orderListPageItemDto.getPayStatus();
            String orderStatus = orderListPageItemDto.getPageOrderStatus();
            String status = orderListPageItemDto.getStatus();
            String auditStatus = orderListPageItemDto.getAuditStatus();
            String isGenerateBuy = orderListPageItemDto.getIsGenerateBuy();
            String newAuditMode = orderListPageItemDto.getNewAuditMode();
            String orderType = orderListPageItemDto.getOrderType();
            // Everything the list row needs is computed here and attached as one header DTO, so
            // the view only reads ready values.
            ModifyOrderHeaderDto modifyOrderHeaderDto = new ModifyOrderHeaderDto();
            modifyOrderHeaderDto.setModifyShopName(parseShopName(orderListPageItemDto));
            // The generate-buy marker shows only for isGenerateBuy "1" outside pageType "-1". The
            // material row is its opposite, and the item loop below can still hide it.
            modifyOrderHeaderDto.setModifyGenerateVisibleValue(("1".equals(isGenerateBuy) && !TextUtils.equals("-1",pageType) )?View.VISIBLE : View.GONE);
            modifyOrderHeaderDto.setModifyWuliaoVisibleValue(("1".equals(isGenerateBuy) ) ? View.GONE : View.VISIBLE);
            modifyOrderHeaderDto.setModifyTotalPrice(StringUtils.getInputFormatePrice(orderListPageItemDto.getTotalAmt()));
            modifyOrderHeaderDto.setModifyOrderStatus(parseOrderStatus(orderListPageItemDto));
            // Show type 0 means a single-item order and 1 a multi-item order. Type 1 with more
            // than three items later sets the over-size flag.
            modifyOrderHeaderDto.setModifyShowType(orderItemList.size() == 1 ? 0 : 1);
            // The checkbox appears for pageType "1" when is_bgy is set, or for pageType "3" when
            // the user is a company user. Every other page hides it.
            if ("1".equals(pageType) && isBgy) {
                modifyOrderHeaderDto.setModifyCheckboxVisibleValue(View.VISIBLE);
            }else if ("3".equals(pageType)) {
                //除了公司其他都屏蔽验货按钮
                if(isCurrentUserCompany)
                    modifyOrderHeaderDto.setModifyCheckboxVisibleValue(View.VISIBLE);
                else{
                    modifyOrderHeaderDto.setModifyCheckboxVisibleValue(View.GONE);
                }
            } else {
                modifyOrderHeaderDto.setModifyCheckboxVisibleValue(View.GONE);
            }
            // Pay button: pay ways "12" and "10" need pay status "1" and either status "1" with
            // audit status "0" or status "3". Pay ways "01" and "20" need page status "2". For
            // example, payWay "10", payStatus "1" and status "3" show it whatever the audit
            // status.
            boolean payWay121Visible = TextUtils.equals(payWay, "12") && TextUtils.equals(payStatus, "1") && ((TextUtils.equals(status, "1") && TextUtils.equals(auditStatus, "0")) || TextUtils.equals(status, "3"));
            boolean payWay01Visible = TextUtils.equals(payWay, "01") && TextUtils.equals(orderStatus, "2");
            boolean payWay20Visible = TextUtils.equals(payWay, "20") && TextUtils.equals(orderStatus, "2");
            boolean payWay10Visible = TextUtils.equals(payWay, "10") && TextUtils.equals(payStatus, "1") && ((TextUtils.equals(status, "1") && TextUtils.equals(auditStatus, "0")) || TextUtils.equals(status, "3"));
            modifyOrderHeaderDto.setPayVisibleValue((payWay121Visible || payWay01Visible || payWay20Visible || payWay10Visible) ? View.VISIBLE : View.GONE);
            // Combined payment applies to pay way "01" with an empty or "01" platform, and to
            // every pay way "12" order.
            modifyOrderHeaderDto.setCombinePayMethod(("01".equals(payWay) && (TextUtils.isEmpty(payPlatform) || "01".equals(payPlatform))) || "12".equals(payWay));
            // 是否启用确认收货标识
            boolean confirmReceipt;
            boolean isInvestment = false;
            boolean showFactoryNotShipFlag = false;
            boolean isShowFactoryNotShipBtnFlag = false;
            //判断是否部分物流查询需隐藏
            boolean isAllReceivingIntervalFlagIsNull = true;
            boolean isReceivingIntervalFlagHasNone = false;
            if (!orderItemList.isEmpty()) {
                int instorageOrdersNum = 0;
                for (OrderItemDto itemDto : orderItemList) {
                    String factorySend = itemDto.getFactorySend();
                    String itemStatus = itemDto.getStatus();
                    String orderStorage = itemDto.getOrderStorage();
                    String cmmdtyTypeValue = itemDto.getCmmdtyTypeValue();
                    if(itemDto.getReceivingIntervalFlag() != null) {
                        if(itemDto.getReceivingIntervalFlag().equals("2")){
                            isReceivingIntervalFlagHasNone = true;
                        }
                        isAllReceivingIntervalFlagIsNull = false;
                    }
                    // For factory-sent items, only pay way "01" orders with pay status "2", or
                    // orders with any other pay way, are examined further.
                    if (TextUtils.equals(factorySend, "1")) {
                        boolean isShipped = TextUtils.equals(payWay, "01") && TextUtils.equals(payStatus, "2");
                        boolean isPayOnDelivery = !TextUtils.equals(payWay, "01");
                        if (isShipped || isPayOnDelivery) {
                            // Item status "05" outside storage modes "1" and "2" is the basis for
                            // confirm receipt below.
                            if (
                                    TextUtils.equals(itemStatus, "05") &&
                                            !TextUtils.equals(orderStorage, "1") &&
                                            !TextUtils.equals(orderStorage, "2")
                                    ) {
                                isShowFactoryNotShipBtnFlag = true;
                            }


                            // 厂商延迟出货标识
                            if (
                                    TextUtils.equals(itemStatus, "06") &&
                                            !TextUtils.equals(orderStorage, "1") &&
                                            !TextUtils.equals(orderStorage, "2")
                                    ) {
                                modifyOrderHeaderDto.setShowFactoryDelayFlagBtn(true);
                                showFactoryNotShipFlag = true;
                            }
                        }
                    } else {
                        // Other items count as not shipped only with status "06", storage "0" and
                        // factorySend "2"; unlike the factory branch, they do not turn on the
                        // delay button.
                        if(TextUtils.equals(itemStatus, "06")
                                && TextUtils.equals(orderStorage, "0")
                                && TextUtils.equals(factorySend, "2")
                                ){
                            showFactoryNotShipFlag = true;
                        }
                    }

                    isInvestment = isInvestmentUser && (TextUtils.equals(itemStatus, "07") || TextUtils.equals(itemStatus, "08"));
                    boolean cmmdtyTypeValueIs_ZSRV_ZSRW = TextUtils.equals(cmmdtyTypeValue, "ZSRV") || TextUtils.equals(cmmdtyTypeValue, "ZSRW");
                    // Commodity types ZSRV and ZSRW are treated as services and get the
                    // service-query label; all others get the logistics label.
                    int textId = cmmdtyTypeValueIs_ZSRV_ZSRW ? R.string.order_item_query_service : R.string.order_item_query_logistic;
                    modifyOrderHeaderDto.setVirtualServiceResId(textId);
                    modifyOrderHeaderDto.setVirtualService(cmmdtyTypeValueIs_ZSRV_ZSRW);

                    // 订单内是否全部闪电入库标识
                    if (TextUtils.equals(orderStorage, "1") || TextUtils.equals(orderStorage, "2")) {
                        // Counts items in storage mode "1" or "2" to compare against the item
                        // total below.
                        instorageOrdersNum++;
                    }
                }
                // 如果用户为试运行用户，且订单内全部开启了闪电入库标识
                boolean visible = isTrailUser && instorageOrdersNum == orderItemList.size();
                modifyOrderHeaderDto.setInStorageVisibleValue(visible ? View.VISIBLE : View.GONE);
            }

            // Confirm receipt needs page status "3" and at least one factory-sent item at status
            // "05", and it also needs either a non-generate-buy order or pageType "-1".
            confirmReceipt = TextUtils.equals(orderStatus, "3") && isShowFactoryNotShipBtnFlag
                    && (!TextUtils.equals(isGenerateBuy, "1") || TextUtils.equals("-1",pageType));
            // After-sale shows only for page status "4" outside pageType "-1".
            if (TextUtils.equals(orderStatus, "4") ) {
                if (!TextUtils.equals("-1",pageType)) {
                    modifyOrderHeaderDto.setAfterMarketVisible(true);
                }else {
                    modifyOrderHeaderDto.setAfterMarketVisible(false);
                }
            }else {
                modifyOrderHeaderDto.setAfterMarketVisible(false);
            }
            // Trial users may also confirm completed orders ("4") when a not-shipped item was
            // found, under the same generate-buy rule as above.
            if(TextUtils.equals(orderStatus, "4") && isTrailUser ) {
                if (showFactoryNotShipFlag) {
                    if (!TextUtils.equals(isGenerateBuy, "1") || TextUtils.equals("-1",pageType)) {
                        confirmReceipt = true;
                    }
                }

            }

            // 有收货间隔标识时，仅含2的订单保留确认收货
            if(!isAllReceivingIntervalFlagIsNull) {
                // For example, items flagged "1" and "2" keep the earlier result, while items all
                // flagged "1" force it off; with no flags at all the result stands.
                confirmReceipt = isReceivingIntervalFlagHasNone && confirmReceipt;
            }

            modifyOrderHeaderDto.setConfirmReceiptVisibleValue(confirmReceipt ? View.VISIBLE : View.GONE);

            // 审核进度标识
            boolean auditProgressVisible = TextUtils.equals(orderStatus, "1") &&
                    TextUtils.equals(newAuditMode, "1") &&
                    TextUtils.equals(auditStatus, "1");
            modifyOrderHeaderDto.setAuditProgressVisibleValue(auditProgressVisible ? View.VISIBLE : View.GONE);


            // 取消订单按钮
            boolean cancelOrderVisible = false;

            // Same rule as the generate-buy marker set earlier in the header.
            boolean generateBuyVisible = TextUtils.equals(isGenerateBuy, "1") && !TextUtils.equals("-1",pageType);
            // For page status "3", cancel shows outside pageType "-1" when no factory item at
            // status "05" was found, or when the order is generate-buy; setJumpToCancel is set for
            // this case.
            if (!TextUtils.equals("-1",pageType) && TextUtils.equals(orderStatus, "3") && ((!isShowFactoryNotShipBtnFlag) || generateBuyVisible)) {
                modifyOrderHeaderDto.setJumpToCancel(true);
                cancelOrderVisible = true;
            }

            // Other cancel cases, all outside pageType "-1": page status "1"; page status "2" with
            // pay way "01" or "12"; page status "9" with pay way "10" or "12"; status "11" with
            // pay way "10" and audit status "1".
            if (!TextUtils.equals("-1",pageType) && (TextUtils.equals(orderStatus, "1")
                    || (TextUtils.equals(orderStatus, "2") && (
                    TextUtils.equals(payWay, "01")
            ))
                    || (TextUtils.equals(orderStatus, "9") && TextUtils.equals(payWay, "10"))
                    || (TextUtils.equals(status, "11") && TextUtils.equals(payWay, "10") && TextUtils.equals(auditStatus, "1"))
                    || (TextUtils.equals(orderStatus, "2") && TextUtils.equals(payWay, "12"))
                    || (TextUtils.equals(orderStatus, "9") && TextUtils.equals(payWay, "12")))
                    ) {
                cancelOrderVisible = true;
            }
            // Whenever the pay-way "10" pay button shows, cancel shows too, even on pageType "-1".
            if (payWay10Visible) {
                cancelOrderVisible = true;
            }
            modifyOrderHeaderDto.setCancelOrderVisibleValue(cancelOrderVisible ? View.VISIBLE : View.GONE);

            // 物流查询入口权限控制
            boolean isShippedOrder = TextUtils.equals(orderStatus, "4") || TextUtils.equals(orderStatus, "3");
            // Page status "3" or "4", or the investment flag from the item loop, enables
            // logistics; order types "01" and "02" then turn it off.
            isShippedOrder = isShippedOrder || isInvestment;
            if (isShippedOrder && (TextUtils.equals(orderType, "01") || TextUtils.equals(orderType, "02"))) {
                isShippedOrder = false;
            }
            modifyOrderHeaderDto.setLogisticsVisibleValue(isShippedOrder ? View.VISIBLE : View.GONE);
            int productSize = orderItemList.size();
            if (modifyOrderHeaderDto.getModifyShowType() == 1 && productSize > 3) {
                modifyOrderHeaderDto.setOverSize(true);
            }

            for (int k = 0; k < orderItemList.size(); k++) {
                ModifyOrderItemDto modifyOrderItemDto = new ModifyOrderItemDto();
                // A literal "null" string counts as a missing code: the item gets an empty code
                // and the whole order's material row is hidden.
                if ("null".equalsIgnoreCase(orderItemList.get(k).getMaterialCode()) || TextUtils.isEmpty(orderItemList.get(k).getMaterialCode())) {
                    modifyOrderItemDto.setModifyMaterialCode("");
                    modifyOrderHeaderDto.setModifyWuliaoVisibleValue(View.GONE);
                } else {
                    modifyOrderItemDto.setModifyMaterialCode(BaseApplication.getInstance().getString(R.string.material_code_title_2) + orderItemList.get(k).getMaterialCode());
                }
                // Image source order: commodity type "1" uses a fixed bundled resource URI, then
                // the main image URL at size "100", and otherwise a URI built from the supplier
                // and commodity codes.
                if ("1".equals(orderItemList.get(k).getCommodityType())) {
                    modifyOrderItemDto.setModifyImageUrl("res://com.mivaro.proprietary/2131230871");
                } else if (!TextUtils.isEmpty(orderItemList.get(k).getMainImageUrl())) {
                    modifyOrderItemDto.setModifyImageUrl(ImageURIBuilder.buildProductImgURI(orderItemList.get(k).getMainImageUrl(), "100"));
                } else {
                    modifyOrderItemDto.setModifyImageUrl(ImageURIBuilder.buildProductImgURITimeStamp(mContext, orderItemList.get(k).getSupplierCode(), orderItemList.get(k).getCommdtyCode(), 1, "100", null));
                }
                modifyOrderItemDto.setModifyUnitPrice(StringUtils.getInputFormatePrice(orderItemList.get(k).getUnitPrice()));
                orderItemList.get(k).setModifyOrderItemDto(modifyOrderItemDto);
            }
            modifyOrderHeaderDto.setSelfDelivery(orderListPageItemDto.getSelfDelivery());
            // The header is attached last, once every flag on it has been set.
            orderListPageItemDto.setModifyOrderHeaderDto(modifyOrderHeaderDto);
        }
    }

    }

    /**
     * 解析商店名称
     */
    private String parseShopName(OrderListPageItemDto mOrderDto) {
        // Order types "01" and "03" get their own card names; any other value, null included, gets
        // the default name.
        if ("01".equals(mOrderDto.getOrderType())) {
            return mContext.getString(R.string.suning_card_electronic);
        } else if ("03".equals(mOrderDto.getOrderType())) {
            return mContext.getString(R.string.suning_card_physical);
        }
        return mContext.getString(R.string.suning_self_support);
    }

    /**
     * 解析订单状态
     */
    private String parseOrderStatus(OrderListPageItemDto mOrderDto) {
        // Checks run in order and the first match wins, so an order with status "4" and page
        // status "1" reads as failed audit rather than awaiting audit.
        if (TextUtils.equals(mOrderDto.getProcessChange(), "1")) {
            return mContext.getString(R.string.order_status_audit_process_change);
        } else if (TextUtils.equals(mOrderDto.getAuditInvalid(), "1")) {
            return mContext.getString(R.string.order_status_audit_failure);
        } else if ("4".equals(mOrderDto.getStatus())) {
            return mContext.getString(R.string.order_status_shenhebutongguo);
        } else if ("1".equals(mOrderDto.getPageOrderStatus())) {
            return mContext.getString(R.string.order_status_daishenhe);
        } else if ("11".equals(mOrderDto.getStatus()) && "10".equals(mOrderDto.getPayWay())) {
            return mContext.getString(R.string.order_status_fukuandaishenhe);
        } else if ("12".equals(mOrderDto.getStatus()) && "12".equals(mOrderDto.getPayWay())) {
            return mContext.getString(R.string.order_status_zhifudaihuikuan);
        } else if ("2".equals(mOrderDto.getPageOrderStatus())) {
            return mContext.getString(R.string.order_status_daizhifu);
        } else if ("3".equals(mOrderDto.getPageOrderStatus())) {
            // 判断是否为虚拟商品
            if(!mOrderDto.getOrderItemList().isEmpty() && ("ZSRW".equals(mOrderDto.getOrderItemList().get(0).getCmmdtyTypeValue())
                    || "ZSRV".equals(mOrderDto.getOrderItemList().get(0).getCmmdtyTypeValue()))){
                return mContext.getString(R.string.order_status_daifuwu);
            }
            return mContext.getString(R.string.order_status_daishouhuo);
        } else if ("4".equals(mOrderDto.getPageOrderStatus())) {
            if ("1".equals(mOrderDto.getPortionReturnStatus())) {
                return mContext.getString(R.string.order_status_bufentuihuo);
            }
            return mContext.getString(R.string.order_status_yiwancheng);
        } else if ("5".equals(mOrderDto.getPageOrderStatus()) && !"4".equals(mOrderDto.getStatus())) {
            return mContext.getString(R.string.order_status_yiquxiao);
        } else if ("6".equals(mOrderDto.getPageOrderStatus())) {
            if ("1".equals(mOrderDto.getPortionReturnStatus())) {
                return mContext.getString(R.string.order_status_bufentuihuo);
                // 判断是否为虚拟商品
            } else if(!mOrderDto.getOrderItemList().isEmpty() && ("ZSRW".equals(mOrderDto.getOrderItemList().get(0).getCmmdtyTypeValue())
                    || "ZSRV".equals(mOrderDto.getOrderItemList().get(0).getCmmdtyTypeValue()))){
                return mContext.getString(R.string.order_status_yituihuo);
            } else {
                return mContext.getString(R.string.order_status_yituihuo);
            }
        } else if ("8".equals(mOrderDto.getPageOrderStatus())) {
            return mContext.getString(R.string.order_status_chulizhong);
        }
        // An order that matches no rule shows an empty status text.
        return "";
    }


}
