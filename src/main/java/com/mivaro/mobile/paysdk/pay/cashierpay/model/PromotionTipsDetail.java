/*
 * Describes one promotion entry by its description, amount text, status and disabled reason, and
 * parcels the four strings in a fixed order. The status is held as a raw string, and IS_FORBIDDEN
 * supplies the status value that marks an entry as unusable.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 各项促销信息
 */
public class PromotionTipsDetail implements Parcelable {
    private String activityDescription;
    private String activityAmount;
    /**
     * Raw string status: an entry whose status equals IS_FORBIDDEN is the unusable case, and any
     * other value, including null, is left for callers to interpret.
     */
    private String activityStatus;
    private String disabledReason;
    /**
     * Compare with equals, because a status read from a Parcel is a new String object and not this
     * literal.
     */
    public static final String IS_FORBIDDEN = "F";//不可用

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

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getDisabledReason() {
        return disabledReason;
    }

    public void setDisabledReason(String disabledReason) {
        this.disabledReason = disabledReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityDescription);
        dest.writeString(this.activityAmount);
        dest.writeString(this.activityStatus);
        dest.writeString(this.disabledReason);
    }

    public PromotionTipsDetail() {
    }

    /**
     * Reads the four strings in write order; disabledReason comes last on both sides.
     */
    protected PromotionTipsDetail(Parcel in) {
        this.activityDescription = in.readString();
        this.activityAmount = in.readString();
        this.activityStatus = in.readString();
        this.disabledReason = in.readString();
    }

    public static final Creator<PromotionTipsDetail> CREATOR = new Creator<PromotionTipsDetail>() {
        @Override
        public PromotionTipsDetail createFromParcel(Parcel source) {
            return new PromotionTipsDetail(source);
        }

        @Override
        public PromotionTipsDetail[] newArray(int size) {
            return new PromotionTipsDetail[size];
        }
    };
}
