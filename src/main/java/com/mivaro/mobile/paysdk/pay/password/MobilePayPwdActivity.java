/*
 * Hosts the password-setting flow, starting with MobilePayPwdEnteryFragment and handing it the
 * launching intent's extras as arguments.
 */
package com.mivaro.mobile.paysdk.pay.password;

import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;

/**
 * 设置支付密码的界面
 */
public class MobilePayPwdActivity extends BaseActivity {
    BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dismissHeadLeftBtn();
        fragment = new MobilePayPwdEnteryFragment();
        fragment.setArguments(getIntent().getExtras());
        initFragment(fragment, fragment.getClass().getSimpleName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go first to a MobilePayPwdSetFragment found by its class-name tag. When that
        // fragment is absent or returns false, the default activity handling runs, so back leaves
        // the confirm step before leaving the screen.
        if (mFragmentManager.findFragmentByTag(MobilePayPwdSetFragment.class.getSimpleName()) != null) {
            if (((MobilePayPwdSetFragment) mFragmentManager.findFragmentByTag(MobilePayPwdSetFragment.class.getSimpleName())).onKeyDown(keyCode, event)) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
