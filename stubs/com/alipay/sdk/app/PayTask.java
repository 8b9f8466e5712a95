// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). There is no Alipay to pay with: a
// payment answers "cancelled by the user" (resultStatus 6001) unless a test's own call set another
// result map with setResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> sTestResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the map the next payments answer with (null: cancelled again). */
    public static void setResultForTest(Map<String, String> result) {
        sTestResult = result;
    }

    /** Blocks like the real call; keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        if (sTestResult != null) {
            return new HashMap<>(sTestResult);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
