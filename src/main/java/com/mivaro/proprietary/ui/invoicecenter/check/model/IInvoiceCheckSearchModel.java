package com.mivaro.proprietary.ui.invoicecenter.check.model;

/**
 * Searches issued invoices by invoice code, one page at a time.
 */
public interface IInvoiceCheckSearchModel {

    /**
     * 查询已开发票列表
     * @param invoiceNum 发票代码
     * @param pageNum  跳转页数
     */
    void queryHaveInvoiceFromNet(String invoiceNum, String pageNum);
}
