package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;

public class UserEntityResp implements Serializable {

    private boolean checked;
    private String userCode;
    private String userName;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
