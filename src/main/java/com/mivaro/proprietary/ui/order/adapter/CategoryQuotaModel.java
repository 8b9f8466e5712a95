/*
 * Holds one category's quota figures and the products over its limit, and can be passed through a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order, because fields
 * are read back positionally. CREATOR rebuilds instances through that constructor.
 */
package com.mivaro.proprietary.ui.order.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CategoryQuotaModel implements Parcelable {

    public static final Creator<CategoryQuotaModel> CREATOR = new Creator<CategoryQuotaModel>() {
        @Override
        public CategoryQuotaModel createFromParcel(Parcel in) {
            return new CategoryQuotaModel(in);
        }

        @Override
        public CategoryQuotaModel[] newArray(int size) {
            return new CategoryQuotaModel[size];
        }
    };
    private String categoryName;
    /**
     * Amounts are kept as strings and shown as received, with no numeric parsing.
     */
    private String creditValue;
    private String remainCreditValue;
    private String currentPurchaseAmount;
    /**
     * Elements are written with their own Parcelable code, so ProductModel must implement
     * Parcelable; a null list is written as a marker and read back as null.
     */
    private List<ProductModel> overLimitCommodities;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCreditValue() {
        return creditValue;
    }

    public void setCreditValue(String creditValue) {
        this.creditValue = creditValue;
    }

    public String getRemainCreditValue() {
        return remainCreditValue;
    }

    public void setRemainCreditValue(String remainCreditValue) {
        this.remainCreditValue = remainCreditValue;
    }

    public String getCurrentPurchaseAmount() {
        return currentPurchaseAmount;
    }

    public void setCurrentPurchaseAmount(String currentPurchaseAmount) {
        this.currentPurchaseAmount = currentPurchaseAmount;
    }

    public List<ProductModel> getOverLimitCommodities() {
        return overLimitCommodities;
    }

    public void setOverLimitCommodities(List<ProductModel> overLimitCommodities) {
        this.overLimitCommodities = overLimitCommodities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryName);
        dest.writeString(this.creditValue);
        dest.writeString(this.remainCreditValue);
        dest.writeString(this.currentPurchaseAmount);
        // Must stay last, mirroring the read order in the constructor; a new field has to be added
        // at the same position in both.
        dest.writeTypedList(this.overLimitCommodities);
    }

    public CategoryQuotaModel() {
    }

    /**
     * Reads in write order: four strings, then the typed list.
     */
    protected CategoryQuotaModel(Parcel in) {
        this.categoryName = in.readString();
        this.creditValue = in.readString();
        this.remainCreditValue = in.readString();
        this.currentPurchaseAmount = in.readString();
        this.overLimitCommodities = in.createTypedArrayList(ProductModel.CREATOR);
    }
}
