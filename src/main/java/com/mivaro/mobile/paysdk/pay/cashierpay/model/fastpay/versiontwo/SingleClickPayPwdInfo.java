package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一键付验密方式
 */
public class SingleClickPayPwdInfo implements Parcelable {

    private String simplePass;
    private boolean fingerprint;
    private String fingerPrintToken;
    private String ifaaServerResponse;

    public SingleClickPayPwdInfo() {
    }

    public String getSimplePass() {
        return simplePass;
    }

    public void setSimplePass(String simplePass) {
        this.simplePass = simplePass;
    }

    public boolean isFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(boolean fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getFingerPrintToken() {
        return fingerPrintToken;
    }

    public void setFingerPrintToken(String fingerPrintToken) {
        this.fingerPrintToken = fingerPrintToken;
    }

    public String getIfaaServerResponse() {
        return ifaaServerResponse;
    }

    public void setIfaaServerResponse(String ifaaServerResponse) {
        this.ifaaServerResponse = ifaaServerResponse;
    }

    protected SingleClickPayPwdInfo(Parcel in) {
        this.simplePass = (String) in.readValue(getClass().getClassLoader());
        Boolean fingerprintValue = (Boolean) in.readValue(getClass().getClassLoader());
        this.fingerprint = fingerprintValue == null ? false : fingerprintValue;
        this.fingerPrintToken = (String) in.readValue(getClass().getClassLoader());
        this.ifaaServerResponse = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(simplePass);
        dest.writeValue(fingerprint);
        dest.writeValue(fingerPrintToken);
        dest.writeValue(ifaaServerResponse);
    }

    public static final Creator<SingleClickPayPwdInfo> CREATOR = new Creator<SingleClickPayPwdInfo>() {
        @Override
        public SingleClickPayPwdInfo createFromParcel(Parcel source) {
            return new SingleClickPayPwdInfo(source);
        }

        @Override
        public SingleClickPayPwdInfo[] newArray(int size) {
            return new SingleClickPayPwdInfo[size];
        }
    };
}
