/*
 * A purchased item with code, name, quantity, price, display price and picture link, written to
 * and read back from an Android Parcel. writeToParcel writes the six fields in a fixed order, and
 * the protected constructor, reached through CREATOR, reads them back in that same order. The two
 * sides must be changed together.
 */
package com.mivaro.proprietary.common.model.batchaudit;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCommdtyInfoListBean implements Parcelable {

    private String commdtyCode;
    private String commdtyName;
    private int quantity;
    private double price;
    private String priceShow;
    private String mainPicUrl;

    /**
     * The reads must match writeToParcel exactly: string, string, int, double, string, string.
     * Adding, removing or reordering a field on one side only would shift every later read onto
     * the wrong value.
     */
    protected OrderCommdtyInfoListBean(Parcel in) {
        commdtyCode = in.readString();
        commdtyName = in.readString();
        quantity = in.readInt();
        price = in.readDouble();
        priceShow = in.readString();
        mainPicUrl = in.readString();
    }

    /**
     * Android looks up a public static field with this exact name when rebuilding the object, so
     * it must not be renamed or made non-static.
     */
    public static final Creator<OrderCommdtyInfoListBean> CREATOR = new Creator<OrderCommdtyInfoListBean>() {
        @Override
        public OrderCommdtyInfoListBean createFromParcel(Parcel in) {
            return new OrderCommdtyInfoListBean(in);
        }

        @Override
        public OrderCommdtyInfoListBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new OrderCommdtyInfoListBean[size];
        }
    };

    public String getCommdtyCode() {
        return commdtyCode;
    }

    public void setCommdtyCode(String commdtyCode) {
        this.commdtyCode = commdtyCode;
    }

    public String getCommdtyName() {
        return commdtyName;
    }

    public void setCommdtyName(String commdtyName) {
        this.commdtyName = commdtyName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPriceShow() {
        return priceShow;
    }

    public void setPriceShow(String priceShow) {
        this.priceShow = priceShow;
    }

    public String getMainPicUrl() {
        return mainPicUrl;
    }

    public void setMainPicUrl(String mainPicUrl) {
        this.mainPicUrl = mainPicUrl;
    }

    /**
     * Writes in the same order the constructor reads; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commdtyCode);
        dest.writeString(commdtyName);
        dest.writeInt(quantity);
        dest.writeDouble(price);
        dest.writeString(priceShow);
        dest.writeString(mainPicUrl);
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcelled contents include no file descriptors.
        return 0;
    }
}
