package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;

public class RoleInfoBean implements Serializable {

    private RoleBean roleInfo;
    private boolean success;

    public RoleBean getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleBean roleInfo) {
        this.roleInfo = roleInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
