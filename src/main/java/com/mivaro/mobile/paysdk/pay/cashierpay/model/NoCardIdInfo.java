/*
 * Carries one flag telling whether authentication is needed and moves it through an Android Parcel
 * as a single byte.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NoCardIdInfo implements Parcelable{

    private boolean neededAuth; //是否需要鉴权

    public boolean isNeededAuth() {
        return neededAuth;
    }

    public void setNeededAuth(boolean neededAuth) {
        this.neededAuth = neededAuth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as 1 for true and 0 for false; the constructor reads any non-zero byte back as
        // true, and a new instance starts as false.
        dest.writeByte(this.neededAuth ? (byte) 1 : (byte) 0);
    }

    public NoCardIdInfo() {
    }

    protected NoCardIdInfo(Parcel in) {
        this.neededAuth = in.readByte() != 0;
    }

    public static final Creator<NoCardIdInfo> CREATOR = new Creator<NoCardIdInfo>() {
        @Override
        public NoCardIdInfo createFromParcel(Parcel source) {
            return new NoCardIdInfo(source);
        }

        @Override
        public NoCardIdInfo[] newArray(int size) {
            return new NoCardIdInfo[size];
        }
    };
}
