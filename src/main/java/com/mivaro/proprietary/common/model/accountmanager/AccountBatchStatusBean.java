package com.mivaro.proprietary.common.model.accountmanager;

import java.io.Serializable;

public class AccountBatchStatusBean implements Serializable {

    private String batchNo;
    private String canOperate;
    private String errorCode;
    private String errorMsg;
    private String firstTimeOpt;
    private String isSuccess;
    private String phoneNumber;
    private boolean share;

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getCanOperate() {
        return canOperate;
    }

    public void setCanOperate(String canOperate) {
        this.canOperate = canOperate;
    }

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

    public String getFirstTimeOpt() {
        return firstTimeOpt;
    }

    public void setFirstTimeOpt(String firstTimeOpt) {
        this.firstTimeOpt = firstTimeOpt;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }
}
