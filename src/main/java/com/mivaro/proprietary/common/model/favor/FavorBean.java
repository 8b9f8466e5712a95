package com.mivaro.proprietary.common.model.favor;

import java.io.Serializable;

public class FavorBean implements Serializable {

    private String errorMsg;
    private boolean success;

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
