package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 支付标签及其分期
 */
public class PayModesPayLabelDetail implements Parcelable {

    private String payLabelCode;
    private PayModesMainPayLabelInfo mainPayLabelInfo;
    private java.util.ArrayList<PayModesInstallmentDetail> installmentDetails;
    /** "1" for the channel shown as checked */
    private String defaultChecked;

    public PayModesPayLabelDetail() {
    }

    public String getPayLabelCode() {
        return payLabelCode;
    }

    public void setPayLabelCode(String payLabelCode) {
        this.payLabelCode = payLabelCode;
    }

    public PayModesMainPayLabelInfo getMainPayLabelInfo() {
        return mainPayLabelInfo;
    }

    public void setMainPayLabelInfo(PayModesMainPayLabelInfo mainPayLabelInfo) {
        this.mainPayLabelInfo = mainPayLabelInfo;
    }

    public java.util.ArrayList<PayModesInstallmentDetail> getInstallmentDetails() {
        return installmentDetails;
    }

    public void setInstallmentDetails(java.util.ArrayList<PayModesInstallmentDetail> installmentDetails) {
        this.installmentDetails = installmentDetails;
    }

    public String getDefaultChecked() {
        return defaultChecked;
    }

    public void setDefaultChecked(String defaultChecked) {
        this.defaultChecked = defaultChecked;
    }

    protected PayModesPayLabelDetail(Parcel in) {
        this.payLabelCode = (String) in.readValue(getClass().getClassLoader());
        this.mainPayLabelInfo = (PayModesMainPayLabelInfo) in.readValue(getClass().getClassLoader());
        this.installmentDetails = (java.util.ArrayList<PayModesInstallmentDetail>) in.readValue(getClass().getClassLoader());
        this.defaultChecked = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(payLabelCode);
        dest.writeValue(mainPayLabelInfo);
        dest.writeValue(installmentDetails);
        dest.writeValue(defaultChecked);
    }

    public static final Creator<PayModesPayLabelDetail> CREATOR = new Creator<PayModesPayLabelDetail>() {
        @Override
        public PayModesPayLabelDetail createFromParcel(Parcel source) {
            return new PayModesPayLabelDetail(source);
        }

        @Override
        public PayModesPayLabelDetail[] newArray(int size) {
            return new PayModesPayLabelDetail[size];
        }
    };
}
