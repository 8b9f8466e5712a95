package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 添卡后回收银台的标记
 */
public class AddCardShowCashierStamp implements Parcelable {

    private String stamp;

    public AddCardShowCashierStamp() {
    }

    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    protected AddCardShowCashierStamp(Parcel in) {
        this.stamp = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(stamp);
    }

    public static final Creator<AddCardShowCashierStamp> CREATOR = new Creator<AddCardShowCashierStamp>() {
        @Override
        public AddCardShowCashierStamp createFromParcel(Parcel source) {
            return new AddCardShowCashierStamp(source);
        }

        @Override
        public AddCardShowCashierStamp[] newArray(int size) {
            return new AddCardShowCashierStamp[size];
        }
    };
}
