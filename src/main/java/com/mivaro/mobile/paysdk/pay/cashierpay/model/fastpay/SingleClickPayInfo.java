package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一键付结果页信息
 */
public class SingleClickPayInfo implements Parcelable {

    private String singlePaySuccessUrl;

    public SingleClickPayInfo() {
    }

    public String getSinglePaySuccessUrl() {
        return singlePaySuccessUrl;
    }

    public void setSinglePaySuccessUrl(String singlePaySuccessUrl) {
        this.singlePaySuccessUrl = singlePaySuccessUrl;
    }

    protected SingleClickPayInfo(Parcel in) {
        this.singlePaySuccessUrl = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(singlePaySuccessUrl);
    }

    public static final Creator<SingleClickPayInfo> CREATOR = new Creator<SingleClickPayInfo>() {
        @Override
        public SingleClickPayInfo createFromParcel(Parcel source) {
            return new SingleClickPayInfo(source);
        }

        @Override
        public SingleClickPayInfo[] newArray(int size) {
            return new SingleClickPayInfo[size];
        }
    };
}
