package com.mivaro.proprietary.common.model.order;

import java.io.Serializable;
import java.util.List;

public class RemittanceBank implements Serializable {

    private List<String> bankList;
    private String errorMsg;
    private String status;

    public List<String> getBankList() {
        return bankList;
    }

    public void setBankList(List<String> bankList) {
        this.bankList = bankList;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
