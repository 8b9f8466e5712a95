package com.mivaro.service.ebuy.service.location.model;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the back end's address resolution: the delivery time zone and the size flag of the
 * goods it applies to.
 */
public class AddressResolutionModel {

    public String sizeflag;

    public String tzone;

    public AddressResolutionModel(JSONObject json) {
        if (json != null) {
            sizeflag = json.optString("sizeflag");
            tzone = json.optString("tzone");
        }
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("sizeflag", sizeflag);
            json.put("tzone", tzone);
        } catch (JSONException e) {
            SuningLog.e("AddressResolutionModel", e);
        }
        return json;
    }
}
