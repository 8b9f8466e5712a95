/*
 * Carries three retention tip texts, a nested RetentionPromotion and a key, and parcels them
 * together. The nested object is written with writeParcelable between the strings, so the reader
 * rebuilds it from the stored class name through RetentionPromotion's CREATOR before it reads the
 * last string. toString prints every field and calls RetentionPromotion.toString for the nested
 * one.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 挽留消息
 */
public class RetentionInfo implements Parcelable {


    private String retentionTips;
    private String discountAmountTips;
    private String discounTips;
    /**
     * May be null: writeParcelable records the null, and the constructor reads it back as null.
     */
    private RetentionPromotion retentionPromotion;


    //活动唯一标识
    private String payModeRetentionKey;

    public RetentionInfo() {
    }

    public String getPayModeRetentionKey() {
        return payModeRetentionKey;
    }

    public void setPayModeRetentionKey(String payModeRetentionKey) {
        this.payModeRetentionKey = payModeRetentionKey;
    }

    /**
     * Reads the three tip strings, then the nested promotion, then the key; this order must follow
     * writeToParcel exactly.
     */
    public RetentionInfo(Parcel in) {
        retentionTips = in.readString();
        discountAmountTips = in.readString();
        discounTips = in.readString();
        retentionPromotion = (RetentionPromotion) in.readParcelable(RetentionPromotion.class.getClassLoader());
        payModeRetentionKey = in.readString();
    }

    public static final Creator<RetentionInfo> CREATOR = new Creator<RetentionInfo>() {
        @Override
        public RetentionInfo createFromParcel(Parcel source) {
            return new RetentionInfo(source);
        }

        @Override
        public RetentionInfo[] newArray(int size) {
            return new RetentionInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(retentionTips);
        dest.writeString(discountAmountTips);
        dest.writeString(discounTips);
        dest.writeParcelable(retentionPromotion, flags);
        dest.writeString(payModeRetentionKey);
    }

    /**
     * Builds a readable dump of all five fields, with string fields in quotes; a null nested
     * promotion prints as null.
     */
    @Override
    public String toString() {
        return "RetentionInfo{" +
                "retentionTips='" + retentionTips + '\'' +
                ", discountAmountTips='" + discountAmountTips + '\'' +
                ", discounTips='" + discounTips + '\'' +
                ", retentionPromotion=" + retentionPromotion +
                ", payModeRetentionKey='" + payModeRetentionKey + '\'' +
                '}';
    }

    public String getRetentionTips() {
        return retentionTips;
    }

    public void setRetentionTips(String retentionTips) {
        this.retentionTips = retentionTips;
    }

    public String getDiscountAmountTips() {
        return discountAmountTips;
    }

    public void setDiscountAmountTips(String discountAmountTips) {
        this.discountAmountTips = discountAmountTips;
    }

    public String getDiscounTips() {
        return discounTips;
    }

    public void setDiscounTips(String discounTips) {
        this.discounTips = discounTips;
    }

    public RetentionPromotion getRetentionPromotion() {
        return retentionPromotion;
    }

    public void setRetentionPromotion(RetentionPromotion retentionPromotion) {
        this.retentionPromotion = retentionPromotion;
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
