/*
 * Presenter contract for the invoice repair flow: query an order's invoice and its validation
 * patterns, modify or save invoice content, run getVeriedInfo and fillTicketVertify, and handle
 * the replies that arrive as Messages.
 */
package com.mivaro.proprietary.ui.supplement.presnter;

import android.os.Message;

import com.mivaro.proprietary.common.model.more.InvoiceVOBean;

public interface IInvoiceRepairPresenter {
    void handleMessage(Message message);

    void queryInvoice(String orderId);

    void queryInvoiceRegexp();

    void getVeriedInfo(String orderId);

    void modifyInvoice(InvoiceVOBean bean, String orderId, String modify);

    void saveInvoiceContent(InvoiceVOBean bean, String invoiceOp, String invoiceType, String invoiceTask);

    void fillTicketVertify(String orderId, InvoiceVOBean invoiceVOBeans, String taxNo,
                           String addre, String phoneNo, InvoiceVOBean mVertifyInvoice);
}
