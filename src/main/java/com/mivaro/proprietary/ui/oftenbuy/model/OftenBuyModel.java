/*
 * Issues the often-buy list's network requests. The three methods share one pattern: they build
 * cookie-aware request data from the caller's parameters, a configured URL, an HTTP method code,
 * the expected body type and the preference store. That data is then paired with a response class
 * bound to the constructor's handler, and the request is queued on the shared VolleyNetService
 * under its own tag. Nothing is returned; what happens with a reply is left to the response
 * classes.
 */
package com.mivaro.proprietary.ui.oftenbuy.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyListBean;
import com.mivaro.proprietary.response.oftenbuy.CheckOrderItemResponse;
import com.mivaro.proprietary.response.oftenbuy.DeleteOftenBuyItemResponse;
import com.mivaro.proprietary.response.oftenbuy.OftenBuyListResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

import org.json.JSONObject;

public class OftenBuyModel implements IOftenBuyModel {

    private Context mContext;
    private Handler mHandler;
    private SharePreferenceUtil sharePreferenceUtil;

    public OftenBuyModel(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
        // Taken from the global singleton once, so every request made by this instance shares the
        // same preference store.
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void queryOftenBuyListFromNet(HashMap<String, String> params) {
        // method 0: GET
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().mQueryOftenBuyListUrl,
                0, OftenBuyListBean.class, sharePreferenceUtil);
        OftenBuyListResponse oftenBuyListResponse = new OftenBuyListResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest<>(requestData, oftenBuyListResponse);
        // Each method queues under a different tag string, so the three kinds of request stay
        // distinct in the queue.
        VolleyNetService.getInstance().addRequest(request, "queryOftenBuyListUrl");
    }

    @Override
    public void deleteItemFromNet(HashMap<String, String> params) {
        // method 0: GET
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().mDeleteOftenBuyItemUrl,
                0, JSONObject.class, sharePreferenceUtil);
        DeleteOftenBuyItemResponse deleteOftenBuyItemResponse = new DeleteOftenBuyItemResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest<>(requestData, deleteOftenBuyItemResponse);
        VolleyNetService.getInstance().addRequest(request, "deleteOftenBuyItemUrl");
    }

    @Override
    public void checkoutOrderFromNet(HashMap<String, String> params) {
        // method 1: POST
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().mCheckoutOrderUrl,
                1, JSONObject.class, sharePreferenceUtil);
        CheckOrderItemResponse checkOrderItemResponse = new CheckOrderItemResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest<>(requestData, checkOrderItemResponse);
        // This tag is the method's own name, unlike the other two, which are derived from their
        // URL field names.
        VolleyNetService.getInstance().addRequest(request, "checkoutOrderFromNet");
    }

}
