package com.mivaro.proprietary.common.model.invoicecenter;

import java.io.Serializable;
import java.util.List;

public class ApplyInvocieDetailBean implements Serializable {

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

        private DataBean.ExtDataBean extData;
        private List<ApplyInvocieDetailBean.DataBean.ResultObjectBean> resultObject;
        private int totalPageCount;

        public DataBean.ExtDataBean getExtData() {
            return extData;
        }

        public void setExtData(DataBean.ExtDataBean extData) {
            this.extData = extData;
        }

        public List<ApplyInvocieDetailBean.DataBean.ResultObjectBean> getResultObject() {
            return resultObject;
        }

        public void setResultObject(List<ApplyInvocieDetailBean.DataBean.ResultObjectBean> resultObject) {
            this.resultObject = resultObject;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public static class ExtDataBean implements Serializable {

            private int applyTotalCount;

            public int getApplyTotalCount() {
                return applyTotalCount;
            }

            public void setApplyTotalCount(int applyTotalCount) {
                this.applyTotalCount = applyTotalCount;
            }
        }

        public static class ResultObjectBean implements Serializable {

            private boolean detailOpen;
            private String gcOrderNo;
            private String invoiceTitle;
            private String invoiceType;
            private String receiveAddr;
            private String receiveName;
            private String receivePhone;
            private String regAccount;
            private String regAdd;
            private String regBank;
            private String regTel;
            private String taxNo;

            public boolean isDetailOpen() {
                return detailOpen;
            }

            public void setDetailOpen(boolean detailOpen) {
                this.detailOpen = detailOpen;
            }

            public String getGcOrderNo() {
                return gcOrderNo;
            }

            public void setGcOrderNo(String gcOrderNo) {
                this.gcOrderNo = gcOrderNo;
            }

            public String getInvoiceTitle() {
                return invoiceTitle;
            }

            public void setInvoiceTitle(String invoiceTitle) {
                this.invoiceTitle = invoiceTitle;
            }

            public String getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }

            public String getReceiveAddr() {
                return receiveAddr;
            }

            public void setReceiveAddr(String receiveAddr) {
                this.receiveAddr = receiveAddr;
            }

            public String getReceiveName() {
                return receiveName;
            }

            public void setReceiveName(String receiveName) {
                this.receiveName = receiveName;
            }

            public String getReceivePhone() {
                return receivePhone;
            }

            public void setReceivePhone(String receivePhone) {
                this.receivePhone = receivePhone;
            }

            public String getRegAccount() {
                return regAccount;
            }

            public void setRegAccount(String regAccount) {
                this.regAccount = regAccount;
            }

            public String getRegAdd() {
                return regAdd;
            }

            public void setRegAdd(String regAdd) {
                this.regAdd = regAdd;
            }

            public String getRegBank() {
                return regBank;
            }

            public void setRegBank(String regBank) {
                this.regBank = regBank;
            }

            public String getRegTel() {
                return regTel;
            }

            public void setRegTel(String regTel) {
                this.regTel = regTel;
            }

            public String getTaxNo() {
                return taxNo;
            }

            public void setTaxNo(String taxNo) {
                this.taxNo = taxNo;
            }
        }
    }
}
