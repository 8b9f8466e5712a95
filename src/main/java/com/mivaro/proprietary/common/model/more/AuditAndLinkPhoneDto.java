/*
 * Carries two phone strings, auditPhone and linkMobile, and implements Parcelable so instances can
 * be written to and rebuilt from an Android Parcel.
 */
package com.mivaro.proprietary.common.model.more;

import android.os.Parcel;
import android.os.Parcelable;

public class AuditAndLinkPhoneDto implements Parcelable {

    private String auditPhone;
    private String linkMobile;

    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<AuditAndLinkPhoneDto> CREATOR = new Creator<AuditAndLinkPhoneDto>() {
        @Override
        public AuditAndLinkPhoneDto createFromParcel(Parcel source) {
            return new AuditAndLinkPhoneDto(source);
        }

        @Override
        public AuditAndLinkPhoneDto[] newArray(int size) {
            return new AuditAndLinkPhoneDto[size];
        }
    };

    public String getAuditPhone() {
        return auditPhone;
    }

    public void setAuditPhone(String auditPhone) {
        this.auditPhone = auditPhone;
    }

    public String getLinkMobile() {
        return linkMobile;
    }

    public void setLinkMobile(String linkMobile) {
        this.linkMobile = linkMobile;
    }

    @Override
    public String toString() {
        return "AuditAndLinkPhoneDto{" +
                "auditPhone='" + auditPhone + '\'' +
                ", linkMobile='" + linkMobile + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor below: auditPhone first,
     * then linkMobile; changing one side alone would swap the two values on arrival.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.auditPhone);
        dest.writeString(this.linkMobile);
    }

    public AuditAndLinkPhoneDto() {
    }

    protected AuditAndLinkPhoneDto(Parcel in) {
        this.auditPhone = in.readString();
        this.linkMobile = in.readString();
    }
}
