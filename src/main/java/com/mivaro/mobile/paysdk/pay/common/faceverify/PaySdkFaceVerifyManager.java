package com.mivaro.mobile.paysdk.pay.common.faceverify;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.mivaro.mobile.paysdk.kernel.businessdelegate.faceverify.PaySdkKernelFaceVerifyManager;
import com.mivaro.mobile.paysdk.kernel.businessdelegate.model.ValidateFaceElement;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.faceverify.PayFaceVerifyActivity;

/**
 * Face check inside a cashier flow: runs the kernel face check for the payment in the bundle. A
 * passed check opens PayFaceVerifyActivity in face mode, which sends the payment again with the
 * face token; a failed one shows the failed page (retry or other payment method).
 */
public class PaySdkFaceVerifyManager {
    private static final String TAG = "PaySdkFaceVerifyManager";
    /** The page that started the last face check; the failed page retries on it. */
    public static FragmentActivity fragmentActivity;

    public void showFaceVerifyDialog(FragmentActivity activity, Bundle bundle, ValidateFaceElement validateFaceElement) {
        showFaceVerifyDialog(activity, bundle, validateFaceElement, true);
    }

    public void showFaceVerifyDialog(final FragmentActivity activity, final Bundle bundle,
                                     final ValidateFaceElement validateFaceElement, boolean needShowDialog) {
        if (activity == null || validateFaceElement == null) {
            LogUtils.d(TAG, "showFaceVerifyDialog without activity or face element");
            return;
        }
        fragmentActivity = activity;
        SNPay.getInstance().setInFaceVerify(true);
        PaySdkKernelFaceVerifyManager.getInstance().showFaceVerifyDialog(activity, "", validateFaceElement,
                new PaySdkKernelFaceVerifyManager.FaceVerifyListener() {
                    @Override
                    public void faceVerifySuccess(String token) {
                        toFacePay(activity, bundle, token, validateFaceElement.getSerialNo());
                    }

                    @Override
                    public void faceVerifyAbort() {
                        failToChangePayAays(activity, bundle);
                    }

                    @Override
                    public void faceVerifyFailed() {
                        PaySdkKernelFaceVerifyManager.getInstance().toFaceVerifyFailedFragment(activity.getSupportFragmentManager(), null,
                                this);
                    }

                    @Override
                    public void faceVerifyRetry() {
                        retryCallBack(activity, bundle, validateFaceElement);
                    }
                }, needShowDialog);
    }

    /**
     * Sends the payment of the bundle again, in face mode, from PayFaceVerifyActivity.
     */
    private void toFacePay(FragmentActivity activity, Bundle bundle, String token, String serialNo) {
        SNPay.getInstance().setInFaceVerify(false);
        Bundle faceBundle = bundle == null ? new Bundle() : bundle;
        faceBundle.putBoolean("isFaceMode", true);
        faceBundle.putString("faceVerifyToken", token);
        faceBundle.putString("faceVerifySerialNo", serialNo);
        Intent intent = new Intent(activity, PayFaceVerifyActivity.class);
        intent.putExtras(faceBundle);
        activity.startActivity(intent);
    }

    /**
     * The face check is given up: the face page closes and the page under it (the pay channels)
     * shows again.
     */
    public void failToChangePayAays(FragmentActivity activity, Bundle bundle) {
        SNPay.getInstance().setInFaceVerify(false);
        if (activity == null) {
            return;
        }
        if (activity instanceof PayFaceVerifyActivity) {
            activity.finish();
        } else if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else if (bundle != null && bundle.getBoolean("isFrontCashier")) {
            // the front cashier's SMS page: the cashier opens again on its pay channels, the pages above it closed
            Intent intent = new Intent(activity, NewPayEntryActivity.class);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    public void retryCallBack(FragmentActivity activity, Bundle bundle, ValidateFaceElement validateFaceElement) {
        showFaceVerifyDialog(activity, bundle, validateFaceElement, false);
    }

    /**
     * SNPay ends the flow while a face check is open: its pages close.
     */
    public void forceFinish() {
        PaySdkKernelFaceVerifyManager.getInstance().clearFaceVerifyLoadingFragment();
        if (fragmentActivity instanceof PayFaceVerifyActivity && !fragmentActivity.isFinishing()) {
            fragmentActivity.finish();
        }
        fragmentActivity = null;
    }
}
