/*
 * Hosts FrontCashierSmsFragment, the zero-order SMS check of the front cashier. It restores the
 * arguments the same way as the fast-pay screen, keeping "cashierBean" and "paySms". The header
 * left button and the back key both open a confirm dialog whose yes button ends the SDK with
 * ABORT. Back is ignored entirely while the fragment tagged "QPaySingCardInfoFragment" is present.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

/**
 * 前置收银台快捷0笔验短界面Activity
 */
public class FrontSmsCheckActivity extends BaseActivity {

    private Bundle paramBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            paramBundle = getIntent().getExtras();
        } else {
            paramBundle = savedInstanceState;
        }

        FrontCashierSmsFragment frontCashierSmsFragment = new FrontCashierSmsFragment();
        frontCashierSmsFragment.setArguments(paramBundle);
        initFragment(frontCashierSmsFragment);
        setHeadLeftBtn(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showQuitSDKDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 签约卡信息界面显示时不处理返回键
        if (null != getSupportFragmentManager().findFragmentByTag("QPaySingCardInfoFragment")){
            // Returns without calling super, so back does nothing there, not even close the
            // fragment.
            return;
        }
        showQuitSDKDialog();
    }

    /**
     * 显示退出SDK的弹窗
     */
    private void showQuitSDKDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("content", ResUtil.getString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", ResUtil.getString(R.string.paysdk_no));
        bundle.putString("rightTxt", ResUtil.getString(R.string.paysdk_yes));
        CustomDialog.setLeftBtnTxt(bundle, ResUtil.getString(R.string.paysdk_no));
        CustomDialog.setRightBtnTxt(bundle, ResUtil.getString(R.string.paysdk_yes));
        // The listeners are set on CustomDialog before show, so they must be in place before the
        // dialog appears.
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                CustomDialog.dismissDialog();
            }
        });

        CustomDialog.setRightBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the exit so it does not outlive the SDK.
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
            }
        });
        CustomDialog.show(getSupportFragmentManager(), bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (paramBundle != null) {
            // Only these two parcels survive recreation and reach the fragment as its arguments.
            outState.putParcelable("cashierBean", paramBundle.getParcelable("cashierBean"));
            outState.putParcelable("paySms", paramBundle.getParcelable("paySms"));
        }
    }

}
