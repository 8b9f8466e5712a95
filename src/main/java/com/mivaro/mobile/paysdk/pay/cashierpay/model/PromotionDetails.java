/*
 * Pairs an activity description with its amount text and parcels both strings, description first,
 * in the same order on write and read.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付方式参与的优惠活动(tips)
 */
public class PromotionDetails implements Parcelable{
    private String activityDescription;
    /**
     * Kept as display text; no parsing or arithmetic is done on it here.
     */
    private String activityAmount;

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public String getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(String activityAmount) {
        this.activityAmount = activityAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityDescription);
        dest.writeString(this.activityAmount);
    }

    public PromotionDetails() {
    }

    /**
     * Reads description, then amount, matching writeToParcel; swapping either side would silently
     * exchange the two values.
     */
    protected PromotionDetails(Parcel in) {
        this.activityDescription = in.readString();
        this.activityAmount = in.readString();
    }

    /**
     * Required by Parcelable for rebuilding single objects and arrays.
     */
    public static final Creator<PromotionDetails> CREATOR = new Creator<PromotionDetails>() {
        @Override
        public PromotionDetails createFromParcel(Parcel source) {
            return new PromotionDetails(source);
        }

        @Override
        public PromotionDetails[] newArray(int size) {
            return new PromotionDetails[size];
        }
    };
}
