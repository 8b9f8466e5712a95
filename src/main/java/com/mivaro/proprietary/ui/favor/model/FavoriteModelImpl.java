/*
 * Builds and queues three network requests for the favorites screen: loading the favorites list,
 * deleting favorites, and adding a product to the cart. Each method wraps the caller's parameters
 * in a BaseCookieRequestData with a target URL, an int mode, a result class and the shared
 * preference helper. It then wraps that in a response object bound to the Handler given at
 * construction, and adds a CustomGsonRequest built from both to the VolleyNetService queue under a
 * fixed tag. Results reach the caller only as messages on that Handler.
 */
package com.mivaro.proprietary.ui.favor.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.favor.FavorBean;
import com.mivaro.proprietary.common.model.favor.FavorListBean;
import com.mivaro.proprietary.response.product.AddShoppingCartResponse;
import com.mivaro.proprietary.response.product.FavorListResponse;
import com.mivaro.proprietary.response.product.FavorResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.Map;

import org.json.JSONObject;

public class FavoriteModelImpl implements IFavoriteModel {
    /**
     * Passed to every request and, for add-to-cart, to the response object as well.
     */
    Context mContext;
    /**
     * Handler that every response object posts its outcome to; the presenter supplies it.
     */
    Handler mHandler;
    /**
     * Read once from the global data singleton in the constructor, so a later change to that
     * singleton's field is not seen here.
     */
    SharePreferenceUtil sharePreferenceUtil;

    public FavoriteModelImpl(Context context, Handler mHandler) {
        this.mContext = context;
        this.mHandler = mHandler;
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    /**
     * Sends the paging parameters to the collect-list URL with mode 0 and expects a FavorListBean,
     * which FavorListResponse hands to the handler.
     */
    @Override
    public void requestFavorList(Map<String, String> params) {
        // 请求参数
        BaseCookieRequestData baseRequestData = new BaseCookieRequestData(mContext, params, null, SuningUrl.getInstance().mCollectListUrl,
                0, FavorListBean.class, sharePreferenceUtil);
        //UI处理Response
        FavorListResponse favorListResponse = new FavorListResponse(mHandler, baseRequestData);
        // 构建请求对象并加入请求队列
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(baseRequestData, favorListResponse);
        // The tag "collectList" identifies this request in the shared queue.
        VolleyNetService.getInstance().addRequest(customGsonRequest, "collectList");
    }

    /**
     * Deletion goes to the same collect URL used for collecting, with mode 1 and a FavorBean
     * result; the parameters tell the server what to do.
     */
    @Override
    public void requestDeleteFavorInfo(Map<String, String> params) {
        // 请求参数
        BaseCookieRequestData baseRequestData = new BaseCookieRequestData(mContext, params, null, SuningUrl.getInstance().mCollectUrl,
                1, FavorBean.class, sharePreferenceUtil);
        //UI处理Response
        FavorResponse favorResponse = new FavorResponse(mHandler, baseRequestData);
        // 构建请求对象并加入请求队列
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(baseRequestData, favorResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "collect");
    }

    /**
     * The add-to-cart reply is parsed as a raw JSONObject rather than a bean, and
     * AddShoppingCartResponse also receives the context.
     */
    @Override
    public void addToCart(Map<String, String> params) {
        // 请求参数
        BaseCookieRequestData baseRequestData = new BaseCookieRequestData(mContext, params, null, SuningUrl.getInstance().mAddShoppingCartUrl,
                0, JSONObject.class, sharePreferenceUtil);
        // UI处理Response
        AddShoppingCartResponse addShoppingCartResponse = new AddShoppingCartResponse(mHandler, mContext, baseRequestData);
        // 构建请求对象并加入请求队列
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(baseRequestData, addShoppingCartResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "addcart");
    }
}
