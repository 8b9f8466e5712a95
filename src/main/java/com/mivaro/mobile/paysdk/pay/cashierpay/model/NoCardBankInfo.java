/*
 * Describes one bank offered in the no-card flow: its name, card-type label, logo URL, promotion
 * tips, a list of NoCardRcsList entries and app-jump data. It is Parcelable. writeToParcel and the
 * Parcel constructor behind CREATOR share one field order, and the nested rcsList is written and
 * rebuilt through NoCardRcsList's own Parcelable code, so a change to that class also changes this
 * layout.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NoCardBankInfo implements Parcelable {

    private String bankName;//支持的银行名称
    private String supportBankType;//标签，如借记卡
    private String bankIconUrl;//支持的银行logo
    private ArrayList<String> promotionTips;//银行的营销信息
    private ArrayList<NoCardRcsList> rcsList;//借记卡、信用卡列表
    private String redirectAppUrl;//跳转银行app链接
    private String rouseAppTip;//跳转银行app文案
    private String needJumpType;//跳转类型

    public String getRedirectAppUrl() {
        return redirectAppUrl;
    }

    public void setRedirectAppUrl(String redirectAppUrl) {
        this.redirectAppUrl = redirectAppUrl;
    }

    public String getRouseAppTip() {
        return rouseAppTip;
    }

    public void setRouseAppTip(String rouseAppTip) {
        this.rouseAppTip = rouseAppTip;
    }

    public String getNeedJumpType() {
        return needJumpType;
    }

    public void setNeedJumpType(String needJumpType) {
        this.needJumpType = needJumpType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getSupportBankType() {
        return supportBankType;
    }

    public void setSupportBankType(String supportBankType) {
        this.supportBankType = supportBankType;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made by the caller change this
     * object.
     */
    public ArrayList<String> getPromotionTips() {
        return promotionTips;
    }

    /**
     * Keeps the caller's list by reference; no copy is made.
     */
    public void setPromotionTips(ArrayList<String> promotionTips) {
        this.promotionTips = promotionTips;
    }

    public ArrayList<NoCardRcsList> getRcsList() {
        return rcsList;
    }

    public void setRcsList(ArrayList<NoCardRcsList> rcsList) {
        this.rcsList = rcsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankName);
        dest.writeString(this.supportBankType);
        dest.writeString(this.bankIconUrl);
        // A null promotionTips list is written as a negative length marker, and
        // createStringArrayList returns null for it rather than an empty list.
        dest.writeStringList(this.promotionTips);
        // Each NoCardRcsList is written without its class name, so the reader must supply
        // NoCardRcsList.CREATOR; a null list follows the same marker rule as the string list.
        dest.writeTypedList(this.rcsList);
        // The three app-jump fields come after the lists in both methods; moving them on one side
        // only would misread every field that follows.
        dest.writeString(this.redirectAppUrl);
        dest.writeString(this.rouseAppTip);
        dest.writeString(this.needJumpType);
    }

    public NoCardBankInfo() {
    }

    protected NoCardBankInfo(Parcel in) {
        this.bankName = in.readString();
        this.supportBankType = in.readString();
        this.bankIconUrl = in.readString();
        this.promotionTips = in.createStringArrayList();
        this.rcsList = in.createTypedArrayList(NoCardRcsList.CREATOR);
        this.redirectAppUrl = in.readString();
        this.rouseAppTip = in.readString();
        this.needJumpType = in.readString();
    }

    public static final Creator<NoCardBankInfo> CREATOR = new Creator<NoCardBankInfo>() {
        @Override
        public NoCardBankInfo createFromParcel(Parcel source) {
            return new NoCardBankInfo(source);
        }

        @Override
        public NoCardBankInfo[] newArray(int size) {
            return new NoCardBankInfo[size];
        }
    };
}
