/*
 * View contract for the batch application list: show one page of results, or show the empty state.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.view;

import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvocieDetailBean;
import com.mivaro.proprietary.ui.baseimpl.IBaseView;

public interface IMakeInvoiceDetailView extends IBaseView {
    void showApplyInvoiceDetailList(ApplyInvocieDetailBean.DataBean dataBean);

    void showEmptyView();
}
