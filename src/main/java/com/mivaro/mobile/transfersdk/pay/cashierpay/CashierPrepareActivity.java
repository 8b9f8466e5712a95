package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.SNPay;

/**
 * 转账的收银台准备页（SNPay.transferPay 进入）：同支付收银台准备页，结果经 SNTransferPay 交回
 */
public class CashierPrepareActivity extends com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which already sends the request.
        SNPay.getInstance().setFromTransferSdk(true);
        super.onCreate(savedInstanceState);
    }
}
