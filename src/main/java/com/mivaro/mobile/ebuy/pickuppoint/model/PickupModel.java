/*
 * Models one pickup point: the JSON constructor copies 26 string fields and an attributes list of
 * nested Attribute entries from the given object, keeping the object as backing data for toJson
 * and toString. A no-argument constructor also exists and leaves everything null, which
 * writeToParcel and toString guard for data. Parcelling writes the strings, then the typed
 * attribute list, then the JSON text, and the Parcel constructor reads them back in that order;
 * Attribute follows the same pattern for its five fields.
 */
package com.mivaro.mobile.ebuy.pickuppoint.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:数据模型PickupModel
 */
public class PickupModel implements Parcelable {

    private String address;
    /**
     * 0：非管理员门店，1：管理员门店
     */
    private String adminStatus;
    /**
     * 营业时间：如00:00-23：00
     */
    private String bizHours;
    private String cityCode;
    private String cityName;
    private String contactPerson;
    private String contactTel;
    /**
     * 自提点距离用户所在位置的距离
     */
    private String distance;
    private String districtCode;
    private String districtName;
    /**
     * 0：普通自提点，1：平台接单自提点
     */
    private String isPlat;
    private String locLat;
    private String locLng;
    private String platAddressCode;
    private String provCode;
    private String provName;
    private String realName;
    private String skStoreCode;
    private String storeCode;
    private String storeName;
    private String storePics;
    /**
     * 10000：正常营业，10001：暂停营业
     */
    private String storeStatus;
    /**
     * type：自提点所属类型，0：平台接单自提点，1-n：普通自提点
     */
    private String storeType;
    private String townCode;
    private String townName;
    private String userId;

    private List<PickupModel.Attribute> attributes;

    private JSONObject data;

    /**
     * Leaves every field null, data and attributes included; getAttributes then returns null and
     * toString returns "{}".
     */
    public PickupModel() {
    }

    /**
     * Null for models built with the no-argument constructor; otherwise a list, empty when the
     * JSON has no usable attribute objects.
     */
    public List<PickupModel.Attribute> getAttributes() {
        return attributes;
    }

    public PickupModel(JSONObject json) {
        // A null argument becomes an empty object, so every string field becomes empty and data is
        // never null.
        if (null == json) {
            json = new JSONObject();
        }
        this.data = json;

        this.address = json.optString("address");
        this.adminStatus = json.optString("adminStatus");
        this.bizHours = json.optString("bizHours");
        this.cityCode = json.optString("cityCode");
        this.cityName = json.optString("cityName");
        this.contactPerson = json.optString("contactPerson");
        this.contactTel = json.optString("contactTel");
        this.distance = json.optString("distance");
        this.districtCode = json.optString("districtCode");
        this.districtName = json.optString("districtName");
        this.isPlat = json.optString("isPlat");
        this.locLat = json.optString("locLat");
        this.locLng = json.optString("locLng");
        this.platAddressCode = json.optString("platAddressCode");
        this.provCode = json.optString("provCode");
        this.provName = json.optString("provName");
        this.realName = json.optString("realName");
        // The only field read from a snake_case key, sk_store_code; every other key matches its
        // field name.
        this.skStoreCode = json.optString("sk_store_code");
        this.storeCode = json.optString("storeCode");
        this.storeName = json.optString("storeName");
        this.storePics = json.optString("storePics");
        this.storeStatus = json.optString("storeStatus");
        this.storeType = json.optString("storeType");
        this.townCode = json.optString("townCode");
        this.townName = json.optString("townName");
        this.userId = json.optString("userId");


        // Created for every JSON-built model, even when the attributes key is missing or holds an
        // empty array.
        attributes = new ArrayList<>();
        JSONArray attrArray = json.optJSONArray("attributes");
        if (null != attrArray && attrArray.length() > 0) {
            for (int j = 0; j < attrArray.length(); j++) {
                JSONObject proObject = attrArray.optJSONObject(j);
                // Entries that are not JSON objects are skipped: an array holding an object, a
                // number and another object yields two attributes.
                if (null == proObject) {
                    continue;
                }
                attributes.add(new PickupModel.Attribute(proObject));
            }
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: 26 strings, the attribute list, then the
     * JSON text.
     */
    protected PickupModel(Parcel in) {
        address = in.readString();
        adminStatus = in.readString();
        bizHours = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        contactPerson = in.readString();
        contactTel = in.readString();
        distance = in.readString();
        districtCode = in.readString();
        districtName = in.readString();
        isPlat = in.readString();
        locLat = in.readString();
        locLng = in.readString();
        platAddressCode = in.readString();
        provCode = in.readString();
        provName = in.readString();
        realName = in.readString();
        skStoreCode = in.readString();
        storeCode = in.readString();
        storeName = in.readString();
        storePics = in.readString();
        storeStatus = in.readString();
        storeType = in.readString();
        townCode = in.readString();
        townName = in.readString();
        userId = in.readString();
        // createTypedArrayList returns null when a null list was written, so a model without
        // attributes round-trips with a null list.
        attributes = in.createTypedArrayList(Attribute.CREATOR);
        // Text that fails to parse leaves data as an empty object instead of throwing.
        try {
            data = new JSONObject(in.readString());
        } catch (JSONException e) {
            data = new JSONObject();
        }
    }

    public static final Creator<PickupModel> CREATOR = new Creator<PickupModel>() {
        @Override
        public PickupModel createFromParcel(Parcel in) {
            return new PickupModel(in);
        }

        @Override
        public PickupModel[] newArray(int size) {
            return new PickupModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(adminStatus);
        dest.writeString(bizHours);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(contactPerson);
        dest.writeString(contactTel);
        dest.writeString(distance);
        dest.writeString(districtCode);
        dest.writeString(districtName);
        dest.writeString(isPlat);
        dest.writeString(locLat);
        dest.writeString(locLng);
        dest.writeString(platAddressCode);
        dest.writeString(provCode);
        dest.writeString(provName);
        dest.writeString(realName);
        dest.writeString(skStoreCode);
        dest.writeString(storeCode);
        dest.writeString(storeName);
        dest.writeString(storePics);
        dest.writeString(storeStatus);
        dest.writeString(storeType);
        dest.writeString(townCode);
        dest.writeString(townName);
        dest.writeString(userId);
        // Each Attribute is written through its own writeToParcel, so its field order must also
        // stay matched with its Parcel constructor.
        dest.writeTypedList(attributes);
        // A null data is written as "{}" so the reader always gets parseable text; a parcelled
        // no-argument model therefore comes back with an empty data object rather than null.
        dest.writeString(null == data ? "{}" : data.toString());
    }

    public String getAddress() {
        return address;
    }

    public String getAdminStatus() {
        return adminStatus;
    }

    public String getBizHours() {
        return bizHours;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getIsPlat() {
        return isPlat;
    }

    public String getLocLat() {
        return locLat;
    }

    public String getLocLng() {
        return locLng;
    }

    public String getPlatAddressCode() {
        return platAddressCode;
    }

    public String getProvCode() {
        return provCode;
    }

    public String getProvName() {
        return provName;
    }

    public String getRealName() {
        return realName;
    }

    public String getSkStoreCode() {
        return skStoreCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePics() {
        return storePics;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public String getStoreType() {
        return storeType;
    }

    public String getTownCode() {
        return townCode;
    }

    public String getTownName() {
        return townName;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the backing object itself; editing it changes toString and later parcel output but
     * none of the typed fields.
     */
    public JSONObject toJson() {
        return data;
    }

    @Override
    public String toString() {
        return null == toJson() ? "{}" : toJson().toString();
    }

    /**
     * One entry of the attributes array: five string fields copied from a JSON object that is kept
     * as backing data for toString and parcelling.
     */
    public static class Attribute implements Parcelable {

        private String attributeName;
        private String attributeNameCN;
        private String createTime;
        private String updateTime;
        private String value;

        private JSONObject data;

        public Attribute(JSONObject json) {
            // A null argument becomes an empty object, so all five fields are empty strings and
            // data is set.
            if (null == json) {
                json = new JSONObject();
            }
            this.data = json;
            this.attributeName = json.optString("attributeName");
            this.attributeNameCN = json.optString("attributeNameCN");
            this.createTime = json.optString("createTime");
            this.updateTime = json.optString("updateTime");
            this.value = json.optString("value");
        }

        protected Attribute(Parcel in) {
            attributeName = in.readString();
            attributeNameCN = in.readString();
            createTime = in.readString();
            updateTime = in.readString();
            value = in.readString();
            try {
                data = new JSONObject(in.readString());
            } catch (JSONException e) {
                data = new JSONObject();
            }
        }

        public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
            @Override
            public Attribute createFromParcel(Parcel in) {
                return new Attribute(in);
            }

            @Override
            public Attribute[] newArray(int size) {
                return new Attribute[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(attributeName);
            dest.writeString(attributeNameCN);
            dest.writeString(createTime);
            dest.writeString(updateTime);
            dest.writeString(value);
            // Both constructors set data, so it is written as text last, matching the read order
            // in the Parcel constructor.
            dest.writeString(data.toString());
        }

        public String getAttributeName() {
            return attributeName;
        }

        public String getAttributeNameCN() {
            return attributeNameCN;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return null == data ? "{}" : data.toString();
        }
    }

}
