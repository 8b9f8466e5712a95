/*
 * Carries face-verification details as four nullable strings and makes them Parcelable so they can
 * pass through an Android Parcel. writeToParcel and the Parcel constructor must handle the fields
 * in the same order, because Parcel strings are read back by position and not by name. CREATOR is
 * the hook the platform calls to rebuild instances and arrays.
 */
package com.mivaro.mobile.paysdk.kernel.businessdelegate.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ValidateFaceElement implements Parcelable {

    /**
     * 人脸验证流水号
     */
    private String serialNo;
    /**
     * 用户编号
     */
    private String userNo;
    /**
     * 人脸验证状态
     */
    private String validateFaceStatus;

    public String getFirstValidateFaceFlag() {
        return firstValidateFaceFlag;
    }

    public void setFirstValidateFaceFlag(String firstValidateFaceFlag) {
        this.firstValidateFaceFlag = firstValidateFaceFlag;
    }

    /**
     * Declared after its accessors, but it is the last field written to and read from the Parcel.
     */
    private String firstValidateFaceFlag;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getValidateFaceStatus() {
        return validateFaceStatus;
    }

    public void setValidateFaceStatus(String validateFaceStatus) {
        this.validateFaceStatus = validateFaceStatus;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written contents is a special object such as a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes serialNo, userNo, validateFaceStatus, then firstValidateFaceFlag; a field moved
        // or added here without the same change in the Parcel constructor would shift every later
        // value into the wrong field.
        dest.writeString(this.serialNo);
        dest.writeString(this.userNo);
        dest.writeString(this.validateFaceStatus);
        dest.writeString(this.firstValidateFaceFlag);
    }

    /**
     * Leaves every field null, for building an element with setters.
     */
    public ValidateFaceElement() {
    }

    protected ValidateFaceElement(Parcel in) {
        this.serialNo = in.readString();
        this.userNo = in.readString();
        this.validateFaceStatus = in.readString();
        this.firstValidateFaceFlag = in.readString();
    }

    public static final Creator<ValidateFaceElement> CREATOR = new Creator<ValidateFaceElement>() {
        @Override
        public ValidateFaceElement createFromParcel(Parcel source) {
            return new ValidateFaceElement(source);
        }

        @Override
        public ValidateFaceElement[] newArray(int size) {
            // The array's elements start as null.
            return new ValidateFaceElement[size];
        }
    };
}
