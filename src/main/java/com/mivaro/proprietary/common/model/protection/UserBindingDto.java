/*
 * A mutable Parcelable holder for a user's bound phone number and email, their two status flags,
 * and two flags about security questions. writeToParcel writes the two strings first and then the
 * four flags as single bytes. The protected Parcel constructor reads them back in that same order,
 * and CREATOR hands the Parcel to that constructor. The field order differs from InterceptDto's,
 * so each class's own write and read methods must stay paired with each other.
 */
package com.mivaro.proprietary.common.model.protection;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBindingDto implements Parcelable {

    /**
     * 手机号
     */
    private String phoneNo;

    /**
     * 邮箱地址
     */
    private String emailAddr;

    /**
     * 手机号状态
     */
    private boolean phoneStatus;

    /**
     * 邮箱地址状态
     */
    private boolean emailStatus;

    /**
     * 是否 设置过密保问题
     */
    private boolean setedSecurity;

    /**
     * 是否初始化密保问题
     */
    private boolean isInitSecurity;

    public boolean isInitSecurity() {
        return isInitSecurity;
    }

    public void setInitSecurity(boolean initSecurity) {
        isInitSecurity = initSecurity;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getEmailAddr() {
        return emailAddr;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    public boolean isPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(boolean phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public boolean isEmailStatus() {
        return emailStatus;
    }

    public void setEmailStatus(boolean emailStatus) {
        this.emailStatus = emailStatus;
    }

    public boolean isSetedSecurity() {
        return setedSecurity;
    }

    public void setSetedSecurity(boolean setedSecurity) {
        this.setedSecurity = setedSecurity;
    }

    /**
     * Parcelable 实现
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings come before the flags here. The constructor at the matching position must read
        // phoneNo and then emailAddr first, or every value that follows is misread.
        dest.writeString(this.phoneNo);
        dest.writeString(this.emailAddr);
        // Each flag is one byte, 1 for true and 0 for false, written in this order: phone status,
        // email status, questions set, questions initialised.
        dest.writeByte(this.phoneStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.emailStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.setedSecurity ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInitSecurity ? (byte) 1 : (byte) 0);
    }

    /**
     * A new instance starts with null strings and false flags until the setters run.
     */
    public UserBindingDto() {
    }

    /**
     * Mirrors writeToParcel field for field, and any nonzero byte becomes true. A null string
     * written on the other side reads back as null.
     */
    protected UserBindingDto(Parcel in) {
        this.phoneNo = in.readString();
        this.emailAddr = in.readString();
        this.phoneStatus = in.readByte() != 0;
        this.emailStatus = in.readByte() != 0;
        this.setedSecurity = in.readByte() != 0;
        this.isInitSecurity = in.readByte() != 0;
    }

    /**
     * This is the static hook Android uses to rebuild the object from a Parcel; newArray returns
     * an array of nulls of the requested size.
     */
    public static final Creator<UserBindingDto> CREATOR = new Creator<UserBindingDto>() {
        @Override
        public UserBindingDto createFromParcel(Parcel source) {
            return new UserBindingDto(source);
        }

        @Override
        public UserBindingDto[] newArray(int size) {
            return new UserBindingDto[size];
        }
    };
}
