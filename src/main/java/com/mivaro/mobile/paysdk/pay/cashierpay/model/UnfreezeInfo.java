package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账户解冻引导
 */
public class UnfreezeInfo implements Parcelable {

    private String unfreezeUrl;
    private String unfreezeMsg;

    public UnfreezeInfo() {
    }

    public String getUnfreezeUrl() {
        return unfreezeUrl;
    }

    public void setUnfreezeUrl(String unfreezeUrl) {
        this.unfreezeUrl = unfreezeUrl;
    }

    public String getUnfreezeMsg() {
        return unfreezeMsg;
    }

    public void setUnfreezeMsg(String unfreezeMsg) {
        this.unfreezeMsg = unfreezeMsg;
    }

    protected UnfreezeInfo(Parcel in) {
        this.unfreezeUrl = (String) in.readValue(getClass().getClassLoader());
        this.unfreezeMsg = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(unfreezeUrl);
        dest.writeValue(unfreezeMsg);
    }

    public static final Creator<UnfreezeInfo> CREATOR = new Creator<UnfreezeInfo>() {
        @Override
        public UnfreezeInfo createFromParcel(Parcel source) {
            return new UnfreezeInfo(source);
        }

        @Override
        public UnfreezeInfo[] newArray(int size) {
            return new UnfreezeInfo[size];
        }
    };
}
