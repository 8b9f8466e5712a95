/*
 * Holds invoice state for one order: an InvoiceVOBean, the order id, several String flags and two
 * boolean flags. Every method is a plain accessor, so flag values are stored as set and never
 * interpreted here.
 */
package com.mivaro.proprietary.common.model.more;

public class InvoiceRepairBean {

    /**
     * InvoiceVOBean is used without an import, so it comes from this package; it is null until
     * setInvoiceVO runs.
     */
    private InvoiceVOBean invoiceVO;
    private String orderId;
    private String supportElecInvoice;
    private String errorCode;
    private String poConfigFlag;
    private String multInvoiceAddressFlag;
    /**
     * The two boolean fields default to false, so an unset hasNormalSixFlagInvoice or isSuccess
     * reads the same as an explicit false; the String flags read null when unset.
     */
    private boolean hasNormalSixFlagInvoice;
    private boolean isSuccess;
    private String invoiceRemarkFlag;
    private String showInvoiceRemark;

    public String getPoConfigFlag() {
        return poConfigFlag;
    }

    public void setPoConfigFlag(String poConfigFlag) {
        this.poConfigFlag = poConfigFlag;
    }

    public InvoiceVOBean getInvoiceVO() {
        return invoiceVO;
    }

    public void setInvoiceVO(InvoiceVOBean invoiceVO) {
        this.invoiceVO = invoiceVO;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSupportElecInvoice() {
        return supportElecInvoice;
    }

    public void setSupportElecInvoice(String supportElecInvoice) {
        this.supportElecInvoice = supportElecInvoice;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMultInvoiceAddressFlag() {
        return multInvoiceAddressFlag;
    }

    public void setMultInvoiceAddressFlag(String multInvoiceAddressFlag) {
        this.multInvoiceAddressFlag = multInvoiceAddressFlag;
    }

    public boolean isHasNormalSixFlagInvoice() {
        return hasNormalSixFlagInvoice;
    }

    public void setHasNormalSixFlagInvoice(boolean hasNormalSixFlagInvoice) {
        this.hasNormalSixFlagInvoice = hasNormalSixFlagInvoice;
    }

    /**
     * Named isIsSuccess and setIsSuccess, so JavaBeans introspection sees a property called
     * isSuccess, matching the field name; renaming either accessor changes that property name.
     */
    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getInvoiceRemarkFlag() {
        return invoiceRemarkFlag;
    }

    public void setInvoiceRemarkFlag(String invoiceRemarkFlag) {
        this.invoiceRemarkFlag = invoiceRemarkFlag;
    }

    public String getShowInvoiceRemark() {
        return showInvoiceRemark;
    }

    public void setShowInvoiceRemark(String showInvoiceRemark) {
        this.showInvoiceRemark = showInvoiceRemark;
    }

}
