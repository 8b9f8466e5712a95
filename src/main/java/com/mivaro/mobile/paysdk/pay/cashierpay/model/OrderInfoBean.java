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

    /**
     * The cashier sends the merchant order numbers as a list or as one comma-separated text.
     */
    public void setMerchantOrderIds(Object merchantOrderIds) {
        if (merchantOrderIds instanceof String[]) {
            this.merchantOrderIds = (String[]) merchantOrderIds;
        } else if (merchantOrderIds instanceof java.util.Collection) {
            java.util.Collection<?> ids = (java.util.Collection<?>) merchantOrderIds;
            this.merchantOrderIds = new String[ids.size()];
            int i = 0;
            for (Object id : ids) {
                this.merchantOrderIds[i++] = String.valueOf(id);
            }
        } else if (merchantOrderIds != null && !merchantOrderIds.toString().isEmpty()) {
            this.merchantOrderIds = merchantOrderIds.toString().split(",");
        } else {
            this.merchantOrderIds = null;
        }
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
