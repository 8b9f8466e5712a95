package com.mivaro.proprietary.ui.invoicecenter.check.presenter;

/**
 * 发票检验搜索框接口层
 */
public interface IInvoiceCheckSearchPresenter {

    /**
     * 请求网络，订单列表
     * @param pageNum
     * @param maxRows
     */
    void queryHaveInvoice(String pageNum,String maxRows);
}
