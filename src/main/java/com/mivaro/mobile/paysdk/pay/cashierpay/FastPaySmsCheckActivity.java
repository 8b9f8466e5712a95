/*
 * Hosts FastPaySmsFragment and hands it its arguments. On first creation they come from the intent
 * extras. After recreation they come from the saved state, which keeps only the serial number, the
 * url and the fastPaymentSms parcel, the three keys the fragment reads.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

/**
 * 快捷支付验证短信界面Activity
 */
public class FastPaySmsCheckActivity extends BaseActivity {

    private Bundle paramBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            paramBundle = getIntent().getExtras();
        } else {
            // The saved bundle stands in for the extras, so only the keys written in
            // onSaveInstanceState reach the fragment after a restore.
            paramBundle = savedInstanceState;
        }

        FastPaySmsFragment singlePaySmsFragment = new FastPaySmsFragment();
        singlePaySmsFragment.setArguments(paramBundle);
        initFragment(singlePaySmsFragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (paramBundle != null) {
            outState.putString("singleClickPaySerialNo", paramBundle.getString("singleClickPaySerialNo"));
            outState.putString("url", paramBundle.getString("url"));
            outState.putParcelable("fastPaymentSms", paramBundle.getParcelable("fastPaymentSms"));
        }
    }

}
