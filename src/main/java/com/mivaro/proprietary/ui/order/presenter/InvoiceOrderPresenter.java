/*
 * Declares invoice-order calls for checking, saving and querying invoice data.
 */
package com.mivaro.proprietary.ui.order.presenter;

import com.mivaro.proprietary.common.model.order.InvoiceOrderBean;

import java.io.UnsupportedEncodingException;

public interface InvoiceOrderPresenter {

    void setInvoiceBean(InvoiceOrderBean invoiceOrderBean);

    boolean getBillingCompany();

    boolean checkReceiver(boolean isShowDialog);

    void saveOnlineInvoice(InvoiceOrderBean invoiceOrderBean);

    void saveInvoiceContent();

    /**
     * Declares UnsupportedEncodingException, so callers of this overload must catch or rethrow it.
     * The no-argument overload declares no exception.
     */
    void saveInvoiceContent(String mCSVDOrderNumber) throws UnsupportedEncodingException;

    void recycleMessage();

    void queryInvoiceRegexp();

    boolean showNormalWithGoodsState();
}
