package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一键付（快捷）支付应答
 */
public class FastPaymentResponse implements Parcelable {

    private boolean needSms;
    private FastPaymentSms smsInfo;
    private SingleClickPayInfo singleClickPayInfo;
    private String payResultScene;
    private com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult singleClickPayResult;
    private String showCashierSerialNo;

    public FastPaymentResponse() {
    }

    public boolean isNeedSms() {
        return needSms;
    }

    public void setNeedSms(boolean needSms) {
        this.needSms = needSms;
    }

    public FastPaymentSms getSmsInfo() {
        return smsInfo;
    }

    public void setSmsInfo(FastPaymentSms smsInfo) {
        this.smsInfo = smsInfo;
    }

    public SingleClickPayInfo getSingleClickPayInfo() {
        return singleClickPayInfo;
    }

    public void setSingleClickPayInfo(SingleClickPayInfo singleClickPayInfo) {
        this.singleClickPayInfo = singleClickPayInfo;
    }

    public String getPayResultScene() {
        return payResultScene;
    }

    public void setPayResultScene(String payResultScene) {
        this.payResultScene = payResultScene;
    }

    public com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult getSingleClickPayResult() {
        return singleClickPayResult;
    }

    public void setSingleClickPayResult(com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult singleClickPayResult) {
        this.singleClickPayResult = singleClickPayResult;
    }

    public String getShowCashierSerialNo() {
        return showCashierSerialNo;
    }

    public void setShowCashierSerialNo(String showCashierSerialNo) {
        this.showCashierSerialNo = showCashierSerialNo;
    }

    protected FastPaymentResponse(Parcel in) {
        Boolean needSmsValue = (Boolean) in.readValue(getClass().getClassLoader());
        this.needSms = needSmsValue == null ? false : needSmsValue;
        this.smsInfo = (FastPaymentSms) in.readValue(getClass().getClassLoader());
        this.singleClickPayInfo = (SingleClickPayInfo) in.readValue(getClass().getClassLoader());
        this.payResultScene = (String) in.readValue(getClass().getClassLoader());
        this.singleClickPayResult = (com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult) in.readValue(getClass().getClassLoader());
        this.showCashierSerialNo = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(needSms);
        dest.writeValue(smsInfo);
        dest.writeValue(singleClickPayInfo);
        dest.writeValue(payResultScene);
        dest.writeValue(singleClickPayResult);
        dest.writeValue(showCashierSerialNo);
    }

    public static final Creator<FastPaymentResponse> CREATOR = new Creator<FastPaymentResponse>() {
        @Override
        public FastPaymentResponse createFromParcel(Parcel source) {
            return new FastPaymentResponse(source);
        }

        @Override
        public FastPaymentResponse[] newArray(int size) {
            return new FastPaymentResponse[size];
        }
    };
}
