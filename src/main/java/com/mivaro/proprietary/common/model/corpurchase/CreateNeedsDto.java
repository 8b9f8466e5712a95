/*
 * Pairs assistNo with scmSubmitMaxTimes, both plain strings, and parcels them for Android, writing
 * and reading assistNo first and scmSubmitMaxTimes second.
 */
package com.mivaro.proprietary.common.model.corpurchase;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateNeedsDto implements Parcelable {
    private String assistNo;//	请购单号
    /**
     * Kept as text and never parsed as a number here, so any string or null is passed through.
     */
    private String scmSubmitMaxTimes;//	次数

    public CreateNeedsDto(String assistNo, String scmSubmitMaxTimes) {
        this.assistNo = assistNo;
        this.scmSubmitMaxTimes = scmSubmitMaxTimes;
    }

    public String getAssistNo() {
        return assistNo;
    }

    public void setAssistNo(String assistNo) {
        this.assistNo = assistNo;
    }

    public String getScmSubmitMaxTimes() {
        return scmSubmitMaxTimes;
    }

    public void setScmSubmitMaxTimes(String scmSubmitMaxTimes) {
        this.scmSubmitMaxTimes = scmSubmitMaxTimes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.assistNo);
        dest.writeString(this.scmSubmitMaxTimes);
    }

    /**
     * Leaves both fields null until the setters are called.
     */
    public CreateNeedsDto() {
    }

    /**
     * Reads assistNo and then scmSubmitMaxTimes, mirroring writeToParcel; if the order differs,
     * the two values come back swapped.
     */
    protected CreateNeedsDto(Parcel in) {
        this.assistNo = in.readString();
        this.scmSubmitMaxTimes = in.readString();
    }

    public static final Parcelable.Creator<CreateNeedsDto> CREATOR = new Parcelable.Creator<CreateNeedsDto>() {
        @Override
        public CreateNeedsDto createFromParcel(Parcel source) {
            return new CreateNeedsDto(source);
        }

        @Override
        public CreateNeedsDto[] newArray(int size) {
            return new CreateNeedsDto[size];
        }
    };
}
