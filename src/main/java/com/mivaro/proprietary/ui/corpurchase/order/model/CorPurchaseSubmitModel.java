/*
 * Drives the network calls of the shop order-submission page and builds its payment-method list.
 * Every network method follows one pattern: build request data from the context, the caller's map
 * when there is one, a URL from the shared URL configuration and the stored preferences. It then
 * wraps that data in a response object holding the UI Handler, queues the request on the shared
 * network service and returns at once. getPayMethodList is the one method that sends nothing: it
 * turns an OrderPayMethodBean into rows for online, period and deposit payment. The class keeps no
 * per-call state, so calls may come in any order; only the context, Handler and preference store
 * set in the constructor are shared.
 */
package com.mivaro.proprietary.ui.corpurchase.order.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.corpurchase.Cart2ShowBean;
import com.mivaro.proprietary.common.model.corpurchase.InvoiceInfoBean;
import com.mivaro.proprietary.common.model.corpurchase.PersonListBean;
import com.mivaro.proprietary.common.model.corpurchase.QueryPayInfoBean;
import com.mivaro.proprietary.common.model.order.CheckFreezeStatusBean;
import com.mivaro.proprietary.common.model.order.OrderPayMethodBean;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.order.SelectPaymethodBean;
import com.mivaro.proprietary.response.corpurchase.BatchSubmitOrderResponse;
import com.mivaro.proprietary.response.corpurchase.Cart2ShowResponse;
import com.mivaro.proprietary.response.corpurchase.InvoiceShowInfoResponse;
import com.mivaro.proprietary.response.corpurchase.ModifyInvoiceInfoResponse;
import com.mivaro.proprietary.response.corpurchase.QueryPayInfoResponse;
import com.mivaro.proprietary.response.corpurchase.SubmissionInfoResponse;
import com.mivaro.proprietary.response.more.FreezeFlagResponse;
import com.mivaro.proprietary.response.more.PersonalManageInfoResponse;
import com.mivaro.proprietary.response.more.QueryProtectionQueResponse;
import com.mivaro.proprietary.response.order.ApplyUnFreezeResponse;
import com.mivaro.proprietary.response.order.CheckFreezeStatusResponse;
import com.mivaro.proprietary.response.order.CheckPswdResponse;
import com.mivaro.proprietary.response.order.PayPswdConfigResponse;
import com.mivaro.proprietary.response.protection.UserBindingResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 专卖店提交订单模块请求接口
 * 
 */
public class CorPurchaseSubmitModel implements ICorPurchaseSubmitModel {

    /** 上下文 */
    private Context mContext;

    /** 与UI之间通信的Handler */
    private Handler mHandler;

    /** 本地用户配置文件 */
    private SharePreferenceUtil preferenceUtil;

    /**
     * The field copies the singleton's current preference reference, so if that singleton field is
     * later reassigned this instance keeps the old store.
     */
    public CorPurchaseSubmitModel(Handler handler, Context context) {
        this.mContext = context;
        this.mHandler = handler;
        preferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void showFromNet(HashMap<String, String> params) {
        // Loads the page's display data into a Cart2ShowBean, passing 0 as the fourth argument
        // like most reads in this class.
        BaseCookieRequestData requestData = new BaseCookieRequestData<Cart2ShowBean>(
                mContext, params, SuningUrl.getInstance().cart2ShowUrl, 0, Cart2ShowBean.class, preferenceUtil);
        Cart2ShowResponse showResponse = new Cart2ShowResponse(mHandler, requestData);
        CustomGsonRequest<Cart2ShowBean> showRequest = new CustomGsonRequest<Cart2ShowBean>(requestData, showResponse);
        VolleyNetService.getInstance().addRequest(showRequest, "showFromNet");
    }

    @Override
    public void queryPayInfoFromNet(HashMap<String, String> params) {
        // Payment information is read into its own QueryPayInfoBean through a separate response
        // class, independent of the display call above.
        BaseCookieRequestData requestData = new BaseCookieRequestData<QueryPayInfoBean>(
                mContext, params, SuningUrl.getInstance().queryPayInfoUrl, 0, QueryPayInfoBean.class, preferenceUtil);
        QueryPayInfoResponse queryPayInfoResponse = new QueryPayInfoResponse(mHandler, requestData);
        CustomGsonRequest<QueryPayInfoBean> queryPayInfoRequest = new CustomGsonRequest<QueryPayInfoBean>(requestData, queryPayInfoResponse);
        VolleyNetService.getInstance().addRequest(queryPayInfoRequest, "showFromNet");
    }

    @Override
    public void invoiceShowInfoFromNet(HashMap<String, String> params) {
        // Reads invoice display data into an InvoiceInfoBean.
        BaseCookieRequestData requestData = new BaseCookieRequestData<InvoiceInfoBean>(
                mContext, params, SuningUrl.getInstance().invoiceShowInfoUrl, 0, InvoiceInfoBean.class, preferenceUtil);
        InvoiceShowInfoResponse invoiceShowInfoResponse = new InvoiceShowInfoResponse(mHandler, requestData);
        CustomGsonRequest<InvoiceInfoBean> invoiceShowInfoRequest = new CustomGsonRequest<InvoiceInfoBean>(requestData, invoiceShowInfoResponse);
        VolleyNetService.getInstance().addRequest(invoiceShowInfoRequest, "invoiceShowInfoFromNet");
    }

    @Override
    public void modifyInvoiceInfoFromNet(HashMap<String, String> params) {
        // Modifying reads its reply into the same InvoiceInfoBean type as the invoice display call
        // and also passes 0, unlike checkPswd and submitOrderFromNet, which pass 1.
        BaseCookieRequestData requestData = new BaseCookieRequestData<InvoiceInfoBean>(
                mContext, params, SuningUrl.getInstance().modifyInvoiceInfoUrl, 0, InvoiceInfoBean.class, preferenceUtil);
        ModifyInvoiceInfoResponse modifyInvoiceInfoResponse = new ModifyInvoiceInfoResponse(mHandler, requestData);
        CustomGsonRequest<InvoiceInfoBean> modifyInvoiceInfoRequest = new CustomGsonRequest<InvoiceInfoBean>(requestData, modifyInvoiceInfoResponse);
        VolleyNetService.getInstance().addRequest(modifyInvoiceInfoRequest, "modifyInvoiceInfoFromNet");

    }

    @Override
    public void requestPayPswd(HashMap<String, String> params) {
        // The reply is read as a raw JSONObject and handed to PayPswdConfigResponse.
        BaseCookieRequestData requestData = new BaseCookieRequestData<JSONObject>(mContext, params, SuningUrl.getInstance().payPswdUrl,
                0, JSONObject.class, preferenceUtil);
        PayPswdConfigResponse payPswdResponse = new PayPswdConfigResponse(mHandler, requestData);
        CustomGsonRequest<JSONObject> payPswdRequest = new CustomGsonRequest<JSONObject>(requestData, payPswdResponse);
        VolleyNetService.getInstance().addRequest(payPswdRequest, "payPswd");
    }

    @Override
    public void checkPswd(Map<String, String> params, String inputPswd, PayPswdConfigDto payPswdConfigDto) {
        // Password checking passes 1 as the fourth argument with the caller's map.
        BaseCookieRequestData requestData = new BaseCookieRequestData<JSONObject>(mContext, params, SuningUrl.getInstance().checkPswdUrl, 1, JSONObject.class, preferenceUtil);
        CheckPswdResponse checkPswdResponse = new CheckPswdResponse(mHandler, requestData);
        // The entered password and the password configuration go onto the response object, not
        // into the request parameters, so only the reply handling sees them; they are set before
        // queuing because the reply may arrive any time after addRequest.
        checkPswdResponse.setPassword(inputPswd);
        checkPswdResponse.setPayPswdConfigDto(payPswdConfigDto);
        CustomGsonRequest<JSONObject> payPswdRequest = new CustomGsonRequest<JSONObject>(requestData, checkPswdResponse);
        VolleyNetService.getInstance().addRequest(payPswdRequest, "checkPswd");
    }

    @Override
    public List<SelectPaymethodBean> getPayMethodList(OrderPayMethodBean payMethodProcess) {
        // A new list is built on each call; it is empty when online is unsupported and neither
        // period nor deposit is configured.
        List<SelectPaymethodBean> paymethodList = new ArrayList<SelectPaymethodBean>();
        // 记住用户选择的账户类型
        String userChoose;
        // The saved choice decides which row starts selected; the fallback "0" matches none of the
        // codes 01, 08 or 09, so with nothing saved no row is pre-selected.
        if (!TextUtils.isEmpty(payMethodProcess.getSavedPayModel())) {
            userChoose = payMethodProcess.getSavedPayModel();
        } else {
            userChoose = "0";
        }

        // 在线支付
        if (payMethodProcess.isSupportOnline()) {
            // The online row is added only when online payment is supported, and it is then always
            // marked supported.
            SelectPaymethodBean onlinePayItem = new SelectPaymethodBean();
            onlinePayItem.setPaymethodName(mContext.getString(R.string.paymethod_online));
            onlinePayItem.setPaymethodNo("01");
            onlinePayItem.setPayPlatform("01");
            onlinePayItem.setPaymethodClickNo(mContext.getString(R.string.ssa_cart2_pay_eleid_zaixianzhifu));
            // Online starts selected only when both the saved choice and the bean's platform are
            // "01"; for example saved "01" with platform "02" leaves it unselected.
            onlinePayItem.setSelect("01".equals(userChoose) && "01".equals(payMethodProcess.getPayPlatform()));
            onlinePayItem.setSupport(true);
            onlinePayItem.setOrderTotalAmount(payMethodProcess.getOrderTotalAmount());
            paymethodList.add(onlinePayItem);
        }

        // 账期支付
        boolean isSupportAccount = payMethodProcess.isSupportPeriodPay();
        // Whether the period row appears depends on configuration, not on support: a configured
        // but unsupported method is still listed, with its support flag false.
        if (payMethodProcess.isConfigPeriod()) {
            SelectPaymethodBean accountPayItem = new SelectPaymethodBean();
            accountPayItem.setPaymethodName(mContext.getString(R.string.paymethod_period));
            accountPayItem.setPaymethodNo("08");
            accountPayItem.setPaymethodClickNo(mContext.getString(R.string.ssa_cart2_pay_eleid_zhangqizhifu));
            accountPayItem.setLeftPeriodAccount(payMethodProcess.getLeftPeriodAccount());
            accountPayItem.setTotalPeriodAccount(payMethodProcess.getPeriodAccount());
            accountPayItem.setSelect("08".equals(userChoose));
            accountPayItem.setSupport(isSupportAccount);
            accountPayItem.setOrderTotalAmount(payMethodProcess.getOrderTotalAmount());
            // These 0.00 defaults are written back onto the input bean after the row has already
            // copied both amounts, so the row keeps the empty values while later readers of the
            // bean see 0.00.
            if (TextUtils.isEmpty(payMethodProcess.getLeftPeriodAccount())) {
                payMethodProcess.setLeftPeriodAccount("0.00");
            }
            if (TextUtils.isEmpty(payMethodProcess.getPeriodAccount())) {
                payMethodProcess.setPeriodAccount("0.00");
            }
            paymethodList.add(accountPayItem);
        }

        // 预存款支付
        boolean isSupportDeposit = payMethodProcess.isSupportDeposit();
        boolean isConfigDeposit = payMethodProcess.isConfigDeposit();
        // Deposit follows the period rule: configuration decides whether the row exists, and
        // support only sets its flags through both setSupport and setSupportDeposit.
        if (isConfigDeposit) {
            SelectPaymethodBean depositPayItem = new SelectPaymethodBean();
            depositPayItem.setPaymethodName(mContext.getString(R.string.paymethod_deposit));
            depositPayItem.setPaymethodNo("09");
            depositPayItem.setSelect("09".equals(userChoose));
            depositPayItem.setSupport(isSupportDeposit);
            depositPayItem.setOrderTotalAmount(payMethodProcess.getOrderTotalAmount());
            depositPayItem.setDepositAvailable(payMethodProcess.getDepositAccount());
            depositPayItem.setPaymethodClickNo(mContext.getString(R.string.ssa_cart2_pay_eleid_yucunkuan));
            depositPayItem.setSupportDeposit(payMethodProcess.isSupportDeposit());
            paymethodList.add(depositPayItem);
        }

        // Rows always come in the order online, period, deposit; for example saved "08" with
        // online supported, period configured but unsupported and deposit unconfigured gives two
        // rows: online unselected, then period selected but marked unsupported.
        return paymethodList;
    }

    @Override
    public void submissionInfoPageFromNet(Map<String, String> params) {
        // Uses the same URL, result bean and response class as
        // SubmitProductListModel.submissionInfoPageFromNet, so both pages receive this reply in
        // the same form.
        BaseCookieRequestData requestData = new BaseCookieRequestData<PersonListBean>(
                mContext, params, SuningUrl.getInstance().submissionInfoPageUrl, 0, PersonListBean.class, preferenceUtil);
        SubmissionInfoResponse submissionInfoResponse = new SubmissionInfoResponse(mHandler, requestData);
        CustomGsonRequest<PersonListBean> requestSubmitPageInfoRequest = new CustomGsonRequest<PersonListBean>(requestData, submissionInfoResponse);
        VolleyNetService.getInstance().addRequest(requestSubmitPageInfoRequest, "submissionInfoPageFromNet");
    }

    @Override
    public void submitOrderFromNet(Map<String, String> params) {
        // Order submission passes 1 as the fourth argument and reads a raw JSONObject for
        // BatchSubmitOrderResponse.
        BaseCookieRequestData requestData = new BaseCookieRequestData<JSONObject>(
                mContext, params, SuningUrl.getInstance().batchSubmitOrder, 1, JSONObject.class, preferenceUtil);
        BatchSubmitOrderResponse submitOrderResponse = new BatchSubmitOrderResponse(mHandler, requestData);
        CustomGsonRequest<JSONObject> batchSubmitOrderRequest = new CustomGsonRequest<JSONObject>(requestData, submitOrderResponse);
        VolleyNetService.getInstance().addRequest(batchSubmitOrderRequest, "submitOrderFromNet");
    }

    @Override
    public void queryProtectionQue(Map<String, String> params) {
        // Protection question data is read as a JSONObject.
        BaseCookieRequestData requestData = new BaseCookieRequestData<JSONObject>(
                mContext, params, SuningUrl.getInstance().mQueryProtectionQuestionUrl, 0, JSONObject.class, preferenceUtil);
        QueryProtectionQueResponse proTectionResponse = new QueryProtectionQueResponse(mHandler, requestData);
        CustomGsonRequest<JSONObject> proTectionRequest = new CustomGsonRequest<JSONObject>(requestData, proTectionResponse);
        VolleyNetService.getInstance().addRequest(proTectionRequest, "queryProtectionQue");
    }

    @Override
    public void requestCustManagerInfo(Map<String, String> params) {
        // Customer manager information is read as a JSONObject and queued under the tag
        // "manageinfo".
        BaseCookieRequestData requestData = new BaseCookieRequestData<JSONObject>(
                mContext, params, SuningUrl.getInstance().mHomeQueryManageUrl, 0, JSONObject.class, preferenceUtil);
        PersonalManageInfoResponse parseResponse = new PersonalManageInfoResponse(mHandler, requestData);
        CustomGsonRequest<JSONObject> finishRequest = new CustomGsonRequest<JSONObject>(requestData, parseResponse);
        VolleyNetService.getInstance().addRequest(finishRequest, "manageinfo");

    }

    @Override
    public void queryUserbindInfo() {
        // Takes no caller parameters, using the constructor form without a map, like
        // queryInvoiceRegexp in the invoice model.
        BaseCookieRequestData requestData = new BaseCookieRequestData<JSONObject>(
                mContext, SuningUrl.getInstance().queryUserInfoStatusUrl, 0, JSONObject.class, preferenceUtil);

        UserBindingResponse pushResponse = new UserBindingResponse(mHandler, requestData);

        CustomGsonRequest<JSONObject> pushRequest = new CustomGsonRequest<JSONObject>(requestData, pushResponse);
        VolleyNetService.getInstance().addRequest(pushRequest, "binding");

    }

    @Override
    public void getFreezeFlagFromNet(Map<String, String> params) {
        // The freeze flag is read as a raw JSONObject.
        BaseCookieRequestData requestData = new BaseCookieRequestData<JSONObject>(
                mContext, params, SuningUrl.getInstance().getFreezeFlagUrl, 0, JSONObject.class, preferenceUtil);
        FreezeFlagResponse freezeFlagResponse = new FreezeFlagResponse(mHandler, requestData);
        CustomGsonRequest<JSONObject> freezeFlagRequest = new CustomGsonRequest<JSONObject>(requestData, freezeFlagResponse);
        VolleyNetService.getInstance().addRequest(freezeFlagRequest, "getFreezeFlagFromNet");
    }

    @Override
    public void checkFreezeStatus(Map<String, String> params) {
        // Unlike the other freeze calls, this one reads into a typed CheckFreezeStatusBean.
        BaseCookieRequestData requestData = new BaseCookieRequestData<CheckFreezeStatusBean>(
                mContext, params, SuningUrl.getInstance().mCheckUnFreezeStatusUrl, 0, CheckFreezeStatusBean.class, preferenceUtil);
        CheckFreezeStatusResponse checkFreezeStatusResponse = new CheckFreezeStatusResponse(mHandler, requestData);
        CustomGsonRequest<CheckFreezeStatusBean> checkFreezeStatusRequest = new CustomGsonRequest<CheckFreezeStatusBean>(requestData, checkFreezeStatusResponse);
        VolleyNetService.getInstance().addRequest(checkFreezeStatusRequest, "checkFreezeStatus");
    }

    @Override
    public void applyUnFreezeReq(Map<String, String> params) {
        // The unfreeze application passes 0 as the fourth argument and is queued under the tag
        // "applyUnFreeze".
        BaseCookieRequestData requestData = new BaseCookieRequestData<JSONObject>(
                mContext, params, SuningUrl.getInstance().mApplyUnFreezeUrl, 0, JSONObject.class, preferenceUtil);
        ApplyUnFreezeResponse applyUnFreezeResponse = new ApplyUnFreezeResponse(mHandler, requestData);
        CustomGsonRequest<JSONObject> applyUnFreezeRequest = new CustomGsonRequest<JSONObject>(requestData, applyUnFreezeResponse);
        VolleyNetService.getInstance().addRequest(applyUnFreezeRequest, "applyUnFreeze");
    }

}
