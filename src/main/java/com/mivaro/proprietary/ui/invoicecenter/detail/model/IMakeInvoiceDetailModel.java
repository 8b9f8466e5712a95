/*
 * Contract for loading one page of a batch's apply-detail list, filtered by invoice status.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.model;

public interface IMakeInvoiceDetailModel {
    void getApplyDetailListFromNet(String batchNo, int pageNumber, int invoiceStatus);

}
