package com.mivaro.proprietary.ui.order.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ProductModel implements Parcelable, Serializable {

    private String commodityImgUrl;
    private String commodityName;

    public String getCommodityImgUrl() {
        return commodityImgUrl;
    }

    public void setCommodityImgUrl(String commodityImgUrl) {
        this.commodityImgUrl = commodityImgUrl;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public ProductModel() {
    }

    protected ProductModel(Parcel in) {
        commodityImgUrl = in.readString();
        commodityName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commodityImgUrl);
        dest.writeString(commodityName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductModel> CREATOR = new Creator<ProductModel>() {
        @Override
        public ProductModel createFromParcel(Parcel in) {
            return new ProductModel(in);
        }

        @Override
        public ProductModel[] newArray(int size) {
            return new ProductModel[size];
        }
    };
}
