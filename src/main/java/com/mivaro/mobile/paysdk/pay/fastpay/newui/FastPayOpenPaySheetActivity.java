/*
 * Hosts the fast-pay opening sheet. On first creation it shows FastPayOpenPaySheetFragment, with
 * the launch extras as arguments. It keeps those extras in paramBundle so they survive recreation
 * through onSaveInstanceState. After findPwdSuccess is called, the next onResume swaps the top
 * back-stack entry for FastPayNewSimpleFragment with the same arguments. Back presses go to
 * BackHandlerHelper first and pop the stack otherwise.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.fragmentBackManager.BackHandlerHelper;

public class FastPayOpenPaySheetActivity extends PayBaseSheetActivity {
    /**
     * 是否更新UI
     */
    private boolean needUpdateUi;
    /**
     * Arguments for every fragment this activity adds. It comes from the intent extras on first
     * creation and from the saved state afterwards, which is why onSaveInstanceState writes the
     * needed keys back.
     */
    private Bundle paramBundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState == null){
            paramBundle = getIntent().getExtras();
        }else {
            paramBundle = savedInstanceState;
        }
        // The fragment is added only on first creation; after recreation the fragments the manager
        // restores are used as they are.
        if (savedInstanceState == null) {
            FastPayOpenPaySheetFragment fragment = new FastPayOpenPaySheetFragment();
            fragment.setArguments(paramBundle);
            replaceFragmentWithAnim(fragment,"FastPayNewFragment",false,R.anim.paysdk_down_up);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set by findPwdSuccess and cleared here so the swap runs once per recovery;
        // the pop removes the current top entry before the new fragment goes in.
        if (needUpdateUi) {
            needUpdateUi = false;
            getSupportFragmentManager().popBackStack();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FastPayNewSimpleFragment fragment = new FastPayNewSimpleFragment();
            fragment.setArguments(paramBundle);
            transaction.add(R.id.sheet_pay_base_container, fragment, null);
            transaction.addToBackStack(null);
            // commitAllowingStateLoss lets the commit go through even if the activity state has
            // already been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    public void findPwdSuccess() {
        needUpdateUi = true;
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the press is ignored and the activity stays open; otherwise a
        // fragment can consume it through BackHandlerHelper, and only if none does is the top
        // entry popped.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
        } else {
            // 拦截返回
            if (BackHandlerHelper.handleFastPayBackPress(this)) {
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The class loader is set so the Parcelable values in this bundle can be read back with
        // the app's classes when it returns in onCreate.
        outState.setClassLoader(getClass().getClassLoader());
        // Copies six entries from paramBundle, using false or empty-string defaults when they are
        // absent, so a paramBundle rebuilt from this state still carries them.
        outState.putParcelable("singleClickPaySecurity", paramBundle.getParcelable("singleClickPaySecurity"));
        outState.putParcelable("singleClickPayLeadInfo", paramBundle.getParcelable("singleClickPayLeadInfo"));
        outState.putBoolean("isOnlyOpen",paramBundle.getBoolean("isOnlyOpen",false));
        outState.putString("leadType",paramBundle.getString("leadType",""));
        outState.putBoolean("isPre",paramBundle.getBoolean("isPre",false));
        outState.putBoolean("isEbuy",paramBundle.getBoolean("isEbuy",false));
    }
}
