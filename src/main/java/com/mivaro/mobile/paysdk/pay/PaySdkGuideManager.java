/*
 * Decides which post-payment guide applies by matching the lead type string of PayLeadInfo or
 * SingleClickPayNewLeadInfo against fixed values, and opens the fingerprint guide screen. Null
 * info makes every check return false. Several checks also read a boolean preference through
 * SdkPreferenceUtil, using CashierApplication.getInstance() as the context, and offer the guide
 * only while that stored switch is false (false when absent). So CashierApplication's context
 * should be set before these checks run. The singleton itself holds no state.
 */
package com.mivaro.mobile.paysdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PayLeadInfo;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkPreferenceUtil;
import com.mivaro.mobile.paysdk.pay.password.fingerprint.FingerPrintGuideActivity;

public class PaySdkGuideManager {
    private static PaySdkGuideManager instance;
    public static PaySdkGuideManager getInstance() {
        // Created lazily under the class lock; every call takes the lock, even once the instance
        // exists.
        synchronized (PaySdkGuideManager.class) {
            if(null==instance){
                instance = new PaySdkGuideManager();
            }
        }
        return instance;
    }

    /**
     *绑卡引导
     */
    public boolean isGuideBind(PayLeadInfo info) {
        return info!=null&&"BIND_USER".equals(info.getLeadType());
    }

    /**
     *账户冻结引导（上传身份证/补全九要素）
     */
    public boolean isGuideNewAccountFreeze(PayLeadInfo info) {
        // True for either of the two freeze lead types; the SingleClickPayNewLeadInfo overload
        // applies the same rule.
        return (info!=null&&"UPLOAD_IDCARD_GUIDE".equals(info.getLeadType()))||(info!=null&&"COMPLETE_NINE_ELEMENT_GUIDE".equals(info.getLeadType()));
    }

    /**
     *账户冻结引导（上传身份证/补全九要素）
     */
    public boolean isGuideNewAccountFreeze(SingleClickPayNewLeadInfo info) {
        return (info!=null&&"UPLOAD_IDCARD_GUIDE".equals(info.getLeadType()))||(info!=null&&"COMPLETE_NINE_ELEMENT_GUIDE".equals(info.getLeadType()));
    }

    /**
     * 指纹引导
     */
    public boolean isGuideFingerPrint(PayLeadInfo info) {
        // Needs three conditions beyond the lead type: IfaaSdkHelper.isSupported(1) must pass and
        // the stored "fingerPaySwitch" must be false or unset.
        return info!=null&&"FINGER_PRINT".equals(info.getLeadType()) && IfaaSdkHelper.isSupported(1)
                && !SdkPreferenceUtil.getBoolean(CashierApplication.getInstance(), "fingerPaySwitch", false);
    }

    /**
     * 数字密码引导
     */
    public boolean isGuideSimplePwd(PayLeadInfo info) {
        return info!=null&&"SIMPLE_PWD".equals(info.getLeadType());
    }

    /**
     * 闪电付开通
     */
    public boolean isGuideJotPay(PayLeadInfo info) {
        // Only offered while the stored "flashingPaySwitch" is false or unset.
        return info!=null&&"JOT_PAY".equals(info.getLeadType()) && !SdkPreferenceUtil.getBoolean(CashierApplication.getInstance(), "flashingPaySwitch", false);
    }

    /**
     * 老 免密支付引导
     */
    public boolean isGuideFastPay(PayLeadInfo info) {
        // Shares the "fastPaySwitch" preference with isGuideNewFastPay, so once it is true neither
        // the old nor the new OPEN_SCP guide is offered.
        return info!=null&&"SINGLE_CLICK_PAY".equals(info.getLeadType()) && !SdkPreferenceUtil.getBoolean(CashierApplication.getInstance(), "fastPaySwitch", false);

    }

    /**
     * 新 免密支付引导
     */
    public boolean isGuideNewFastPay(PayLeadInfo info) {
        // The preference check binds only to OPEN_SCP: UPDATE_SCP returns true even when
        // fastPaySwitch is true, while OPEN_SCP with fastPaySwitch true returns false.
        return info!=null&&(("OPEN_SCP".equals(info.getLeadType()) && !SdkPreferenceUtil.getBoolean(CashierApplication.getInstance(), "fastPaySwitch", false))||"UPDATE_SCP".equals(info.getLeadType()));

    }

    /**
     * 跳转指纹引导页面
     * @param isOpen 是否开启指纹功能
     * @param from 从哪个场景进入
     * @param token 用户标识
     */
    public static void toFingerManager(Activity activity,boolean isOpen,FingerSource from,String token){
        // Logs only whether a token is present, not the token itself.
        LogUtils.e("from:"+from+"============isOpened:"+isOpen+"------------------hasToken:"+(token!=null));
        // A null activity makes this a no-op with nothing launched.
        if(activity!=null) {
            Intent payIntent = new Intent(activity, FingerPrintGuideActivity.class);
            Bundle bundle = new Bundle();
            // The enum travels as a Serializable; "from", "isOpened" and "mToken" are the only
            // extras this method gives the launched screen.
            bundle.putSerializable("from", from);
            bundle.putBoolean("isOpened", isOpen);
            bundle.putString("mToken", token);
            payIntent.putExtras(bundle);
            activity.startActivity(payIntent);

        }

    }

    /**
     * 引导页入口
     */
    public enum FingerSource{
        FROM_EPA_SETTING,//易付宝安全设置页
        FROM_RONGHE_SETTING,//融合设置页
        FROM_PAYSUCCESS_GUIDE,//支付成功(支付环节)
        FROM_EPA_SECURITY //易付宝独立安全设置页

    }
}
