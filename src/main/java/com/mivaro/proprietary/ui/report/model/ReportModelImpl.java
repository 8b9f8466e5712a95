/*
 * Turns each report query into a queued network request whose outcome comes back through a
 * Handler. Every method follows the same chain. A BaseCookieRequestData bundles the context, the
 * caller's parameters, an endpoint read from the URL singleton, method code 1, JSONObject as the
 * target type and the shared-preference helper. A response object built around the constructor's
 * Handler and that request data becomes the listener, CustomGsonRequest joins the two, and the
 * network service singleton queues it under a per-endpoint tag. Nothing is returned; the only
 * callback route set up here is the Handler given to each response object.
 */
package com.mivaro.proprietary.ui.report.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.report.GetBrandPurchaseInfoResponse;
import com.mivaro.proprietary.response.report.GetCategoryPurchaseInfoResponse;
import com.mivaro.proprietary.response.report.GetDictionInfoResponse;
import com.mivaro.proprietary.response.report.GetFavourableInfoResponse;
import com.mivaro.proprietary.response.report.GetHotPurchaseInfoResponse;
import com.mivaro.proprietary.response.report.GetNoShowListInfoResponse;
import com.mivaro.proprietary.response.report.GetPurchaseViewResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

import org.json.JSONObject;

public class ReportModelImpl implements IReportModel {
    private Context mContext;
    private Handler mHandler;
    /**
     * Read once from the global data singleton at construction, so a later replacement of that
     * global field is not seen here; every request from this instance gets this same helper.
     */
    private SharePreferenceUtil sharePreferenceUtil;

    /**
     * The Handler is not used here directly; it is passed into every response object, so any
     * message sent to it runs on that Handler's Looper thread.
     */
    public ReportModelImpl(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    // Request method 1 is POST
    @Override
    public void getPurchaseViewFromNet(HashMap<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().getPurchaseViewUrl, 1, JSONObject.class, sharePreferenceUtil);
        GetPurchaseViewResponse listener = new GetPurchaseViewResponse(mHandler, request);
        CustomGsonRequest customRequest = new CustomGsonRequest<>(request, listener);
        // Each method in this class queues its request under its own tag string.
        VolleyNetService.getInstance().addRequest(customRequest, "getPurchaseView");
    }

    @Override
    public void getDictionInfoUrlFromNet(HashMap<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().getDictionInfoUrl, 1, JSONObject.class, sharePreferenceUtil);
        GetDictionInfoResponse listener = new GetDictionInfoResponse(mHandler, request);
        CustomGsonRequest customRequest = new CustomGsonRequest<>(request, listener);
        VolleyNetService.getInstance().addRequest(customRequest, "dictionInfo");
    }

    @Override
    public void getHotPurchaseInfoUrlFromNet(HashMap<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().getHotPurchaseInfoUrl, 1, JSONObject.class, sharePreferenceUtil);
        // The hot, category and brand responses also receive selectType read back from the map; if
        // the caller left the key out, params.get returns null and that null is what the response
        // object gets.
        GetHotPurchaseInfoResponse listener = new GetHotPurchaseInfoResponse(mHandler, request,params.get("selectType"));
        CustomGsonRequest customRequest = new CustomGsonRequest<>(request, listener);
        VolleyNetService.getInstance().addRequest(customRequest, "hotPurchaseInfo");
    }

    @Override
    public void getFavourableInfoUrlFromNet(HashMap<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().getFavourableInfoUrl, 1, JSONObject.class, sharePreferenceUtil);
        GetFavourableInfoResponse listener = new GetFavourableInfoResponse(mHandler, request);
        CustomGsonRequest customRequest = new CustomGsonRequest<>(request, listener);
        VolleyNetService.getInstance().addRequest(customRequest, "favourableInfo");
    }

    @Override
    public void getCategoryPurchaseInfoUrlFromNet(HashMap<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().getCategoryPurchaseInfoUrl, 1, JSONObject.class, sharePreferenceUtil);
        // As with the hot purchase request, the selected type travels both inside the request
        // parameters and as a separate response argument.
        GetCategoryPurchaseInfoResponse listener = new GetCategoryPurchaseInfoResponse(mHandler, request,params.get("selectType"));
        CustomGsonRequest customRequest = new CustomGsonRequest<>(request, listener);
        VolleyNetService.getInstance().addRequest(customRequest, "categoryPurchaseInfo");
    }

    @Override
    public void getBrandPurchaseInfoUrlFromNet(HashMap<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().getBrandPurchaseInfoUrl, 1, JSONObject.class, sharePreferenceUtil);
        GetBrandPurchaseInfoResponse listener = new GetBrandPurchaseInfoResponse(mHandler, request,params.get("selectType"));
        CustomGsonRequest customRequest = new CustomGsonRequest<>(request, listener);
        VolleyNetService.getInstance().addRequest(customRequest, "brandPurchaseInfo");
    }

    @Override
    public void getNoShowListFromNet() {
        // The no-show list needs no caller input, so a fresh map holding one fixed entry is built
        // on every call and sent as it is.
        HashMap<String, String> params = new HashMap<>();
        params.put("ok", "at");
        BaseCookieRequestData request = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().getNoShowListInfoUrl, 1, JSONObject.class, sharePreferenceUtil);
        GetNoShowListInfoResponse listener = new GetNoShowListInfoResponse(mHandler, request);
        CustomGsonRequest customRequest = new CustomGsonRequest<>(request, listener);
        VolleyNetService.getInstance().addRequest(customRequest, "getNoShowList");
    }
}
