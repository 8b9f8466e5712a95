/*
 * Holds two limit values as strings, a summed balance limit and a single limit, and parcels them.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QuotaInfoBean implements Parcelable{
    /**
     * Package-private, so classes in this package can read or set it without the accessors.
     */
    String balanceSumLimit;
    String singleLimit;

    public QuotaInfoBean() {
    }

    /**
     * Delegates to readFromParcel, which reads balanceSumLimit and then singleLimit, the same
     * order writeToParcel writes them.
     */
    public QuotaInfoBean(Parcel source) {
        readFromParcel(source);
    }

    public String getBalanceSumLimit() {
        return balanceSumLimit;
    }

    public void setBalanceSumLimit(String balanceSumLimit) {
        this.balanceSumLimit = balanceSumLimit;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }

    /**
     * Private and called only from the Parcel constructor, so each unparceled instance is filled
     * exactly once.
     */
    private void readFromParcel(Parcel in) {
        balanceSumLimit = in.readString();
        singleLimit = in.readString();
    }

    public static final Creator<QuotaInfoBean> CREATOR = new Creator<QuotaInfoBean>() {
        @Override
        public QuotaInfoBean createFromParcel(Parcel source) {
            return new QuotaInfoBean(source);
        }

        @Override
        public QuotaInfoBean[] newArray(int size) {
            return new QuotaInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(balanceSumLimit);
        dest.writeString(singleLimit);
    }
}
