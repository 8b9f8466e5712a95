package com.mivaro.service.ebuy.service.location.model;


/**
 * A place in a picker list, with the first letter the list is sorted by.
 */
public class Area {

    private String name;
    private String code;
    private String firstLetter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
