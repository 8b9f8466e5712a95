package com.mivaro.proprietary.common.model.centerorder;

import java.io.Serializable;

public class SelfDeliveryBean implements Serializable {

    private String mobilePhoneNum;
    private String name;
    private String state;

    public String getMobilePhoneNum() {
        return mobilePhoneNum;
    }

    public void setMobilePhoneNum(String mobilePhoneNum) {
        this.mobilePhoneNum = mobilePhoneNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
