package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一键付失败的渠道与原因
 */
public class SingleClickPayFailInfoList implements Parcelable {

    private String cyclePayFailChannel;
    private String cyclePayFaiDesc;

    public SingleClickPayFailInfoList() {
    }

    public String getCyclePayFailChannel() {
        return cyclePayFailChannel;
    }

    public void setCyclePayFailChannel(String cyclePayFailChannel) {
        this.cyclePayFailChannel = cyclePayFailChannel;
    }

    public String getCyclePayFaiDesc() {
        return cyclePayFaiDesc;
    }

    public void setCyclePayFaiDesc(String cyclePayFaiDesc) {
        this.cyclePayFaiDesc = cyclePayFaiDesc;
    }

    protected SingleClickPayFailInfoList(Parcel in) {
        this.cyclePayFailChannel = (String) in.readValue(getClass().getClassLoader());
        this.cyclePayFaiDesc = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(cyclePayFailChannel);
        dest.writeValue(cyclePayFaiDesc);
    }

    public static final Creator<SingleClickPayFailInfoList> CREATOR = new Creator<SingleClickPayFailInfoList>() {
        @Override
        public SingleClickPayFailInfoList createFromParcel(Parcel source) {
            return new SingleClickPayFailInfoList(source);
        }

        @Override
        public SingleClickPayFailInfoList[] newArray(int size) {
            return new SingleClickPayFailInfoList[size];
        }
    };
}
