/*
 * Groups an invoice title, invoice content and a state string with a list of ElectronicBean
 * entries, each stored and returned as set with no checks. toString prints all four fields, with
 * the strings in single quotes and the list rendered by its own toString.
 */
package com.mivaro.proprietary.common.model.order;

import com.mivaro.proprietary.common.model.centerorder.ElectronicBean;

import java.util.ArrayList;

public class MixOnlineElecOuterDTO {

    private String invoiceTitle;

    private String invoiceContent;

    private String elecState;

    /**
     * The getter hands back this same list, so changes a caller makes to it are seen by this
     * object too. Null is allowed.
     */
    private ArrayList<ElectronicBean> dtoList;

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

    public String getElecState() {
        return elecState;
    }

    public void setElecState( String elecState ) {
        this.elecState = elecState;
    }

    public ArrayList<ElectronicBean> getDtoList() {
        return dtoList;
    }

    public void setDtoList( ArrayList<ElectronicBean> dtoList ) {
        this.dtoList = dtoList;
    }

    @Override
    public String toString() {
        // For example, with elecState null and an empty list, this prints elecState='null' and
        // dtoList=[], because string concatenation turns null into the text null and ArrayList
        // prints its elements in brackets.
        return "MixOnlineElecOuterDTO{" +
                "invoiceTitle='" + invoiceTitle + '\'' +
                ", invoiceContent='" + invoiceContent + '\'' +
                ", elecState='" + elecState + '\'' +
                ", dtoList=" + dtoList +
                '}';
    }
}
