/*
 * Hosts NewAccountFreezeFragment and passes its launch extras, or its restored state, as the
 * fragment's arguments. isPre controls whether the header back button is shown, and tipMsg is kept
 * across recreation. Back records a statistics click, then pops fragments or reports SUCCESS to
 * SNNewAccountFreezeManager and finishes.
 */
package com.mivaro.mobile.paysdk.kernel.auth;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.SNNewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 账户冻结
 *
 */
public class NewAccountFreezeActivity extends BaseActivity{
    private boolean isPre;
    private String tipMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_kernel_new_account_freeze_title);

        Bundle bundle = savedInstanceState;
        // On first creation the intent must carry extras; a null bundle here would fail at the
        // next read.
        if (savedInstanceState == null) {
            bundle = getIntent().getExtras();
        }

        isPre = bundle.getBoolean("isPre", false);
        tipMsg = bundle.getString("tipMsg");

        // Without isPre the header back button is hidden, and the fragment shows its own cancel
        // link instead.
        if (!isPre) {
            //隐藏左上角返回键
            dismissHeadLeftBtn();
        }

        NewAccountFreezeFragment fragment = new NewAccountFreezeFragment();
        fragment.setArguments(bundle);
        initFragment(fragment, NewAccountFreezeFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        SnStatisticUtils.setClickEvent(getBackClickStatisticsData());
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            // Even leaving by back counts as SUCCESS, the same result the fragment's cancel link
            // reports.
            SNNewAccountFreezeManager.getInstance().finish(KernelConfig.SDKResult.SUCCESS);
            finish();
        }
    }

    private Map<String, String> getBackClickStatisticsData(){
        Map<String, String> sensorsMap = new HashMap<>();
        sensorsMap.put("pageid","JR01010100310009001F");
        sensorsMap.put("pageName","SDK收银台-反洗钱补全信息提示页面");
        sensorsMap.put("modid","div20210107120251786");
        sensorsMap.put("eleid","pit20210107120551207");
        return sensorsMap;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty tipMsg is not saved, so after recreation it reads back as null.
        if (!TextUtils.isEmpty(tipMsg)) {
            outState.putString("tipMsg", tipMsg);
        }
        outState.putBoolean("isPre", isPre);
    }
}
