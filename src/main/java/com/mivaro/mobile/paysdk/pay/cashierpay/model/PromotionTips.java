/*
 * Wraps a promotion header, a typed list of detail entries and a discount tip into one Parcelable.
 * The header and the tip go through writeParcelable, which records their class names. The details
 * go through writeTypedList, which stores only each element's fields, so the reader must supply
 * PromotionTipsDetail.CREATOR to rebuild them.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.addcard.PayDiscountTip;

import java.util.ArrayList;

/**
 * 特惠外层类
 */
public class PromotionTips implements Parcelable {
    private PromotionTipsType  promotionName;
    /**
     * May be null: a null list is written as a count of -1, and createTypedArrayList turns that
     * back into null rather than an empty list.
     */
    private ArrayList<PromotionTipsDetail> promotionDetails;
    private PayDiscountTip discountTips;

    public PromotionTipsType getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(PromotionTipsType promotionName) {
        this.promotionName = promotionName;
    }

    public ArrayList<PromotionTipsDetail> getPromotionDetails() {
        return promotionDetails;
    }

    public void setPromotionDetails(ArrayList<PromotionTipsDetail> promotionDetails) {
        this.promotionDetails = promotionDetails;
    }

    public PayDiscountTip getDiscountTips() {
        return discountTips;
    }

    public void setDiscountTips(PayDiscountTip discountTips) {
        this.discountTips = discountTips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.promotionName, flags);
        dest.writeTypedList(this.promotionDetails);
        dest.writeParcelable(this.discountTips, flags);
    }

    public PromotionTips() {
    }

    protected PromotionTips(Parcel in) {
        this.promotionName = in.readParcelable(PromotionTipsType.class.getClassLoader());
        // Must stay between the two readParcelable calls to match the write order; otherwise the
        // header and tip reads would consume detail bytes.
        this.promotionDetails = in.createTypedArrayList(PromotionTipsDetail.CREATOR);
        this.discountTips = in.readParcelable(PayDiscountTip.class.getClassLoader());
    }

    public static final Creator<PromotionTips> CREATOR = new Creator<PromotionTips>() {
        @Override
        public PromotionTips createFromParcel(Parcel source) {
            return new PromotionTips(source);
        }

        @Override
        public PromotionTips[] newArray(int size) {
            return new PromotionTips[size];
        }
    };
}
