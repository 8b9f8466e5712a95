package com.mivaro.mobile.paysdk.pay.common;

/**
 * 支付SDK的 Fragment 基类
 */
public class BaseFragment extends com.mivaro.mobile.paysdk.kernel.base.BaseFragment {
}
