/*
 * Holds one coupon's details: six strings and a long discount amount. They travel through
 * Android's Parcel by way of writeToParcel and the Parcel constructor, which CREATOR calls. The
 * Parcel order follows the field declaration order rather than the order of the accessors.
 * couponTypeName, whose accessors come first, is written and read last.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.salse;

import android.os.Parcel;
import android.os.Parcelable;

public class CoupondsSalse implements Parcelable {
    private String couponName;
    private String couponCode;
    private String discountDes;
    /**
     * Kept as a long and written with writeLong. Its unit is not set by this class.
     */
    private long discountAmount;
    private String couponType;
    private String installmentPeriods;
    private String couponTypeName;


    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    /**
     * A blank instance with every string null and the amount zero, to be filled through the
     * setters.
     */
    public CoupondsSalse() {
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getDiscountDes() {
        return discountDes;
    }

    public void setDiscountDes(String discountDes) {
        this.discountDes = discountDes;
    }

    public long getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getInstallmentPeriods() {
        return installmentPeriods;
    }

    public void setInstallmentPeriods(String installmentPeriods) {
        this.installmentPeriods = installmentPeriods;
    }

    // parcelable

    public CoupondsSalse(Parcel in) {
        // Mirrors writeToParcel one value at a time. The fourth value is a long, so reading it as
        // a string or int here would misalign every value after it.
        couponName = in.readString();
        couponCode = in.readString();
        discountDes = in.readString();
        // Must stay paired with the writeLong in writeToParcel. Parcel does not check types, so a
        // mismatch silently corrupts the rest of the read.
        discountAmount = in.readLong();
        couponType = in.readString();
        installmentPeriods = in.readString();
        couponTypeName = in.readString();
    }

    public static final Creator<CoupondsSalse> CREATOR = new Creator<CoupondsSalse>() {
        @Override
        public CoupondsSalse createFromParcel(Parcel in) {
            return new CoupondsSalse(in);
        }

        @Override
        public CoupondsSalse[] newArray(int size) {
            return new CoupondsSalse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence couponName, couponCode, discountDes, discountAmount, couponType,
        // installmentPeriods, couponTypeName must match the Parcel constructor exactly.
        dest.writeString(couponName);
        dest.writeString(couponCode);
        dest.writeString(discountDes);
        dest.writeLong(discountAmount);
        dest.writeString(couponType);
        dest.writeString(installmentPeriods);
        dest.writeString(couponTypeName);
    }
}
