/*
 * Declares the operations an order-list presenter offers its view: actions on a single
 * OrderListPageItemDto, helpers that scan a list of items for batch selection, navigation to
 * related pages, and a paged keyword search. The interface holds no state, and callers depend only
 * on these signatures. Most methods return void; only isHasSelectOrder, isSameSelect and
 * getSelectBatchOrderNo hand a result back to the caller.
 */
package com.mivaro.proprietary.ui.orderlist.presenter;

import android.content.Context;
import android.os.Message;

import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IOrderListPresenter {

    void activatedSnCard(OrderListPageItemDto order);

    void ordersExtraAsync(List<OrderListPageItemDto> mOrderLsitItem);

    void orderExtraAsync(OrderListPageItemDto order);

    /**
     * Accepts an android.os.Message, so an implementation can be fed from a Handler's message
     * loop.
     */
    void handleMessage(Message msg);

    void requestBatchPayInfoWay(String orderIds);

    void showRemitDialog(Context context, String payParam);

    void showRemitActivity(Context context, String payParam, String bankInfo);

    void resetMessage(String orderNo);

    void toPayOrder(OrderListPageItemDto order);

    boolean isHasSelectOrder(List<OrderListPageItemDto> mOrderLsitItem);

    void getShareUrl(String orderNo);

    boolean isSameSelect(OrderListPageItemDto newData,
            List<OrderListPageItemDto> mOrderLsitItems);

    /**
     * The two boolean flags vary how the selection is gathered, and the result is a
     * String-to-String HashMap rather than a list of items.
     */
    HashMap<String, String> getSelectBatchOrderNo(
            List<OrderListPageItemDto> mOrderLsitItems, boolean isCancelSaleService,
            boolean isOnlineService);

    void cancelOrder(OrderListPageItemDto order, String cancelIds);

    void deleteOrder(String orderID);

    void jumpToCancelOrderPage(String orderWayNo, String orderStatus, String type);

    void jumpToLogisticsPage(OrderListPageItemDto orderListItem, String orderNo);

    void jumpToSchedulePage(OrderListPageItemDto orderListItem);

    /**
     * Overloaded: this form takes a prepared sign map, while the next one takes an order item.
     */
    void jumpSaveSign(Map<String, String> signMap);

    void jumpSaveSign(OrderListPageItemDto orderListItem);

    void updateSign(Map<String, String> signMap);

    void setPageType(String pageType);

    void shopAgain(OrderListPageItemDto item, String pageTag);

    void jumpToAduitSchedulePage(String orderWayNo);

    void jumpElectricInvoice(OrderListPageItemDto order);

    void showConfirmOrderDialog(OrderListPageItemDto order, String orderNo);

    void jumpEvaluate(OrderListPageItemDto order);

    /**
     * @param searchWords 搜索关键字
     * @param searchType  0 商品名称 1 订单号 2 收货人姓名
     */
    void searchOrderByKeyword(String searchWords, int searchType, int pageNo, String startTime, String endTime, String pageTag,
            boolean isLoadMore, String pageType, String orderStatus);

    /**
     * Takes the item's list position as well as the item, unlike activatedSnCard above, which
     * takes only the order.
     */
    void activateSnCard(OrderListPageItemDto orderItem, int position);
}
