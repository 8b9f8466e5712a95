/*
 * Holds a freeze application's state as four Strings: whether one was applied for, its audit
 * status, and a super user's name and account.
 */
package com.mivaro.proprietary.common.model.order;

public class FreezeStatusBean {
    private String appliedOrNot;
    private String auditStatus;
    private String superUserName;
    private String superUserAccount;

    /**
     * appliedOrNot is a String rather than a boolean, so its values are whatever the data source
     * supplies; no accessor here converts it.
     */
    public String getAppliedOrNot() {
        return appliedOrNot;
    }

    public void setAppliedOrNot(String appliedOrNot) {
        this.appliedOrNot = appliedOrNot;
    }

    /**
     * auditStatus is returned as stored, with no mapping to fixed states.
     */
    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getSuperUserName() {
        return superUserName;
    }

    public void setSuperUserName(String superUserName) {
        this.superUserName = superUserName;
    }

    public String getSuperUserAccount() {
        return superUserAccount;
    }

    public void setSuperUserAccount(String superUserAccount) {
        this.superUserAccount = superUserAccount;
    }
}
