/*
 * Holds the data for a task-style marketing dialog. It extends MarketingDialogBaseBean with button
 * texts, several URL strings, image addresses and a list of prize entries, each entry described by
 * the nested ResDispalyDTO. Both classes only store values: every setter assigns without checking,
 * so null or empty input is kept and returned unchanged. No field is derived from another.
 */
package com.mivaro.mobile.components.marketingdialog.bean;

import java.util.List;

/**
 * 领取图片弹窗BEAN
 */

public class TaskBasicInfoBean extends MarketingDialogBaseBean {
    /**
     * One entry of couponList; being static, it can be created without an enclosing
     * TaskBasicInfoBean instance.
     */
    public static class ResDispalyDTO {

        /**
         * Quantity and amount are kept as text, so any numeric use needs parsing by the caller.
         */
        private String qty;
        private String prizeId;
        private String prizeName;
        private String couponactivityID;
        private String amount;
        private String prizeType;
        private String viceName;
        private String remark;
        /**
         * Times are primitive longs, so an unset value reads as 0 rather than null, and callers
         * cannot tell an absent time from 0.
         */
        private long effectTime;
        private long expireTime;
        /**
         * Starts false for each new entry; only setReceived changes it.
         */
        private boolean isReceived = false;


        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getPrizeId() {
            return prizeId;
        }

        public void setPrizeId(String prizeId) {
            this.prizeId = prizeId;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public String getCouponactivityID() {
            return couponactivityID;
        }

        public void setCouponactivityID(String couponactivityID) {
            this.couponactivityID = couponactivityID;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getViceName() {
            return viceName;
        }

        public void setViceName(String viceName) {
            this.viceName = viceName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getEffectTime() {
            return effectTime;
        }

        public void setEffectTime(long effectTime) {
            this.effectTime = effectTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getPrizeType() {
            return prizeType;
        }

        public void setPrizeType(String prizeType) {
            this.prizeType = prizeType;
        }

        public boolean isReceived() {
            return isReceived;
        }

        /**
         * The setter takes received while the getter is isReceived, following the boolean accessor
         * pattern for a property named received.
         */
        public void setReceived(boolean received) {
            isReceived = received;
        }
    }

    /**
     * These fields stay null until their setters are called.
     */
    private String receiveText;
    private String receiveUrl;//领取按钮的跳转链接
    private String taskName;//任务名称
    private String recommendFlag;
    private String ownerGroupCode;
    private String ifastReceiveUrl;
    /**
     * channel is a free string; no set of allowed values is enforced here.
     */
    private String channel;
    private String simpleReceiveUrl;
    private String doneText;
    private String doneUrl;//领取成功按钮的跳转
    /**
     * Null until setCouponList is called, so callers must check before iterating.
     */
    private List<ResDispalyDTO> couponList;
    private String bgImg;
    private String buttonImg;
    private String beforeBgImg;
    private String taskId;

    public String getReceiveText() {
        return receiveText;
    }

    public void setReceiveText(String receiveText) {
        this.receiveText = receiveText;
    }

    public String getReceiveUrl() {
        return receiveUrl;
    }

    public void setReceiveUrl(String receiveUrl) {
        this.receiveUrl = receiveUrl;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(String recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public String getOwnerGroupCode() {
        return ownerGroupCode;
    }

    public void setOwnerGroupCode(String ownerGroupCode) {
        this.ownerGroupCode = ownerGroupCode;
    }

    public String getIfastReceiveUrl() {
        return ifastReceiveUrl;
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

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDoneText() {
        return doneText;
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

    public List<ResDispalyDTO> getCouponList() {
        return couponList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up through
     * getCouponList.
     */
    public void setCouponList(List<ResDispalyDTO> couponList) {
        this.couponList = couponList;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getButtonImg() {
        return buttonImg;
    }

    public void setButtonImg(String buttonImg) {
        this.buttonImg = buttonImg;
    }

    public String getBeforeBgImg() {
        return beforeBgImg;
    }

    public void setBeforeBgImg(String beforeBgImg) {
        this.beforeBgImg = beforeBgImg;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
