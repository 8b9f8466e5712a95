package com.mivaro.proprietary.common.model.centerorder;

import java.io.Serializable;

public class CancelOrderBean implements Serializable {

    private String orderNo;
    private String responseShowMsg;
    private boolean success;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getResponseShowMsg() {
        return responseShowMsg;
    }

    public void setResponseShowMsg(String responseShowMsg) {
        this.responseShowMsg = responseShowMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
