/*
 * View contract for the supplementary invoice detail screen, which receives only the loaded detail
 * data.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.view;

import com.mivaro.proprietary.common.model.invoicecenter.RepairInvoiceDetailBean;
import com.mivaro.proprietary.ui.baseimpl.IBaseView;

public interface IRepairMakeInvoiceDetailView extends IBaseView {

    void showRepairInvoiceDetail(RepairInvoiceDetailBean.DataBean dataBean);

}
