/*
 * Turns the search-correction reply, a raw string, into handler messages:
 * GET_SEARCH_CORRECTION_SUCCESS carrying that string, or GET_SEARCH_CORRECTION_FAILD for network
 * errors and empty replies.
 */
package com.mivaro.proprietary.response.search;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 搜索查询结果纠错关键字
 */
public class FlutterCorrectWordsResponse extends BaseDataResponse<String> {

    public FlutterCorrectWordsResponse(Handler handler, BaseCookieRequestData baseCookieRequestData) {
        super(handler , baseCookieRequestData);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.GET_SEARCH_CORRECTION_FAILD);
    }

    @Override
    public void onResponse(String resultJSON) {
        // A null or empty body and the literal empty JSON array text "[]" both mean there is no
        // correction word, so neither reaches the success path.
        if (TextUtils.isEmpty(resultJSON) || "[]".equals(resultJSON)) {
            sendEmptyMessage(ZsHandleMessage.GET_SEARCH_CORRECTION_FAILD);
        } else {
            sendMessage(resultJSON , ZsHandleMessage.GET_SEARCH_CORRECTION_SUCCESS);
        }
    }
}
