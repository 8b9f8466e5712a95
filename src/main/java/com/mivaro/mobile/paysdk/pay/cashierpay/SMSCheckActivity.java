/*
 * Shows SMSCheckFragment as its only content and passes it either the launch extras or, after
 * recreation, the state saved in onSaveInstanceState. The header back button and the system back
 * key both open a confirm dialog. Its left button only dismisses the dialog, and its right button
 * exits the SDK with ABORT.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

public class SMSCheckActivity extends BaseActivity {
    private Bundle paramBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, savedInstanceState holds only the keys copied in onSaveInstanceState,
        // so any other launch extras are gone for the new fragment.
        if (savedInstanceState == null) {
            paramBundle = getIntent().getExtras();
        } else {
            paramBundle = savedInstanceState;
        }
        SMSCheckFragment infofrg = new SMSCheckFragment();
        infofrg.setArguments(paramBundle);
        initFragment(infofrg);
        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuitSDKDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While a fragment tagged "QPaySingCardInfoFragment" is present, back is ignored and no
        // dialog is shown.
        Fragment qpayFragment = getSupportFragmentManager().findFragmentByTag("QPaySingCardInfoFragment");
        if (qpayFragment != null) {
            return;
        }
        showQuitSDKDialog();
    }

    /**
     * 退出SDK
     */
    private void showQuitSDKDialog() {
        Bundle bundle = new Bundle();
        // The button labels are written both as plain bundle keys and through the CustomDialog
        // setters.
        bundle.putString("content", ResUtil.getString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", ResUtil.getString(R.string.paysdk_no));
        bundle.putString("rightTxt", ResUtil.getString(R.string.paysdk_yes));
        CustomDialog.setLeftBtnTxt(bundle, ResUtil.getString(R.string.paysdk_no));
        CustomDialog.setRightBtnTxt(bundle, ResUtil.getString(R.string.paysdk_yes));
        // The listeners are set through static CustomDialog methods before show, so they must be
        // set again each time the dialog is opened.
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
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
            }
        });
        CustomDialog.show(getSupportFragmentManager(), bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these keys survive recreation. Because Bundle getters return defaults for absent
        // keys, a missing checkedModel, isPayPwd or payMoney is saved as 0, false or 0 rather than
        // left out. installmentProtol is the only key copied conditionally.
        if (paramBundle != null) {
            outState.putParcelable("chasierBean", paramBundle.getParcelable("chasierBean"));
            outState.putParcelable("paySms", paramBundle.getParcelable("paySms"));
            outState.putString("installment", paramBundle.getString("installment"));
            outState.putString("simplePass", paramBundle.getString("simplePass"));
            outState.putInt("checkedModel", paramBundle.getInt("checkedModel"));
            outState.putBoolean("isPayPwd", paramBundle.getBoolean("isPayPwd"));
            outState.putLong("payMoney", paramBundle.getLong("payMoney"));
            if (paramBundle.containsKey("installmentProtol")) {
                outState.putParcelable("installmentProtol", paramBundle.getParcelable("installmentProtol"));
            }
        }
    }
}
