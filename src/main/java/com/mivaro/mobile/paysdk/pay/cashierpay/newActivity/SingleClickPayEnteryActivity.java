package com.mivaro.mobile.paysdk.pay.cashierpay.newActivity;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.singleclickpay.SingleClickPayFragment;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

/**
 * 一键付验密付款页：以启动时的入参展示一键付页（SingleClickPayFragment）；返回即放弃付款
 */
public class SingleClickPayEnteryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dismissHeadTitle();
        if (savedInstanceState == null) {
            SingleClickPayFragment fragment = new SingleClickPayFragment();
            fragment.setArguments(getIntent().getExtras());
            initFragment(fragment, SingleClickPayFragment.class.getSimpleName());
        }
    }

    @Override
    public void onBackPressed() {
        SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
    }
}
