/*
 * Holds the outcome of an order submission: a success marker, a failure message and code, two
 * order numbers, payment choices and structured error details. Each is set and read through a
 * plain accessor pair with no checks.
 */
package com.mivaro.proprietary.common.model.order;

/**
 * Has no toString override, so printing an instance gives only the class name and hash code.
 */
public class SubmitOrderBean {
    /**
     * A String, unlike the boolean success flags of the other beans here, so it may be null and
     * callers must compare its text. Because the getter keeps the is prefix, bean introspection
     * names this property isSuccess.
     */
    private String isSuccess;
    private String failMsg;
    /**
     * failMsg and failCode are kept apart from orderErrorDto. The class never fills one from the
     * other, so a caller may set any combination of them.
     */
    private String failCode;
    private String orderNo;
    private String gcOrderNo;

    private String payWay;          //支付方式
    private String payPlatform;     //支付平台
    private String payNow;          //立即支付标识
    private OrderErrorDto orderErrorDto; // 操作失败返回的错误信息

    public OrderErrorDto getOrderErrorDto() {
        return orderErrorDto;
    }

    public void setOrderErrorDto(OrderErrorDto orderErrorDto) {
        this.orderErrorDto = orderErrorDto;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayNow() {
        return payNow;
    }

    public void setPayNow(String payNow) {
        this.payNow = payNow;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public String getFailCode() {
        return failCode;
    }

    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }

    public String getGcOrderNo() {
        return gcOrderNo;
    }

    public void setGcOrderNo(String gcOrderNo) {
        this.gcOrderNo = gcOrderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
