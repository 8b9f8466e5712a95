/*
 * Declares the four network calls the combine-invoice presenter asks its model to start, each
 * returning nothing.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.model;

public interface ICombineInvoiceModel {
    void invoiceCenterConmmitFromNet(String batchNo);
    void modifyInvoiceRemarkFromNet(String invoiceRemark, String batchNo);
    void checkTicketInfoReq(String batchNo);
    void reqInvoiceNumFromNet(String gcItemNos);
}
