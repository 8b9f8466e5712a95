/*
 * Requests the invoice certification info for a given device type.
 */
package com.mivaro.proprietary.ui.invoicecenter.center.presenter;

public interface IInvoicePresenter {
    void getVeriedInfo(String deviceType);
}
