/*
 * Holds one invoice's details, such as type, title, tax numbers, receiver contact and registered
 * company and bank data, and can be parcelled on its own or nested inside CorInvoiceDataBean.
 * writeToParcel writes twenty-two strings, then three booleans as single bytes, then
 * contractSubjectCode, and the Parcel constructor reads them back in exactly that order.
 * hasCertifiedAddTax and hasNormalSixFlag are booleans here, while CorInvoiceDataBean has fields
 * with the same names typed as String; they are separate fields and nothing in these classes
 * copies one into the other. Apart from parcelling, every member is a plain accessor.
 */
package com.mivaro.proprietary.common.model.corpurchase;

import android.os.Parcel;
import android.os.Parcelable;

public class CorInvoiceInfoDto implements Parcelable {
    private String invoiceType;//	发票类型
    private String invoiceTitle;//	发票抬头
    private String normalTaxNo;//	普通发票中的税号
    private String normalReceiveAddr;//	普票寄票地址
    private String normalReceiveMobile;//	普票联系电话
    private String normalReceiveName;//	普票收票人姓名
    private String invoiceSendType;//	发票寄送方式
    private String invoiceContent;//	发票内容
    private String invoiceTitleType;//	发票抬头类型
    private String receiveAddr;//	收票人地址
    private String receiveName;//	收票人姓名
    private String receiveTel;//	收票人联系电话
    private String normalRegAddr;//	普票注册地址
    private String normalRegTel;//	普票注册电话
    private String normalRegBank;//	普票开户银行
    private String normalRegAccount;//	普票开户银行帐号
    private String taxNo;//	纳税人识别编码
    private String companyName;//	单位名称
    private String regAdd;//	注册地址
    private String regAccount;//	开户银行帐号
    private String regBank;//	开户银行
    private String regTel;//	注册电话
    /**
     * Primitive, so it reads false until set; a value that was never sent cannot be told apart
     * from an explicit false.
     */
    private boolean hasCertifiedAddTax;//	是否属于一般纳税人
    private boolean hasNormalSixFlag;//	是否提供审核六证
    /**
     * Also false by default, and parcelled as the third of the three flag bytes.
     */
    private boolean hasSavedInvoice;//	是否保存增值税专用发票信息
    /**
     * Declared last and parcelled last, after the three flag bytes rather than with the other
     * strings.
     */
    private String contractSubjectCode;//	合同主体代码

    /**
     * The accessor name joins the is prefix with the field name, so bean-style tools see a
     * property named hasNormalSixFlag.
     */
    public boolean isHasNormalSixFlag() {
        return hasNormalSixFlag;
    }

    public void setHasNormalSixFlag(boolean hasNormalSixFlag) {
        this.hasNormalSixFlag = hasNormalSixFlag;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getNormalTaxNo() {
        return normalTaxNo;
    }

    public void setNormalTaxNo(String normalTaxNo) {
        this.normalTaxNo = normalTaxNo;
    }

    public String getNormalReceiveAddr() {
        return normalReceiveAddr;
    }

    public void setNormalReceiveAddr(String normalReceiveAddr) {
        this.normalReceiveAddr = normalReceiveAddr;
    }

    public String getNormalReceiveMobile() {
        return normalReceiveMobile;
    }

    public void setNormalReceiveMobile(String normalReceiveMobile) {
        this.normalReceiveMobile = normalReceiveMobile;
    }

    public String getNormalReceiveName() {
        return normalReceiveName;
    }

    public void setNormalReceiveName(String normalReceiveName) {
        this.normalReceiveName = normalReceiveName;
    }

    public String getInvoiceSendType() {
        return invoiceSendType;
    }

    public void setInvoiceSendType(String invoiceSendType) {
        this.invoiceSendType = invoiceSendType;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getInvoiceTitleType() {
        return invoiceTitleType;
    }

    public void setInvoiceTitleType(String invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
    }

    public String getReceiveAddr() {
        return receiveAddr;
    }

    public void setReceiveAddr(String receiveAddr) {
        this.receiveAddr = receiveAddr;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public void setReceiveTel(String receiveTel) {
        this.receiveTel = receiveTel;
    }

    public String getNormalRegAddr() {
        return normalRegAddr;
    }

    public void setNormalRegAddr(String normalRegAddr) {
        this.normalRegAddr = normalRegAddr;
    }

    public String getNormalRegTel() {
        return normalRegTel;
    }

    public void setNormalRegTel(String normalRegTel) {
        this.normalRegTel = normalRegTel;
    }

    public String getNormalRegBank() {
        return normalRegBank;
    }

    public void setNormalRegBank(String normalRegBank) {
        this.normalRegBank = normalRegBank;
    }

    public String getNormalRegAccount() {
        return normalRegAccount;
    }

    public void setNormalRegAccount(String normalRegAccount) {
        this.normalRegAccount = normalRegAccount;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRegAdd() {
        return regAdd;
    }

    public void setRegAdd(String regAdd) {
        this.regAdd = regAdd;
    }

    public String getRegAccount() {
        return regAccount;
    }

    public void setRegAccount(String regAccount) {
        this.regAccount = regAccount;
    }

    public String getRegBank() {
        return regBank;
    }

    public void setRegBank(String regBank) {
        this.regBank = regBank;
    }

    public String getRegTel() {
        return regTel;
    }

    public void setRegTel(String regTel) {
        this.regTel = regTel;
    }

    public boolean isHasCertifiedAddTax() {
        return hasCertifiedAddTax;
    }

    public void setHasCertifiedAddTax(boolean hasCertifiedAddTax) {
        this.hasCertifiedAddTax = hasCertifiedAddTax;
    }

    public boolean isHasSavedInvoice() {
        return hasSavedInvoice;
    }

    public void setHasSavedInvoice(boolean hasSavedInvoice) {
        this.hasSavedInvoice = hasSavedInvoice;
    }

    public String getContractSubjectCode() {
        return contractSubjectCode;
    }

    public void setContractSubjectCode(String contractSubjectCode) {
        this.contractSubjectCode = contractSubjectCode;
    }

    /**
     * Read order: twenty-two strings from invoiceType to regTel, then three flag bytes, then
     * contractSubjectCode. It must match writeToParcel exactly, because a parcel holds values by
     * position, not by name.
     */
    protected CorInvoiceInfoDto(Parcel in) {
        invoiceType = in.readString();
        invoiceTitle = in.readString();
        normalTaxNo = in.readString();
        normalReceiveAddr = in.readString();
        normalReceiveMobile = in.readString();
        normalReceiveName = in.readString();
        invoiceSendType = in.readString();
        invoiceContent = in.readString();
        invoiceTitleType = in.readString();
        receiveAddr = in.readString();
        receiveName = in.readString();
        receiveTel = in.readString();
        normalRegAddr = in.readString();
        normalRegTel = in.readString();
        normalRegBank = in.readString();
        normalRegAccount = in.readString();
        taxNo = in.readString();
        companyName = in.readString();
        regAdd = in.readString();
        regAccount = in.readString();
        regBank = in.readString();
        regTel = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes 1 for true and 0 for false, so a
        // true value goes out as 1 and comes back as 1 != 0, which is true.
        hasCertifiedAddTax = in.readByte() != 0;
        hasNormalSixFlag = in.readByte() != 0;
        hasSavedInvoice = in.readByte() != 0;
        // Must come after the three bytes; reading it earlier would treat flag bytes as string
        // data.
        contractSubjectCode = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR; CorInvoiceDataBean's nested
     * readParcelable depends on it as well.
     */
    public static final Creator<CorInvoiceInfoDto> CREATOR = new Creator<CorInvoiceInfoDto>() {
        @Override
        public CorInvoiceInfoDto createFromParcel(Parcel in) {
            return new CorInvoiceInfoDto(in);
        }

        @Override
        public CorInvoiceInfoDto[] newArray(int size) {
            return new CorInvoiceInfoDto[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoiceType);
        dest.writeString(invoiceTitle);
        dest.writeString(normalTaxNo);
        dest.writeString(normalReceiveAddr);
        dest.writeString(normalReceiveMobile);
        dest.writeString(normalReceiveName);
        dest.writeString(invoiceSendType);
        dest.writeString(invoiceContent);
        dest.writeString(invoiceTitleType);
        dest.writeString(receiveAddr);
        dest.writeString(receiveName);
        dest.writeString(receiveTel);
        dest.writeString(normalRegAddr);
        dest.writeString(normalRegTel);
        dest.writeString(normalRegBank);
        dest.writeString(normalRegAccount);
        dest.writeString(taxNo);
        dest.writeString(companyName);
        dest.writeString(regAdd);
        dest.writeString(regAccount);
        dest.writeString(regBank);
        dest.writeString(regTel);
        // Booleans are written as one byte each, 1 or 0, in the order hasCertifiedAddTax,
        // hasNormalSixFlag, hasSavedInvoice, and the constructor reads them back in that order.
        dest.writeByte((byte) (hasCertifiedAddTax ? 1 : 0));
        dest.writeByte((byte) (hasNormalSixFlag ? 1 : 0));
        dest.writeByte((byte) (hasSavedInvoice ? 1 : 0));
        dest.writeString(contractSubjectCode);
    }
}
