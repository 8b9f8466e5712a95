package com.mivaro.service.ebuy.service.location.model;


/**
 * A town (street) of a district, with its PD and middle-platform codes.
 */
public class Town extends Area {

    private String name;
    private String pdCode;
    private String midTownCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPdCode() {
        return pdCode;
    }

    public void setPdCode(String pdCode) {
        this.pdCode = pdCode;
    }

    public String getMidTownCode() {
        return midTownCode;
    }

    public void setMidTownCode(String midTownCode) {
        this.midTownCode = midTownCode;
    }
}
