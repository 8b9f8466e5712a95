package com.mivaro.service.ebuy.service.location.model;


/**
 * A city shown in the hot-city row of the city picker.
 */
public class HotCity {

    private String hotCityName;
    private String cityCode;

    public String getHotCityName() {
        return hotCityName;
    }

    public void setHotCityName(String hotCityName) {
        this.hotCityName = hotCityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
