package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实名认证领券活动
 */
public class PayModesRealAuthActivityInfo implements Parcelable {

    private String realAuthCouponUrl;
    private String realAuthCouponDesc;
    private String realAuthFlag;

    public PayModesRealAuthActivityInfo() {
    }

    public String getRealAuthCouponUrl() {
        return realAuthCouponUrl;
    }

    public void setRealAuthCouponUrl(String realAuthCouponUrl) {
        this.realAuthCouponUrl = realAuthCouponUrl;
    }

    public String getRealAuthCouponDesc() {
        return realAuthCouponDesc;
    }

    public void setRealAuthCouponDesc(String realAuthCouponDesc) {
        this.realAuthCouponDesc = realAuthCouponDesc;
    }

    public String getRealAuthFlag() {
        return realAuthFlag;
    }

    public void setRealAuthFlag(String realAuthFlag) {
        this.realAuthFlag = realAuthFlag;
    }

    protected PayModesRealAuthActivityInfo(Parcel in) {
        this.realAuthCouponUrl = (String) in.readValue(getClass().getClassLoader());
        this.realAuthCouponDesc = (String) in.readValue(getClass().getClassLoader());
        this.realAuthFlag = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(realAuthCouponUrl);
        dest.writeValue(realAuthCouponDesc);
        dest.writeValue(realAuthFlag);
    }

    public static final Creator<PayModesRealAuthActivityInfo> CREATOR = new Creator<PayModesRealAuthActivityInfo>() {
        @Override
        public PayModesRealAuthActivityInfo createFromParcel(Parcel source) {
            return new PayModesRealAuthActivityInfo(source);
        }

        @Override
        public PayModesRealAuthActivityInfo[] newArray(int size) {
            return new PayModesRealAuthActivityInfo[size];
        }
    };
}
