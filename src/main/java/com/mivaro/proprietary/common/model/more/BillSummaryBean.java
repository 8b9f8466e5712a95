package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;

public class BillSummaryBean implements Serializable {

    private DataBean data;
    private String errorMsg;
    private boolean isSuccess;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public static class DataBean implements Serializable {

        private String orderInterest;
        private String realPayAmount;
        private String supplierCode;
        private String supplierLeftPrice;
        private String supplierSumPrice;
        private String topOrgCode;

        public String getOrderInterest() {
            return orderInterest;
        }

        public void setOrderInterest(String orderInterest) {
            this.orderInterest = orderInterest;
        }

        public String getRealPayAmount() {
            return realPayAmount;
        }

        public void setRealPayAmount(String realPayAmount) {
            this.realPayAmount = realPayAmount;
        }

        public String getSupplierCode() {
            return supplierCode;
        }

        public void setSupplierCode(String supplierCode) {
            this.supplierCode = supplierCode;
        }

        public String getSupplierLeftPrice() {
            return supplierLeftPrice;
        }

        public void setSupplierLeftPrice(String supplierLeftPrice) {
            this.supplierLeftPrice = supplierLeftPrice;
        }

        public String getSupplierSumPrice() {
            return supplierSumPrice;
        }

        public void setSupplierSumPrice(String supplierSumPrice) {
            this.supplierSumPrice = supplierSumPrice;
        }

        public String getTopOrgCode() {
            return topOrgCode;
        }

        public void setTopOrgCode(String topOrgCode) {
            this.topOrgCode = topOrgCode;
        }
    }
}
