package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.paysdk.kernel.auth.NewAccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;

/**
 * 新开户冻结（需补全九要素）流程
 */
public class SNNewAccountFreezeManager {

    private static SNNewAccountFreezeManager instance;

    private NewAccountFreezeListener mListener;

    private boolean isInNewAccountFreeze;

    private String mGuideUrl;

    public static synchronized SNNewAccountFreezeManager getInstance() {
        if (instance == null) {
            instance = new SNNewAccountFreezeManager();
        }
        return instance;
    }

    /**
     * @param guideUrl 补全资料的页面
     * @param isPre    收银台前置校验时为 true，可返回
     */
    public void startNewAccountFreezeLib(Activity activity, String guideUrl, String tipMsg, boolean isPre,
                                         NewAccountFreezeListener listener) {
        mListener = listener;
        mGuideUrl = guideUrl;
        isInNewAccountFreeze = true;
        Intent intent = new Intent(activity, NewAccountFreezeActivity.class);
        intent.putExtra("tipMsg", tipMsg);
        intent.putExtra("isPre", isPre);
        activity.startActivity(intent);
    }

    public void unFreeze(Activity activity) {
        ActivityUtil.RouteToH5(activity, mGuideUrl, "完善资料");
    }

    public boolean isInNewAccountFreeze() {
        return isInNewAccountFreeze;
    }

    public void finish(KernelConfig.SDKResult result) {
        isInNewAccountFreeze = false;
        NewAccountFreezeListener listener = mListener;
        mListener = null;
        if (listener != null) {
            listener.onNewAccountFreezeCallBack(result);
        }
    }

    public void forceFinish() {
        isInNewAccountFreeze = false;
        mListener = null;
    }

    public interface NewAccountFreezeListener {
        void onNewAccountFreezeCallBack(KernelConfig.SDKResult result);
    }
}
