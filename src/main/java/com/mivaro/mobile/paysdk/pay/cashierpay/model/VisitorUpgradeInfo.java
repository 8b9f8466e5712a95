package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * 游客账户付款前须升级为正式账户：升级页的地址
 */
public class VisitorUpgradeInfo {

    private String upgradeUrl;

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }
}
