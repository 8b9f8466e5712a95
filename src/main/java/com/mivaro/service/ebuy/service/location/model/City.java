package com.mivaro.service.ebuy.service.location.model;


/**
 * A city of the area picker.
 */
public class City extends Area {

    private Province province;

    public City() {
    }

    /**
     * A city of a province as an address names it; its PD code is its code in the picker.
     */
    public City(Province province, String name, String b2cCode, String pdCode, String mdmCode, long updateTime) {
        this.province = province;
        setName(name);
        setCode(pdCode);
    }

    public Province getProvince() {
        return province;
    }
}
