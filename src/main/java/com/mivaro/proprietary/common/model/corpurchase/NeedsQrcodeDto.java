/*
 * Holds a QR code string and a short URL and makes them Parcelable. The two strings are written
 * and read back in the same order, qrCode first.
 */
package com.mivaro.proprietary.common.model.corpurchase;

import android.os.Parcel;
import android.os.Parcelable;

public class NeedsQrcodeDto implements Parcelable {

    private String qrCode;
    private String shortUrl;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either value may be null, because Parcel writeString and readString carry null through.
        // An unset field therefore comes back null.
        dest.writeString(this.qrCode);
        dest.writeString(this.shortUrl);
    }

    public NeedsQrcodeDto() {
    }

    protected NeedsQrcodeDto(Parcel in) {
        this.qrCode = in.readString();
        this.shortUrl = in.readString();
    }

    /**
     * Android rebuilds instances through this field, and it must keep the name CREATOR and its
     * static modifier.
     */
    public static final Parcelable.Creator<NeedsQrcodeDto> CREATOR = new Parcelable.Creator<NeedsQrcodeDto>() {
        @Override
        public NeedsQrcodeDto createFromParcel(Parcel source) {
            return new NeedsQrcodeDto(source);
        }

        @Override
        public NeedsQrcodeDto[] newArray(int size) {
            return new NeedsQrcodeDto[size];
        }
    };
}
