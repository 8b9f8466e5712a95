package com.mivaro.proprietary.common.model.accountmanager;

import java.io.Serializable;

public class AccouCheckSecretBean implements Serializable {

    private String errorCode;
    private String errorMsg;
    private String isSuccess;
    private String multiBatchNo;
    private String secretKey;
    private String verifyFlag;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMultiBatchNo() {
        return multiBatchNo;
    }

    public void setMultiBatchNo(String multiBatchNo) {
        this.multiBatchNo = multiBatchNo;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getVerifyFlag() {
        return verifyFlag;
    }

    public void setVerifyFlag(String verifyFlag) {
        this.verifyFlag = verifyFlag;
    }
}
