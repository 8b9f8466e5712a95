package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付方式推荐（一次选择）的应答
 */
public class PayModesPDPResponseBean implements Parcelable {

    private String payLabelCode;
    private String payTypeId;
    private PayModesPayMoreDetail payMoreDetail;

    public PayModesPDPResponseBean() {
    }

    public String getPayLabelCode() {
        return payLabelCode;
    }

    public void setPayLabelCode(String payLabelCode) {
        this.payLabelCode = payLabelCode;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(String payTypeId) {
        this.payTypeId = payTypeId;
    }

    public PayModesPayMoreDetail getPayMoreDetail() {
        return payMoreDetail;
    }

    public void setPayMoreDetail(PayModesPayMoreDetail payMoreDetail) {
        this.payMoreDetail = payMoreDetail;
    }

    protected PayModesPDPResponseBean(Parcel in) {
        this.payLabelCode = (String) in.readValue(getClass().getClassLoader());
        this.payTypeId = (String) in.readValue(getClass().getClassLoader());
        this.payMoreDetail = (PayModesPayMoreDetail) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(payLabelCode);
        dest.writeValue(payTypeId);
        dest.writeValue(payMoreDetail);
    }

    public static final Creator<PayModesPDPResponseBean> CREATOR = new Creator<PayModesPDPResponseBean>() {
        @Override
        public PayModesPDPResponseBean createFromParcel(Parcel source) {
            return new PayModesPDPResponseBean(source);
        }

        @Override
        public PayModesPDPResponseBean[] newArray(int size) {
            return new PayModesPDPResponseBean[size];
        }
    };
}
