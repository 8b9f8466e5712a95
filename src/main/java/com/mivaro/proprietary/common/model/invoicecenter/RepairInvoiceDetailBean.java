package com.mivaro.proprietary.common.model.invoicecenter;

import java.io.Serializable;
import java.util.Collection;

public class RepairInvoiceDetailBean implements Serializable {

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
        private String totalCount;
        private int totalPageCount;

        public Collection<? extends DataBean.ResultObjectBean> getResultObject() {
            return resultObject;
        }

        public void setResultObject(Collection<? extends DataBean.ResultObjectBean> resultObject) {
            this.resultObject = resultObject;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public static class ResultObjectBean implements Serializable {

            private String commdtyName;
            private String gcOrderNo;
            private String invoiceRelationStatus;
            private String invoiceType;
            private String unitPrice;

            public String getCommdtyName() {
                return commdtyName;
            }

            public void setCommdtyName(String commdtyName) {
                this.commdtyName = commdtyName;
            }

            public String getGcOrderNo() {
                return gcOrderNo;
            }

            public void setGcOrderNo(String gcOrderNo) {
                this.gcOrderNo = gcOrderNo;
            }

            public String getInvoiceRelationStatus() {
                return invoiceRelationStatus;
            }

            public void setInvoiceRelationStatus(String invoiceRelationStatus) {
                this.invoiceRelationStatus = invoiceRelationStatus;
            }

            public String getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }
        }
    }
}
