/*
 * Hosts the SMS verification step of single-click payment and decides how the user leaves it.
 * onCreate takes one argument bundle, from the launching intent or from the saved state after
 * recreation, and passes that same bundle to SingleClickPaySmsFragment. It also reads the
 * payToVerify and isEbuy flags from it. The header left button and the back key both open one
 * confirmation dialog, and confirming picks the exit path from those two flags.
 * onSaveInstanceState writes three keys back so the restored branch of onCreate can rebuild from
 * them.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.fastpay.SNFastPayManager;

public class SingleClickPaySmsCheckActivity extends BaseActivity {
    private Bundle paramBundle;
    protected boolean payToVerify;
    protected boolean isEbuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation reads the intent extras; after recreation the saved bundle holds the
        // keys written in onSaveInstanceState.
        if (savedInstanceState == null) {
            paramBundle = getIntent().getExtras();
        } else {
            paramBundle = savedInstanceState;
        }

        SingleClickPaySmsFragment payFragment = new SingleClickPaySmsFragment();
        payFragment.setArguments(paramBundle);
        // The fragment and the activity hold the same bundle object, and both flags default to
        // false when absent.
        payToVerify = paramBundle.getBoolean("payToVerify", false);
        isEbuy = paramBundle.getBoolean("isEbuy", false);

        initFragment(payFragment);
        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuitSDKDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        showQuitSDKDialog();
    }

    /**
     * "No" only dismisses the dialog. "Yes" dismisses it, then with payToVerify either reports an
     * error through singleClickError (isEbuy) or finishes SNFastPayManager with ABORT and the
     * bundle, and in both cases closes this activity. Without payToVerify, "Yes" passes ABORT to
     * SDKUtils.exitSDK instead.
     */
    private void showQuitSDKDialog() {
        Bundle bundle = new Bundle();
        // Button texts go into the bundle both as raw keys and through the CustomDialog setters.
        bundle.putString("content", ResUtil.getString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", ResUtil.getString(R.string.paysdk_no));
        bundle.putString("rightTxt", ResUtil.getString(R.string.paysdk_yes));
        CustomDialog.setLeftBtnTxt(bundle, ResUtil.getString(R.string.paysdk_no));
        CustomDialog.setRightBtnTxt(bundle, ResUtil.getString(R.string.paysdk_yes));
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
            }
        });
        CustomDialog.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                if (payToVerify) {
                    if (isEbuy) {
                        SDKUtils.singleClickError(ResUtil.getString(R.string.paysdk_gitup_pay), true);
                    } else {
                        SNFastPayManager.getInstance().finish(KernelConfig.SDKResult.ABORT, paramBundle);
                    }
                    finish();
                } else {
                    SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                }
            }
        });
        CustomDialog.show(getSupportFragmentManager(), bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same key names are used so that onCreate's restored branch, and the fragment
        // receiving that bundle, find the values.
        if (paramBundle != null) {
            outState.putParcelable("singleClickPaySmsInfo", paramBundle.getParcelable("singleClickPaySmsInfo"));
            outState.putBoolean("payToVerify", paramBundle.getBoolean("payToVerify", false));
            outState.putBoolean("isEbuy", paramBundle.getBoolean("isEbuy", false));
        }
    }

}
