package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * 收银台应答里的订单：支付单号、商户订单号、订单类型、应付金额（分）
 */
public class OrderInfoBean {

    private String payOrderId;
    private String[] merchantOrderIds;
    private String orderType;
    private String finalPayAmount;

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String[] getMerchantOrderIds() {
        return merchantOrderIds;
    }

    public void setMerchantOrderIds(String[] merchantOrderIds) {
        this.merchantOrderIds = merchantOrderIds;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }
}
