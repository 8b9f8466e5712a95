/*
 * Carries the invoice options for a purchase as string flags, plus a nested CorInvoiceInfoDto with
 * the invoice details, and lets Android pass the whole object between components as a Parcelable.
 * writeToParcel writes twelve strings and then the nested object, and the Parcel constructor reads
 * them back in the same order. CREATOR is the hook Android uses to rebuild the object from a
 * parcel. Because the flags are strings, any text or null is accepted, and no set of allowed
 * values is enforced here.
 */
package com.mivaro.proprietary.common.model.corpurchase;

import android.os.Parcel;
import android.os.Parcelable;

public class CorInvoiceDataBean implements Parcelable {
    /**
     * Like the other flags below it, this is a String, so null, empty or any other value passes
     * through setters and parcels unchanged.
     */
    private String showCommonFlag;//	是否显示普票资质
    private String showVatFlag;//	是否显示增票资质
    private String isDesignatedCompany;//	是否指定企业
    private String mailInvoiceWithGoods;//	是否随商品寄送
    private String mailInvoiceSeperateGoods;//	是否单寄
    private String mailInvoiceElectronic;//	是否展示电子发票
    private String hasNormalSixFlag;//	是否有审核六证
    private String hasCertifiedAddTax;//	是否属于一般纳税人
    private String contractSubjectName;//	合同主体名称
    private String contractSubjectCode;//	合同主体代码
    private String showErrorFlag;//	是否显示错误信息
    private String virtualFlag;//	订单虚拟商品标志
    /**
     * May be null; writeParcelable writes a null marker in that case and readParcelable hands back
     * null.
     */
    private CorInvoiceInfoDto invoiceDTO;

    public String getShowCommonFlag() {
        return showCommonFlag;
    }

    public void setShowCommonFlag(String showCommonFlag) {
        this.showCommonFlag = showCommonFlag;
    }

    public String getShowVatFlag() {
        return showVatFlag;
    }

    public void setShowVatFlag(String showVatFlag) {
        this.showVatFlag = showVatFlag;
    }

    public String getIsDesignatedCompany() {
        return isDesignatedCompany;
    }

    public void setIsDesignatedCompany(String isDesignatedCompany) {
        this.isDesignatedCompany = isDesignatedCompany;
    }

    public String getMailInvoiceWithGoods() {
        return mailInvoiceWithGoods;
    }

    public void setMailInvoiceWithGoods(String mailInvoiceWithGoods) {
        this.mailInvoiceWithGoods = mailInvoiceWithGoods;
    }

    public String getMailInvoiceSeperateGoods() {
        return mailInvoiceSeperateGoods;
    }

    public void setMailInvoiceSeperateGoods(String mailInvoiceSeperateGoods) {
        this.mailInvoiceSeperateGoods = mailInvoiceSeperateGoods;
    }

    public String getMailInvoiceElectronic() {
        return mailInvoiceElectronic;
    }

    public void setMailInvoiceElectronic(String mailInvoiceElectronic) {
        this.mailInvoiceElectronic = mailInvoiceElectronic;
    }

    public String getHasNormalSixFlag() {
        return hasNormalSixFlag;
    }

    public void setHasNormalSixFlag(String hasNormalSixFlag) {
        this.hasNormalSixFlag = hasNormalSixFlag;
    }

    public String getHasCertifiedAddTax() {
        return hasCertifiedAddTax;
    }

    public void setHasCertifiedAddTax(String hasCertifiedAddTax) {
        this.hasCertifiedAddTax = hasCertifiedAddTax;
    }

    public String getContractSubjectName() {
        return contractSubjectName;
    }

    public void setContractSubjectName(String contractSubjectName) {
        this.contractSubjectName = contractSubjectName;
    }

    public String getContractSubjectCode() {
        return contractSubjectCode;
    }

    public void setContractSubjectCode(String contractSubjectCode) {
        this.contractSubjectCode = contractSubjectCode;
    }

    public String getShowErrorFlag() {
        return showErrorFlag;
    }

    public void setShowErrorFlag(String showErrorFlag) {
        this.showErrorFlag = showErrorFlag;
    }

    public String getVirtualFlag() {
        return virtualFlag;
    }

    public void setVirtualFlag(String virtualFlag) {
        this.virtualFlag = virtualFlag;
    }

    public CorInvoiceInfoDto getInvoiceDTO() {
        return invoiceDTO;
    }

    public void setInvoiceDTO(CorInvoiceInfoDto invoiceDTO) {
        this.invoiceDTO = invoiceDTO;
    }

    /**
     * The reads must follow writeToParcel field for field; if a field is added or moved in one
     * method but not the other, every later value lands in the wrong field.
     */
    protected CorInvoiceDataBean(Parcel in) {
        showCommonFlag = in.readString();
        showVatFlag = in.readString();
        isDesignatedCompany = in.readString();
        mailInvoiceWithGoods = in.readString();
        mailInvoiceSeperateGoods = in.readString();
        mailInvoiceElectronic = in.readString();
        hasNormalSixFlag = in.readString();
        hasCertifiedAddTax = in.readString();
        contractSubjectName = in.readString();
        contractSubjectCode = in.readString();
        showErrorFlag = in.readString();
        virtualFlag = in.readString();
        // Passing the nested class's loader lets the parcel find CorInvoiceInfoDto's CREATOR when
        // it rebuilds the object.
        invoiceDTO = in.readParcelable(CorInvoiceInfoDto.class.getClassLoader());
    }

    /**
     * Android finds this field by its exact name, CREATOR, and it must stay public static final
     * for unparcelling to work.
     */
    public static final Creator<CorInvoiceDataBean> CREATOR = new Creator<CorInvoiceDataBean>() {
        @Override
        public CorInvoiceDataBean createFromParcel(Parcel in) {
            return new CorInvoiceDataBean(in);
        }

        @Override
        public CorInvoiceDataBean[] newArray(int size) {
            return new CorInvoiceDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(showCommonFlag);
        dest.writeString(showVatFlag);
        dest.writeString(isDesignatedCompany);
        dest.writeString(mailInvoiceWithGoods);
        dest.writeString(mailInvoiceSeperateGoods);
        dest.writeString(mailInvoiceElectronic);
        dest.writeString(hasNormalSixFlag);
        dest.writeString(hasCertifiedAddTax);
        dest.writeString(contractSubjectName);
        dest.writeString(contractSubjectCode);
        dest.writeString(showErrorFlag);
        dest.writeString(virtualFlag);
        // The caller's flags are passed on so that the nested object is written under the same
        // write rules as this one.
        dest.writeParcelable(invoiceDTO, flags);
    }
}
