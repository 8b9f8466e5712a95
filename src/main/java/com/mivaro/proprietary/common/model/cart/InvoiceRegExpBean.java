/*
 * Holds six regular-expression strings for invoice details: title, taxpayer number, registered
 * address, phone, bank and account. Nothing here compiles or applies them; each getter hands back
 * the stored pattern text, or null if it was never set.
 */
package com.mivaro.proprietary.common.model.cart;

/**
 * 开票信息正则化文件  bean 类
 */

public class InvoiceRegExpBean {

    /** 开票信息中发票抬头正则化 */
    private String invoiceTitleRegexp;
    /** 开票信息中纳税人识别号正则化 */
    private String invoiceTaxNoRegexp;
    /** 开票信息中注册地址正则 */
    private String invoiceRegAddrRegexp;
    /** 开票信息中注册电话正则 */
    private String invoiceRegTelRegexp;
    /** 开票信息中注册开户银行正则 */
    private String invoiceRegBankRegexp;
    /** 开票信息中注册银行账号正则 */
    private String invoiceRegAccountRegexp;

    /**
     * No check is made that the stored text is a valid pattern or that it is non-empty.
     */
    public String getInvoiceTitleRegexp() {
        return invoiceTitleRegexp;
    }

    public void setInvoiceTitleRegexp(String invoiceTitleRegexp) {
        this.invoiceTitleRegexp = invoiceTitleRegexp;
    }

    public String getInvoiceTaxNoRegexp() {
        return invoiceTaxNoRegexp;
    }

    public void setInvoiceTaxNoRegexp(String invoiceTaxNoRegexp) {
        this.invoiceTaxNoRegexp = invoiceTaxNoRegexp;
    }

    public String getInvoiceRegAddrRegexp() {
        return invoiceRegAddrRegexp;
    }

    public void setInvoiceRegAddrRegexp(String invoiceRegAddrRegexp) {
        this.invoiceRegAddrRegexp = invoiceRegAddrRegexp;
    }

    public String getInvoiceRegTelRegexp() {
        return invoiceRegTelRegexp;
    }

    public void setInvoiceRegTelRegexp(String invoiceRegTelRegexp) {
        this.invoiceRegTelRegexp = invoiceRegTelRegexp;
    }

    public String getInvoiceRegBankRegexp() {
        return invoiceRegBankRegexp;
    }

    public void setInvoiceRegBankRegexp(String invoiceRegBankRegexp) {
        this.invoiceRegBankRegexp = invoiceRegBankRegexp;
    }

    /**
     * Like the other five accessors, a plain pass-through with no default value.
     */
    public String getInvoiceRegAccountRegexp() {
        return invoiceRegAccountRegexp;
    }

    public void setInvoiceRegAccountRegexp(String invoiceRegAccountRegexp) {
        this.invoiceRegAccountRegexp = invoiceRegAccountRegexp;
    }
}
