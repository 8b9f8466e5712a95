package com.mivaro.mobile.paysdk.kernel.auth;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.SNFundUnfreezeManager;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * 账户冻结说明页，内容在 AccountFreezeFragment（参数取自本页的 intent）
 */
public class AccountFreezeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_app_title_sdk);
        initFragment(new AccountFreezeFragment(), AccountFreezeFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        SNFundUnfreezeManager.getInstance().finish(KernelConfig.SDKResult.ABORT);
        finish();
    }
}
