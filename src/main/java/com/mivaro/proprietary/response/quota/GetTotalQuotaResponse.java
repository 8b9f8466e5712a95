/*
 * Reports a request for quota and contract amounts as QUERY_CENTER_QUOTA_SUCCESS or
 * QUERY_CENTER_QUOTA_FAILURE. Unlike the other quota responses, a parsed TotalQuotaDto whose
 * isSuccess() is false is still sent as the failure payload. Only a null body, a Volley error or
 * an exception produce the empty failure message. A handler for the failure code must therefore
 * accept both a payload and none.
 */
package com.mivaro.proprietary.response.quota;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.model.quota.TotalQuotaDto;
import com.mivaro.proprietary.common.utils.CommonUtils;

/**
 * 额度与合同金额
 */
public class GetTotalQuotaResponse extends BaseResponseDispatcher<TotalQuotaDto> {
    public GetTotalQuotaResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The failure code here carries no payload, unlike the failure sent when the server
        // answers with isSuccess() false.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_CENTER_QUOTA_FAILURE);
    }

    @Override
    public void onResponse(TotalQuotaDto response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    sendMessage(response, ZsHandleMessage.QUERY_CENTER_QUOTA_SUCCESS);
                } else {
                    // The DTO rides along with the failure code, so the handler can read whatever
                    // the server put in a failed answer.
                    sendMessage(response, ZsHandleMessage.QUERY_CENTER_QUOTA_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_CENTER_QUOTA_FAILURE);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.QUERY_CENTER_QUOTA_FAILURE);
            CommonUtils.setExceptionData(getClass().getSimpleName(),e);
        }
    }
}
