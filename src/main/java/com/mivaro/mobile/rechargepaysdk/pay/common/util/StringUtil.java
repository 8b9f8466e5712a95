package com.mivaro.mobile.rechargepaysdk.pay.common.util;

/**
 * 充值收银台的字符串工具，appId 与支付收银台共用
 */
public class StringUtil extends com.mivaro.mobile.paysdk.pay.common.utils.StringUtil {
}
