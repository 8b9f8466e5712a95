/*
 * Holds the evaluation state of one order item as returned by the network: three string flags for
 * evaluation, after-sales and reorder, and four order and item identifiers at the order, OMS order
 * and item level. Every field is a String with package access and a plain getter and setter, and
 * nothing is validated or converted. The presenter reads only the evaluation flag and the OMS item
 * number. It keeps an item when the flag is exactly "0" and matches it to a product by that
 * number. toString prints every field, for logging.
 */
package com.mivaro.proprietary.ui.evaluatewait.model;

/**
 * 描          述：网络返回评价订单
 */
public class OrderReviewWithAgainDto {
    /**
     * 评价标识
     */
    String reviewFlag;
    /**
     * 售后标识
     */
    String serviceFlag;
    /**
     * 再次下单标识
     */
    String againFlag;
    /**
     * 订单号
     */
    String orderId;
    /**
     * OMS 主订单号
     */
    String omsOrderId;
    /**
     * OMS 订单子项号
     */
    String omsOrderItemId;
    /**
     * 订单子项编码
     */
    String orderItemId;

    /**
     * Compared as text: the presenter treats only the exact value "0" as pending, and null, empty
     * or any other value excludes the item.
     */
    public String getReviewFlag() {
        return reviewFlag;
    }

    public void setReviewFlag(String reviewFlag) {
        this.reviewFlag = reviewFlag;
    }

    public String getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(String serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public String getAgainFlag() {
        return againFlag;
    }

    public void setAgainFlag(String againFlag) {
        this.againFlag = againFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOmsOrderId() {
        return omsOrderId;
    }

    public void setOmsOrderId(String omsOrderId) {
        this.omsOrderId = omsOrderId;
    }

    /**
     * This is the key the presenter matches against each product's OMS item number, so it must use
     * the same format as the product data.
     */
    public String getOmsOrderItemId() {
        return omsOrderItemId;
    }

    public void setOmsOrderItemId(String omsOrderItemId) {
        this.omsOrderItemId = omsOrderItemId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    @Override
    public String toString() {
        return "OrderReviewWithAgainDto{" +
                "reviewFlag='" + reviewFlag + '\'' +
                ", serviceFlag='" + serviceFlag + '\'' +
                ", againFlag='" + againFlag + '\'' +
                ", orderId='" + orderId + '\'' +
                ", omsOrderId='" + omsOrderId + '\'' +
                ", omsOrderItemId='" + omsOrderItemId + '\'' +
                ", orderItemId='" + orderItemId + '\'' +
                '}';
    }
}
