/*
 * Holds the result of an invoice query: a response flag and message, the invoice serial and
 * number, its date, the mailing company, tracking number and time, a PDF link and a digital-ticket
 * marker. It is Serializable and has no behavior beyond accessors, except getDigitalFlag, which
 * derives its answer from wonDigitalTicket.
 */
package com.mivaro.proprietary.common.model.order;

import java.io.Serializable;

public class OrderInvoiceStateBean implements Serializable {

    private String responseMessage;//错误信息
    private String invoiceSn;//唯一流水号
    private String invoiceNo;//发票号
    /**
     * The date and mail time are kept as the text received. Nothing here parses them or checks
     * their format.
     */
    private String invoiceDate;//创建时间
    private String mailType;//物流公司
    private String mailNumber;//物流单号
    private String mailTime;//寄件时间
    private String pdfUrl;
    /**
     * responseFlag and pdfUrl are not included in toString, so they do not show in log output
     * built from it.
     */
    private boolean responseFlag;
    private String wonDigitalTicket;//是否是数字电子发票 Y：是
    private boolean digitalFlag;//数字电子发票标识位

    @Override
    public String toString() {
        return "OrderInvoiceStateBean{" +
                "responseMessage='" + responseMessage + '\'' +
                ", invoiceSn='" + invoiceSn + '\'' +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", invoiceDate='" + invoiceDate + '\'' +
                ", mailType='" + mailType + '\'' +
                ", mailNumber='" + mailNumber + '\'' +
                ", mailTime='" + mailTime + '\'' +
                '}';
    }

    public boolean isResponseFlag() {
        return responseFlag;
    }

    public void setResponseFlag(boolean responseFlag) {
        this.responseFlag = responseFlag;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getInvoiceSn() {
        return invoiceSn;
    }

    public void setInvoiceSn(String invoiceSn) {
        this.invoiceSn = invoiceSn;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getMailType() {
        return mailType;
    }

    public void setMailType(String mailType) {
        this.mailType = mailType;
    }

    public String getMailNumber() {
        return mailNumber;
    }

    public void setMailNumber(String mailNumber) {
        this.mailNumber = mailNumber;
    }

    public String getMailTime() {
        return mailTime;
    }

    public void setMailTime(String mailTime) {
        this.mailTime = mailTime;
    }

    public void setPdfUrl(String pdfUrl){
        this.pdfUrl = pdfUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    /**
     * Only this setter and getDigitalFlag touch wonDigitalTicket. No getter returns the raw value.
     */
    public void setWonDigitalTicket(String wonDigitalTicket) {
        this.wonDigitalTicket = wonDigitalTicket;
    }

    public void setDigitalFlag(boolean digitalFlag) {
        this.digitalFlag = digitalFlag;
    }

    /**
     * 判断是否为数字电票
     */
    public boolean getDigitalFlag() {
        // Returns true only for exactly "Y": null, "N", "y" and " Y" all give false, since equals
        // is case-sensitive and does not trim spaces.
        if (wonDigitalTicket == null) {
            return false;
        }
        return wonDigitalTicket.equals("Y");
    }

}
