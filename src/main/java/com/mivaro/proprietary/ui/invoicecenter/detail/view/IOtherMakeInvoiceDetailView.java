/*
 * View contract for a single application's detail screen, which receives only the loaded detail.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.view;

import com.mivaro.proprietary.common.model.invoicecenter.ApplyDetailInfoBean;
import com.mivaro.proprietary.ui.baseimpl.IBaseView;

public interface IOtherMakeInvoiceDetailView extends IBaseView {

    void showApplyDetail(ApplyDetailInfoBean.DataBean dataBean);
}
