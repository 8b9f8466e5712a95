/*
 * Declares online-invoice calls: saving from a DTO, saving from an InvoiceOrderBean with a type
 * attribute string, and querying invoice regexps.
 */
package com.mivaro.proprietary.ui.order.presenter;

import com.mivaro.proprietary.common.model.order.InvoiceOrderBean;
import com.mivaro.proprietary.common.model.order.OnlineInvoiceDTO;

public interface IMixOnlineInvoicePresenter {
    void saveOnlineInvoice(OnlineInvoiceDTO onlineInvoiceDTO);

    void saveCardOnlineInvoice(InvoiceOrderBean invoiceOrderBean,String invoiceTypeAttribute);

    void queryInvoiceRegexp();
}
