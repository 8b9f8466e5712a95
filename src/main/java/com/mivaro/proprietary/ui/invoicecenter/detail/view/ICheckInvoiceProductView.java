/*
 * View contract for the product-check screen. It has one method for each kind of success reply
 * (batch-apply products or an order's product list) and an empty state used on failure.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.view;

import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvoiceDetailProductBean;
import com.mivaro.proprietary.common.model.invoicecenter.DetailListBean;
import com.mivaro.proprietary.ui.baseimpl.IBaseView;

import java.util.List;

public interface ICheckInvoiceProductView extends IBaseView {
    void showInvoiceDetailProduct(ApplyInvoiceDetailProductBean.DataBean dataBean);

    void showInvoiceOrderDetailProduct(List<DetailListBean> resultList);

    void showEmptyView();
}
