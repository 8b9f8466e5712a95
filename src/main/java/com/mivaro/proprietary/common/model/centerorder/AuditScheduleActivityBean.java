/*
 * Holds one audit round of an order: its sequence, mode, time window, status and remark, plus the
 * people who audited it as a list of AuditSchedulePersonBean. AuditScheduleInfoBean keeps a list
 * of these beans, so one order's audit history is nested as order, then rounds, then persons.
 * Every audit value is a string, stored and returned exactly as set, with no parsing or checks.
 * The one non-string field is the expand flag, which sits beside the audit data and affects
 * nothing else in the bean.
 */
package com.mivaro.proprietary.common.model.centerorder;

import java.io.Serializable;
import java.util.List;

/**
 * 审核信息实体类
 */
public class AuditScheduleActivityBean implements Serializable {

    /**
     * 审核序号
     **/
    private String auditOrder;

    /**
     * 审核人
     **/
    private List<AuditSchedulePersonBean> auditPersons;

    /**
     * 审核模式
     **/
    private String auditMode;

    /**
     * 本次审核开始时间
     **/
    private String auditBeginTime;

    /**
     * 本次审核结束时间
     **/
    private String auditEndTime;

    /**
     * 本次审核状态
     **/
    private String activityAuditStatus;

    /**
     * 本次审核备注
     */
    private String auditRemark;

    /**
     * Starts as true while every other field starts as null, so a newly built bean reports
     * expanded until setExpandAll(false) is called.
     */
    private boolean isExpandAll = true; // 默认全部展开

    public String getAuditOrder() {
        return auditOrder;
    }

    public void setAuditOrder(String auditOrder) {
        this.auditOrder = auditOrder;
    }

    /**
     * Returns the same list object that was set, or null if none was set; edits made through it
     * change this bean.
     */
    public List<AuditSchedulePersonBean> getAuditPersons() {
        return auditPersons;
    }

    public void setAuditPersons(List<AuditSchedulePersonBean> auditPersons) {
        this.auditPersons = auditPersons;
    }

    public String getAuditMode() {
        return auditMode;
    }

    public void setAuditMode(String auditMode) {
        this.auditMode = auditMode;
    }

    public String getAuditBeginTime() {
        return auditBeginTime;
    }

    public void setAuditBeginTime(String auditBeginTime) {
        this.auditBeginTime = auditBeginTime;
    }

    public String getAuditEndTime() {
        return auditEndTime;
    }

    public void setAuditEndTime(String auditEndTime) {
        this.auditEndTime = auditEndTime;
    }

    public String getActivityAuditStatus() {
        return activityAuditStatus;
    }

    public void setActivityAuditStatus(String activityAuditStatus) {
        this.activityAuditStatus = activityAuditStatus;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public boolean isExpandAll() {
        return isExpandAll;
    }

    public void setExpandAll(boolean expandAll) {
        isExpandAll = expandAll;
    }

    @Override
    public String toString() {
        // Prints every field; the auditPersons list is printed through each person's own toString.
        return "AuditScheduleActivityBean{" +
                "auditOrder='" + auditOrder + '\'' +
                ", auditPersons=" + auditPersons +
                ", auditMode='" + auditMode + '\'' +
                ", auditBeginTime='" + auditBeginTime + '\'' +
                ", auditEndTime='" + auditEndTime + '\'' +
                ", activityAuditStatus='" + activityAuditStatus + '\'' +
                ", auditRemark='" + auditRemark + '\'' +
                ", isExpandAll=" + isExpandAll +
                '}';
    }
}
