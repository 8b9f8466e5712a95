package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllSubUserNewBean implements Serializable {

    private String errorMsg;
    private String isSuccess;
    private HashMap<String,List<UserEntityResp>> list;
    private String status;
    private HashMap<String, List<UserEntityResp>> userMap;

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

    public HashMap<String,List<UserEntityResp>> getList() {
        return list;
    }

    public void setList(HashMap<String,List<UserEntityResp>> list) {
        this.list = list;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public HashMap<String, List<UserEntityResp>> getUserMap() {
        return userMap;
    }

    public void setUserMap(HashMap<String, List<UserEntityResp>> userMap) {
        this.userMap = userMap;
    }
}
