package com.mivaro.proprietary.common.model.accountaudit;

import java.io.Serializable;
import java.util.List;

public class AccountAuditListBean implements Serializable {

    private boolean isSuccess;
    private int totalPage;
    private List<AccountAuditListBean.ZsUserBatchDTOListBean> zsUserBatchDTOList;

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

    public List<AccountAuditListBean.ZsUserBatchDTOListBean> getZsUserBatchDTOList() {
        return zsUserBatchDTOList;
    }

    public void setZsUserBatchDTOList(List<AccountAuditListBean.ZsUserBatchDTOListBean> zsUserBatchDTOList) {
        this.zsUserBatchDTOList = zsUserBatchDTOList;
    }

    public static class ZsUserBatchDTOListBean implements Serializable {

        private String batchNo;
        private String createTime;
        private String userAccountSuccessCount;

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

        public String getUserAccountSuccessCount() {
            return userAccountSuccessCount;
        }

        public void setUserAccountSuccessCount(String userAccountSuccessCount) {
            this.userAccountSuccessCount = userAccountSuccessCount;
        }
    }
}
