/*
 * Groups several promotion sources into one Parcelable tree: a V2 Epp sales info, a channel random
 * sale, a coupon list, Epp coupons, a list of Epp combined-pay entries, promotion tips and an
 * interest discount, plus one flag. Nested objects go through writeParcelable, which records each
 * class name, so the matching read passes that type's class loader. The two lists go through
 * writeList and readArrayList, which store each element as a tagged value. The read order in the
 * Parcel constructor must mirror writeToParcel field for field.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.RandomSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCouponsInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.NewEppSalseInfo;

import java.util.ArrayList;

/**
 * 最新限时特惠model，包括:实时随机立减，账户消费券，新Epp促销，随机优惠Epp(普通随机立减的)
 */

public class Promotion implements Parcelable {
    private NewEppSalseInfo eppSalesInfoV2;
    private RandomSalse channelRandomSales;
    private ArrayList<CoupondsSalse> couponInfos;
    private EppCouponsInfo eppCouponsInfo;
    private boolean hasOrderRandomSales;
    private ArrayList<EppCombPayInfo> eppCombPayInfo;
    private PromotionTips promotionTips;
    private PayDisCount interestDiscount;

    public PromotionTips getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(PromotionTips promotionTips) {
        this.promotionTips = promotionTips;
    }

    public ArrayList<EppCombPayInfo> getEppCombPayInfo() {
        return eppCombPayInfo;
    }

    public void setEppCombPayInfo(ArrayList<EppCombPayInfo> eppCombPayInfo) {
        this.eppCombPayInfo = eppCombPayInfo;
    }

    public boolean isHasOrderRandomSales() {
        return hasOrderRandomSales;
    }

    public void setHasOrderRandomSales(boolean hasOrderRandomSales) {
        this.hasOrderRandomSales = hasOrderRandomSales;
    }

    public NewEppSalseInfo getEppSalesInfoV2() {
        return eppSalesInfoV2;
    }

    public void setEppSalesInfoV2(NewEppSalseInfo eppSalesInfoV2) {
        this.eppSalesInfoV2 = eppSalesInfoV2;
    }

    public RandomSalse getChannelRandomSales() {
        return channelRandomSales;
    }

    public void setChannelRandomSales(RandomSalse channelRandomSales) {
        this.channelRandomSales = channelRandomSales;
    }

    public ArrayList<CoupondsSalse> getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(ArrayList<CoupondsSalse> couponInfos) {
        this.couponInfos = couponInfos;
    }

    public EppCouponsInfo getEppCouponsInfo() {
        return eppCouponsInfo;
    }

    public void setEppCouponsInfo(EppCouponsInfo eppCouponsInfo) {
        this.eppCouponsInfo = eppCouponsInfo;
    }

    public PayDisCount getInterestDiscount() {
        return interestDiscount;
    }

    public void setInterestDiscount(PayDisCount interestDiscount) {
        this.interestDiscount = interestDiscount;
    }

    public Promotion() {

    }

    public Promotion(Parcel in) {
        // Each readParcelable reads the class name stored by writeParcelable and builds the object
        // through that class's CREATOR; a field written as null reads back as null.
        eppSalesInfoV2 = in.readParcelable(NewEppSalseInfo.class.getClassLoader());
        channelRandomSales = in.readParcelable(RandomSalse.class.getClassLoader());
        // readArrayList returns a raw list built from the tagged values, and the loader lets the
        // framework find the element classes. A null list written by writeList comes back as null,
        // not as an empty list.
        couponInfos = in.readArrayList(CoupondsSalse.class.getClassLoader());
        eppCouponsInfo = in.readParcelable(EppCouponsInfo.class.getClassLoader());
        hasOrderRandomSales = in.readInt() != 0;
        eppCombPayInfo = in.readArrayList(EppCombPayInfo.class.getClassLoader());
        promotionTips = in.readParcelable(PromotionTips.class.getClassLoader());
        interestDiscount = in.readParcelable(PayDisCount.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the exact sequence the Parcel constructor reads them, and passes
        // flags down to each nested Parcelable.
        dest.writeParcelable(eppSalesInfoV2, flags);
        dest.writeParcelable(channelRandomSales, flags);
        dest.writeList(couponInfos);
        dest.writeParcelable(eppCouponsInfo, flags);
        // The flag is stored as the int 1 or 0, and the constructor treats any nonzero int as
        // true, so true becomes 1 and reads back as true.
        dest.writeInt(hasOrderRandomSales ? 1 : 0);
        dest.writeList(eppCombPayInfo);
        dest.writeParcelable(promotionTips, flags);
        dest.writeParcelable(interestDiscount, flags);
    }

    /**
     * Lets the framework rebuild a Promotion, which in turn rebuilds every nested object through
     * the Parcel constructor.
     */
    public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel source) {
            return new Promotion(source);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };

}
