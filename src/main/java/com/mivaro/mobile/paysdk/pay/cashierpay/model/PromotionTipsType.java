/*
 * Holds two string switches for the promotion header and parcels them in the order onlyRandom,
 * then showTips.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 特惠头
 */
public class PromotionTipsType implements Parcelable {
    private String onlyRandom; //0展示随机立减和其他的促销活动，1展示随机立减，不展示其他的促销活动。
    /**
     * Only the literal values named in these comments carry meaning; the class accepts and parcels
     * any string, including null, without checking.
     */
    private String showTips;//是否展示头部文案：N（不展示）Y（展示）

    public String getOnlyRandom() {
        return onlyRandom;
    }

    public void setOnlyRandom(String onlyRandom) {
        this.onlyRandom = onlyRandom;
    }

    public String getShowTips() {
        return showTips;
    }

    public void setShowTips(String showTips) {
        this.showTips = showTips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.onlyRandom);
        dest.writeString(this.showTips);
    }

    public PromotionTipsType() {
    }

    /**
     * Reads the two switches in write order. Both are strings, so a swapped order would not fail;
     * it would only mix up the flags.
     */
    protected PromotionTipsType(Parcel in) {
        this.onlyRandom = in.readString();
        this.showTips = in.readString();
    }

    public static final Creator<PromotionTipsType> CREATOR = new Creator<PromotionTipsType>() {
        @Override
        public PromotionTipsType createFromParcel(Parcel source) {
            return new PromotionTipsType(source);
        }

        @Override
        public PromotionTipsType[] newArray(int size) {
            return new PromotionTipsType[size];
        }
    };
}
