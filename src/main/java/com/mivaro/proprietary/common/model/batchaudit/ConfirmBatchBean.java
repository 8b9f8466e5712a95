package com.mivaro.proprietary.common.model.batchaudit;

import java.io.Serializable;

public class ConfirmBatchBean implements Serializable {

    private boolean isSuccess;
    private String responseMsg;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }
}
