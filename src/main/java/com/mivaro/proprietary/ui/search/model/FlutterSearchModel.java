/*
 * Sends the network requests behind the Flutter search screen: search results, add to cart, word
 * correction, filter conditions and address lists. Every method follows one path. It wraps the
 * caller's params, an endpoint URL from SuningUrl, the class the body is parsed into and the
 * shared preference util in a BaseCookieRequestData. It then hands that and the Handler to a
 * response object, wraps both in a CustomGsonRequest and queues it on the VolleyNetService
 * singleton under a string tag. No method returns a value, so any result can reach the caller only
 * through the response objects built around mHandler.
 */
package com.mivaro.proprietary.ui.search.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.address.AddressListResponse;
import com.mivaro.proprietary.common.model.search.SearchConditionResultBean;
import com.mivaro.proprietary.response.product.AddShoppingCartResponse;
import com.mivaro.proprietary.response.search.FlutterCorrectWordsResponse;
import com.mivaro.proprietary.response.search.FlutterSearchResultResponse;
import com.mivaro.proprietary.response.search.SearchConditionResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FlutterSearchModel implements IFlutterSearchModel {
    private Context mContext;
    /**
     * Passed to every response object, so it is the only link between a finished request and the
     * code that created this model.
     */
    private Handler mHandler;
    /**
     * Read once from the ZSGlobleData singleton when the model is built and handed to every
     * BaseCookieRequestData created here.
     */
    private SharePreferenceUtil sharePreferenceUtil;
    public FlutterSearchModel(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }


    @Override
    public void querySearchResultFromNet(String keyword, int typeUrlCode, Map<String, String> params,String moduleId) {
        // The path is the search result base URL, then the keyword, "_", typeUrlCode and ".do".
        // For keyword "tv" and code 3 the tail is "tv_3.do", and a null or empty keyword gives
        // "_3.do", so the code part is always present.
        StringBuilder url = new StringBuilder();
        url.append(SuningUrl.getInstance().mSearchResultUrl)
                .append(TextUtils.isEmpty(keyword) ? "" : keyword).append("_")
                .append(typeUrlCode).append(".do");
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<JSONObject>(mContext, params, url.toString(),
                0, JSONObject.class,sharePreferenceUtil);
        FlutterSearchResultResponse response = new FlutterSearchResultResponse(mHandler, cookieRequestData);
        // The same moduleId goes on both the response and the request, so both sides of the
        // exchange carry it.
        response.setModuleId(moduleId);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<JSONObject>(cookieRequestData, response);
        customGsonRequest.setModuleId(moduleId);
        VolleyNetService.getInstance().addRequest(customGsonRequest,"flutterSearch");
    }
    @Override
    public void addProductToCartFromNet(HashMap<String, String> params) {
        // The caller's map is used as the request params without being copied or checked here.
        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<JSONObject>(
                mContext, params, SuningUrl.getInstance().mAddShoppingCartUrl, 0, JSONObject.class,sharePreferenceUtil);
        AddShoppingCartResponse cartResponse = new AddShoppingCartResponse(mHandler,mContext, requestData);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(requestData,cartResponse);
        // The tag "ProductModelImpl" is the same one the cart method in SearchProductModel uses.
        VolleyNetService.getInstance().addRequest(gsonRequest, "ProductModelImpl");
    }

    @Override
    public void queryCorrectWords(Map<String, String> params) {

        String url;
        // The "gcsearchSwitch" flag is read on every call, through getmSharePref() rather than the
        // cached field, and defaults to false. The new correction URL is therefore chosen only
        // after true has been stored, and a change applies from the next call on.
        boolean isGcSearchSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("gcsearchSwitch", false);
        if (isGcSearchSwitch) {
            url = SuningUrl.getInstance().mSearchCorrectionUrlNew;
        } else {
            url = SuningUrl.getInstance().mSearchCorrectionUrl;
        }
        // The body is parsed as a plain String here, while SearchProductModel.searchCorrection
        // asks for String[] from the same two URLs.
        BaseCookieRequestData<String> cookieRequestData = new BaseCookieRequestData<String>(mContext, params, url,
                0, String.class,sharePreferenceUtil);
        FlutterCorrectWordsResponse response = new FlutterCorrectWordsResponse(mHandler, cookieRequestData);
        CustomGsonRequest<String> customGsonRequest = new CustomGsonRequest<String>(cookieRequestData, response);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "searchCorrection");
    }

    @Override
    public void queryConditions(Map<String, String> params) {
        // Uses the same URL, result class and "confidition" tag as
        // SearchProductModel.queryCondition, so both screens receive the same condition data.
        BaseCookieRequestData<SearchConditionResultBean> cookieRequestData = new BaseCookieRequestData<SearchConditionResultBean>(mContext, params, SuningUrl.getInstance().mSearchConditionUrl,
                0, SearchConditionResultBean.class,sharePreferenceUtil);
        SearchConditionResponse response = new SearchConditionResponse(mHandler, cookieRequestData);
        CustomGsonRequest<SearchConditionResultBean> customGsonRequest = new CustomGsonRequest<SearchConditionResultBean>(cookieRequestData, response);
        VolleyNetService.getInstance().addRequest(customGsonRequest,"confidition");
    }

    @Override
    public void queryAddressList(String apiId, String vars, String callback) {
        // apiId and vars are put in even when null, because HashMap accepts null values. callback
        // is added only when it is non-empty.
        Map<String, String> params = new HashMap<String, String>();
        params.put("selectId", apiId);
        params.put("state", vars);
        if (!TextUtils.isEmpty(callback)) {
            params.put("callback", callback);
        }
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<JSONObject>(mContext, params, SuningUrl.getInstance().mQueryAddressUrl,
                0, JSONObject.class,sharePreferenceUtil);
        AddressListResponse response = new AddressListResponse(mHandler, cookieRequestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<JSONObject>(cookieRequestData, response);
        // Caching is switched off for this request only. The address query in SearchProductModel
        // keeps the default.
        customGsonRequest.setShouldCache(false);
        VolleyNetService.getInstance().addRequest(customGsonRequest,"addressList");
    }
}
