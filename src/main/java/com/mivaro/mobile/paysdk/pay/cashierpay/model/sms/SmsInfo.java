package com.mivaro.mobile.paysdk.pay.cashierpay.model.sms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 短信发送结果
 */
public class SmsInfo implements Parcelable {

    private boolean sendSmsStatus;
    private String hidePhone;
    private String paySerialNum;
    private String smsSessionId;
    private String smsValidateType;

    public SmsInfo() {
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

    public String getPaySerialNum() {
        return paySerialNum;
    }

    public void setPaySerialNum(String paySerialNum) {
        this.paySerialNum = paySerialNum;
    }

    public String getSmsSessionId() {
        return smsSessionId;
    }

    public void setSmsSessionId(String smsSessionId) {
        this.smsSessionId = smsSessionId;
    }

    public String getSmsValidateType() {
        return smsValidateType;
    }

    public void setSmsValidateType(String smsValidateType) {
        this.smsValidateType = smsValidateType;
    }

    protected SmsInfo(Parcel in) {
        Boolean sendSmsStatusValue = (Boolean) in.readValue(getClass().getClassLoader());
        this.sendSmsStatus = sendSmsStatusValue == null ? false : sendSmsStatusValue;
        this.hidePhone = (String) in.readValue(getClass().getClassLoader());
        this.paySerialNum = (String) in.readValue(getClass().getClassLoader());
        this.smsSessionId = (String) in.readValue(getClass().getClassLoader());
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
        dest.writeValue(paySerialNum);
        dest.writeValue(smsSessionId);
        dest.writeValue(smsValidateType);
    }

    public static final Creator<SmsInfo> CREATOR = new Creator<SmsInfo>() {
        @Override
        public SmsInfo createFromParcel(Parcel source) {
            return new SmsInfo(source);
        }

        @Override
        public SmsInfo[] newArray(int size) {
            return new SmsInfo[size];
        }
    };
}
