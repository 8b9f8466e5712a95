package com.mivaro.proprietary.ui.invoicecenter.check.model;

/**
 * Loads one page of issued invoices, filtered by invoice type.
 */
public interface IInvoiceCheckModel {
    /**
     * 查询已开发票列表
     * @param invoiceType 发票类型
     * @param pageNum  跳转页数
     * @param iseVisionAll 为 true 时以 zsNoInvoiceType 传递发票类型，否则以 zsInvoiceType 传递
     */
    void queryHaveInvoiceFromNet(String invoiceType, String pageNum, boolean iseVisionAll);
}
