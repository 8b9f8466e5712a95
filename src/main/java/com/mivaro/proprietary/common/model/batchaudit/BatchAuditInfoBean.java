/*
 * Wraps the details of one batch application: a success flag and a single
 * BatchInsteadOrderInfoBean with the batch header. The header keeps identifiers, times, counts,
 * amounts, operator details, a status and cancel remarks in their raw types. Both classes only
 * store and return values through setters and getters, with no parsing, conversion or consistency
 * check between related fields.
 */
package com.mivaro.proprietary.common.model.batchaudit;

/**
 * 批量导入申请详情
 */
public class BatchAuditInfoBean {

    /**
     * Null until set, so callers must check it before reading any batch detail.
     */
    private BatchInsteadOrderInfoBean batchInsteadOrderInfo;
    /**
     * Defaults to false, and is accessed through isIsSuccess and setIsSuccess.
     */
    private boolean isSuccess;

    public BatchInsteadOrderInfoBean getBatchInsteadOrderInfo() {
        return batchInsteadOrderInfo;
    }

    public void setBatchInsteadOrderInfo(BatchInsteadOrderInfoBean batchInsteadOrderInfo) {
        this.batchInsteadOrderInfo = batchInsteadOrderInfo;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * A batch header; it is static, so it can be created and filled without an enclosing instance.
     */
    public static class BatchInsteadOrderInfoBean {

        private String batchNo;
        private String userAccount;
        private String custNo;
        private String topOrgId;
        /**
         * Times are kept as Strings and are never parsed or compared here.
         */
        private String createTime;
        private String updateTime;
        /**
         * totalCount is an int that reads 0 when unset, while successCount is a String that reads
         * null, so comparing the two needs parsing and a null check.
         */
        private int totalCount;
        private String successCount;
        /**
         * Stored as a double, so decimal amounts such as 0.1 are not exact; the display strings
         * below are separate fields, and nothing keeps them matching this number.
         */
        private double totalGoodsAmount;
        /**
         * An int, so it can hold only whole values.
         */
        private int totalFreight;
        private String totalPayAmountShow;
        private String totalGoodsAmountShow;
        /**
         * The order counts are Strings, unlike totalCount, so arithmetic on them needs parsing.
         */
        private String totalOrderCount;
        private String successOrderCount;
        private String operator;
        private String operatorName;
        private String operatorPhone;
        /**
         * An int that reads 0 when never set; the meaning of each value is not defined in this
         * class.
         */
        private int batchStatus;
        private String cancelRemarks;

        public String getCancelRemarks() {
            return cancelRemarks;
        }

        public void setCancelRemarks(String cancelRemarks) {
            this.cancelRemarks = cancelRemarks;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public String getCustNo() {
            return custNo;
        }

        public void setCustNo(String custNo) {
            this.custNo = custNo;
        }

        public String getTopOrgId() {
            return topOrgId;
        }

        public void setTopOrgId(String topOrgId) {
            this.topOrgId = topOrgId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public String getSuccessCount() {
            return successCount;
        }

        public void setSuccessCount(String successCount) {
            this.successCount = successCount;
        }

        public double getTotalGoodsAmount() {
            return totalGoodsAmount;
        }

        public void setTotalGoodsAmount(double totalGoodsAmount) {
            this.totalGoodsAmount = totalGoodsAmount;
        }

        public int getTotalFreight() {
            return totalFreight;
        }

        public void setTotalFreight(int totalFreight) {
            this.totalFreight = totalFreight;
        }

        public String getTotalPayAmountShow() {
            return totalPayAmountShow;
        }

        public void setTotalPayAmountShow(String totalPayAmountShow) {
            this.totalPayAmountShow = totalPayAmountShow;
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

        public String getSuccessOrderCount() {
            return successOrderCount;
        }

        public void setSuccessOrderCount(String successOrderCount) {
            this.successOrderCount = successOrderCount;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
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

        public int getBatchStatus() {
            return batchStatus;
        }

        public void setBatchStatus(int batchStatus) {
            this.batchStatus = batchStatus;
        }
    }
}
