package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog;
import com.mivaro.mobile.paysdk.kernel.wap.CommonWapActivity;

/**
 * 支付内核页面共用的小工具
 */
public class FunctionUtils {

    /**
     * 失败提示带帮助链接时：弹框显示提示，右按钮打开帮助页
     */
    public static void showHelpDialog(final Activity activity, String tip, final String helpLink) {
        if (!(activity instanceof FragmentActivity) || ActivityUtil.isActivityDestory(activity)) {
            ToastUtil.showMessage(tip);
            return;
        }
        Bundle bundle = new Bundle();
        CustomDialog.setContent(bundle, tip);
        CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_help_dialog_close);
        CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_help_dialog_view);
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
            }
        });
        CustomDialog.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                Intent intent = new Intent(activity, CommonWapActivity.class);
                intent.putExtra("url", helpLink);
                activity.startActivity(intent);
            }
        });
        CustomDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), bundle);
    }
}
