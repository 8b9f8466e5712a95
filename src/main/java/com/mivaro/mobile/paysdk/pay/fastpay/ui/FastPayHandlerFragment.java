/*
 * Runs a fast-pay (quick payment) request and turns the server's answer into the next screen or
 * into leaving the SDK. Subclasses assign fastPayNetDataHelperBuilder and mPaymentObserver, store
 * the password through setPwdParam, and then call sendPayRequest, which sends request 1026. One of
 * the two observer classes reads the response. PaymentObserver opens the SMS check or the success
 * fragment. NewPaymentObserver branches on face verification and on payResultScene, mostly after a
 * delayed Handler post. Every failure ends in onErrorResponse, which does nothing here and is
 * meant to be overridden.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.businessdelegate.model.ValidateFaceElement;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SDKBackStackManager;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.FastPaySmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.SingleClickPaySmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayFailInfoList;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.FastPayLoadingManager;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.RootActivity;
import com.mivaro.mobile.paysdk.pay.common.faceverify.PaySdkFaceVerifyManager;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.fragmentBackManager.FragmentBackHandler;
import com.mivaro.mobile.paysdk.pay.fastpay.SNFastPayManager;
import com.mivaro.mobile.paysdk.pay.fastpay.net.FastPayNetHelper;
import com.mivaro.mobile.paysdk.pay.fastpay.newui.FastPayOpenPaySheetActivity;

/**
 * The FragmentBackHandler contract is met by the final onBackPressed, so subclasses change back
 * handling only through interceptBackPressed.
 */
public class FastPayHandlerFragment extends BaseFragment implements FragmentBackHandler{

    private static final String TAG = FastPayHandlerFragment.class.getSimpleName();
    /**
     * Filled from getClass() in the constructor, so attach and detach logs name the concrete
     * subclass, while TAG always names this base class.
     */
    private String mClassName;
    /**
     * Assigned by a cast in onAttach, so attaching to an Activity that is not a RootActivity
     * throws ClassCastException.
     */
    protected RootActivity baseSheetActivity;
    /**
     * Null until a subclass assigns it; sendPayRequest dereferences it without a check.
     */
    protected FastPayNetHelper<FastPaymentResponse> fastPayNetDataHelperBuilder;
    protected NetDataListener<CashierBean> mPaymentObserver;
    /**
     * pwd and pwdTag are set only through setPwdParam and are sent as payPwd and pwdType.
     */
    protected String pwd;
    protected String pwdTag;
    /**
     * Starts true; subclasses clear it the first time they show the keyboard, so the keyboard pops
     * up automatically once.
     */
    protected boolean isInitShowKeyBoard = true;
    //是否走外部验证流程
    protected boolean payToVerify;
    //是否单点ebuy异常返回商详
    protected boolean isEbuy;
    /**
     * Sent with the pay request and forwarded to FastPaySmsCheckActivity when an SMS check is
     * needed.
     */
    protected String singleClickPaySerialNo;

    public FastPayHandlerFragment() {
        mClassName = getClass().getSimpleName();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        baseSheetActivity = (RootActivity) activity;
        // Paired with popFragment in onDetach, so the back stack manager holds this fragment only
        // while it is attached.
        SDKBackStackManager.getInstance().pushFragment(this);
        LogUtils.i(TAG, String.format("onAttach %s", mClassName));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SDKBackStackManager.getInstance().popFragment(this);
        LogUtils.i(TAG, String.format("onDetach %s", mClassName));
    }

    /**
     * Unchecked generic cast: a wrong target type shows up as ClassCastException at the caller's
     * assignment, not here.
     */
    protected final <T extends View> T getView(View view, int id) {
        return (T) view.findViewById(id);
    }

    public void initPwdCommonView(View view) {
        if (view != null) {
            // Precondition: the given view must contain sheet_pay_iffa_tip; clearing it resets the
            // tip text.
            TextView sheetPayIffaTip = (TextView) view.findViewById(R.id.sheet_pay_iffa_tip);
            sheetPayIffaTip.setText("");

        }
    }


    protected void setPwdParam(String pwd, String iftaTag) {
        this.pwd = pwd;
        this.pwdTag = iftaTag;
    }

    /**
     * 快捷子支付请求
     */
    protected void sendPayRequest() {
        // The order id is read from the SNPay singleton at send time, so it reflects the current
        // order rather than one captured earlier.
        Bundle params = new Bundle();
        params.putString("payPwd", pwd);
        params.putString("pwdType", pwdTag);
        params.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        params.putString("singleClickPaySerialNo", singleClickPaySerialNo);
        fastPayNetDataHelperBuilder.sendNetRequest(params, 1026, mPaymentObserver, FastPaymentResponse.class);
    }
    /**
     * 支付验证免短信人脸认证流程
     */
    private  void singleClickPayFaceAuth(SingleClickPayResult singleClickPayResult) {
        ValidateFaceElement validateFaceElement = singleClickPayResult.getValidateFaceElement();
        SingleClickPaySecurity singleClickPaySecurity = singleClickPayResult.getSecurity();
        Bundle bundle = new Bundle();
        bundle.putParcelable("singleClickPaySmsInfo",singleClickPaySecurity.getOcpaySms());
        bundle.putBoolean("isFrontCashier",true);
        bundle.putBoolean("isFromSinglePay",true);
        new PaySdkFaceVerifyManager().showFaceVerifyDialog(getActivity(),bundle,validateFaceElement);
    }



    @Override
    public final boolean onBackPressed() {
        if (interceptBackPressed()) {
            return true;
        }
        return false;
    }

    //回退拦截
    public boolean interceptBackPressed() {
        // Default: never intercept, so back navigation proceeds.
        return false;
    }

    /**
     * Handles the first-step pay response. It sends code 0000 either to an SMS check activity or
     * to the success fragment, and sends every other outcome to onErrorResponse.
     */
    public class PaymentObserver implements NetDataListener<CashierBean> {

        @Override
        public void onUpdate(CashierBean cashierBean) {
            // The response can arrive after the fragment or activity is gone; touching the
            // fragment manager then would fail.
            if (ActivityUtil.isFragmentDestory(baseSheetActivity,
                    FastPayHandlerFragment.this)) {
                return;
            }
            // A transport error is reported with an empty error code; subclasses can use that to
            // tell it apart from server business codes.
            if (cashierBean.getError() != null) {
                onErrorResponse("", ResUtil.getString(R.string.paysdk2_server_wrong));
                return;
            }
            FastPaymentResponse data = (FastPaymentResponse) cashierBean.getResponseData();
            //0000业务码进入此处
            if ("0000".equals(cashierBean.getResponseCode())) {
                if (data.isNeedSms()) {
                    //需要短信验证走短信验证
                    getFragmentManager().popBackStack();
                    Intent intent = new Intent(getActivity(), FastPaySmsCheckActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("singleClickPaySerialNo", singleClickPaySerialNo);
                    bundle.putParcelable("fastPaymentSms", data.getSmsInfo());
                    // The success URL is forwarded only when singleClickPayInfo exists; otherwise
                    // the extra is absent.
                    if(data.getSingleClickPayInfo() != null) bundle.putString("url", data.getSingleClickPayInfo().getSinglePaySuccessUrl());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    //快捷支付成功页
                    FastPaySuccessFragment fastPaySuccessFragment = new FastPaySuccessFragment();
                    Bundle bundle = new Bundle();
                    if(data.getSingleClickPayInfo() != null)bundle.putString("url", data.getSingleClickPayInfo().getSinglePaySuccessUrl());
                    fastPaySuccessFragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    // Added on top of the current fragment, not in place of it, and pushed to the
                    // back stack. commitAllowingStateLoss lets the commit go through even when the
                    // callback arrives after the activity saved its state.
                    fragmentTransaction.add(R.id.layout_fullscreen_fragment, fastPaySuccessFragment, null);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } else {
                // Any code other than 0000 goes to onErrorResponse with the server's own code and
                // message.
                String responseCode = cashierBean.getResponseCode();
                String responseMsg = cashierBean.getResponseMsg();
                onErrorResponse(responseCode, responseMsg);
            }
        }
    }


    /**
     * 短信验证子支付后续流程
     */
    public class NewPaymentObserver implements NetDataListener<CashierBean> {
        @Override
        public void onUpdate(CashierBean cashierBean) {
            if (ActivityUtil.isFragmentDestory(baseSheetActivity, FastPayHandlerFragment.this)) {
                return;
            }
            VolleyError error = cashierBean.getError();
            String failInfo = "";
            if (error != null) {
                onErrorResponse("", ResUtil.getString(R.string.paysdk2_server_wrong));
                // Unlike PaymentObserver, this path also closes the loading overlay, because the
                // single-click flow shows one while it waits.
                FastPayLoadingManager.getInstance().dissmissLoading();
                return;
            }
            FastPaymentResponse data = (FastPaymentResponse) cashierBean.getResponseData();
            //0000业务码进入此处
            if ("0000".equals(cashierBean.getResponseCode())) {
                final String payResultScene = data.getPayResultScene();
                final SingleClickPayResult singleClickPayResult = data.getSingleClickPayResult();
                if (singleClickPayResult != null && singleClickPayResult.getValidateFaceElement()!= null){
                    singleClickPayFaceAuth(singleClickPayResult);
                } else {
                    if (!TextUtils.isEmpty(payResultScene)){
                        if ("1".equals(payResultScene)) {
                            // Success text comes from the result when present. The SDK exits with
                            // SUCCESS 2000 ms later, which gives the message time to be seen.
                            FastPayLoadingManager.getInstance().showFastPaySuccess(singleClickPayResult != null ? singleClickPayResult.getPaySuccessInfo() : null);
                            //支付成功关闭插件
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                                }
                            }, 2000);
                        } else if ("3".equals(payResultScene)) {
                            try {
                                // Only the first failure detail is used. A missing result, missing
                                // fail info or an empty list is caught and leaves failInfo as "".
                                // Otherwise channel and description are joined with no separator,
                                // so "A" and "B" give "AB".
                                SingleClickPayFailInfoList failInfoList = singleClickPayResult.getCyclePayFailInfo().getCyclePayFailDetailList().get(0);
                                failInfo = failInfoList.getCyclePayFailChannel()+failInfoList.getCyclePayFaiDesc();
                            }catch (NullPointerException | IndexOutOfBoundsException exception) {}
                            // Saved on SNPay so a later cashier display can use this serial
                            // number; an empty value leaves the previous one unchanged.
                            if (!TextUtils.isEmpty(data.getShowCashierSerialNo())){
                                SNPay.getInstance().lastShowCashierSerialNo = data.getShowCashierSerialNo();
                            }
                            FastPayLoadingManager.getInstance().showFastPayFailed(failInfo);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FastPayLoadingManager.getInstance().dissmissLoading();
                                    // After 1000 ms there are three exits. A callCashierType of
                                    // "1" reports a single-click error and finishes the activity.
                                    // Otherwise, with payToVerify set, the SNFastPayManager is
                                    // finished with ABORT. In every other case the SDK exits with
                                    // ABORT.
                                    if (singleClickPayResult != null && "1".equals(singleClickPayResult.getCallCashierType())) {
                                        isEbuy = true;
                                        String displayMsg = ResUtil.getString(R.string.paysdk_fastpay_failed);
                                        // Uses the server's failure title when it is non-empty,
                                        // otherwise the generic fast-pay-failed string.
                                        SDKUtils.singleClickError(singleClickPayResult.getCyclePayFailInfo() != null && !TextUtils.isEmpty(singleClickPayResult.getCyclePayFailInfo().getCyclePayFailTiTle()) ? singleClickPayResult.getCyclePayFailInfo().getCyclePayFailTiTle() : displayMsg ,true);
                                        FastPayHandlerFragment.this.getActivity().finish();
                                    }else {
                                        isEbuy = false;
                                        if (payToVerify) {
                                            //针对外部单点验证回调支付结果
                                            SNFastPayManager.getInstance().finish(KernelConfig.SDKResult.ABORT,null);
                                            FastPayHandlerFragment.this.getActivity().finish();
                                        } else {
                                            SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                                        }
                                    }
                                }
                            }, 1000);
                        } else if("6".equals(payResultScene)){
                            // 续约流程超时
                            FastPayLoadingManager.getInstance().showFastPayTimeOut("");
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    FastPayLoadingManager.getInstance().dissmissLoading();
                                    // Scene 6 exits with CONTINUE_PAY_TIMEOUT 1000 ms after
                                    // showing the timeout message.
                                    SDKUtils.exitSDK(SNPay.SDKResult.CONTINUE_PAY_TIMEOUT);
                                }
                            }, 1000);
                        } else if("4".equals(payResultScene)) {
                            FastPayLoadingManager.getInstance()
                                    .showVerifyMsg(ResUtil.getString(R.string.paysdk_fastpay_loading_verify));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FastPayLoadingManager.getInstance().dissmissLoading();
                                    // Checked again because 1000 ms have passed since the response
                                    // and the fragment may have been destroyed meanwhile.
                                    if (ActivityUtil.isFragmentDestory(baseSheetActivity, FastPayHandlerFragment.this)) {
                                        return;
                                    }
                                    getFragmentManager().popBackStack();
                                    Intent intent = new Intent(getActivity(),SingleClickPaySmsCheckActivity.class);
                                    Bundle bundle = new Bundle();
                                    if(data.getSingleClickPayInfo() != null)bundle.putString("url", data.getSingleClickPayInfo().getSinglePaySuccessUrl());
                                    if (null != singleClickPayResult)bundle.putParcelable("singleClickPaySmsInfo", singleClickPayResult.getSecurity().getOcpaySms());
                                    // isEbuy is set only by the scene 3 runnable, so here it
                                    // carries whatever value an earlier response left.
                                    bundle.putBoolean("payToVerify",payToVerify);
                                    bundle.putBoolean("isEbuy",isEbuy);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    // The host is finished only when it is
                                    // FastPayOpenPaySheetActivity; other hosts stay under the new
                                    // activity.
                                    if (getActivity() instanceof FastPayOpenPaySheetActivity) {
                                        getActivity().finish();
                                    }
                                }
                            }, 1000);

                        }
                    }
                }
            } else {
                try {
                    // Same first-detail extraction as scene 3, but starting from data, so a null
                    // data or result is also caught and gives an empty failInfo.
                    SingleClickPayFailInfoList failInfoList = data.getSingleClickPayResult().getCyclePayFailInfo().getCyclePayFailDetailList().get(0);
                    failInfo = failInfoList.getCyclePayFailChannel()+failInfoList.getCyclePayFaiDesc();
                }catch (NullPointerException | IndexOutOfBoundsException exception) {}
                FastPayLoadingManager.getInstance().showFastPayFailed(failInfo);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FastPayLoadingManager.getInstance().dissmissLoading();
                        // Code and message are read when the delayed runnable runs, 1000 ms after
                        // the failure text appears.
                        String responseCode = cashierBean.getResponseCode();
                        String responseMsg = cashierBean.getResponseMsg();
                        onErrorResponse(responseCode, responseMsg);
                    }
                }, 1000);
            }
        }
    }


    /**
     * Hook for subclasses. The transport-error path calls it with an empty code and a generic
     * message; server failures call it with their own code.
     */
    protected void onErrorResponse(String errorCode, String errorMsg) {
    }
}
