package com.mivaro.proprietary.common.model.orderdetail;

import java.io.Serializable;

public class CardActivationStatus implements Serializable {

    private String isActivated;
    private String isAllocated;
    private String omsOrderNo;

    public String getIsActivated() {
        return isActivated;
    }

    public void setIsActivated(String isActivated) {
        this.isActivated = isActivated;
    }

    public String getIsAllocated() {
        return isAllocated;
    }

    public void setIsAllocated(String isAllocated) {
        this.isAllocated = isAllocated;
    }

    public String getOmsOrderNo() {
        return omsOrderNo;
    }

    public void setOmsOrderNo(String omsOrderNo) {
        this.omsOrderNo = omsOrderNo;
    }
}
