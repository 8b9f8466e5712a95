package com.mivaro.proprietary.common.model.cart;

import java.io.Serializable;

public class InvoiceQueryBean implements Serializable {

    private String invoiceRegExp;
    private boolean isSuccess;
    private String responseMsg;

    public String getInvoiceRegExp() {
        return invoiceRegExp;
    }

    public void setInvoiceRegExp(String invoiceRegExp) {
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
