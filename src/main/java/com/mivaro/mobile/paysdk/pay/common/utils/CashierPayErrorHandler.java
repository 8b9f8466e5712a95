package com.mivaro.mobile.paysdk.pay.common.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;

import java.lang.ref.SoftReference;

/**
 * 短信验证并支付失败后的处理：结束支付的应答码弹窗后带相应结果退出 SDK，
 * 其余（如验证码错误）提示后留在短信页重新输入
 */
public class CashierPayErrorHandler {

    private SoftReference<Fragment> fragment;
    private SoftReference<BaseActivity> activity;

    public CashierPayErrorHandler(Fragment fragment, BaseActivity activity) {
        this.fragment = new SoftReference<>(fragment);
        this.activity = new SoftReference<>(activity);
    }

    /**
     * 一键付短信支付失败
     */
    public void handleFastPaySmsError(String errorCode, String errorMsg) {
        handleWillSmsError(errorCode, errorMsg, null);
    }

    /**
     * 短信支付失败：smsCode 为短信页的验证码输入框，留在本页时清空以便重新输入
     */
    public void handleWillSmsError(String errorCode, String errorMsg, EditText smsCode) {
        if (fragment.get() == null || activity.get() == null) {
            return;
        }
        if (!showExitDialog(fragment.get().getFragmentManager(), errorCode, errorMsg)) {
            ToastUtil.showMessage(errorMsg);
            if (smsCode != null) {
                smsCode.setText("");
            }
        }
    }

    /**
     * 结束支付的应答码：0206/0220 放弃，A9001/A9002/A9009 失败，0234 已支付成功，0235/0236 出错
     *
     * @return 其余应答码为 null
     */
    static SNPay.SDKResult getExitResult(String errorCode) {
        if ("0206".equals(errorCode) || "0220".equals(errorCode)) {
            return SNPay.SDKResult.ABORT;
        } else if ("A9001".equals(errorCode) || "A9002".equals(errorCode) || "A9009".equals(errorCode)) {
            return SNPay.SDKResult.FAILURE;
        } else if ("0234".equals(errorCode)) {
            return SNPay.SDKResult.SUCCESS;
        } else if ("0235".equals(errorCode) || "0236".equals(errorCode)) {
            return SNPay.SDKResult.ERROR;
        }
        return null;
    }

    /**
     * 结束支付的应答码弹出不可取消的提示，确定后带结果退出 SDK
     *
     * @return 是否已处理
     */
    static boolean showExitDialog(FragmentManager fragmentManager, String errorCode, String errorMsg) {
        final SNPay.SDKResult result = getExitResult(errorCode);
        if (result == null || fragmentManager == null) {
            return false;
        }
        Bundle bundle = new Bundle();
        CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_confrim);
        CustomDialog.setContent(bundle, errorMsg);
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(result);
            }
        });
        bundle.putBoolean("isCancelable", false);
        CustomDialog.show(fragmentManager, bundle);
        return true;
    }
}
