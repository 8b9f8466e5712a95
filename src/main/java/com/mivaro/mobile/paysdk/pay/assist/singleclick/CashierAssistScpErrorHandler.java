/*
 * Turns an authentication failure code from the single-click assist payment flow into a dialog and
 * a follow-up action. It holds the calling activity and fragment through soft references and does
 * nothing once either has been cleared. Codes 0214 and 0216 offer retry or forgotten password,
 * 0215 and 0217 offer cancel or password recovery in a non-cancelable dialog, 1629 asks whether to
 * switch to password payment, 1630 switches straight away, and any other code shows a confirm
 * dialog. Password recovery runs through FindPwdActionManager, and on success it flags
 * PayAssistScpEnterActivity to rebuild its screen.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.manager.FindPwdActionManager;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSdkHelper;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.fragment.PayAssistScpFingerFragment;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;

import java.lang.ref.SoftReference;

public class CashierAssistScpErrorHandler {
    /**
     * Soft references let the handler outlive its screens without keeping them alive; every use
     * calls get() again, and the instanceof checks in the listeners evaluate to false once a
     * referent is cleared.
     */
    private SoftReference<BaseActivity> activity;
    private SoftReference<BaseFragment> fragment;
    /**
     * Optional; only the retry button of the 0214/0216 dialog calls it, and a null value makes
     * that button just close the dialog.
     */
    private AuthErrorHandlerInterface handlerInterface;

    public CashierAssistScpErrorHandler(BaseFragment pfragment, BaseActivity pactivity) {
        activity = new SoftReference<>(pactivity);
        fragment = new SoftReference<>(pfragment);
    }

    public void setHandlerInterface(AuthErrorHandlerInterface handlerInterface) {
        this.handlerInterface = handlerInterface;
    }

    public void handleAuthError(String responseCode, String msg, String cacheMsg) {
        // Both referents must still be present, because the dialogs are shown through the
        // fragment's FragmentManager and password recovery is started from the activity.
        if (null != activity.get() &&
                null != fragment.get()) {

            if ("0214".equals(responseCode) ||
                    "0216".equals(responseCode)) {
                Bundle retryDialogBundle = new Bundle();
                CustomDialog.setLeftBtnTxt(retryDialogBundle, R.string.paysdk_retry);
                CustomDialog.setRightBtnTxt(retryDialogBundle, R.string.paysdk_forget_pwd);
                CustomDialog.setContent(retryDialogBundle, msg);
                // Retry hands control back to the owner through handlerInterface, so what retrying
                // means is up to that owner.
                CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialog.dismissDialog();
                        if (null != handlerInterface) {
                            handlerInterface.onLeftListener();
                        }
                    }
                });
                CustomDialog.setRightBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialog.dismissDialog();
                        forgetPwd();
                    }
                });
                CustomDialog.show(fragment.get().getFragmentManager(), retryDialogBundle);

            } else if ("0215".equals(responseCode) ||
                    "0217".equals(responseCode)) {
                Bundle forgetPwdDialogBundle = new Bundle();
                CustomDialog.setLeftBtnTxt(forgetPwdDialogBundle, R.string.paysdk_cancel);
                CustomDialog.setRightBtnTxt(forgetPwdDialogBundle, R.string.paysdk_locked_pwd);
                CustomDialog.setContent(forgetPwdDialogBundle, msg);
                CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialog.dismissDialog();
                    }
                });
                CustomDialog.setRightBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialog.dismissDialog();
                        forgetPwd();
                    }
                });
                // Unlike the retry dialog, this one carries isCancelable set to false, so only its
                // two buttons close it.
                forgetPwdDialogBundle.putBoolean("isCancelable", false);
                CustomDialog.show(fragment.get().getFragmentManager(), forgetPwdDialogBundle);
            } else if ("1629".equals(responseCode) ||
                    "1630".equals(responseCode)) {
                if ("1630".equals(responseCode)) {
                    // For 1630 the cache message is stored in PayKernelApplication, and the flow
                    // moves to the password fragment with no dialog in between.
                    PayKernelApplication.setIffaPayCacheMsg(cacheMsg);
                    if (fragment.get() instanceof PayAssistScpFingerFragment) {
                        ((PayAssistScpFingerFragment) (fragment.get())).showPwdFragment();
                    }
                } else {
                    //询问是否转入密码支付
                    Bundle toPwdBundle = new Bundle();
                    CustomDialog.setLeftBtnTxt(toPwdBundle, R.string.paysdk_cancel);
                    CustomDialog.setRightBtnTxt(toPwdBundle, R.string.paysdk_fingerprint_topwd_text);
                    CustomDialog.setContent(toPwdBundle, msg);
                    CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CustomDialog.dismissDialog();
                            // Cancel sends the finger fragment back to its main view rather than
                            // ending the flow.
                            if (fragment.get() instanceof PayAssistScpFingerFragment) {
                                ((PayAssistScpFingerFragment) (fragment.get())).backToMain();
                            }
                        }
                    });
                    CustomDialog.setRightBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CustomDialog.dismissDialog();
                            //进行普通密码支付
                            if (fragment.get() instanceof PayAssistScpFingerFragment) {
                                ((PayAssistScpFingerFragment) (fragment.get())).showPwdFragment();
                            }
                        }
                    });
                    toPwdBundle.putBoolean("isCancelable", false);
                    CustomDialog.show(fragment.get().getFragmentManager(), toPwdBundle);
                }
            } else {
                // Fallback content: with an empty msg and a code of 9999, the text becomes the
                // auth-failed tip followed by "(9999)"; when both are empty it is the tip alone.
                if (TextUtils.isEmpty(msg)) {
                    if (!TextUtils.isEmpty(responseCode)) {
                        msg = ResUtil.getString(R.string.paysdk2_auth_failed_tip) + "(" + responseCode + ")";
                    } else {
                        msg = ResUtil.getString(R.string.paysdk2_auth_failed_tip);
                    }
                }
                if (TextUtils.isEmpty(responseCode) && TextUtils.isEmpty(msg)) {
                    msg = ResUtil.getString(R.string.paysdk2_auth_failed_tip);
                }

                Bundle dialogBundle = new Bundle();
                CustomDialog.setLeftBtnTxt(dialogBundle, R.string.paysdk_confrim);
                CustomDialog.setContent(dialogBundle, msg);
                CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialog.dismissDialog();
                        // Confirming moves on to password payment only when the fragment is the
                        // finger fragment; for any other fragment the button just closes the
                        // dialog.
                        if (fragment.get() instanceof PayAssistScpFingerFragment) {
                            ((PayAssistScpFingerFragment) (fragment.get())).showPwdFragment();
                        }
                    }
                });
                dialogBundle.putBoolean("isCancelable", false);
                CustomDialog.show(fragment.get().getFragmentManager(), dialogBundle);
            }
        }
    }

    /**
     * A new FindPwdActionManager is made for each call; only a SUCCESS result is acted on, and
     * every other SDKResult is ignored.
     */
    private void forgetPwd() {
        FindPwdActionManager findPwdActionManager = new FindPwdActionManager();
        findPwdActionManager.findPayPwd(activity.get(), new PayPwdSdkHelper.SNPayPwdListener() {
            @Override
            public void callBack(KernelConfig.SDKResult pwdResult) {
                switch (pwdResult) {
                    case SUCCESS:
                        // This only sets a flag on the activity; the fragment swap happens later,
                        // in that activity's onResume.
                        if (activity.get() instanceof PayAssistScpEnterActivity) {
                            ((PayAssistScpEnterActivity) (activity.get())).findPwdSuccess();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Callback for the retry button of the 0214/0216 dialog.
     */
    public interface AuthErrorHandlerInterface {
        void onLeftListener();
    }
}
