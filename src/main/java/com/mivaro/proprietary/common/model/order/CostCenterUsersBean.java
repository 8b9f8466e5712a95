package com.mivaro.proprietary.common.model.order;

import java.io.Serializable;

public class CostCenterUsersBean implements Serializable {

    private String userAccount;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
