/*
 * Wraps what a single-click payment request returns: a result scene string, the nested
 * SingleClickPayResult, a paySuccessUrl string, an UnfreezeInfo and a serial number string. It
 * sits at the top of the parcel tree. writeToParcel writes the nested result, which in turn writes
 * its own parts. readFromParcel rebuilds each part in the same order through that class's CREATOR.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeInfo;

/**
 * Description: 快捷支付请求返回信息
 */

public class SingleClickPaymentResponse implements Parcelable {
    private String payResultScene;
    private SingleClickPayResult singleClickPayResult;
    private String paySuccessUrl;
    private UnfreezeInfo unfreezeInfo;

    public UnfreezeInfo getUnfreezeInfo() {
        return unfreezeInfo;
    }

    public void setUnfreezeInfo(UnfreezeInfo unfreezeInfo) {
        this.unfreezeInfo = unfreezeInfo;
    }

    /**
     * Declared below the unfreezeInfo accessors, yet it is still written and read last, after
     * unfreezeInfo.
     */
    private String showCashierSerialNo;

    public SingleClickPaymentResponse() {
    }

    public SingleClickPaymentResponse(Parcel parcel) {
        readFromParcel(parcel);
    }

    public String getPayResultScene() {
        return payResultScene;
    }

    public void setPayResultScene(String payResultScene) {
        this.payResultScene = payResultScene;
    }

    public SingleClickPayResult getSingleClickPayResult() {
        return singleClickPayResult;
    }

    public void setSingleClickPayResult(SingleClickPayResult singleClickPayResult) {
        this.singleClickPayResult = singleClickPayResult;
    }

    public String getPaySuccessUrl() {
        return paySuccessUrl;
    }

    public void setPaySuccessUrl(String paySuccessUrl) {
        this.paySuccessUrl = paySuccessUrl;
    }

    public String getShowCashierSerialNo() {
        return showCashierSerialNo;
    }

    public void setShowCashierSerialNo(String showCashierSerialNo) {
        this.showCashierSerialNo = showCashierSerialNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Strings and nested parts alternate here: scene, result, URL, unfreezeInfo, serial
        // number. readFromParcel must keep this exact order, because the parcel holds only values
        // and no names.
        parcel.writeString(payResultScene);
        parcel.writeParcelable(singleClickPayResult, i);
        parcel.writeString(paySuccessUrl);
        parcel.writeParcelable(unfreezeInfo,i);
        parcel.writeString(showCashierSerialNo);
    }

    private void readFromParcel(Parcel parcel) {
        payResultScene = parcel.readString();
        // The loader of SingleClickPayResult lets the parcel find that class's CREATOR. The whole
        // nested tree is read here before paySuccessUrl, and a null result comes back as null.
        singleClickPayResult = parcel.readParcelable(SingleClickPayResult.class.getClassLoader());
        paySuccessUrl = parcel.readString();
        unfreezeInfo = parcel.readParcelable(UnfreezeInfo.class.getClassLoader());
        showCashierSerialNo = parcel.readString();
    }

    /**
     * Public static field that Android uses to unparcel this response; newArray allocates an array
     * of nulls of the given size.
     */
    public static final Parcelable.Creator<SingleClickPaymentResponse> CREATOR = new Creator<SingleClickPaymentResponse>() {
        @Override
        public SingleClickPaymentResponse createFromParcel(Parcel parcel) {
            return new SingleClickPaymentResponse(parcel);
        }

        @Override
        public SingleClickPaymentResponse[] newArray(int size) {
            return new SingleClickPaymentResponse[size];
        }
    };

}
