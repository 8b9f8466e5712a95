package com.mivaro.mobile.share.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mivaro.mobile.huawei.caas.ShareCaasMsgHelper;
import com.mivaro.mobile.huawei.caas.ShareCaasScreenHelper;

/**
 * Sharing over Huawei Changlian (CaaS): a product card in a message, or the screen during a call.
 */
public class HuaweiShareUtils {

    public static void shareProductInfo(Activity activity, String title, String content, Bitmap thumb, String url) {
        ShareCaasMsgHelper.getInstance().shareProductMsg(title, content, thumb, url);
    }

    public static void shareHuaweiScreen() {
        ShareCaasScreenHelper.getInstance().shareScreen();
    }
}
