package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签约页的活动横幅
 */
public class BannerInfo implements Parcelable {

    private String bannerImage;
    private String applyUrl;
    private String signWithOutCardNoUnimark;

    public BannerInfo() {
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public void setApplyUrl(String applyUrl) {
        this.applyUrl = applyUrl;
    }

    public String getSignWithOutCardNoUnimark() {
        return signWithOutCardNoUnimark;
    }

    public void setSignWithOutCardNoUnimark(String signWithOutCardNoUnimark) {
        this.signWithOutCardNoUnimark = signWithOutCardNoUnimark;
    }

    protected BannerInfo(Parcel in) {
        this.bannerImage = (String) in.readValue(getClass().getClassLoader());
        this.applyUrl = (String) in.readValue(getClass().getClassLoader());
        this.signWithOutCardNoUnimark = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(bannerImage);
        dest.writeValue(applyUrl);
        dest.writeValue(signWithOutCardNoUnimark);
    }

    public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel source) {
            return new BannerInfo(source);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };
}
