/*
 * A plain mutable holder of eight yes/no flags plus a phone number and an email address, filled
 * through setters and carried between Android components as a Parcelable. writeToParcel flattens
 * the fields into a Parcel, and the protected Parcel constructor reads them back in exactly the
 * same order. The CREATOR field is the entry point Android calls to rebuild an instance on the
 * receiving side. There is no validation or derived state: getters return what the setters or the
 * Parcel supplied.
 */
package com.mivaro.proprietary.common.model.protection;

import android.os.Parcel;
import android.os.Parcelable;

public class InterceptDto implements Parcelable {
    /**
     * 是否初始化密码
     */
    private boolean isInitPassword;

    /**
     * 是否设置密保
     */
    private boolean isInitSecurity;


    /**
     * 是否是新客户
     */
    private boolean isNewCust;

    /**
     * 手机号是否为空
     */
    private boolean isEmptyOfPhone;

    /**
     * 邮箱地址是否为空
     */
    private boolean isEmptyOfEmail;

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
     * 手机号
     */
    private String phoneNo;

    /**
     * 邮箱地址
     */
    private String emailAddr;

    public boolean isInitPassword() {
        return isInitPassword;
    }

    public void setInitPassword(boolean initPassword) {
        isInitPassword = initPassword;
    }

    public boolean isInitSecurity() {
        return isInitSecurity;
    }

    public void setInitSecurity(boolean initSecurity) {
        isInitSecurity = initSecurity;
    }

    public boolean isNewCust() {
        return isNewCust;
    }

    public void setNewCust(boolean newCust) {
        isNewCust = newCust;
    }

    public boolean isEmptyOfPhone() {
        return isEmptyOfPhone;
    }

    public void setEmptyOfPhone(boolean emptyOfPhone) {
        isEmptyOfPhone = emptyOfPhone;
    }

    public boolean isEmptyOfEmail() {
        return isEmptyOfEmail;
    }

    public void setEmptyOfEmail(boolean emptyOfEmail) {
        isEmptyOfEmail = emptyOfEmail;
    }

    public boolean isPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(boolean phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public boolean isSetedSecurity() {
        return setedSecurity;
    }

    public void setSetedSecurity(boolean setedSecurity) {
        this.setedSecurity = setedSecurity;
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

    public boolean isEmailStatus() {
        return emailStatus;
    }

    public void setEmailStatus(boolean emailStatus) {
        this.emailStatus = emailStatus;
    }
  

    /**
     * Parcelable 实现
     */
    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor, so no special-content
        // flag is needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean takes one byte, 1 for true and 0 for false, since these writes use
        // writeByte rather than a boolean write. The eight flags go first, then the two strings,
        // and the constructor below must read them in this same sequence.
        dest.writeByte(this.isInitPassword ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInitSecurity ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewCust ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEmptyOfPhone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEmptyOfEmail ? (byte) 1 : (byte) 0);
        dest.writeByte(this.phoneStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.emailStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.setedSecurity ? (byte) 1 : (byte) 0);
        // writeString accepts null and readString gives null back, so an unset phone number or
        // email address survives the round trip as null rather than as an empty string.
        dest.writeString(this.phoneNo);
        dest.writeString(this.emailAddr);
    }

    /**
     * A fresh instance has every flag false and both strings null until the setters are called.
     */
    public InterceptDto() {
    }

    protected InterceptDto(Parcel in) {
        // Any nonzero byte reads as true. The reads must stay in the same order as the writes in
        // writeToParcel. Adding or moving a field on only one side shifts every later read: for
        // example, an extra byte written before phoneNo would make readString start one byte early
        // and return wrong text.
        this.isInitPassword = in.readByte() != 0;
        this.isInitSecurity = in.readByte() != 0;
        this.isNewCust = in.readByte() != 0;
        this.isEmptyOfPhone = in.readByte() != 0;
        this.isEmptyOfEmail = in.readByte() != 0;
        this.phoneStatus = in.readByte() != 0;
        this.emailStatus = in.readByte() != 0;
        this.setedSecurity = in.readByte() != 0;
        this.phoneNo = in.readString();
        this.emailAddr = in.readString();
    }

    /**
     * Android looks up a static field named exactly CREATOR to unparcel this type, so renaming or
     * removing it breaks reading the object back from an Intent or Bundle.
     */
    public static final Parcelable.Creator<InterceptDto> CREATOR = new Parcelable.Creator<InterceptDto>() {
        @Override
        public InterceptDto createFromParcel(Parcel source) {
            return new InterceptDto(source);
        }

        @Override
        public InterceptDto[] newArray(int size) {
            // The array comes back with every slot null; Android fills it when it unparcels a
            // typed array.
            return new InterceptDto[size];
        }
    };

}
