/*
 * Describes one invoice option, with its title, type, company name and code, click number, send
 * type and a selected flag, and makes it Parcelable. writeToParcel and the protected Parcel
 * constructor handle all seven fields in one shared order. CREATOR rebuilds instances through that
 * constructor, so the order must stay identical on both sides.
 */
package com.mivaro.proprietary.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectInvoiceBean implements Parcelable{
    private String invoiceTitle;
    private String invoiceType;
    private boolean isSelect;
    private String companyName;
    private String companySubjectCode;
    private String invoiceClickNo;
    private String invoiceSendType;
    /**
     * Leaves all strings null and isSelect false; setters fill them afterwards.
     */
    public SelectInvoiceBean(){}
    public String getInvoiceSendType() {
        return invoiceSendType;
    }

    public void setInvoiceSendType(String invoiceSendType) {
        this.invoiceSendType = invoiceSendType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }
    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }
    public String getInvoiceType() {
        return invoiceType;
    }
    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }
    public boolean isSelect() {
        return isSelect;
    }
    /**
     * The field is named isSelect while the parameter is select, so the assignment needs no this
     * prefix.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getCompanySubjectCode(){
        return companySubjectCode;
    }
    public void setCompanySubjectCode(String companySubjectCode){
        this.companySubjectCode=companySubjectCode;
    }
    public String getInvoiceClickNo(){
        return this.invoiceClickNo;
    }
    public void setInvoiceClickNo(String invoiceClickNo) {
        this.invoiceClickNo=invoiceClickNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.invoiceTitle);
        dest.writeString(this.invoiceType);
        // isSelect is packed as a single byte between invoiceType and companyName. writeString
        // accepts null, so unset strings come back as null.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.companyName);
        dest.writeString(this.companySubjectCode);
        dest.writeString(this.invoiceClickNo);
        dest.writeString(this.invoiceSendType);
    }

    protected SelectInvoiceBean(Parcel in) {
        this.invoiceTitle = in.readString();
        this.invoiceType = in.readString();
        // Any nonzero byte reads as true. This read sits at the same position as the write, and
        // moving it would feed companyName's bytes into the flag.
        this.isSelect = in.readByte() != 0;
        this.companyName = in.readString();
        this.companySubjectCode = in.readString();
        this.invoiceClickNo = in.readString();
        this.invoiceSendType = in.readString();
    }

    @Override
    public int describeContents(){
        // Returns 0 since no field is a file descriptor.
        return 0;
    }

    /**
     * This is the static hook Android calls to rebuild the bean. It delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<SelectInvoiceBean> CREATOR = new Parcelable.Creator<SelectInvoiceBean>() {
        @Override
        public SelectInvoiceBean createFromParcel(Parcel source) {
            return new SelectInvoiceBean(source);
        }

        @Override
        public SelectInvoiceBean[] newArray(int size) {
            return new SelectInvoiceBean[size];
        }
    };
}
