/*
 * View contract for the invoice center, which receives certification data to display.
 */
package com.mivaro.proprietary.ui.invoicecenter.center.view;

import com.mivaro.proprietary.common.model.invoicecenter.InvoiceVeriedBean;
import com.mivaro.proprietary.ui.baseimpl.IBaseView;

public interface IInvoiceView extends IBaseView {

    void showVeriedView(InvoiceVeriedBean.DataBean dataBean);
}
