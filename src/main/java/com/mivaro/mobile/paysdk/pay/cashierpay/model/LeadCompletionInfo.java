/*
 * Carries the four strings for a lead completion page (a flag, a URL, a description and button
 * text) and moves them through an Android Parcel. writeToParcel, the Parcel constructor used by
 * CREATOR, and readFromParcel all walk the fields in the same order, so that order is the layout
 * that writer and readers share.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LeadCompletionInfo implements Parcelable{

    private String leadFlag;//是否引导开通完成页
    private String leadUrl;//引导URL
    private String describeMsg;//描述
    private String btnText;//按钮文案

    public String getLeadFlag() {
        return leadFlag;
    }

    public void setLeadFlag(String leadFlag) {
        this.leadFlag = leadFlag;
    }

    public String getLeadUrl() {
        return leadUrl;
    }

    public void setLeadUrl(String leadUrl) {
        this.leadUrl = leadUrl;
    }

    public String getDescribeMsg() {
        return describeMsg;
    }

    public void setDescribeMsg(String describeMsg) {
        this.describeMsg = describeMsg;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors travel in the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order leadFlag, leadUrl, describeMsg, btnText must match both readers below; every
        // slot is a String, so a swap raises no error and only puts values in the wrong fields.
        dest.writeString(this.leadFlag);
        dest.writeString(this.leadUrl);
        dest.writeString(this.describeMsg);
        dest.writeString(this.btnText);
    }

    /**
     * Refills an existing instance in place, in the same order as the constructor; all four fields
     * are overwritten, with null wherever null was written.
     */
    public void readFromParcel(Parcel source) {
        this.leadFlag = source.readString();
        this.leadUrl = source.readString();
        this.describeMsg = source.readString();
        this.btnText = source.readString();
    }

    public LeadCompletionInfo() {
    }

    protected LeadCompletionInfo(Parcel in) {
        this.leadFlag = in.readString();
        this.leadUrl = in.readString();
        this.describeMsg = in.readString();
        this.btnText = in.readString();
    }

    public static final Creator<LeadCompletionInfo> CREATOR = new Creator<LeadCompletionInfo>() {
        @Override
        public LeadCompletionInfo createFromParcel(Parcel source) {
            return new LeadCompletionInfo(source);
        }

        @Override
        public LeadCompletionInfo[] newArray(int size) {
            return new LeadCompletionInfo[size];
        }
    };


}
