/*
 * Carries the result of placing a payment order: a success flag, the order numbers, an SDK string
 * and a PC redirect URL for the client, the nested PayReturnBean with the returned payment fields,
 * and an error message. It only holds values. Each setter stores what it gets without checks, and
 * nothing keeps the fields consistent with one another.
 */
package com.mivaro.proprietary.common.model.pay;

/**
 * OMS-支付Bean
 */
public class PayInfoBean {
    private String payPlatform; // 支付类型 1:支付宝 2:银联支付 3:贝付
    private String sdkStr; // sdk串 如 orderInfo
    private String payUrl; // PC 模式直接跳转 URL
    /**
     * The getter is isSuccess() and the setter is setSuccess, so JavaBeans introspection sees a
     * property named success, not isSuccess. Renaming either accessor changes the name that
     * bean-based mappers read and write.
     */
    private boolean isSuccess; // 下单是否成功
    private String orderNo; // 下单成功后OMS单号 不成功-1
    private String gcOrderNo; // 订单号
    private PayReturnBean payReturnInfo; // 支付报文
    private String errorMsg; // 错误提示信息

    public String getPayPlatform() {
        return payPlatform;
    }

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    public String getSdkStr() {
        return sdkStr;
    }

    public void setSdkStr(String sdkStr) {
        this.sdkStr = sdkStr;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public PayReturnBean getPayReturnInfo() {
        return payReturnInfo;
    }

    public void setPayReturnInfo(PayReturnBean payReturnInfo) {
        this.payReturnInfo = payReturnInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGcOrderNo() {
        return gcOrderNo;
    }

    public void setGcOrderNo(String gcOrderNo) {
        this.gcOrderNo = gcOrderNo;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        // Leaves out payPlatform and sdkStr. It prints payReturnInfo through that bean's own
        // toString, and string concatenation turns a null nested bean into the text null.
        return "PayInfoBean{" +
                "payUrl='" + payUrl + '\'' +
                ", isSuccess=" + isSuccess +
                ", orderNo='" + orderNo + '\'' +
                ", gcOrderNo='" + gcOrderNo + '\'' +
                ", payReturnInfo=" + payReturnInfo +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
