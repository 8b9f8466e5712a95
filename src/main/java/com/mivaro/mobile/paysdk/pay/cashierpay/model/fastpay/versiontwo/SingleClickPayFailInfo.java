package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 一键付失败信息
 */
public class SingleClickPayFailInfo implements Parcelable {

    private String cyclePayFailTiTle;
    private java.util.ArrayList<SingleClickPayFailInfoList> cyclePayFailDetailList;

    public SingleClickPayFailInfo() {
    }

    public String getCyclePayFailTiTle() {
        return cyclePayFailTiTle;
    }

    public void setCyclePayFailTiTle(String cyclePayFailTiTle) {
        this.cyclePayFailTiTle = cyclePayFailTiTle;
    }

    public java.util.ArrayList<SingleClickPayFailInfoList> getCyclePayFailDetailList() {
        return cyclePayFailDetailList;
    }

    public void setCyclePayFailDetailList(java.util.ArrayList<SingleClickPayFailInfoList> cyclePayFailDetailList) {
        this.cyclePayFailDetailList = cyclePayFailDetailList;
    }

    protected SingleClickPayFailInfo(Parcel in) {
        this.cyclePayFailTiTle = (String) in.readValue(getClass().getClassLoader());
        this.cyclePayFailDetailList = (java.util.ArrayList<SingleClickPayFailInfoList>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(cyclePayFailTiTle);
        dest.writeValue(cyclePayFailDetailList);
    }

    public static final Creator<SingleClickPayFailInfo> CREATOR = new Creator<SingleClickPayFailInfo>() {
        @Override
        public SingleClickPayFailInfo createFromParcel(Parcel source) {
            return new SingleClickPayFailInfo(source);
        }

        @Override
        public SingleClickPayFailInfo[] newArray(int size) {
            return new SingleClickPayFailInfo[size];
        }
    };
}
