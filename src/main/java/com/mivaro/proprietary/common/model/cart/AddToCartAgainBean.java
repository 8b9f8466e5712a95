package com.mivaro.proprietary.common.model.cart;

import java.io.Serializable;

public class AddToCartAgainBean implements Serializable {

    private String errorMsg;
    private String showStatus;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }
}
