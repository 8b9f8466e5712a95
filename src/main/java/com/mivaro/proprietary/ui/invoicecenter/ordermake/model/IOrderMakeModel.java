/*
 * Declares the five network calls behind the order-make screen: combine type lookup, edit check,
 * paged pending-order query, confirmation and batch order-info query; none returns a value.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.model;

public interface IOrderMakeModel {
    void getInvoiceCenterCombineTypeFromNet(String invoiceType);

    void canModifyInvoiceInfoByOrderNo(String orderNo);

    void queryWaitInvoiceFromNet(String orderStatus, String zsInvoiceType, int pageNo,
                                 String createTimeStart, String createTimeEnd);

    void invoiceCenterConfimFromNet(String invoiceType, boolean allOrderCommit,
                                    String jsonArray);

    void queryInvoiceOrderInfoFromNet(String invoiceCenterBatchNo, int combineType);

}
