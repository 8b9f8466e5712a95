/*
 * Declares the single action of saving an invoice remark.
 */
package com.mivaro.proprietary.ui.oftenbuy.presenter;

public interface IOftenBuyInvoicePresenter {
    void saveInvoice(String receiptRemark);
}
