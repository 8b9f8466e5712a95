/*
 * Carries one electronic invoice (its number, its code, a link and the invoice order items) and
 * flattens it into an Android Parcel and back. writeToParcel and the Parcel constructor handle the
 * four fields in one fixed order: three strings, then the list. CREATOR links that constructor to
 * the Parcelable machinery, and OrderElecResp uses it to rebuild whole lists of these objects.
 */
package com.mivaro.proprietary.common.model.orderdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.proprietary.common.model.centerorder.InvoiceOrderItemInfo;

import java.util.List;

/**
 * 功能描述：电子发票信息
 */
public class ElectronicInvoiceBean  implements Parcelable {
    /**
     * "invoiceOrderItemList"
     */

    private List<InvoiceOrderItemInfo> invoiceOrderItemList;
    /**
     * "electronicInvoiceBlueUrl"
     */

    private String electronicInvoiceBlueUrl;
    /**
     * "electronicInvoiceCode"
     */

    private String electronicInvoiceCode;
    /**
     * "electronicInvoiceNumber"
     */

    private String electronicInvoiceNumber;

    /**
     * This is the only constructor, and it is protected and takes a Parcel, so outside subclasses
     * new instances are built through CREATOR.
     */
    protected ElectronicInvoiceBean(Parcel in) {
        electronicInvoiceBlueUrl = in.readString();
        electronicInvoiceCode = in.readString();
        electronicInvoiceNumber = in.readString();
        // readArrayList resolves element classes with the loader of InvoiceOrderItemInfo, matching
        // the per-element type tags that writeList stores. A null list written on the other side
        // is read back as null, not as an empty list.
        invoiceOrderItemList = in.readArrayList(InvoiceOrderItemInfo.class.getClassLoader());
    }

    public String getElectronicInvoiceBlueUrl() {
        return electronicInvoiceBlueUrl;
    }

    public void setElectronicInvoiceBlueUrl(String electronicInvoiceBlueUrl) {
        this.electronicInvoiceBlueUrl = electronicInvoiceBlueUrl;
    }

    public String getElectronicInvoiceCode() {
        return electronicInvoiceCode;
    }

    public void setElectronicInvoiceCode(String electronicInvoiceCode) {
        this.electronicInvoiceCode = electronicInvoiceCode;
    }

    public String getElectronicInvoiceNumber() {
        return electronicInvoiceNumber;
    }

    public void setElectronicInvoiceNumber(String electronicInvoiceNumber) {
        this.electronicInvoiceNumber = electronicInvoiceNumber;
    }

    public List<InvoiceOrderItemInfo> getInvoiceOrderItemList() {
        return invoiceOrderItemList;
    }

    public void setInvoiceOrderItemList(List<InvoiceOrderItemInfo> invoiceOrderItemList) {
        this.invoiceOrderItemList = invoiceOrderItemList;
    }

    @Override
    public String toString() {
        // The printed label is ElectronicInvoiceDTO, not the class name. The list prints through
        // each element's own toString.
        return "ElectronicInvoiceDTO{" +
                "invoiceOrderItemList=" + invoiceOrderItemList +
                ", electronicInvoiceBlueUrl='" + electronicInvoiceBlueUrl + '\'' +
                ", electronicInvoiceCode='" + electronicInvoiceCode + '\'' +
                ", electronicInvoiceNumber='" + electronicInvoiceNumber + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(electronicInvoiceBlueUrl);
        dest.writeString(electronicInvoiceCode);
        dest.writeString(electronicInvoiceNumber);
        // writeList writes every element through Parcel.writeValue, so each InvoiceOrderItemInfo
        // must be a type writeValue can marshal, or writing throws at runtime.
        dest.writeList(invoiceOrderItemList);
    }

    public static final Creator<ElectronicInvoiceBean> CREATOR = new Creator<ElectronicInvoiceBean>() {
        @Override
        public ElectronicInvoiceBean createFromParcel(Parcel in) {
            return new ElectronicInvoiceBean(in);
        }

        @Override
        public ElectronicInvoiceBean[] newArray(int size) {
            return new ElectronicInvoiceBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened content holds no file descriptors.
        return 0;
    }
}
