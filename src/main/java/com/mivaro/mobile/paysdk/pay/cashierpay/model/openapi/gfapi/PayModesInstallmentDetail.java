package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 一档分期
 */
public class PayModesInstallmentDetail implements Parcelable {

    private String payTypeId;
    private String annualizedRateTips;
    private String defaultChecked;
    private String discount;
    private String interestDesc;
    private String interestFreeFlag;
    private String repaymentDesc;
    private PayModesMainPayLabelInfo mainPayLabelInfo;
    private java.util.ArrayList<String> promotionList;

    public PayModesInstallmentDetail() {
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(String payTypeId) {
        this.payTypeId = payTypeId;
    }

    public String getAnnualizedRateTips() {
        return annualizedRateTips;
    }

    public void setAnnualizedRateTips(String annualizedRateTips) {
        this.annualizedRateTips = annualizedRateTips;
    }

    public String getDefaultChecked() {
        return defaultChecked;
    }

    public void setDefaultChecked(String defaultChecked) {
        this.defaultChecked = defaultChecked;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getInterestDesc() {
        return interestDesc;
    }

    public void setInterestDesc(String interestDesc) {
        this.interestDesc = interestDesc;
    }

    public String getInterestFreeFlag() {
        return interestFreeFlag;
    }

    public void setInterestFreeFlag(String interestFreeFlag) {
        this.interestFreeFlag = interestFreeFlag;
    }

    public String getRepaymentDesc() {
        return repaymentDesc;
    }

    public void setRepaymentDesc(String repaymentDesc) {
        this.repaymentDesc = repaymentDesc;
    }

    public PayModesMainPayLabelInfo getMainPayLabelInfo() {
        return mainPayLabelInfo;
    }

    public void setMainPayLabelInfo(PayModesMainPayLabelInfo mainPayLabelInfo) {
        this.mainPayLabelInfo = mainPayLabelInfo;
    }

    public java.util.ArrayList<String> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(java.util.ArrayList<String> promotionList) {
        this.promotionList = promotionList;
    }

    protected PayModesInstallmentDetail(Parcel in) {
        this.payTypeId = (String) in.readValue(getClass().getClassLoader());
        this.annualizedRateTips = (String) in.readValue(getClass().getClassLoader());
        this.defaultChecked = (String) in.readValue(getClass().getClassLoader());
        this.discount = (String) in.readValue(getClass().getClassLoader());
        this.interestDesc = (String) in.readValue(getClass().getClassLoader());
        this.interestFreeFlag = (String) in.readValue(getClass().getClassLoader());
        this.repaymentDesc = (String) in.readValue(getClass().getClassLoader());
        this.mainPayLabelInfo = (PayModesMainPayLabelInfo) in.readValue(getClass().getClassLoader());
        this.promotionList = (java.util.ArrayList<String>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(payTypeId);
        dest.writeValue(annualizedRateTips);
        dest.writeValue(defaultChecked);
        dest.writeValue(discount);
        dest.writeValue(interestDesc);
        dest.writeValue(interestFreeFlag);
        dest.writeValue(repaymentDesc);
        dest.writeValue(mainPayLabelInfo);
        dest.writeValue(promotionList);
    }

    public static final Creator<PayModesInstallmentDetail> CREATOR = new Creator<PayModesInstallmentDetail>() {
        @Override
        public PayModesInstallmentDetail createFromParcel(Parcel source) {
            return new PayModesInstallmentDetail(source);
        }

        @Override
        public PayModesInstallmentDetail[] newArray(int size) {
            return new PayModesInstallmentDetail[size];
        }
    };
}
