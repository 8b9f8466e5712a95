/*
 * Holds the activity and payment-mode codes of one retention promotion, all as strings, and
 * parcels them in a fixed eight-field order. The Parcel constructor delegates to a private
 * readFromParcel, which keeps the read order in one method next to writeToParcel. RetentionInfo
 * embeds this object and relies on CREATOR to rebuild it.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 挽留活动详情
 */
public class RetentionPromotion implements Parcelable {


    private String activityCode;
    private String activityName;
    /**
     * Kept as text with no parsing here, so any number format passes through unchanged.
     */
    private String orderSaleAmount;
    private String payChannelCode;
    private String payTypeCode;
    private String providerCode;
    private String rcsCode;
    private String salesId;

    public RetentionPromotion() {
    }

    /**
     * Protected, so code outside the package and its subclasses rebuilds instances through CREATOR
     * and not through this constructor.
     */
    protected RetentionPromotion(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes activityCode through salesId in declaration order; readFromParcel must keep this
     * exact order, because Parcel stores no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityCode);
        dest.writeString(activityName);
        dest.writeString(orderSaleAmount);
        dest.writeString(payChannelCode);
        dest.writeString(payTypeCode);
        dest.writeString(providerCode);
        dest.writeString(rcsCode);
        dest.writeString(salesId);
    }


    /**
     * Fills all eight fields from the Parcel. Inserting a field here without the matching write in
     * writeToParcel shifts every later value.
     */
    private void readFromParcel(Parcel in) {
        activityCode = in.readString();
        activityName = in.readString();
        orderSaleAmount = in.readString();
        payChannelCode = in.readString();
        payTypeCode = in.readString();
        providerCode = in.readString();
        rcsCode = in.readString();
        salesId = in.readString();
    }

    /**
     * readParcelable looks this up when a RetentionInfo is rebuilt, and so does any other
     * unparceling of this class.
     */
    public static final Creator<RetentionPromotion> CREATOR = new Creator<RetentionPromotion>() {
        @Override
        public RetentionPromotion createFromParcel(Parcel in) {
            return new RetentionPromotion(in);
        }

        @Override
        public RetentionPromotion[] newArray(int size) {
            return new RetentionPromotion[size];
        }
    };

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getOrderSaleAmount() {
        return orderSaleAmount;
    }

    public void setOrderSaleAmount(String orderSaleAmount) {
        this.orderSaleAmount = orderSaleAmount;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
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

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    /**
     * Lists all eight fields with string values in quotes; null fields print as null.
     */
    @Override
    public String toString() {
        return "RetentionPromotion{" +
                "activityCode='" + activityCode + '\'' +
                ", activityName='" + activityName + '\'' +
                ", orderSaleAmount='" + orderSaleAmount + '\'' +
                ", payChannelCode='" + payChannelCode + '\'' +
                ", payTypeCode='" + payTypeCode + '\'' +
                ", providerCode='" + providerCode + '\'' +
                ", rcsCode='" + rcsCode + '\'' +
                ", salesId='" + salesId + '\'' +
                '}';
    }
}
