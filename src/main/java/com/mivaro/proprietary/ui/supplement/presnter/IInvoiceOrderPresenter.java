/*
 * Package-private presenter contract for the invoice order list: query pages of orders and the
 * size limit, and handle the replies.
 */
package com.mivaro.proprietary.ui.supplement.presnter;

import android.os.Message;

interface IInvoiceOrderPresenter {

    void queryInvoice();

    void queryOrderList(int page, int invoiceStatus, String orderId, String time, String cost);

    int getMaxSize();

    void handleMessage(Message msg);

}
