package com.mivaro.proprietary.common.model.invoicecenter;

import java.io.Serializable;

public class DetailListBean implements Serializable {

    private String commodityName;
    private String errorMsg;
    private String gcItemNo;
    private String gcOrderNo;
    private int invoiceStatus;
    private String orderItemAmount;

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getGcItemNo() {
        return gcItemNo;
    }

    public void setGcItemNo(String gcItemNo) {
        this.gcItemNo = gcItemNo;
    }

    public String getGcOrderNo() {
        return gcOrderNo;
    }

    public void setGcOrderNo(String gcOrderNo) {
        this.gcOrderNo = gcOrderNo;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getOrderItemAmount() {
        return orderItemAmount;
    }

    public void setOrderItemAmount(String orderItemAmount) {
        this.orderItemAmount = orderItemAmount;
    }
}
