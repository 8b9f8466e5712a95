/*
 * Holds one string, pwdType, and carries it through an Android Parcel. writeToParcel writes it,
 * and CREATOR rebuilds the object through the Parcel constructor, which reads it back by way of
 * readFromParcel.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.sdklogin;

import android.os.Parcel;
import android.os.Parcelable;

public class SDKLogin implements Parcelable {
    private String pwdType;

    public SDKLogin() {
    }

    public String getPwdType() {
        return pwdType;
    }

    public void setPwdType(String pwdType) {
        this.pwdType = pwdType;
    }

    // parcelable
    public SDKLogin(Parcel in) {
        // Reads the single string that writeToParcel wrote. Any new field has to be added to both
        // methods in the same position.
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null pwdType is written as null and read back as null.
        dest.writeString(pwdType);
    }

    public static final Creator<SDKLogin> CREATOR = new Creator<SDKLogin>() {
        @Override
        public SDKLogin createFromParcel(Parcel in) {
            return new SDKLogin(in);
        }

        @Override
        public SDKLogin[] newArray(int size) {
            return new SDKLogin[size];
        }
    };

    private void readFromParcel(Parcel in) {
        pwdType = in.readString();
    }
}
