package com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.smspay.SmsAndPayResponse;

/**
 * 贷款支付短信验证并支付的应答，内容同 SmsAndPayResponse
 */
public class LoanSmsAndPayResponse extends SmsAndPayResponse {
}
