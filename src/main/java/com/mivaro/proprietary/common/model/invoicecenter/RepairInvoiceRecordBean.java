package com.mivaro.proprietary.common.model.invoicecenter;

import java.io.Serializable;
import java.util.Collection;

public class RepairInvoiceRecordBean implements Serializable {

    private DataBean data;
    private String errorMsg;
    private boolean success;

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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean implements Serializable {

        private Collection<? extends DataBean.ResultObjectBean> resultObject;
        private int totalPageCount;

        public Collection<? extends DataBean.ResultObjectBean> getResultObject() {
            return resultObject;
        }

        public void setResultObject(Collection<? extends DataBean.ResultObjectBean> resultObject) {
            this.resultObject = resultObject;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public static class ResultObjectBean implements Serializable {

            private String batchNo;
            private String createTime;
            private String invoiceAmount;
            private String invoiceState;
            private String invoiceType;

            public String getBatchNo() {
                return batchNo;
            }

            public void setBatchNo(String batchNo) {
                this.batchNo = batchNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getInvoiceAmount() {
                return invoiceAmount;
            }

            public void setInvoiceAmount(String invoiceAmount) {
                this.invoiceAmount = invoiceAmount;
            }

            public String getInvoiceState() {
                return invoiceState;
            }

            public void setInvoiceState(String invoiceState) {
                this.invoiceState = invoiceState;
            }

            public String getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }
        }
    }
}
