/*
 * Carries the success details of a single-click payment through an Android Parcel as three
 * strings: the final amount, a promotion description and the final channel. The writer and the
 * reader use the same three-field order, and SingleClickPayResult holds this object as its
 * paySuccessInfo.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 快捷支付 支付成功实体
 */

public class SingleClickPaySuccessInfo implements Parcelable {
    /**
     * Kept as a String rather than a number, so it passes through the parcel exactly as set, with
     * no rounding or reformatting.
     */
    private String finalPayAmount;
    private String promotionDesc;
    private String finalPayChannel;

    public SingleClickPaySuccessInfo() {
    }

    public SingleClickPaySuccessInfo(Parcel parcel) {
        readFromParcel(parcel);
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public String getFinalPayChannel() {
        return finalPayChannel;
    }

    public void setFinalPayChannel(String finalPayChannel) {
        this.finalPayChannel = finalPayChannel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order is amount, promotion, channel; readFromParcel reads in the same order, and a
        // null value comes back as null.
        parcel.writeString(finalPayAmount);
        parcel.writeString(promotionDesc);
        parcel.writeString(finalPayChannel);
    }

    private void readFromParcel(Parcel parcel) {
        finalPayAmount = parcel.readString();
        promotionDesc = parcel.readString();
        finalPayChannel = parcel.readString();
    }

    /**
     * Android looks up this public static field to rebuild instances; createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<SingleClickPaySuccessInfo> CREATOR = new Creator<SingleClickPaySuccessInfo>() {
        @Override
        public SingleClickPaySuccessInfo createFromParcel(Parcel parcel) {
            return new SingleClickPaySuccessInfo(parcel);
        }

        @Override
        public SingleClickPaySuccessInfo[] newArray(int size) {
            return new SingleClickPaySuccessInfo[size];
        }
    };

}
