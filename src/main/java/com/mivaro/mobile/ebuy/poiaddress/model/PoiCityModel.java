package com.mivaro.mobile.ebuy.poiaddress.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A city of the city picker (same keys as the pickup-point city list). In search results a row
 * may stand for a province instead: provinceModel with its cities in childCityList. A chosen city
 * goes back to the screen that asked as its JSON.
 */
public class PoiCityModel implements Parcelable {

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJSONObject().toString());
    }

    public static final Creator<PoiCityModel> CREATOR = new Creator<PoiCityModel>() {
        @Override
        public PoiCityModel createFromParcel(Parcel source) {
            try {
                return new PoiCityModel(new JSONObject(source.readString()));
            } catch (JSONException e) {
                return new PoiCityModel();
            }
        }

        @Override
        public PoiCityModel[] newArray(int size) {
            return new PoiCityModel[size];
        }
    };
}
