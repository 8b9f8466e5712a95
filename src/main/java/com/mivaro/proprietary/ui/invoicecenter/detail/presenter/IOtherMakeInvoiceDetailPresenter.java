/*
 * The one request for a single application's detail information.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.presenter;

public interface IOtherMakeInvoiceDetailPresenter {

    /**
     * 申请详情信息
     */
    void applyDetailInfo(String applyNo);
}
