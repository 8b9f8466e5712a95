package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 优惠明细
 */
public class PayModesPromotionDetail implements Parcelable {

    private PayModesRealAuthActivityInfo realAuthActivityInfo;
    private java.util.ArrayList<PayModesPDPPromotion> promotionList;
    private java.util.ArrayList<PayModesPDPOcpsBean> ocpsDetailTitleList;
    private String statement;

    public PayModesPromotionDetail() {
    }

    public PayModesRealAuthActivityInfo getRealAuthActivityInfo() {
        return realAuthActivityInfo;
    }

    public void setRealAuthActivityInfo(PayModesRealAuthActivityInfo realAuthActivityInfo) {
        this.realAuthActivityInfo = realAuthActivityInfo;
    }

    public java.util.ArrayList<PayModesPDPPromotion> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(java.util.ArrayList<PayModesPDPPromotion> promotionList) {
        this.promotionList = promotionList;
    }

    public java.util.ArrayList<PayModesPDPOcpsBean> getOcpsDetailTitleList() {
        return ocpsDetailTitleList;
    }

    public void setOcpsDetailTitleList(java.util.ArrayList<PayModesPDPOcpsBean> ocpsDetailTitleList) {
        this.ocpsDetailTitleList = ocpsDetailTitleList;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    protected PayModesPromotionDetail(Parcel in) {
        this.realAuthActivityInfo = (PayModesRealAuthActivityInfo) in.readValue(getClass().getClassLoader());
        this.promotionList = (java.util.ArrayList<PayModesPDPPromotion>) in.readValue(getClass().getClassLoader());
        this.ocpsDetailTitleList = (java.util.ArrayList<PayModesPDPOcpsBean>) in.readValue(getClass().getClassLoader());
        this.statement = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(realAuthActivityInfo);
        dest.writeValue(promotionList);
        dest.writeValue(ocpsDetailTitleList);
        dest.writeValue(statement);
    }

    public static final Creator<PayModesPromotionDetail> CREATOR = new Creator<PayModesPromotionDetail>() {
        @Override
        public PayModesPromotionDetail createFromParcel(Parcel source) {
            return new PayModesPromotionDetail(source);
        }

        @Override
        public PayModesPromotionDetail[] newArray(int size) {
            return new PayModesPromotionDetail[size];
        }
    };
}
