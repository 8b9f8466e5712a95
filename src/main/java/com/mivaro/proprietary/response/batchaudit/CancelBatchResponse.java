/*
 * Turns the reply to cancelling a purchase order audit into handler messages. Success carries no
 * payload. A refusal by the server carries the server's response message, while a network error or
 * a null body sends the same failure code with no payload.
 */
package com.mivaro.proprietary.response.batchaudit;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.batchaudit.CancelBatchBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * @description 采购订单审核取消
 */
public class CancelBatchResponse extends BaseDataResponse<CancelBatchBean> {
    public CancelBatchResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.REJECT_BATCH_ITEM_FAILURE);
    }

    @Override
    public void onResponse(CancelBatchBean response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.REJECT_BATCH_ITEM_FAILURE);
        } else {
            if (response.isIsSuccess()) {
                sendEmptyMessage(ZsHandleMessage.REJECT_BATCH_ITEM_SUCCESS);
            } else {
                // Same failure code as the null and network cases, but here the server's text is
                // attached.
                sendMessage(response.getResponseMsg(), ZsHandleMessage.REJECT_BATCH_ITEM_FAILURE);
            }
        }
    }
}
