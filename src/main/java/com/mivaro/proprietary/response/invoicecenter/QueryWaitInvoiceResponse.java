/*
 * Queries orders that can still be invoiced. It sends WAIT_MAKE_INVOICE_SUC with the data only
 * when the bean is non-null, its error code is "0" and its data is present.
 */
package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invoicecenter.WaitMakeInvoicBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 *  查询可开发票订单
 */

public class QueryWaitInvoiceResponse extends BaseDataResponse<WaitMakeInvoicBean> {
    public QueryWaitInvoiceResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Same bare failure code as every other failing path below, so receivers get no error text
        // from this handler.
        sendEmptyMessage(ZsHandleMessage.WAIT_MAKE_INVOICE_FAIL);
    }

    @Override
    public void onResponse(WaitMakeInvoicBean response) {
        // The null check on the bean comes first so the getters are never called on null. Every
        // failure, including a server error, sends WAIT_MAKE_INVOICE_FAIL with no message.
        if (null != response && TextUtils.equals("0", response.getErrorCode()) && null != response.getData()) {
            sendMessage(response.getData(), ZsHandleMessage.WAIT_MAKE_INVOICE_SUC);
        } else {
            sendEmptyMessage(ZsHandleMessage.WAIT_MAKE_INVOICE_FAIL);
        }
    }
}
