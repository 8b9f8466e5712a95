/*
 * Hosts the flashing-pay setting screen: onCreate titles the activity and installs a single
 * FlashingPayFragment, which holds all the controls. The activity itself only reports page
 * visibility to StatisticUtil around resume and pause, and handles the back key by logging a close
 * click before either popping a fragment or leaving the SDK.
 */
package com.mivaro.mobile.paysdk.pay.password.flashingpay;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

import java.util.HashMap;
import java.util.Map;

public class FlashingPayActivity extends BaseActivity {

    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_flashing_pay_text);
        FlashingPayFragment jotPayFragment = new FlashingPayFragment();
        initFragment(jotPayFragment, FlashingPayFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        SnStatisticUtils.setClickEvent(closeClickStatisticsData());
        // A pushed fragment is removed first; only when the back stack is empty does back end the
        // SDK, and it reports SUCCESS rather than a cancel result.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.onResume(this, ResUtil.getString(R.string.paysdk_static_ebuy_standard_nopwd_lead));

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.onPause(this, ResUtil.getString(R.string.paysdk_static_ebuy_standard_nopwd_lead), "FlashingPayActivity");
    }

    /**
     * Builds a fresh map on each back press holding the page, module and element identifiers of
     * the close click; the page id is the same one the fragment reports for its page view.
     */
    private Map<String, String> closeClickStatisticsData() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("pageid", "JR01010100310009001B");
        dataMap.put("modid", "div20200921133059786");
        dataMap.put("eleid", "pit20200921133156914");
        return dataMap;
    }
}
