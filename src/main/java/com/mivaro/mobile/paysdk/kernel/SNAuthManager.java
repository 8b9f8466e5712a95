package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.paysdk.kernel.auth.AuthGuideActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * 实名（高级）认证流程：打开认证引导页，结果经 AuthListener 回给发起方
 */
public class SNAuthManager {

    private static SNAuthManager instance;

    private AuthListener mAuthListener;

    private boolean isInAdvanceAuth;

    public static synchronized SNAuthManager getInstance() {
        if (instance == null) {
            instance = new SNAuthManager();
        }
        return instance;
    }

    /**
     * @param isVerifying 资料审核中：引导页返回时直接结束
     */
    public void startAuthLib(Activity activity, String tipMsg, String url, String appId, boolean needChangePhone,
                             boolean isVerifying, AuthListener listener) {
        mAuthListener = listener;
        Intent intent = new Intent(activity, AuthGuideActivity.class);
        intent.putExtra("tipMsg", tipMsg);
        intent.putExtra("url", url);
        intent.putExtra("appId", appId);
        intent.putExtra("needChangePhone", needChangePhone);
        intent.putExtra("isVerifying", isVerifying);
        activity.startActivityForResult(intent, 1);
    }

    public boolean isInAdvanceAuth() {
        return isInAdvanceAuth;
    }

    public void setIsInAdvanceAuth(boolean inAdvanceAuth) {
        isInAdvanceAuth = inAdvanceAuth;
    }

    public void finish(KernelConfig.SDKResult result) {
        isInAdvanceAuth = false;
        AuthListener listener = mAuthListener;
        mAuthListener = null;
        if (listener != null) {
            listener.onAuthCallBack(result);
        }
    }

    /**
     * 外部重新发起支付时强制结束，不再回调
     */
    public void forceFinish() {
        isInAdvanceAuth = false;
        mAuthListener = null;
    }

    public interface AuthListener {
        void onAuthCallBack(KernelConfig.SDKResult result);
    }
}
