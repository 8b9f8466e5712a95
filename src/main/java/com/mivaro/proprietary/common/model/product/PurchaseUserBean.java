package com.mivaro.proprietary.common.model.product;

import java.io.Serializable;

public class PurchaseUserBean implements Serializable {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
