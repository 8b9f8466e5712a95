/*
 * Sorts the search-result JSON for the Flutter results page into one of three message codes. Null
 * bodies, unsuccessful replies, network errors and exceptions give failure; a missing products
 * object or a products object without a productList key gives empty; anything else gives success.
 * On success the whole reply, turned back into a string, is sent rather than the products object
 * alone.
 */
package com.mivaro.proprietary.response.search;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class FlutterSearchResultResponse extends BaseDataResponse<JSONObject> {

    private final String PAGE_NAME = "FlutterSearchResultActivity";
    public FlutterSearchResultResponse(Handler handler, BaseCookieRequestData baseCookieRequestData) {
        super(handler , baseCookieRequestData);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.FLUTTER_QUERY_SEARCH_RESULT_FAILURE);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            if (jsonObject == null) {
                sendEmptyMessage(ZsHandleMessage.FLUTTER_QUERY_SEARCH_RESULT_FAILURE);
                return;
            }
            // optBoolean yields false when isSuccess is absent or not a boolean, so such replies
            // count as failures.
            if (jsonObject.optBoolean("isSuccess")){
                JSONObject products = jsonObject.optJSONObject("products");
                // Only the presence of productList is checked, so a reply whose productList is an
                // empty array still goes out as success.
                if (products == null || !products.has("productList")) {
                    sendEmptyMessage(ZsHandleMessage.FLUTTER_QUERY_SEARCH_RESULT_EMPTY);
                } else {
                    sendMessage(jsonObject.toString(), ZsHandleMessage.FLUTTER_QUERY_SEARCH_RESULT_SUCCESS);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.FLUTTER_QUERY_SEARCH_RESULT_FAILURE);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(getClass().getSimpleName(),e);
            sendEmptyMessage(ZsHandleMessage.FLUTTER_QUERY_SEARCH_RESULT_FAILURE);
        }
    }
}
