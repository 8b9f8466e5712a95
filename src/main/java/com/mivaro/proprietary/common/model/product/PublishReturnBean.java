package com.mivaro.proprietary.common.model.product;

import java.io.Serializable;

public class PublishReturnBean implements Serializable {

    private String arrivalQty;
    private String returnCode;
    private String returnMsg;

    public String getArrivalQty() {
        return arrivalQty;
    }

    public void setArrivalQty(String arrivalQty) {
        this.arrivalQty = arrivalQty;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }
}
