package com.mivaro.mobile.paysdk.pay.cashierpay.model.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsInfo;

/**
 * 支付应答中需要短信验证的部分：短信信息、验签信息，交给短信验证页（参数 paySms）
 */
public class PaymentResponse implements Parcelable {

    private String payOrderId;
    private String smsType;
    private boolean needPaySms;
    private SmsInfo smsInfo;
    private String uuidStr;
    private String signature;
    private String signTime;
    private boolean payFailGoSms;

    public PaymentResponse() {
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public boolean isNeedPaySms() {
        return needPaySms;
    }

    public void setNeedPaySms(boolean needPaySms) {
        this.needPaySms = needPaySms;
    }

    public SmsInfo getSmsInfo() {
        return smsInfo;
    }

    public void setSmsInfo(SmsInfo smsInfo) {
        this.smsInfo = smsInfo;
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

    public boolean isPayFailGoSms() {
        return payFailGoSms;
    }

    public void setPayFailGoSms(boolean payFailGoSms) {
        this.payFailGoSms = payFailGoSms;
    }

    protected PaymentResponse(Parcel in) {
        this.payOrderId = in.readString();
        this.smsType = in.readString();
        this.needPaySms = in.readByte() != 0;
        this.smsInfo = in.readParcelable(SmsInfo.class.getClassLoader());
        this.uuidStr = in.readString();
        this.signature = in.readString();
        this.signTime = in.readString();
        this.payFailGoSms = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payOrderId);
        dest.writeString(smsType);
        dest.writeByte((byte) (needPaySms ? 1 : 0));
        dest.writeParcelable(smsInfo, flags);
        dest.writeString(uuidStr);
        dest.writeString(signature);
        dest.writeString(signTime);
        dest.writeByte((byte) (payFailGoSms ? 1 : 0));
    }

    public static final Creator<PaymentResponse> CREATOR = new Creator<PaymentResponse>() {
        @Override
        public PaymentResponse createFromParcel(Parcel source) {
            return new PaymentResponse(source);
        }

        @Override
        public PaymentResponse[] newArray(int size) {
            return new PaymentResponse[size];
        }
    };
}
