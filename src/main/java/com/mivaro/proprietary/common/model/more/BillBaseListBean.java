package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;
import java.util.List;

public class BillBaseListBean implements Serializable {

    private List<DataBean> data;
    private String errorMsg;
    private boolean isSuccess;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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

        private String billEndDate;
        private String billNo;
        private String billPayDate;
        private String billPrice;
        private String billStartDate;
        private boolean header;
        private String orderInterest;
        private String realPayAmount;
        private String supplierLeftPrice;
        private String supplierSumPrice;
        private String topOrgCode;

        public String getBillEndDate() {
            return billEndDate;
        }

        public void setBillEndDate(String billEndDate) {
            this.billEndDate = billEndDate;
        }

        public String getBillNo() {
            return billNo;
        }

        public void setBillNo(String billNo) {
            this.billNo = billNo;
        }

        public String getBillPayDate() {
            return billPayDate;
        }

        public void setBillPayDate(String billPayDate) {
            this.billPayDate = billPayDate;
        }

        public String getBillPrice() {
            return billPrice;
        }

        public void setBillPrice(String billPrice) {
            this.billPrice = billPrice;
        }

        public String getBillStartDate() {
            return billStartDate;
        }

        public void setBillStartDate(String billStartDate) {
            this.billStartDate = billStartDate;
        }

        public boolean isHeader() {
            return header;
        }

        public void setHeader(boolean header) {
            this.header = header;
        }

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
