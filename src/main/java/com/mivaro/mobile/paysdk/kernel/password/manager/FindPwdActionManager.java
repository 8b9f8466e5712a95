package com.mivaro.mobile.paysdk.kernel.password.manager;

import android.app.Activity;

import com.mivaro.mobile.paysdk.kernel.config.ConfigNetwork;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSdkHelper;

/**
 * 忘记支付密码：打开找回支付密码的页面，结果（SUCCESS 为已重设）交给监听
 */
public class FindPwdActionManager {

    public void findPayPwd(Activity activity, PayPwdSdkHelper.SNPayPwdListener listener) {
        PayPwdSdkHelper.openPwdPage(activity, ConfigNetwork.getInstance().payPwdFindUrl, listener);
    }
}
