package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.pay.SDKBackStackManager;

/**
 * 支付SDK所有页面的根：进入时压入 SDK 页面栈，退出时弹出，SDK 结束时由栈统一关闭。
 * The titled pages (pay.common.BaseActivity, e.g. FastPayActivity) and the sheet pages
 * (PayBaseSheetActivity) both stand on it; a sheet page sets its own content view over the
 * kernel's head layout.
 */
public class RootActivity extends BaseActivity {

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
