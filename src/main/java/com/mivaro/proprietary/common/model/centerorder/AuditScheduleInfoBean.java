/*
 * Carries the result of an audit-schedule query for one order: the order number, a list of
 * AuditScheduleActivityBean rounds, the overall audit status, and flags for abandoned or invalid
 * orders. Alongside the data it carries success, responseCode and responseMsg, so a caller can
 * check the outcome before reading the rest. Every code is kept as the raw string it was set to.
 * Nothing here compares or maps these codes, so their meaning lives in the field comments and in
 * the code that reads them.
 */
package com.mivaro.proprietary.common.model.centerorder;

import java.io.Serializable;
import java.util.List;

public class AuditScheduleInfoBean implements Serializable {
    /**
     * 全渠道GC订单编号
     */
    private String gcOrderNo;

    /**
     * 审核情况
     **/
    private List<AuditScheduleActivityBean> activityList;

    /**
     * 承接方审核状态
     ***/
    private String orderAuditStatus;

    /**
     * 【若返回01，前台提示，并删除待处理订单】
     */
    private String abandoned;

    /**
     * Plain boolean, so it reads false until set to true.
     */
    private boolean success;

    private String responseCode;

    /**
     * 仅在返回非0的错误码时使用
     **/
    private String responseMsg;

    /**
     * 【订单处理状态】
     * 00	正常待处理
     * 02	未生成交易说明单
     * 03	已废弃
     * 04	未同步
     */
    private String dealStatus;

    /***
     * 【处理失效的订单状态】
     * 0 未失效，数据正常
     * 1 已失效，订单已被GC废弃，无法操作
     */
    private String processInvalid;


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

    public String getGcOrderNo() {
        return gcOrderNo;
    }

    public void setGcOrderNo(String gcOrderNo) {
        this.gcOrderNo = gcOrderNo;
    }

    /**
     * Returns the stored list itself, which is null until setActivityList is called, so callers
     * need a null check before iterating.
     */
    public List<AuditScheduleActivityBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<AuditScheduleActivityBean> activityList) {
        this.activityList = activityList;
    }

    public String getOrderAuditStatus() {
        return orderAuditStatus;
    }

    public void setOrderAuditStatus(String orderAuditStatus) {
        this.orderAuditStatus = orderAuditStatus;
    }

    public String getAbandoned() {
        return abandoned;
    }

    public void setAbandoned(String abandoned) {
        this.abandoned = abandoned;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    @Override
    public String toString() {
        // The text covers gcOrderNo through responseMsg; dealStatus and processInvalid are not
        // part of it, so a log line built from this text does not show them.
        return "AuditScheduleInfoBean{" +
                "gcOrderNo='" + gcOrderNo + '\'' +
                ", activityList=" + activityList +
                ", orderAuditStatus='" + orderAuditStatus + '\'' +
                ", abandoned='" + abandoned + '\'' +
                ", success=" + success +
                ", responseCode='" + responseCode + '\'' +
                ", responseMsg='" + responseMsg + '\'' +
                '}';
    }
}
