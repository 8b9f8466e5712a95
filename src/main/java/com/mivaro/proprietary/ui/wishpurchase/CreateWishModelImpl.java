/*
 * Sends the wish-creation screen's four network calls through a shared Volley service. Every
 * method builds a BaseCookieRequestData from the context, the parameters, a URL from the SuningUrl
 * singleton and the shared preferences. It wraps that data in a response class constructed with
 * the presenter's handler and enqueues the request under its own tag. Results come back only as
 * messages posted to that handler, so each method returns at once and the outcome is handled later
 * on the handler's thread.
 */
package com.mivaro.proprietary.ui.wishpurchase;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.valvavex.net.cn.volley.request.CustomJsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.wish.QueryProductInfoByCodeResponse;
import com.mivaro.proprietary.response.wish.QueryUserPhoneResponse;
import com.mivaro.proprietary.response.wish.SubmitBatchWillOrderResponse;
import com.mivaro.proprietary.response.wish.SubmitWishResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CreateWishModelImpl implements ICreateWishModel {
    /**
     * Handler supplied by the presenter; every response object is given it, so every reply lands
     * in the presenter's handleMessage.
     */
    private Handler mHandler;
    private Context mContext;
    private SharePreferenceUtil sharePreferenceUtil;

    public CreateWishModelImpl(Handler handler, Context context) {
        this.mHandler = handler;
        this.mContext = context;
        // The preference store is fetched from the global data singleton once, at construction,
        // and passed into each request.
        sharePreferenceUtil = ZSGlobleData.getInstance().getmSharePref();
    }


    @Override
    public void queryUserPhone() {
        Map<String, String> params = new HashMap<>();
        // This call adds its own callback entry here because the caller passes no parameters; the
        // other map-based calls get theirs from the presenter.
        params.put("callback", "queryUserPhone");
        BaseCookieRequestData requestBaseData = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().queryUserPhoneUrl, 1, JSONObject.class, sharePreferenceUtil);
        QueryUserPhoneResponse queryUserPhoneResponse = new QueryUserPhoneResponse(mHandler, requestBaseData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(requestBaseData, queryUserPhoneResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "queryUserPhone");
    }


    @Override
    public void submitWish(Map<String, String> params) {
        // The parameters arrive ready-made from the presenter, callback entry included.
        BaseCookieRequestData requestBaseData = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().submitWishUrl, 1, JSONObject.class, sharePreferenceUtil);
        SubmitWishResponse submitWishResponse = new SubmitWishResponse(mHandler, requestBaseData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(requestBaseData, submitWishResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "submitWish");
    }

    @Override
    public void queryProductInfoBYCode(Map<String, String> params) {
        BaseCookieRequestData requestBaseData = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().queryProductNameByPartNumberUrl, 1, JSONObject.class, sharePreferenceUtil);
        QueryProductInfoByCodeResponse queryProductInfoByCodeResponse = new QueryProductInfoByCodeResponse(mHandler, requestBaseData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(requestBaseData, queryProductInfoByCodeResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "queryProductByCode");
    }

    @Override
    public void submitBatchWillOrderFromNet(String stringBean) {
        // Params are null here; the JSON string goes in as the extra last argument, and the
        // request is a CustomJsonRequest rather than the CustomGsonRequest used by the other three
        // calls.
        BaseCookieRequestData requestBaseData = new BaseCookieRequestData(mContext, null,
                SuningUrl.getInstance().mSubmitBatchWillOrderUrl, 1,
                JSONObject.class, sharePreferenceUtil, stringBean);
        SubmitBatchWillOrderResponse submitBatchWillOrderResponse = new SubmitBatchWillOrderResponse(mHandler, requestBaseData);
        CustomJsonRequest customGsonRequest = new CustomJsonRequest(requestBaseData, submitBatchWillOrderResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "submitBatchWillOrder");
    }
}
