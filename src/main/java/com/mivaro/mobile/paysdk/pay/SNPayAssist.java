/*
 * Opens the single-click password-free payment page and sends its result back to one listener
 * supplied by the caller, using one shared instance for the whole process. openSingleClickPay
 * checks the busy flag, stores the listener, checks the Bundle and starts
 * PayAssistScpPrepareActivity with the Bundle as its extras. Other code records the outcome with
 * setSdkResult and then calls assistUpdate. assistUpdate clears the busy flag, passes the stored
 * result and an empty map to the listener, and drops the listener. reset clears the flag and the
 * listener without calling back. Of all these methods, only getInstance is synchronized.
 */
package com.mivaro.mobile.paysdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.PayAssistScpPrepareActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * SNPayAssist
 *
 */
public class SNPayAssist {
    private static final String TAG = "SNPayAssist";
    /**
     * Blocks a second launch while the page is open, but jumpToSingleClickPage sets it only when
     * the app is in the foreground.
     */
    private boolean isSDKStart = false;
    private static SNPayAssist instance;
    private CashierAssistInterface cashierAssistInterface;
    /**
     * Outcome that assistUpdate hands to the listener. close does not clear it, so an assistUpdate
     * with no new setSdkResult passes the earlier value, or null if none was ever set.
     */
    private SDKResult sdkResult;

    public static synchronized SNPayAssist getInstance() {
        if (instance == null) {
            instance = new SNPayAssist();
        }
        return instance;
    }


    public boolean isSDKStart() {
        return isSDKStart;
    }

    public void setSDKStart(boolean SDKStart) {
        isSDKStart = SDKStart;
    }


    /**
     * 设置支付结果
     */
    public void setSdkResult(SDKResult sdkResult) {
        this.sdkResult = sdkResult;
    }



    /**
     * 免密返回，走回调并清理状态
     */
    public void assistUpdate() {
        // The flag is cleared before the listener runs, so a callback that starts a new payment is
        // not rejected as a repeat launch.
        setSDKStart(false);
        if (cashierAssistInterface != null) {
            cashierAssistInterface.onCompeleted(sdkResult, getResultMap());
        } else {
            LogUtils.d(TAG, "cashierChooseInterface ==null");
        }
        close();
    }


    /**
     * 清除回调并重置结果
     */
    private void close() {
        cashierAssistInterface = null;
        resetResultMap();
    }

    private Map<String, Object> getResultMap() {
        // Returns a new, empty map on each call; this class never puts entries into it.
        return new HashMap<String, Object>();
    }

    /**
     * 单点闭环收银台免密支付
     */
    public void openSingleClickPay(final Bundle argBundle, final Activity activity,
                                   CashierAssistInterface cashierAssistInterface) {
        if (!isSDKStart()) {
            // Stored before the jump, so a FAILURE for illegal arguments reaches this listener.
            this.cashierAssistInterface = cashierAssistInterface;
            jumpToSingleClickPage(argBundle, activity);
        } else {
            // A call made while a launch is active is only logged. Its Bundle and listener are
            // ignored, and the first listener stays in place.
            LogUtils.d(TAG, "multi openSingleClickPay");
            SnStatisticUtils.log(TAG, "openSingleClickPay  multi  start");
        }
    }

    /**
     * 跳转到单点闭环页面
     */
    private void jumpToSingleClickPage(Bundle argBundle, Activity activity) {
        if (isSingleClickArgIllegal(argBundle)) {
            SDKUtils.exitAssistSDK(SDKResult.FAILURE);
            return;
        }
        // In the background the flag stays false, so a later call is not treated as a repeat
        // launch.
        if (!ActivityUtil.isAppBackground()) {
            setSDKStart(true);
        }
        Intent intent = new Intent(activity, PayAssistScpPrepareActivity.class);
        intent.putExtras(argBundle);
        activity.startActivity(intent);
    }

    /**
     * 验证跳转参数Bundle是否合法
     */
    private boolean isSingleClickArgIllegal(final Bundle argBundle) {
        // Rejects a null Bundle, or one whose sysInfo string is missing or empty; for example, a
        // Bundle with sysInfo set to "" fails.
        return argBundle == null || TextUtils.isEmpty(argBundle.getString("sysInfo"));
    }


    /**
     * 重置启动状态并清除数据
     */
    void reset() {
        setSDKStart(false);
        close();
    }

    private void resetResultMap() {

    }

    /**
     * 定义收银台回调接口
     * <p>
     * 收银台选中返回-回调接口
     */
    public interface CashierAssistInterface {
        /**
         * 支付或选中已完成
         */
        void onCompeleted(SDKResult sdkResult, Map<String, Object> map);
    }

    public enum SDKResult {
        SUCCESS,
        FAILURE,
        ABORT,
        TIMEOUT
    }
}
