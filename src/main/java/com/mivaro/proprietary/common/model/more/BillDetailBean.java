package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;
import java.util.List;

public class BillDetailBean implements Serializable {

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

        private List<BillDetailBean.DataBean.ResultObjectBean> resultObject;
        private int totalPageCount;

        public List<BillDetailBean.DataBean.ResultObjectBean> getResultObject() {
            return resultObject;
        }

        public void setResultObject(List<BillDetailBean.DataBean.ResultObjectBean> resultObject) {
            this.resultObject = resultObject;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public static class ResultObjectBean implements Serializable {

            private String gcItemNo;
            private String gcOrderNo;
            private String orderCreateTime;
            private String orderInterest;
            private String paymentStatus;
            private String totalAmt;

            public String getGcItemNo() {
                return gcItemNo;
            }

            public void setGcItemNo(String gcItemNo) {
                this.gcItemNo = gcItemNo;
            }

            public String getGcOrderNo() {
                return gcOrderNo;
            }

            public void setGcOrderNo(String gcOrderNo) {
                this.gcOrderNo = gcOrderNo;
            }

            public String getOrderCreateTime() {
                return orderCreateTime;
            }

            public void setOrderCreateTime(String orderCreateTime) {
                this.orderCreateTime = orderCreateTime;
            }

            public String getOrderInterest() {
                return orderInterest;
            }

            public void setOrderInterest(String orderInterest) {
                this.orderInterest = orderInterest;
            }

            public String getPaymentStatus() {
                return paymentStatus;
            }

            public void setPaymentStatus(String paymentStatus) {
                this.paymentStatus = paymentStatus;
            }

            public String getTotalAmt() {
                return totalAmt;
            }

            public void setTotalAmt(String totalAmt) {
                this.totalAmt = totalAmt;
            }
        }
    }
}
