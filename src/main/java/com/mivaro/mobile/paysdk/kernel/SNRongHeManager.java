package com.mivaro.mobile.paysdk.kernel;

import android.content.Intent;

import com.mivaro.mobile.paysdk.kernel.wap.CommonWapActivity;

/**
 * 开通信用付/任性贷：打开开通页
 */
public class SNRongHeManager {

    private static SNRongHeManager instance;

    public static synchronized SNRongHeManager getInstance() {
        if (instance == null) {
            instance = new SNRongHeManager();
        }
        return instance;
    }

    public void startOpenRxdOrRxf(String url) {
        Intent intent = new Intent(PayKernelApplication.getInstance(), CommonWapActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PayKernelApplication.getInstance().startActivity(intent);
    }
}
