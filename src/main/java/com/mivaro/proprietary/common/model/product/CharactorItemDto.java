/*
 * A name and value pair that can travel through an Android Parcel, via writeToParcel and CREATOR,
 * or through Java serialization, since it implements both interfaces.
 */
package com.mivaro.proprietary.common.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

//选择的属性的商品
public class CharactorItemDto implements Parcelable, Serializable {
    private String charactorName;
    private String charactorValue;

    public String getCharactorName() {
        return charactorName;
    }

    public void setCharactorName(String charactorName) {
        this.charactorName = charactorName;
    }

    public String getCharactorValue() {
        return charactorValue;
    }

    public void setCharactorValue(String charactorValue) {
        this.charactorValue = charactorValue;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The name is written first, then the value. The Parcel constructor must read them in this
     * same order, or the two fields come back swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.charactorName);
        dest.writeString(this.charactorValue);
    }

    public CharactorItemDto() {
    }

    protected CharactorItemDto(Parcel in) {
        this.charactorName = in.readString();
        this.charactorValue = in.readString();
    }

    /**
     * Android looks for a public static CREATOR field to recreate Parcelable objects. newArray
     * returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<CharactorItemDto> CREATOR = new Parcelable.Creator<CharactorItemDto>() {
        @Override
        public CharactorItemDto createFromParcel(Parcel source) {
            return new CharactorItemDto(source);
        }

        @Override
        public CharactorItemDto[] newArray(int size) {
            return new CharactorItemDto[size];
        }
    };
}
