/*
 * A mutable holder of eight String values, each with one getter and one setter, plus a toString
 * that prints them all. Nothing is checked or converted, so every value, null included, is kept
 * and returned exactly as set.
 */
package com.mivaro.proprietary.common.model.product;

public class AgingBean {

    /**
     * successFlag, currentDayFlag and deliveryAioFlag are plain Strings, not booleans, so this
     * class fixes no set of allowed values and leaves any comparison to whoever reads them.
     */
    private String successFlag;
    private String errorMsg;
    /**
     * Dates, times and the cut time are also kept as raw text with no parsing, so a malformed
     * value passes through this class unchanged.
     */
    private String earliestArriveDate;
    private String earliestArriveTime;
    private String nearestCuttime;
    private String jsdAging;
    private String currentDayFlag;
    private String deliveryAioFlag;

    public void setSuccessFlag(String successFlag) {
        this.successFlag = successFlag;
    }

    public String getSuccessFlag() {
        return successFlag;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setEarliestArriveDate(String earliestArriveDate) {
        this.earliestArriveDate = earliestArriveDate;
    }

    public String getEarliestArriveDate() {
        return earliestArriveDate;
    }

    public void setEarliestArriveTime(String earliestArriveTime) {
        this.earliestArriveTime = earliestArriveTime;
    }

    public String getEarliestArriveTime() {
        return earliestArriveTime;
    }

    public void setNearestCuttime(String nearestCuttime) {
        this.nearestCuttime = nearestCuttime;
    }

    public String getNearestCuttime() {
        return nearestCuttime;
    }

    public void setJsdAging(String jsdAging) {
        this.jsdAging = jsdAging;
    }

    public String getJsdAging() {
        return jsdAging;
    }

    public void setCurrentDayFlag(String currentDayFlag) {
        this.currentDayFlag = currentDayFlag;
    }

    public String getCurrentDayFlag() {
        return currentDayFlag;
    }

    public void setDeliveryAioFlag(String deliveryAioFlag) {
        this.deliveryAioFlag = deliveryAioFlag;
    }

    public String getDeliveryAioFlag() {
        return deliveryAioFlag;
    }

    /**
     * Each value is wrapped in single quotes, so a null field prints as successFlag='null', which
     * looks the same as the four-letter text null. Use the getters when that difference matters.
     */
    @Override
    public String toString() {
        return "AgingBean{" +
                "successFlag='" + successFlag + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", earliestArriveDate='" + earliestArriveDate + '\'' +
                ", earliestArriveTime='" + earliestArriveTime + '\'' +
                ", nearestCuttime='" + nearestCuttime + '\'' +
                ", jsdAging='" + jsdAging + '\'' +
                ", currentDayFlag='" + currentDayFlag + '\'' +
                ", deliveryAioFlag='" + deliveryAioFlag + '\'' +
                '}';
    }
}
