/*
 * Carries seven String values, the same ones AgingBean holds except deliveryAioFlag, plus goods.
 * goods is a DeliverableItemDto whose list holds further DeliverableBean objects, so instances can
 * nest to any depth through goods.good. All fields are plain references set and read through
 * accessors, with no checks.
 */
package com.mivaro.proprietary.common.model.product;

public class DeliverableBean {

    /**
     * successFlag and currentDayFlag are Strings, so no fixed set of values is enforced here.
     */
    private String successFlag;
    private String errorMsg;
    private String earliestArriveDate;
    private String currentDayFlag;
    private String nearestCuttime;
    private String earliestArriveTime;
    private String jsdAging;
    /**
     * This is null until setGoods is called. The DeliverableItemDto is stored as given, so later
     * changes made through it show up here.
     */
    private DeliverableItemDto goods;

    public DeliverableItemDto getGoods() {
        return goods;
    }

    public void setGoods(DeliverableItemDto goods) {
        this.goods = goods;
    }

    public String getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(String successFlag) {
        this.successFlag = successFlag;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getEarliestArriveDate() {
        return earliestArriveDate;
    }

    public void setEarliestArriveDate(String earliestArriveDate) {
        this.earliestArriveDate = earliestArriveDate;
    }

    public String getCurrentDayFlag() {
        return currentDayFlag;
    }

    public void setCurrentDayFlag(String currentDayFlag) {
        this.currentDayFlag = currentDayFlag;
    }

    public String getNearestCuttime() {
        return nearestCuttime;
    }

    public void setNearestCuttime(String nearestCuttime) {
        this.nearestCuttime = nearestCuttime;
    }

    public String getEarliestArriveTime() {
        return earliestArriveTime;
    }

    public void setEarliestArriveTime(String earliestArriveTime) {
        this.earliestArriveTime = earliestArriveTime;
    }

    public String getJsdAging() {
        return jsdAging;
    }

    public void setJsdAging(String jsdAging) {
        this.jsdAging = jsdAging;
    }

    /**
     * goods is left out, so printing never walks into nested beans. The output lists only the
     * seven strings, each quoted, so that a null value prints as 'null'.
     */
    @Override
    public String toString() {
        return "DeliverableBean{" +
                "successFlag='" + successFlag + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", earliestArriveDate='" + earliestArriveDate + '\'' +
                ", earliestArriveTime='" + earliestArriveTime + '\'' +
                ", nearestCuttime='" + nearestCuttime + '\'' +
                ", currentDayFlag='" + currentDayFlag + '\'' +
                ", jsdAging='" + jsdAging + '\'' +
                '}';
    }
}
