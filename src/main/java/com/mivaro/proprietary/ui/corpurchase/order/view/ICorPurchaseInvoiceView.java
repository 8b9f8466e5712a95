/*
 * Callbacks for an invoice form: one reports whether saving an invoice succeeded, together with
 * the returned data, and the other delivers the data that limits special-invoice input.
 */
package com.mivaro.proprietary.ui.corpurchase.order.view;

import com.mivaro.proprietary.common.model.cart.InvoiceRegExpBean;
import com.mivaro.proprietary.common.model.corpurchase.CorSaveInvoiceBean;
import com.mivaro.proprietary.common.view.BaseView;

public interface ICorPurchaseInvoiceView extends BaseView{

    void showInvoiceSaveView(boolean result, CorSaveInvoiceBean.DataBean dataBean);

    void setInvoiceLimitSpecial(InvoiceRegExpBean data);
}
