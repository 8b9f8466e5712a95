/*
 * Callbacks an invoice screen implements: normal and added-tax layouts and data, a tab switch by
 * type, error toasts by string resource, a content check returning boolean, regex limits, save
 * success, and the result passed back.
 */
package com.mivaro.proprietary.ui.order.view;

import com.mivaro.proprietary.common.model.cart.InvoiceRegExpBean;
import com.mivaro.proprietary.common.view.BaseView;

/**
 * 申请普通发票View
 *
 */
public interface NoramlInvoiceView extends BaseView {

    void initNormalView();

    void showNormalInvoiceInfo();

    void initAddedTaxView();

    void showTaxInvoiceInfo();

    void showNoAddTaxInfo();

    void showCommonTaxNoView();

    void showAddedVatData();

    void showInvoiceTabView(int type);

    void toastErrorInfo(int resId);

    boolean confirmInvoiceContent();

    void setInvoiceLimitSpecial(InvoiceRegExpBean invoiceRegExpBean);

    void saveSuccess();

    void returnOrderView(boolean isSuccess, String message, String txInvTitle);
}
