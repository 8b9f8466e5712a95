package com.mivaro.proprietary.common.model.cart;

import java.io.Serializable;

public class InvoiceQueryBean implements Serializable {

    private InvoiceRegExpBean invoiceRegExp;
    private boolean isSuccess;
    private String responseMsg;

    public InvoiceRegExpBean getInvoiceRegExp() {
        return invoiceRegExp;
    }

    public void setInvoiceRegExp(InvoiceRegExpBean invoiceRegExp) {
        this.invoiceRegExp = invoiceRegExp;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }
}
