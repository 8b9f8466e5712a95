/*
 * Turns payment error codes into dialogs, toasts or SDK exits for a host fragment and its
 * activity. Both are held through soft references, and each public handler returns at once when
 * either reference has been cleared. handleFastPayAniError serves fast pay: it has three dialog
 * cases and sends any other code to single-click or fast-pay callbacks. handlePayError serves
 * ordinary payment with a longer list of codes and finishes the activity for any code it does not
 * match. Both handlers use the same password-error dialogs, which call back through
 * PayErrorHandlerInterface to retry and use forgetPwd for recovery.
 */
package com.mivaro.mobile.paysdk.pay.fastpay;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.manager.FindPwdActionManager;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSdkHelper;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.RootActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPayActivity;

import java.lang.ref.SoftReference;

/**
 * 快付领错误处理
 *
 */
public class CashierFastPayErrorHandler {
    /**
     * Soft references keep the screen from being held strongly by this handler; get() returns null
     * once the object is collected, and every use checks or tolerates that.
     */
    private SoftReference<RootActivity> activity;
    private SoftReference<Fragment> fragment;
    /**
     * Optional; while it is null, the retry button of a password-error dialog only dismisses the
     * dialog.
     */
    private PayErrorHandlerInterface handlerInterface;

    /**
     * Called when the left button of a password-error dialog is pressed, after the dialog is
     * dismissed.
     */
    public interface PayErrorHandlerInterface {
        void onLeftListener();
    }

    /**
     * The parameter named fragmentActivity is the Fragment whose fragment manager shows the
     * dialogs; rootActivity is finished by some branches and starts password recovery.
     */
    public CashierFastPayErrorHandler(Fragment fragmentActivity, RootActivity rootActivity) {
        activity = new SoftReference<>(rootActivity);
        fragment = new SoftReference<>(fragmentActivity);
    }

    /**
     * The field is read only when the button is clicked, so setting it after a dialog is already
     * open still takes effect.
     */
    public void setHandlerInterface(PayErrorHandlerInterface handlerInterface) {
        this.handlerInterface = handlerInterface;
    }

    /**
     * 快捷支付失败后的处理
     *
     * @param errorCode
     * @param errorMsg
     */
    public void handleFastPayAniError(String errorCode, String errorMsg, boolean isSingleClick, boolean isPreEbuy) {
        // Both references must still resolve, because every dialog needs the fragment's manager
        // and several branches finish the activity.
        if (activity.get() == null || fragment.get() == null) {
            return;
        }

        // A switch on a String calls errorCode.hashCode(), so a null code throws
        // NullPointerException here, whereas handlePayError sends null to its final else.
        switch (errorCode) {
            case "0216":
            case "0214":
            /*支付密码错误*/ {
                Bundle bundle = new Bundle();
                // The left button retries through handlerInterface and the right one starts
                // password recovery; unlike the locked case, isCancelable is not set.
                CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_retry);
                CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_forget_pwd);
                CustomDialog.setContent(bundle, errorMsg);
                CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.dismissDialog();
                        if (handlerInterface != null) {
                            handlerInterface.onLeftListener();
                        }
                    }
                });
                CustomDialog.setRightBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.dismissDialog();
                        forgetPwd();
                    }
                });
                CustomDialog.show(fragment.get().getFragmentManager(), bundle);
            }
            break;
            case "0217":
            case "0215":
            /*密码锁定*/ {
                Bundle bundle = new Bundle();
                CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_cancel);
                CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_locked_pwd);
                CustomDialog.setContent(bundle, errorMsg);
                CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.dismissDialog();
                        SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                    }
                });
                CustomDialog.setRightBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.dismissDialog();
                        forgetPwd();
                    }
                });
                // Set to false with two buttons, so the way out is either cancel, which exits the
                // SDK with ABORT, or password recovery.
                bundle.putBoolean("isCancelable", false);
                CustomDialog.show(fragment.get().getFragmentManager(), bundle);
            }
            break;
            case "0996": {
                Bundle bundle = new Bundle();
                // One button only, exiting with CONTINUE_PAY_TIMEOUT, and the dialog is marked not
                // cancelable.
                bundle.putBoolean("isCancelable", false);
                CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_front_back);
                CustomDialog.setContent(bundle, errorMsg);
                CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.dismissDialog();
                        SDKUtils.exitSDK(SNPay.SDKResult.CONTINUE_PAY_TIMEOUT);
                    }
                });
                CustomDialog.show(fragment.get().getFragmentManager(), bundle);

            }
            break;
            default:
                // Any other code lands here. In pre-ebuy mode the result goes straight back to the
                // caller and the activity is closed; otherwise only singleClickError runs and the
                // activity stays open. Example: code 9999 with isPreEbuy true and isSingleClick
                // false finishes SNFastPayManager with ABORT, then closes the activity.
                if (isPreEbuy) {
                    // 直接回调接口
                    if (isSingleClick) {
                        SDKUtils.singleClickError(errorMsg, true);
                    } else {
                        SNFastPayManager.getInstance().finish(KernelConfig.SDKResult.ABORT, null);
                    }
                    activity.get().finish();
                } else {
                    // isSingleClick is passed through here, while the pre-ebuy single-click branch
                    // always passes true.
                    SDKUtils.singleClickError(errorMsg,isSingleClick);
                }
                break;
        }
    }

    /**
     * 普通支付的错误处理
     *
     * @param errorCode
     * @param errorMsg
     */
    public void handlePayError(String errorCode, String errorMsg) {
        if (activity.get() == null || fragment.get() == null) {
            return;
        }
        // equals is called on the literal, so a null errorCode fails every check and reaches the
        // final else, which finishes the activity and reports ABORT.
        if ("0214".equals(errorCode) || "0216".equals(errorCode)) {
            /*支付密码错误*/
            Bundle bundle = new Bundle();
            CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_retry);
            CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_forget_pwd);
            CustomDialog.setContent(bundle, errorMsg);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog.dismissDialog();
                    if (handlerInterface != null) {
                        handlerInterface.onLeftListener();
                    }
                }
            });
            CustomDialog.setRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog.dismissDialog();
                    forgetPwd();
                }
            });
            CustomDialog.show(fragment.get().getFragmentManager(), bundle);
        } else if ("0215".equals(errorCode) || "0217".equals(errorCode)) {
            /*密码锁定*/
            Bundle bundle = new Bundle();
            CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_cancel);
            CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_locked_pwd);
            CustomDialog.setContent(bundle, errorMsg);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog.dismissDialog();
                    SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                }
            });
            CustomDialog.setRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog.dismissDialog();
                    forgetPwd();
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog.show(fragment.get().getFragmentManager(), bundle);
        } else if ("0206".equals(errorCode)) {
            Bundle bundle = new Bundle();
            CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_confrim);
            CustomDialog.setContent(bundle, errorMsg);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog.dismissDialog();
                    SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog.show(fragment.get().getFragmentManager(), bundle);

        } else if ("0220".equals(errorCode)) {
            Bundle bundle = new Bundle();
            CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_front_back);
            CustomDialog.setContent(bundle, errorMsg);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog.dismissDialog();
                    SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                }
            });
            CustomDialog.show(fragment.get().getFragmentManager(), bundle);
        } else if ("A9001".equals(errorCode) || "A9002".equals(errorCode) || "A9009".equals(errorCode)) {
            Bundle bundle = new Bundle();
            CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_confrim);
            CustomDialog.setContent(bundle, errorMsg);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
                    CustomDialog.dismissDialog();
                }
            });
            CustomDialog.show(fragment.get().getFragmentManager(), bundle);
        } else if ("0218".equals(errorCode)) {
            // Shows a toast only; the activity stays open and no SDK result is sent.
            ToastUtil.showMessage(errorMsg);
        } else if ("0234".equals(errorCode)) {
            // The only code in this handler that exits with SUCCESS after the user confirms.
            Bundle bundle = new Bundle();
            CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_confrim);
            CustomDialog.setContent(bundle, errorMsg);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog.dismissDialog();
                    SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog.show(fragment.get().getFragmentManager(), bundle);
        } else if ("0235".equals(errorCode) || "0236".equals(errorCode)) {
            Bundle bundle = new Bundle();
            CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_confrim);
            CustomDialog.setContent(bundle, errorMsg);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog.dismissDialog();
                    SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
                }
            });
            bundle.putBoolean("isCancelable", false);
            CustomDialog.show(fragment.get().getFragmentManager(), bundle);
        } else {
            /*其余统一返回SDKResult.ABORT类，直接关闭Activity以及返回状态*/
            activity.get().finish();
            // Unlike the fast-pay default branch, this path never consults singleClickError or the
            // pre-ebuy flag.
            SNFastPayManager.getInstance().finish(KernelConfig.SDKResult.ABORT, null);
        }
    }

    /**
     * 忘记密码
     */
    private void forgetPwd() {
        // Password recovery runs on the stored activity. Only a SUCCESS result has any effect, and
        // only when that activity is a FastPayActivity, which is then told through findPwdSuccess.
        // Other results are ignored, and the error dialog has already been dismissed by then.
        new FindPwdActionManager().findPayPwd(activity.get(), new PayPwdSdkHelper.SNPayPwdListener() {
            @Override
            public void callBack(KernelConfig.SDKResult result) {
                switch (result) {
                    case SUCCESS:
                        // The activity may have been collected by the time the callback runs;
                        // instanceof on null is false, so the call is then skipped.
                        if(activity.get() instanceof FastPayActivity) {
                            ((FastPayActivity) activity.get()).findPwdSuccess();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
