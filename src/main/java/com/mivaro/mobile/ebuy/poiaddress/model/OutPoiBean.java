package com.mivaro.mobile.ebuy.poiaddress.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A place found by the map search (outside POI): name, address, region names, coordinates and
 * distance, read from and written back to the same JSON keys (search history keeps them as text).
 */
public class OutPoiBean implements Parcelable {

    private String outPoiId;
    private String outPoiName;
    private String address;
    private String provName;
    private String cityName;
    private String districtName;
    private String locLat;
    private String locLng;
    private String distance;

    /**
     * Set once the item's exposure has been counted, so a list counts it once.
     */
    public boolean isSnpmExposed;

    public OutPoiBean(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        outPoiId = json.optString("outPoiId");
        outPoiName = json.optString("outPoiName");
        address = json.optString("address");
        provName = json.optString("provName");
        cityName = json.optString("cityName");
        districtName = json.optString("districtName");
        locLat = json.optString("locLat");
        locLng = json.optString("locLng");
        distance = json.optString("distance");
    }

    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("outPoiId", outPoiId);
            json.put("outPoiName", outPoiName);
            json.put("address", address);
            json.put("provName", provName);
            json.put("cityName", cityName);
            json.put("districtName", districtName);
            json.put("locLat", locLat);
            json.put("locLng", locLng);
            json.put("distance", distance);
        } catch (JSONException e) {
            // the keys are fixed and never null
        }
        return json.toString();
    }

    public String getOutPoiId() {
        return outPoiId;
    }

    public String getOutPoiName() {
        return outPoiName;
    }

    public String getAddress() {
        return address;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getLocLat() {
        return locLat;
    }

    public String getLocLng() {
        return locLng;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Handed between screens in intents (the search and map pages' results).
     */
    protected OutPoiBean(Parcel in) {
        outPoiId = in.readString();
        outPoiName = in.readString();
        address = in.readString();
        provName = in.readString();
        cityName = in.readString();
        districtName = in.readString();
        locLat = in.readString();
        locLng = in.readString();
        distance = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(outPoiId);
        dest.writeString(outPoiName);
        dest.writeString(address);
        dest.writeString(provName);
        dest.writeString(cityName);
        dest.writeString(districtName);
        dest.writeString(locLat);
        dest.writeString(locLng);
        dest.writeString(distance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OutPoiBean> CREATOR = new Creator<OutPoiBean>() {
        @Override
        public OutPoiBean createFromParcel(Parcel in) {
            return new OutPoiBean(in);
        }

        @Override
        public OutPoiBean[] newArray(int size) {
            return new OutPoiBean[size];
        }
    };
}
