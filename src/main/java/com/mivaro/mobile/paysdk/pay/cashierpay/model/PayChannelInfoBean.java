package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * 收银台的一种付款方式（余额、快捷卡、信用付……）及其可否分期
 */
public class PayChannelInfoBean {

    private String payTypeCode;
    private String payTypeName;
    private String payModeType;
    private boolean isUsable;
    private boolean canInstallment;
    private boolean supportQuickPayInstallment;
    private String installments;

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getPayModeType() {
        return payModeType;
    }

    public void setPayModeType(String payModeType) {
        this.payModeType = payModeType;
    }

    public boolean isIsUsable() {
        return isUsable;
    }

    public void setIsUsable(boolean isUsable) {
        this.isUsable = isUsable;
    }

    public boolean isCanInstallment() {
        return canInstallment;
    }

    public void setCanInstallment(boolean canInstallment) {
        this.canInstallment = canInstallment;
    }

    public boolean isSupportQuickPayInstallment() {
        return supportQuickPayInstallment;
    }

    public void setSupportQuickPayInstallment(boolean supportQuickPayInstallment) {
        this.supportQuickPayInstallment = supportQuickPayInstallment;
    }

    public String getInstallments() {
        return installments;
    }

    public void setInstallments(String installments) {
        this.installments = installments;
    }
}
