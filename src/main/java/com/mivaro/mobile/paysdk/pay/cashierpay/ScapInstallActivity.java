/*
 * Shows ScapInstallFragment as its only content and passes it either the launch extras or, after
 * recreation, the state saved in onSaveInstanceState. The header back button and the system back
 * key both open the same quit dialog, whose right button exits the SDK with ABORT.
 * onSaveInstanceState copies a fixed set of keys; several groups are copied only when a key marks
 * them as present, so the fragment receives the same shape of arguments after recreation.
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

import java.util.ArrayList;

public class ScapInstallActivity extends BaseActivity {
    private Bundle paramBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment gets only the keys that onSaveInstanceState copied, not
        // the full original extras.
        if (savedInstanceState == null) {
            paramBundle = getIntent().getExtras();
        } else {
            paramBundle = savedInstanceState;
        }
        ScapInstallFragment infofrg = new ScapInstallFragment();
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
        // Unlike SMSCheckActivity, back always opens the quit dialog, whatever fragments are
        // present.
        showQuitSDKDialog();
    }

    /**
     * 退出SDK
     */
    private void showQuitSDKDialog() {
        Bundle bundle = new Bundle();
        // Same dialog setup as in SMSCheckActivity: the labels go both into the bundle and through
        // the static CustomDialog setters.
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
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
            }
        });
        CustomDialog.show(getSupportFragmentManager(), bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (paramBundle != null) {
            // cashierBean takes priority: when it is present, loanCashierBean and payModeKey are
            // not saved. When neither bean is present, none of these four keys is saved.
            if (paramBundle.getParcelable("cashierBean") != null) {
                outState.putParcelable("cashierBean", paramBundle.getParcelable("cashierBean"));
                outState.putString("orderType", paramBundle.getString("orderType"));
            } else if (paramBundle.getParcelable("loanCashierBean") != null) {
                outState.putParcelable("loanCashierBean", paramBundle.getParcelable("loanCashierBean"));
                outState.putString("payModeKey", paramBundle.getString("payModeKey"));
            }
            // These keys are copied without checks, so an absent string is saved as null and an
            // absent checkedModel as 0.
            outState.putString("payOrderId", paramBundle.getString("payOrderId"));
            outState.putString("installment", paramBundle.getString("installment"));
            outState.putString("payPwd", paramBundle.getString("payPwd"));
            outState.putString("simplePass", paramBundle.getString("simplePass"));
            outState.putString("uuidStr", paramBundle.getString("uuidStr"));
            outState.putString("signature", paramBundle.getString("signature"));
            outState.putString("signTime", paramBundle.getString("signTime"));
            outState.putInt("checkedModel", paramBundle.getInt("checkedModel"));
            // merchantOrderIds is saved only when it is a non-empty array; an empty array is
            // dropped.
            if (null != paramBundle.getStringArray("merchantOrderIds") && paramBundle.getStringArray("merchantOrderIds").length > 0) {
                outState.putStringArray("merchantOrderIds", paramBundle.getStringArray("merchantOrderIds"));
            }
            // A non-null rcsCode gates the channel fields and payMoney. Without it, none of the
            // keys in this block is saved, including the coupon and combined-pay lists.
            if (paramBundle.getString("rcsCode") != null) {
                outState.putString("rcsCode", paramBundle.getString("rcsCode"));
                outState.putString("providerCode", paramBundle.getString("providerCode"));
                outState.putString("payTypeCode", paramBundle.getString("payTypeCode"));
                outState.putString("payChannelCode", paramBundle.getString("payChannelCode"));
                outState.putLong("payMoney", paramBundle.getLong("payMoney"));
                // bankName is saved only together with a non-null quickAuthId.
                if (paramBundle.getString("quickAuthId") != null) {
                    outState.putString("quickAuthId", paramBundle.getString("quickAuthId"));
                    outState.putString("bankName", paramBundle.getString("bankName"));
                }
                // Each list is copied only when non-null, so an absent list stays absent after
                // recreation instead of being stored as null.
                if ((ArrayList) paramBundle.getParcelableArrayList("salesModeStamp") != null) {
                    outState.putParcelableArrayList("salesModeStamp", paramBundle.getParcelableArrayList("salesModeStamp"));
                }
                if ((ArrayList) paramBundle.getParcelableArrayList("selectedCoupons") != null) {
                    outState.putParcelableArrayList("selectedCoupons",
                            paramBundle.getParcelableArrayList("selectedCoupons"));
                }

                if ((ArrayList) paramBundle.getParcelableArrayList("coupondsSalses") != null) {
                    outState.putParcelableArrayList("coupondsSalses",
                            paramBundle.getParcelableArrayList("coupondsSalses"));
                }
                if ((ArrayList) paramBundle.getParcelableArrayList("otherCombPayInfo") != null) {
                    outState.putParcelableArrayList("otherCombPayInfo",
                            paramBundle.getParcelableArrayList("otherCombPayInfo"));
                }
            }
        }
    }

}
