package com.mivaro.proprietary.common.model.accountaudit;

import java.io.Serializable;

public class BatchCancelBean implements Serializable {

    private boolean isSuccess;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
