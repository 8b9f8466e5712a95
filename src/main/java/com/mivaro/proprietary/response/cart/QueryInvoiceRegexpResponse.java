/*
 * Handles the reply that carries the invoice validation pattern. QUERY_INVOICE_REGEXP_SUC is sent
 * with the pattern only when the bean reports success and the pattern is non-null; every other
 * outcome sends QUERY_INVOICE_REGEXP_FAIL.
 */
package com.mivaro.proprietary.response.cart;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cart.InvoiceQueryBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class QueryInvoiceRegexpResponse  extends BaseDataResponse<InvoiceQueryBean> {
    public QueryInvoiceRegexpResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_INVOICE_REGEXP_FAIL);
    }

    @Override
    public void onResponse(InvoiceQueryBean response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.QUERY_INVOICE_REGEXP_FAIL);
            return;
        }
        // A success flag with a null pattern still counts as failure, so the receiver of the
        // success code always gets a non-null pattern.
        if (response.isIsSuccess() && response.getInvoiceRegExp() != null) {
            sendMessage(response.getInvoiceRegExp(),ZsHandleMessage.QUERY_INVOICE_REGEXP_SUC);
        } else {
            // The failure carries the server's response message. No try/catch wraps this method,
            // so an exception from the bean's getters propagates to the caller.
            sendMessage(response.getResponseMsg(), ZsHandleMessage.QUERY_INVOICE_REGEXP_FAIL);
        }
    }
}
