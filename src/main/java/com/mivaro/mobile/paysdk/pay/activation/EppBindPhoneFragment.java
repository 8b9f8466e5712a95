package com.mivaro.mobile.paysdk.pay.activation;

import com.mivaro.mobile.paysdk.pay.common.BaseFragment;

/**
 * 绑定手机页。短信验证页关闭时按 TAG 查它是否还在栈里，在则把标题换回“绑定手机”；
 * 本版本里没有页面打开它
 */
public class EppBindPhoneFragment extends BaseFragment {

    public static final String TAG = "EppBindPhoneFragment";
}
