package com.mivaro.mobile.paysdk.pay.common.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.fastpay.SNFastPayManager;

/**
 * 一键付（免密）短信支付失败后的处理：提示后结束一键付。付款验证流程（payToVerify）把放弃交给
 * 一键付的调用方并关闭页面，其余带错误信息结束 SDK（SINGLECLICKERR）；isPreEbuy 时同时关闭页面
 */
public class CashierSingleClickPayErrorHandler {

    private Activity activity;

    public CashierSingleClickPayErrorHandler(Activity activity) {
        this.activity = activity;
    }

    public void handleFastPayAniError(FragmentManager fragmentManager, String title, String errorCode, final String errorMsg,
                                      final boolean isPreEbuy, final boolean payToVerify) {
        if (ActivityUtil.isActivityDestory(activity) || fragmentManager == null) {
            return;
        }
        if (CashierPayErrorHandler.showExitDialog(fragmentManager, errorCode, errorMsg)) {
            return;
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(title)) {
            CustomDialog.setTitle(bundle, title);
        }
        CustomDialog.setContent(bundle, errorMsg);
        CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_confrim);
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                if (payToVerify && !isPreEbuy) {
                    SNFastPayManager.getInstance().finish(KernelConfig.SDKResult.ABORT, null);
                    activity.finish();
                } else {
                    SDKUtils.singleClickError(errorMsg, true);
                    if (isPreEbuy) {
                        activity.finish();
                    }
                }
            }
        });
        bundle.putBoolean("isCancelable", false);
        CustomDialog.show(fragmentManager, bundle);
    }
}
