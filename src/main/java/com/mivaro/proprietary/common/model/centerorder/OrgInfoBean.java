package com.mivaro.proprietary.common.model.centerorder;

import java.io.Serializable;

public class OrgInfoBean implements Serializable {

    private String orgName;
    private String userType;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
