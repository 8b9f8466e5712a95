/*
 * Carries a user's code and account plus a list of cost-center user entries, and can be passed
 * between Android components as a Parcelable.
 */
package com.mivaro.proprietary.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AudiUserDtosBean implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor; no public constructor is
     * declared in this class.
     */
    public static final Parcelable.Creator<AudiUserDtosBean> CREATOR = new Parcelable.Creator<AudiUserDtosBean>() {
        public AudiUserDtosBean createFromParcel(Parcel parcel) {
            return new AudiUserDtosBean(parcel);
        }

        public AudiUserDtosBean[] newArray(int size) {
            return new AudiUserDtosBean[size];
        }
    };
    private String userCode;
    private String userAccount;
    private List<CostCenterUsersBean> costCenterUsers;

    /**
     * Reads userCode then userAccount, matching the two writeString calls. costCenterUsers is not
     * read here, so it stays null on an instance built from a parcel.
     */
    protected AudiUserDtosBean(Parcel in) {
        userCode = in.readString();
        userAccount = in.readString();
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public List<CostCenterUsersBean> getCostCenterUsers() {
        return costCenterUsers;
    }

    public void setCostCenterUsers(List<CostCenterUsersBean> costCenterUsers) {
        this.costCenterUsers = costCenterUsers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the two strings in the order the constructor reads them back.
        dest.writeString(this.userCode);
        dest.writeString(this.userAccount);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are in the flattened content.
        return 0;
    }
}
