/*
 * Declares remittance calls: a payment by order number and price, a bank query, a success-page
 * jump and message recycling.
 */
package com.mivaro.proprietary.ui.order.presenter;

/**
 * 汇款界面逻辑业务处理接口
 */

public interface IRemittancePresenter {

    void remitPayRequest(String orderNo,String price);

    void queryRemittanceBank();

    void jumpToRemitPaySuccessPage(String info, String remitOrderIds);

    void recycleMessage();
}
