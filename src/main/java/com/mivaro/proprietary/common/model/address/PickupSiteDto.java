package com.mivaro.proprietary.common.model.address;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PickupSiteDto implements Parcelable, Serializable {

    private String city;
    private String cityName;
    private String description;
    private String detailAddr;
    private String district;
    private String districtName;
    private String latitude;
    private String longtitude;
    private String openTime;
    private String province;
    private String provinceName;
    private boolean select;
    private String telephone;
    private String townName;
    private String transpZone;
    private String zexid;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getTranspZone() {
        return transpZone;
    }

    public void setTranspZone(String transpZone) {
        this.transpZone = transpZone;
    }

    public String getZexid() {
        return zexid;
    }

    public void setZexid(String zexid) {
        this.zexid = zexid;
    }

    public PickupSiteDto() {
    }

    protected PickupSiteDto(Parcel in) {
        city = in.readString();
        cityName = in.readString();
        description = in.readString();
        detailAddr = in.readString();
        district = in.readString();
        districtName = in.readString();
        latitude = in.readString();
        longtitude = in.readString();
        openTime = in.readString();
        province = in.readString();
        provinceName = in.readString();
        select = in.readByte() != 0;
        telephone = in.readString();
        townName = in.readString();
        transpZone = in.readString();
        zexid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(cityName);
        dest.writeString(description);
        dest.writeString(detailAddr);
        dest.writeString(district);
        dest.writeString(districtName);
        dest.writeString(latitude);
        dest.writeString(longtitude);
        dest.writeString(openTime);
        dest.writeString(province);
        dest.writeString(provinceName);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeString(telephone);
        dest.writeString(townName);
        dest.writeString(transpZone);
        dest.writeString(zexid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PickupSiteDto> CREATOR = new Creator<PickupSiteDto>() {
        @Override
        public PickupSiteDto createFromParcel(Parcel in) {
            return new PickupSiteDto(in);
        }

        @Override
        public PickupSiteDto[] newArray(int size) {
            return new PickupSiteDto[size];
        }
    };
}
