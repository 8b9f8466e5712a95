/*
 * Runs a fingerprint payment check through an authenticator from AuthenticatorManager, held by a
 * lazily built singleton. showFpPayVerifyDialog stores the request, shows a prompt dialog and
 * hands the request to the authenticator with a fresh AuthCallbackImpl. That callback handles
 * progress statuses and the final result, and reports the result on the UI thread to the caller's
 * FpPayVerifyListener. The result becomes a success, a switch to password entry, a cancel, or a
 * disabled-state dialog offering password entry. The request, the no-match and failure counters,
 * and the cancel reason live on the singleton, so they are shared by every prompt and callback. A
 * failed result can re-enter showFpPayVerifyDialog with the same request, and the counters carry
 * over toward the limit of three.
 */
package com.mivaro.mobile.paysdk.kernel.fingerprint;

import android.app.Activity;
import android.view.View;

import com.ifaa.sdk.api.AuthenticatorManager;
import com.ifaa.sdk.auth.AuthenticatorCallback;
import com.ifaa.sdk.auth.IAuthenticator;
import com.ifaa.sdk.auth.message.AuthenticatorMessage;
import com.ifaa.sdk.auth.message.AuthenticatorResponse;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.daq.PaySdkDAQ;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;

public class PaySdkFingerprintPayUtil {
    /**
     * Instance field used only as the log tag for every LogUtils call in this class and its inner
     * callbacks.
     */
    private final String TAG = PaySdkFingerprintPayUtil.class.getSimpleName();
    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully constructed instance
     * written by another thread.
     */
    private static volatile PaySdkFingerprintPayUtil paySdkFpPayUtil;
    /**
     * The three values are stored in mCancelPay, and the 102 result branch reads it; value 0 is
     * also the reset value set before each prompt.
     */
    public static final int CANCEL_SCREEN_LOCK = 0; //屏幕锁定
    public static final int CANCEL_BY_USER = 1;    //用户取消
    public static final int CANCEL_RETURN_BACK = 2;//返回键
    private IAuthenticator authenticator;
    /**
     * Kept so that a retry after a 101 result can resend the same request without the caller
     * supplying it again.
     */
    public String mRequest;
    /**
     * The no-match and failure counts are added together and checked against the limit of three.
     * The counts are cleared only in the 100, 101, 129 and 103 result branches.
     */
    public int mNoMatchNum = 0;
    /**
     * Incremented once per 101 result and added to mNoMatchNum when deciding whether to prompt
     * again.
     */
    public int mVerifyFailedNum = 0;
    /**
     * Set by the dialog listeners before or after cancelling the authenticator, so the later 102
     * result can tell who cancelled.
     */
    private int mCancelPay = 0;
    /**
     * Set to 1 by a 101 result so that the next prompt shows the try-again text instead of the
     * first-time text.
     */
    private int mVerifyFailed = 0;

    /**
     * If the application instance is null, authenticator stays null and every later
     * showFpPayVerifyDialog call returns without showing anything.
     */
    private PaySdkFingerprintPayUtil() {
        if (PayKernelApplication.getInstance() != null) {
            authenticator = AuthenticatorManager.create(PayKernelApplication.getInstance(),
                    1, "SUNING-yifubao");
        }
    }

    /**
     * Double-checked locking: the synchronized block is entered only while the instance is still
     * null, and the second check stops two racing threads from both constructing it.
     */
    public static PaySdkFingerprintPayUtil getInstance() {
        if (paySdkFpPayUtil == null) {
            synchronized (PaySdkFingerprintPayUtil.class) {
                if (paySdkFpPayUtil == null) {
                    paySdkFpPayUtil = new PaySdkFingerprintPayUtil();
                }
            }
        }
        return paySdkFpPayUtil;
    }

    public IAuthenticator getAuthenticator() {
        return authenticator;
    }

    /**
     * 指纹输入弹框
     *
     * @param activity
     * @param request
     * @param listener
     */
    public void showFpPayVerifyDialog(final Activity activity, final String request, final FpPayVerifyListener listener) {
        LogUtils.d(TAG, "showFpPayVerifyDialog");
        // On a destroyed activity nothing is shown and no listener method is called, so the caller
        // gets no callback at all.
        if (ActivityUtil.isActivityDestory(activity)) {
            return;
        }
        // The request is stored before the authenticator null check, so it is kept even when this
        // call returns early.
        mRequest = request;
        final IAuthenticator iAuthenticator = PaySdkFingerprintPayUtil.getInstance().getAuthenticator();
        if (null == iAuthenticator) {
            return;
        }
        // Reset for each prompt. A cancel that comes from neither dialog listener then reaches the
        // 102 branch as CANCEL_SCREEN_LOCK and ends in gotoPwd.
        mCancelPay = CANCEL_SCREEN_LOCK;
        // The text comes from mVerifyFailed, which is 1 only right after a 101 result. The
        // password button cancels the authenticator, marks CANCEL_BY_USER so the 102 branch stays
        // silent, and calls gotoPwd once. The cancel listener marks CANCEL_RETURN_BACK so the 102
        // branch reports cancel.
        final PaySdkFingerprintPayDialog dialog = PaySdkFingerprintPayDialog.showVerify(activity.getFragmentManager(), mVerifyFailed == 0 ? R.string.paysdk2_fingerprint_verify_begin_text : R.string.paysdk2_fingerprint_verify_again_text, R.string.paysdk2_fingerprint_button_input_pwd_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iAuthenticator != null) {
                    iAuthenticator.cancel();
                    mCancelPay = CANCEL_BY_USER;
                    listener.gotoPwd();
                }
            }
        }, new CancelListener() {
            @Override
            public void cancel() {
                if (iAuthenticator != null) {
                    iAuthenticator.cancel();
                    mCancelPay = CANCEL_RETURN_BACK;
                }
            }
        });
        AuthenticatorMessage message = new AuthenticatorMessage(3, 2);
        message.setData(mRequest);
        // Cleared only after the dialog text has been chosen above, so the try-again text applies
        // to this one prompt and not to later ones.
        mVerifyFailed = 0;
        // Each call builds a new callback bound to this activity, listener and dialog. A re-prompt
        // therefore replaces the dialog that the earlier callback had dismissed.
        iAuthenticator.process(message, new AuthCallbackImpl(activity, listener, dialog, iAuthenticator));
    }

    /**
     * A non-static inner class, so it can update the outer singleton's counters and cancel reason
     * and call showFpPayVerifyDialog on it for a retry.
     */
    public class AuthCallbackImpl implements AuthenticatorCallback {
        public Activity callbackActivity;
        public PaySdkFingerprintPayUtil.FpPayVerifyListener callbackListener;
        public PaySdkFingerprintPayDialog callbackDialog;
        public IAuthenticator callbackIAuthenticator;

        public AuthCallbackImpl(Activity activity, PaySdkFingerprintPayUtil.FpPayVerifyListener listener, PaySdkFingerprintPayDialog dialog, IAuthenticator iAuthenticator) {
            this.callbackActivity = activity;
            this.callbackListener = listener;
            this.callbackDialog = dialog;
            this.callbackIAuthenticator = iAuthenticator;
        }

        @Override
        public void onStatus(int status) {
            LogUtils.d(TAG, "authenticatorResponse status: " + status);
            if (status == 103) {//验证失败，请再试
                PaySdkDAQ.getInstance().recognizeEvent("validateFingerprint", status, "RESULT_NO_MATCH");
                mNoMatchNum++;
                if (callbackDialog != null) {
                    callbackDialog.updateImgTxt(R.string.paysdk2_fingerprint_verify_again_text);
                }
            }
        }

        @Override
        public void onResult(AuthenticatorResponse response) {
            // A result that arrives after the activity is destroyed is dropped: the prompt is not
            // dismissed and the listener is not told.
            if (ActivityUtil.isActivityDestory(callbackActivity)) {
                return;
            }
            final String data = response.getData();
            final int code = response.getResult();
            LogUtils.d(TAG, "authenticatorResponse code: " + code);
            // The prompt is dismissed before any branch runs, including the retry branch, which
            // shows a new prompt.
            if (callbackDialog != null) {
                callbackDialog.dissmissDialog();
            }
            PaySdkDAQ.getInstance().recognizeEvent("validateFingerprint", code, response.toString());
            // The switch is posted to the UI thread because it shows dialogs and calls the
            // listener, while onResult itself may be called on another thread.
            callbackActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (code) {
                        case 100: // success
                            mNoMatchNum = 0;
                            mVerifyFailedNum = 0;
                            if (callbackListener != null) {
                                callbackListener.success(data);
                                break;
                            }
                            break;
                        // Example: two 103 statuses followed by one 101 give 2 + 1 = 3, which is
                        // not below 3, so the overflow dialog is shown. A first 101 with no
                        // earlier no-match gives 0 + 1 = 1, so the prompt is shown again with the
                        // try-again text.
                        case 101: // failure
                            mVerifyFailed = 1;
                            mVerifyFailedNum++;
                            LogUtils.d(TAG, "total verify failed : " + (mNoMatchNum + mVerifyFailedNum));
                            if ((mNoMatchNum + mVerifyFailedNum) < 3) {//验证失败三次后，不弹窗
                                PaySdkFingerprintPayUtil.this.showFpPayVerifyDialog(callbackActivity, mRequest, callbackListener);
                                break;
                            } else {
                                // The overflow dialog and the mVerifyFailed reset depend on
                                // callbackDialog, but both counters below are cleared either way.
                                if (callbackDialog != null) {
                                    mVerifyFailed = 0;
                                    PaySdkFingerprintPayDialog.showVerifyDisabled(callbackActivity.getFragmentManager(),
                                            R.string.paysdk2_fingerprint_verify_overflow_text,
                                            R.string.paysdk2_fingerprint_button_input_pwd_text,
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (callbackListener != null) {
                                                        callbackListener.gotoPwd();
                                                    }
                                                }
                                            },
                                            new CancelListener() {
                                                @Override
                                                public void cancel() {
                                                    LogUtils.d(TAG, "FAILURE cancel");
                                                    if (callbackListener != null) {
                                                        callbackListener.cancel(CANCEL_RETURN_BACK);
                                                        mCancelPay = CANCEL_RETURN_BACK;
                                                    }
                                                }
                                            });
                                }
                                mNoMatchNum = 0;
                                mVerifyFailedNum = 0;
                                break;
                            }
                        // The counters are cleared only inside the callbackDialog check, so with a
                        // null dialog they carry over.
                        case 129: // system block
                            if (callbackDialog != null) {
                                mNoMatchNum = 0;
                                mVerifyFailedNum = 0;
                                PaySdkFingerprintPayDialog.showVerifyDisabled(callbackActivity.getFragmentManager(),
                                        R.string.paysdk2_fingerprint_verify_locked_text,
                                        R.string.paysdk2_fingerprint_button_input_pwd_text,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (callbackListener != null) {
                                                    callbackListener.gotoPwd();
                                                }
                                            }
                                        },
                                        new CancelListener() {
                                            @Override
                                            public void cancel() {
                                                LogUtils.d(TAG, "SYSTEMBLOCK cancel");
                                                if (callbackListener != null) {
                                                    callbackListener.cancel(CANCEL_RETURN_BACK);
                                                    mCancelPay = CANCEL_RETURN_BACK;
                                                }
                                            }
                                        });
                            }
                            break;
                        // The timeout branch leaves both counters as they are, so they count
                        // toward the limit on the next prompt.
                        case 113: // timeout
                            if (callbackDialog != null) {
                                PaySdkFingerprintPayDialog.showVerifyDisabled(callbackActivity.getFragmentManager(),
                                        R.string.paysdk2_fingerprint_verify_timeout_text,
                                        R.string.paysdk2_fingerprint_button_input_pwd_text,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (callbackListener != null) {
                                                    callbackListener.gotoPwd();
                                                }
                                            }
                                        },
                                        new CancelListener() {
                                            @Override
                                            public void cancel() {
                                                LogUtils.d(TAG, "TIMEOUT cancel");
                                                if (callbackListener != null) {
                                                    callbackListener.cancel(CANCEL_RETURN_BACK);
                                                    mCancelPay = CANCEL_RETURN_BACK;
                                                }
                                            }
                                        });
                            }
                            break;
                        // As a final result, 103 clears only mNoMatchNum and only when a dialog
                        // exists. Its button is labelled OK but still calls gotoPwd.
                        case 103: // no match
                            if (callbackDialog != null) {
                                PaySdkFingerprintPayDialog.showVerifyDisabled(callbackActivity.getFragmentManager(),
                                        R.string.paysdk2_fingerprint_verify_overflow_text,
                                        R.string.paysdk2_fingerprint_button_ok_text,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (callbackListener != null) {
                                                    callbackListener.gotoPwd();
                                                }
                                            }
                                        },
                                        new CancelListener() {
                                            @Override
                                            public void cancel() {
                                                LogUtils.d(TAG, "NO_MATCH cancel");
                                                if (callbackListener != null) {
                                                    callbackListener.cancel(CANCEL_RETURN_BACK);
                                                    mCancelPay = CANCEL_RETURN_BACK;
                                                }
                                            }
                                        });
                                mNoMatchNum = 0;
                            }
                            break;
                        // CANCEL_BY_USER sends nothing, because the password button already called
                        // gotoPwd. CANCEL_RETURN_BACK reports cancel, and the default
                        // CANCEL_SCREEN_LOCK falls back to gotoPwd.
                        case 102: // canceled
                            LogUtils.d(TAG, "authenticatorResponse mCancelPay: " + mCancelPay);
                            if (callbackListener != null && mCancelPay != CANCEL_BY_USER) {
                                if (CANCEL_RETURN_BACK == mCancelPay) {
                                    callbackListener.cancel(CANCEL_RETURN_BACK);
                                } else {
                                    callbackListener.gotoPwd();
                                }
                            }
                            break;
                        // Any code not listed above gets the generic disabled dialog and leaves
                        // the counters and mVerifyFailed unchanged.
                        default:
                            if (callbackDialog != null) {
                                PaySdkFingerprintPayDialog.showVerifyDisabled(callbackActivity.getFragmentManager(),
                                        R.string.paysdk2_fingerprint_verify_default_text,
                                        R.string.paysdk2_fingerprint_button_input_pwd_text,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (callbackListener != null) {
                                                    callbackListener.gotoPwd();
                                                }
                                            }
                                        },
                                        new CancelListener() {
                                            @Override
                                            public void cancel() {
                                                LogUtils.d(TAG, "default cancel");
                                                if (callbackListener != null) {
                                                    callbackListener.cancel(CANCEL_RETURN_BACK);
                                                    mCancelPay = CANCEL_RETURN_BACK;
                                                }
                                            }
                                        });
                            }
                            break;
                    }

                }
            });
        }
    }

    /**
     * Given to PaySdkFingerprintPayDialog as its cancel action. The prompt's version cancels the
     * authenticator, and the disabled dialogs' versions report CANCEL_RETURN_BACK to the caller.
     */
    public interface CancelListener {
        void cancel();
    }

    /**
     * Implemented by the caller to receive the outcome. Every cancel call made in this class
     * passes CANCEL_RETURN_BACK.
     */
    public interface FpPayVerifyListener {

        /**
         * Receives the data string of a 100 response. Both counters are reset just before this
         * call.
         */
        void success(String sign);

        void fail(String errorMsg);

        /**
         * Called from the prompt's password button, from every disabled dialog's button, and from
         * the 102 branch when the cancel reason is CANCEL_SCREEN_LOCK.
         */
        void gotoPwd();

        void cancel(int mCancelPay);

    }

}
