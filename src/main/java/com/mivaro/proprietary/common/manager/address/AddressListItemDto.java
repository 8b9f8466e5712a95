/*
 * Holds one address entry from the list response plus a UI selection flag, and can be passed
 * through a Parcel. writeToParcel and the Parcel constructor must handle fields in the same order,
 * since values are read back by position. CREATOR lets the platform rebuild instances through that
 * constructor.
 */
package com.mivaro.proprietary.common.manager.address;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressListItemDto implements Parcelable {

    private String code;
    private String ctCode;
    private String id;
    private boolean ishot;
    private String ismunicipality;
    private String name;
    private boolean isSelect;


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCtCode() {
        return ctCode;
    }

    public void setCtCode(String ctCode) {
        this.ctCode = ctCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIshot() {
        return ishot;
    }

    public void setIshot(boolean ishot) {
        this.ishot = ishot;
    }

    public String getIsmunicipality() {
        return ismunicipality;
    }

    public void setIsmunicipality(String ismunicipality) {
        this.ismunicipality = ismunicipality;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.ctCode);
        dest.writeString(this.id);
        // Booleans are written as a byte, 1 for true and 0 for false.
        dest.writeByte(this.ishot ? (byte) 1 : (byte) 0);
        dest.writeString(this.ismunicipality);
        dest.writeString(this.name);
        // isSelect is parcelled too, so a rebuilt item keeps its selection.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Used when building items from JSON; all fields start null or false.
     */
    public AddressListItemDto() {
    }

    protected AddressListItemDto(Parcel in) {
        this.code = in.readString();
        this.ctCode = in.readString();
        this.id = in.readString();
        // Any non-zero byte reads as true; the read order here must match writeToParcel exactly,
        // or strings land in the wrong fields.
        this.ishot = in.readByte() != 0;
        this.ismunicipality = in.readString();
        this.name = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Required by Parcelable; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<AddressListItemDto> CREATOR = new Parcelable.Creator<AddressListItemDto>() {
        @Override
        public AddressListItemDto createFromParcel(Parcel source) {
            return new AddressListItemDto(source);
        }

        @Override
        public AddressListItemDto[] newArray(int size) {
            return new AddressListItemDto[size];
        }
    };
}
