package com.mivaro.proprietary.common.model.order;

import java.io.Serializable;
import java.util.List;

public class OrderAuditProcess implements Serializable {

    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean implements Serializable {

        private String activityAuditStatus;
        private List<OrderAuditProcess.DataBean.AuditPersonsBean> auditPersons;
        private String dealStatus;
        private String processInvalid;

        public String getActivityAuditStatus() {
            return activityAuditStatus;
        }

        public void setActivityAuditStatus(String activityAuditStatus) {
            this.activityAuditStatus = activityAuditStatus;
        }

        public List<OrderAuditProcess.DataBean.AuditPersonsBean> getAuditPersons() {
            return auditPersons;
        }

        public void setAuditPersons(List<OrderAuditProcess.DataBean.AuditPersonsBean> auditPersons) {
            this.auditPersons = auditPersons;
        }

        public String getDealStatus() {
            return dealStatus;
        }

        public void setDealStatus(String dealStatus) {
            this.dealStatus = dealStatus;
        }

        public String getProcessInvalid() {
            return processInvalid;
        }

        public void setProcessInvalid(String processInvalid) {
            this.processInvalid = processInvalid;
        }

        public static class AuditPersonsBean implements Serializable {

            private String auditAccount;
            private String auditorName;

            public String getAuditAccount() {
                return auditAccount;
            }

            public void setAuditAccount(String auditAccount) {
                this.auditAccount = auditAccount;
            }

            public String getAuditorName() {
                return auditorName;
            }

            public void setAuditorName(String auditorName) {
                this.auditorName = auditorName;
            }
        }
    }
}
