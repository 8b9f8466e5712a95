package com.mivaro.mobile.paysdk.pay.cashierpay.model.pay;

/**
 * 优惠不可用时按原价支付：提示与原价金额（元）
 */
public class OriginaPricePayElement {

    private String originaPriceTips;
    private String originaPrice;

    public String getOriginaPriceTips() {
        return originaPriceTips;
    }

    public void setOriginaPriceTips(String originaPriceTips) {
        this.originaPriceTips = originaPriceTips;
    }

    public String getOriginaPrice() {
        return originaPrice;
    }

    public void setOriginaPrice(String originaPrice) {
        this.originaPrice = originaPrice;
    }
}
