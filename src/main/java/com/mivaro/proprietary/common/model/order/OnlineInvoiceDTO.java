/*
 * Holds one invoice request: which kind of invoice, whether the title is for a company or a
 * person, the matching title text and the company tax number. Every field is a nullable String set
 * through plain setters. The object passes between Android components as a Parcelable.
 * writeToParcel writes the five strings in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. copy overwrites all five fields from
 * another instance, so one object can be refilled in place.
 */
package com.mivaro.proprietary.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实体：增票信息
 */

public class OnlineInvoiceDTO implements Parcelable {
    /**
     * Nothing in this class ties the two title fields or taxNo to invoiceTitleType, so setting the
     * type leaves whatever titles are already stored.
     */
    private String invoiceType;//发票类型 “ELECTRONIC：电子发票；COMMON：普通发票；SPECIAL：增值税纸质专票”
    private String invoiceTitleType;//发票抬头类型 “COMPANY：公司单位，PERSONAL：个人单位”
    private String personalInvoiceTitle;//个人发票抬头
    private String companyInvoiceTitle;//公司单位发票抬头
    private String taxNo;//公司单位的纳税人识别号

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTitleType() {
        return invoiceTitleType;
    }

    public void setInvoiceTitleType(String invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
    }

    public String getPersonalInvoiceTitle() {
        return personalInvoiceTitle;
    }

    public void setPersonalInvoiceTitle(String personalInvoiceTitle) {
        this.personalInvoiceTitle = personalInvoiceTitle;
    }

    public String getCompanyInvoiceTitle() {
        return companyInvoiceTitle;
    }

    public void setCompanyInvoiceTitle(String companyInvoiceTitle) {
        this.companyInvoiceTitle = companyInvoiceTitle;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor. All five values
        // are Strings, so swapping two lines would still run but would, for example, put the title
        // type into invoiceType.
        dest.writeString(this.invoiceType);
        dest.writeString(this.invoiceTitleType);
        dest.writeString(this.personalInvoiceTitle);
        dest.writeString(this.companyInvoiceTitle);
        dest.writeString(this.taxNo);
    }

    public OnlineInvoiceDTO() {
    }

    protected OnlineInvoiceDTO(Parcel in) {
        this.invoiceType = in.readString();
        this.invoiceTitleType = in.readString();
        this.personalInvoiceTitle = in.readString();
        this.companyInvoiceTitle = in.readString();
        this.taxNo = in.readString();
    }

    public static final Parcelable.Creator<OnlineInvoiceDTO> CREATOR
            = new Parcelable.Creator<OnlineInvoiceDTO>() {
        @Override
        public OnlineInvoiceDTO createFromParcel(Parcel source) {
            return new OnlineInvoiceDTO(source);
        }

        @Override
        public OnlineInvoiceDTO[] newArray(int size) {
            return new OnlineInvoiceDTO[size];
        }
    };

    /**
     * A null argument leaves this object unchanged. Otherwise all five fields are replaced,
     * including with nulls taken from the source.
     */
    public void copy(OnlineInvoiceDTO invoiceDTO) {
        if (invoiceDTO != null) {
            invoiceTitleType = invoiceDTO.getInvoiceTitleType();
            invoiceType = invoiceDTO.getInvoiceType();
            personalInvoiceTitle = invoiceDTO.getPersonalInvoiceTitle();
            companyInvoiceTitle = invoiceDTO.getCompanyInvoiceTitle();
            taxNo = invoiceDTO.getTaxNo();
        }
    }

    @Override
    public String toString() {
        return "OnlineInvoiceDTO{" +
                "invoiceType='" + invoiceType + '\'' +
                ", invoiceTitleType='" + invoiceTitleType + '\'' +
                ", personalInvoiceTitle='" + personalInvoiceTitle + '\'' +
                ", companyInvoiceTitle='" + companyInvoiceTitle + '\'' +
                ", taxNo='" + taxNo + '\'' +
                '}';
    }
}
