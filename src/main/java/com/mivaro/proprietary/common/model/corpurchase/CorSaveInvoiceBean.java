package com.mivaro.proprietary.common.model.corpurchase;

import java.io.Serializable;

public class CorSaveInvoiceBean implements Serializable {

    private DataBean data;
    private String errorCode;
    private String errorMsg;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean implements Serializable {

        private String invoiceSendType;
        private String invoiceTitle;
        private String invoiceTitleType;
        private String invoiceType;

        public String getInvoiceSendType() {
            return invoiceSendType;
        }

        public void setInvoiceSendType(String invoiceSendType) {
            this.invoiceSendType = invoiceSendType;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getInvoiceTitleType() {
            return invoiceTitleType;
        }

        public void setInvoiceTitleType(String invoiceTitleType) {
            this.invoiceTitleType = invoiceTitleType;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }
    }
}
