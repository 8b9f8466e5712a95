package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付后的抽奖信息
 */
public class PaySdkLotteryInfo implements Parcelable {

    private String lotteryUrl;
    private String lotteryMsg;

    public PaySdkLotteryInfo() {
    }

    public String getLotteryUrl() {
        return lotteryUrl;
    }

    public void setLotteryUrl(String lotteryUrl) {
        this.lotteryUrl = lotteryUrl;
    }

    public String getLotteryMsg() {
        return lotteryMsg;
    }

    public void setLotteryMsg(String lotteryMsg) {
        this.lotteryMsg = lotteryMsg;
    }

    protected PaySdkLotteryInfo(Parcel in) {
        this.lotteryUrl = (String) in.readValue(getClass().getClassLoader());
        this.lotteryMsg = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(lotteryUrl);
        dest.writeValue(lotteryMsg);
    }

    public static final Creator<PaySdkLotteryInfo> CREATOR = new Creator<PaySdkLotteryInfo>() {
        @Override
        public PaySdkLotteryInfo createFromParcel(Parcel source) {
            return new PaySdkLotteryInfo(source);
        }

        @Override
        public PaySdkLotteryInfo[] newArray(int size) {
            return new PaySdkLotteryInfo[size];
        }
    };
}
