package com.mivaro.mobile.paysdk.pay.cashierpay.net;

/**
 * 添卡收银台的请求
 */
public class SdkAddBCNetHelper<T> extends SdkNetDataHelperBuilder<T> {

    @Override
    protected String getRequestPath(int formTag) {
        return "frontCashier/addCard.do";
    }
}
