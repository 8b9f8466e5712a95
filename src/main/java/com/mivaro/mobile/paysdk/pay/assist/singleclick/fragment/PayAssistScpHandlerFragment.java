/*
 * Provides the shared base for the assist single-click opening pages. It registers each page with
 * the SDK back-stack manager while attached and builds and sends the open request. It also
 * interprets the reply. Subclasses create `singleClickAssistNetHelper` and `openObserver` in
 * `onCreate`, then provide a credential: either a password through `setPwdParam` or `ifaaMessage`.
 * The observer exits the SDK on success; otherwise it calls the `onErrorResponse` hook, where
 * subclasses unlock their UI and handle the error code.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SDKBackStackManager;
import com.mivaro.mobile.paysdk.pay.SNPayAssist;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.singleclick.OpenSingleClickResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkSingleClickAssistNetHelper;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.fragmentBackManager.FragmentBackHandler;

public class PayAssistScpHandlerFragment extends BaseFragment implements FragmentBackHandler {
    private static final String TAG = "PayAssistScpHandlerFragment";
    /**
     * Subclasses assign this in `onCreate`; `sendOpenRequest` hands it to the network helper to
     * receive the reply.
     */
    protected NetDataListener<CashierBean> openObserver;
    protected String pwd;
    protected String pwdTag;
    /**
     * When non-empty, this takes precedence over `pwd` and `pwdTag` in `sendOpenRequest`.
     */
    protected String ifaaMessage;
    protected SdkSingleClickAssistNetHelper<OpenSingleClickResponse> singleClickAssistNetHelper;
    protected BaseActivity baseSheetActivity;
    /**
     * Uses the runtime class, so the log lines name the concrete subclass.
     */
    private String mClassName = getClass().getSimpleName();
    protected boolean isInitShowKeyBoard = true;


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host must be a `BaseActivity`; subclasses use it for dialogs, error handling and the
        // keyboard.
        baseSheetActivity = (BaseActivity) context;
        // Pushed on attach and popped in `onDetach`, so the manager tracks only attached pages.
        SDKBackStackManager.getInstance().pushFragment(this);
        LogUtils.i(TAG, String.format("onAttach %s", mClassName));
    }


    @Override
    public void onDetach() {
        super.onDetach();
        SDKBackStackManager.getInstance().popFragment(this);
        LogUtils.i(TAG, String.format("onDetach %s", mClassName));
    }

    protected void setPwdParam(String pwd, String pwdTag) {
        this.pwd = pwd;
        this.pwdTag = pwdTag;
    }

    protected void sendOpenRequest() {
        Bundle bundle = new Bundle();
        // Only one credential is sent: the password and its type, or the fingerprint message when
        // `ifaaMessage` is non-empty.
        if (TextUtils.isEmpty(ifaaMessage)) {
            bundle.putString("payPwd", pwd);
            bundle.putString("pwdType", pwdTag);
        } else {
            bundle.putString("ifaaMessage", ifaaMessage);
        }
        // The reply is parsed as `OpenSingleClickResponse` and delivered to `openObserver`. The
        // result lands in `SingleClickOpenObserver` when subclasses install one, as both shown
        // subclasses do.
        singleClickAssistNetHelper.sendNetRequest(bundle, 1044,
                openObserver, OpenSingleClickResponse.class);
    }

    /**
     * 控件查找结果的简写
     */
    protected final <T extends View> T getView(View rootView, int id) {
        // The cast is unchecked, so the type the caller assigns decides `T`; a mismatched view
        // type fails with a `ClassCastException` at that assignment.
        return (T) rootView.findViewById(id);
    }

    /**
     * 初始化密码弹出框中的共同部分
     */
    public void initPwdCommonView(View rootView) {
        if (rootView != null) {
            TextView iffa_tip = rootView.findViewById(R.id.sheet_pay_iffa_tip);
            // A fixed notice is shown only while the kernel holds a cached fingerprint-pay
            // message; otherwise the tip is blanked.
            if (iffa_tip != null && !TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
                iffa_tip.setText("本次校验指纹与开通时录入指纹不一致，指纹支付暂时锁定，支付成功后重新启用");
            }else if(iffa_tip != null){
                iffa_tip.setText("");
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press; subclasses decide this by overriding
        // `interceptBackPressed`.
        return interceptBackPressed();
    }

    /**
     * 是否拦截返回事件
     */
    public boolean interceptBackPressed() {
        return false;
    }

    /**
     * This is a no-op hook; subclasses override it and call super first.
     */
    protected void onErrorResponse(String responseCode, String responseMsg) {

    }

    public class SingleClickOpenObserver implements NetDataListener<CashierBean> {

        @Override
        public void onUpdate(CashierBean cashierBean) {
            // Replies that arrive after the page is gone are dropped.
            if (ActivityUtil.isFragmentDestory(baseSheetActivity, PayAssistScpHandlerFragment.this)) return;
            if (cashierBean == null) {
                // The empty code marks "no response body"; the shown subclasses return early on it
                // without showing the message.
                onErrorResponse("", ResUtil.getString(R.string.paysdk2_server_wrong));
                return;
            }
            // Only "0000" counts as success; any other code, including null, is passed to
            // `onErrorResponse`.
            if ("0000".equals(cashierBean.getResponseCode())) {
                ToastUtil.showMessage(R.string.paysdk2_open_scp_success_tip);
                SDKUtils.exitAssistSDK(SNPayAssist.SDKResult.SUCCESS);
            } else {
                String code = cashierBean.getResponseCode();
                String msg = cashierBean.getResponseMsg();
                onErrorResponse(code, msg);
            }
        }
    }

}
