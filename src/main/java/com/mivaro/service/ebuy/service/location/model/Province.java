package com.mivaro.service.ebuy.service.location.model;


/**
 * A province of the area picker.
 */
public class Province extends Area {

    public Province() {
    }

    /**
     * A province as an address names it; its PD code is its code in the picker.
     */
    public Province(String name, String b2cCode, String pdCode, String mdmCode, long updateTime) {
        setName(name);
        setCode(pdCode);
    }
}
