package com.mivaro.mobile.components.marketingdialog.bean;

/**
 * Coupon-picture pop-up: pictures before and after the coupon is taken and the take and use links.
 */
public class ImgTaskDTOBean extends MarketingDialogBaseBean {

    private String taskId;
    private String taskName;
    private String channel;
    private String beforeImg;
    private String afterImg;
    private String buttonImg;
    private String receiveText;
    private String receiveUrl;
    private String ifastReceiveUrl;
    private String simpleReceiveUrl;
    private String doneText;
    private String doneUrl;
    private String miniText;
    private String miniUrl;
    private String ownerGroupCode;
    private String couponactivityID;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getBeforeImg() {
        return beforeImg;
    }

    public void setBeforeImg(String beforeImg) {
        this.beforeImg = beforeImg;
    }

    public String getAfterImg() {
        return afterImg;
    }

    public void setAfterImg(String afterImg) {
        this.afterImg = afterImg;
    }

    public String getButtonImg() {
        return buttonImg;
    }

    public void setButtonImg(String buttonImg) {
        this.buttonImg = buttonImg;
    }

    public void setReceiveText(String receiveText) {
        this.receiveText = receiveText;
    }

    public void setReceiveUrl(String receiveUrl) {
        this.receiveUrl = receiveUrl;
    }

    public void setIfastReceiveUrl(String ifastReceiveUrl) {
        this.ifastReceiveUrl = ifastReceiveUrl;
    }

    public String getSimpleReceiveUrl() {
        return simpleReceiveUrl;
    }

    public void setSimpleReceiveUrl(String simpleReceiveUrl) {
        this.simpleReceiveUrl = simpleReceiveUrl;
    }

    public void setDoneText(String doneText) {
        this.doneText = doneText;
    }

    public String getDoneUrl() {
        return doneUrl;
    }

    public void setDoneUrl(String doneUrl) {
        this.doneUrl = doneUrl;
    }

    public void setMiniText(String miniText) {
        this.miniText = miniText;
    }

    public void setMiniUrl(String miniUrl) {
        this.miniUrl = miniUrl;
    }

    public void setOwnerGroupCode(String ownerGroupCode) {
        this.ownerGroupCode = ownerGroupCode;
    }

    public String getCouponactivityID() {
        return couponactivityID;
    }
}
