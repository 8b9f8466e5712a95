package com.mivaro.proprietary.common.model.centerorder;

import java.io.Serializable;

public class RejectDetailBean implements Serializable {

    private DataBean data;
    private String responseMsg;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean implements Serializable {

        private String auditUserAccount;
        private String auditUserName;
        private String createTime;
        private String rejectReason;

        public String getAuditUserAccount() {
            return auditUserAccount;
        }

        public void setAuditUserAccount(String auditUserAccount) {
            this.auditUserAccount = auditUserAccount;
        }

        public String getAuditUserName() {
            return auditUserName;
        }

        public void setAuditUserName(String auditUserName) {
            this.auditUserName = auditUserName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }
    }
}
