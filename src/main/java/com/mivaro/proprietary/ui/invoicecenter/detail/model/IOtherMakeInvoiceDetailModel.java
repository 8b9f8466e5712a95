/*
 * Contract for fetching a batch's apply-detail info by batch number alone.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.model;

public interface IOtherMakeInvoiceDetailModel {
    void applyDetailInfoFromNet(String batchNo);
}
