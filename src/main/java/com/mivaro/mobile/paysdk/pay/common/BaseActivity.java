package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.SDKBackStackManager;

/**
 * 带标题栏的收银台页面：进入时压入 SDK 页面栈，退出时弹出
 */
public class BaseActivity extends com.mivaro.mobile.paysdk.kernel.base.BaseActivity {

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
