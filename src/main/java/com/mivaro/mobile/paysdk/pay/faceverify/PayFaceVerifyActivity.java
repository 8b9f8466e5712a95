/*
 * Hosts one of three SMS-check fragments after face verification, picking it from two flags in the
 * launch extras and handing the whole extras bundle to it as arguments. onCreate takes the bundle
 * from the intent on a fresh start and from the saved state on recreation. Because of that,
 * onSaveInstanceState must copy every key the chosen fragment reads, and it copies a different key
 * set for each branch that initFragment can choose. The back key does nothing while this screen is
 * shown.
 */
package com.mivaro.mobile.paysdk.pay.faceverify;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.FrontCashierSmsFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.SMSCheckFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.SingleClickPaySmsFragment;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

/**
 * @ClassName PayFaceVerifyActivity
 * @Description 面部验证结果Activity
 */
public class PayFaceVerifyActivity extends BaseActivity {

    /**
     * Source of all fragment arguments; after recreation it is the saved-state bundle, so it then
     * holds only the keys copied in onSaveInstanceState.
     */
    private Bundle paramBundle;
    private boolean isFromSinglePay;
    private boolean isFrontCashier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null saved state means a first launch, so the intent extras are used; otherwise the
        // keys written by onSaveInstanceState take their place.
        if (savedInstanceState == null) {
            paramBundle = getIntent().getExtras();
        } else {
            paramBundle = savedInstanceState;
        }
        dismissHeadTitle();
        removeSpaceView();
        initFragment();
    }

    /**
     * Hides the spacer only when the inflated layout contains one; a layout without it is left
     * alone.
     */
    private void removeSpaceView(){
        View view = findViewById(R.id.space_view);
        if(view != null){
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Single-click pay takes priority when both flags are true; with neither set, for example a
     * bundle lacking both keys, the default SMSCheckFragment is used. The flags are kept in fields
     * because onSaveInstanceState reuses them.
     */
    private void initFragment(){
        isFromSinglePay = paramBundle.getBoolean("isFromSinglePay", false);
        isFrontCashier = paramBundle.getBoolean("isFrontCashier", false);
        if(isFromSinglePay){
            SingleClickPaySmsFragment singleClickPaySmsFragment = new SingleClickPaySmsFragment();
            singleClickPaySmsFragment.setArguments(paramBundle);
            initFragment(singleClickPaySmsFragment);
        }else if(isFrontCashier){
            FrontCashierSmsFragment faceFrontFragment = new FrontCashierSmsFragment();
            faceFrontFragment.setArguments(paramBundle);
            initFragment(faceFrontFragment);
        }else{
            SMSCheckFragment smsCheckFragment = new SMSCheckFragment();
            smsCheckFragment.setArguments(paramBundle);
            initFragment(smsCheckFragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(paramBundle !=null){
            if(null != paramBundle.getParcelable("singleClickPaySmsInfo")){
                outState.putParcelable("singleClickPaySmsInfo",paramBundle.getParcelable("singleClickPaySmsInfo"));
                outState.putBoolean("isPreEbuy", paramBundle.getBoolean("isPreEbuy", false));
            }
            // Only the default branch's extra fields are saved; without them a recreated default
            // fragment would lose its data, since paramBundle becomes the saved state.
            if(!isFromSinglePay && !isFrontCashier){
                outState.putParcelable("chasierBean", paramBundle.getParcelable("chasierBean"));
                outState.putParcelable("paySms", paramBundle.getParcelable("paySms"));
                outState.putString("installment", paramBundle.getString("installment"));
                outState.putString("simplePass", paramBundle.getString("simplePass"));
                outState.putInt("checkedModel", paramBundle.getInt("checkedModel"));
                outState.putBoolean("isPayPwd", paramBundle.getBoolean("isPayPwd"));
                outState.putLong("payMoney", paramBundle.getLong("payMoney"));
            }

            // The front-cashier branch saves the key cashierBean while the default branch saves
            // chasierBean, so each key must match what its fragment reads.
            if(!isFromSinglePay && isFrontCashier){
                outState.putParcelable("cashierBean", paramBundle.getParcelable("cashierBean"));
                outState.putParcelable("paySms", paramBundle.getParcelable("paySms"));
            }
            outState.putString("faceVerifyToken", paramBundle.getString("faceVerifyToken",""));
            outState.putString("faceVerifySerialNo", paramBundle.getString("faceVerifySerialNo",""));
            // Writing both flags back makes initFragment choose the same fragment after
            // recreation.
            outState.putBoolean("isFromSinglePay", isFromSinglePay);
            outState.putBoolean("isFrontCashier", isFrontCashier);
            outState.putBoolean("isFaceMode", paramBundle.getBoolean("isFaceMode", false));
        }
    }

    /**
     * Left empty so the system back key is swallowed on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
