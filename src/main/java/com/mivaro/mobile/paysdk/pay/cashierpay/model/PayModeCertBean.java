/*
 * Bundles one numeric amount with eight string codes and text values, and serializes them through
 * Parcel. writeToParcel and the Parcel constructor share one fixed field order, with amount first
 * and couponNumber last, and this order differs from the getter order. A new field has to be added
 * at the same position on both sides, because Parcel stores no field names.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付方式证书分片弹窗mode
 */
public class PayModeCertBean  implements Parcelable{
    /**
     * Stored as a long and 0 when never set, while payMoney keeps a separate string form; nothing
     * in this class keeps the two in step.
     */
    private long amount;
    private String payChannelCode;
    private String payMoney;
    private String payTypeCode;
    private String providerCode;
    private String rcsCode;
    private String activityCode;
    private String salesId;
    private String couponNumber;

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first with writeLong, so the reading constructor must call readLong before any
        // readString or every later field shifts.
        dest.writeLong(this.amount);
        dest.writeString(this.payChannelCode);
        dest.writeString(this.payMoney);
        dest.writeString(this.payTypeCode);
        dest.writeString(this.providerCode);
        dest.writeString(this.rcsCode);
        dest.writeString(this.activityCode);
        dest.writeString(this.salesId);
        dest.writeString(this.couponNumber);
    }

    public PayModeCertBean() {
    }

    /**
     * Protected, so code outside the package and its subclasses rebuilds instances through
     * CREATOR. It reads the long, then the eight strings in write order, and a null string comes
     * back as null.
     */
    protected PayModeCertBean(Parcel in) {
        this.amount = in.readLong();
        this.payChannelCode = in.readString();
        this.payMoney = in.readString();
        this.payTypeCode = in.readString();
        this.providerCode = in.readString();
        this.rcsCode = in.readString();
        this.activityCode = in.readString();
        this.salesId = in.readString();
        this.couponNumber = in.readString();
    }

    /**
     * Entry point the framework uses when unparceling; newArray only allocates an empty array of
     * the requested size.
     */
    public static final Creator<PayModeCertBean> CREATOR = new Creator<PayModeCertBean>() {
        @Override
        public PayModeCertBean createFromParcel(Parcel source) {
            return new PayModeCertBean(source);
        }

        @Override
        public PayModeCertBean[] newArray(int size) {
            return new PayModeCertBean[size];
        }
    };
}
