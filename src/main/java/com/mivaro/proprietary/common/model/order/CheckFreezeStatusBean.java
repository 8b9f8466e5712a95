package com.mivaro.proprietary.common.model.order;

import java.io.Serializable;

public class CheckFreezeStatusBean implements Serializable {

    private FreezeStatusBean data;
    private String errorMsg;
    private boolean success;

    public FreezeStatusBean getData() {
        return data;
    }

    public void setData(FreezeStatusBean data) {
        this.data = data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
