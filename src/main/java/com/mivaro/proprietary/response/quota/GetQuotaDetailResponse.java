/*
 * Turns the outcome of a quota-detail request into one of two message codes. Only a non-null
 * QuotaDetailDto whose isSuccess() is true is sent, as the payload of QUERY_QUOTA_DETAIL_SUCCESS.
 * A network error, a null body, a false flag or any exception sends QUERY_QUOTA_DETAIL_FAILURE
 * with no payload. The Handler and request data go to BaseResponseDispatcher, whose sendMessage
 * and sendEmptyMessage carry these codes.
 */
package com.mivaro.proprietary.response.quota;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.model.quota.QuotaDetailDto;
import com.mivaro.proprietary.common.utils.CommonUtils;

/**
 * 额度详情 响应
 */
public class GetQuotaDetailResponse extends BaseResponseDispatcher<QuotaDetailDto> {
    public GetQuotaDetailResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The base handling of the Volley error runs first, and the message sent afterwards
        // carries no error details.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_QUOTA_DETAIL_FAILURE);
    }

    @Override
    public void onResponse(QuotaDetailDto response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    sendMessage(response, ZsHandleMessage.QUERY_QUOTA_DETAIL_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.QUERY_QUOTA_DETAIL_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_QUOTA_DETAIL_FAILURE);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.QUERY_QUOTA_DETAIL_FAILURE);
            CommonUtils.setExceptionData(getClass().getSimpleName(),e);
        }
    }
}
