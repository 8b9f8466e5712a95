/*
 * Holds four strings for a loan payment option (an apply URL, a token, an explanation message and
 * its URL) and makes them Parcelable. writeToParcel and the Parcel constructor, reached through
 * CREATOR, write and read the fields in one fixed order.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoanPayMentInfo implements Parcelable{

    private String applyUrl;
    private String loanPayWhiteToken;
    private String explainAbateMsg;
    private String explainUrl;

    public String getApplyUrl() {
        return applyUrl;
    }

    public void setApplyUrl(String applyUrl) {
        this.applyUrl = applyUrl;
    }

    public String getLoanPayWhiteToken() {
        return loanPayWhiteToken;
    }

    public void setLoanPayWhiteToken(String loanPayWhiteToken) {
        this.loanPayWhiteToken = loanPayWhiteToken;
    }

    public String getExplainAbateMsg() {
        return explainAbateMsg;
    }

    public void setExplainAbateMsg(String explainAbateMsg) {
        this.explainAbateMsg = explainAbateMsg;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four slots are Strings, so changing this order or the constructor's order raises no
        // error at runtime and only shifts values between fields; a null field is written and read
        // back as null.
        dest.writeString(this.applyUrl);
        dest.writeString(this.loanPayWhiteToken);
        dest.writeString(this.explainAbateMsg);
        dest.writeString(this.explainUrl);
    }

    public LoanPayMentInfo() {
    }

    protected LoanPayMentInfo(Parcel in) {
        this.applyUrl = in.readString();
        this.loanPayWhiteToken = in.readString();
        this.explainAbateMsg = in.readString();
        this.explainUrl = in.readString();
    }

    /**
     * The Android Parcel machinery looks up this static CREATOR to rebuild instances, and newArray
     * returns an array of the requested size filled with nulls.
     */
    public static final Creator<LoanPayMentInfo> CREATOR = new Creator<LoanPayMentInfo>() {
        @Override
        public LoanPayMentInfo createFromParcel(Parcel source) {
            return new LoanPayMentInfo(source);
        }

        @Override
        public LoanPayMentInfo[] newArray(int size) {
            return new LoanPayMentInfo[size];
        }
    };
}
