package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条优惠
 */
public class PayModesPDPPromotion implements Parcelable {

    private String promotionName;
    private String promotionType;

    public PayModesPDPPromotion() {
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    protected PayModesPDPPromotion(Parcel in) {
        this.promotionName = (String) in.readValue(getClass().getClassLoader());
        this.promotionType = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(promotionName);
        dest.writeValue(promotionType);
    }

    public static final Creator<PayModesPDPPromotion> CREATOR = new Creator<PayModesPDPPromotion>() {
        @Override
        public PayModesPDPPromotion createFromParcel(Parcel source) {
            return new PayModesPDPPromotion(source);
        }

        @Override
        public PayModesPDPPromotion[] newArray(int size) {
            return new PayModesPDPPromotion[size];
        }
    };
}
