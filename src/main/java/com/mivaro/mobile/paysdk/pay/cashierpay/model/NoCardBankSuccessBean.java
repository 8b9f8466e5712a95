/*
 * Holds the data returned once a no-card add-card step succeeds: redirect targets, a secure field
 * name and value, the pay order id, a delay before a follow-up query, a face check element and
 * app-jump data. It is a plain holder of fields with getters and setters. Unlike the other models
 * here it has no Parcel support, so as written it cannot be put into a Parcel.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import com.mivaro.mobile.paysdk.kernel.businessdelegate.model.ValidateFaceElement;

//免密免签开卡成功后的返回数据
public  class NoCardBankSuccessBean {

    /**
     * redirectUrl, redirectSDKUrl and redirectAppUrl are separate fields with no rule here about
     * which one applies, and any of them may be null.
     */
    private String redirectUrl;
    private String secFieldName;
    private String secFieldValue;
    private String payOrderId;
    private String redirectSDKUrl;//调SDK的跳转地址
    /**
     * Kept as a String, so any caller that waits on this value must parse it and handle null or
     * non-numeric text itself.
     */
    private String delayQueryTime;//刷新等待时间
    private String redirectAppUrl;//跳转银行APP地址
    /**
     * Held by reference; this class neither copies nor checks it.
     */
    private ValidateFaceElement validateFaceElement;//人脸识别
    private String needJumpType;//跳转类型
    private String rouseAppTip;//跳转文案

    public String getRouseAppTip() {
        return rouseAppTip;
    }

    public void setRouseAppTip(String rouseAppTip) {
        this.rouseAppTip = rouseAppTip;
    }

    public String getNeedJumpType() {
        return needJumpType;
    }

    public void setNeedJumpType(String needJumpType) {
        this.needJumpType = needJumpType;
    }

    public ValidateFaceElement getValidateFaceElement() {
        return validateFaceElement;
    }

    public void setValidateFaceElement(ValidateFaceElement validateFaceElement) {
        this.validateFaceElement = validateFaceElement;
    }

    public String getRedirectAppUrl() {
        return redirectAppUrl;
    }

    public void setRedirectAppUrl(String redirectAppUrl) {
        this.redirectAppUrl = redirectAppUrl;
    }

    public String getDelayQueryTime() {
        return delayQueryTime;
    }

    public void setDelayQueryTime(String delayQueryTime) {
        this.delayQueryTime = delayQueryTime;
    }

    public String getRedirectSDKUrl() {
        return redirectSDKUrl;
    }

    public void setRedirectSDKUrl(String redirectSDKUrl) {
        this.redirectSDKUrl = redirectSDKUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getSecFieldName() {
        return secFieldName;
    }

    public void setSecFieldName(String secFieldName) {
        this.secFieldName = secFieldName;
    }

    public String getSecFieldValue() {
        return secFieldValue;
    }

    public void setSecFieldValue(String secFieldValue) {
        this.secFieldValue = secFieldValue;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }
}
