/*
 * Declares the two outcomes of saving an invoice, on top of BaseView.
 */
package com.mivaro.proprietary.ui.oftenbuy.view;

import com.mivaro.proprietary.common.view.BaseView;

public interface IOftenBuyInvoiceView extends BaseView {
    void showSaveSuccessView();

    void showSaveFailureView();
}
