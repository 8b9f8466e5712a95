/*
 * Turns the reply to the purchase goods list query into handler messages: a success code carrying
 * the whole bean, or a bare failure code. A network error, a null body, a false success flag and a
 * missing or empty order code list all end as the same failure code, so the receiver can't tell
 * them apart.
 */
package com.mivaro.proprietary.response.batchaudit;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.batchaudit.BatchAuditDetailListBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * @description 采购商品清单
 */
public class BatchAuditDetailListResponse extends BaseDataResponse<BatchAuditDetailListBean> {
    public BatchAuditDetailListResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_BATCH_AUDIT_DETAIL_FAILURE);
    }

    @Override
    public void onResponse(BatchAuditDetailListBean response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.QUERY_BATCH_AUDIT_DETAIL_FAILURE);
        } else {
            // Success needs both the flag and at least one entry; an empty list is reported the
            // same way as a failed request.
            if (response.isIsSuccess() && response.getBatchInsteadOrderCodeInfoList() != null && !response.getBatchInsteadOrderCodeInfoList().isEmpty()) {
                sendMessage(response, ZsHandleMessage.QUERY_BATCH_AUDIT_DETAIL_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_BATCH_AUDIT_DETAIL_FAILURE);
            }
        }
    }
}
