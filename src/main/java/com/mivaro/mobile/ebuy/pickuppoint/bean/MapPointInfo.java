/*
 * Carries a city's code, name, longitude and latitude as strings, plus a tag for where the user
 * came from, between Android components as a Parcelable. writeToParcel writes the five fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Any field added, removed or reordered must change both together, or values land in the
 * wrong fields.
 */
package com.mivaro.mobile.ebuy.pickuppoint.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:地图城市坐标信息
 */
public class MapPointInfo implements Parcelable {
    private String cityCode;
    private String lng;
    private String lat;
    private String cityName;
    /**
     * 跳转来源
     */
    private String typeFrom;

    /**
     * Reads exactly the five strings written by writeToParcel, in the same order.
     */
    protected MapPointInfo(Parcel in) {
        cityCode = in.readString();
        lng = in.readString();
        lat = in.readString();
        cityName = in.readString();
        typeFrom = in.readString();
    }

    public MapPointInfo() {

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityCode);
        dest.writeString(lng);
        dest.writeString(lat);
        dest.writeString(cityName);
        dest.writeString(typeFrom);
    }

    /**
     * Android looks up this static field to rebuild single instances and arrays when unparceling.
     */
    public static final Creator<MapPointInfo> CREATOR = new Creator<MapPointInfo>() {
        @Override
        public MapPointInfo createFromParcel(Parcel in) {
            return new MapPointInfo(in);
        }

        @Override
        public MapPointInfo[] newArray(int size) {
            return new MapPointInfo[size];
        }
    };

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTypeFrom() {
        return typeFrom;
    }

    public void setTypeFrom(String typeFrom) {
        this.typeFrom = typeFrom;
    }
}
