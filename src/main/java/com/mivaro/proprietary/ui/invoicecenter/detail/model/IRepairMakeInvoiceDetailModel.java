/*
 * Contract for querying one page of a batch's repair invoice details.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.model;

public interface IRepairMakeInvoiceDetailModel {
    void queryRepairInvoiceDetail(String batchNo, int pageNumber);
}
