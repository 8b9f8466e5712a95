package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一键付权益标题
 */
public class PayModesPDPOcpsBean implements Parcelable {

    private String ocpsDetailTitleTipsOne;
    private String ocpsDetailTitleTipsTwo;
    private String ocpsDetailTitleIconUrl;

    public PayModesPDPOcpsBean() {
    }

    public String getOcpsDetailTitleTipsOne() {
        return ocpsDetailTitleTipsOne;
    }

    public void setOcpsDetailTitleTipsOne(String ocpsDetailTitleTipsOne) {
        this.ocpsDetailTitleTipsOne = ocpsDetailTitleTipsOne;
    }

    public String getOcpsDetailTitleTipsTwo() {
        return ocpsDetailTitleTipsTwo;
    }

    public void setOcpsDetailTitleTipsTwo(String ocpsDetailTitleTipsTwo) {
        this.ocpsDetailTitleTipsTwo = ocpsDetailTitleTipsTwo;
    }

    public String getOcpsDetailTitleIconUrl() {
        return ocpsDetailTitleIconUrl;
    }

    public void setOcpsDetailTitleIconUrl(String ocpsDetailTitleIconUrl) {
        this.ocpsDetailTitleIconUrl = ocpsDetailTitleIconUrl;
    }

    protected PayModesPDPOcpsBean(Parcel in) {
        this.ocpsDetailTitleTipsOne = (String) in.readValue(getClass().getClassLoader());
        this.ocpsDetailTitleTipsTwo = (String) in.readValue(getClass().getClassLoader());
        this.ocpsDetailTitleIconUrl = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ocpsDetailTitleTipsOne);
        dest.writeValue(ocpsDetailTitleTipsTwo);
        dest.writeValue(ocpsDetailTitleIconUrl);
    }

    public static final Creator<PayModesPDPOcpsBean> CREATOR = new Creator<PayModesPDPOcpsBean>() {
        @Override
        public PayModesPDPOcpsBean createFromParcel(Parcel source) {
            return new PayModesPDPOcpsBean(source);
        }

        @Override
        public PayModesPDPOcpsBean[] newArray(int size) {
            return new PayModesPDPOcpsBean[size];
        }
    };
}
