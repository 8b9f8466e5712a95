/*
 * The one request for a supplementary invoice application's detail.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.presenter;

public interface IRepairMakeInvoiceDetailPresenter {
    /**
     * 获取补开发票申请详情数据
     */
    void queryRepairInvoiceDetail(String params, int type);
}
