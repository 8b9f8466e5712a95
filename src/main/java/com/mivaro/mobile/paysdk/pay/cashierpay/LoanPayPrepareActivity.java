package com.mivaro.mobile.paysdk.pay.cashierpay;

/**
 * 贷款还款的收银台准备页（SNPay.loanPay 进入）：还款单经同一收银台请求展示，检查与去向同收银台准备页
 */
public class LoanPayPrepareActivity extends CashierPrepareActivity {
}
