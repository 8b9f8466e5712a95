/*
 * Holds one characteristic choice as four strings: characteristic name, value id, value name and
 * part number. It is Parcelable, so it can be passed between Android components. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, which CREATOR calls, reads them
 * back in that same order. The two must change together, or values land in the wrong fields.
 */
package com.mivaro.proprietary.common.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

public class CartClusterItemDto implements Parcelable {

    private String characterName;
    private String characterValueId;
    private String characterValueName;
    private String partNumber;

    public String getCharacterName() {
        return characterName;
    }

    public void setCharacterName(String characterName) {
        this.characterName = characterName;
    }

    public String getCharacterValueId() {
        return characterValueId;
    }

    public void setCharacterValueId(String characterValueId) {
        this.characterValueId = characterValueId;
    }

    public String getCharacterValueName() {
        return characterValueName;
    }

    public void setCharacterValueName(String characterValueName) {
        this.characterValueName = characterValueName;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any of the strings may be null; writeString encodes null and readString gives it back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.characterName);
        dest.writeString(this.characterValueId);
        dest.writeString(this.characterValueName);
        dest.writeString(this.partNumber);
    }

    /**
     * Leaves every field null until its setter runs.
     */
    public CartClusterItemDto() {
    }

    protected CartClusterItemDto(Parcel in) {
        this.characterName = in.readString();
        this.characterValueId = in.readString();
        this.characterValueName = in.readString();
        this.partNumber = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel. newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<CartClusterItemDto> CREATOR = new Parcelable.Creator<CartClusterItemDto>() {
        @Override
        public CartClusterItemDto createFromParcel(Parcel in) {
            return new CartClusterItemDto(in);
        }

        @Override
        public CartClusterItemDto[] newArray(int size) {
            return new CartClusterItemDto[size];
        }
    };
}
