/*
 * Queries invoices already issued and emits INVOICE_CHECK_SUC with the bean's data when the error
 * code is "0" and data exists. Every other outcome emits INVOICE_CHECK_FAIL, with the server's
 * error message when a bean was parsed.
 */
package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceCheckBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 *  查询已开发票
 */

public class QueryHaveInvoiceResponse extends BaseDataResponse<InvoiceCheckBean> {
    public QueryHaveInvoiceResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Transport failures carry no payload, so receivers must handle a failure message without
        // an error text.
        sendEmptyMessage(ZsHandleMessage.INVOICE_CHECK_FAIL);
    }

    @Override
    public void onResponse(InvoiceCheckBean response) {
        if(null == response){
            sendEmptyMessage(ZsHandleMessage.INVOICE_CHECK_FAIL);
            return;
        }
        // A null error code never equals "0" under TextUtils.equals, so such a bean goes to the
        // failure branch.
        if(TextUtils.equals("0",response.getErrorCode())  && null != response.getData()) {
            sendMessage(response.getData(), ZsHandleMessage.INVOICE_CHECK_SUC);
        }else{
            sendMessage(response.getErrorMsg(), ZsHandleMessage.INVOICE_CHECK_FAIL);
        }
    }
}
