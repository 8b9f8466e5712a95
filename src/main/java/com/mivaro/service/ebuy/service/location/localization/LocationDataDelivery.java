package com.mivaro.service.ebuy.service.location.localization;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last location the app learned, kept in the SDK's preferences as EBuyLocation.toJSONString
 * text.
 */
public class LocationDataDelivery {
    public static final String KEY_LAST_LOCATION = "last_location_data";

    public LocationDataDelivery(Context context) {
    }

    /** The stored location, or null when none was stored or the text can't be read. */
    public EBuyLocation getLastLocationData() {
        String text = SuningSP.getInstance().getPreferencesVal(KEY_LAST_LOCATION, "");
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            EBuyLocation location = new EBuyLocation();
            location.latitude = json.optDouble("latitude");
            location.longitude = json.optDouble("longitude");
            location.province = json.optString("province", null);
            location.provincePDCode = json.optString("provincePDCode", null);
            location.cityName = json.optString("cityName", null);
            location.cityCodePd = json.optString("cityCodePd", null);
            location.district = json.optString("district", null);
            location.districtLesCode = json.optString("districtLesCode", null);
            location.street = json.optString("street", null);
            location.poiName = json.optString("poiName", null);
            return location;
        } catch (JSONException e) {
            SuningLog.e("LocationDataDelivery", e);
            return null;
        }
    }
}
