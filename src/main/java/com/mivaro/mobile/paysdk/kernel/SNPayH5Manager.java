package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.wap.CommonWapActivity;

/**
 * 收银台内打开的 H5 业务（反洗钱资料、活动页）：页面到达完成地址或被关闭时回调
 */
public class SNPayH5Manager {

    private static SNPayH5Manager instance;

    private H5BusinessListener mListener;

    private boolean isInH5;

    public static synchronized SNPayH5Manager getInstance() {
        if (instance == null) {
            instance = new SNPayH5Manager();
        }
        return instance;
    }

    public void routeToAml(Activity activity, String url, H5BusinessListener listener) {
        startH5(activity, url, true, listener);
    }

    /**
     * @param needLogin 页面需要带登录态
     */
    public void bannerToSimpleH5Activity(Activity activity, String url, boolean needLogin, H5BusinessListener listener) {
        startH5(activity, url, needLogin, listener);
    }

    private void startH5(Activity activity, String url, boolean needLogin, H5BusinessListener listener) {
        mListener = listener;
        isInH5 = true;
        Intent intent = new Intent(activity, CommonWapActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("needLogin", needLogin);
        intent.putExtra("fromH5Manager", true);
        activity.startActivity(intent);
    }

    public boolean isInH5() {
        return isInH5;
    }

    public void finish(KernelConfig.SDKResult result) {
        isInH5 = false;
        H5BusinessListener listener = mListener;
        mListener = null;
        if (listener != null) {
            listener.onBusinessCallBack(result);
        }
    }

    public void forceFinish() {
        isInH5 = false;
        mListener = null;
    }

    public interface H5BusinessListener {
        void onBusinessCallBack(KernelConfig.SDKResult result);
    }
}
