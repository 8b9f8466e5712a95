/*
 * Groups the verification data that a single-click payment asks for: a security type string plus
 * optional password and SMS parts, each Parcelable. writeToParcel and readFromParcel share one
 * fixed field order, and SingleClickPayResult carries this object as its security field.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 快捷支付 需验证信息
 */

public class SingleClickPaySecurity implements Parcelable {
    private SingleClickPayPwdInfo ocpayPwd;
    private SingleClickPaySmsInfo ocpaySms;
    private String securityType;

    public SingleClickPaySecurity() {
    }

    public SingleClickPaySecurity(Parcel parcel) {
        readFromParcel(parcel);
    }

    public String getSecurityType() {
        return securityType;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public SingleClickPayPwdInfo getOcpayPwd() {
        return ocpayPwd;
    }

    public void setOcpayPwd(SingleClickPayPwdInfo ocpayPwd) {
        this.ocpayPwd = ocpayPwd;
    }

    public SingleClickPaySmsInfo getOcpaySms() {
        return ocpaySms;
    }

    public void setOcpaySms(SingleClickPaySmsInfo ocpaySms) {
        this.ocpaySms = ocpaySms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is securityType, then ocpayPwd, then ocpaySms; readFromParcel must mirror it,
        // because a Parcel stores values without field names.
        parcel.writeString(securityType);
        parcel.writeParcelable(ocpayPwd, i);
        parcel.writeParcelable(ocpaySms, i);
    }

    private void readFromParcel(Parcel parcel) {
        securityType = parcel.readString();
        // A part written as null by writeParcelable reads back as null, so either getter may
        // return null after a round trip.
        ocpayPwd = parcel.readParcelable(SingleClickPayPwdInfo.class.getClassLoader());
        ocpaySms = parcel.readParcelable(SingleClickPaySmsInfo.class.getClassLoader());
    }

    /**
     * Android needs this public static field to unparcel the type; each createFromParcel call
     * builds a fresh instance through the Parcel constructor.
     */
    public static final Parcelable.Creator<SingleClickPaySecurity> CREATOR = new Creator<SingleClickPaySecurity>() {
        @Override
        public SingleClickPaySecurity createFromParcel(Parcel parcel) {
            return new SingleClickPaySecurity(parcel);
        }

        @Override
        public SingleClickPaySecurity[] newArray(int size) {
            return new SingleClickPaySecurity[size];
        }
    };

}
