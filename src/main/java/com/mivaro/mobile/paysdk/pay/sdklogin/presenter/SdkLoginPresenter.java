/*
 * Sends the password-login and sliding-captcha requests and turns each reply into a callback. Each
 * public method puts form fields into a Bundle and passes it to one shared NewSdkLoginNetHelper
 * with a numeric request code and CashierResponseInfoBean as the class to parse into. Every reply
 * is split on the response code: "0000" goes to onLoginSuccess and anything else goes to
 * onLoginError with the server code and message. Only a successful password login also stores the
 * first returned account user name in the static SDKUtils.loginAccount.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.presenter;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.NewSdkLoginNetHelper;

/*
 * 用户名或手机号，密码登录
 * */
public class SdkLoginPresenter {

    /**
     * Created once in the constructor and reused by every request this presenter sends.
     */
    private SdkNetDataHelperBuilder loginNetDataHelperBuilder;

    public SdkLoginPresenter() {
        loginNetDataHelperBuilder = new NewSdkLoginNetHelper<>();
    }



    /**
     * 用户名（验证通过的手机号），密码登录
     *
     * @param uName          用户名（或者手机号）
     * @param pwd            登录密码
     * @param callback
     */
    public void sendPwdLoginReq(String uName, String pwd, final SdkLoginPresenterCallback callback) {
        Bundle bundle = new Bundle();
        // The field is named memberID, but it carries either a user name or a verified phone
        // number.
        bundle.putString("memberID", uName);
        bundle.putString("loginPWD", pwd);
        loginNetDataHelperBuilder.sendNetRequest(bundle, 1019, new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean netBean) {
                // "0000" is the only success code; any other value, including a null code, goes to
                // onLoginError.
                if ("0000".equals(netBean.getResponseCode())) {
                    // The response data was parsed into the class given as the last argument of
                    // sendNetRequest, so this cast matches it.
                    CashierResponseInfoBean cashierResponseInfoBean = (CashierResponseInfoBean) netBean.getResponseData();
                    // A null data object skips the account caching but is still passed to
                    // onLoginSuccess as null.
                    if (cashierResponseInfoBean != null) {
                        // Only the first entry is used; an empty list leaves SDKUtils.loginAccount
                        // at its earlier value.
                        if (!cashierResponseInfoBean.getEppAccountUserInfoList().isEmpty()
                                && cashierResponseInfoBean.getEppAccountUserInfoList().get(0) != null) {
                            SDKUtils.loginAccount =
                                    cashierResponseInfoBean.getEppAccountUserInfoList().get(0).getUserName();
                        }
                    }
                    // Called after the account name is stored, so the callback can read
                    // SDKUtils.loginAccount.
                    callback.onLoginSuccess(cashierResponseInfoBean);
                } else {
                    callback.onLoginError(netBean.getResponseCode(), netBean.getResponseMsg());
                }
            }
        }, CashierResponseInfoBean.class);
    }

    /**
     * Reports through the login callback, so a successful ticket request arrives at
     * onLoginSuccess, and no account name is cached.
     */
    public void getSlidingTicket(String sceneId,String valiNo,String captchaCode, SdkLoginPresenterCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("sceneId", sceneId);
        bundle.putString("valiNo", valiNo);
        bundle.putString("captchaCode", captchaCode);
        loginNetDataHelperBuilder.sendNetRequest(bundle, 1048, new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean netBean) {
                if ("0000".equals(netBean.getResponseCode())) {
                    CashierResponseInfoBean cashierResponseInfoBean = (CashierResponseInfoBean) netBean.getResponseData();
                    callback.onLoginSuccess(cashierResponseInfoBean);
                } else {
                    callback.onLoginError(netBean.getResponseCode(), netBean.getResponseMsg());
                }
            }
        }, CashierResponseInfoBean.class);
    }

    /**
     * Same reply handling as getSlidingTicket, but it sends the order id, token, validation number
     * and scene id.
     */
    public void checkSlidingTicket(String payOrderId,String token,String valiNo,String sceneId,SdkLoginPresenterCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", payOrderId);
        bundle.putString("token", token);
        bundle.putString("valiNo", valiNo);
        bundle.putString("sceneId", sceneId);
        loginNetDataHelperBuilder.sendNetRequest(bundle, 1049, new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean netBean) {
                if ("0000".equals(netBean.getResponseCode())) {
                    CashierResponseInfoBean cashierResponseInfoBean = (CashierResponseInfoBean) netBean.getResponseData();
                    callback.onLoginSuccess(cashierResponseInfoBean);
                } else {
                    callback.onLoginError(netBean.getResponseCode(), netBean.getResponseMsg());
                }
            }
        }, CashierResponseInfoBean.class);
    }

    /*
     * 用户名密码登录请求返回
     * */
    public interface SdkLoginPresenterCallback {
        void onLoginError(String responseCode, String responseMsg);

        void onLoginSuccess(CashierResponseInfoBean cashierResponseInfoBean);
    }

}
