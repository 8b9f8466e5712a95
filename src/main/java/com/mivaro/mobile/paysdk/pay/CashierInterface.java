package com.mivaro.mobile.paysdk.pay;

import java.util.Map;

/**
 * Listener the host app hands to SNPay / SNRechargePay / SNTransferPay: it gets the end result of a
 * cashier flow and the result map (payErrorMsg, payErrorCode, ...).
 */
public interface CashierInterface {
    void onCashierUpdate(SNPay.SDKResult sdkResult, Map<String, Object> map);
}
