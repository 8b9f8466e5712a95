package com.mivaro.mobile.paysdk.pay.common.utils;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;

/**
 * 前置收银台（直接支付）短信验证并支付失败后的处理，规则同 CashierPayErrorHandler
 */
public class CashierDirectPayErrorHandler {

    private Activity activity;

    /**
     * @param cashierBean 本次支付的收银台信息；短信失败的规则不依赖它
     */
    public CashierDirectPayErrorHandler(Activity activity, CashierResponseInfoBean cashierBean) {
        this.activity = activity;
    }

    public void handleSmsError(FragmentManager fragmentManager, String errorCode, String errorMsg) {
        if (ActivityUtil.isActivityDestory(activity)) {
            return;
        }
        if (!CashierPayErrorHandler.showExitDialog(fragmentManager, errorCode, errorMsg)) {
            ToastUtil.showMessage(errorMsg);
        }
    }
}
