/*
 * Holds a yes/no result with a failure code and message, and is Parcelable so it can travel
 * between Android components. The boolean goes into the Parcel as one byte, 1 for true and 0 for
 * false, followed by the two strings. The Parcel constructor reads them back in that same order,
 * so the two methods must change together.
 */
package com.mivaro.proprietary.common.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

public class CartHasSource implements Parcelable{

    private boolean hasSource;
    private String failCode;
    private String failMsg;

    /**
     * Leaves hasSource false and both strings null.
     */
    public CartHasSource(){}

    protected CartHasSource(Parcel in) {
        // Any nonzero byte reads as true, so only 0 gives false.
        hasSource = in.readByte() != 0;
        failCode = in.readString();
        failMsg = in.readString();
    }

    public static final Creator<CartHasSource> CREATOR = new Creator<CartHasSource>() {
        @Override
        public CartHasSource createFromParcel(Parcel in) {
            return new CartHasSource(in);
        }

        @Override
        public CartHasSource[] newArray(int size) {
            return new CartHasSource[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (hasSource ? 1 : 0));
        dest.writeString(failCode);
        dest.writeString(failMsg);
    }

    public boolean isHasSource() {
        return hasSource;
    }

    public void setHasSource(boolean hasSource) {
        this.hasSource = hasSource;
    }

    public String getFailCode() {
        return failCode;
    }

    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

}
