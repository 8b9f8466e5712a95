/*
 * Turns the reply to the purchase order info query into handler messages. On success only the
 * inner order info object is sent, not the wrapping bean. A network error, a null body, a false
 * success flag or missing order info all send the same failure code with no payload.
 */
package com.mivaro.proprietary.response.batchaudit;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.batchaudit.BatchAuditInfoBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * @description 采购订单信息
 */
public class BatchAuditInfoResponse extends BaseDataResponse<BatchAuditInfoBean> {
    public BatchAuditInfoResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_BATCH_AUDIT_INFO_FAILURE);
    }

    @Override
    public void onResponse(BatchAuditInfoBean response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.QUERY_BATCH_AUDIT_INFO_FAILURE);
        } else {
            // Checking the inner object as well as the flag keeps the success message from ever
            // carrying a null payload.
            if (response.isIsSuccess() && response.getBatchInsteadOrderInfo() != null) {
                sendMessage(response.getBatchInsteadOrderInfo(), ZsHandleMessage.QUERY_BATCH_AUDIT_INFO_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_BATCH_AUDIT_INFO_FAILURE);
            }
        }
    }
}
