package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.config.ConfigNetwork;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.trustlogin.net.TrustLoginNetDataHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;

/**
 * 联合登录：用宿主的登录态换取支付域的登录，再继续发起方的业务
 */
public class SNTrustLoginManager {

    private static SNTrustLoginManager instance;

    public static synchronized SNTrustLoginManager getInstance() {
        if (instance == null) {
            instance = new SNTrustLoginManager();
        }
        return instance;
    }

    public void executeTrustLogin(Activity activity, SNPayCookieType type, TrustLoginListener listener) {
        executeTrustLogin(activity, type, ConfigNetwork.getInstance().sdkServiceUrl, listener);
    }

    public void executeTrustLogin(Activity activity, SNPayCookieType type, String targetUrl, final TrustLoginListener listener) {
        new TrustLoginNetDataHelper().sendTrustLoginRequest(type, targetUrl, new NetDataListener<String>() {
            @Override
            public void onUpdate(String content) {
                if (listener != null) {
                    listener.onTrustLoginCallBack(TextUtils.isEmpty(content) ? KernelConfig.SDKResult.FAILURE
                            : KernelConfig.SDKResult.SUCCESS, content);
                }
            }
        });
    }

    public interface TrustLoginListener {
        void onTrustLoginCallBack(KernelConfig.SDKResult result, String content);
    }
}
