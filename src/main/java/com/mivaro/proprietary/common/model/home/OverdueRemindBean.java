package com.mivaro.proprietary.common.model.home;

import java.io.Serializable;

public class OverdueRemindBean implements Serializable {

    private String data;
    private boolean success;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
