package com.mivaro.proprietary.common.model.invoicecenter;

import java.io.Serializable;

public class InvoiceVeriedBean implements Serializable {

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

        private String contractSubjectName;
        private boolean hasCertifiedAddTax;
        private String taxNo;

        public String getContractSubjectName() {
            return contractSubjectName;
        }

        public void setContractSubjectName(String contractSubjectName) {
            this.contractSubjectName = contractSubjectName;
        }

        public boolean isHasCertifiedAddTax() {
            return hasCertifiedAddTax;
        }

        public void setHasCertifiedAddTax(boolean hasCertifiedAddTax) {
            this.hasCertifiedAddTax = hasCertifiedAddTax;
        }

        public String getTaxNo() {
            return taxNo;
        }

        public void setTaxNo(String taxNo) {
            this.taxNo = taxNo;
        }
    }
}
