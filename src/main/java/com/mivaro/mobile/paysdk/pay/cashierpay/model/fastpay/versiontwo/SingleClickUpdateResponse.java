package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

/**
 * Answer of the one-click pay upgrade (NewFastPayNetHelper, formTag 1038). The guide reads only
 * the answer's code and message (CashierBean), so the body carries no field of its own.
 */
public class SingleClickUpdateResponse {
}
