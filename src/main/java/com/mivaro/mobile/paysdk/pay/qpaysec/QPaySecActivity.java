/*
 * Hosts one of three quick-pay follow-up screens, chosen by the "propCheckResult" string in the
 * launch extras or the restored state: "1" checks an SMS code, "2" changes the phone number, and
 * "3" signs the card again. The activity keeps a single Bundle and passes that same object to the
 * chosen fragment as its arguments, so any key a fragment reads must be in it. onSaveInstanceState
 * copies a fixed list of keys out of that Bundle, so that onCreate can rebuild the same screen
 * when the activity is recreated. A back press pops the fragment back stack, is ignored, or opens
 * a quit dialog that aborts the SDK.
 */
package com.mivaro.mobile.paysdk.pay.qpaysec;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayBankSMSFragment;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayChangePhoneFragment;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPaySignCardFragment;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;

/**
 * 与快捷签约2合1的activity
 */
public class QPaySecActivity extends BaseActivity{

    /**
     * Shared by every screen: the SMS path writes extra keys into this same object before handing
     * it over, and onSaveInstanceState reads from it later.
     */
    private Bundle mBundle;
    boolean isFrontCashier;//是否前置收银台 False表示后置  默认false 后置收银台

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the restored state replaces the intent extras, so only the keys listed in
        // onSaveInstanceState survive; a new key must be added there as well.
        if (savedInstanceState == null) {
            mBundle = getIntent().getExtras();
        } else {
            mBundle = savedInstanceState;
        }
        // A missing key reads as "", which matches none of the three cases, so no fragment is
        // shown and only the header button is set.
        String propCheckResult = mBundle.getString("propCheckResult", "");
        isFrontCashier = mBundle.getBoolean("isFrontCashier", false);
        if ("1".equals(propCheckResult)) {//校验短信验证码
            showQpaySmsFragment();
        }else if ("2".equals(propCheckResult)) {//更换手机号码
            showQpayPhoneFragment();
        } else if ("3".equals(propCheckResult)) {//重新签约
            showQpaySignFragment();
        }
        setHeadLeftBtn(null);
    }

    /***
     * 短信
     */
    private void showQpaySmsFragment() {
        QPayBankSMSFragment qpaySMSFragment = new QPayBankSMSFragment();
        // Requires a "cardBinCheck" parcelable: it is dereferenced directly to copy the bank name
        // and card type into the arguments.
        CardBinCheck cardBinCheck = mBundle.getParcelable("cardBinCheck");
        mBundle.putString("smsType", "SVS");
        mBundle.putString("bankName", cardBinCheck.getBankName());
        mBundle.putString("cardType", cardBinCheck.getCardType());
        // The SMS fragment receives the card number under "cardNo" while the activity stores it as
        // "cardNum"; this copies it across and falls back to "".
        mBundle.putString("cardNo", StringUtil.getBundleString(mBundle, "cardNum", ""));
        qpaySMSFragment.setArguments(mBundle);
        // The tag "QPayBankSMSFragment" is the one onBackPressed looks up to offer quitting
        // instead of popping.
        replaceFragment(qpaySMSFragment, "QPayBankSMSFragment", false);

    }

    /***
     * 更换手机号码
     */
    private void showQpayPhoneFragment() {
        QPayChangePhoneFragment qPayChangePhoneFragment = new QPayChangePhoneFragment();
        qPayChangePhoneFragment.setArguments(mBundle);
        initFragment(qPayChangePhoneFragment);
    }

    /***
     * 重新签约
     */
    private void showQpaySignFragment() {
        CardBinCheck cardCheckInfo = mBundle.getParcelable("cardBinCheck");
        QPaySignCardFragment qpaySignCardFragment = new QPaySignCardFragment();
        qpaySignCardFragment.setArguments(mBundle);
        initFragment(qpaySignCardFragment);
    }


    /**
     * The checks run in this order: an empty back stack opens the quit dialog; a fragment tagged
     * "QPayBankSecondSMSFragment" makes back do nothing; a "QPayBankSMSFragment" opens the quit
     * dialog; otherwise the top entry is popped. Because the second-SMS check runs first, that
     * screen never shows the dialog, even when the first SMS fragment is also attached.
     */
    @Override
    public void onBackPressed() {
        // 如果堆栈中的Fragment为空，返回键退出SDK
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            showQuitSDKDialog();
        } else {
            if (getSupportFragmentManager().findFragmentByTag("QPayBankSecondSMSFragment")!=null){//该界面不响应返回
                return;
            }
            if (getSupportFragmentManager().findFragmentByTag("QPayBankSMSFragment")!=null) {//短信界面返回时提示退出
                showQuitSDKDialog();
                return;
            }
            getSupportFragmentManager().popBackStack();
        }
    }


    /**
     * 确认退出sdk
     */
    private void showQuitSDKDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("content", ResUtil.getString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", ResUtil.getString(R.string.paysdk_no));
        bundle.putString("rightTxt", ResUtil.getString(R.string.paysdk_yes));
        CustomDialog.setLeftBtnTxt(bundle, ResUtil.getString(R.string.paysdk_no));
        CustomDialog.setRightBtnTxt(bundle, ResUtil.getString(R.string.paysdk_yes));
        // Choosing "no" only closes the dialog and leaves the current screen as it was.
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.dismissDialog();
            }
        });
        // Choosing "yes" closes the dialog first, then exits the SDK with ABORT because the
        // payment is not complete.
        CustomDialog.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
            }
        });
        CustomDialog.show(getSupportFragmentManager(), bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only this list is kept. Keys such as "smsType" or "bankName" are dropped, and
        // showQpaySmsFragment writes them again from "cardBinCheck" and "cardNum" when onCreate
        // runs.
        if (null != mBundle) {
            outState.putString("maskPhone", mBundle.getString("maskPhone"));
            outState.putParcelable("cashierSms", mBundle.getParcelable("cashierSms"));
            outState.putString("payOrderId", mBundle.getString("payOrderId"));
            // A missing "payMoney" is saved as 0 and a missing "isFrontCashier" as false, because
            // the primitive getters return those defaults.
            outState.putLong("payMoney", mBundle.getLong("payMoney"));
            outState.putParcelable("cardBinCheck", mBundle.getParcelable("cardBinCheck"));
            outState.putString("propCheckResult", mBundle.getString("propCheckResult"));
            outState.putString("signScene", mBundle.getString("signScene"));
            outState.putParcelable("cashierBean", mBundle.getParcelable("cashierBean"));
            outState.putBoolean("isFrontCashier", mBundle.getBoolean("isFrontCashier"));
            outState.putStringArray("merchantOrderIds", mBundle.getStringArray("merchantOrderIds"));
            outState.putString("cardNum", mBundle.getString("cardNum"));
            outState.putString("installment", mBundle.getString("installment"));
            outState.putString("orderType", mBundle.getString("orderType"));
            outState.putString("quickAuthId", mBundle.getString("quickAuthId"));
            outState.putString("quickAuthType", mBundle.getString("quickAuthType"));
            outState.putParcelableArrayList("salesModeStamp", mBundle.getParcelableArrayList("salesModeStamp"));
            outState.putParcelableArrayList("selectedCoupons", mBundle.getParcelableArrayList("selectedCoupons"));
            outState.putParcelableArrayList("otherCombPayInfo", mBundle.getParcelableArrayList("otherCombPayInfo"));
        }
    }
}
