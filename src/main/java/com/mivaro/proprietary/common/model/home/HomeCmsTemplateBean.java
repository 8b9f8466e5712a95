package com.mivaro.proprietary.common.model.home;

import java.io.Serializable;

public class HomeCmsTemplateBean implements Serializable {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
