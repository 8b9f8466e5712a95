package com.mivaro.proprietary.common.model.order;

import java.io.Serializable;
import java.util.List;

public class AuditProcessNameBean implements Serializable {

    private List<AuditProcessListBean> auditProcessList;
    private boolean success;

    public List<AuditProcessListBean> getAuditProcessList() {
        return auditProcessList;
    }

    public void setAuditProcessList(List<AuditProcessListBean> auditProcessList) {
        this.auditProcessList = auditProcessList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
