/*
 * Parcelable holding three strings for one item: partNumber, supplierCode and minQuantity, which
 * are written and read back in that order.
 */
package com.mivaro.proprietary.common.model.oftenbuy;

import android.os.Parcel;
import android.os.Parcelable;

public class QigouBean implements Parcelable {

   private String partNumber;
   private String supplierCode;
   /**
    * Held as text, so callers must parse it and handle null or non-numeric values before using it
    * as a number.
    */
   private String minQuantity;

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(String minQuantity) {
        this.minQuantity = minQuantity;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor. Moving or adding a field on one side only
        // would put each later value into the wrong field.
        dest.writeString(this.partNumber);
        dest.writeString(this.supplierCode);
        dest.writeString(this.minQuantity);
    }

    protected QigouBean(Parcel in) {
        this.partNumber = in.readString();
        this.supplierCode = in.readString();
        this.minQuantity = in.readString();
    }

    public static final Parcelable.Creator<QigouBean> CREATOR = new Parcelable.Creator<QigouBean>() {
        @Override
        public QigouBean createFromParcel(Parcel source) {
            return new QigouBean(source);
        }

        @Override
        public QigouBean[] newArray(int size) {
            return new QigouBean[size];
        }
    };
}
