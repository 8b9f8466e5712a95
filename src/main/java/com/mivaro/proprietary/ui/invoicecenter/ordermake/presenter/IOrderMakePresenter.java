/*
 * Declares the order-make actions the fragment can ask of its presenter: five that start network
 * requests, plus makeInvoice, which turns fetched batch info into the invoice repair step.
 * invoiceCenterConfim takes typed list items rather than JSON text.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.presenter;

import com.mivaro.proprietary.common.model.invoicecenter.InvoiceOrderInfoBean;
import com.mivaro.proprietary.common.model.invoicecenter.WaitMakeInvoicBean;

import java.util.List;

public interface IOrderMakePresenter {
    void queryWaitInvoice(String orderStatus, String zsInvoiceType, int pageNo,
                          String createTimeStart, String createTimeEnd);

    void invoiceCenterConfim(String invoiceType, boolean allOrderCommit,
                             List<WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean> mJsonArray);

    void queryInvoiceOrderInfo(String invoiceCenterBatchNo, int type);

    void makeInvoice(InvoiceOrderInfoBean data);

    void getInvoiceCenterCombineType(String invoiceType);

    void canModifyInvoice(String orderNo);
}
