/*
 * Presenter contract for invoice receiving addresses: load the list, add or modify an address,
 * delete one, and handle the replies delivered as Messages.
 */
package com.mivaro.proprietary.ui.supplement.presnter;

import android.os.Message;

import com.mivaro.proprietary.common.model.more.MultInvoiceAddressDTOListBean;

public interface IInvoiceAddPresenter {

    void handleMessage(Message message);

    void queryMultInvoiceAddress();

    void addOrModifyInvoiceAddress(String addressId, String optype, MultInvoiceAddressDTOListBean bean);

    void deleteInvoiceAddress(String id);
}
