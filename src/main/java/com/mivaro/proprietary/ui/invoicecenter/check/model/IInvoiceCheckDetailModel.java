/*
 * Contract for requesting one invoice's details by its code and number.
 */
package com.mivaro.proprietary.ui.invoicecenter.check.model;

public interface IInvoiceCheckDetailModel {

    /**
     * 查询发票详情
     */
    void queryInvoiceOrderInfoFromNet(String invoiceCode, String invoiceNo);
}
