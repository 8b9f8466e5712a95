package com.mivaro.proprietary.common.model.home;

import java.io.Serializable;

public class SecretPolicyRootBean implements Serializable {

    private SecretPolicyBean data;
    private boolean success;

    public SecretPolicyBean getData() {
        return data;
    }

    public void setData(SecretPolicyBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
