/*
 * Turns account-manager calls into queued network requests. Each method builds request data from
 * the context, an options map, a configured URL and a result class. It pairs that data with a
 * response object that is given the shared Handler, wraps both in a request and enqueues it on the
 * VolleyNetService singleton under a string tag. Every method returns void, so results can only
 * come back through the objects handed to the responses. The cookie preference object is read once
 * from ZSGlobleData at construction and reused by every JSON request, while the secret-key
 * download goes through one shared interceptor.
 */
package com.mivaro.proprietary.ui.accountmanager.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.valvavex.net.cn.volley.request.download.CustomDownloadRequest;
import com.valvavex.net.cn.volley.request.download.DownloadInterceptor;
import com.valvavex.net.cn.volley.request.download.DownloadRequestData;
import com.valvavex.net.cn.volley.request.download.ProgressResponseBody;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.accountmanager.AccouCheckSecretBean;
import com.mivaro.proprietary.common.model.accountmanager.AccountBatchStatusBean;
import com.mivaro.proprietary.common.model.accountmanager.AccountListBean;
import com.mivaro.proprietary.common.model.accountmanager.GetPhoneNumberBean;
import com.mivaro.proprietary.response.accountmanager.AccountListResponse;
import com.mivaro.proprietary.response.accountmanager.AccountStatusResponse;
import com.mivaro.proprietary.response.accountmanager.CheckResetValCodeResponse;
import com.mivaro.proprietary.response.accountmanager.CheckSecretKeyResponse;
import com.mivaro.proprietary.response.accountmanager.CheckValCodeResponse;
import com.mivaro.proprietary.response.accountmanager.DeleteAccountItemResponse;
import com.mivaro.proprietary.response.accountmanager.GetPhoneNumberResponse;
import com.mivaro.proprietary.response.accountmanager.GetValCodeResponse;
import com.mivaro.proprietary.response.accountmanager.ResetSecretKeyResponse;
import com.mivaro.proprietary.response.accountmanager.SecretDownloadResponse;
import com.mivaro.proprietary.response.accountmanager.SetSecretKeyResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Keeps no per-call fields: each call builds its own request data, response and request, so
 * several requests can be in flight from one instance.
 */
public class AccountManagerModel implements IAccountManagerModel {

    private Context mContext;
    /**
     * Handler supplied by the presenter and handed to every response object created here.
     */
    private Handler mHandler;
    private SharePreferenceUtil preferenceUtil;
    /**
     * Created once per model and passed to every download request that downSecretKeyFromNet
     * builds.
     */
    private DownloadInterceptor interceptor = new DownloadInterceptor(
            new ProgressResponseBody.ProgressListener() {
                @Override
                public void currentProgress(long currentBytes, long contentLength, boolean complete,
                        String tag) {
                }
            });

    /**
     * The preference object is copied from ZSGlobleData's mSharePref at this point, so that field
     * should already be set when a model is built, or every cookie request gets a null preference
     * object.
     */
    public AccountManagerModel(Handler mHandler, Context mContext) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        preferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void queryAccountListFromNet(HashMap<String, String> optionsMap) {
        BaseCookieRequestData<AccountListBean> cookieRequestData = new BaseCookieRequestData<>(
                mContext, optionsMap, SuningUrl.getInstance().queryAccountListUrl, 0,
                AccountListBean.class, preferenceUtil);
        AccountListResponse response = new AccountListResponse(mHandler, cookieRequestData);
        CustomGsonRequest<AccountListBean> request = new CustomGsonRequest<>(cookieRequestData,
                response);
        VolleyNetService.getInstance().addRequest(request, "queryAccountListFromNet");
    }

    @Override
    public void toCheckStatusFromNet(HashMap<String, String> optionsMap, boolean isShare,
            String batchNo) {
        BaseCookieRequestData<AccountBatchStatusBean> cookieRequestData = new BaseCookieRequestData<>(
                mContext, optionsMap, SuningUrl.getInstance().toCheckStatusUrl, 0,
                AccountBatchStatusBean.class, preferenceUtil);
        AccountStatusResponse response = new AccountStatusResponse(mHandler, cookieRequestData);
        response.setParams(isShare, batchNo);
        CustomGsonRequest<AccountBatchStatusBean> request = new CustomGsonRequest<>(cookieRequestData,
                response);
        VolleyNetService.getInstance().addRequest(request, "toCheckStatusFromNet");
    }

    @Override
    public void getValCodeFromNet(HashMap<String, String> optionsMap) {
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<>(
                mContext, optionsMap, SuningUrl.getInstance().getValCodeUrl, 0,
                JSONObject.class, preferenceUtil);
        GetValCodeResponse response = new GetValCodeResponse(mHandler, cookieRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(cookieRequestData,
                response);
        VolleyNetService.getInstance().addRequest(request, "getValCodeFromNet");
    }

    @Override
    public void checkValCodeFromNet(HashMap<String, String> optionsMap) {
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<>(
                mContext, optionsMap, SuningUrl.getInstance().checkValCodeUrl, 0,
                JSONObject.class, preferenceUtil);
        CheckValCodeResponse response = new CheckValCodeResponse(mHandler, cookieRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(cookieRequestData,
                response);
        VolleyNetService.getInstance().addRequest(request, "checkValCodeFromNet");
    }

    @Override
    public void setSecretKeyFromNet(HashMap<String, String> optionsMap) {
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<>(
                mContext, optionsMap, SuningUrl.getInstance().setSecretKeyUrl, 0,
                JSONObject.class, preferenceUtil);
        SetSecretKeyResponse response = new SetSecretKeyResponse(mHandler, cookieRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(cookieRequestData,
                response);
        VolleyNetService.getInstance().addRequest(request, "setSecretKeyFromNet");
    }

    @Override
    public void checkSecretKeyFromNet(HashMap<String, String> optionsMap) {
        BaseCookieRequestData<AccouCheckSecretBean> cookieRequestData = new BaseCookieRequestData<>(
                mContext, optionsMap, SuningUrl.getInstance().checkSecretKey, 0,
                AccouCheckSecretBean.class, preferenceUtil);
        CheckSecretKeyResponse response = new CheckSecretKeyResponse(mHandler, cookieRequestData);
        response.setParams(optionsMap.get("multiBatchNo"), optionsMap.get("secretKey"));
        CustomGsonRequest<AccouCheckSecretBean> request = new CustomGsonRequest<>(cookieRequestData,
                response);
        VolleyNetService.getInstance().addRequest(request, "checkSecretKeyFromNet");
    }

    @Override
    public void deleteBatch(HashMap<String, String> optionsMap) {
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<>(
                mContext, optionsMap, SuningUrl.getInstance().deleteBatchUrl, 0,
                JSONObject.class, preferenceUtil);
        DeleteAccountItemResponse response = new DeleteAccountItemResponse(mHandler, cookieRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(cookieRequestData,
                response);
        VolleyNetService.getInstance().addRequest(request, "deleteBatch");
    }

    @Override
    public void downSecretKeyFromNet(String secretKey, String batchNo) {
        StringBuilder builder = new StringBuilder();
        builder.append(SuningUrl.getInstance().secretKeyDownloadUrl).append("?secretKey=")
                .append(secretKey).append("&multiBatchNo=").append(batchNo);
        String url = builder.toString();
        // Clearing the builder here keeps the URL out of the save path; without it the path would
        // begin with the whole URL.
        builder.setLength(0);
        builder.append(mContext.getExternalCacheDir()).append(File.separator).append(batchNo)
                .append(".xlsx");
        String savePath = builder.toString();

        // Reads the preference object from ZSGlobleData again instead of using the stored field,
        // and routes the body through the shared interceptor.
        DownloadRequestData requestData = new DownloadRequestData(0, url,
                interceptor, ZSGlobleData.getInstance().mSharePref);
        // This response gets no request data, only the Handler. The save path and batch number are
        // set on it before the request is enqueued, so both are in place whenever the body
        // arrives.
        SecretDownloadResponse response = new SecretDownloadResponse(mHandler, null);
        response.setSavePath(savePath);
        response.setBatchNo(batchNo);
        CustomDownloadRequest request = new CustomDownloadRequest(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "downSecretKeyFromNet");
    }

    @Override
    public void getPhoneNumberFromNet(String batchNo) {
        BaseCookieRequestData<GetPhoneNumberBean> cookieRequestData = new BaseCookieRequestData<>(
                mContext, null, SuningUrl.getInstance().getPhoneNumberUrl, 0,
                GetPhoneNumberBean.class, preferenceUtil);
        GetPhoneNumberResponse response = new GetPhoneNumberResponse(mHandler, cookieRequestData);
        response.setBatchNo(batchNo);
        CustomGsonRequest<GetPhoneNumberBean> request = new CustomGsonRequest<>(cookieRequestData,
                response);
        VolleyNetService.getInstance().addRequest(request, "getPhoneNumberFromNet");
    }

    @Override
    public void getResetValCodeFromNet(HashMap<String, String> optionsMap) {
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<>(
                mContext, optionsMap, SuningUrl.getInstance().getValCodeResetUrl, 0,
                JSONObject.class, preferenceUtil);
        GetValCodeResponse response = new GetValCodeResponse(mHandler, cookieRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(cookieRequestData,
                response);
        VolleyNetService.getInstance().addRequest(request, "getValCodeFromNet");
    }

    @Override
    public void resetSecretKeyFromNet(HashMap<String, String> optionsMap) {
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<>(
                mContext, optionsMap, SuningUrl.getInstance().resetSecretKeyUrl,
                1, JSONObject.class, preferenceUtil);
        ResetSecretKeyResponse response = new ResetSecretKeyResponse(mHandler, cookieRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(cookieRequestData,
                response);
        VolleyNetService.getInstance().addRequest(request, "resetSecretKeyFromNet");
    }

    @Override
    public void checkResetValCodeFromNet(HashMap<String, String> optionsMap) {
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<>(
                mContext, optionsMap, SuningUrl.getInstance().checkValCodeResetUrl,
                0, JSONObject.class, preferenceUtil);
        CheckResetValCodeResponse response = new CheckResetValCodeResponse(mHandler,
                cookieRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(cookieRequestData,
                response);
        VolleyNetService.getInstance().addRequest(request, "checkResetValCodeFromNet");
    }
}
