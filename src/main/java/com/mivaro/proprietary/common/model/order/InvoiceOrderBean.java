/*
 * Carries an order's invoice settings between Android components as a Parcelable. Each invoice
 * setting is a plain field with a getter and a setter, and no stored value is checked. The fields
 * fall into groups: invoice titles, type and content; the certified value-added-tax details and
 * their receiver; the normal-invoice receiver and its registration details; contract information;
 * province, city, district and town codes and names for both receiver addresses; a tab title and
 * position; and three invoice counts. writeToParcel and the Parcel constructor move every field in
 * one fixed sequence, and CREATOR lets the platform rebuild an instance from that stream. Only the
 * three count getters change what they return, giving "0" in place of null.
 */
package com.mivaro.proprietary.common.model.order;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceOrderBean implements Parcelable {
    /**
     * The personal and company titles are kept apart from the general invoiceTitle below. Nothing
     * in this class copies one into another, so callers decide which one is current.
     */
    private String personalInvoiceTitle;//个人发票抬头
    private String companyInvoiceTitle;//公司发票抬头
    private String invoiceRemark;//发票备注
    private String invoiceType;
    private String invoiceTitle;
    private String invoiceContent;
    /**
     * Defaults to false on a new instance and travels through the parcel as a single byte.
     */
    private boolean hasSavedInvoice;

    // 增值税专用发票的验证信息
    private boolean hasCertifiedAddTax;
    /**
     * These are the tax-registration details and receiver for the certified value-added-tax
     * invoice. hasCertifiedAddTax above is a separate flag and is not derived from whether these
     * fields are filled in.
     */
    private String custNo;
    private String companyName;
    private String taxNo;
    private String regAdd;
    private String regTel;
    private String regBank;
    private String regAccount;
    private String receiveName;
    private String receiveTel;
    private String receiveAddr;
    /**
     * These four strings are stored exactly as set, and no allowed values are checked here.
     */
    private String invoiceTypeNew;//发票类型
    private String invoiceDesignatedCompany;//指定开票主体
    private String invoiceSendType;//发票发送方式
    private String invoiceTitleType;//发票抬头类型

    /**
     * This flag is held as a String rather than a boolean, so it round-trips through the parcel as
     * text, null included.
     */
    private String isNewZsInvoice; // 是否新招商发票
    private String normalReceiveName; // 普通发票收件人
    private String normalReceiveMobile; // 普通发票收件人电话
    private String normalReceiveAddr; // 普通发票收件详情地址
    /**
     * This is the normal-invoice counterpart of taxNo. Like the normalReceive fields above, it is
     * kept apart from the certified-invoice fields so that each invoice kind keeps its own
     * details.
     */
    private String normalTaxNo;

    // 合同信息
    private String contractSubjectCode;//合同主体代码
    private String contractSubjectName;//合同主体名称
    private String contractInvoiceSendType; // 合同信息的发票发送方式

    /**
     * These are the registration address, phone, bank and account for the normal invoice, parallel
     * to regAdd through regAccount.
     */
    private String normalRegAddr;
    private String normalRegTel;
    private String normalRegBank;
    private String normalRegAccount;
    /**
     * Stored independently of the normalReg fields: setting those does not update this flag, and
     * setting this flag does not touch them.
     */
    private boolean hasNormalSixFlag; // 普通发票的六要素是否存在
    // 终端各级地址编码
    private String normalRecProvCode; // 普通发票:收货*省*代码
    private String normalRecCityCode; // 普通发票:收货*市*代码
    private String normalRecDistCode; // 普通发票:收货*区*代码
    private String normalRecTownCode; // 普通发票:收货*镇*代码
    private String addRecProvCode; // 增票:收货*省*代码
    private String addRecCityCode; // 增票:收货*市*代码
    private String addRecDistCode; // 增票:收货*区*代码
    private String addRecTownCode; // 增票:收货*镇*代码
    // 终端各级名称
    private String normalRecProvName; // 普通发票:收货*省*名称
    private String normalRecCityName; // 普通发票:收货*市*名称
    private String normalRecDistName; // 普通发票:收货*区*名称
    private String normalRecTownName; // 普通发票:收货*镇*名称
    private String addRecProvName; // 增票:收货*省*名称
    private String addRecCityName; // 增票:收货*市*名称
    private String addRecDistName; // 增票:收货*区*名称
    private String addRecTownName; // 增票:收货*镇*名称


    public String getNormalRecProvCode() {
        return normalRecProvCode;
    }

    public void setNormalRecProvCode( String normalRecProvCode ) {
        this.normalRecProvCode = normalRecProvCode;
    }

    public String getNormalRecCityCode() {
        return normalRecCityCode;
    }

    public void setNormalRecCityCode( String normalRecCityCode ) {
        this.normalRecCityCode = normalRecCityCode;
    }

    public String getNormalRecDistCode() {
        return normalRecDistCode;
    }

    public void setNormalRecDistCode( String normalRecDistCode ) {
        this.normalRecDistCode = normalRecDistCode;
    }

    public String getNormalRecTownCode() {
        return normalRecTownCode;
    }

    public void setNormalRecTownCode( String normalRecTownCode ) {
        this.normalRecTownCode = normalRecTownCode;
    }

    public String getAddRecProvCode() {
        return addRecProvCode;
    }

    public void setAddRecProvCode( String addRecProvCode ) {
        this.addRecProvCode = addRecProvCode;
    }

    public String getAddRecCityCode() {
        return addRecCityCode;
    }

    public void setAddRecCityCode( String addRecCityCode ) {
        this.addRecCityCode = addRecCityCode;
    }

    public String getAddRecDistCode() {
        return addRecDistCode;
    }

    public void setAddRecDistCode( String addRecDistCode ) {
        this.addRecDistCode = addRecDistCode;
    }

    public String getAddRecTownCode() {
        return addRecTownCode;
    }

    public void setAddRecTownCode( String addRecTownCode ) {
        this.addRecTownCode = addRecTownCode;
    }

    public String getNormalRecProvName() {
        return normalRecProvName;
    }

    public void setNormalRecProvName( String normalRecProvName ) {
        this.normalRecProvName = normalRecProvName;
    }

    public String getNormalRecCityName() {
        return normalRecCityName;
    }

    public void setNormalRecCityName( String normalRecCityName ) {
        this.normalRecCityName = normalRecCityName;
    }

    public String getNormalRecDistName() {
        return normalRecDistName;
    }

    public void setNormalRecDistName( String normalRecDistName ) {
        this.normalRecDistName = normalRecDistName;
    }

    public String getNormalRecTownName() {
        return normalRecTownName;
    }

    public void setNormalRecTownName( String normalRecTownName ) {
        this.normalRecTownName = normalRecTownName;
    }

    public String getAddRecProvName() {
        return addRecProvName;
    }

    public void setAddRecProvName( String addRecProvName ) {
        this.addRecProvName = addRecProvName;
    }

    public String getAddRecCityName() {
        return addRecCityName;
    }

    public void setAddRecCityName( String addRecCityName ) {
        this.addRecCityName = addRecCityName;
    }

    public String getAddRecDistName() {
        return addRecDistName;
    }

    public void setAddRecDistName( String addRecDistName ) {
        this.addRecDistName = addRecDistName;
    }

    public String getAddRecTownName() {
        return addRecTownName;
    }

    public void setAddRecTownName( String addRecTownName ) {
        this.addRecTownName = addRecTownName;
    }

    public String getPersonalInvoiceTitle() {
        return personalInvoiceTitle;
    }

    public void setPersonalInvoiceTitle( String personalInvoiceTitle ) {
        this.personalInvoiceTitle = personalInvoiceTitle;
    }

    public String getCompanyInvoiceTitle() {
        return companyInvoiceTitle;
    }

    public void setCompanyInvoiceTitle( String companyInvoiceTitle ) {
        this.companyInvoiceTitle = companyInvoiceTitle;
    }

    public String getInvoiceRemark() {
        return invoiceRemark;
    }

    public void setInvoiceRemark( String invoiceRemark ) {
        this.invoiceRemark = invoiceRemark;
    }

    // 合同信息的发票发送方式
    public String getContractInvoiceSendType() {
        return contractInvoiceSendType;
    }
    public void setContractInvoiceSendType( String contractInvoiceSendType ) {
        this.contractInvoiceSendType = contractInvoiceSendType;
    }

    /**
     * Returns the stored flag only and does not inspect the normal registration fields.
     */
    public boolean isHasNormalSixFlag() {
        return hasNormalSixFlag;
    }

    public void setHasNormalSixFlag( boolean hasNormalSixFlag ) {
        this.hasNormalSixFlag = hasNormalSixFlag;
    }

    /**
     * Leaves every String null, every boolean false and tabPosition at 0. Use it when filling an
     * instance through setters rather than from a parcel.
     */
    public InvoiceOrderBean() {
    }

    /**
     * invoiceType and invoiceTypeNew are separate fields, and setting one leaves the other
     * untouched.
     */
    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType( String invoiceType ) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle( String invoiceTitle ) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent( String invoiceContent ) {
        this.invoiceContent = invoiceContent;
    }

    public boolean isHasSavedInvoice() {
        return hasSavedInvoice;
    }

    public void setHasSavedInvoice( boolean hasSavedInvoice ) {
        this.hasSavedInvoice = hasSavedInvoice;
    }

    public boolean isHasCertifiedAddTax() {
        return hasCertifiedAddTax;
    }

    public void setHasCertifiedAddTax( boolean hasCertifiedAddTax ) {
        this.hasCertifiedAddTax = hasCertifiedAddTax;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo( String custNo ) {
        this.custNo = custNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName( String companyName ) {
        this.companyName = companyName;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo( String taxNo ) {
        this.taxNo = taxNo;
    }

    public String getRegAdd() {
        return regAdd;
    }

    public void setRegAdd( String regAdd ) {
        this.regAdd = regAdd;
    }

    public String getRegTel() {
        return regTel;
    }

    public void setRegTel( String regTel ) {
        this.regTel = regTel;
    }

    public String getRegBank() {
        return regBank;
    }

    public void setRegBank( String regBank ) {
        this.regBank = regBank;
    }

    public String getRegAccount() {
        return regAccount;
    }

    public void setRegAccount( String regAccount ) {
        this.regAccount = regAccount;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName( String receiveName ) {
        this.receiveName = receiveName;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public void setReceiveTel( String receiveTel ) {
        this.receiveTel = receiveTel;
    }

    public String getReceiveAddr() {
        return receiveAddr;
    }

    public void setReceiveAddr( String receiveAddr ) {
        this.receiveAddr = receiveAddr;
    }


    public String getInvoiceTypeNew() {
        return invoiceTypeNew;
    }

    public void setInvoiceTypeNew( String invoiceTypeNew ) {
        this.invoiceTypeNew = invoiceTypeNew;
    }

    public String getInvoiceDesignatedCompany() {
        return invoiceDesignatedCompany;
    }

    public void setInvoiceDesignatedCompany( String invoiceDesignatedCompany ) {
        this.invoiceDesignatedCompany = invoiceDesignatedCompany;
    }

    public String getInvoiceSendType() {
        return invoiceSendType;
    }

    public void setInvoiceSendType( String invoiceSendType ) {
        this.invoiceSendType = invoiceSendType;
    }


    public String getInvoiceTitleType() {
        return invoiceTitleType;
    }

    public void setInvoiceTitleType( String invoiceTitleType ) {
        this.invoiceTitleType = invoiceTitleType;
    }

    public String getNormalRegAddr() {
        return normalRegAddr;
    }

    public void setNormalRegAddr( String normalRegAddr ) {
        this.normalRegAddr = normalRegAddr;
    }

    public String getNormalRegTel() {
        return normalRegTel;
    }

    public void setNormalRegTel( String normalRegTel ) {
        this.normalRegTel = normalRegTel;
    }

    public String getNormalRegBank() {
        return normalRegBank;
    }

    public void setNormalRegBank( String normalRegBank ) {
        this.normalRegBank = normalRegBank;
    }

    public String getNormalRegAccount() {
        return normalRegAccount;
    }

    public void setNormalRegAccount( String normalRegAccount ) {
        this.normalRegAccount = normalRegAccount;
    }

    public String getContractSubjectName() {
        return contractSubjectName;
    }

    public void setContractSubjectName( String contractSubjectName ) {
        this.contractSubjectName = contractSubjectName;
    }

    public String getContractSubjectCode() {
        return contractSubjectCode;
    }

    public void setContractSubjectCode( String contractSubjectCode ) {
        this.contractSubjectCode = contractSubjectCode;
    }

    // 发票tab标题
    private String invoiceTabTitle;
    // 记录切换tab的position
    private int tabPosition;

    /**
     * The tab title and position are declared late in the class but sit early in the parcel
     * layout, right after invoiceType.
     */
    public String getInvoiceTabTitle() {
        return invoiceTabTitle;
    }

    public void setInvoiceTabTitle( String invoiceTabTitle ) {
        this.invoiceTabTitle = invoiceTabTitle;
    }

    /**
     * Starts at 0 on a new instance. Any int is accepted, with no range check against a number of
     * tabs.
     */
    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition( int tabPosition ) {
        this.tabPosition = tabPosition;
    }

    public String getIsNewZsInvoice() {
        return isNewZsInvoice;
    }

    public void setIsNewZsInvoice( String isNewZsInvoice ) {
        this.isNewZsInvoice = isNewZsInvoice;
    }

    public String getNormalReceiveName() {
        return normalReceiveName;
    }

    public void setNormalReceiveName( String normalReceiveName ) {
        this.normalReceiveName = normalReceiveName;
    }

    public String getNormalReceiveMobile() {
        return normalReceiveMobile;
    }

    public void setNormalReceiveMobile( String normalReceiveMobile ) {
        this.normalReceiveMobile = normalReceiveMobile;
    }

    public String getNormalReceiveAddr() {
        return normalReceiveAddr;
    }

    public void setNormalReceiveAddr( String normalReceiveAddr ) {
        this.normalReceiveAddr = normalReceiveAddr;
    }

    public String getNormalTaxNo() {
        return normalTaxNo;
    }

    public void setNormalTaxNo( String normalTaxNo ) {
        this.normalTaxNo = normalTaxNo;
    }

    /**
     * Zero tells the platform that no special objects, such as file descriptors, are among the
     * flattened contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }



    /**
     * Writes the fields in a fixed sequence that the Parcel constructor below reads back in
     * exactly the same sequence. Parcel stores values by position with no names, so adding,
     * removing or reordering a line here without the matching change there shifts every later
     * field into the wrong place. For example, taxNo is written after hasCertifiedAddTax rather
     * than next to companyName, and the reader mirrors that.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( this.personalInvoiceTitle );
        dest.writeString( this.companyInvoiceTitle );
        dest.writeString( this.invoiceType );
        dest.writeString( this.invoiceTabTitle );
        // tabPosition is the only int in the stream, and it must be read with readInt at this same
        // position.
        dest.writeInt( this.tabPosition );
        dest.writeString( this.invoiceTitle );
        dest.writeString( this.invoiceContent );
        // Booleans go out as one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte( this.hasSavedInvoice ? (byte) 1 : (byte) 0 );
        dest.writeString( this.custNo );
        dest.writeString( this.companyName );
        dest.writeString( this.regAdd );
        dest.writeString( this.regTel );
        dest.writeString( this.regBank );
        dest.writeString( this.regAccount );
        dest.writeString( this.receiveName );
        dest.writeString( this.receiveTel );
        dest.writeString( this.receiveAddr );
        dest.writeString( this.invoiceTypeNew );
        dest.writeString( this.invoiceDesignatedCompany );
        dest.writeString( this.invoiceSendType );
        dest.writeByte( this.hasCertifiedAddTax ? (byte) 1 : (byte) 0 );
        dest.writeString( this.taxNo );
        dest.writeString( this.invoiceTitleType );
        dest.writeString( this.contractSubjectCode );
        dest.writeString( this.contractSubjectName );
        dest.writeString( this.isNewZsInvoice );
        dest.writeString( this.normalReceiveName );
        dest.writeString( this.normalReceiveMobile );
        dest.writeString( this.normalReceiveAddr );
        dest.writeString( this.normalTaxNo );
        dest.writeString(contractInvoiceSendType);
        dest.writeString( this.normalRegAddr );
        dest.writeString( this.normalRegTel );
        dest.writeString( this.normalRegBank );
        dest.writeString( this.normalRegAccount );
        dest.writeByte( this.hasNormalSixFlag ? (byte) 1 : (byte) 0 );
        dest.writeString( this.invoiceRemark );
        dest.writeString( this.normalRecProvCode );
        dest.writeString( this.normalRecCityCode );
        dest.writeString( this.normalRecDistCode );
        dest.writeString( this.normalRecTownCode );
        dest.writeString( this.addRecProvCode );
        dest.writeString( this.addRecCityCode );
        dest.writeString( this.addRecDistCode );
        dest.writeString( this.addRecTownCode );
        dest.writeString( this.normalRecProvName );
        dest.writeString( this.normalRecCityName );
        dest.writeString( this.normalRecDistName );
        dest.writeString( this.normalRecTownName );
        dest.writeString( this.addRecProvName );
        dest.writeString( this.addRecCityName );
        dest.writeString( this.addRecDistName );
        dest.writeString( this.addRecTownName );
        // The raw count fields are written here, not the getter results. A null count therefore
        // stays null after the round trip, and the getters on the receiving side still turn it
        // into "0".
        dest.writeString( this.electronInvoice );
        dest.writeString( this.increaseInvoice );
        dest.writeString( this.ordinaryInvoice );
    }

    /**
     * Rebuilds an instance by reading the fields in the sequence writeToParcel wrote them, and is
     * reached through CREATOR. A parcel written with any other sequence would fill the fields with
     * misaligned values.
     */
    protected InvoiceOrderBean( Parcel in ) {
        this.personalInvoiceTitle = in.readString();
        this.companyInvoiceTitle = in.readString();
        this.invoiceType = in.readString();
        this.invoiceTabTitle = in.readString();
        this.tabPosition = in.readInt();
        this.invoiceTitle = in.readString();
        this.invoiceContent = in.readString();
        // Mirrors the 1 or 0 byte written for hasSavedInvoice: any value other than 0 yields true.
        this.hasSavedInvoice = in.readByte() != 0;
        this.custNo = in.readString();
        this.companyName = in.readString();
        this.regAdd = in.readString();
        this.regTel = in.readString();
        this.regBank = in.readString();
        this.regAccount = in.readString();
        this.receiveName = in.readString();
        this.receiveTel = in.readString();
        this.receiveAddr = in.readString();
        this.invoiceTypeNew = in.readString();
        this.invoiceDesignatedCompany = in.readString();
        this.invoiceSendType = in.readString();
        this.hasCertifiedAddTax = in.readByte() != 0;
        this.taxNo = in.readString();
        this.invoiceTitleType = in.readString();
        this.contractSubjectCode = in.readString();
        this.contractSubjectName = in.readString();
        this.isNewZsInvoice = in.readString();
        this.normalReceiveName = in.readString();
        this.normalReceiveMobile = in.readString();
        this.normalReceiveAddr = in.readString();
        this.normalTaxNo = in.readString();
        this.contractInvoiceSendType = in.readString();
        this.normalRegAddr = in.readString();
        this.normalRegTel = in.readString();
        this.normalRegBank = in.readString();
        this.normalRegAccount = in.readString();
        this.hasNormalSixFlag = in.readByte() != 0;
        this.invoiceRemark = in.readString();
        this.normalRecProvCode = in.readString();
        this.normalRecCityCode = in.readString();
        this.normalRecDistCode = in.readString();
        this.normalRecTownCode = in.readString();
        this.addRecProvCode = in.readString();
        this.addRecCityCode = in.readString();
        this.addRecDistCode = in.readString();
        this.addRecTownCode = in.readString();
        this.normalRecProvName = in.readString();
        this.normalRecCityName = in.readString();
        this.normalRecDistName = in.readString();
        this.normalRecTownName = in.readString();
        this.addRecProvName = in.readString();
        this.addRecCityName = in.readString();
        this.addRecDistName = in.readString();
        this.addRecTownName = in.readString();
        this.electronInvoice = in.readString();
        this.increaseInvoice = in.readString();
        this.ordinaryInvoice = in.readString();
    }

    /**
     * The platform finds this public static field by the name CREATOR when unparcelling, so it
     * must keep that name and stay static.
     */
    public static final Creator<InvoiceOrderBean> CREATOR = new Creator<InvoiceOrderBean>() {
        @Override
        public InvoiceOrderBean createFromParcel( Parcel source ) {
            // Delegates to the protected Parcel constructor, which consumes the stream in
            // writeToParcel's order.
            return new InvoiceOrderBean( source );
        }

        @Override
        public InvoiceOrderBean[] newArray( int size ) {
            // Returns an array of the requested size holding only nulls.
            return new InvoiceOrderBean[size];
        }
    };

    /**
     * The three counts are strings, and each getter substitutes "0" for null, so callers always
     * receive a value.
     */
    private String electronInvoice; // 电子发票数量
    private String increaseInvoice;
    private String ordinaryInvoice;

    public String getElectronInvoice() {
        // For example, a fresh instance returns "0" here, while after setElectronInvoice("3") it
        // returns "3". An empty string set by a caller is returned unchanged, not replaced.
        return electronInvoice == null ? "0" : electronInvoice;
    }

    public void setElectronInvoice( String electronInvoice ) {
        this.electronInvoice = electronInvoice;
    }

    public String getIncreaseInvoice() {
        // Uses the same null-to-"0" substitution as getElectronInvoice. The field itself stays
        // null until set.
        return increaseInvoice == null ? "0" : increaseInvoice;
    }

    public void setIncreaseInvoice( String increaseInvoice ) {
        this.increaseInvoice = increaseInvoice;
    }

    public String getOrdinaryInvoice() {
        // Uses the same substitution, so calling the setter with null later makes this return "0"
        // again.
        return ordinaryInvoice == null ? "0" : ordinaryInvoice;
    }

    public void setOrdinaryInvoice( String ordinaryInvoice ) {
        this.ordinaryInvoice = ordinaryInvoice;
    }
}
