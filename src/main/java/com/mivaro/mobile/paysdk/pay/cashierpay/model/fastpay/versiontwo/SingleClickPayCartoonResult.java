package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一键付动画中的一步
 */
public class SingleClickPayCartoonResult implements Parcelable {

    private String cartoonDesc;
    private String cartoonStatus;

    public SingleClickPayCartoonResult() {
    }

    public String getCartoonDesc() {
        return cartoonDesc;
    }

    public void setCartoonDesc(String cartoonDesc) {
        this.cartoonDesc = cartoonDesc;
    }

    public String getCartoonStatus() {
        return cartoonStatus;
    }

    public void setCartoonStatus(String cartoonStatus) {
        this.cartoonStatus = cartoonStatus;
    }

    protected SingleClickPayCartoonResult(Parcel in) {
        this.cartoonDesc = (String) in.readValue(getClass().getClassLoader());
        this.cartoonStatus = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(cartoonDesc);
        dest.writeValue(cartoonStatus);
    }

    public static final Creator<SingleClickPayCartoonResult> CREATOR = new Creator<SingleClickPayCartoonResult>() {
        @Override
        public SingleClickPayCartoonResult createFromParcel(Parcel source) {
            return new SingleClickPayCartoonResult(source);
        }

        @Override
        public SingleClickPayCartoonResult[] newArray(int size) {
            return new SingleClickPayCartoonResult[size];
        }
    };
}
