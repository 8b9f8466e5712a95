/*
 * Holds the display data of one electronic invoice (product name, invoice code, number,
 * description and link) and lets it pass between Android components as a Parcelable. writeToParcel
 * writes the five strings in a fixed order, and the Parcel constructor reads them back in that
 * same order. CREATOR is the entry point Android uses to rebuild the bean from a Parcel.
 */
package com.mivaro.proprietary.common.model.centerorder;

import android.os.Parcel;
import android.os.Parcelable;

public class ElectronicBean implements Parcelable {
    private String productName;
    private String invoiceCode;
    private String invoiceNumber;
    private String invoiceDescription;
    private String invoiceUrl;

    /**
     * Leaves all five fields null; the setters fill them in.
     */
    public ElectronicBean() {
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getInvoiceDescription() {
        return invoiceDescription;
    }

    public void setInvoiceDescription(String invoiceDescription) {
        this.invoiceDescription = invoiceDescription;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productName);
        dest.writeString(this.invoiceCode);
        dest.writeString(this.invoiceNumber);
        dest.writeString(this.invoiceDescription);
        dest.writeString(this.invoiceUrl);
    }

    protected ElectronicBean(Parcel in) {
        this.productName = in.readString();
        this.invoiceCode = in.readString();
        this.invoiceNumber = in.readString();
        this.invoiceDescription = in.readString();
        this.invoiceUrl = in.readString();
    }

    /**
     * Android requires this public static field on every Parcelable and uses it when unparceling;
     * newArray only creates an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<ElectronicBean> CREATOR = new Parcelable.Creator<ElectronicBean>() {
        @Override
        public ElectronicBean createFromParcel(Parcel source) {
            return new ElectronicBean(source);
        }

        @Override
        public ElectronicBean[] newArray(int size) {
            return new ElectronicBean[size];
        }
    };
}
