/*
 * Sends the wish-list query and the wish deletion as Volley requests. Each call wraps the
 * parameters, URL, method code and shared preferences into request data and attaches a response
 * listener built with the handler given at construction. It then queues the request under a tag.
 * Results reach the caller only as messages on that handler.
 */
package com.mivaro.proprietary.ui.wishlist;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.wish.QueryWishListResponse;
import com.mivaro.proprietary.response.wish.WishItmeDeleteResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.Map;

import org.json.JSONObject;

public class WishListModelImpl implements IWishListModel{

    private Handler mHandler;
    private Context mContext;
    private SharePreferenceUtil sharePreferenceUtil;
    /**
     * The handler is the only path back to the caller; shared preferences come from the app-wide
     * global data object.
     */
    public WishListModelImpl(Handler handler, Context context){
        this.mHandler=handler;
        this.mContext=context;
        sharePreferenceUtil= ZSGlobleData.getInstance().getmSharePref();

    }
    @Override
    public void queryWishList(Map<String, String> params){
        // 请求方式 0：GET
        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<>(mContext, params,
                SuningUrl.getInstance().queryWishListUrl,
                0, JSONObject.class,sharePreferenceUtil);
        QueryWishListResponse responseListener = new QueryWishListResponse(mHandler,requestData);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<>(requestData, responseListener);
        VolleyNetService.getInstance().addRequest(gsonRequest,"queryWishList");

    }
    @Override
    public void delProductWishOrder(Map<String, String> params){
        // 请求方式 1：POST
        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<>(mContext, params,
                SuningUrl.getInstance().delProductWishOrderUrl,
                1,JSONObject.class,
                ZSGlobleData.getInstance().getmSharePref());
        WishItmeDeleteResponse responseListener = new WishItmeDeleteResponse(mHandler,requestData);
        // The listener is given the id of the item being deleted, read from the same map that is
        // sent to the server.
        responseListener.setId(params.get("productWishId"));
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<>(requestData, responseListener);
        VolleyNetService.getInstance().addRequest(gsonRequest,"delProductWishOrderUrl");

    }
}
