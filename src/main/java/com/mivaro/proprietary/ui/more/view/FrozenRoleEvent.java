package com.mivaro.proprietary.ui.more.view;

import java.io.Serializable;

public class FrozenRoleEvent implements Serializable {

    private String frozenFlag;
    private String userCode;

    public String getFrozenFlag() {
        return frozenFlag;
    }

    public void setFrozenFlag(String frozenFlag) {
        this.frozenFlag = frozenFlag;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
