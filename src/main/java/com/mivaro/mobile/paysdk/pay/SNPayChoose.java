/*
 * Opens the payment-channel recommendation and selection page, using one shared instance for the
 * whole process, and passes the chosen PDP response beans back to a listener supplied by the
 * caller. showRecommend and choosePayChannel take the same path: when not busy, they check the
 * Bundle, start PayPDPChooseActivity with it as extras, and then store the listener. Other code
 * supplies the first-stage bean, the second-stage bean and the result through the setters, then
 * calls chooseUpdate. chooseUpdate clears the busy flag, gives the listener the result plus a map
 * of both beans, and then nulls the listener and the beans. reset clears only the busy flag.
 */
package com.mivaro.mobile.paysdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPSecResponseBean;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.pdp.PayPDPChooseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * SNPayChoose
 */
public class SNPayChoose {
    private static final String TAG = "SNPayChoose";
    /**
     * Blocks a second launch while the page is open. jumpToChoosePage sets it only when the app is
     * in the foreground, and chooseUpdate or reset clear it.
     */
    private boolean isSDKStart = false;
    private static SNPayChoose instance;
    private CashierChooseInterface cashierChooseInterface;
    // 存储pdp接口，一次、二次返回的结果
    private PayModesPDPResponseBean payModesPDPResponseBean;
    private PayModesPDPSecResponseBean payModesPDPSecResponseBean;
    /**
     * Passed to the listener by chooseUpdate. close does not clear it, so it keeps its last value
     * until setSdkResult is called again.
     */
    private SNPay.SDKResult sdkResult;

    public static synchronized SNPayChoose getInstance() {
        if (instance == null) {
            instance = new SNPayChoose();
        }
        return instance;
    }

    public boolean isSDKStart() {
        return isSDKStart;
    }

    public void setSDKStart(boolean SDKStart) {
        isSDKStart = SDKStart;
    }

    public void setPayModesPDPResponseBean(PayModesPDPResponseBean mPayModesPDPResponseBean) {
        this.payModesPDPResponseBean = mPayModesPDPResponseBean;
    }

    public void setPayModesPDPSecResponseBean(PayModesPDPSecResponseBean mPayModesPDPSecResponseBean) {
        this.payModesPDPSecResponseBean = mPayModesPDPSecResponseBean;
    }

    /**
     * 支付渠道专属推荐
     */
    public void showRecommend(final Bundle argBundle, final Activity activity, CashierChooseInterface cashierChooseInterface) {

        if (!isSDKStart()) {
            jumpToChoosePage(argBundle, activity);
            // Stored after jumpToChoosePage returns, so the listener is kept even when the Bundle
            // was rejected and exitChooseSDK has already run.
            this.cashierChooseInterface = cashierChooseInterface;
        } else {
            // A call made while a launch is active is only logged. Its Bundle and listener are
            // ignored, and the first listener stays.
            LogUtils.d(TAG, "multi  start");
            SnStatisticUtils.log(TAG, "showRecommend  multi  start");
        }

    }


    /**
     * 支付渠道专属
     */
    public void choosePayChannel(final Bundle argBundle, final Activity activity, CashierChooseInterface cashierChooseInterface) {
        if (!isSDKStart()) {
            jumpToChoosePage(argBundle, activity);
            this.cashierChooseInterface = cashierChooseInterface;
        } else {
            LogUtils.d(TAG, "multi  start");
            SnStatisticUtils.log(TAG, "choosePayChannel  multi  start");
        }
    }

    /**
     * 跳转到优惠推荐/支付渠道专属
     *
     */
    private void jumpToChoosePage(Bundle argBundle, Activity activity) {
        if (isArgIllegal(argBundle)) {
            SDKUtils.exitChooseSDK(SNPay.SDKResult.FAILURE);
            return;
        }

        // While the app is in the background the flag stays false, so the next call is not
        // rejected as a repeat.
        if(!ActivityUtil.isAppBackground()){
            setSDKStart(true);
        }

        Intent intent = new Intent(activity, PayPDPChooseActivity.class);
        intent.putExtras(argBundle);
        activity.startActivity(intent);
    }

    /**
     * 验证跳转参数Bundle是否合法
     */
    private boolean isArgIllegal(final Bundle argBundle) {
        if (argBundle == null) {
            return true;
        }
        // recommendInfo must hold a first-stage or a second-stage PDP bean. A missing key, or any
        // other Parcelable type, counts as illegal. The bean is only checked here, not stored.
        Parcelable parcelable = argBundle.getParcelable("recommendInfo");
        return parcelable == null || (!(parcelable instanceof PayModesPDPResponseBean)
                && !(parcelable instanceof PayModesPDPSecResponseBean));
    }

    /**
     * 设置支付结果
     */
    public void setSdkResult(SNPay.SDKResult sdkResult) {
        this.sdkResult = sdkResult;
    }


    /**
     * chooseSDK优惠选中返回map
     */
    private Map<String, Object> getResultMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The listener reads these two fixed keys. Either value is null if its setter has not been
        // called since the last close.
        map.put("ChooseResponseBean", payModesPDPResponseBean);
        map.put("SecChooseResponseBean", payModesPDPSecResponseBean);
        return map;
    }


    /**
     * 优惠推荐返回
     */
    public void chooseUpdate() {
        setSDKStart(false);
        // With no listener, the result is only logged, but close below still clears the listener
        // and the beans.
        if (cashierChooseInterface != null) {
            cashierChooseInterface.onCompeleted(sdkResult, getResultMap());
        } else {
            LogUtils.d(TAG, "cashierChooseInterface ==null");
        }
        close();
    }

    /**
     * 清除回调并重置结果
     */
    private void close() {
        cashierChooseInterface = null;
        resetResultMap();
    }

    /**
     * 重置一次/ 二次选中对象
     */
    private void resetResultMap() {
        // Clearing both beans keeps the next selection from reporting the beans of the previous
        // one.
        payModesPDPResponseBean = null;
        payModesPDPSecResponseBean = null;
    }

    /**
     * 重置启动状态
     */
    public void reset() {
        // Unlike close, this leaves the listener and the stored beans in place; only chooseUpdate
        // clears them.
        setSDKStart(false);
    }

    /**
     * 定义收银台回调接口
     * <p>
     * 收银台选中返回-回调接口
     */
    public interface CashierChooseInterface {
        /**
         * 支付或选中已完成
         */
        void onCompeleted(SNPay.SDKResult sdkResult, Map<String, Object> map);
    }
}
