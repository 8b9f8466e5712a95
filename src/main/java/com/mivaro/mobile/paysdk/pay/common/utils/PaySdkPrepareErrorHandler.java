package com.mivaro.mobile.paysdk.pay.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ResUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;

/**
 * 准备页收到非 "0000" 应答：把错误码和提示交给 SDK 的调用方，提示用户，并以失败结束 SDK
 */
public class PaySdkPrepareErrorHandler {

    private final Activity mActivity;

    public PaySdkPrepareErrorHandler(Activity activity) {
        mActivity = activity;
    }

    public void handlePrepareError(CashierBean data) {
        String msg = data.getResponseMsg();
        if (TextUtils.isEmpty(msg)) {
            msg = ResUtil.getString(R.string.paysdk2_server_wrong);
        }
        SNPay.getInstance().setPayErrorCode(data.getResponseCode());
        SNPay.getInstance().setPayErrorMsg(msg);
        ToastUtil.showMessage(msg);
        SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }
}
