package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;
import java.util.List;

public class AllSubUserBean implements Serializable {

    private String errorMsg;
    private List<UserEntityResp> list;
    private String status;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<UserEntityResp> getList() {
        return list;
    }

    public void setList(List<UserEntityResp> list) {
        this.list = list;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
