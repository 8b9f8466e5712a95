/*
 * Starts Alipay and WeChat payments from an Activity held by weak reference. payByAli runs the
 * blocking payV2 call on a pool thread and posts the result map to PayHandler. PayHandler wraps
 * the map in PayResult and hands it to the PayOverInterface given at construction. payByWx builds
 * a PayReq from a JSON object and sends it through the caller's IWXAPI, and no result comes back
 * through this class. Both methods return at once when the Activity is gone.
 */
package com.mivaro.proprietary.common.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.valvavex.net.cn.utils.upload.ThreadPoolManager;
import com.mivaro.proprietary.common.model.pay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/**
 *  客户端支付
 */
public class PayManager {

    public static final String JSON_KEY_PAY_INFOR = "pay_infor";
    // 支付方式
    private static final int PAY_BY_ALI = 1;
    /**
     * Held weakly so a pending payment doesn't keep a closed Activity alive. It is checked before
     * the task is queued and again inside it.
     */
    private WeakReference<Activity> reference;
    public static final String JSON_KEY_WX = "wx";
    public static final String JSON_KEY_ZFB = "zfb";
    public static final String JSON_KEY_GCORDERNO = "gcOrderNo";
    public static final String JSON_KEY_PAY_METHOD = "pay_method";

    public PayManager(Activity activity, PayOverInterface iPayOverInterface){
        reference = new WeakReference<>(activity);
        mPayHandler = new PayHandler(iPayOverInterface);
    }
    /**
     * This form leaves mPayHandler unset, while payByWx never touches the handler.
     */
    public PayManager(Activity activity){
        reference = new WeakReference<>(activity);
    }

    /***
     * 订单信息
     **/
    public void payByAli(final String orderInfo) {
        if(reference == null || reference.get() == null) {
            return;
        }
        // payV2 blocks until the user finishes, so it runs on ThreadPoolManager instead of the
        // caller's thread. The Activity is read again inside the task because it may be gone by
        // the time the task runs.
        Runnable alipayRunnable = new Runnable() {
            @Override
            public void run() {
                Activity activity = reference.get();
                if (activity == null) {
                    return;
                }
                PayTask alipay = new PayTask(activity);
                // 支付结果返回
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result map travels as msg.obj tagged with PAY_BY_ALI, so handleMessage knows
                // to cast it back to a Map.
                Message msg = new Message();
                msg.what = PAY_BY_ALI;
                msg.obj = result;
                mPayHandler.sendMessage(msg);
            }
        };
        Runnable payRunnable = alipayRunnable;
        ThreadPoolManager.getInstance().addExecuteTask(payRunnable );
    }


    private PayHandler mPayHandler;
    private String orderInfo;

    public static final String ALIPAY_SUCCESS = "9000";
    public static final String ALIPAY_CANCEL = "6001";
    public static final String ALIPAY_FAILURE = "4000";
    public static final String WX_NOT_INSTALL = "-2000";
    public static final String ALIPAY_DEAL = "8000";
    public static final String ALIPAY_NETERROR = "6002";
    public static final String ALIPAY_AGAIN = "5000";


    /**
     * Being static, it holds no reference to PayManager or the Activity. Its no-argument Handler
     * constructor binds it to the Looper of the thread that builds the PayManager, so payOver runs
     * there.
     */
    private static class PayHandler extends Handler {

        PayOverInterface iPayOverInterface;

        public PayHandler(PayOverInterface iPayOverInterface){
            this.iPayOverInterface = iPayOverInterface;
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_BY_ALI:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // With a null listener, the result is dropped.
                    if(iPayOverInterface != null)
                        iPayOverInterface.payOver(payResult);
                    break;

            }
        }

    }


    /**
     * 微信支付
     */
    public void payByWx(JSONObject data, IWXAPI api) {
        if (reference == null || reference.get() == null) {
            return;
        }
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WX_APP_ID";
        // optString returns "" for a missing key, so an absent field is sent as an empty string
        // instead of failing.
        payReq.partnerId = data.optString("partnerId");
        payReq.prepayId = data.optString("prepayId");
        payReq.packageValue = data.optString("packageValue");
        payReq.nonceStr = data.optString("nonceStr");
        payReq.timeStamp = data.optString("timeStamp");
        payReq.sign = data.optString("sign");
        api.sendReq(payReq);
    }







    public interface PayOverInterface{
        void payOver(PayResult payResult);
    }


}
