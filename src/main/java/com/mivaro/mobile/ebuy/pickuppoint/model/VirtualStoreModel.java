/*
 * Holds one virtual store record: the JSON constructor copies eight string fields from the given
 * object and keeps the object as backing data for toJson and toString. Parcelling writes the eight
 * strings and then the JSON text, and the Parcel constructor reads them in the same order, falling
 * back to an empty object when that text does not parse.
 */
package com.mivaro.mobile.ebuy.pickuppoint.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:虚拟门店监报模型
 */

public class VirtualStoreModel  implements Parcelable {

    private String storeCode;
    private String storeName;
    /**
     * store:实体门店  self:自操作门店
     */
    private String bizMode;

    private String isGray;
    private String merchantCode;
    /**
     * 门店类型 N:普通门店 ;Q:社区门店 5:苏宁小店 ;K:云店;DGD:地购店
     */
    private String storeFormat;
    /**
     * 2B:B2B ;2C:B2C
     */
    private String storeChar;
    /**
     * 门店属性
     */
    private String storeType;

    private JSONObject data;

    public VirtualStoreModel(JSONObject json) {
        // A null argument becomes an empty object, so all eight fields become empty strings and
        // data is never null.
        if (null == json) {
            json = new JSONObject();
        }
        this.data = json;

        this.storeCode = json.optString("storeCode");
        this.storeName = json.optString("storeName");
        this.bizMode = json.optString("bizMode");
        this.isGray = json.optString("isGray");
        this.merchantCode = json.optString("merchantCode");
        this.storeFormat = json.optString("storeFormat");
        this.storeChar = json.optString("storeChar");
        this.storeType = json.optString("storeType");
    }

    protected VirtualStoreModel(Parcel in) {
        storeCode = in.readString();
        storeName = in.readString();
        bizMode = in.readString();
        isGray = in.readString();
        merchantCode = in.readString();
        storeFormat = in.readString();
        storeChar = in.readString();
        storeType = in.readString();
        // The JSON text comes last because writeToParcel writes it last; a parse failure leaves an
        // empty object rather than throwing.
        try {
            data = new JSONObject(in.readString());
        } catch (JSONException e) {
            data = new JSONObject();
        }
    }

    public static final Creator<VirtualStoreModel> CREATOR = new Creator<VirtualStoreModel>() {
        @Override
        public VirtualStoreModel createFromParcel(Parcel in) {
            return new VirtualStoreModel(in);
        }

        @Override
        public VirtualStoreModel[] newArray(int size) {
            return new VirtualStoreModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly; a new field needs the same
        // position in both.
        dest.writeString(storeCode);
        dest.writeString(storeName);
        dest.writeString(bizMode);
        dest.writeString(isGray);
        dest.writeString(merchantCode);
        dest.writeString(storeFormat);
        dest.writeString(storeChar);
        dest.writeString(storeType);
        dest.writeString(data.toString());
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getBizMode() {
        return bizMode;
    }

    public String getIsGray() {
        return isGray;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getStoreFormat() {
        return storeFormat;
    }

    public String getStoreChar() {
        return storeChar;
    }

    public String getStoreType() {
        return storeType;
    }

    /**
     * Returns the backing object itself, not a copy; edits to it show in toString and later parcel
     * writes but not in the getters.
     */
    public JSONObject toJson() {
        return data;
    }

    @Override
    public String toString() {
        return null == toJson() ? "{}" : toJson().toString();
    }
}
