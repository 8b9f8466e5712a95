package com.mivaro.proprietary.common.model.order;

import java.io.Serializable;

public class SubCompanyBean implements Serializable {

    private String companyName;
    private String companyNo;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }
}
