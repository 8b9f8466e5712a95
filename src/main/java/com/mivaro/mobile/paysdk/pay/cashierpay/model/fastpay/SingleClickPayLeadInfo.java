package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付成功后开通一键付（免密支付）引导页的内容：引导语、说明与协议链接、活动图片
 */
public class SingleClickPayLeadInfo implements Parcelable {

    private String singleClickGuideMsg;
    private String singleClickPayDetailLink;
    private String singleClickPayUserAgreement;
    private String openSingleClickRtnCouponLink;
    private String openSingleClickRtnSaleLink;

    public SingleClickPayLeadInfo() {
    }

    public String getSingleClickGuideMsg() {
        return singleClickGuideMsg;
    }

    public void setSingleClickGuideMsg(String singleClickGuideMsg) {
        this.singleClickGuideMsg = singleClickGuideMsg;
    }

    public String getSingleClickPayDetailLink() {
        return singleClickPayDetailLink;
    }

    public void setSingleClickPayDetailLink(String singleClickPayDetailLink) {
        this.singleClickPayDetailLink = singleClickPayDetailLink;
    }

    public String getSingleClickPayUserAgreement() {
        return singleClickPayUserAgreement;
    }

    public void setSingleClickPayUserAgreement(String singleClickPayUserAgreement) {
        this.singleClickPayUserAgreement = singleClickPayUserAgreement;
    }

    public String getOpenSingleClickRtnCouponLink() {
        return openSingleClickRtnCouponLink;
    }

    public void setOpenSingleClickRtnCouponLink(String openSingleClickRtnCouponLink) {
        this.openSingleClickRtnCouponLink = openSingleClickRtnCouponLink;
    }

    public String getOpenSingleClickRtnSaleLink() {
        return openSingleClickRtnSaleLink;
    }

    public void setOpenSingleClickRtnSaleLink(String openSingleClickRtnSaleLink) {
        this.openSingleClickRtnSaleLink = openSingleClickRtnSaleLink;
    }

    protected SingleClickPayLeadInfo(Parcel in) {
        this.singleClickGuideMsg = in.readString();
        this.singleClickPayDetailLink = in.readString();
        this.singleClickPayUserAgreement = in.readString();
        this.openSingleClickRtnCouponLink = in.readString();
        this.openSingleClickRtnSaleLink = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(singleClickGuideMsg);
        dest.writeString(singleClickPayDetailLink);
        dest.writeString(singleClickPayUserAgreement);
        dest.writeString(openSingleClickRtnCouponLink);
        dest.writeString(openSingleClickRtnSaleLink);
    }

    public static final Creator<SingleClickPayLeadInfo> CREATOR = new Creator<SingleClickPayLeadInfo>() {
        @Override
        public SingleClickPayLeadInfo createFromParcel(Parcel source) {
            return new SingleClickPayLeadInfo(source);
        }

        @Override
        public SingleClickPayLeadInfo[] newArray(int size) {
            return new SingleClickPayLeadInfo[size];
        }
    };
}
