package com.mivaro.proprietary.ui.invoicecenter.check.presenter;

/**
 * 发票检验结果接口层
 */
public interface IInvoiceCheckDetailPresenter {
    /**
     * 查询发票检验详情
     * @param orderId
     * @param orderCode
     */
    void queryInvoiceOrderInfo(String orderId,String orderCode);

}
