package com.mivaro.mobile.transfersdk.pay;

import java.util.Map;

/**
 * Listener the host hands to SNTransferPay: it gets the end result of the flow and the result map.
 */
public interface CashierInterface {
    void onCashierUpdate(SNTransferPay.SDKResult sdkResult, Map<String, Object> map);
}
