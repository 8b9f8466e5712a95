/*
 * Holds price data for one recommended product, keyed by part number: two price strings and a
 * vendor code, all kept as text. As a Parcelable, writeToParcel writes the four strings in a fixed
 * order, and the protected Parcel constructor reads them back in that order. CREATOR links the
 * framework to that constructor.
 */
package com.mivaro.proprietary.common.model.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：推荐你喜欢 商品价格bean
 *
 */

public class HomeRecPriceBean implements Parcelable {

    private String partNumber;
    private String snPrice;
    private String webPrice;
    private String vendorCode;

    public HomeRecPriceBean() {
    }

    /**
     * Must read the four strings in the order writeToParcel writes them. Since all are strings,
     * swapping two reads raises no error but silently swaps the values, for example snPrice and
     * webPrice.
     */
    protected HomeRecPriceBean(Parcel in) {
        partNumber = in.readString();
        snPrice = in.readString();
        webPrice = in.readString();
        vendorCode = in.readString();
    }

    public static final Creator<HomeRecPriceBean> CREATOR = new Creator<HomeRecPriceBean>() {
        @Override
        public HomeRecPriceBean createFromParcel(Parcel in) {
            return new HomeRecPriceBean(in);
        }

        @Override
        public HomeRecPriceBean[] newArray(int size) {
            return new HomeRecPriceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null string is written as null and read back as null, so unset prices survive the round
     * trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partNumber);
        dest.writeString(snPrice);
        dest.writeString(webPrice);
        dest.writeString(vendorCode);
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getSnPrice() {
        return snPrice;
    }

    public void setSnPrice(String snPrice) {
        this.snPrice = snPrice;
    }

    public String getWebPrice() {
        return webPrice;
    }

    public void setWebPrice(String webPrice) {
        this.webPrice = webPrice;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

}
