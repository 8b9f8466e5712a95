package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主支付标签
 */
public class PayModesMainPayLabelInfo implements Parcelable {

    private String payLabelCode;
    private String payLabelName;

    public PayModesMainPayLabelInfo() {
    }

    public String getPayLabelCode() {
        return payLabelCode;
    }

    public void setPayLabelCode(String payLabelCode) {
        this.payLabelCode = payLabelCode;
    }

    public String getPayLabelName() {
        return payLabelName;
    }

    public void setPayLabelName(String payLabelName) {
        this.payLabelName = payLabelName;
    }

    protected PayModesMainPayLabelInfo(Parcel in) {
        this.payLabelCode = (String) in.readValue(getClass().getClassLoader());
        this.payLabelName = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(payLabelCode);
        dest.writeValue(payLabelName);
    }

    public static final Creator<PayModesMainPayLabelInfo> CREATOR = new Creator<PayModesMainPayLabelInfo>() {
        @Override
        public PayModesMainPayLabelInfo createFromParcel(Parcel source) {
            return new PayModesMainPayLabelInfo(source);
        }

        @Override
        public PayModesMainPayLabelInfo[] newArray(int size) {
            return new PayModesMainPayLabelInfo[size];
        }
    };
}
