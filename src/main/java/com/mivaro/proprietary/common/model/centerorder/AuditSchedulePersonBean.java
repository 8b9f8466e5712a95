/*
 * Holds one auditor's entry within an audit round: account, name, status, remark, and a marker for
 * whether the entry belongs to the logged-in user. Each value is a plain string that is stored and
 * returned as set, with no checks.
 */
package com.mivaro.proprietary.common.model.centerorder;

import java.io.Serializable;

public class AuditSchedulePersonBean implements Serializable {

    /**
     * 审核人账号
     **/
    private String auditAccount;

    /**
     * 本次审核备注
     */
    private String auditRemark;

    /**
     * 审核人名字
     */
    private String auditorName;

    /**
     * 本次审核状态
     **/
    private String auditStatus;

    /**
     * 是否是当前用户
     **/
    private String isLoginUser;

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getAuditAccount() {
        return auditAccount;
    }

    public void setAuditAccount(String auditAccount) {
        this.auditAccount = auditAccount;
    }

    /**
     * The login-user marker is a string rather than a boolean, so callers compare its text; this
     * bean defines no fixed values for it.
     */
    public String getIsLoginUser() {
        return isLoginUser;
    }

    public void setIsLoginUser(String isLoginUser) {
        this.isLoginUser = isLoginUser;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditorName() {
        return auditorName;
    }

    public void setAuditorName(String auditorName) {
        this.auditorName = auditorName;
    }

    @Override
    public String toString() {
        // auditRemark is not printed here, unlike the other four fields.
        return "AuditSchedulePersonBean{" +
                "auditAccount='" + auditAccount + '\'' +
                ", auditorName='" + auditorName + '\'' +
                ", auditStatus='" + auditStatus + '\'' +
                ", isLoginUser='" + isLoginUser + '\'' +
                '}';
    }
}
