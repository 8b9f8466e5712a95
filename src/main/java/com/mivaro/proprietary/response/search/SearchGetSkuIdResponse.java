/*
 * Extracts a product SKU id from a lookup reply and sends it under SEARCH_SKUID_SUCCESS. Every
 * failure path sends SEARCH_SKUID_FAILURE carrying the URL captured at construction, so the
 * receiver learns which request failed. Those paths are a network error, a null body, a false or
 * missing success flag, blank data, or an exception.
 */
package com.mivaro.proprietary.response.search;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 获取商品ID请求
 */

public class SearchGetSkuIdResponse extends BaseDataResponse<JSONObject> {

    private String requestUrl;
    private final String PAGE_NAME = "SearchGetSkuIdResponse";

    public SearchGetSkuIdResponse(Handler handler, BaseCookieRequestData baseCookieRequestData) {
        super(handler, baseCookieRequestData);
        // The URL is captured here so that every failure message can carry it as its payload.
        this.requestUrl = baseCookieRequestData.getRequestUrl();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendMessage(requestUrl, ZsHandleMessage.SEARCH_SKUID_FAILURE);
    }

    @Override
    public void onResponse(JSONObject resultJSON) {
        try {
            if (resultJSON != null) {
                // getBoolean throws when success is missing or not a boolean, and the catch turns
                // that into a failure. This reply is read with the key success, not the isSuccess
                // used by the other search responses.
                boolean success = resultJSON.getBoolean("success");
                if (success) {
                    // optString returns an empty string for a missing data key, which the
                    // emptiness check below treats as a failure.
                    String skuId = resultJSON.optString("data");
                    if (TextUtils.isEmpty(skuId)) {
                        sendMessage(requestUrl, ZsHandleMessage.SEARCH_SKUID_FAILURE);
                    } else {
                        sendMessage(skuId, ZsHandleMessage.SEARCH_SKUID_SUCCESS);
                    }
                } else {
                    sendMessage(requestUrl, ZsHandleMessage.SEARCH_SKUID_FAILURE);
                }
            } else {
                sendMessage(requestUrl, ZsHandleMessage.SEARCH_SKUID_FAILURE);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendMessage(requestUrl, ZsHandleMessage.SEARCH_SKUID_FAILURE);
        }
    }
}
