package com.mivaro.mobile.ebuy.poiaddress.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place with the shop's own region codes (province, city, district, town), made from a map POI
 * or typed by the user, handed to the address forms.
 */
public class SnPoi implements Parcelable {

    private String poiId;
    private String poiName;
    private String address;
    private String provCode;
    private String provName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String townCode;
    private String townName;
    private String locLat;
    private String locLng;

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getLocLat() {
        return locLat;
    }

    public void setLocLat(String locLat) {
        this.locLat = locLat;
    }

    public String getLocLng() {
        return locLng;
    }

    public void setLocLng(String locLng) {
        this.locLng = locLng;
    }

    /**
     * Handed between screens in intents (the search and map pages' results).
     */
    public SnPoi() {
    }

    protected SnPoi(Parcel in) {
        poiId = in.readString();
        poiName = in.readString();
        address = in.readString();
        provCode = in.readString();
        provName = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        districtCode = in.readString();
        districtName = in.readString();
        townCode = in.readString();
        townName = in.readString();
        locLat = in.readString();
        locLng = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeString(poiName);
        dest.writeString(address);
        dest.writeString(provCode);
        dest.writeString(provName);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(districtCode);
        dest.writeString(districtName);
        dest.writeString(townCode);
        dest.writeString(townName);
        dest.writeString(locLat);
        dest.writeString(locLng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SnPoi> CREATOR = new Creator<SnPoi>() {
        @Override
        public SnPoi createFromParcel(Parcel in) {
            return new SnPoi(in);
        }

        @Override
        public SnPoi[] newArray(int size) {
            return new SnPoi[size];
        }
    };
}
