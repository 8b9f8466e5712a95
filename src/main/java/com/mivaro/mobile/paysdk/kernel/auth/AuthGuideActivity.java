/*
 * Hosts AuthGuideFragment and controls how the flow ends. Back first pops fragments, then exits
 * with result code 2, either at once when the intent's isVerifying extra is set or after a confirm
 * dialog. Results coming back from started activities either pass through to super, end this
 * activity with result code 2, or open the AML H5 page and report its outcome to SNAuthManager.
 */
package com.mivaro.mobile.paysdk.kernel.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.SNAuthManager;
import com.mivaro.mobile.paysdk.kernel.SNPayH5Manager;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.config.ConfigNetwork;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog;

/**
 * Description: 材料认证
 *
 */
public class AuthGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_app_title_sdk);
        initFragment(new AuthGuideFragment(), AuthGuideFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            if (getIntent().getBooleanExtra("isVerifying", false)) {
                setResult(2);
                finish();
            } else {
                showBackDialog();
            }
        }
    }

    private void showBackDialog() {
        Bundle param = new Bundle();
        // Not cancelable, so the user must pick a button. Only the confirm button ends the flow.
        param.putBoolean("isCancelable", false);
        CustomDialog.setLeftBtnTxt(param, R.string.paysdk_cancel);
        CustomDialog.setRightBtnTxt(param, R.string.paysdk_confrim);
        CustomDialog.setContent(param, "尚未完善信息，确定放弃当前操作？");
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
                setResult(2);
                finish();
            }
        });
        CustomDialog.show(getSupportFragmentManager(), param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1 with RESULT_CANCELED is handed to super, so fragments can react. Other
        // unmatched results are dropped.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == 2) {
            setResult(2);
            finish();
        } else if (resultCode == 3) {
            // The flag is set before routing, and the H5 outcome then ends the SNAuthManager flow
            // with whatever result the page reports.
            SNAuthManager.getInstance().setIsInAdvanceAuth(true);
            SNPayH5Manager.getInstance().routeToAml(AuthGuideActivity.this, ConfigNetwork.getInstance().amlUrl, new SNPayH5Manager.H5BusinessListener() {
                @Override
                public void onBusinessCallBack(KernelConfig.SDKResult result) {
                    SNAuthManager.getInstance().finish(result);
                }
            });
        }
    }
}
