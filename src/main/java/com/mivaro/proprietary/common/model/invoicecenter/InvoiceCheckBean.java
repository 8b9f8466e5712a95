package com.mivaro.proprietary.common.model.invoicecenter;

import java.io.Serializable;
import java.util.Collection;

public class InvoiceCheckBean implements Serializable {

    private DataBean data;
    private String errorCode;
    private String errorMsg;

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

    public static class DataBean implements Serializable {

        private Collection<? extends DataBean.ListBean> list;
        private int totalPage;

        public Collection<? extends DataBean.ListBean> getList() {
            return list;
        }

        public void setList(Collection<? extends DataBean.ListBean> list) {
            this.list = list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public static class ListBean implements Serializable {

            private boolean digitalFlag;
            private String invAmount;
            private String invDate;
            private String invoiceCode;
            private String invoiceNo;
            private String invoiceType;
            private String mailNumber;
            private String pdfUrl;

            public boolean getDigitalFlag() {
                return digitalFlag;
            }

            public void setDigitalFlag(boolean digitalFlag) {
                this.digitalFlag = digitalFlag;
            }

            public String getInvAmount() {
                return invAmount;
            }

            public void setInvAmount(String invAmount) {
                this.invAmount = invAmount;
            }

            public String getInvDate() {
                return invDate;
            }

            public void setInvDate(String invDate) {
                this.invDate = invDate;
            }

            public String getInvoiceCode() {
                return invoiceCode;
            }

            public void setInvoiceCode(String invoiceCode) {
                this.invoiceCode = invoiceCode;
            }

            public String getInvoiceNo() {
                return invoiceNo;
            }

            public void setInvoiceNo(String invoiceNo) {
                this.invoiceNo = invoiceNo;
            }

            public String getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }

            public String getMailNumber() {
                return mailNumber;
            }

            public void setMailNumber(String mailNumber) {
                this.mailNumber = mailNumber;
            }

            public String getPdfUrl() {
                return pdfUrl;
            }

            public void setPdfUrl(String pdfUrl) {
                this.pdfUrl = pdfUrl;
            }
        }
    }
}
