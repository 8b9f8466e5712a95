package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.mobile.paysdk.pay.SDKBackStackManager;

/**
 * 支付SDK所有页面的根：进入时压入 SDK 页面栈，退出时弹出，SDK 结束时由栈统一关闭
 */
public class RootActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKBackStackManager.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        SDKBackStackManager.getInstance().popActivty(this);
        SDKBackStackManager.getInstance().actSysDesCount();
        super.onDestroy();
    }
}
