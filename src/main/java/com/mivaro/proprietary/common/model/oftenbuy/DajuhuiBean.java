/*
 * Carries seven string fields for one item and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR is how the framework calls that constructor and builds
 * arrays of this type.
 */
package com.mivaro.proprietary.common.model.oftenbuy;

import android.os.Parcel;
import android.os.Parcelable;

public class DajuhuiBean implements Parcelable {

    /**
     * All seven values, dates and counts included, are held as text. readString gives back null
     * for any field that was null when written, so nulls survive the round trip.
     */
    private String activityId;
    private String gbBeginDate;
    private String gbEndDate;
    private String startCount;
    private String availableQty;
    private String itemNo;
    private String cmmdtyCode;

    public String getStartCount() {
        return startCount;
    }

    public void setStartCount(String startCount) {
        this.startCount = startCount;
    }

    public String getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(String availableQty) {
        this.availableQty = availableQty;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getGbBeginDate() {
        return gbBeginDate;
    }

    public void setGbBeginDate(String gbBeginDate) {
        this.gbBeginDate = gbBeginDate;
    }

    public String getGbEndDate() {
        return gbEndDate;
    }

    public void setGbEndDate(String gbEndDate) {
        this.gbEndDate = gbEndDate;
    }

    /**
     * Returning 0 marks that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor, field for field.
     * Adding or moving a field on only one side shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityId);
        dest.writeString(this.gbBeginDate);
        dest.writeString(this.gbEndDate);
        dest.writeString(this.startCount);
        dest.writeString(this.availableQty);
        dest.writeString(this.itemNo);
        dest.writeString(this.cmmdtyCode);
    }

    /**
     * This is the only constructor and it is protected, so code outside this package and its
     * subclasses gets new instances from CREATOR.
     */
    protected DajuhuiBean(Parcel in) {
        this.activityId = in.readString();
        this.gbBeginDate = in.readString();
        this.gbEndDate = in.readString();
        this.startCount = in.readString();
        this.availableQty = in.readString();
        this.itemNo = in.readString();
        this.cmmdtyCode = in.readString();
    }

    public static final Parcelable.Creator<DajuhuiBean> CREATOR = new Parcelable.Creator<DajuhuiBean>() {
        @Override
        public DajuhuiBean createFromParcel(Parcel source) {
            return new DajuhuiBean(source);
        }

        @Override
        public DajuhuiBean[] newArray(int size) {
            return new DajuhuiBean[size];
        }
    };
}
