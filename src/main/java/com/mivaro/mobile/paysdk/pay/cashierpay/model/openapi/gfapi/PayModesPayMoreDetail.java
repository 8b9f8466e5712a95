package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推荐支付方式的更多信息：优惠与任性付
 */
public class PayModesPayMoreDetail implements Parcelable {

    private PayModesPromotionDetail promotionDetail;
    private PayModesCreditPayDetail creditPayDetail;

    public PayModesPayMoreDetail() {
    }

    public PayModesPromotionDetail getPromotionDetail() {
        return promotionDetail;
    }

    public void setPromotionDetail(PayModesPromotionDetail promotionDetail) {
        this.promotionDetail = promotionDetail;
    }

    public PayModesCreditPayDetail getCreditPayDetail() {
        return creditPayDetail;
    }

    public void setCreditPayDetail(PayModesCreditPayDetail creditPayDetail) {
        this.creditPayDetail = creditPayDetail;
    }

    protected PayModesPayMoreDetail(Parcel in) {
        this.promotionDetail = (PayModesPromotionDetail) in.readValue(getClass().getClassLoader());
        this.creditPayDetail = (PayModesCreditPayDetail) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(promotionDetail);
        dest.writeValue(creditPayDetail);
    }

    public static final Creator<PayModesPayMoreDetail> CREATOR = new Creator<PayModesPayMoreDetail>() {
        @Override
        public PayModesPayMoreDetail createFromParcel(Parcel source) {
            return new PayModesPayMoreDetail(source);
        }

        @Override
        public PayModesPayMoreDetail[] newArray(int size) {
            return new PayModesPayMoreDetail[size];
        }
    };
}
