/*
 * Handles the keyword search reply. When isSuccess is true it sends the data array under
 * SEARCH_KEYWORDS_SUCCESS. A network error, a null body, a false flag or an exception sends
 * SEARCH_KEYWORDS_FAILURE, with the request URL captured in the constructor as the payload.
 */
package com.mivaro.proprietary.response.search;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 描述: 搜索返回结果
 */
public class SearchKeywordsResponse extends BaseDataResponse<JSONObject> {

    private String requestUrl;
    private final String PAGE_NAME = "SearchResultListActivity";
    public SearchKeywordsResponse(Handler handler, BaseCookieRequestData baseCookieRequestData) {
        super(handler, baseCookieRequestData);
        this.requestUrl = baseCookieRequestData.getRequestUrl();
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendMessage(requestUrl , ZsHandleMessage.SEARCH_KEYWORDS_FAILURE);
    }
    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            if (jsonObject != null){
                // getBoolean and getJSONArray both throw when their key is missing or holds the
                // wrong type, so a reply lacking isSuccess or a data array ends in the catch block
                // and is reported as a failure.
                if (jsonObject.getBoolean("isSuccess")){
                    sendMessage(jsonObject.getJSONArray("data") , ZsHandleMessage.SEARCH_KEYWORDS_SUCCESS);
                } else {
                    sendMessage(requestUrl , ZsHandleMessage.SEARCH_KEYWORDS_FAILURE);
                }
            } else {
                sendMessage(requestUrl , ZsHandleMessage.SEARCH_KEYWORDS_FAILURE);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(getClass().getSimpleName() , e);
            sendMessage(requestUrl , ZsHandleMessage.SEARCH_KEYWORDS_FAILURE);
        }
    }
}
