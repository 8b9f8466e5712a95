/*
 * Requests a presenter offers the product-check screen: batch-apply product details and order
 * product details.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.presenter;

public interface ICheckInvoiceProductPresenter {

    /**
     * 获取批量申请详情数据
     */
    void getInvoiceCenterApplyDetail(String applyNo, int invoiceStatus);

    /**
     * 获取订单详情数据
     */
    void getInvoiceOrderDetail(String type, String shopCode, int invoiceStatus);
}
