/*
 * Maps the invoice-append reply to messages. Only a non-null InvoiceRepairBean whose isIsSuccess
 * is true is sent, with MSG_ALL_INVOICE_SUC. Network errors, a null bean and an unsuccessful bean
 * all send MSG_ALL_INVOICE_FAIL with no payload.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.InvoiceRepairBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 发票追加
 */

public class InvoiceRepairResponse extends BaseDataResponse<InvoiceRepairBean> {

    public InvoiceRepairResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_ALL_INVOICE_FAIL);
    }

    @Override
    public void onResponse(InvoiceRepairBean response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.MSG_ALL_INVOICE_FAIL);
        } else {
            if (response.isIsSuccess()) {
                sendMessage(response, ZsHandleMessage.MSG_ALL_INVOICE_SUC);
            } else {
                // No detail from the unsuccessful bean is passed on, so receivers see the same
                // message as for a network error.
                sendEmptyMessage(ZsHandleMessage.MSG_ALL_INVOICE_FAIL);
            }
        }
    }

}
