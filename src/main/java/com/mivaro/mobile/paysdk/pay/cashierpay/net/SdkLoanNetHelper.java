package com.mivaro.mobile.paysdk.pay.cashierpay.net;

/**
 * 贷款支付短信页的请求：1025 发短信，1024 验短信并支付；参数与错误的交付同前置收银台
 */
public class SdkLoanNetHelper<T> extends SdkFrontCashierNetHelper<T> {

    @Override
    protected String getRequestPath(int formTag) {
        if (formTag == 1025) {
            return "loanPay/sendSms.do";
        }
        return "loanPay/validateSmsAndPays.do";
    }
}
