package com.mivaro.mobile.paysdk.pay.sdkllogin_pay;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

/**
 * SDK 内登录支付成功后引导绑定账号的页面，承载 LoginPaySuccessFragment（参数 payMoney 分、bindSmsSwitch）
 */
public class LoginPaySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginPaySuccessFragment fragment = new LoginPaySuccessFragment();
        fragment.setArguments(savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
        initFragment(fragment, LoginPaySuccessFragment.TAG);
    }

    @Override
    public void onBackPressed() {
        // 已支付成功，返回即不绑定，带成功结果退出
        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getIntent().getExtras() != null) {
            outState.putAll(getIntent().getExtras());
        }
    }
}
