/*
 * A singleton that relays the recharge outcome to the host. recharge hands the bundle and activity
 * to SNPay.rechargePay, and cashierUpdate later passes the stored sdkResult with the info map to
 * the registered CashierInterface. setSdkResult must be called before cashierUpdate, or the
 * callback receives the previous or a null result. With no interface set, the update is only
 * logged.
 */
package com.mivaro.mobile.rechargepaysdk.pay;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.SNPay;

import java.util.Map;

public class SNRechargePay {
    private static SNRechargePay instance;


    public enum SDKResult {
        SUCCESS,
        FAILURE,
        ABORT,
        NEEDLOGON,
        ERROR
    }

    private SDKResult sdkResult;
    private CashierInterface cashierInterface;

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized SNRechargePay
    getInstance() {
        if (instance == null) {
            instance = new SNRechargePay();
        }

        return instance;
    }

    public void cashierUpdate(Map<String, Object> info) {
        if (cashierInterface != null) {
            cashierInterface.onCashierUpdate(sdkResult, info);
        }else{
            LogUtils.d("SNRechargePay","cashierInterface ==null");
        }
    }
    public void setCashierInterface(CashierInterface cashierInterface) {
        this.cashierInterface = cashierInterface;
    }

    public void setSdkResult(SDKResult sdkResult) {
        this.sdkResult = sdkResult;
    }

    public void recharge(Bundle parambundle, Activity mActivity) {
        LogUtils.d("SNRechargePay", "recharge");
        SNPay.getInstance().rechargePay(parambundle, mActivity);
    }

}
