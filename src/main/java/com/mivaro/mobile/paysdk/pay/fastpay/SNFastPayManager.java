/*
 * Starts the quick-pay open and pay screens and relays their final result back to the caller. A
 * lazily created singleton keeps one OpenListener field. Every entry method except
 * openOrUpdateFastPay overwrites that field before it acts. Each entry method then launches an
 * activity with intent extras, shows a face-verify dialog or adds a fragment. finish hands a
 * result and bundle to whichever listener was stored last.
 */
package com.mivaro.mobile.paysdk.pay.fastpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.mobile.paysdk.kernel.businessdelegate.model.ValidateFaceElement;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.SingleClickPaySmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.SingleClickPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.singleclickpay.SingleClickPayFragment;
import com.mivaro.mobile.paysdk.pay.common.faceverify.PaySdkFaceVerifyManager;
import com.mivaro.mobile.paysdk.pay.fastpay.newui.FastPayNewActivity;
import com.mivaro.mobile.paysdk.pay.fastpay.newui.FastPayOpenPaySheetActivity;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPayActivity;

/**
 * 快捷支付入口
 */
public class SNFastPayManager {
    /**
     * Single slot shared by all entry methods; each call replaces it, so only the most recent
     * caller receives later finish results.
     */
    private OpenListener openListener;
    private static SNFastPayManager instance = null;

    private SNFastPayManager() {
    }

    /**
     * Synchronized on the class, so concurrent first calls still create exactly one instance.
     */
    public static synchronized SNFastPayManager getInstance() {
        if (instance == null) {
            instance = new SNFastPayManager();
        }
        return instance;
    }

    /**
     * 快捷支付开通并支付
     * @param context
     * @param helpUrl
     * @param woTerms
     * @param singleClickPaySerialNo
     * @param pwdType
     */
    public void openFastPay(Activity context, String helpUrl, String woTerms ,String singleClickPaySerialNo, String pwdType, OpenListener openListener) {
        this.openListener = openListener;
        // Uses the same FastPayActivity as openPreFastPay, but sends singleClickPaySerialNo and
        // pwdType instead of resultPath.
        Intent intent = new Intent(context, FastPayActivity.class);
        intent.putExtra("helpUrl", helpUrl);
        intent.putExtra("protocalUrl", woTerms);
        intent.putExtra("singleClickPaySerialNo", singleClickPaySerialNo);
        intent.putExtra("pwdType",pwdType);
        context.startActivity(intent);
    }

    public void openNewFastPay(Activity context, SingleClickPaySecurity singleClickPaySecurity, SingleClickPayNewLeadInfo payLeadInfo, boolean isFingerFace, OpenListener openListener){
        this.openListener = openListener;

        // Opens the sheet activity with isOnlyOpen and isPre both false; the isFingerFace flag
        // travels under the "isEbuy" key.
        Intent intent = new Intent(context, FastPayOpenPaySheetActivity.class);
        intent.putExtra("singleClickPaySecurity", singleClickPaySecurity);
        intent.putExtra("singleClickPayLeadInfo", payLeadInfo);
        intent.putExtra("isOnlyOpen", false);
        // payLeadInfo must be non-null here, because getLeadType is called on it directly.
        intent.putExtra("leadType", payLeadInfo.getLeadType());
        intent.putExtra("isPre", false);
        intent.putExtra("isEbuy",isFingerFace);
        context.startActivity(intent);
    }

    public void openNewPreFastPay(Activity context, SingleClickPaySecurity singleClickPaySecurity, SingleClickPayNewLeadInfo payLeadInfo, OpenListener openListener) {
        this.openListener = openListener;

        // Same extras as openNewFastPay except isPre is true, and it opens FastPayNewActivity,
        // which is the screen openOrUpdateFastPay also uses.
        Intent intent = new Intent(context, FastPayNewActivity.class);
        intent.putExtra("singleClickPaySecurity", singleClickPaySecurity);
        intent.putExtra("singleClickPayLeadInfo", payLeadInfo);
        intent.putExtra("isOnlyOpen", false);
        intent.putExtra("leadType", payLeadInfo.getLeadType());
        intent.putExtra("isPre", true);
        context.startActivity(intent);
    }

    public void payToVeriftPwdPay(Activity activity, Bundle arguments, OpenListener openListener) {
        this.openListener = openListener;

        Intent intent = new Intent(activity,SingleClickPayEnteryActivity.class);
        // Every entry of the caller's bundle is copied into the intent, so the target activity
        // reads the same keys the caller put in.
        intent.putExtras(arguments);
        activity.startActivity(intent);

    }

    public void payToVeriftSMSPay(Activity activity, Bundle arguments, OpenListener openListener) {
        LogUtils.e("FastPayOpenPaySheetFragment --- payToVeriftSMSPay---");
        this.openListener = openListener;

        Intent intent = new Intent(activity,SingleClickPaySmsCheckActivity.class);
        intent.putExtras(arguments);
        activity.startActivity(intent);

    }

    public void payToVeriftFacePay(FragmentActivity activity, Bundle arguments, OpenListener openListener, ValidateFaceElement validateFaceElement) {
        this.openListener = openListener;

        // A fresh face-verify manager is made per call and no reference to it is kept here.
        PaySdkFaceVerifyManager paySdkFacePayManager = new PaySdkFaceVerifyManager();
        paySdkFacePayManager.showFaceVerifyDialog(activity, arguments,validateFaceElement);

    }

    public void payToVeriftfingerPay(FragmentManager supportFragmentManager, Bundle arguments, OpenListener openListener) {
        this.openListener = openListener;

        SingleClickPayFragment searchFragment = new SingleClickPayFragment();
        searchFragment.setArguments(arguments);
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The hosting activity's layout must contain R.id.layout_prepare_fragment; the class
        // simple name is the tag for finding the fragment later.
        transaction.add(R.id.layout_prepare_fragment, searchFragment, SingleClickPayFragment.class.getSimpleName());
        // Putting the transaction on the back stack lets Back pop the fragment instead of closing
        // the activity.
        transaction.addToBackStack(null);
        // This commit succeeds even after the activity has saved its state, but the addition may
        // then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 快捷支付开通
     * @param context
     * @param helpUrl
     * @param woTerms
     * @param resultPath
     */
    public void openPreFastPay(Activity context, String helpUrl, String woTerms , String resultPath, OpenListener openListener) {
        this.openListener = openListener;

        Intent intent = new Intent(context, FastPayActivity.class);
        intent.putExtra("helpUrl", helpUrl);
        intent.putExtra("protocalUrl", woTerms);
        intent.putExtra("resultPath",resultPath);
        context.startActivity(intent);
    }

    /**
     * 快捷支付开通或修改
     * @param context
     * @param leadType
     * @param singleClickPayLeadInfo
     */
    public void openOrUpdateFastPay(Activity context, String leadType, SingleClickPayNewLeadInfo singleClickPayLeadInfo) {

        // isOnlyOpen is true and no listener is stored, so a later finish goes to whatever
        // listener an earlier call left behind.
        Intent intent = new Intent(context, FastPayNewActivity.class);
        intent.putExtra("singleClickPayLeadInfo", singleClickPayLeadInfo);
        intent.putExtra("isOnlyOpen", true);
        intent.putExtra("leadType", leadType);
        context.startActivity(intent);
    }

    /**
     * Does nothing if no entry method has stored a listener yet; the listener is not cleared, so
     * repeated finish calls reach it again.
     */
    public void finish(KernelConfig.SDKResult result, Bundle data) {
        LogUtils.e("FastPayOpenPaySheetFragment --- finish");
        if (null != openListener) {
            openListener.onOpenCallBack(result, data);
        }
    }

    /**
     * 用户回调监听
     */

    public interface OpenListener{
        /**
         * 开通并绑卡回掉
         * @param e 回调结果
         * @param bundle 回调参数
         */
        void onOpenCallBack(KernelConfig.SDKResult e, Bundle bundle);
    }


}
