/*
 * Runs payment queries (pay modes, installment pay modes, single-click status, loan protocol,
 * recommended pay modes) through network helpers and hands each result to a caller-supplied
 * callback. Most queries first store the caller's callback in a per-kind field on the single
 * shared instance. They then build a listener holding that same callback and send an order-info
 * bundle. On reply, the listener writes its callback back into the field and calls an end method,
 * which wraps code, message, parsed data and raw JSON into a result, delivers it and clears the
 * field. The new car-two query instead carries its callback only inside its listener, and three
 * end methods also log status and message to statistics.
 */
package com.mivaro.mobile.paysdk.pay;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.ConfigNetwork;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.GFCashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.LoanProtocol;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModesResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PaySdkQueryResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPResponseMultBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPSecResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkGfOpenApiNetHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkOpenApiNetHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkProtocolQueNetHelper;
import com.mivaro.mobile.paysdk.pay.fastpay.net.FastPayNetHelper;

import java.util.Map;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONObject;

/**
 * <p>
 *     支付SDK查询功能接口方法类
 * </p>
 *
 */
public class SNPayOpenAPI {


    /**
     * Tag passed to every LogUtils call in this class.
     */
    public static final String TAG = "SNPayOpenAPI";

    /**
     * Created by getInstance on its first call; every callback field below lives on this one
     * object.
     */
    private static SNPayOpenAPI instance;

    /**
     * Each query kind keeps one pending callback in the singleton. Each request's listener carries
     * its own caller's callback and puts it back before delivering, so a second call of the same
     * kind before the first finishes does not take the first response.
     */
    private PayModesCallback payModesCallback;
    /**
     * Installment pay-mode callback; InstallmentPayModesCashier copies it in its field
     * initializer, so it must be set before that listener is built.
     */
    private PayModesCallback payModesInstallmentCallback;
    /**
     * Single-click status callback, copied by FastPayStatusCashier at construction and cleared by
     * endFastPayQuery.
     */
    private FastPaySwitchCallback fastPaySwitchCallback;
    /**
     * Loan protocol callback, copied by LoanProtocolCashier at construction and restored by the
     * inline error listener in getLoanProtocolRequest.
     */
    private LoanProtocolCallback loanProtocolCallback;
    /**
     * Shared by queryRecommendPayModeWithAuthInfo and queryRecommendPayModeByJsWithAuthInfo; each
     * listener puts its own caller's callback back before delivering.
     */
    private RecommendPayModeCallback recommendPayModeCallback;
    /**
     * Shared by the native and JS car-two queries; each listener puts its own caller's callback
     * back before delivering.
     */
    private ChoosePayModeCallback choosePayModeCallback;


    public static SNPayOpenAPI getInstance() {
        // The first call creates the instance; later calls return that same object.
        if (instance == null) {
            instance = new SNPayOpenAPI();
        }
        return instance;
    }

    //************查询支付方式功能块************
    /**
     * 查询支付方式
     *
     */
    public void getPayModesRequest(String payOpenParams,PayModesCallback callback){
        LogUtils.d(TAG,"查询订单信息");
        // PayModesCashier also receives this callback through its constructor and writes it back
        // before delivering, so both name the same callback.
        payModesCallback = callback;

        Bundle bundle = new Bundle();
        // The params go under key "orderInfo"; every query here except the single-click status
        // query uses this key.
        bundle.putString("orderInfo", payOpenParams);
        SdkOpenApiNetHelper<CashierBean> netHelper = new SdkOpenApiNetHelper<CashierBean>();
        PayModesCashier cashier = new PayModesCashier(callback);
        // One object serves as both data listener and error listener, so network errors and
        // replies both reach endPayModesTrans; replies are parsed into PayModesResponseBean.
        netHelper.sendNetRequestWithErrorListener(bundle, 0, cashier,cashier,
                PayModesResponseBean.class);
    }

    /**
     * 获取设备信息 API
     */
    public Map<String, Object> getPayModesDeviceInfoMap() {
        // Returns the map from NetDataHelper as it is, with no filtering here.
        return NetDataHelper.payModesDeviceInfoMap();
    }

    /**
     * 设置cookie
     */
    public void setCookiePayMa(String payMa) {
        LogUtils.d(TAG,"setCookiePayMa");
        // A null or empty value returns without building or storing a cookie.
        if(TextUtils.isEmpty(payMa)){
            return;
        }
        // Cookie named "payMA" holding the given value, scoped to the domain from ConfigNetwork.
        BasicClientCookie cookie = new BasicClientCookie("payMA", payMa);
        cookie.setDomain(ConfigNetwork.getInstance().COOKIEDOMAIN);
        // With no cookie store in the kernel, the cookie is built but stored nowhere.
        if (PayKernelApplication.getCookies() != null) {
            PayKernelApplication.getCookies().addCookie(cookie);
        }
    }

    /**
     * 请求错误回调
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // An empty code makes endPayModesTrans pick the message-only result constructor.
            endPayModesTrans("",VolleyErrorHelper.getMessage(error),null,null);
        }
    };

    /**
     * 处理查询结果回调
     */
    private class PayModesCashier implements NetDataListener<CashierBean>, Response.ErrorListener {
        /**
         * The callback of the call that built this listener, kept until its reply arrives.
         */
        private PayModesCallback callback;
        PayModesCashier(PayModesCallback cb){
            callback = cb;
        }
        @Override
        public void onErrorResponse(VolleyError error) {
            // endPayModesTrans reads only the shared field and clears it afterwards, so it is
            // reset to this listener's callback first.
            payModesCallback = callback;
            endPayModesTrans("",VolleyErrorHelper.getMessage(error),null,null);
        }
        @Override
        public void onUpdate(CashierBean updateBean){
            payModesCallback = callback;
            if(updateBean == null){
                // A null bean gets an empty code, so the result carries only this busy-system
                // message and no data.
                endPayModesTrans("","系统繁忙，请稍后再试",null,null);
            }
            else {
                // Only code "0000" passes data and raw JSON on; any other code delivers code and
                // message with null data and null JSON.
                if ("0000".equals(updateBean.getResponseCode())) {
                    // The cast relies on the helper having parsed the body as
                    // PayModesResponseBean, the class given in getPayModesRequest.
                    PayModesResponseBean cashierData = (PayModesResponseBean) updateBean.getResponseData();
                    endPayModesTrans(updateBean.getResponseCode(), updateBean.getResponseMsg(), cashierData, updateBean.getJsonObject());
                }
                else{
                    endPayModesTrans(updateBean.getResponseCode(),updateBean.getResponseMsg(),null,null);
                }
            }
        }
    }

    //************车三查询快捷分期信息功能块************
    /**
     * 车三查询快捷分期信息
     *
     */
    public void getInstallmentPayModesRequest(String payOpenParams,PayModesCallback callback){
        LogUtils.d(TAG,"车三查询快捷分期信息");
        // Must come before the listener below is created, because InstallmentPayModesCashier reads
        // this field when it is constructed.
        payModesInstallmentCallback = callback;

        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", payOpenParams);
        SdkOpenApiNetHelper<CashierBean> netHelper = new SdkOpenApiNetHelper<CashierBean>();
        // No callback argument; the listener takes the one just stored in
        // payModesInstallmentCallback.
        InstallmentPayModesCashier cashier = new InstallmentPayModesCashier();
        // The same listener handles errors and replies, both ending in
        // endInstallmentPayModesTrans.
        netHelper.sendNetRequestWithErrorListener(bundle, 0, cashier,cashier,
                PayModesResponseBean.class);
    }


    /**
     * 请求错误回调
     */
    private Response.ErrorListener installmentErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Network errors reach the installment end method with an empty code and the error's
            // message.
            endInstallmentPayModesTrans("",VolleyErrorHelper.getMessage(error),null,null);
        }
    };

    /**
     * 处理查询结果回调
     */
    private class InstallmentPayModesCashier implements NetDataListener<CashierBean>, Response.ErrorListener {
        /**
         * Set from the shared field when the listener is created, capturing the callback that
         * getInstallmentPayModesRequest stored just before.
         */
        private final PayModesCallback callback = payModesInstallmentCallback;
        @Override
        public void onErrorResponse(VolleyError error) {
            // Written back because endInstallmentPayModesTrans reads and then clears the shared
            // field.
            payModesInstallmentCallback = callback;
            endInstallmentPayModesTrans("",VolleyErrorHelper.getMessage(error),null,null);
        }
        @Override
        public void onUpdate(CashierBean updateBean){
            payModesInstallmentCallback = callback;
            if(updateBean == null){
                endInstallmentPayModesTrans("","系统繁忙，请稍后再试",null,null);
            }else {
                // Same split as the pay-mode query: "0000" carries data and JSON, other codes only
                // code and message.
                if ("0000".equals(updateBean.getResponseCode())) {
                    PayModesResponseBean cashierData = (PayModesResponseBean) updateBean.getResponseData();
                    endInstallmentPayModesTrans(updateBean.getResponseCode(), updateBean.getResponseMsg(), cashierData, updateBean.getJsonObject());
                } else {
                    endInstallmentPayModesTrans(updateBean.getResponseCode(), updateBean.getResponseMsg(), null, null);
                }
            }
        }
    }


    //************一键付状态查询功能块************
    /**
     * 查询一键付状态
     */
    public void getSingleClickStatus(String openParams,FastPaySwitchCallback callback) {
        LogUtils.d(TAG,"查询一键付状态");
        // Set before FastPayStatusCashier is constructed below, which copies this field into its
        // own.
        fastPaySwitchCallback = callback;

        FastPayNetHelper<CashierBean> netHelper = new FastPayNetHelper<CashierBean>();
        Bundle bundle = new Bundle();
        // This query uses key "querySingleClickPayInfo" instead of "orderInfo".
        bundle.putString("querySingleClickPayInfo", openParams);
        // No error listener is passed here; replies arrive through FastPayStatusCashier.onUpdate
        // and are parsed as PaySdkFPQueryResult.
        netHelper.sendNetRequest(bundle, 1027, new FastPayStatusCashier(), PaySdkFPQueryResult.class);
    }

    /**
     * 处理查询结果回调
     */
    private class FastPayStatusCashier implements NetDataListener<CashierBean> {
        /**
         * Captures fastPaySwitchCallback at construction time.
         */
        private final FastPaySwitchCallback callback = fastPaySwitchCallback;
        @Override
        public void onUpdate(CashierBean updateBean){
            fastPaySwitchCallback = callback;
            // A null bean, an error on the bean, or a code other than "0000" all end with null,
            // which endFastPayQuery turns into an empty result object.
            if (updateBean == null) {
                endFastPayQuery(null);
                return;
            }
            // The bean's error is checked before its response code; a bean with an error never
            // reaches the code check.
            if(updateBean.getError() == null){
                if ("0000".equals(updateBean.getResponseCode())) {
                    PaySdkFPQueryResult cashierData = (PaySdkFPQueryResult) updateBean.getResponseData();
                    endFastPayQuery(cashierData);
                } else {
                    endFastPayQuery(null);
                }
            }
            else {
                endFastPayQuery(null);
            }
        }
    }

    //************信用付协议查询功能块************
    /**
     * 查询信用付(原任性付)
     */
    public void getLoanProtocolRequest(String payOpenParams, final LoanProtocolCallback callback){
        LogUtils.d(TAG,"查询信用付(原任性付)");
        // Set before LoanProtocolCashier is created in the send call below, since that listener
        // copies this field.
        loanProtocolCallback = callback;

        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", payOpenParams);
        SdkProtocolQueNetHelper<CashierBean> netHelper = new SdkProtocolQueNetHelper<CashierBean>();
        // Replies are parsed as LoanProtocol; errors go to the inline listener, which reaches this
        // call's callback through the final parameter.
        netHelper.sendNetRequestWithErrorListener(bundle, 0, new LoanProtocolCashier(),new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error listener is created inline and puts this call's callback back in the
                // shared loanProtocolCallback field, through which the result goes.
                loanProtocolCallback = callback;
                endLoanProtocolQuery("",VolleyErrorHelper.getMessage(error),null);
            }
        },LoanProtocol.class);
    }

    /**
     * 处理查询结果回调
     */
    private class LoanProtocolCashier implements NetDataListener<CashierBean> {
        /**
         * Captures loanProtocolCallback when the listener is created.
         */
        private final LoanProtocolCallback callback = loanProtocolCallback;
        @Override
        public void onUpdate(CashierBean updateBean){
            loanProtocolCallback = callback;
            if(updateBean == null){
                endLoanProtocolQuery("","系统繁忙，请稍后再试",null);
            }else {
                // On "0000" the parsed LoanProtocol is passed on; endLoanProtocolQuery takes no
                // JSON, so the raw reply is not kept for this query.
                if ("0000".equals(updateBean.getResponseCode())) {
                    LoanProtocol cashierData = (LoanProtocol) updateBean.getResponseData();
                    endLoanProtocolQuery(updateBean.getResponseCode(), updateBean.getResponseMsg(), cashierData);
                } else {
                    endLoanProtocolQuery(updateBean.getResponseCode(), updateBean.getResponseMsg(), null);
                }
            }
        }
    }


    //************智能推荐支付方式功能块************
    /**
     * 查询主站或拼购四级页推荐支付方式
     */
    public void queryRecommendPayModeWithAuthInfo(String payOpenParams, RecommendPayModeCallback callback) {
        LogUtils.d(TAG,"主站或拼购四级页推荐支付方式查询");
        // Set before RecommendPayModeCashier is created, which copies it; the JS overload writes
        // this same field.
        recommendPayModeCallback = callback;
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", payOpenParams);
        SdkGfOpenApiNetHelper<GFCashierBean> netHelper = new SdkGfOpenApiNetHelper<GFCashierBean>();
        // Only a data listener is given; replies are parsed into PayModesPDPResponseMultBean.
        netHelper.sendRecommendPayRequest(bundle,new RecommendPayModeCashier(),PayModesPDPResponseMultBean.class);
    }

    /**
     * 查询车二推荐支付方式
     */
    public void queryRecommendPayModeWithAuthInfo(String payOpenParams, ChoosePayModeCallback callback) {
        LogUtils.d(TAG,"车二推荐支付方式查询");
        // The overload is chosen by callback type: a ChoosePayModeCallback routes to the car-two
        // request and the choosePayModeCallback field.
        choosePayModeCallback = callback;
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", payOpenParams);
        SdkGfOpenApiNetHelper<GFCashierBean> netHelper = new SdkGfOpenApiNetHelper<GFCashierBean>();
        // Replies are parsed into PayModesPDPSecResponseBean and delivered through
        // endChoosePayMode.
        netHelper.sendSecRecommendPayRequest(bundle,new SecRecommendPayModeCashier(),PayModesPDPSecResponseBean.class);
    }

    /**
     * 新查询车二推荐支付方式，回调随请求传递而不保存在单例中
     */
    public void queryNewRecommendPayModeWithAuthInfo(String payOpenParams, ChoosePayModeCallback callback) {
        // No field is written; the callback goes only into the listener, so calls of this kind
        // share no state.
        LogUtils.d(TAG,"新车二推荐支付方式查询");
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", payOpenParams);
        SdkGfOpenApiNetHelper<GFCashierBean> netHelper = new SdkGfOpenApiNetHelper<GFCashierBean>();
        // Same request and parse class as the car-two query above, with a listener built around
        // the callback.
        netHelper.sendSecRecommendPayRequest(bundle,new SecRecommendNewPayModeCashier(callback),PayModesPDPSecResponseBean.class);
    }


    /**
     * Receives results of both the native and JS main-site recommend queries, via
     * endRecommendPayMode.
     */
    public interface RecommendPayModeCallback {
        void onCompeleted(PaySdkQueryResult paySdkQueryResult);
    }


    /**
     * Receives results of the native, JS and new car-two queries.
     */
    public interface ChoosePayModeCallback {
        void onCompeleted(PaySdkQueryResult paySdkQueryResult);
    }

    /**
     * 处理查询结果回调
     */
    private class RecommendPayModeCashier implements NetDataListener<GFCashierBean> {
        /**
         * Captures recommendPayModeCallback at construction time.
         */
        private final RecommendPayModeCallback callback = recommendPayModeCallback;
        @Override
        public void onUpdate(GFCashierBean updateBean){
            recommendPayModeCallback = callback;

            if(updateBean == null){
                endRecommendPayMode("","系统繁忙，请稍后再试",null,null);
            }else {
                // "0000" passes the parsed bean and the raw JSON; other codes pass code and
                // message only.
                if ("0000".equals(updateBean.getResponseCode())) {
                    PayModesPDPResponseMultBean cashierData = (PayModesPDPResponseMultBean) updateBean.getResponseData();
                    endRecommendPayMode(updateBean.getResponseCode(), updateBean.getResponseMsg(), cashierData, updateBean.getJsonObject());
                } else {
                    endRecommendPayMode(updateBean.getResponseCode(), updateBean.getResponseMsg(), null, null);
                }
            }
        }
    }


    /**
     * 处理查询结果回调
     */
    private class SecRecommendPayModeCashier implements NetDataListener<GFCashierBean> {
        /**
         * Captures choosePayModeCallback at construction time.
         */
        private final ChoosePayModeCallback callback = choosePayModeCallback;
        @Override
        public void onUpdate(GFCashierBean updateBean){
            choosePayModeCallback = callback;

            if(updateBean == null){
                endChoosePayMode("","系统繁忙，请稍后再试",null,null);
            }else {
                if ("0000".equals(updateBean.getResponseCode())) {
                    // The cast relies on the helper parsing the body as
                    // PayModesPDPSecResponseBean.
                    PayModesPDPSecResponseBean cashierData = (PayModesPDPSecResponseBean) updateBean.getResponseData();
                    endChoosePayMode(updateBean.getResponseCode(), updateBean.getResponseMsg(), cashierData, updateBean.getJsonObject());
                } else {
                    endChoosePayMode(updateBean.getResponseCode(), updateBean.getResponseMsg(), null, null);
                }
            }
        }

    }

    /**
     * 处理查询结果回调
     */
    private class SecRecommendNewPayModeCashier implements NetDataListener<GFCashierBean> {
        /**
         * Not final: set to null after a non-null reply is delivered, so a later onUpdate with a
         * bean reaches endNewChoosePayMode with no callback and neither delivers nor logs.
         */
        ChoosePayModeCallback callback;
        SecRecommendNewPayModeCashier(ChoosePayModeCallback cb){
            callback = cb;
        }
        @Override
        public void onUpdate(GFCashierBean updateBean){

            // No shared field is touched; the held callback is passed to endNewChoosePayMode as an
            // argument.
            if(updateBean == null){
                endNewChoosePayMode("","系统繁忙，请稍后再试",null,null,callback);
            }else {
                if ("0000".equals(updateBean.getResponseCode())) {
                    PayModesPDPSecResponseBean cashierData = (PayModesPDPSecResponseBean) updateBean.getResponseData();
                    endNewChoosePayMode(updateBean.getResponseCode(), updateBean.getResponseMsg(), cashierData, updateBean.getJsonObject(),callback);
                } else {
                    endNewChoosePayMode(updateBean.getResponseCode(), updateBean.getResponseMsg(), null, null,callback);
                }
                // Drops the callback reference once its result has been delivered.
                callback = null;
            }
        }
    }




    /**
     * 查询主站或拼购四级页推荐支付方式（JS）
     */
    public void queryRecommendPayModeByJsWithAuthInfo(String params, RecommendPayModeCallback callback) {
        LogUtils.d(TAG,"主站或拼购四级页推荐支付方式查询");
        // Same field as the native main-site overload; H5RecommendPayModeCashier copies it when
        // constructed.
        recommendPayModeCallback = callback;
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", params);
        SdkGfOpenApiNetHelper<GFCashierBean> netHelper = new SdkGfOpenApiNetHelper<GFCashierBean>();
        // No response class is passed; the listener uses only the reply's raw JSON.
        netHelper.sendH5RecommendPayRequest(bundle,new H5RecommendPayModeCashier());
    }

    /**
     * 查询车二推荐支付方式（JS）
     */
    public void queryRecommendPayModeByJsWithAuthInfo(String params, ChoosePayModeCallback callback) {
        LogUtils.d(TAG,"车二推荐支付方式查询");
        // Same field as the native car-two overload; H5SecRecommendPayModeCashier copies it when
        // constructed.
        choosePayModeCallback = callback;
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", params);
        SdkGfOpenApiNetHelper<GFCashierBean> netHelper = new SdkGfOpenApiNetHelper<GFCashierBean>();
        netHelper.sendH5SecRecommendPayRequest(bundle,new H5SecRecommendPayModeCashier());
    }

    /**
     * 处理查询结果回调
     */
    private class H5RecommendPayModeCashier implements NetDataListener<GFCashierBean> {
        /**
         * Captures recommendPayModeCallback at construction time.
         */
        private final RecommendPayModeCallback callback = recommendPayModeCallback;
        @Override
        public void onUpdate(GFCashierBean updateBean){
            recommendPayModeCallback = callback;

            if(updateBean == null){
                endRecommendPayMode("","系统繁忙，请稍后再试",null,null);
            }else {
                if ("0000".equals(updateBean.getResponseCode())) {
                    // Success passes null data and only the JSON, so the caller reads the reply
                    // from the result's original data.
                    endRecommendPayMode(updateBean.getResponseCode(), updateBean.getResponseMsg(), null, updateBean.getJsonObject());
                } else {
                    endRecommendPayMode(updateBean.getResponseCode(), updateBean.getResponseMsg(), null, null);
                }
            }
        }
    }


    /**
     * 处理查询结果回调
     */
    private class H5SecRecommendPayModeCashier implements NetDataListener<GFCashierBean> {
        /**
         * Captures choosePayModeCallback at construction time.
         */
        private final ChoosePayModeCallback callback = choosePayModeCallback;
        @Override
        public void onUpdate(GFCashierBean updateBean){
            choosePayModeCallback = callback;

            if(updateBean == null){
                endChoosePayMode("","系统繁忙，请稍后再试",null,null);
            }else {
                if ("0000".equals(updateBean.getResponseCode())) {
                    // As in the JS main-site listener, success carries JSON but no parsed bean.
                    endChoosePayMode(updateBean.getResponseCode(), updateBean.getResponseMsg(), null, updateBean.getJsonObject());
                } else {
                    endChoosePayMode(updateBean.getResponseCode(), updateBean.getResponseMsg(), null, null);
                }
            }
        }
    }


    //************统一处理查询回调************
    /**
     * 结束查询支付方式操作
     */
    private void endPayModesTrans(String respCode, String respMsg, PayModesResponseBean cashierData, JSONObject jsonObject) {
        // An empty code (network error or null bean) selects the message-only constructor; any
        // non-empty code, "0000" included, selects the code-carrying one. Example: an error with
        // message m yields a result built from (m, null) with null original data.
        if(TextUtils.isEmpty(respCode)){
            if(payModesCallback != null){
                PaySdkQueryResult paySdkQueryResult = new PaySdkQueryResult(respMsg,cashierData);
                paySdkQueryResult.setQueryOrigData(jsonObject);
                payModesCallback.onCompeleted(paySdkQueryResult);
            }
        }else {
            if(payModesCallback != null){
                PaySdkQueryResult paySdkQueryResult = new PaySdkQueryResult(respCode,respMsg,cashierData);
                paySdkQueryResult.setQueryOrigData(jsonObject);
                payModesCallback.onCompeleted(paySdkQueryResult);
            }
        }
        // Cleared whether or not a callback was present, so a later end call cannot deliver to
        // this one's callback.
        payModesCallback = null;
    }

    /**
     * 结束车三快捷分期查询操作
     */
    private void endInstallmentPayModesTrans(String respCode, String respMsg, PayModesResponseBean cashierData, JSONObject jsonObject) {
        // Same constructor choice as endPayModesTrans, applied to the installment field.
        if(TextUtils.isEmpty(respCode)){
            if(payModesInstallmentCallback != null){
                PaySdkQueryResult paySdkQueryResult = new PaySdkQueryResult(respMsg,cashierData);
                paySdkQueryResult.setQueryOrigData(jsonObject);
                payModesInstallmentCallback.onCompeleted(paySdkQueryResult);
            }
        }else {
            if(payModesInstallmentCallback != null){
                PaySdkQueryResult paySdkQueryResult = new PaySdkQueryResult(respCode,respMsg,cashierData);
                paySdkQueryResult.setQueryOrigData(jsonObject);
                payModesInstallmentCallback.onCompeleted(paySdkQueryResult);
            }
        }
        // Cleared after each end call, delivered or not.
        payModesInstallmentCallback = null;
    }

    /**
     * 结束信用付(原任性付)查询操作
     */
    private void endLoanProtocolQuery(String respCode, String respMsg, LoanProtocol cashierData) {
        // Results here carry code, message and LoanProtocol data only; no original JSON is set.
        if(TextUtils.isEmpty(respCode)){
            if(loanProtocolCallback != null){
                PaySdkQueryResult paySdkQueryResult = new PaySdkQueryResult(respMsg,cashierData);
                loanProtocolCallback.onCompeleted(paySdkQueryResult);
            }
        }else {
            if(loanProtocolCallback != null){
                PaySdkQueryResult paySdkQueryResult = new PaySdkQueryResult(respCode,respMsg,cashierData);
                loanProtocolCallback.onCompeleted(paySdkQueryResult);
            }
        }
        loanProtocolCallback = null;
    }

    /**
     * 结束一键付状态查询操作
     */
    private void endFastPayQuery(PaySdkFPQueryResult cashierData) {
        // When a callback is present it always gets a non-null object: parsed data on success,
        // otherwise a new empty PaySdkFPQueryResult.
        if(fastPaySwitchCallback != null){
            if(cashierData != null){
                fastPaySwitchCallback.onCompeleted(cashierData);
            }else {
                fastPaySwitchCallback.onCompeleted(new PaySdkFPQueryResult());
            }
        }
        fastPaySwitchCallback = null;
    }

    /**
     * 结束主站或拼购四级页推荐支付方式查询操作
     */
    private void endRecommendPayMode(String respCode, String respMsg, PayModesPDPResponseMultBean cashierData, JSONObject jsonObject) {
        // Stays null when no callback is stored, and uploadQueryLog then logs nothing.
        PaySdkQueryResult paySdkQueryResult = null;

        if(TextUtils.isEmpty(respCode)){
            if(recommendPayModeCallback != null){
                paySdkQueryResult = new PaySdkQueryResult(respMsg,cashierData);
                paySdkQueryResult.setQueryOrigData(jsonObject);
                recommendPayModeCallback.onCompeleted(paySdkQueryResult);
            }
        }else {
            if(recommendPayModeCallback != null){
                paySdkQueryResult = new PaySdkQueryResult(respCode,respMsg,cashierData);
                paySdkQueryResult.setQueryOrigData(jsonObject);
                recommendPayModeCallback.onCompeleted(paySdkQueryResult);
            }
        }
        // Logging runs after delivery and before the field is cleared.
        uploadQueryLog(paySdkQueryResult);
        recommendPayModeCallback = null;
    }

    /**
     * 结束车二推荐支付方式查询操作
     */
    private void endChoosePayMode(String respCode, String respMsg, PayModesPDPSecResponseBean cashierData, JSONObject jsonObject) {
        // Null until a callback is found, so calls with no stored callback are not logged.
        PaySdkQueryResult paySdkQueryResult = null;

        if(TextUtils.isEmpty(respCode)){
            if(choosePayModeCallback != null){
                paySdkQueryResult = new PaySdkQueryResult(respMsg,cashierData);
                paySdkQueryResult.setQueryOrigData(jsonObject);
                choosePayModeCallback.onCompeleted(paySdkQueryResult);
            }
        }else {
            if(choosePayModeCallback != null){
                paySdkQueryResult = new PaySdkQueryResult(respCode,respMsg,cashierData);
                paySdkQueryResult.setQueryOrigData(jsonObject);
                choosePayModeCallback.onCompeleted(paySdkQueryResult);
            }
        }
        // Statistics log for the car-two result, skipped when nothing was delivered.
        uploadQueryLog(paySdkQueryResult);
        choosePayModeCallback = null;
    }

    /**
     * 结束新车二推荐支付方式查询操作
     */
    private void endNewChoosePayMode(String respCode, String respMsg, PayModesPDPSecResponseBean cashierData, JSONObject jsonObject,ChoosePayModeCallback cb) {
        // Callback comes in as an argument, so nothing is read from or written to a field.
        PaySdkQueryResult paySdkQueryResult = null;

        // Logs the callback's string form, showing null when the listener has already dropped it.
        LogUtils.d(TAG,"endNewChoosePayMode:"+cb);
        if(TextUtils.isEmpty(respCode)){
            if(cb != null){
                paySdkQueryResult = new PaySdkQueryResult(respMsg,cashierData);
                paySdkQueryResult.setQueryOrigData(jsonObject);
                cb.onCompeleted(paySdkQueryResult);
            }
        }else {
            if(cb != null){
                paySdkQueryResult = new PaySdkQueryResult(respCode,respMsg,cashierData);
                paySdkQueryResult.setQueryOrigData(jsonObject);
                cb.onCompeleted(paySdkQueryResult);
            }
        }
        // Nothing to clear here; the listener itself holds and releases the callback.
        uploadQueryLog(paySdkQueryResult);
    }

    private void uploadQueryLog(PaySdkQueryResult paySdkQueryResult) {
        // Writes "status::message" under key "PaySdkQueryResult"; for status s and message m the
        // entry is "s::m".
        if(paySdkQueryResult != null ){
            SnStatisticUtils.log("PaySdkQueryResult", paySdkQueryResult.getStatus()+"::" +paySdkQueryResult.getMessage());
        }
    }

    //************查询接口回调接口************
    public interface PayModesCallback {
        /**
         * Shared by the pay-mode and installment queries, each calling it once per reply through
         * its own end method.
         */
        void onCompeleted(PaySdkQueryResult paySdkQueryResult);
    }

    public interface FastPaySwitchCallback {
        /**
         * Gets parsed data on success or an empty result on any failure, never null.
         */
        void onCompeleted(PaySdkFPQueryResult paySdkFPQueryResult);
    }

    public interface LoanProtocolCallback {
        /**
         * The result's data is a LoanProtocol only when the code was "0000"; otherwise it is null.
         */
        void onCompeleted(PaySdkQueryResult paySdkQueryResult);
    }

}
