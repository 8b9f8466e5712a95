package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 支付方式推荐（二次选择）的应答
 */
public class PayModesPDPSecResponseBean implements Parcelable {

    private PayModesMainPayLabelInfo mainPayLabelInfo;
    private java.util.ArrayList<PayModesPayLabelDetail> payLabelDetails;

    public PayModesPDPSecResponseBean() {
    }

    public PayModesMainPayLabelInfo getMainPayLabelInfo() {
        return mainPayLabelInfo;
    }

    public void setMainPayLabelInfo(PayModesMainPayLabelInfo mainPayLabelInfo) {
        this.mainPayLabelInfo = mainPayLabelInfo;
    }

    public java.util.ArrayList<PayModesPayLabelDetail> getPayLabelDetails() {
        return payLabelDetails;
    }

    public void setPayLabelDetails(java.util.ArrayList<PayModesPayLabelDetail> payLabelDetails) {
        this.payLabelDetails = payLabelDetails;
    }

    protected PayModesPDPSecResponseBean(Parcel in) {
        this.mainPayLabelInfo = (PayModesMainPayLabelInfo) in.readValue(getClass().getClassLoader());
        this.payLabelDetails = (java.util.ArrayList<PayModesPayLabelDetail>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mainPayLabelInfo);
        dest.writeValue(payLabelDetails);
    }

    public static final Creator<PayModesPDPSecResponseBean> CREATOR = new Creator<PayModesPDPSecResponseBean>() {
        @Override
        public PayModesPDPSecResponseBean createFromParcel(Parcel source) {
            return new PayModesPDPSecResponseBean(source);
        }

        @Override
        public PayModesPDPSecResponseBean[] newArray(int size) {
            return new PayModesPDPSecResponseBean[size];
        }
    };
}
