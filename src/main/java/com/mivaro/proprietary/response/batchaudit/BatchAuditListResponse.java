/*
 * Turns the reply to the purchase order list query into handler messages: the whole bean goes out
 * with the success code, or an empty failure code is sent for a network error, a null body, a
 * false flag, or a missing or empty order list.
 */
package com.mivaro.proprietary.response.batchaudit;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.batchaudit.BatchAuditListBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * @description 采购订单列表
 */
public class BatchAuditListResponse extends BaseDataResponse<BatchAuditListBean> {
    public BatchAuditListResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_BATCH_LIST_FAILURE);
    }

    @Override
    public void onResponse(BatchAuditListBean response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.QUERY_BATCH_LIST_FAILURE);
        } else {
            // An empty list is reported like a failed request, so a successful query that matched
            // no orders reaches the receiver as the failure code.
            if (response.isIsSuccess() && response.getBatchInsteadInfoList() != null && !response.getBatchInsteadInfoList().isEmpty()) {
                sendMessage(response, ZsHandleMessage.QUERY_BATCH_LIST_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_BATCH_LIST_FAILURE);
            }
        }
    }
}
