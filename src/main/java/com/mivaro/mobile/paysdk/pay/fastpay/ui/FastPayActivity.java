/*
 * Hosts the full-screen fast-pay flow. onCreate shows FastPayFragment under a fixed title with the
 * left header button hidden. Its fragments read their inputs from this activity's intent, so
 * onSaveInstanceState saves four extras and onCreate copies a restored bundle back into the
 * intent. findPwdSuccess and onResume together replace the top back-stack entry with
 * FastPaySimpleFragment once a password has been recovered.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.fragmentBackManager.BackHandlerHelper;

public class FastPayActivity extends BaseActivity {
    /**是否更新UI*/
    private boolean needUpdateUi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Puts the saved extras back into the intent so code that reads getIntent(), such as
        // FastPayFragment.initData, sees them after recreation.
        if (savedInstanceState != null) {
            getIntent().putExtras(savedInstanceState);
        }

        setHeadTitle(R.string.paysdk_app_title_fastpay);
        dismissHeadLeftBtn();

        FastPayFragment fragment = new FastPayFragment();
        initFragment(fragment, FastPayFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        // Nothing happens on an empty stack; otherwise BackHandlerHelper gets the press first, and
        // the top entry is popped only if it does not handle it.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
        } else {
            //拦截返回
            if(BackHandlerHelper.handleFastPayBackPress(this)) {
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these four extras are carried across recreation.
        outState.putString("helpUrl", getIntent().getStringExtra("helpUrl"));
        outState.putString("protocalUrl", getIntent().getStringExtra("protocalUrl"));
        outState.putString("singleClickPaySerialNo", getIntent().getStringExtra("singleClickPaySerialNo"));
        outState.putString("pwdType", getIntent().getStringExtra("pwdType"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by findPwdSuccess, for example from FastPayDenseFragment after a successful
        // recovery; the pop removes that fragment before FastPaySimpleFragment is added without
        // arguments.
        if (needUpdateUi) {
            needUpdateUi = false;
            getSupportFragmentManager().popBackStack();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FastPaySimpleFragment fragment = new FastPaySimpleFragment();
            transaction.add(R.id.layout_fullscreen_fragment, fragment, null);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    public void findPwdSuccess() {
        needUpdateUi = true;
    }
}
