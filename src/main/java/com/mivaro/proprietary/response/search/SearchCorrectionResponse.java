/*
 * Forwards search-correction words, already parsed as a string array, under
 * GET_SEARCH_CORRECTION_SUCCESS. A network error, a null or empty array, or an exception while
 * sending gives GET_SEARCH_CORRECTION_FAILD. These are the same codes the Flutter string-based
 * correction response uses, so a receiver cannot tell from the code alone which of the two sent a
 * message.
 */
package com.mivaro.proprietary.response.search;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 标准返回搜索纠错response
 */
public class SearchCorrectionResponse extends BaseDataResponse<String[]> {
    public SearchCorrectionResponse(Handler handler, BaseCookieRequestData baseCookieRequestData) {
        super(handler , baseCookieRequestData);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.GET_SEARCH_CORRECTION_FAILD);
    }

    @Override
    public void onResponse(String[] resultArray) {
        try {
            // An array length is never negative, so this test only catches a zero-length array.
            if (resultArray == null || resultArray.length <= 0) {
                sendEmptyMessage(ZsHandleMessage.GET_SEARCH_CORRECTION_FAILD);
            } else {
                sendMessage(resultArray , ZsHandleMessage.GET_SEARCH_CORRECTION_SUCCESS);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.GET_SEARCH_CORRECTION_FAILD);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
