/*
 * Declares the four combine-invoice actions the activity can ask its presenter to start.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.presenter;

public interface ICombineInvoicePresenter {
    void invoiceCenterConmmit(String batchNo);
    void modifyInvoiceRemark(String invoiceRemark, String batchNo);

    void checkTicketInfo(String batchNo);
    void reqInvoiceNum(String gcItemNos);
}
