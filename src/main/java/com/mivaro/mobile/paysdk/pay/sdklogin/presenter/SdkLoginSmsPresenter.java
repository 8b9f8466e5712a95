/*
 * Sends the verification-code requests for login: asking for a code, a risk-control check before
 * code login, and the code login itself. Each method maps isSmsCode to smsValidateType, "1" for a
 * text message and "2" for voice, sends the Bundle through one shared NewSdkLoginNetHelper with a
 * request code and a response class, and reports "0000" replies as success and all others as
 * errors. Only the risk-control reply is first checked for a transport error. A successful code
 * login caches the first account user name in SDKUtils.loginAccount, as the password login does.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.presenter;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.NewSdkLoginNetHelper;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.bean.SdkLoginRiskControlBean;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.bean.SdkLoginSmsBean;

public class SdkLoginSmsPresenter {
    /**
     * One helper per presenter, shared by all three requests.
     */
    private SdkNetDataHelperBuilder loginNetDataHelperBuilder;

    public SdkLoginSmsPresenter() {
        loginNetDataHelperBuilder = new NewSdkLoginNetHelper<>();
    }



    /*
     * 重新获取验证码
     * @param cardNo 用户账号
     * @param isSmsCode true为短信验证码，false为语音验证码
     * */
    public void sendGetPhoneCodeReq(String cardNo, boolean isSmsCode, final SdkLoginSmsPresenterCallback callback) {
        // The account goes under userAlias here, under eppAccountName for risk control and under
        // memberID for code login.
        Bundle bundle = new Bundle();
        bundle.putString("userAlias", cardNo);
        // The same true to "1", false to "2" mapping is repeated in all three requests, and the
        // tab fragment reads "2" as the voice mode.
        if(isSmsCode){
            bundle.putString("smsValidateType","1");
        }else{
            bundle.putString("smsValidateType","2");
        }
        loginNetDataHelperBuilder.sendNetRequest(bundle, 1020, new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean netBean) {
                if ("0000".equals(netBean.getResponseCode())) {
                    // The response data was parsed as SdkLoginSmsBean because that class is passed
                    // as the last argument.
                    SdkLoginSmsBean sdkLoginSmsBean = (SdkLoginSmsBean) netBean.getResponseData();
                    // The validate type passed on comes from the server reply, not from the type
                    // requested; a null bean gives a null type.
                    callback.onGetSmsSuccess(sdkLoginSmsBean,
                            sdkLoginSmsBean != null ? sdkLoginSmsBean.getSmsValidateType() : null);
                } else {
                    // Any code other than "0000", including a null code, lands here.
                    callback.onGetSmsError(netBean.getResponseCode(), netBean.getResponseMsg());
                }
            }
        }, SdkLoginSmsBean.class);
    }

    public void sendPwdRiskControlReq(String uName, boolean isSmsCode, final SdkLoginRiskControlPresenterCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("eppAccountName", uName);
        if(isSmsCode){
            bundle.putString("smsValidateType","1");
        }else{
            bundle.putString("smsValidateType","2");
        }
        loginNetDataHelperBuilder.sendNetRequest(bundle, 1028, new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean netBean) {
                // A transport error is reported through onNetError and stops here, before the
                // response code is read; the other two requests have no such check.
                if (netBean.getError()!=null){
                    callback.onNetError(netBean.getError());
                    return;
                }
                if ("0000".equals(netBean.getResponseCode())) {
                    SdkLoginRiskControlBean sdkLoginRiskControlBean= (SdkLoginRiskControlBean) netBean.getResponseData();
                    // A null data object is passed on as null.
                    callback.onRiskControlSuccess(sdkLoginRiskControlBean);
                } else {
                    callback.onRiskControlError(netBean.getResponseCode(), netBean.getResponseMsg());
                }
            }
        }, SdkLoginRiskControlBean.class);
    }
    /*
     * 验证码登录，风控
     * */
    public interface SdkLoginRiskControlPresenterCallback {
        /**
         * Called for any non-"0000" response code once no transport error is present.
         */
        void onRiskControlError(String responseCode, String responseMsg);

        void onRiskControlSuccess(SdkLoginRiskControlBean sdkLoginRiskControlBean);
        /**
         * Receives the VolleyError taken from the reply when the request itself failed.
         */
        void onNetError(VolleyError error);
    }

    /**
     * 验证码登录
     *
     * @param uName
     * @param code
     * @param isSmsCode
     * @param callback
     */
    public void sendPhoneCodeLoginReq(String uName, String code, boolean isSmsCode, final SdkLoginSmsPresenterCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("memberID", uName);
        bundle.putString("code", code);
        if(isSmsCode){
            bundle.putString("smsValidateType","1");
        }else{
            bundle.putString("smsValidateType","2");
        }

        loginNetDataHelperBuilder.sendNetRequest(bundle, 1021, new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean netBean) {
                // Same success handling as the password login: the account is cached first, and
                // then onLoginSuccess fires even when the data is null.
                if ("0000".equals(netBean.getResponseCode())) {
                    CashierResponseInfoBean cashierResponseInfoBean = (CashierResponseInfoBean) netBean.getResponseData();
                    if (cashierResponseInfoBean != null) {
                        // Only the first account entry is read; an empty list leaves
                        // SDKUtils.loginAccount unchanged.
                        if (!cashierResponseInfoBean.getEppAccountUserInfoList().isEmpty()
                                && cashierResponseInfoBean.getEppAccountUserInfoList().get(0) != null) {
                            SDKUtils.loginAccount =
                                    cashierResponseInfoBean.getEppAccountUserInfoList().get(0).getUserName();
                        }
                    }
                    callback.onLoginSuccess(cashierResponseInfoBean);
                } else {
                    callback.onLoginError(netBean.getResponseCode(), netBean.getResponseMsg());
                }
            }
        }, CashierResponseInfoBean.class);
    }


    /*
     * 短信发送，验证码登录请求返回
     * */
    public interface SdkLoginSmsPresenterCallback {
        /**
         * Used only for failed code requests; failed code logins use onLoginError.
         */
        void onGetSmsError(String responseCode, String responseMsg);

        /**
         * The second argument is null whenever the reply carries no data.
         */
        void onGetSmsSuccess(SdkLoginSmsBean sdkLoginSmsBean,String smsValidateType);
        void onLoginError(String responseCode, String responseMsg);

        void onLoginSuccess(CashierResponseInfoBean cashierResponseInfoBean);
    }
}
