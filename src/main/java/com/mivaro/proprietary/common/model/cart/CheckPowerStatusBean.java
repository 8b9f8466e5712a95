package com.mivaro.proprietary.common.model.cart;

import java.io.Serializable;

public class CheckPowerStatusBean implements Serializable {

    private PowerStatusBean data;
    private String errorCode;
    private boolean success;

    public PowerStatusBean getData() {
        return data;
    }

    public void setData(PowerStatusBean data) {
        this.data = data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean implements Serializable {

        private boolean show;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
