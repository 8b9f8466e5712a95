/*
 * Takes the parsed InvoiceInfoBean for showing invoice data. It sends the whole bean when the
 * success flag is set and the data part exists. Every other case, network errors included, sends
 * COR_PURCHASE_INVOICE_SHOW_INFO_FAILURE with no message text.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.corpurchase.InvoiceInfoBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class InvoiceShowInfoResponse extends BaseDataResponse<InvoiceInfoBean> {
    public InvoiceShowInfoResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_INVOICE_SHOW_INFO_FAILURE);
    }

    @Override
    public void onResponse(InvoiceInfoBean data) {
        // A null bean ends here, before any getter is called.
        if (data == null) {
            sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_INVOICE_SHOW_INFO_FAILURE);
            return;
        }
        // errorCode is not checked here. A reply with success true but no data part still fails.
        if (data.isSuccess() && data.getData() != null) {
            sendMessage(data, ZsHandleMessage.COR_PURCHASE_INVOICE_SHOW_INFO_SUCCESS);
        } else {
            // No error text is passed on, unlike ModifyInvoiceInfoResponse, which sends
            // getErrorMsg().
            sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_INVOICE_SHOW_INFO_FAILURE);
        }
    }
}
