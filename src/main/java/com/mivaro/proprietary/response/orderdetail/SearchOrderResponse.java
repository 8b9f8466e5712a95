/*
 * Turns a search-orders reply into display-ready list rows and posts the outcome to the handler.
 * onResponse flattens every group's page-item list into one list and prepares each page item.
 * modifyOrderInfo then derives, for each order, a ModifyOrderHeaderDto of button visibilities,
 * labels and flags from its status codes, pay way and items, plus a ModifyOrderItemDto per item
 * holding an image URL and a formatted price. The header rules read pageType and fromSearch, which
 * the caller sets, and flags read from shared preferences when the object is built, so the setters
 * must run before the reply arrives. Empty or failed replies post SEARCH_ORDER_LIST_FAILURE, and
 * the part flag picks which success message is sent.
 */
package com.mivaro.proprietary.response.orderdetail;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.orderdetail.ModifyOrderHeaderDto;
import com.mivaro.proprietary.common.model.orderdetail.ModifyOrderItemDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderItemDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderListDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderListItemDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询订单请求回调
 *
 */
public class SearchOrderResponse extends BaseDataResponse<OrderListDto> {
    /**
     * When true, success is posted as SEARCH_ORDER_PART_SUCCESS instead of
     * SEARCH_ORDER_LIST_SUCCESS.
     */
    private boolean isPart;

    public void setPart(boolean part) {
        isPart = part;
    }

    /**
     * When true, the row checkbox is hidden whatever pageType is.
     */
    private boolean fromSearch;
    /**
     * Compared against "-1", "1" and "3" in the rules below. The default null matches none of
     * them, so it behaves like any page type other than "-1".
     */
    private String pageType;
    private Context mContext = BaseApplication.getInstance();
    /**
     * These four flags are read from shared preferences once, at construction, so a preference
     * changed after this object exists is not seen.
     */
    private boolean isBgy = ZSGlobleData.getInstance().mSharePref.getBoolean("is_bgy",false);
    /**
     * A missing user type defaults to "0", so a user with no stored type counts as a company user
     * here.
     */
    private boolean isCurrentUserCompany = "0".equals(ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_USER_TYPE, "0"));
    private boolean isInvestmentUser = ZSGlobleData.getInstance().mSharePref.getBoolean(SpConstants.SP_INVESTMENT_USER, false);
    private boolean isTrailUser = ZSGlobleData.getInstance().mSharePref.getBoolean("is_user_trail", false);
    public SearchOrderResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }
    public void setPageType(String pageType){
        this.pageType = pageType;
    }
    public void setFromSearch(boolean isSearch) {
        this.fromSearch = isSearch;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Posts a failure after the base handling, so the list screen gets the same message as it
        // does for an empty reply.
        sendEmptyMessage(ZsHandleMessage.SEARCH_ORDER_LIST_FAILURE);
    }

    @Override
    public void onResponse(OrderListDto result) {
        // Three paths post the same failure: a null or non-success reply, an empty group list, and
        // groups whose page lists are all null or empty.
        if(result != null && "success".equals(result.getStatus())) {
            if(result.getList() != null && !result.getList().isEmpty()) {
                List<OrderListItemDto> orderListItemDtos = result.getList();
                List<OrderListPageItemDto> pageItemDtos = new ArrayList<>();
                for(int i=0; i<orderListItemDtos.size(); i++) {
                    // Groups with a null page list are skipped, and the rest are appended in group
                    // order into one flat list.
                    List<OrderListPageItemDto> orderListPageDTOList = orderListItemDtos.get(i).getOrderListPageDTOList();
                    if (orderListPageDTOList != null) {
                        for (OrderListPageItemDto dto : orderListPageDTOList) {
                            // Each page item runs its own init methods before the header rules
                            // read it.
                            dto.initVirtualGoodsOrder();
                            dto.initSignFlag();
                        }
                        pageItemDtos.addAll(orderListPageDTOList);
                    }
                }
                if (pageItemDtos.isEmpty()) {
                    sendEmptyMessage(ZsHandleMessage.SEARCH_ORDER_LIST_FAILURE);
                }else{
                    // Header and item display data are attached to each page item in place, and
                    // the flat list is then stored on the reply before it is posted.
                    modifyOrderInfo(pageItemDtos);
                    result.setPageItemDtos(pageItemDtos);
                    if (isPart) {
                        sendMessage(result, ZsHandleMessage.SEARCH_ORDER_PART_SUCCESS);
                    }else{
                        sendMessage(result, ZsHandleMessage.SEARCH_ORDER_LIST_SUCCESS);
                    }

                }
            } else {
                sendEmptyMessage(ZsHandleMessage.SEARCH_ORDER_LIST_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.SEARCH_ORDER_LIST_FAILURE);
        }
    }

    /**
     * Builds the display header for each page item from its raw codes. All codes are compared as
     * strings, and TextUtils.equals treats a null against a literal as unequal, so a missing field
     * fails every check that names a value.
     */
    private void modifyOrderInfo(List<OrderListPageItemDto> pageItemDtos) {
        for(int i=0; i<pageItemDtos.size(); i++) {
            OrderListPageItemDto pageItemDto = pageItemDtos.get(i);
            List<OrderItemDto> orderItemDtos = pageItemDto.getOrderItemList();
            String payWay = pageItemDto.getPayWay();
            String payPlatform = pageItemDto.getPayPlatform();
            String payStatus = pageItemDto.getPayStatus();
            String pageOrderStatus = pageItemDto.getPageOrderStatus();
            String outerStatus = pageItemDto.getStatus();
            String auditStatus = pageItemDto.getAuditStatus();
            String isGenerateBuy = pageItemDto.getIsGenerateBuy();
            String newAuditMode = pageItemDto.getNewAuditMode();
            String orderType = pageItemDto.getOrderType();
            ModifyOrderHeaderDto modifyOrderHeaderDto = new ModifyOrderHeaderDto();
            modifyOrderHeaderDto.setModifyShopName(parseShopName(pageItemDto));
            // The generate-buy marker shows only when isGenerateBuy is "1" and the page type is
            // not "-1". Page type "-1" also suppresses several actions below.
            modifyOrderHeaderDto.setModifyGenerateVisibleValue("1".equals(isGenerateBuy) && !TextUtils.equals("-1", pageType) ? View.VISIBLE : View.GONE);
            modifyOrderHeaderDto.setModifyTotalPrice(StringUtils.getInputFormatePrice(pageItemDto.getTotalAmt()));
            modifyOrderHeaderDto.setModifyOrderStatus(parseOrderStatus(pageItemDto));
            // 设置是否需要展开：0 单个商品，1 多个商品
            modifyOrderHeaderDto.setModifyShowType(orderItemDtos.size() == 1 ? 0 : 1);
            // 设置checkbox是否显示
            if(fromSearch) {
                // The branches are tried in order, so fromSearch wins even on page type "1" or
                // "3". Page "1" needs the is_bgy flag and page "3" needs a company user.
                modifyOrderHeaderDto.setModifyCheckboxVisibleValue(View.GONE);
            }else if("1".equals(pageType) && isBgy) {
                modifyOrderHeaderDto.setModifyCheckboxVisibleValue(View.VISIBLE);
            }else if ("3".equals(pageType) && isCurrentUserCompany) {
                modifyOrderHeaderDto.setModifyCheckboxVisibleValue(View.VISIBLE);
            } else {
                modifyOrderHeaderDto.setModifyCheckboxVisibleValue(View.GONE);
            }

            // 立即付款（在线支付）
            boolean isPayWay12_1 = TextUtils.equals(payWay, "12") && TextUtils.equals(payStatus, "1")
                    && ((TextUtils.equals(outerStatus, "1") && TextUtils.equals(auditStatus, "0")) || TextUtils.equals(outerStatus, "3"));
            // 选择支付（普通订单）
            boolean isPayWay01 = TextUtils.equals(payWay, "01") && TextUtils.equals(pageOrderStatus, "2");
            // 组合支付，待付款订单
            boolean isPayWay20 = TextUtils.equals(payWay, "20") && TextUtils.equals(pageOrderStatus, "2");
            // 使用货到付款，待审核订单
            boolean isPayWay10 = TextUtils.equals(payWay, "10") && TextUtils.equals(payStatus, "1")
                    && ((TextUtils.equals(outerStatus, "1") && TextUtils.equals(auditStatus, "0")) || TextUtils.equals(outerStatus, "3"));
            // 支付按钮
            int payVisibleValue;
            // Any of the four pay cases shows the pay button. For example, pay way "12" with pay
            // status "1" and outer status "3" shows it whatever the audit status is.
            if(isPayWay12_1 || isPayWay01 || isPayWay20 || isPayWay10) {
                payVisibleValue = View.VISIBLE;
            } else {
                payVisibleValue = View.GONE;
            }
            modifyOrderHeaderDto.setPayVisibleValue(payVisibleValue);

            // 是否为组合支付
            modifyOrderHeaderDto.setCombinePayMethod(("01".equals(payWay) && (TextUtils.isEmpty(payPlatform) || "01".equals(payPlatform))) || "12".equals(payWay));

            // isShippedFlag and the two factory-delay flags turn true once any item matches and
            // are never cleared, so one matching item is enough.
            boolean isShippedFlag = false;
            boolean isFactoryDelayFlag = false;
            boolean isBtnFactoryDelayFlag = false;
            // 判断商品是否在配送员运送途中
            boolean receivingIntervalFlag = false;
            // 判断商品无论配送途中或未配送，用来决定是否显示确认收货字段
            boolean noReceivingIntervalFlag = true;
            // 投保待处理订单
            boolean isInvestmentFlag = false;
            // 存现货的数量
            int inStorageCount = 0;
            if(!orderItemDtos.isEmpty()) {
                for(OrderItemDto orderItemDto : orderItemDtos) {
                    String factorySend = orderItemDto.getFactorySend();
                    String orderStatus = orderItemDto.getStatus();
                    String orderStorage = orderItemDto.getOrderStorage();
                    String cmmdtyTypeValue = orderItemDto.getCmmdtyTypeValue();
                    // 判断商品是否在配送员配送途中,1：未配送，2：配送途中
                    if(orderItemDto.getReceivingIntervalFlag() != null) {
                        if(orderItemDto.getReceivingIntervalFlag().equals("2")) {
                            receivingIntervalFlag = true;
                        }
                        // Any item carrying the interval field clears noReceivingIntervalFlag, so
                        // the in-transit rule near the end then applies to the whole order.
                        noReceivingIntervalFlag = false;
                    }
                    // 判断商品增值服务类型是否为送货选项，1为工厂直送,2为物流配送
                    String businessField1 = orderItemDto.getBusinessField1() != null ? orderItemDto.getBusinessField1() : "";
                    // A factory-direct item (factorySend "1" or businessField1 "20") counts as
                    // shipped or delayed only if the order is not pay way "01", or is "01" with
                    // pay status "2". It also counts only when its storage is neither "1" nor "2".
                    if(TextUtils.equals("1", factorySend) || "20".equals(businessField1)) {
                        if((TextUtils.equals(payWay, "01") && TextUtils.equals(payStatus, "2")) || !TextUtils.equals(payWay, "01")) {
                            if(TextUtils.equals(orderStatus, "05") && !TextUtils.equals(orderStorage, "1") && !TextUtils.equals(orderStorage,"2")) {
                                isShippedFlag = true;
                            }
                            if(TextUtils.equals(orderStatus, "06") && !TextUtils.equals(orderStorage, "1") && !TextUtils.equals(orderStorage, "2")) {
                                isBtnFactoryDelayFlag = true;
                                modifyOrderHeaderDto.setShowFactoryDelayFlagBtn(true);
                            }
                        }
                    } else {
                        // Other items flag a factory delay only when status "06", storage "0" and
                        // factorySend "2" all hold.
                        if(TextUtils.equals(orderStatus, "06") && TextUtils.equals(orderStorage, "0") && TextUtils.equals(factorySend, "2")) {
                            isFactoryDelayFlag = true;
                        }
                    }
                    // 投保待处理订单
                    isInvestmentFlag = isInvestmentUser && (TextUtils.equals(orderStatus, "07") || TextUtils.equals(orderStatus, "08")) ;
                    // 查询物流文字内容
                    boolean isVirtual = TextUtils.equals(cmmdtyTypeValue, "ZSRV") || TextUtils.equals(cmmdtyTypeValue, "ZSRW");
                    // Like the investment flag above, the service-or-logistics text is overwritten
                    // for each item, so the last item decides both.
                    modifyOrderHeaderDto.setVirtualServiceResId(isVirtual ? R.string.order_item_query_service : R.string.order_item_query_logistic);
                    modifyOrderHeaderDto.setVirtualService(isVirtual);
                    // 判断是否为现货（1、现货，2：先货后款）
                    if(TextUtils.equals(orderStorage, "1") || TextUtils.equals(orderStorage, "2")) {
                        inStorageCount++;
                    }
                }

                // The in-stock badge needs every item in stock. For example, three items with
                // storage "1", "2" and "1" give a count of 3 and show it to trial users, while one
                // item with storage "0" hides it. An empty item list leaves this value unset.
                modifyOrderHeaderDto.setInStorageVisibleValue(isTrailUser && inStorageCount == orderItemDtos.size() ? View.VISIBLE : View.GONE);
            }
            // 确认收货显隐
            boolean isConfirmReceiptFlag = false;
            // 是否显示确认收货
            if(TextUtils.equals(pageOrderStatus, "3") && isShippedFlag && (!TextUtils.equals(isGenerateBuy, "1") || TextUtils.equals("-1", pageType))) {
                // Page state "3" with a shipped factory item shows confirm receipt, except for
                // generated-buy orders outside page type "-1".
                isConfirmReceiptFlag = true;
            }
            // 已完成订单显示售后
            if(TextUtils.equals(pageOrderStatus, "4") && !TextUtils.equals("-1", pageType)) {
                modifyOrderHeaderDto.setAfterMarketVisible(true);
            } else {
                modifyOrderHeaderDto.setAfterMarketVisible(false);
            }
            // 已完成订单，商品是工厂直送订单，并且显示确认收货按钮
            if(TextUtils.equals(pageOrderStatus, "4") && isTrailUser && (isFactoryDelayFlag || isBtnFactoryDelayFlag) && (!TextUtils.equals(isGenerateBuy, "1") || TextUtils.equals("-1", pageType))) {
                // Page state "4" also gets the button for trial users when any factory delay was
                // flagged, with the same generated-buy exception.
                isConfirmReceiptFlag = true;
            }
            // 商品带配送区间标志时，仅当有配送途中的商品才显示确认收货
            if(!noReceivingIntervalFlag) {
                // When any item has an interval field, the button also needs an item in transit.
                // For example, items whose intervals are both "1" hide it even if the checks above
                // passed.
                isConfirmReceiptFlag = receivingIntervalFlag && isConfirmReceiptFlag;
            }
            modifyOrderHeaderDto.setConfirmReceiptVisibleValue(isConfirmReceiptFlag ? View.VISIBLE : View.GONE);
            // 订单审核状态显隐
            boolean isAuditProgressFlag = TextUtils.equals(pageOrderStatus, "1") && TextUtils.equals(newAuditMode, "1") && TextUtils.equals(auditStatus, "1");
            modifyOrderHeaderDto.setAuditProgressVisibleValue(isAuditProgressFlag ? View.VISIBLE : View.GONE);
            // 取消订单按钮显隐
            boolean isGenerateBuyFlag = TextUtils.equals(isGenerateBuy, "1") && !TextUtils.equals("-1", pageType);
            // 删除按钮显隐
            modifyOrderHeaderDto.setShowDeleteBtn(!TextUtils.equals(isGenerateBuy, "1") && (TextUtils.equals(pageOrderStatus, "4") || TextUtils.equals(pageOrderStatus, "5") || TextUtils.equals(pageOrderStatus, "6")));
            // cancelOrderFlag = true 显示该按钮
            boolean cancelOrderFlag = false;
            // 待收货有直送商品的，取消更多按钮显示，不显示取消按钮，代生成订单显示取消按钮
            if(!TextUtils.equals("-1", pageType) && TextUtils.equals(pageOrderStatus, "3") && (!isShippedFlag || isGenerateBuyFlag)) {
                // In page state "3", cancel uses the jump path when nothing is shipped, or for
                // generated-buy orders even when something is shipped.
                modifyOrderHeaderDto.setJumpToCancel(true);
                cancelOrderFlag = true;
            }
            // 代付款订单显示取消按钮
            if(!TextUtils.equals("-1", pageType) && (TextUtils.equals(pageOrderStatus, "1") || (TextUtils.equals(pageOrderStatus, "2") && TextUtils.equals(payWay, "01"))
                    || (TextUtils.equals(pageOrderStatus, "9") && TextUtils.equals(payWay, "10")) || (TextUtils.equals(outerStatus, "11") && TextUtils.equals(payWay, "10") && TextUtils.equals(auditStatus, "1"))
                    || (TextUtils.equals(pageOrderStatus, "2") && TextUtils.equals(payWay, "12")) || (TextUtils.equals(pageOrderStatus, "9") && TextUtils.equals(payWay, "12")))) {
                // The listed state and pay-way pairs also show cancel, except on page type "-1".
                cancelOrderFlag = true;
            }
            if(isPayWay10) {
                // The pay-way "10" case is checked without the page-type test, so it shows cancel
                // even on page type "-1".
                cancelOrderFlag = true;
            }
            modifyOrderHeaderDto.setCancelOrderVisibleValue(cancelOrderFlag ? View.VISIBLE : View.GONE);
            // 查询物流按钮显隐
            boolean logisticsVisibleValue = false;
            // Logistics shows for page states "3" and "4" or for investment-pending orders, but
            // never for order types "01" or "02".
            if((TextUtils.equals(pageOrderStatus, "4") || TextUtils.equals(pageOrderStatus, "3") || isInvestmentFlag) && !(TextUtils.equals(orderType, "01") || TextUtils.equals(orderType, "02"))) {
                logisticsVisibleValue = true;
            }
            modifyOrderHeaderDto.setLogisticsVisibleValue(logisticsVisibleValue ? View.VISIBLE : View.GONE);
            int itemSize = orderItemDtos.size();
            // 标记当前订单展开之后是否需要加载更多(订单项数量大于 3 个时)
            if(modifyOrderHeaderDto.getModifyShowType() == 1 && itemSize > 3) {
                // Only multi-item orders with more than three items, for example four, are marked
                // to load more when expanded. A one-item order has show type 0 and is never
                // marked.
                modifyOrderHeaderDto.setOverSize(true);
            }
            for(int j=0; j<orderItemDtos.size(); j++) {
                ModifyOrderItemDto modifyOrderItemDto = new ModifyOrderItemDto();
                //待定图片
                if("1".equals(orderItemDtos.get(j).getCommodityType())) {
                    // Items of commodity type "1" use a fixed packaged resource image instead of a
                    // remote one.
                    modifyOrderItemDto.setModifyImageUrl("res://com.mivaro.proprietary/2131230871");
                } else {
                    if(!TextUtils.isEmpty(orderItemDtos.get(j).getMainImageUrl())) {
                        // A main image URL is sized to "100" directly. Without one, the URL is
                        // built from the supplier and commodity codes.
                        modifyOrderItemDto.setModifyImageUrl(ImageURIBuilder.buildProductImgURI(orderItemDtos.get(j).getMainImageUrl(), "100"));
                    } else {
                        modifyOrderItemDto.setModifyImageUrl(ImageURIBuilder.buildProductImgURITimeStamp(mContext, orderItemDtos.get(j).getSupplierCode(), orderItemDtos.get(j).getCommdtyCode(),
                                1, "100", null));
                    }
                }
                modifyOrderItemDto.setModifyUnitPrice(StringUtils.getInputFormatePrice(orderItemDtos.get(j).getUnitPrice()));
                // The display data is stored on the raw item, so each item carries its own image
                // and price text.
                orderItemDtos.get(j).setModifyOrderItemDto(modifyOrderItemDto);
            }
            // 是否显示自配标签
            modifyOrderHeaderDto.setSelfDelivery(pageItemDto.getSelfDelivery());
            // The header is attached last, after every item has its display data.
            pageItemDto.setModifyOrderHeaderDto(modifyOrderHeaderDto);
        }
    }

    /**
     * Order types "01" and "03" get their own shop-name strings. Every other type, including null,
     * falls back to the default string.
     */
    private String parseShopName(OrderListPageItemDto pageItemDto) {
        if("01".equals(pageItemDto.getOrderType())) {
            return mContext.getString(R.string.suning_card_electronic);
        } else if("03".equals(pageItemDto.getOrderType())) {
            return mContext.getString(R.string.suning_card_physical);
        } else {
            return mContext.getString(R.string.suning_self_support);
        }
    }

    /**
     * Checks run top to bottom and the first match wins, so the process-change and audit-failure
     * flags override any status code and status "4" beats every page state. A state that matches
     * nothing returns an empty string.
     */
    private String parseOrderStatus(OrderListPageItemDto pageItemDto) {
        // 审核订单处理修改中
        if(TextUtils.equals(pageItemDto.getProcessChange(), "1")) {
            return mContext.getString(R.string.order_status_audit_process_change);
            // 审核订单审核失败
        } else if(TextUtils.equals(pageItemDto.getAuditInvalid(), "1")) {
            return mContext.getString(R.string.order_status_audit_failure);
        } else if("4".equals(pageItemDto.getStatus())) {
            return mContext.getString(R.string.order_status_shenhebutongguo);
        } else if("1".equals(pageItemDto.getPageOrderStatus())) {
            return mContext.getString(R.string.order_status_daishenhe);
        } else if("11".equals(pageItemDto.getStatus()) && "10".equals(pageItemDto.getPayWay())) {
            return mContext.getString(R.string.order_status_fukuandaishenhe);
        } else if("12".equals(pageItemDto.getStatus())
                && "12".equals(pageItemDto.getPayWay())) {
            return mContext.getString(R.string.order_status_zhifudaihuikuan);
        } else if("2".equals(pageItemDto.getPageOrderStatus())) {
            return mContext.getString(R.string.order_status_daizhifu);
        } else if("3".equals(pageItemDto.getPageOrderStatus())) {
            // 只取第一个商品判断是否为服务类商品
            if(!pageItemDto.getOrderItemList().isEmpty() && ("ZSRW".equals(pageItemDto.getOrderItemList().get(0).getCmmdtyTypeValue()) || "ZSRV".equals(pageItemDto.getOrderItemList().get(0).getCmmdtyTypeValue()))) {
                // An empty item list skips the service check and gives the order_status_daishouhuo
                // text.
                return mContext.getString(R.string.order_status_daifuwu);
            }
            return mContext.getString(R.string.order_status_daishouhuo);
        } else if("4".equals(pageItemDto.getPageOrderStatus())) {
            if("1".equals(pageItemDto.getPortionReturnStatus())) {
                // A partial-return marker of "1" replaces the usual text for both page state "4"
                // and page state "6".
                return mContext.getString(R.string.order_status_bufentuihuo);
            } else {
                return mContext.getString(R.string.order_status_yiwancheng);
            }
        } else if("5".equals(pageItemDto.getPageOrderStatus()) && !"4".equals(pageItemDto.getStatus())) {
            // Status "4" never reaches this branch, because the earlier status check has already
            // returned for it.
            return mContext.getString(R.string.order_status_yiquxiao);
        } else if("6".equals(pageItemDto.getPageOrderStatus())) {
            if("1".equals(pageItemDto.getPortionReturnStatus())) {
                return mContext.getString(R.string.order_status_bufentuihuo);
            } else {
                // 只取第一个商品判断是否为服务类商品
                if(!pageItemDto.getOrderItemList().isEmpty() && !"ZSRW".equals(pageItemDto.getOrderItemList().get(0).getCmmdtyTypeValue()) && !"ZSRV".equals(pageItemDto.getOrderItemList().get(0).getCmmdtyTypeValue())) {
                    return mContext.getString(R.string.order_status_yituihuo);
                }
                return mContext.getString(R.string.order_status_yituihuo);
            }
        } else if("8".equals(pageItemDto.getPageOrderStatus())){
            return mContext.getString(R.string.order_status_chulizhong);
        }
        return "";
    }
}
