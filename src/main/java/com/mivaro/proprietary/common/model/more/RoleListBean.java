package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;
import java.util.List;

public class RoleListBean implements Serializable {

    private String errorMsg;
    private int pageCount;
    private boolean success;
    private boolean superUserFlag;
    private List<RoleBean> userList;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuperUserFlag() {
        return superUserFlag;
    }

    public void setSuperUserFlag(boolean superUserFlag) {
        this.superUserFlag = superUserFlag;
    }

    public List<RoleBean> getUserList() {
        return userList;
    }

    public void setUserList(List<RoleBean> userList) {
        this.userList = userList;
    }
}
