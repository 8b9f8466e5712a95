package com.mivaro.proprietary.common.model.batchaudit;

import java.io.Serializable;
import java.util.List;

public class BatchAuditListBean implements Serializable {

    private List<BatchAuditListBean.BatchInsteadInfoListBean> batchInsteadInfoList;
    private boolean isSuccess;
    private int totalPage;

    public List<BatchAuditListBean.BatchInsteadInfoListBean> getBatchInsteadInfoList() {
        return batchInsteadInfoList;
    }

    public void setBatchInsteadInfoList(List<BatchAuditListBean.BatchInsteadInfoListBean> batchInsteadInfoList) {
        this.batchInsteadInfoList = batchInsteadInfoList;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class BatchInsteadInfoListBean implements Serializable {

        private String batchNo;
        private int batchStatus;
        private String cancelRemarks;
        private String createTime;
        private String operatorName;
        private String operatorPhone;
        private String successOrderCount;
        private String totalGoodsAmountShow;
        private String totalOrderCount;
        private String totalPayAmountShow;

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public int getBatchStatus() {
            return batchStatus;
        }

        public void setBatchStatus(int batchStatus) {
            this.batchStatus = batchStatus;
        }

        public String getCancelRemarks() {
            return cancelRemarks;
        }

        public void setCancelRemarks(String cancelRemarks) {
            this.cancelRemarks = cancelRemarks;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getOperatorPhone() {
            return operatorPhone;
        }

        public void setOperatorPhone(String operatorPhone) {
            this.operatorPhone = operatorPhone;
        }

        public String getSuccessOrderCount() {
            return successOrderCount;
        }

        public void setSuccessOrderCount(String successOrderCount) {
            this.successOrderCount = successOrderCount;
        }

        public String getTotalGoodsAmountShow() {
            return totalGoodsAmountShow;
        }

        public void setTotalGoodsAmountShow(String totalGoodsAmountShow) {
            this.totalGoodsAmountShow = totalGoodsAmountShow;
        }

        public String getTotalOrderCount() {
            return totalOrderCount;
        }

        public void setTotalOrderCount(String totalOrderCount) {
            this.totalOrderCount = totalOrderCount;
        }

        public String getTotalPayAmountShow() {
            return totalPayAmountShow;
        }

        public void setTotalPayAmountShow(String totalPayAmountShow) {
            this.totalPayAmountShow = totalPayAmountShow;
        }
    }
}
