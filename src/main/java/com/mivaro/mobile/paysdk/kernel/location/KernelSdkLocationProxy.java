package com.mivaro.mobile.paysdk.kernel.location;

import android.app.Activity;

import java.util.Map;

/**
 * 内核向宿主要定位：宿主登记启动回调，定位结果经 ISdkLocationCallBack 回到内核
 */
public class KernelSdkLocationProxy {

    private static ISdkStartLocationCallBack sStartCallback;

    public static void setStartCallback(ISdkStartLocationCallBack callback) {
        sStartCallback = callback;
    }

    public static void startLocation(Activity activity, ISdkLocationCallBack callBack) {
        if (sStartCallback != null) {
            sStartCallback.onStart(activity, callBack);
        }
    }

    public interface ISdkStartLocationCallBack {
        void onStart(Activity activity, ISdkLocationCallBack iSdkLocationCallBack);
    }

    public interface ISdkLocationCallBack {
        void onResponse(Map<String, Object> map);
    }
}
