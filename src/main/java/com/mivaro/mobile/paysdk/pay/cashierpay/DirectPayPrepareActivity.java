package com.mivaro.mobile.paysdk.pay.cashierpay;

/**
 * 指定付款方式的收银台准备页（SNPay.directPay 进入）：请求与检查同收银台准备页，
 * 只展示指定付款方式由 SNPay.isDirectPay 决定。
 */
public class DirectPayPrepareActivity extends CashierPrepareActivity {
}
