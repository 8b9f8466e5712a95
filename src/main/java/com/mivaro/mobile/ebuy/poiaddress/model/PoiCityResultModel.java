package com.mivaro.mobile.ebuy.poiaddress.model;

import java.util.List;

/**
 * The city list of the city picker: all cities, the hot cities and the provinces.
 */
public class PoiCityResultModel {

    private final List<PoiCityModel> cityModelList;
    private final List<PoiCityModel> hotCityModelList;
    private final List<PoiProvinceModel> provinceModelList;

    public PoiCityResultModel(List<PoiCityModel> cityModelList, List<PoiCityModel> hotCityModelList,
                              List<PoiProvinceModel> provinceModelList) {
        this.cityModelList = cityModelList;
        this.hotCityModelList = hotCityModelList;
        this.provinceModelList = provinceModelList;
    }

    public List<PoiCityModel> getCityModelList() {
        return cityModelList;
    }

    public List<PoiCityModel> getHotCityModelList() {
        return hotCityModelList;
    }

    public List<PoiProvinceModel> getProvinceModelList() {
        return provinceModelList;
    }
}
