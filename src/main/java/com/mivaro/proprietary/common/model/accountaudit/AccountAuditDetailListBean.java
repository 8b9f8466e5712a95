package com.mivaro.proprietary.common.model.accountaudit;

import java.io.Serializable;
import java.util.List;

public class AccountAuditDetailListBean implements Serializable {

    private String approveStatus;
    private boolean isSuccess;
    private int totalPage;
    private List<AccountAuditDetailListBean.ZsUserOrgDTOListBean> zsUserOrgDTOList;

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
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

    public List<AccountAuditDetailListBean.ZsUserOrgDTOListBean> getZsUserOrgDTOList() {
        return zsUserOrgDTOList;
    }

    public void setZsUserOrgDTOList(List<AccountAuditDetailListBean.ZsUserOrgDTOListBean> zsUserOrgDTOList) {
        this.zsUserOrgDTOList = zsUserOrgDTOList;
    }

    public static class ZsUserOrgDTOListBean implements Serializable {

        private String approveType;
        private String customerCode;
        private String customerName;
        private String orgAccount;
        private String orgName;
        private String payType;
        private String updateTime;
        private String userAccount;
        private String userAccountSuccessCount;
        private String userName;

        public String getApproveType() {
            return approveType;
        }

        public void setApproveType(String approveType) {
            this.approveType = approveType;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getOrgAccount() {
            return orgAccount;
        }

        public void setOrgAccount(String orgAccount) {
            this.orgAccount = orgAccount;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public String getUserAccountSuccessCount() {
            return userAccountSuccessCount;
        }

        public void setUserAccountSuccessCount(String userAccountSuccessCount) {
            this.userAccountSuccessCount = userAccountSuccessCount;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
