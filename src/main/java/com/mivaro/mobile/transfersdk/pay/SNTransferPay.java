/*
 * Lazily created singleton that forwards transfer requests to SNPay and relays cashier updates to
 * the registered CashierInterface. Each update carries whatever SDKResult was last stored through
 * setSdkResult, which is null if it was never called, so set the result before calling
 * cashierUpdate.
 */
package com.mivaro.mobile.transfersdk.pay;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.SNPay;

import java.util.Map;

/**
 * 转账SDK响应各种事件功能类
 *
 */
public class SNTransferPay {
    private CashierInterface cashierInterface;
    private static SNTransferPay instance;
    private
    SDKResult sdkResult;


    public static synchronized SNTransferPay getInstance() {
        if (null == instance) {
            instance = new SNTransferPay();
        }
        return instance;
    }

    public void cashierUpdate(Map<String, Object> map) {
        if (cashierInterface != null) {
            // With no interface registered, the update is dropped and only logged.
            cashierInterface.onCashierUpdate(sdkResult, map);
        } else {
            LogUtils.d("SNTransferPay", "cashierInterface ==null");
        }
    }

    public void setCashierInterface(CashierInterface cashierInterface) {
        this.cashierInterface = cashierInterface;
    }

    public void setSdkResult(SDKResult sdkResult) {
        this.sdkResult = sdkResult;
    }



    public enum SDKResult {
        // 成功
        SUCCESS,
        // 失败
        FAILURE,
        // 中途退出
        ABORT,
        // 免密需要登录操作
        NEEDLOGON,
        // 异常
        ERROR
    }

    public void TransferPay(final Bundle bundle, Activity activity) {
        LogUtils.d("SNTransferPay", "TransferPay");
        // The bundle and activity are passed unchanged to SNPay.
        SNPay.getInstance().transferPay(bundle,activity);
    }

}
