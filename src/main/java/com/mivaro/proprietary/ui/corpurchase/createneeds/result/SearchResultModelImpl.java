/*
 * Builds and queues the network requests behind the search screen: a paged product query, and
 * adding or removing a product. Each method fills a parameter map and wraps it in
 * BaseCookieRequestData together with the shared preferences. It then pairs that with a response
 * object built on the Handler given to the constructor, and queues the request on VolleyNetService
 * under its own tag. Outcomes reach the presenter only as messages on that Handler.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.result;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.corpurchase.AddProductToListResponse;
import com.mivaro.proprietary.response.corpurchase.NeedsSearchResultResponse;
import com.mivaro.proprietary.response.corpurchase.RemoveProductToListResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SearchResultModelImpl implements ISearchResultModel {
    private Context mContext;
    /**
     * Handler that every response object posts its result to; it is supplied by the presenter.
     */
    private Handler mHandler;

    public SearchResultModelImpl(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    @Override
    public void queryProductList(String services, String searchCommd, String provinceCd,
                                 String cityCd, String countyCd, String sale, String level,
                                 String presell, String page, String rows, String value) {
        BaseCookieRequestData requestData;
        CustomGsonRequest gsonRequest;
        StringBuilder urlBuilder = new StringBuilder();
        Map<String, String> bodyMap = new HashMap<>();
        // The URL is the list endpoint followed by services, "_", searchCommd and ".do"; e.g.
        // group "G1" with empty search text ends in "G1_.do".
        urlBuilder.append(SuningUrl.getInstance().needsSearchResultList).append(services).append("_").append(searchCommd).append(".do");
        // The activity's cityCode, distCode and townCode arrive here as provinceCd, cityCd and
        // countyCd, and go out under their original keys.
        bodyMap.put("cityCode", provinceCd);
        bodyMap.put("distCode", cityCd);
        bodyMap.put("townCode", countyCd);
        bodyMap.put("sortType", sale);
        // groupLevel is sent only for a group query, that is, when services is non-empty.
        if (!TextUtils.isEmpty(services)) {
            bodyMap.put("groupLevel", level);
        }
        bodyMap.put("invStatus", presell);
        bodyMap.put("pageSize", rows);
        bodyMap.put("page", page);
        requestData = new BaseCookieRequestData<JSONObject>(mContext, bodyMap, urlBuilder.toString(), 0, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        NeedsSearchResultResponse resultResponse = new NeedsSearchResultResponse(mHandler, requestData);
        // The selected codes go to the response object, not into the request body.
        resultResponse.setProducts(value);
        gsonRequest = new CustomGsonRequest<>(requestData, resultResponse);
        VolleyNetService.getInstance().addRequest(gsonRequest, "search");
    }

    @Override
    public void addToList(String activityId, String commdtyCodes) {
        BaseCookieRequestData requestData;
        CustomGsonRequest gsonRequest;
        Map<String, String> bodyMap = new HashMap<>();
        // The presenter passes the activity number as activityId and a single product code as
        // commdtyCodes.
        bodyMap.put("activityId", activityId);
        bodyMap.put("commdtyCodes", commdtyCodes);
        requestData = new BaseCookieRequestData<JSONObject>(mContext, bodyMap, SuningUrl.getInstance().needsAddToList, 0, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        AddProductToListResponse resultResponse = new AddProductToListResponse(mHandler, requestData);
        gsonRequest = new CustomGsonRequest<>(requestData, resultResponse);
        VolleyNetService.getInstance().addRequest(gsonRequest, "add");
    }

    @Override
    public void removeFromList(String activityId, String commdtyCodes) {
        BaseCookieRequestData requestData;
        CustomGsonRequest gsonRequest;
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("activityId", activityId);
        bodyMap.put("commdtyCodes", commdtyCodes);
        requestData = new BaseCookieRequestData<JSONObject>(mContext, bodyMap, SuningUrl.getInstance().needsRemoveFromList, 0, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        RemoveProductToListResponse resultResponse = new RemoveProductToListResponse(mHandler, requestData);
        gsonRequest = new CustomGsonRequest<>(requestData, resultResponse);
        VolleyNetService.getInstance().addRequest(gsonRequest, "remove");
    }
}
