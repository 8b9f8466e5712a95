/*
 * Fetches the information of an issued invoice. It maps the result to INVOICE_CHECK_DETAIL_SUC
 * with the data only when the error code is "0" and data is non-null, and to
 * INVOICE_CHECK_DETAIL_FAIL otherwise.
 */
package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceCheckDetailBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 查询已开发票信息
 */

public class QueryInvoiceOrderInfoResponse extends BaseDataResponse<InvoiceCheckDetailBean> {
    public QueryInvoiceOrderInfoResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // The transport failure and the null-bean case send the failure code with no payload; only
        // a parsed bean supplies an error message.
        sendEmptyMessage(ZsHandleMessage.INVOICE_CHECK_DETAIL_FAIL);
    }

    @Override
    public void onResponse(InvoiceCheckDetailBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.INVOICE_CHECK_DETAIL_FAIL);
            return;
        }
        // Both conditions must hold, so the success payload is never null.
        if (TextUtils.equals("0", response.getErrorCode()) && null != response.getData()) {
            sendMessage(response.getData(), ZsHandleMessage.INVOICE_CHECK_DETAIL_SUC);
        } else {
            sendMessage(response.getErrorMsg(), ZsHandleMessage.INVOICE_CHECK_DETAIL_FAIL);
        }
    }
}
