/*
 * Carries an application status and an audit status, with a super user's name and account, plus a
 * display flag; all fields are plain accessors.
 */
package com.mivaro.proprietary.common.model.cart;

public class PowerStatusBean {

    /**
     * Status values are kept as raw Strings and are not checked or mapped here.
     */
    private String appliedOrNot;
    private String auditStatus;
    private String superUserName;
    private String superUserAccount;
    //用来控制是否显示申请次数相关的提示文案
    private boolean isShow;

    /**
     * By JavaBean naming the boolean property is show, though the field is named isShow.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getAppliedOrNot() {
        return appliedOrNot;
    }

    public void setAppliedOrNot(String appliedOrNot) {
        this.appliedOrNot = appliedOrNot;
    }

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
