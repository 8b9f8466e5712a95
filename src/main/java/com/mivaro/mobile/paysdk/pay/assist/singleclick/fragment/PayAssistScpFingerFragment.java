/*
 * Runs the fingerprint route of the assist single-click opening flow on a transparent page, with a
 * fingerprint dialog as the only UI. `onCreate` reads the assist bean from the arguments and opens
 * the dialog. A non-empty fingerprint message is stored in the inherited `ifaaMessage`, and
 * `sendOpenRequest` then sends it in place of a password. An empty message, or a choice to use the
 * password, swaps this page for the simple or dense password page, depending on the `simplePass`
 * value.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.mivaro.mobile.paysdk.kernel.fingerprint.PaySdkFingerprintPayUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPayAssist;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.CashierAssistScpErrorHandler;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.AssistSecurityInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.PayAssistResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkSingleClickAssistNetHelper;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;

public class PayAssistScpFingerFragment extends PayAssistScpHandlerFragment {
    //是否可以退出辅助收银台
    private boolean isBackAble = false;
    /**
     * This comes from the "assistBean" argument, and the same arguments are passed on to whichever
     * password page replaces this one.
     */
    private PayAssistResponseInfoBean payAssistResponseInfoBean;
    private AssistSecurityInfoBean assistSecurityInfoBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        singleClickAssistNetHelper = new SdkSingleClickAssistNetHelper<>();
        openObserver = new SingleClickOpenObserver();
        // If the bean is missing, the activity is finished and `initData` is skipped, so no dialog
        // is shown.
        payAssistResponseInfoBean = getArguments().getParcelable("assistBean");
        if (payAssistResponseInfoBean != null) {
            assistSecurityInfoBean = payAssistResponseInfoBean.getSingleClickPayLeadInfo().getSecurity();
        } else {
            getActivity().finish();
            return;
        }
        // The dialog is opened from `onCreate`, so it can appear before this fragment's view
        // exists.
        initData();
    }

    private void initData() {
        // 调用SDK分装指纹支付方法
        PaySdkFingerprintPayUtil.getInstance().showFpPayVerifyDialog(getActivity(), assistSecurityInfoBean.getIfaaServerResponse(), new PaySdkFingerprintPayUtil.FpPayVerifyListener() {
            @Override
            public void success(String ifaaMessage) {
                // A success with an empty message is handled the same way as `gotoPwd`: the flow
                // falls back to password entry.
                if (TextUtils.isEmpty(ifaaMessage)) {
                    showPwdFragment();
                } else {
                    // Once stored, `sendOpenRequest` puts this message in the request instead of a
                    // password. `handlerError` also passes it to the error handler.
                    PayAssistScpFingerFragment.this.ifaaMessage = ifaaMessage;
                    // The progress view shown here is closed in `onErrorResponse`. On success the
                    // SDK exits instead.
                    ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading), false, null);
                    sendOpenRequest();
                }
            }

            // A failure is ignored here, and any retry is left to the fingerprint dialog.
            @Override
            public void fail(String arg0) {
            }

            @Override
            public void gotoPwd() {
                showPwdFragment();
            }

            @Override
            public void cancel(int cancel) {
                // Cancelling the dialog leaves the whole assist SDK with an ABORT result.
                SDKUtils.exitAssistSDK(SNPayAssist.SDKResult.ABORT);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.paysdk2_fragment_transparent, null);
        interceptViewClickListener(view);
        return view;
    }

    @Override
    public boolean interceptBackPressed() {
        // `isBackAble` starts false and is never changed, so this page always consumes the back
        // press.
        return !isBackAble;
    }

    /**
     * 跳转密码页面
     */
    public void showPwdFragment() {
        // Popping first takes this transparent page off the stack before the password page is
        // added on top.
        getFragmentManager().popBackStack();
        // The fingerprint flag is cleared on the shared bean, which is the same object the
        // arguments carry.
        assistSecurityInfoBean.setFingerprint(false);
        String simplePass = assistSecurityInfoBean.getSimplePass();
        BaseFragment fragment = null;
        // A value of "1" opens the simple page and "2" opens the dense page.
        if (simplePass.equals("1")) { // 简单密码
            fragment = new PayAssistScpSimpleFragment();
        } else if (simplePass.equals("2")) {// 密集
            fragment = new PayAssistScpDenseFragment();
        }
        // The password page gets the same arguments, so it sees the same "assistBean".
        fragment.setArguments(getArguments());
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.layout_fullscreen_fragment, fragment, null);
        transaction.addToBackStack(null);// 将当前fragment加入到返回栈中
        // Allowing state loss lets the commit go through even when the fingerprint callback
        // arrives after the activity has saved its state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * This does the same pop and flag reset as `showPwdFragment`, but opens no password page.
     */
    public void backToMain() {
        getFragmentManager().popBackStack();
        assistSecurityInfoBean.setFingerprint(false);
    }

    @Override
    protected void onErrorResponse(String responseCode, String responseMsg) {
        super.onErrorResponse(responseCode, responseMsg);
        // Closes the progress view opened in the fingerprint success callback.
        ProgressView.getInstance().dismissProgress();
        // An empty code means the response was null, and nothing more is shown for it.
        if (responseCode.equals("")) {
            return;
        }
        handlerError(responseCode, responseMsg);
    }

    /**
     * 处理错误码
     */
    private void handlerError(String responseCode, String responseMsg){
        CashierAssistScpErrorHandler handler = new CashierAssistScpErrorHandler(this, baseSheetActivity);
        handler.setHandlerInterface(new CashierAssistScpErrorHandler.AuthErrorHandlerInterface() {
            @Override
            public void onLeftListener() {
            }
        });
        handler.handleAuthError(responseCode, responseMsg, ifaaMessage);
    }
}
