package com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.singleclick;

/**
 * 单点闭环开通免密支付的应答：结果只看应答码，没有业务数据
 */
public class OpenSingleClickResponse {
}
