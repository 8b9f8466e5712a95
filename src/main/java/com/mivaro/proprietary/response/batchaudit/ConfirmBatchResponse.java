/*
 * Turns the reply to confirming a purchase order audit into handler messages, following the cancel
 * flow with its own pass codes. Success sends an empty code; a refused confirmation sends the
 * server's response message with the failure code, and a network error or a null body sends that
 * failure code empty.
 */
package com.mivaro.proprietary.response.batchaudit;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.batchaudit.ConfirmBatchBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * @description 采购订单审核确认
 */
public class ConfirmBatchResponse extends BaseDataResponse<ConfirmBatchBean> {
    public ConfirmBatchResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.PASS_BATCH_ITEM_FAILURE);
    }

    @Override
    public void onResponse(ConfirmBatchBean response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.PASS_BATCH_ITEM_FAILURE);
        } else {
            if (response.isIsSuccess()) {
                sendEmptyMessage(ZsHandleMessage.PASS_BATCH_ITEM_SUCCESS);
            } else {
                // The text from getResponseMsg is the only detail the receiver gets about why the
                // server refused.
                sendMessage(response.getResponseMsg(), ZsHandleMessage.PASS_BATCH_ITEM_FAILURE);
            }
        }
    }
}
