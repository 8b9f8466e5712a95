package com.mivaro.mobile.ebuy.poiaddress.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A city of the city picker (same keys as the pickup-point city list). In search results a row
 * may stand for a province instead: provinceModel with its cities in childCityList.
 */
public class PoiCityModel {

    public String arsCode;
    public String arsName;
    public String arsNameFirst;
    public String arsParentCode;
    public String arsLat;
    public String arsLng;
    public String pinYin;

    public PoiProvinceModel provinceModel;
    public List<PoiCityModel> childCityList;

    public PoiCityModel() {
    }

    public PoiCityModel(JSONObject json) {
        arsCode = json.optString("arsCode");
        arsName = json.optString("arsName");
        arsNameFirst = json.optString("arsNameFirst");
        arsParentCode = json.optString("arsParentCode");
        arsLat = json.optString("arsLat");
        arsLng = json.optString("arsLng");
        pinYin = json.optString("pinYin");
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("arsCode", arsCode);
            json.put("arsName", arsName);
            json.put("arsNameFirst", arsNameFirst);
            json.put("arsParentCode", arsParentCode);
            json.put("arsLat", arsLat);
            json.put("arsLng", arsLng);
            json.put("pinYin", pinYin);
        } catch (JSONException e) {
            // the keys are fixed and never null
        }
        return json;
    }
}
