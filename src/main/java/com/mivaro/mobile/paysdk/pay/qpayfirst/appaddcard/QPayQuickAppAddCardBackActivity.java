/*
 * Receives the deep link that a bank app opens after a card-signing flow and hands the result back
 * to QPayQuickAppAddCardManager. onCreate reads the value of the first query parameter as the sign
 * number, reports success for the quick-bind or continue-sign paths, and then finishes; any other
 * path just closes the page. onResume and onPause report page-view statistics from a fixed page
 * map.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.appaddcard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 新快捷支付签约回调页面
 */
public class QPayQuickAppAddCardBackActivity extends BaseActivity {

    private static final String TAG = "QPayQuickAppAddCardBackActivity";

    private static final String JRScheme = "snpaywap";
    // 易购
    private static final String EBScheme = "suningebuyopenpay";
    private static final String XDScheme = "suningnearbyopenpay";

    // 签约成功路径
    private static final String pathQuickBindCard = "/quickbindcard";

    // 续约成功路径
    private static final String pathContinueSign = "/continuesign";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk_activity_prepare);
        LogUtils.e(TAG, "onCreate");

        // Any exception, including one from an intent with no data URI, skips the success report
        // and just closes the page.
        try {
            Intent intent = getIntent();
            Uri wapUri = intent.getData();

            String wapScheme = wapUri.getScheme();
            String wapHost = wapUri.getHost();
            int wapPort = wapUri.getPort();
            String wapPath = wapUri.getPath();
            String wapQuery = wapUri.getQuery();
            LogUtils.e(TAG, "wapScheme:" + wapScheme + "---" + "wapHost:" + wapHost + "---" + "wapPort:" + wapPort + "---" + "wapPath:" + wapPath + "---" + "wapQuery:" + wapQuery);
            String signNo = "";
            if (!TextUtils.isEmpty(wapQuery)) {
                // 通过Query参数获取
                String[] data = wapQuery.split("&")[0].split("=");
                if (data.length > 1) {
                    signNo = data[1];
                }
            }

            // Both paths report the same success. The manager needs the activity stored by an
            // earlier startBankAppAddCard, and an exception from it lands in the catch below.
            if (pathQuickBindCard.equals(wapPath)) {
                QPayQuickAppAddCardManager.getInstance().appAddCardSuccess(signNo);
            } else if (pathContinueSign.equals(wapPath)) {
                QPayQuickAppAddCardManager.getInstance().appAddCardSuccess(signNo);
            }
            finish();
        } catch (Exception e) {
            finish();
        }

    }

    protected void onResume() {
        super.onResume();
        SnStatisticUtils.onActivityResume(this, getFragmentShowStatisticsData());
    }

    @Override
    protected void onPause() {
        SnStatisticUtils.onActivityPause(this, getFragmentShowStatisticsData());
        super.onPause();
    }

    /**
     * A new map is built on each call, so resume and pause report identical page identifiers.
     */
    private Map<String, String> getFragmentShowStatisticsData() {
        Map<String, String> data = new HashMap();
        data.put("pageid", "JR010101004100090005");
        data.put("pageName", "SDK收银台-添卡-银行返回中间页");
        return data;
    }
}
