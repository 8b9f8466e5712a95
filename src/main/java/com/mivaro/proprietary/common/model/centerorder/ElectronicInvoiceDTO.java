/*
 * Holds one electronic invoice as returned with an order: its link, code and number, plus the
 * order items it covers as a list of InvoiceOrderItemInfo. Values are stored and returned as set,
 * with no checks or copying. The bean implements Serializable, so it can be passed whole through
 * Java serialization.
 */
package com.mivaro.proprietary.common.model.centerorder;

import java.io.Serializable;
import java.util.List;

public class ElectronicInvoiceDTO implements Serializable {
    private String electronicInvoiceBlueUrl;
    private String electronicInvoiceCode;
    private String electronicInvoiceNumber;
    private List<InvoiceOrderItemInfo> invoiceOrderItemList;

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

    /**
     * Returns the list object itself, so adding or removing items through it changes this DTO.
     */
    public List<InvoiceOrderItemInfo> getInvoiceOrderItemList() {
        return invoiceOrderItemList;
    }

    public void setInvoiceOrderItemList(List<InvoiceOrderItemInfo> invoiceOrderItemList) {
        this.invoiceOrderItemList = invoiceOrderItemList;
    }

    @Override
    public String toString() {
        // Prints the item list first and the three invoice strings after it, each item through its
        // own toString.
        return "ElectronicInvoiceDTO{" +
                "invoiceOrderItemList=" + invoiceOrderItemList +
                ", electronicInvoiceBlueUrl='" + electronicInvoiceBlueUrl + '\'' +
                ", electronicInvoiceCode='" + electronicInvoiceCode + '\'' +
                ", electronicInvoiceNumber='" + electronicInvoiceNumber + '\'' +
                '}';
    }
}
