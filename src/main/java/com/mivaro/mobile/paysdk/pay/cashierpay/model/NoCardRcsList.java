/*
 * Describes one card option under a bank in the no-card flow: display names, routing codes for
 * provider, pay type and channel, a card type, a status flag, deal entries and a default-selection
 * marker. It is Parcelable and sits inside NoCardBankInfo's list, so its layout is also part of
 * that class's layout. writeToParcel and the Parcel constructor behind CREATOR follow one fixed
 * order of ten fields; the boolean travels as a byte, and the DealInfo list goes through
 * DealInfo's own CREATOR.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo;

import java.util.ArrayList;

public class NoCardRcsList implements Parcelable{

    private String supportCardName;//支持的卡的名称
    private String rcsCode;//快捷标识代码
    private String providerCode;
    private String payTypeCode;
    private String payChannelCode;
    /**
     * Stored as text, and nothing in this class checks that the value is one of those codes.
     */
    private String cardType;//卡类型 :  0 借记卡 1 信用卡
    /**
     * Goes into the Parcel as a byte right after cardType; a new instance starts with it false.
     */
    private boolean status;
    private ArrayList<DealInfo> dealInfo;
    private String defaultSelect;//是否默认选中 0否 1 是
    private String supportProviderName;//支持的卡的服务提供商名称

    public String getSupportProviderName() {
        return supportProviderName;
    }

    public void setSupportProviderName(String supportProviderName) {
        this.supportProviderName = supportProviderName;
    }

    public String getDefaultSelect() {
        return defaultSelect;
    }

    public void setDefaultSelect(String defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getSupportCardName() {
        return supportCardName;
    }

    public void setSupportCardName(String supportCardName) {
        this.supportCardName = supportCardName;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<DealInfo> getDealInfo() {
        return dealInfo;
    }

    public void setDealInfo(ArrayList<DealInfo> dealInfo) {
        this.dealInfo = dealInfo;
    }

    public NoCardRcsList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.supportCardName);
        dest.writeString(this.rcsCode);
        dest.writeString(this.providerCode);
        dest.writeString(this.payTypeCode);
        dest.writeString(this.payChannelCode);
        dest.writeString(this.cardType);
        // The reader compares this byte with 0, so any non-zero value comes back as true.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        // A null dealInfo is written as a negative count and comes back as null from
        // createTypedArrayList, so users of getDealInfo must handle null as well as an empty list.
        dest.writeTypedList(this.dealInfo);
        // defaultSelect and supportProviderName come last here, and the constructor must read them
        // in the same final positions.
        dest.writeString(this.defaultSelect);
        dest.writeString(this.supportProviderName);
    }

    protected NoCardRcsList(Parcel in) {
        this.supportCardName = in.readString();
        this.rcsCode = in.readString();
        this.providerCode = in.readString();
        this.payTypeCode = in.readString();
        this.payChannelCode = in.readString();
        this.cardType = in.readString();
        this.status = in.readByte() != 0;
        this.dealInfo = in.createTypedArrayList(DealInfo.CREATOR);
        this.defaultSelect = in.readString();
        this.supportProviderName = in.readString();
    }

    public static final Creator<NoCardRcsList> CREATOR = new Creator<NoCardRcsList>() {
        @Override
        public NoCardRcsList createFromParcel(Parcel source) {
            return new NoCardRcsList(source);
        }

        @Override
        public NoCardRcsList[] newArray(int size) {
            return new NoCardRcsList[size];
        }
    };
}
