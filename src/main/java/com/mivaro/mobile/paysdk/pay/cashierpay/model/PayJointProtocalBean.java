/*
 * Holds the four text values of a signing protocol entry (title, copy, link and user status) and
 * lets Android copy it between components as a Parcelable. Values come in through the setters or
 * the Parcel constructor and leave through the getters or writeToParcel, and the constructor must
 * read the strings in exactly the order writeToParcel writes them.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签约协议书model
 */

public class PayJointProtocalBean implements Parcelable {
    private String protocolTitle;
    private String protocolProCopy;
    private String protocolLink;
    /**
     * Kept as a raw string; the class neither checks nor interprets its value.
     */
    private String userStatus;

    public PayJointProtocalBean(){

    }

    public String getProtocolTitle() {
        return protocolTitle;
    }

    public void setProtocolTitle(String protocolTitle) {
        this.protocolTitle = protocolTitle;
    }

    public String getProtocolProCopy() {
        return protocolProCopy;
    }

    public void setProtocolProCopy(String protocolProCopy) {
        this.protocolProCopy = protocolProCopy;
    }

    public String getProtocolLink() {
        return protocolLink;
    }

    public void setProtocolLink(String protocolLink) {
        this.protocolLink = protocolLink;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Reads the four strings back in write order, and a field written as null comes back as null.
     */
    public PayJointProtocalBean(Parcel in) {
        protocolTitle = in.readString();
        protocolProCopy = in.readString();
        protocolLink = in.readString();
        userStatus = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(protocolTitle);
        dest.writeString(protocolProCopy);
        dest.writeString(protocolLink);
        dest.writeString(userStatus);
    }

    /**
     * The framework calls this to rebuild instances, both one at a time and as arrays.
     */
    public static final Creator<PayJointProtocalBean> CREATOR = new Creator<PayJointProtocalBean>() {
        @Override
        public PayJointProtocalBean createFromParcel(Parcel in) {
            return new PayJointProtocalBean(in);
        }

        @Override
        public PayJointProtocalBean[] newArray(int size) {
            return new PayJointProtocalBean[size];
        }
    };
}
