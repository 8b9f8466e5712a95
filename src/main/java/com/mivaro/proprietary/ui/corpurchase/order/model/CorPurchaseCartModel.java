/*
 * Sends the two cart-page network calls: one loads the product list into a CartProductsListBean,
 * the other sends the go-to-buy action and reads a JSONObject. Each method builds request data
 * from the context, the caller's parameter map, a URL from the shared URL configuration singleton
 * and the stored user preferences. It then wraps that data with a response object holding the UI
 * Handler and adds the request to the shared network service. Neither method returns a value, so
 * any result reaches the caller only through that response object and its Handler. The two calls
 * keep no state between them and can be made in any order.
 */
package com.mivaro.proprietary.ui.corpurchase.order.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.corpurchase.CartProductsListBean;
import com.mivaro.proprietary.response.corpurchase.CartProductsListResponse;
import com.mivaro.proprietary.response.corpurchase.GoToBuyResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 专卖店模块请求接口
 * 
 */
public class CorPurchaseCartModel implements ICorPurchaseCartModel {

    /** 上下文 */
    private Context mContext;

    /** 与UI之间通信的Handler */
    private Handler mHandler;

    /** 本地用户配置文件 */
    private SharePreferenceUtil preferenceUtil;

    /**
     * The preference store is read from the global data singleton only here, so every request this
     * instance sends uses the store object captured at construction.
     */
    public CorPurchaseCartModel(Handler handler, Context context) {
        this.mContext = context;
        this.mHandler = handler;
        preferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void getProductsFromNet(HashMap<String, String> params) {
        BaseCookieRequestData requestData = new BaseCookieRequestData<CartProductsListBean>(
                mContext, params, SuningUrl.getInstance().getProductsUrl, 0, CartProductsListBean.class, preferenceUtil);
        // The response object gets the same request data object that the request is built from, so
        // the reply handling works with the data that was sent.
        CartProductsListResponse listRespones = new CartProductsListResponse(mHandler, requestData);
        CustomGsonRequest<CartProductsListBean> productRequest = new CustomGsonRequest<CartProductsListBean>(requestData, listRespones);
        // Queuing returns at once without waiting for the reply; the second argument is the tag
        // string the request is added under.
        VolleyNetService.getInstance().addRequest(productRequest, "getProductsFromNet");
    }

    @Override
    public void goToBuyFromNet(HashMap<String, String> params) {
        // Unlike the product call, this one passes 1 as the fourth argument and expects a plain
        // JSONObject instead of a typed bean.
        BaseCookieRequestData requestData = new BaseCookieRequestData<JSONObject>(
                mContext, params, SuningUrl.getInstance().assistGoToBuyUrl, 1, JSONObject.class, preferenceUtil);
        GoToBuyResponse payRespones = new GoToBuyResponse(mHandler, requestData);
        CustomGsonRequest<JSONObject> payRequest = new CustomGsonRequest<JSONObject>(requestData, payRespones);
        VolleyNetService.getInstance().addRequest(payRequest, "goToBuyFromNet");
    }

}
