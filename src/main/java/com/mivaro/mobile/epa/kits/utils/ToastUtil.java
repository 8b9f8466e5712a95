package com.mivaro.mobile.epa.kits.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * 短提示；空内容或还没有上下文时不提示
 */
public class ToastUtil {

    public static void showMessage(String msg) {
        if (TextUtils.isEmpty(msg) || EpaKitsApplication.getInstance() == null) {
            return;
        }
        Toast.makeText(EpaKitsApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(int resId) {
        if (EpaKitsApplication.getInstance() == null) {
            return;
        }
        showMessage(EpaKitsApplication.getInstance().getString(resId));
    }
}
