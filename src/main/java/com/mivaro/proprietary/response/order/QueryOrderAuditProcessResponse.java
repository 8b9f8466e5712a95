/*
 * Handles the reply to an order audit-process query, which arrives already parsed as an
 * OrderAuditProcess. Only the inner DataBean is forwarded with the success code, never the whole
 * response. A null response, a false isSuccess or a missing data section all send the failure code
 * with no payload, as network errors do.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.OrderAuditProcess;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 查询订单审核流程
 */

public class QueryOrderAuditProcessResponse extends BaseDataResponse<OrderAuditProcess> {
    public QueryOrderAuditProcessResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_ORDER_AUDIT_PROCESS_FAIL);
    }

    @Override
    public void onResponse(OrderAuditProcess response) {
        // The null check comes first, so isSuccess() is never called on a null response.
        if (response != null && response.isSuccess()) {
            OrderAuditProcess.DataBean data = response.getData();
            if (data != null) {
                sendMessage(data, ZsHandleMessage.QUERY_ORDER_AUDIT_PROCESS_SUC);
            }else {
                sendEmptyMessage(ZsHandleMessage.QUERY_ORDER_AUDIT_PROCESS_FAIL);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.QUERY_ORDER_AUDIT_PROCESS_FAIL);
        }
    }
}
