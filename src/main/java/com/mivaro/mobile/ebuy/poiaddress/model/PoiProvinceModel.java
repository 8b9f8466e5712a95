package com.mivaro.mobile.ebuy.poiaddress.model;

import org.json.JSONObject;

/**
 * A province of the city picker: code, name and pinyin (for the search by letters).
 */
public class PoiProvinceModel {

    private String code;
    private String name;
    private String pinYin;

    public PoiProvinceModel(JSONObject json) {
        code = json.optString("arsCode");
        name = json.optString("arsName");
        pinYin = json.optString("pinYin");
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPinYin() {
        return pinYin;
    }
}
