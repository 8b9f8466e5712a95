package com.mivaro.mobile.ebuy.poiaddress.util;

import com.mivaro.mobile.ebuy.poiaddress.model.PoiSearchCityModel;

/**
 * Whether a city search found anything (a city, or a province with its cities).
 */
public class PoiCitySearchUtil {

    public static boolean hasCitySerachResult(PoiSearchCityModel model) {
        if (model == null) {
            return false;
        }
        return (model.getCityList() != null && !model.getCityList().isEmpty())
                || (model.getProvinceCityList() != null && !model.getProvinceCityList().isEmpty());
    }
}
