/*
 * The one request the batch invoice application list can make.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.presenter;

public interface IMakeInvoiceDetailPresenter {
    /**
     * 获取批量开票申请详情数据
     */
    void getApplyDetailList(String params, int type, int invoiceStatus);
}
