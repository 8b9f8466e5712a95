package com.mivaro.mobile.paysdk.pay;

/**
 * Listener the host sets on SNPay to open a cashier wap page in its own web view.
 */
public interface PayWapInterface {
    void onLoadPayWapUrl(String url);
}
