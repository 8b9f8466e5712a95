package com.mivaro.proprietary.common.model.auditprocess;

import java.io.Serializable;
import java.util.List;

public class AuditProcessListBean implements Serializable {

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

        private List<AuditProcessListBean.DataBean.ResultObjectBean> resultObject;
        private int totalPageCount;

        public List<AuditProcessListBean.DataBean.ResultObjectBean> getResultObject() {
            return resultObject;
        }

        public void setResultObject(List<AuditProcessListBean.DataBean.ResultObjectBean> resultObject) {
            this.resultObject = resultObject;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public static class ResultObjectBean implements Serializable {

            private String auditName;
            private boolean checkItem;
            private String custNo;
            private String processDefId;
            private String userAccount;
            private String userName;

            public String getAuditName() {
                return auditName;
            }

            public void setAuditName(String auditName) {
                this.auditName = auditName;
            }

            public boolean isCheckItem() {
                return checkItem;
            }

            public void setCheckItem(boolean checkItem) {
                this.checkItem = checkItem;
            }

            public String getCustNo() {
                return custNo;
            }

            public void setCustNo(String custNo) {
                this.custNo = custNo;
            }

            public String getProcessDefId() {
                return processDefId;
            }

            public void setProcessDefId(String processDefId) {
                this.processDefId = processDefId;
            }

            public String getUserAccount() {
                return userAccount;
            }

            public void setUserAccount(String userAccount) {
                this.userAccount = userAccount;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
