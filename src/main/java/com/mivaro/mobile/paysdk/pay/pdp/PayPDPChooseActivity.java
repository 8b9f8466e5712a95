/*
 * Shows a bottom-sheet chooser whose content fragment depends on the "recommendInfo" parcelable.
 * On first creation that value comes from the launching intent's extras, and after recreation it
 * comes from the saved state. onCreate must set paramBundle and paddingValue before initScene
 * runs, because initScene reads the bundle and every fragment init reads the padding. The bean
 * that was read is saved again under the same key, so a recreated sheet takes the same branch.
 * Back presses pop fragments first and leave the SDK with ABORT once the stack is empty;
 * destruction resets the shared SNPayChoose instance.
 */
package com.mivaro.mobile.paysdk.pay.pdp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceInfoUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.SNPayChoose;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPSecResponseBean;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.pdp.fragment.PayPDPPromotionListFragment;
import com.mivaro.mobile.paysdk.pay.pdp.fragment.PayPDPRxfListFragment;
import com.mivaro.mobile.paysdk.pay.pdp.fragment.PayPDPSecChooseFragment;

public class PayPDPChooseActivity extends PayBaseSheetActivity {

    /**
     * First-level recommendation, set only when recommendInfo is a PayModesPDPResponseBean; it is
     * written back to the saved state so recreation picks the same fragment.
     */
    private PayModesPDPResponseBean payModesPDPResponseBean;
    private PayModesPDPSecResponseBean payModesPDPSecResponseBean;
    /**
     * Either the intent extras or the restored state; initScene reads recommendInfo from it
     * whichever source was used.
     */
    private Bundle paramBundle;
    /**
     * Five dp converted to pixels, applied to the left, right and bottom container padding of
     * every fragment; the top padding is always zero.
     */
    int paddingValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            paramBundle = getIntent().getExtras();
        } else {
            paramBundle = savedInstanceState;
        }
        paddingValue = DeviceInfoUtil.dip2px(5f);
        initScene();
    }

    /**
     * 根据推荐信息的类型，判断fragment初始化显示
     */
    private void initScene() {
        // Anything that is not a PayModesPDPResponseBean, a null value included, falls to the else
        // branch and is cast to the second-level bean.
        Parcelable recommendInfo = paramBundle.getParcelable("recommendInfo");
        if (recommendInfo instanceof PayModesPDPResponseBean) {
            payModesPDPResponseBean = (PayModesPDPResponseBean) recommendInfo;
            if (isRxfRecommend(payModesPDPResponseBean)) {
                initRxfRecommendFragment();
            } else {
                initPromitionListFragment();
            }
        } else {
            payModesPDPSecResponseBean = (PayModesPDPSecResponseBean) recommendInfo;
            initSecChooseFragment();
        }
    }

    /**
     * Returns true only for the label code EPP_CREDITPAYS; a null bean or any other code, null
     * included, gives false and therefore the ordinary promotion list.
     */
    private boolean isRxfRecommend(PayModesPDPResponseBean responseBean) {
        if (responseBean == null) {
            return false;
        }
        if ("EPP_CREDITPAYS".equals(responseBean.getPayLabelCode())) {
            return true;
        }
        return false;
    }

    /**
     * 普通优惠券列表
     */
    private void initPromitionListFragment() {
        PayPDPPromotionListFragment promotionListFragment = new PayPDPPromotionListFragment();
        setContainerPadding(paddingValue, 0, paddingValue, paddingValue);
        replaceFragmentWithAnim(promotionListFragment, PayPDPPromotionListFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
    }

    /**
     * 分期推荐列表
     */
    private void initRxfRecommendFragment() {
        PayPDPRxfListFragment payPDPRxfListFragment = new PayPDPRxfListFragment();
        setContainerPadding(paddingValue, 0, paddingValue, paddingValue);
        replaceFragmentWithAnim(payPDPRxfListFragment, PayPDPRxfListFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
    }

    private void initSecChooseFragment() {
        PayPDPSecChooseFragment payPDPSecChooseFragment = new PayPDPSecChooseFragment();
        setContainerPadding(paddingValue, 0, paddingValue, paddingValue);

        replaceFragmentWithAnim(payPDPSecChooseFragment,
                PayPDPSecChooseFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
    }

    @Override
    public void onBackPressed() {
        // Stacked fragments are unwound one at a time before the sheet itself is abandoned.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            SDKUtils.exitChooseSDK(SNPay.SDKResult.ABORT);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the code the promotion list adapter uses to open the coupon page; a
        // cancelled return from it is only forwarded to the superclass.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // In every other case, result code 1 (Activity.RESULT_FIRST_USER) ends the choose SDK
            // with UPDATE before the superclass also sees the result.
            if (resultCode == 1) {
                SDKUtils.exitChooseSDK(SNPay.SDKResult.UPDATE);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both beans are written under the same key; initScene tells them apart on restore with
        // its instanceof check.
        if (payModesPDPResponseBean != null) {
            outState.putParcelable("recommendInfo", payModesPDPResponseBean);
        }
        if (payModesPDPSecResponseBean != null) {
            outState.putParcelable("recommendInfo", payModesPDPSecResponseBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared SNPayChoose singleton when this sheet is destroyed.
        SNPayChoose.getInstance().reset();
    }
}
