package com.mivaro.service.ebuy.service.location.localization;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A located position: coordinates and the address the map service gave for them.
 */
public class EBuyLocation {

    public double latitude;

    public double longitude;

    public String province;

    public String provincePDCode;

    public String cityName;

    public String cityCodePd;

    public String district;

    public String districtLesCode;

    public String street;

    public String poiName;

    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("province", province);
            json.put("provincePDCode", provincePDCode);
            json.put("cityName", cityName);
            json.put("cityCodePd", cityCodePd);
            json.put("district", district);
            json.put("districtLesCode", districtLesCode);
            json.put("street", street);
            json.put("poiName", poiName);
        } catch (JSONException e) {
            SuningLog.e("EBuyLocation", e);
        }
        return json.toString();
    }
}
