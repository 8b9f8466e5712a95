package com.mivaro.mobile.paysdk.pay.common.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayFailInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayFailInfoList;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;

/**
 * One-click pay failed (result scene 3): a box with the server's title and one line per channel
 * tried (channel and reason). Confirming ends the SDK unpaid (ABORT).
 */
public class SingleClickErrDialogUtils {

    public static void showSingleClickPayFail(FragmentManager fragmentManager, SingleClickPayFailInfo failInfo) {
        Bundle args = new Bundle();
        String title = failInfo == null ? null : failInfo.getCyclePayFailTiTle();
        CustomDialog.setTitle(args, TextUtils.isEmpty(title) ? ResUtil.getString(R.string.paysdk_fastpay_failed) : title);
        StringBuilder content = new StringBuilder();
        if (failInfo != null && failInfo.getCyclePayFailDetailList() != null) {
            for (SingleClickPayFailInfoList item : failInfo.getCyclePayFailDetailList()) {
                if (content.length() > 0) {
                    content.append("\n");
                }
                content.append(item.getCyclePayFailChannel()).append(" ").append(item.getCyclePayFaiDesc());
            }
        }
        CustomDialog.setContent(args, content.toString());
        CustomDialog.setLeftBtnTxt(args, R.string.paysdk_confrim);
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
            }
        });
        args.putBoolean("isCancelable", false);
        CustomDialog.show(fragmentManager, args);
    }
}
