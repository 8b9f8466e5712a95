/*
 * Holds one city entry from the cover-city response: the JSON constructor copies nine string
 * fields out of the given object and keeps that object as backing data, which toJson returns and
 * toString prints. For Parcelable, writeToParcel writes the nine strings and then the JSON text,
 * and the Parcel constructor reads them back in the same order. PickupTaskHelper stores these
 * objects' JSON as the cached city list.
 */
package com.mivaro.mobile.ebuy.pickuppoint.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:数据模型PickupCity
 */
public class PickupCity implements Parcelable {

    private String arsCode;
    private String arsLat;
    private String arsLevel;
    private String arsLng;
    private String arsName;
    private String arsNameFirst;
    private String arsParentCode;
    private String hasStoresCnt;
    private String pinYin;

    private JSONObject data;

    public PickupCity(JSONObject json) {
        // A null argument becomes an empty object, so all nine fields end up as empty strings,
        // optString's default for a missing key, and data is never null.
        if (null == json) {
            json = new JSONObject();
        }
        this.data = json;

        this.arsCode = json.optString("arsCode");
        this.arsLat = json.optString("arsLat");
        this.arsLevel = json.optString("arsLevel");
        this.arsLng = json.optString("arsLng");
        this.arsName = json.optString("arsName");
        this.arsNameFirst = json.optString("arsNameFirst");
        this.arsParentCode = json.optString("arsParentCode");
        this.hasStoresCnt = json.optString("hasStoresCnt");
        this.pinYin = json.optString("pinYin");
    }

    protected PickupCity(Parcel in) {
        arsCode = in.readString();
        arsLat = in.readString();
        arsLevel = in.readString();
        arsLng = in.readString();
        arsName = in.readString();
        arsNameFirst = in.readString();
        arsParentCode = in.readString();
        hasStoresCnt = in.readString();
        pinYin = in.readString();
        // The JSON text is read last because writeToParcel writes it last; text that does not
        // parse falls back to an empty object instead of throwing.
        try {
            data = new JSONObject(in.readString());
        } catch (JSONException e) {
            data = new JSONObject();
        }
    }

    public static final Creator<PickupCity> CREATOR = new Creator<PickupCity>() {
        @Override
        public PickupCity createFromParcel(Parcel in) {
            return new PickupCity(in);
        }

        @Override
        public PickupCity[] newArray(int size) {
            return new PickupCity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor exactly; a new field has to be added at
        // the same position in both methods.
        dest.writeString(arsCode);
        dest.writeString(arsLat);
        dest.writeString(arsLevel);
        dest.writeString(arsLng);
        dest.writeString(arsName);
        dest.writeString(arsNameFirst);
        dest.writeString(arsParentCode);
        dest.writeString(hasStoresCnt);
        dest.writeString(pinYin);
        dest.writeString(data.toString());
    }

    public String getArsCode() {
        return arsCode;
    }

    public String getArsLat() {
        return arsLat;
    }

    public String getArsLevel() {
        return arsLevel;
    }

    public String getArsLng() {
        return arsLng;
    }

    public String getArsName() {
        return arsName;
    }

    public String getArsNameFirst() {
        return arsNameFirst;
    }

    public String getArsParentCode() {
        return arsParentCode;
    }

    public String getHasStoresCnt() {
        return hasStoresCnt;
    }

    public String getPinYin() {
        return pinYin;
    }

    /**
     * Returns the backing object itself, not a copy; changes made to it show in toString and later
     * parcel writes but not in the getters.
     */
    public JSONObject toJson() {
        return data;
    }

    @Override
    public String toString() {
        return null == toJson() ? "{}" : toJson().toString();
    }
}
