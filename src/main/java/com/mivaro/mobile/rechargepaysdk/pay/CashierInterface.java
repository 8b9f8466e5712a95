package com.mivaro.mobile.rechargepaysdk.pay;

import java.util.Map;

/**
 * Listener the host hands to SNRechargePay: it gets the end result of the flow and the result map.
 */
public interface CashierInterface {
    void onCashierUpdate(SNRechargePay.SDKResult sdkResult, Map<String, Object> map);
}
