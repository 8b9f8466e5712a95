package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一键付权益
 */
public class SingleClickPayPrivilegeInfo implements Parcelable {

    private String scpPrivilegeLogoUrl;
    private String scpPrivilegeName;
    private String scpPrivilegeDesc;

    public SingleClickPayPrivilegeInfo() {
    }

    public String getScpPrivilegeLogoUrl() {
        return scpPrivilegeLogoUrl;
    }

    public void setScpPrivilegeLogoUrl(String scpPrivilegeLogoUrl) {
        this.scpPrivilegeLogoUrl = scpPrivilegeLogoUrl;
    }

    public String getScpPrivilegeName() {
        return scpPrivilegeName;
    }

    public void setScpPrivilegeName(String scpPrivilegeName) {
        this.scpPrivilegeName = scpPrivilegeName;
    }

    public String getScpPrivilegeDesc() {
        return scpPrivilegeDesc;
    }

    public void setScpPrivilegeDesc(String scpPrivilegeDesc) {
        this.scpPrivilegeDesc = scpPrivilegeDesc;
    }

    protected SingleClickPayPrivilegeInfo(Parcel in) {
        this.scpPrivilegeLogoUrl = (String) in.readValue(getClass().getClassLoader());
        this.scpPrivilegeName = (String) in.readValue(getClass().getClassLoader());
        this.scpPrivilegeDesc = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(scpPrivilegeLogoUrl);
        dest.writeValue(scpPrivilegeName);
        dest.writeValue(scpPrivilegeDesc);
    }

    public static final Creator<SingleClickPayPrivilegeInfo> CREATOR = new Creator<SingleClickPayPrivilegeInfo>() {
        @Override
        public SingleClickPayPrivilegeInfo createFromParcel(Parcel source) {
            return new SingleClickPayPrivilegeInfo(source);
        }

        @Override
        public SingleClickPayPrivilegeInfo[] newArray(int size) {
            return new SingleClickPayPrivilegeInfo[size];
        }
    };
}
