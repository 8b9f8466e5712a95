/*
 * Hosts the single-click assist payment screens under a white header with a black title, whose
 * close button aborts the assist SDK. onCreate takes its arguments from the launching intent or
 * from restored state and shows PayAssistScpMainFragment with them. After a successful password
 * recovery, CashierAssistScpErrorHandler calls findPwdSuccess, and the next onResume pops the top
 * back-stack entry and pushes PayAssistScpSimpleFragment with the same arguments.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPayAssist;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.fragment.PayAssistScpMainFragment;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.fragment.PayAssistScpSimpleFragment;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.fragmentBackManager.BackHandlerHelper;

import java.util.HashMap;
import java.util.Map;

public class PayAssistScpEnterActivity extends BaseActivity {
    /**
     * Arguments shared by every fragment this activity adds; after a restore this is the
     * saved-state bundle itself, in which this class stores only assistBean.
     */
    private Bundle paramBundle;
    private boolean needUpdateUi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On restore the whole saved bundle serves as the arguments, which works because
        // onSaveInstanceState copied assistBean into it.
        if (null == savedInstanceState) {
            paramBundle = getIntent().getExtras();
        } else {
            paramBundle = savedInstanceState;
        }

        changeTitle();

        PayAssistScpMainFragment payAssistScpMainFragment = new PayAssistScpMainFragment();
        payAssistScpMainFragment.setArguments(paramBundle);
        initFragment(payAssistScpMainFragment, "PayAssistScpMainFragment");
    }

    private void changeTitle() {
        setHeadTitle(R.string.paysdk_app_title_new_fastpay);
        setHeadBackground(R.color.paysdk_colorWhite);
        TextView titleTv = (TextView) findViewById(R.id.title);
        titleTv.setTextColor(Color.BLACK);
        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close click is recorded as a statistic before the SDK exits with ABORT.
                SnStatisticUtils.setClickEvent(getCloseClickMap());
                SDKUtils.exitAssistSDK(SNPayAssist.SDKResult.ABORT);
            }
        });
        Button backBtn = (Button) findViewById(R.id.btn_back);
        Drawable drawable = getResources().getDrawable(R.drawable.paysdk2_act_close_black);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);
    }

    public void findPwdSuccess() {
        needUpdateUi = true;
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the press is swallowed, so back never finishes this activity;
        // otherwise BackHandlerHelper gets the first chance, and the stack is popped only if it
        // declines.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            if (!BackHandlerHelper.handleAssistScpBackPress(this)) {
                this.getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needUpdateUi) {
            // The flag is cleared first, so the swap runs once for each recovery success.
            needUpdateUi = false;
            this.getSupportFragmentManager().popBackStack();
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            PayAssistScpSimpleFragment bankListFragment = new PayAssistScpSimpleFragment();
            bankListFragment.setArguments(paramBundle);
            transaction.add(R.id.layout_fullscreen_fragment, bankListFragment, null);
            transaction.addToBackStack(null);
            // commitAllowingStateLoss lets the transaction commit even after state has been saved,
            // in which case it may be lost on a restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The class loader is set so the Parcelable assistBean can be read back out of this bundle
        // later.
        outState.setClassLoader(getClass().getClassLoader());
        outState.putParcelable("assistBean", paramBundle.getParcelable("assistBean"));
    }

    private Map<String, String> getCloseClickMap() {
        // Fixed identifiers for the close-button click statistic.
        Map<String, String> args = new HashMap<>();
        args.put("pageid", "JR010101003100090001");
        args.put("modid", "div20191025144219378");
        args.put("eleid", "pit20191025144337259");
        return args;
    }
}
