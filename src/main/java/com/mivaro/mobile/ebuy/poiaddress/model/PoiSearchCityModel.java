package com.mivaro.mobile.ebuy.poiaddress.model;

import java.util.List;

/**
 * Result of a city search: the cities matched by name or pinyin, and the province rows whose
 * name matched, each with its cities.
 */
public class PoiSearchCityModel {

    private final List<PoiCityModel> cityList;
    private final List<PoiCityModel> provinceCityList;

    public PoiSearchCityModel(List<PoiCityModel> cityList, List<PoiCityModel> provinceCityList) {
        this.cityList = cityList;
        this.provinceCityList = provinceCityList;
    }

    public List<PoiCityModel> getCityList() {
        return cityList;
    }

    public List<PoiCityModel> getProvinceCityList() {
        return provinceCityList;
    }
}
