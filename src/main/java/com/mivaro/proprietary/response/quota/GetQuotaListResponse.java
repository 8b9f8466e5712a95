/*
 * Reports a quota-list request as QUERY_QUOTA_LIST_SUCCESS with the QuotaListDto as payload, but
 * only when the body is non-null and isSuccess() is true. Every other outcome sends
 * QUERY_QUOTA_LIST_FAILURE with no payload: a Volley error, a null body, a false flag or a thrown
 * exception. The receiver therefore gets one failure code whatever the cause.
 */
package com.mivaro.proprietary.response.quota;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.model.quota.QuotaListDto;
import com.mivaro.proprietary.common.utils.CommonUtils;

/**
 * 额度列表相应
 */
public class GetQuotaListResponse extends BaseResponseDispatcher<QuotaListDto> {
    public GetQuotaListResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The base class sees the error first, then the failure code goes out empty.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_QUOTA_LIST_FAILURE);
    }

    @Override
    public void onResponse(QuotaListDto response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    sendMessage(response, ZsHandleMessage.QUERY_QUOTA_LIST_SUCCESS);
                } else {
                    // A response that parsed but reports failure is dropped here, so its contents
                    // never reach the handler.
                    sendEmptyMessage(ZsHandleMessage.QUERY_QUOTA_LIST_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_QUOTA_LIST_FAILURE);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.QUERY_QUOTA_LIST_FAILURE);
            CommonUtils.setExceptionData(getClass().getSimpleName(),e);
        }
    }
}
