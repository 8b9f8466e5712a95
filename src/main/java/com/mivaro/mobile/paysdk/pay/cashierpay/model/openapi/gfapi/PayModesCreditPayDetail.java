package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 任性付（分期）信息
 */
public class PayModesCreditPayDetail implements Parcelable {

    private String accountState;
    private String eppCpayDescUrl;
    private String openUrl;
    private java.util.ArrayList<PayModesInstallmentDetail> installmentDetails;

    public PayModesCreditPayDetail() {
    }

    public String getAccountState() {
        return accountState;
    }

    public void setAccountState(String accountState) {
        this.accountState = accountState;
    }

    public String getEppCpayDescUrl() {
        return eppCpayDescUrl;
    }

    public void setEppCpayDescUrl(String eppCpayDescUrl) {
        this.eppCpayDescUrl = eppCpayDescUrl;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public java.util.ArrayList<PayModesInstallmentDetail> getInstallmentDetails() {
        return installmentDetails;
    }

    public void setInstallmentDetails(java.util.ArrayList<PayModesInstallmentDetail> installmentDetails) {
        this.installmentDetails = installmentDetails;
    }

    protected PayModesCreditPayDetail(Parcel in) {
        this.accountState = (String) in.readValue(getClass().getClassLoader());
        this.eppCpayDescUrl = (String) in.readValue(getClass().getClassLoader());
        this.openUrl = (String) in.readValue(getClass().getClassLoader());
        this.installmentDetails = (java.util.ArrayList<PayModesInstallmentDetail>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(accountState);
        dest.writeValue(eppCpayDescUrl);
        dest.writeValue(openUrl);
        dest.writeValue(installmentDetails);
    }

    public static final Creator<PayModesCreditPayDetail> CREATOR = new Creator<PayModesCreditPayDetail>() {
        @Override
        public PayModesCreditPayDetail createFromParcel(Parcel source) {
            return new PayModesCreditPayDetail(source);
        }

        @Override
        public PayModesCreditPayDetail[] newArray(int size) {
            return new PayModesCreditPayDetail[size];
        }
    };
}
