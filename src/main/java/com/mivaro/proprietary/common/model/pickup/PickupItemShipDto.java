/*
 * Carries shipping and delivery-time details for one item: estimated out time, earliest and
 * hoped-for arrival, shipping offset and condition, transport type, installation need, a selected
 * time, unavailable arrival times and a success marker. Every field is a String with a plain
 * getter and setter, so times and offsets are text, and nothing here parses, compares or validates
 * them. PickupItemDto holds one instance as itemShipDto.
 */
package com.mivaro.proprietary.common.model.pickup;

public class PickupItemShipDto {
    private String  itemNo;
    private String estimateOutTime;
    /**
     * No check relates this to estimateOutTime or hopeArrivalTime; each time is stored
     * independently.
     */
    private String earlestArrivalDate;
    /**
     * Stored as text, so any offset arithmetic needs parsing by the caller, and no unit is fixed
     * here.
     */
    private String   shippingOffset;
    private String    needInstall;
    private  String  hopeArrivalTime;
    private String   shippingCondition;
    private String   transportationType;
    /**
     * Unlike the boolean flag on PayInfoBean, this is a String with getIsSuccess and setIsSuccess.
     * Its bean property is therefore isSuccess, and an unset value is null rather than false.
     */
    private String  isSuccess;
    private String selectTime;
    private String unavailableArrivalTime;

    public String getUnavailableArrivalTime() {
        return unavailableArrivalTime;
    }

    public void setUnavailableArrivalTime(String unavailableArrivalTime) {
        this.unavailableArrivalTime = unavailableArrivalTime;
    }

    public String getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(String selectTime) {
        this.selectTime = selectTime;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getEarlestArrivalDate() {
        return earlestArrivalDate;
    }

    public void setEarlestArrivalDate(String earlestArrivalDate) {
        this.earlestArrivalDate = earlestArrivalDate;
    }

    public String getEstimateOutTime() {
        return estimateOutTime;
    }

    public void setEstimateOutTime(String estimateOutTime) {
        this.estimateOutTime = estimateOutTime;
    }

    public String getHopeArrivalTime() {
        return hopeArrivalTime;
    }

    public void setHopeArrivalTime(String hopeArrivalTime) {
        this.hopeArrivalTime = hopeArrivalTime;
    }

    public String getNeedInstall() {
        return needInstall;
    }

    public void setNeedInstall(String needInstall) {
        this.needInstall = needInstall;
    }

    public String getShippingCondition() {
        return shippingCondition;
    }

    public void setShippingCondition(String shippingCondition) {
        this.shippingCondition = shippingCondition;
    }

    public String getTransportationType() {
        return transportationType;
    }

    public void setTransportationType(String transportationType) {
        this.transportationType = transportationType;
    }

    public String getShippingOffset() {
        return shippingOffset;
    }

    public void setShippingOffset(String shippingOffset) {
        this.shippingOffset = shippingOffset;
    }
}
