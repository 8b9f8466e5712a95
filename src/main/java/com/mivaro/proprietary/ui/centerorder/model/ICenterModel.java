/*
 * Declares the order-center operations: order list and detail queries, receipt confirmation,
 * cancellation, payment and share URLs, rebuy and cart, audit approve, reject and schedule,
 * invoices, card activation, PO numbers and deletion. Nearly every method returns void, so its
 * result must reach the caller through some other channel than the return value. The exceptions
 * are the set*ActionBtnState methods, which take and return an OrderBean, and canAduitOrder, which
 * returns a boolean.
 */
package com.mivaro.proprietary.ui.centerorder.model;

import com.mivaro.proprietary.common.model.centerorder.OrderBean;

import java.util.HashMap;
import java.util.Map;

public interface ICenterModel {
	
    void requestOrderInfoFromNet(Map<String, String> mMoreFields, String reqUrl, String tag);

    void requestOrderListFromNet(Map<String, String> mMoreFields, int type, String tag);

    void queryOrderDetail(Map<String, String> mMoreFields, String reqUrl);

    /**
     * Same as queryOrderDetail but with an extra int flag passed alongside the fields.
     */
    void queryOrderDetailNew(Map<String, String> mMoreFields, String reqUrl, int getLogistics);

    void cShopConfirmReceipt(Map<String, String> mMoreFields, String reqUrl, boolean reuestUrl);

    void selfConfirmReceipt(Map<String, String> mMoreFields, String reqUrl);

    void selfConfirmReceiptBatch(Map<String, String> mMoreFields, String reqUrl);

    void cancelSelfSupportOrder(Map<String, String> mMoreFields, String reqUrl);

    void getMixPayUrl(Map<String, String> mMoreFields);

    void getShareUrl(Map<String, String> mMoreFields);

    void buyOneMoreTime(Map<String, String> mMoreFields);

    void addToCart(Map<String, String> mMoreFields);

    /**
     * The methods typed with HashMap rather than Map require callers to pass a HashMap instance.
     */
    void queryOrderAuditProcess(HashMap<String, String> params);

    void activatedSnCardFromNet(HashMap<String, String> params);

    void canSavePoNoFromNet(HashMap<String, String> params);

    void saveInvoiceRemarkFromNet(HashMap<String, String> params);

    void queryLogisticsAgingDetail(Map<String, String> mMoreFields, String reqUrl);

    /**
     * Each of these takes the bean and an order number and hands back an OrderBean; callers should
     * use the returned value.
     */
    OrderBean setCashOrderActionBtnState(OrderBean orderBean, String orderNo);

    OrderBean setPeriodOrderActionBtnState(OrderBean orderBean, String orderNo);

    boolean canAduitOrder(OrderBean orderBean);

    OrderBean setOnlineOrderActionBtnState(OrderBean orderBean, String orderNo);

    OrderBean setOtherPayOrderActionBtnState(OrderBean orderBean, String orderNo);

    void savePoNoFromNet(HashMap<String, String> params);

    void queryCardsActiveListFromNet(HashMap<String, String> params);

    void queryMixOnlineEleCInvoiceList(Map<String, String> mMoreFields);

    /**
     * The order number is passed apart from the fields. ConfirmOrderFactoryDelayResponse in this
     * package has setOrderNo and returns that number in its success message.
     */
    void confirmOrderFactoryDelayFromNet(HashMap<String, String> params, String orderNo);

    void queryAduitSchedule(Map<String, String> params);

    void rejectWaitAduitOrderData(Map<String, String> params, String orderNo);

    void agreeAduitOrderData(Map<String, String> params, String orderNo);

    void batchAgreeAduitOrderData(Map<String, String> params);

    void requestWaitAduitOrderListFromNet(Map<String, String> params);

    void goToRemitPay(Map<String, String> params);

    void deleteOrder(Map<String, String> params);
}
