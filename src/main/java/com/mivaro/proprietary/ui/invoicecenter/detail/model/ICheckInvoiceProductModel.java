package com.mivaro.proprietary.ui.invoicecenter.detail.model;

/**
 * 查看发票项商品列表的model层接口
 *
 */

public interface ICheckInvoiceProductModel {
    /**
     * 发票中心展开发票项商品信息
     */
    void getInvoiceCenterApplyDetailFromNet(String batchNo, int pageNumber);

    /**
     * 发票中心根据订单展开查询商品信息
     */
    void getInvoiceOrderDetailFromNet(String batchNo, String gcOrderNo, int invoiceStatus);
}
