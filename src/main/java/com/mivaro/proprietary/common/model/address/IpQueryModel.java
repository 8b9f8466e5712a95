/*
 * Holds one address result: on top of the inherited AddressCookieBean state, it adds three groups
 * of region codes, a street name and a status, each reached through a plain getter and setter.
 * selectSNCityAddress does not use that state. It builds an underscore-joined key only from its
 * arguments and reads no field, so it gives the same result on any instance, even an empty one.
 * toString combines this class's codes with province, city and district names read through
 * inherited getters, so its output depends on both levels of the hierarchy.
 */
package com.mivaro.proprietary.common.model.address;

import android.text.TextUtils;

import com.mivaro.proprietary.common.model.order.AddressCookieBean;

public class IpQueryModel extends AddressCookieBean {
    //苏宁云商地址code码
    private String provinceCommerceId;
    private String cityCommerceId;
    private String districtCommerceId;
    //主数据地址code码
    private String provinceMDMId;
    private String cityMDMId;
    private String districtMDMId;
    //LES地址code码
    private String cityLESId;
    private String districtLESId;
    private String streetLESId;

    private String streetName;

    /**
     * A primitive int, so an instance whose status was never set reports 0 rather than null;
     * toString prints it without quotes.
     */
    private int status;

    public String getProvinceCommerceId() {
        return provinceCommerceId;
    }

    public void setProvinceCommerceId(String provinceCommerceId) {
        this.provinceCommerceId = provinceCommerceId;
    }

    public String getCityCommerceId() {
        return cityCommerceId;
    }

    public void setCityCommerceId(String cityCommerceId) {
        this.cityCommerceId = cityCommerceId;
    }

    public String getProvinceMDMId() {
        return provinceMDMId;
    }

    public void setProvinceMDMId(String provinceMDMId) {
        this.provinceMDMId = provinceMDMId;
    }

    public String getCityMDMId() {
        return cityMDMId;
    }

    public void setCityMDMId(String cityMDMId) {
        this.cityMDMId = cityMDMId;
    }

    public String getDistrictMDMId() {
        return districtMDMId;
    }

    public void setDistrictMDMId(String districtMDMId) {
        this.districtMDMId = districtMDMId;
    }

    public String getCityLESId() {
        return cityLESId;
    }

    public void setCityLESId(String cityLESId) {
        this.cityLESId = cityLESId;
    }

    public String getDistrictLESId() {
        return districtLESId;
    }

    public void setDistrictLESId(String districtLESId) {
        this.districtLESId = districtLESId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDistrictCommerceId() {
        return districtCommerceId;
    }

    public void setDistrictCommerceId(String districtCommerceId) {
        this.districtCommerceId = districtCommerceId;
    }

    public String getStreetLESId() {
        return streetLESId;
    }

    public void setStreetLESId(String streetLESId) {
        this.streetLESId = streetLESId;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    // 拼接以"_"分隔的城市地址串，未提供的字段以NULL占位
    public String selectSNCityAddress(String provinceName, String cityId, String districtId,
                                      String accountCityId, String areaId, String choosenCityId, String storeId) {

        // Builds ten underscore-separated fields from the arguments, and fields four, six, seven
        // and eight are always the literal NULL. Example: provinceName "12", cityId "100",
        // districtId "00000123", areaId "4567", storeId "S001" gives
        // "012_100_123_NULL_45_NULL_NULL_NULL_01_S001".
        StringBuilder tmpSb = new StringBuilder();

        // 区域码最多保留前两位
        String areaCode = areaId;
        // Null, empty or values of one or two characters pass through unchanged; "4567" becomes
        // "45".
        if (!TextUtils.isEmpty(areaId) && areaId.length() > 2) {
            areaCode = areaId.substring(0, 2);
        }

        String firstCity = provinceName;
        // Only a value of exactly two characters is padded, so "12" becomes "012" while "1" or
        // "123" are kept as given.
        if (!TextUtils.isEmpty(firstCity) && firstCity.length() == 2) {
            firstCity = "0".concat(firstCity); // 两位时前面补0
        }

        // 去掉"00000"前缀
        String queryCityId = districtId;
        // The five zeros are removed once, so "00000123" becomes "123" and "00000" alone becomes
        // an empty field.
        if (!TextUtils.isEmpty(districtId) && districtId.startsWith("00000")) {
            queryCityId = districtId.substring(5);
        }

        // The last two characters of storeId, so "S001" gives "01"; a null, empty or one-character
        // storeId gives an empty field, yet the full storeId is still appended as the final field.
        String busCode = !TextUtils.isEmpty(storeId) && storeId.length() >= 2 ? storeId.substring(storeId.length() - 2) : "";

        // Null arguments are not rejected, because the TextUtils checks above let them through,
        // and StringBuilder writes them as the text "null".
        tmpSb.append(firstCity).append("_").append(cityId).append("_").append(queryCityId).
                append("_").append("NULL").
                append("_").append(areaCode).
                append("_").append("NULL").
                append("_").append("NULL").
                append("_").append("NULL").append("_").
                append(busCode).append("_").append(storeId);

        return tmpSb.toString();
    }

    @Override
    public String toString() {
        // Province, city and district names come from inherited getters, while streetLesId is read
        // through this class's own getter rather than the field.
        return "IpQueryModel{" +
                "provinceCommerceId='" + provinceCommerceId + '\'' +
                ", cityCommerceId='" + cityCommerceId + '\'' +
                ", districtCommerceId='" + districtCommerceId + '\'' +
                ", provinceMDMId='" + provinceMDMId + '\'' +
                ", cityMDMId='" + cityMDMId + '\'' +
                ", districtMDMId='" + districtMDMId + '\'' +
                ", cityLESId='" + cityLESId + '\'' +
                ", districtLESId='" + districtLESId + '\'' +
                ", status=" + status +
                ", provinceName=" + getProvinceName() +
                ", cityName=" + getCityName() +
                ", districtName=" + getDistrictName() +
                ", streetLesId=" + getStreetLESId() +
                '}';
    }
}
