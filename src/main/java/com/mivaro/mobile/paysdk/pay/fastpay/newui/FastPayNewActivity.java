package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.fragmentBackManager.BackHandlerHelper;

/**
 * Full-screen host of the new fast-pay guide (open, open after pre-authorisation, or upgrade;
 * SNFastPayManager.openNewPreFastPay / openOrUpdateFastPay). The guide draws its own header, and
 * its password and success pages go over it into layout_fullscreen_fragment.
 */
public class FastPayNewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As in FastPayActivity, saved values go back into the intent the guide reads.
        if (savedInstanceState != null) {
            getIntent().putExtras(savedInstanceState);
        }
        dismissHeadTitle();
        FastPayNewFragment fragment = new FastPayNewFragment();
        fragment.setArguments(getIntent().getExtras());
        initFragment(fragment, FastPayNewFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        // The guide itself leaves through its cancel label; back only closes the pages over it.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0
                && !BackHandlerHelper.handleFastPayBackPress(this)) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.setClassLoader(getClass().getClassLoader());
        outState.putParcelable("singleClickPayLeadInfo", getIntent().getParcelableExtra("singleClickPayLeadInfo"));
        outState.putParcelable("singleClickPaySecurity", getIntent().getParcelableExtra("singleClickPaySecurity"));
        outState.putBoolean("isOnlyOpen", getIntent().getBooleanExtra("isOnlyOpen", false));
        outState.putString("leadType", getIntent().getStringExtra("leadType"));
        outState.putBoolean("isPre", getIntent().getBooleanExtra("isPre", false));
    }
}
