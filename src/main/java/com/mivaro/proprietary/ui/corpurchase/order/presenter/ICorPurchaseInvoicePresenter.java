/*
 * Declares the operations an invoice presenter offers: bean setup, regexp query, billing-company
 * flag and saving with a tax number.
 */
package com.mivaro.proprietary.ui.corpurchase.order.presenter;

import com.mivaro.proprietary.common.model.corpurchase.CorInvoiceDataBean;

public interface ICorPurchaseInvoicePresenter {

    void setInvoiceBean(CorInvoiceDataBean bean);

    void queryInvoiceRegexp();

    boolean getBillingCompany();

    void saveInvoiceContent(String taxNumber);
}
