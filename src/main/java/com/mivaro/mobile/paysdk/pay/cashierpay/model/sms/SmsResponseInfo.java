package com.mivaro.mobile.paysdk.pay.cashierpay.model.sms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发送短信的应答
 */
public class SmsResponseInfo implements Parcelable {

    private String payOrderId;
    private String signTime;
    private String signature;
    private String uuidStr;
    private String smsType;
    private com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsInfo smsInfo;

    public SmsResponseInfo() {
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUuidStr() {
        return uuidStr;
    }

    public void setUuidStr(String uuidStr) {
        this.uuidStr = uuidStr;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsInfo getSmsInfo() {
        return smsInfo;
    }

    public void setSmsInfo(com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsInfo smsInfo) {
        this.smsInfo = smsInfo;
    }

    protected SmsResponseInfo(Parcel in) {
        this.payOrderId = (String) in.readValue(getClass().getClassLoader());
        this.signTime = (String) in.readValue(getClass().getClassLoader());
        this.signature = (String) in.readValue(getClass().getClassLoader());
        this.uuidStr = (String) in.readValue(getClass().getClassLoader());
        this.smsType = (String) in.readValue(getClass().getClassLoader());
        this.smsInfo = (com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsInfo) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(payOrderId);
        dest.writeValue(signTime);
        dest.writeValue(signature);
        dest.writeValue(uuidStr);
        dest.writeValue(smsType);
        dest.writeValue(smsInfo);
    }

    public static final Creator<SmsResponseInfo> CREATOR = new Creator<SmsResponseInfo>() {
        @Override
        public SmsResponseInfo createFromParcel(Parcel source) {
            return new SmsResponseInfo(source);
        }

        @Override
        public SmsResponseInfo[] newArray(int size) {
            return new SmsResponseInfo[size];
        }
    };
}
