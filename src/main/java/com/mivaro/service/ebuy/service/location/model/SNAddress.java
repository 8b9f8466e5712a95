package com.mivaro.service.ebuy.service.location.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.location.util.AddressResolutionUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An address of the app: province, city, district and town with their codes in the code systems of the back end (B2C, MDM, PD, LES), the street line, the POI it was picked from and its position.
 * It travels between screens as its JSON text.
 */
public class SNAddress implements Parcelable {

    private String provinceName;
    private String provinceB2CCode;
    private String provinceMDMCode;
    private String provincePDCode;
    private String cityName;
    private String cityB2CCode;
    private String cityMDMCode;
    private String cityPDCode;
    private String districtName;
    private String districtPDCode;
    private String districtlesCode;
    private String lesDistrictCode2;
    private String lesDistrictCode5;
    private String lesDistrictCode7;
    private String townName;
    private String townPDCode;
    private String addressContent;
    private String addressType;
    private String poiId;
    private String poiName;
    private String latitude;
    private String longitude;
    private String searchStoreMode;
    private List<AddressResolutionModel> addressResolutionModelList;

    public SNAddress() {
    }

    /**
     * An address down to the given district.
     */
    public SNAddress(District district) {
        districtName = district.getName();
        districtPDCode = district.getPdCode();
        districtlesCode = district.getLesCode();
        lesDistrictCode5 = district.getLesDistrictCode5();
    }

    /**
     * An address down to the given town.
     */
    public SNAddress(Town town) {
        townName = town.getName();
        townPDCode = town.getPdCode();
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceB2CCode() {
        return provinceB2CCode;
    }

    public void setProvinceB2CCode(String provinceB2CCode) {
        this.provinceB2CCode = provinceB2CCode;
    }

    public String getProvinceMDMCode() {
        return provinceMDMCode;
    }

    public void setProvinceMDMCode(String provinceMDMCode) {
        this.provinceMDMCode = provinceMDMCode;
    }

    public String getProvincePDCode() {
        return provincePDCode;
    }

    public void setProvincePDCode(String provincePDCode) {
        this.provincePDCode = provincePDCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityB2CCode() {
        return cityB2CCode;
    }

    public void setCityB2CCode(String cityB2CCode) {
        this.cityB2CCode = cityB2CCode;
    }

    public String getCityMDMCode() {
        return cityMDMCode;
    }

    public void setCityMDMCode(String cityMDMCode) {
        this.cityMDMCode = cityMDMCode;
    }

    public String getCityPDCode() {
        return cityPDCode;
    }

    public void setCityPDCode(String cityPDCode) {
        this.cityPDCode = cityPDCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictPDCode() {
        return districtPDCode;
    }

    public void setDistrictPDCode(String districtPDCode) {
        this.districtPDCode = districtPDCode;
    }

    public String getDistrictlesCode() {
        return districtlesCode;
    }

    public void setDistrictlesCode(String districtlesCode) {
        this.districtlesCode = districtlesCode;
    }

    public String getLesDistrictCode2() {
        return lesDistrictCode2;
    }

    public void setLesDistrictCode2(String lesDistrictCode2) {
        this.lesDistrictCode2 = lesDistrictCode2;
    }

    public String getLesDistrictCode5() {
        return lesDistrictCode5;
    }

    public void setLesDistrictCode5(String lesDistrictCode5) {
        this.lesDistrictCode5 = lesDistrictCode5;
    }

    public String getLesDistrictCode7() {
        return lesDistrictCode7;
    }

    public void setLesDistrictCode7(String lesDistrictCode7) {
        this.lesDistrictCode7 = lesDistrictCode7;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getTownPDCode() {
        return townPDCode;
    }

    public void setTownPDCode(String townPDCode) {
        this.townPDCode = townPDCode;
    }

    public String getAddressContent() {
        return addressContent;
    }

    public void setAddressContent(String addressContent) {
        this.addressContent = addressContent;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getSearchStoreMode() {
        return searchStoreMode;
    }

    public void setSearchStoreMode(String searchStoreMode) {
        this.searchStoreMode = searchStoreMode;
    }

    public List<AddressResolutionModel> getAddressResolutionModelList() {
        return addressResolutionModelList;
    }

    public void setAddressResolutionModelList(List<AddressResolutionModel> addressResolutionModelList) {
        this.addressResolutionModelList = addressResolutionModelList;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("provinceName", provinceName);
            json.put("provinceB2CCode", provinceB2CCode);
            json.put("provinceMDMCode", provinceMDMCode);
            json.put("provincePDCode", provincePDCode);
            json.put("cityName", cityName);
            json.put("cityB2CCode", cityB2CCode);
            json.put("cityMDMCode", cityMDMCode);
            json.put("cityPDCode", cityPDCode);
            json.put("districtName", districtName);
            json.put("districtPDCode", districtPDCode);
            json.put("districtlesCode", districtlesCode);
            json.put("lesDistrictCode2", lesDistrictCode2);
            json.put("lesDistrictCode5", lesDistrictCode5);
            json.put("lesDistrictCode7", lesDistrictCode7);
            json.put("townName", townName);
            json.put("townPDCode", townPDCode);
            json.put("addressContent", addressContent);
            json.put("addressType", addressType);
            json.put("poiId", poiId);
            json.put("poiName", poiName);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("searchStoreMode", searchStoreMode);
            AddressResolutionUtil.addressResolutionToJSONObject(json, addressResolutionModelList);
        } catch (JSONException e) {
            SuningLog.e("SNAddress", e);
        }
        return json;
    }

    public String toJSONString() {
        return toJSONObject().toString();
    }

    /**
     * Reads what toJSONString wrote; null for an empty or unreadable text.
     */
    public static SNAddress getSNAddress(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            return from(new JSONObject(jsonString));
        } catch (JSONException e) {
            SuningLog.e("SNAddress", e);
            return null;
        }
    }

    static SNAddress from(JSONObject json) {
        SNAddress item = new SNAddress();
        item.provinceName = json.optString("provinceName", "");
        item.provinceB2CCode = json.optString("provinceB2CCode", "");
        item.provinceMDMCode = json.optString("provinceMDMCode", "");
        item.provincePDCode = json.optString("provincePDCode", "");
        item.cityName = json.optString("cityName", "");
        item.cityB2CCode = json.optString("cityB2CCode", "");
        item.cityMDMCode = json.optString("cityMDMCode", "");
        item.cityPDCode = json.optString("cityPDCode", "");
        item.districtName = json.optString("districtName", "");
        item.districtPDCode = json.optString("districtPDCode", "");
        item.districtlesCode = json.optString("districtlesCode", "");
        item.lesDistrictCode2 = json.optString("lesDistrictCode2", "");
        item.lesDistrictCode5 = json.optString("lesDistrictCode5", "");
        item.lesDistrictCode7 = json.optString("lesDistrictCode7", "");
        item.townName = json.optString("townName", "");
        item.townPDCode = json.optString("townPDCode", "");
        item.addressContent = json.optString("addressContent", "");
        item.addressType = json.optString("addressType", "");
        item.poiId = json.optString("poiId", "");
        item.poiName = json.optString("poiName", "");
        item.latitude = json.optString("latitude", "");
        item.longitude = json.optString("longitude", "");
        item.searchStoreMode = json.optString("searchStoreMode", "");
        if (json.has("pois")) {
            item.addressResolutionModelList = AddressResolutionUtil.parseAddressResolutionData(json);
        }
        return item;
    }

    /**
     * Takes the province, city and district PD codes of the other address where this one has none.
     */
    public void correctPCDCode(SNAddress address) {
        if (address == null) {
            return;
        }
        if (TextUtils.isEmpty(provincePDCode)) {
            provincePDCode = address.provincePDCode;
        }
        if (TextUtils.isEmpty(cityPDCode)) {
            cityPDCode = address.cityPDCode;
        }
        if (TextUtils.isEmpty(districtPDCode)) {
            districtPDCode = address.districtPDCode;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJSONString());
    }

    public static final Creator<SNAddress> CREATOR = new Creator<SNAddress>() {
        @Override
        public SNAddress createFromParcel(Parcel source) {
            return getSNAddress(source.readString());
        }

        @Override
        public SNAddress[] newArray(int size) {
            return new SNAddress[size];
        }
    };
}
