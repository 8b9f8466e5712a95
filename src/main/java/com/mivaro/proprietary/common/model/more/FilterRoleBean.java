package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;

public class FilterRoleBean implements Serializable {

    private String roleName;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
