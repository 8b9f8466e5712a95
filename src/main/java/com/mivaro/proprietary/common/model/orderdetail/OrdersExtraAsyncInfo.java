package com.mivaro.proprietary.common.model.orderdetail;

import java.io.Serializable;

public class OrdersExtraAsyncInfo implements Serializable {

    private OrdersExtraAsync asyncInfo;
    private InvoiceResp invoiceResp;

    public OrdersExtraAsync getAsyncInfo() {
        return asyncInfo;
    }

    public void setAsyncInfo(OrdersExtraAsync asyncInfo) {
        this.asyncInfo = asyncInfo;
    }

    public InvoiceResp getInvoiceResp() {
        return invoiceResp;
    }

    public void setInvoiceResp(InvoiceResp invoiceResp) {
        this.invoiceResp = invoiceResp;
    }
}
