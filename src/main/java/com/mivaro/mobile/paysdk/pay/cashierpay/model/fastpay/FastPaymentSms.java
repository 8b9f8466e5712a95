package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一键付短信验证信息
 */
public class FastPaymentSms implements Parcelable {

    private boolean sendSmsStatus;
    private String hidePhone;
    private String uuidStr;
    private String signature;
    private String signTime;
    private String smsType;
    private String smsValidateType;

    public FastPaymentSms() {
    }

    public boolean isSendSmsStatus() {
        return sendSmsStatus;
    }

    public void setSendSmsStatus(boolean sendSmsStatus) {
        this.sendSmsStatus = sendSmsStatus;
    }

    public String getHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(String hidePhone) {
        this.hidePhone = hidePhone;
    }

    public String getUuidStr() {
        return uuidStr;
    }

    public void setUuidStr(String uuidStr) {
        this.uuidStr = uuidStr;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public String getSmsValidateType() {
        return smsValidateType;
    }

    public void setSmsValidateType(String smsValidateType) {
        this.smsValidateType = smsValidateType;
    }

    protected FastPaymentSms(Parcel in) {
        Boolean sendSmsStatusValue = (Boolean) in.readValue(getClass().getClassLoader());
        this.sendSmsStatus = sendSmsStatusValue == null ? false : sendSmsStatusValue;
        this.hidePhone = (String) in.readValue(getClass().getClassLoader());
        this.uuidStr = (String) in.readValue(getClass().getClassLoader());
        this.signature = (String) in.readValue(getClass().getClassLoader());
        this.signTime = (String) in.readValue(getClass().getClassLoader());
        this.smsType = (String) in.readValue(getClass().getClassLoader());
        this.smsValidateType = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(sendSmsStatus);
        dest.writeValue(hidePhone);
        dest.writeValue(uuidStr);
        dest.writeValue(signature);
        dest.writeValue(signTime);
        dest.writeValue(smsType);
        dest.writeValue(smsValidateType);
    }

    public static final Creator<FastPaymentSms> CREATOR = new Creator<FastPaymentSms>() {
        @Override
        public FastPaymentSms createFromParcel(Parcel source) {
            return new FastPaymentSms(source);
        }

        @Override
        public FastPaymentSms[] newArray(int size) {
            return new FastPaymentSms[size];
        }
    };
}
