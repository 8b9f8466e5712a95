package com.mivaro.proprietary.common.model.invoicecenter;

import java.io.Serializable;
import java.util.Collection;

public class ApplyInvoiceRecordBean implements Serializable {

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
            private int combineType;
            private String createTime;
            private DataBean.ResultObjectBean.ExtDataBean extData;
            private String invoiceType;

            public String getBatchNo() {
                return batchNo;
            }

            public void setBatchNo(String batchNo) {
                this.batchNo = batchNo;
            }

            public int getCombineType() {
                return combineType;
            }

            public void setCombineType(int combineType) {
                this.combineType = combineType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public DataBean.ResultObjectBean.ExtDataBean getExtData() {
                return extData;
            }

            public void setExtData(DataBean.ResultObjectBean.ExtDataBean extData) {
                this.extData = extData;
            }

            public String getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }

            public static class ExtDataBean implements Serializable {

                private String applyFailCount;
                private String applyProcessCount;
                private String applySuccessCount;
                private String applyTotalCount;

                public String getApplyFailCount() {
                    return applyFailCount;
                }

                public void setApplyFailCount(String applyFailCount) {
                    this.applyFailCount = applyFailCount;
                }

                public String getApplyProcessCount() {
                    return applyProcessCount;
                }

                public void setApplyProcessCount(String applyProcessCount) {
                    this.applyProcessCount = applyProcessCount;
                }

                public String getApplySuccessCount() {
                    return applySuccessCount;
                }

                public void setApplySuccessCount(String applySuccessCount) {
                    this.applySuccessCount = applySuccessCount;
                }

                public String getApplyTotalCount() {
                    return applyTotalCount;
                }

                public void setApplyTotalCount(String applyTotalCount) {
                    this.applyTotalCount = applyTotalCount;
                }
            }
        }
    }
}
