/*
 * Declares the order-list server calls: querying orders and counts, order actions such as cancel,
 * confirm, delete and re-buy, payment lookups and sharing. No method returns a value; in
 * OrderListModelImp each one queues a request, and outcomes go to response objects tied to a
 * Handler. Extra arguments besides the parameter map are not sent; they travel with the response
 * object.
 */
package com.mivaro.proprietary.ui.orderlist.model;

import java.util.HashMap;
import java.util.Map;

public interface IOrderListModel {

    void queryOrderList(Map<String, String> infos, String pageType, boolean isFromSearch, boolean isPart);

    void activatedSnCardFromNet(HashMap<String, String> transactionInfo);

    void cancelSelfSupportOrder(HashMap<String, String> transactionInfo, String orderNo);

    void confirmOrderFactoryDelayFromNet(HashMap<String, String> infos, String orderNo);

    void selfConfirmReceipt(HashMap<String, String> transactionInfo, String orderNo);

    void saveOrderSign(HashMap<String, String> transactionInfo);

    void goToRemitPay(HashMap<String, String> transactionInfo);

    void requestOrderInfoFromNet(HashMap<String, String> transactionInfo, String orderNo, String gcOrderNo);

    void getMixPayUrl(HashMap<String, String> infos);

    void buyOneMoreTime(HashMap<String, String> transactionInfo);

    void queryAduitSchedule(Map<String, String> params);

    void getShareUrl(Map<String, String> params);

    void ordersExtraAsyncInfo(HashMap<String, String> infos, boolean isPart);

    void requestOrderCountNew();

    void deleteOrder(Map<String, String> params);

    void resetMessageCenterFromNet(HashMap<String, String> transactionInfo);
}
