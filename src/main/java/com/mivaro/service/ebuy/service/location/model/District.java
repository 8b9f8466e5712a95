package com.mivaro.service.ebuy.service.location.model;


/**
 * A district of a city, with its LES and PD codes.
 */
public class District {

    private String name;
    private String lesCode;
    private String lesDistrictCode5;
    private String pdCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLesCode() {
        return lesCode;
    }

    public void setLesCode(String lesCode) {
        this.lesCode = lesCode;
    }

    public String getLesDistrictCode5() {
        return lesDistrictCode5;
    }

    public void setLesDistrictCode5(String lesDistrictCode5) {
        this.lesDistrictCode5 = lesDistrictCode5;
    }

    public String getPdCode() {
        return pdCode;
    }

    public void setPdCode(String pdCode) {
        this.pdCode = pdCode;
    }
}
