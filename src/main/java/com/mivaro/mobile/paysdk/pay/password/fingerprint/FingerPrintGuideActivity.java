/*
 * Hosts the fingerprint payment guide. It takes the launch parameters, registers the kernel
 * application with the fingerprint SDK, and mounts FingerPrintGuideFragment with those parameters
 * as its arguments. On first creation the parameters come from intent extras; after recreation
 * they come from the saved state, which onSaveInstanceState fills with only the from, isOpened and
 * mToken values. Back records a close-click statistics event and exits the SDK with SUCCESS. Page
 * statistics are reported in onResume and onPause under the same page name.
 */
package com.mivaro.mobile.paysdk.pay.password.fingerprint;

import android.os.Bundle;

import com.mivaro.mobile.epa.fingerprintsdk.FpApplication;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 指纹引导页
 */
public class FingerPrintGuideActivity extends BaseActivity {

    /**
     * Holds either the intent extras or the restored state, and may be null when the intent had no
     * extras.
     */
    private Bundle paramBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            paramBundle = getIntent().getExtras();
        } else {
            paramBundle = savedInstanceState;
        }

        // Registered before the fragment is created, so the fingerprint SDK has the application in
        // place when the fragment attaches.
        FpApplication.setFpApplication(PayKernelApplication.getInstance());

        setHeadTitle(R.string.paysdk_fingerprint_pay_text);
        FingerPrintGuideFragment fragment = new FingerPrintGuideFragment();
        fragment.setArguments(paramBundle);
        initFragment(fragment, FingerPrintGuideFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        // Back leaves the whole SDK instead of popping a fragment, and the statistics event is
        // sent first.
        SnStatisticUtils.setClickEvent(closeClickStatisticsData());
        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.onResume(this, ResUtil.getString(R.string.paysdk_static_ebuy_standard_finger_lead));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.onPause(this, ResUtil.getString(R.string.paysdk_static_ebuy_standard_finger_lead), "FingerPrintGuideActivity");
    }

    /**
     * 保存必要参数 当横竖屏变换的时候使用
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these three keys survive recreation. Any other extras from the original intent are
        // absent from paramBundle after a restore.
        if (paramBundle != null) {
            outState.putString("from", paramBundle.getString("from"));
            outState.putBoolean("isOpened", paramBundle.getBoolean("isOpened"));
            outState.putString("mToken", paramBundle.getString("mToken"));
        }
    }

    /**
     * Identifiers for the close-button click event, passed to SnStatisticUtils.setClickEvent on
     * back press.
     */
    private Map<String, String> closeClickStatisticsData() {
        Map<String, String> sdMap = new HashMap<>();
        sdMap.put("pageid", "JR010101003100090019");
        sdMap.put("modid", "div20200921115609001");
        sdMap.put("eleid", "pit20200921132334797");

        return sdMap;
    }
}
